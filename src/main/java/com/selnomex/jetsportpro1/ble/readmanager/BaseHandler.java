/*
 * Contract for a handler that receives write and read-finish callbacks and bind data through
 * setContent and processes each incoming packet in handlerCmd, inheriting the members of
 * BleProfile.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import com.selnomex.jetsportpro1.activity.callback.OnBleWriteCallback;
import com.selnomex.jetsportpro1.activity.callback.OnReadFinishCallBack;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.modle.BindDataBean;

public interface BaseHandler extends BleProfile {

    void setContent(OnBleWriteCallback mCallback, OnReadFinishCallBack mOnReadFinishCallBack, BindDataBean mBindDataBean);

    void handlerCmd(byte[] value);

}
