/*
 * Sends camera-mode open and close commands from BleProfile on the bbc_batter_server broadcast,
 * and decodes the watch's acknowledgement into a CarmerEnum.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.ble.BleProfile;

/**
 * Description: 拍照相关（details）.
 */

public class CarmeraHandler {

    private Context mContext;

    public CarmeraHandler(Context context) {
        mContext = context;
    }

    /**
     * ble交互： 打开照相;
     */
    public void openTakePhoto() {
        Intent openCamera = new Intent("bbc_batter_server");
        openCamera.putExtra("ble_cmd", BleProfile.TAKE_PHOTO_OPEN);
        openCamera.putExtra("ble_optinon", "打开照相");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(openCamera);
    }


    public void closeTakePhoto() {
        Intent closeCamera = new Intent("bbc_batter_server");
        closeCamera.putExtra("ble_cmd", BleProfile.TAKE_PHOTO_CLOSE);
        closeCamera.putExtra("ble_optinon", "关闭照相");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(closeCamera);
    }

    /**
     * Byte 1 is the result (0 fail, 1 success) and byte 2 is the operation (1 open, 0 close, 2
     * take photo). Replies under three bytes give UNKONW, and so does any pair outside those
     * values. For example, bytes 1 and 2 of 1 and 2 give TAKEPHOTO_SUCCESS, while a result byte of
     * 3 gives UNKONW for any operation.
     */
    public CarmerEnum getReturnValue(byte[] value) {
        CarmerEnum ce;
        if (value.length < 3) {
            ce = CarmerEnum.UNKONW;
        }else{
            byte result = value[1];
            byte opearte = value[2];

            byte open = 0x01;
            byte close = 0x00;
            byte takephoto = 0x02;
            // fail and close share the value 0, but they are compared against different bytes.
            byte fail = 0x00;
            byte success = 0x01;
            ce = (opearte == open && result == fail) ? CarmerEnum.OPEN_FALI :
                    ((opearte == open && result == success) ? CarmerEnum.OPEN_SUCCESS :
                            ((opearte == takephoto && result == fail) ? CarmerEnum.TAKEPHOTO_FAIL :
                                    ((opearte == takephoto && result == success) ? CarmerEnum.TAKEPHOTO_SUCCESS :
                                            ((opearte == close && result == fail) ? CarmerEnum.CLOSE_FAIL :
                                                    (opearte == close && result == success) ? CarmerEnum.CLOSE_SUCCESS : CarmerEnum.UNKONW))));
        }
        return ce;
    }


    public enum CarmerEnum {
        OPEN_SUCCESS,
        OPEN_FALI,
        TAKEPHOTO_SUCCESS,
        TAKEPHOTO_FAIL,
        CLOSE_SUCCESS,
        CLOSE_FAIL,
        UNKONW
    }
}
