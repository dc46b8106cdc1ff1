/*
 * Reads drinking records from the device and saves each valid record to the database. setContent
 * must run before readDrink or handlerCmd, because it supplies the write callback, the finish
 * callback and the binding data those methods dereference. readDrink asks the write callback to
 * send DRINK_READ on the BaseHandler battery service and config constants. handlerCmd receives
 * each reply packet, saves it and, when a marker condition holds, reports DRINK to the read-finish
 * callback.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.callback.OnBleWriteCallback;
import com.selnomex.jetsportpro1.activity.callback.OnReadFinishCallBack;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;

public class DrinkHandler implements BaseHandler {
    private String TAG = DrinkHandler.class.getSimpleName();
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;

    public DrinkHandler() {
    }

    public void readDrink() {
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, DRINK_READ);
    }

    /**
     * Packets shorter than 20 bytes are ignored entirely. Every longer packet is saved before the
     * markers are checked. Finish is reported when bytes 2 and 3 are both 0xFF (read as -1 in a
     * signed byte), both 0x00, or when byte 1 is 0; otherwise nothing is reported. For example,
     * data[2] = data[3] = (byte) 0xFF gives -1 == -1 and triggers readFinish.
     */
    @Override
    public void handlerCmd(byte[] data) {
        if (data.length >= 20) {
            byte intdata1 = (data[1]);
            byte intdata2 = (data[2]);
            byte intdata3 = (data[3]);

            saveDrink(data);
            //表示 FF FF 表示要继续读取饮酒记录
            if (intdata2 == intdata3 && intdata3 == -1) {
                mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.DRINK);
            } else if (intdata2 == intdata3 && intdata3 == 0) {//表示 00 00 表示饮酒记录发送完
                mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.DRINK);
            } else if (intdata1 == 0) {//还有第二包 不同
                mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.DRINK);
            }
        }
    }

    /**
     * Replaces only the binding data; the callbacks set by setContent are kept.
     */
    public void setBindDataBean(BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
    }


    /**
     * Packet layout as read here: bytes 4 to 7 hold the start month, day, hour and minute; bytes
     * 10 to 13 hold the end time; byte 14 is passed to DrinkBean; a nonzero byte 15 means allergy.
     * The year is not taken from the packet; both times use TimeBean.getSysYear().
     */
    private void saveDrink(byte[] data) {

        final TimeBean mDrinkTime = new TimeBean();
        final TimeBean mDrinkOverTime = new TimeBean();
        int[] arr = ConvertHelper.byte2HexToIntArr(data);
        System.out.println("");
        //处理获取的时间
        mDrinkTime.setYear(TimeBean.getSysYear());
        mDrinkTime.setMonth(arr[4]);
        mDrinkTime.setDay(arr[5]);
        mDrinkTime.setHour(arr[6]);
        mDrinkTime.setMinute(arr[7]);


        //处理结束的时间
        mDrinkOverTime.setYear(TimeBean.getSysYear());
        mDrinkOverTime.setMonth(arr[10]);
        mDrinkOverTime.setDay(arr[11]);
        mDrinkOverTime.setHour(arr[12]);
        mDrinkOverTime.setMinute(arr[13]);
        // 判断date 是否合理
        boolean isDateVailt = DateUtil.isDateVailt(mDrinkTime.getDateAndClockForDb());
        if (!isDateVailt) {
            Logger.t(TAG).e("饮酒日期不合法，起："+mDrinkTime.getDateAndClockForDb());
        }else {

            isDateVailt = DateUtil.isDateVailt(mDrinkOverTime.getDateAndClockForDb());
            if (!isDateVailt) {
                Logger.t(TAG).e("饮酒日期不合法，终："+mDrinkOverTime.getDateAndClockForDb());
            } else {

                boolean isAllergy = arr[15] == 0 ? false : true;

                final DrinkBean pDrinkBean = new DrinkBean(mBindDataBean.getBluetoothAddress(), mDrinkTime.getDateForDb(),
                        mBindDataBean.isBind(), mBindDataBean.getAccount(), mDrinkTime, mDrinkOverTime, arr[14], isAllergy);
                // Both TimeBean rows are saved before the DrinkBean that references them.
                mDrinkTime.save();
                mDrinkOverTime.save();
                pDrinkBean.save();
            }
        }
    }

    @Override
    public void setContent(OnBleWriteCallback bleWriter, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
        mBleWriterCall = bleWriter;
        mReadFinishCallBack = readFinishCallBack;
    }
}
