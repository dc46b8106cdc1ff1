/*
 * Reads stored per-day blood-oxygen records from the device, starting several days back and moving
 * toward today, and saves them to the local database. readSpo2hOriginalFirst picks the day count,
 * and readNextDay walks the days, skipping any that isNeedRead finds already done. needReadDay
 * sends one day's request and arms a timer. handlerCmd buffers each reply packet, and on the day's
 * end packet saveCurrentDayInfo saves the date state and the parsed records, then moves on.
 * StopTask handles a day that does not finish in time, and completeRead reports the end to the
 * callback given to setContent, which must be called before reading.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.support.annotation.Nullable;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.callback.OnBleWriteCallback;
import com.selnomex.jetsportpro1.activity.callback.OnReadFinishCallBack;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.DateVersionReadAgain;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Spo2hOriginalHander implements BaseHandler{

    /**
     * Number of days to read back; readSpo2hOriginalFirst overwrites it from preferences. Being
     * static, it is shared by every instance.
     */
    private static int ORIGIN_DATA_DAY = 3;
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;
    private static final String TAG = Spo2hOriginalHander.class.getSimpleName();

    /**
     * Packets of the day currently being read, including its end packet; emptied before each day's
     * request and turned into records once that day ends.
     */
    List<byte[]> spo2hOriginOnedayData = new ArrayList<>();
    final int MAX_ONE_DAY_READING_TIME = 70 * 1000;//一天最多允许多少时间内读取完成

    private final byte ORIGINAL_NULL = 0X00;
    /**
     * Set by StopTask on the timer's thread when a day times out; reset by clearTime and
     * completeRead.
     */
    boolean isStopByOverTime = false;
    /**
     * Day offset (0 is today) whose end packet is awaited; -1 while no day is being read.
     */
    int mReadingDay = -1;
    private Context mContext;
    Timer mTimer = null;


    public Spo2hOriginalHander(Context context) {
        this.mContext = context;
    }

    public void setContent(OnBleWriteCallback mBleWriterCall, OnReadFinishCallBack mReadFinishCallBack, BindDataBean mBindDataBean) {
        this.mBindDataBean = mBindDataBean;
        this.mBleWriterCall = mBleWriterCall;
        this.mReadFinishCallBack = mReadFinishCallBack;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
    }

    /**
     * Every packet of at least 20 bytes is buffered. Bytes 1–2 and bytes 3–4 form two two-byte
     * counters, and the day ends when the pairs match or when either pair is all zero, i.e. an
     * empty day.
     */
    public void handlerCmd(byte[] value) {
        if (value.length < 20) {
            Logger.t(TAG).e("血氧原始数据长度有误");
            return;
        }

        synchronized (this) {
            spo2hOriginOnedayData.add(value);
        }

        byte sp2ohOriginDay = value[5];

        if (value[1] == value[3] && value[2] == value[4]) {//正常包数相同
            Logger.t(TAG).i("数据读取处理，正常包数相同");
            saveCurrentDayInfo(value);

        } else if ((value[3] == value[4] && value[3] == ORIGINAL_NULL) || (value[1] == value[2] && value[1] == ORIGINAL_NULL)) {//不正常包数相同表示都是0包
            Logger.t(TAG).i("数据读取处理，不正常包数相同，都为0包");
            saveCurrentDayInfo(value);
            Logger.t(TAG).i("5分钟血氧原始[心率]数据," + sp2ohOriginDay + "天，为空读取结束||只有一包读取结束");
        }
    }

    /**
     * Handles a day's end packet. Hex of byte 2 then byte 1 gives the stored position, e.g. byte 1
     * = 0x10 and byte 2 = 0x01 give "0110" = 272. The packet is dropped when its day is not
     * mReadingDay, as after a timeout moved on or the read finished. Otherwise the timer is
     * cancelled, the data is saved, and reading continues with the next nearer day or completes
     * after day 0.
     */
    private void saveCurrentDayInfo(byte[] value){
        String[] spo2ohStr = ConvertHelper.byte2HexToStrArr(value);
        int spo2ohAddress = Integer.valueOf(spo2ohStr[2] + spo2ohStr[1], 16);

        int[] spo2ohInt = ConvertHelper.byte2HexToIntArr(value);
        int spo2ohDay = spo2ohInt[5];
        if (spo2ohDay != mReadingDay) {
            Logger.t(TAG).e("数据读取处理，" + spo2ohDay + "天的结束包已超时，忽略");
            return;
        }

        clearTime(spo2ohDay);
        Logger.t(TAG).i("数据读取处理，5分钟血氧原始[心率]数据,"+spo2ohDay+"天，读取结束");
        if (!isStopByOverTime) {
            saveDateVersion(DateUtil.getoffetday(-spo2ohDay), spo2ohAddress);
        }
        saveByteData(spo2hOriginOnedayData, spo2ohDay);
        if (spo2ohDay <= 0) {
            completeRead();
        } else {
            readNextDay(spo2ohDay);
        }
    }

    /**
     * A new Timer is made per day. The one for the previous day is cancelled here, in clearTime or
     * in completeRead.
     */
    private void createTime(final int readDay) {//读取超时
        // Recorded here so saveCurrentDayInfo can reject an end packet for a day the timeout has
        // already given up on.
        mReadingDay = readDay;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Fires once after 70 s; if the day's end packet has not arrived by then, StopTask takes
        // over.
        mTimer.schedule(new StopTask(readDay), MAX_ONE_DAY_READING_TIME);
        Logger.t(TAG).i("数据读取处理，添加" + readDay + "天的超时判断");
    }

    /**
     * Cancelling the Timer discards the pending StopTask for the day just finished.
     */
    private void clearTime(int readDay) {
        isStopByOverTime = false;
        Logger.t(TAG).i("数据读取处理，清除" + readDay + "天的超时判断");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public synchronized void clear() {
        if (!spo2hOriginOnedayData.isEmpty()) {
            spo2hOriginOnedayData.clear();
        }
    }

    /**
     * Entry point. The day count comes from preference "fuction_data_day", default 3, with 0 also
     * mapped to 3; readNextDay(3) then reads days 2, 1 and 0, two days ago up to today.
     */
    public void readSpo2hOriginalFirst() {
        Logger.t(TAG).i("read_battery_spo2h_original,start");
        clear();//重置信息
        ORIGIN_DATA_DAY = SpUtil.getInt(mContext,"fuction_data_day",3);
        if (ORIGIN_DATA_DAY == 0) {
            ORIGIN_DATA_DAY = 3;
        }

        readNextDay(ORIGIN_DATA_DAY);
    }

    /**
     * Moves one day nearer: readDay 2 looks at day 1, yesterday's date. Days needing no read are
     * skipped by recursion without touching the device; reaching 0 or below ends the whole read.
     */
    private void readNextDay(int readDay) {
        if (readDay <= 0) {
            completeRead();
        } else {
            int nextDay = readDay - 1;
            Logger.t(TAG).i("数据读取处理，读取第" + nextDay + "天数据");
            String nextReadDay= DateUtil.getoffetday(-nextDay);

            if (isNeedRead(nextReadDay)) {
                Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据,需要读取");
                needReadDay(nextDay);
            } else {
                Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据,无需读取");
                readNextDay(nextDay);
            }
        }
    }

    /**
     * The buffer is emptied before the request so only this day's packets are collected; the
     * timeout is armed before the write so a missing reply is still caught.
     */
    private void needReadDay(int nextDay) {
        Logger.t(TAG).i("read_battery_spo2h_original,nextDay=" + nextDay);
        clear();//重置信息
        createTime(nextDay);
        //读血氧原始数据,0xD2 、0x01 读取血氧原始数据。
        byte nextReadDay = ConvertHelper.loUint16((short) nextDay);
        byte[] CMD = {(byte) 0xD2, 0x01, 0x00, nextReadDay};
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, CMD);
    }

    /**
     * Writes the read state for a date, creating the record for the bound account and device if
     * none exists. Today keeps finished 0 and version 0 so it is read again on the next run; a
     * past date is marked finished with version at least 1, which isNeedRead treats as done.
     */
    private void saveDateVersion(String readDate, int address) {
        String today = DateUtil.getToday();
        DateVersionReadAgain dvr = null;
        if (isDayReadExits(readDate)) {
            Logger.t(TAG).i("the day is exits=" + readDate);
            dvr = getDateVersionReadAgain(readDate);
        } else {
            Logger.t(TAG).i("the day is not exits=" + readDate);

            dvr = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(),mBindDataBean.isBind(), readDate);
        }

        dvr.setSpo2hOriginalPosition(address);
        if (readDate.equals(today)) {
            dvr.setFinishspo2hOriginal(0);
            dvr.setDateVersion(0);
        } else {
            int version =  dvr.getDateVersion();
            if(version<=1){
                version = 1;
            }
            dvr.setFinishspo2hOriginal(1);
            dvr.setDateVersion(version);//版本号至少为1，否则会被重复读取
        }
        dvr.save();
    }


    /**
     * Synchronized on the same object as handlerCmd and clear, which guard the same list.
     */
    private synchronized void saveByteData(List<byte[]> original, int date) {

        if (original != null && !original.isEmpty()) {

            Logger.t(TAG).e("数据读取处理，开始保存第" + date + "天数据,共" + original.size() + "条");

            List<SpohOriginalDailyBean> mListSpo2hOriginaArr = getSpohOriginalDailyBeen(original);

            //保存原始数据
            saveListSpo2hOrigina(mListSpo2hOriginaArr);

        }
    }

    /**
     * All records go in one transaction; endTransaction in finally commits only if
     * setTransactionSuccessful was reached, so an exception rolls back the whole day. Each
     * record's TimeBean is saved first so the record can refer to it.
     */
    private void saveListSpo2hOrigina(List<SpohOriginalDailyBean> mListSpo2hOriginaArr) {
        //保存原始数据
        if (mListSpo2hOriginaArr != null && mListSpo2hOriginaArr.size() > 0) {
            ActiveAndroid.beginTransaction();
            try {
                Logger.t(TAG).i("数据读取处理，保存血氧原始数据");
                for (SpohOriginalDailyBean spohOriginalDailyBean : mListSpo2hOriginaArr) {
                    spohOriginalDailyBean.getmTime().save();
                    spohOriginalDailyBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    @Nullable
    private List<SpohOriginalDailyBean> getSpohOriginalDailyBeen(List<byte[]> original) {
        List<SpohOriginalDailyBean> mListSpo2hOriginaArr = new ArrayList<>();
        for (int i = 0; i < original.size(); i++) {
            SpohOriginalDailyBean odb = handSpo2hOriginalData(original.get(i));
            if (odb != null) {
                mListSpo2hOriginaArr.add(odb);
            }
        }
        return mListSpo2hOriginaArr;
    }

    /**
     * Ends the whole multi-day read, reached after day 0, on a timeout while disconnected, or when
     * readNextDay runs out of days; resetting mReadingDay makes a late end packet be ignored.
     */
    private void completeRead() {
        Logger.t(TAG).i("read_battery_spo2h_original,completeRead");
        if (mTimer != null) {
            mTimer.cancel();
        }
        isStopByOverTime = false;
        mReadingDay = -1;
        Logger.t(TAG).e("数据读取处理，血氧原始读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.SPO2H_ORIGINAL);
    }


    /**
     * Timeout for one day, run on the Timer's thread. If the preference says the device is still
     * connected, reading continues with day readDay-1, leaving the stuck day unsaved; otherwise
     * the read ends.
     */
    class StopTask extends TimerTask {

        int readDay = 0;

        public StopTask(int readDay) {
            this.readDay = readDay;
        }

        @Override
        public void run() {
            Logger.t(TAG).e("数据读取处理,执行35秒超时判断");
            isStopByOverTime = true;
            boolean isConntcted = SpUtil.getBoolean(mContext,"ble_is_connect_device_success",false);
            if (isConntcted) {
                Logger.t(TAG).e("数据读取处理,因为读取卡住了");
                readNextDay(readDay);
            } else {
                Logger.t(TAG).e("数据读取处理,因为读取到一半断开了");
                completeRead();
            }
        }
    }

    /**
     * Turns one packet into a record. Bytes 5, 6 and 7 give day offset, hour and minute, and bytes
     * 8–19 each give one measured value. Returns null for an invalid time, a zero counter in bytes
     * 3–4, or a time of 480 minutes or later: 07:59 gives 479 and is kept, 08:00 gives 480 and is
     * dropped.
     */
    private SpohOriginalDailyBean handSpo2hOriginalData(byte[] value) {
        int[] spo2ohInt = ConvertHelper.byte2HexToIntArr(value);
        String[] spo2ohStr = ConvertHelper.byte2HexToStrArr(value);
        int countPackage = Integer.valueOf(spo2ohStr[2] + spo2ohStr[1], 16);
        int allposition = Integer.valueOf(spo2ohStr[4] + spo2ohStr[3], 16);
        int whichday = spo2ohInt[5];//属于第那天的数据
        int hour = spo2ohInt[6];
        int minute = spo2ohInt[7];
        int blood_oxygen = spo2ohInt[8];//血氧值
        int breathe_stop = spo2ohInt[9];//呼吸暂停次数
        int blood_oxygen_down = spo2ohInt[10];//是否低氧
        int time_oxygen_down = spo2ohInt[11];//低氧时间
        int breathe_little = spo2ohInt[12];
        int heartLoad = spo2ohInt[13];//心脏负荷
        int heartVariation = spo2ohInt[14];//心脏变异
        int sleepStatus = spo2ohInt[15];
        int rate = spo2ohInt[16];
        int step = spo2ohInt[17];

        int brethe = spo2ohInt[18];
        int temperature = spo2ohInt[19];

        // The record's date is today shifted back by the packet's own day offset.
        String phoneDay = DateUtil.getoffetday(-whichday);
        TimeBean timeBean = DateUtil.getDateBean(phoneDay);
        timeBean.setHour(hour);
        timeBean.setMinute(minute);
            timeBean.save();

        SpohOriginalDailyBean s = null;

            if (hour >= 24 || minute >= 60 || allposition == 0) {
                return s;
            }

            int hourMinute = hour * 60 + minute;//时间折算成几分钟
            //过滤掉早上八点之后的数据
            if (hourMinute >= 24 * 60 / 3) {
                return s;
            }

            s = new SpohOriginalDailyBean(mBindDataBean.getBluetoothAddress(),mBindDataBean.isBind(),
                    mBindDataBean.getAccount(), timeBean,
                    rate, sleepStatus, blood_oxygen, breathe_stop,
                    blood_oxygen_down, time_oxygen_down, breathe_little,
                    heartLoad, heartVariation, step, brethe, temperature);

            return s;

    }

    /**
     * A finished read record means skip, and for a past date its version is raised to at least 1
     * and saved. An unfinished one means read. With no read record, if preference "ble_is_binder"
     * (default true) is set and a download record exists, version 0 means read; otherwise a
     * finished record with position 1 is written and the date skipped. Every other case reads.
     */
    private boolean isNeedRead(String readDate) {//判断在数据库中是否没以读取或版本号不为0就重新读取
        boolean isNeedRead = true;// 需要读取
        String currentMac = mBindDataBean.getBluetoothAddress();
        if (isDayReadExits(readDate)) {
            DateVersionReadAgain dvr = getDateVersionReadAgain(readDate);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + readDate);
            if (dvr.isFinishspo2hOriginal() == 1) {
                isNeedRead = false;//不读取
                Logger.t(TAG)
                        .e("读取上传 isNeedRead 这天读取过了=" + readDate + ", 并且标志读取结束，所以不要读取了，isNeedRead=" + isNeedRead);
                //今天的数据不更新版本号
                if (!readDate.equals(DateUtil.getToday())) {
                    int version =  dvr.getDateVersion();
                    if(version<=1){
                        version = 1;
                    }
                    dvr.setDateVersion(version);
                    dvr.save();
                }

            } else {
                isNeedRead = true;//继续读取
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + readDate + ",读取没有结束，还要读取=" + isNeedRead + "，currentMac=" + currentMac);
            }
        } else {
            boolean isBinder = SpUtil.getBoolean(mContext,"ble_is_binder",true);
            if(isBinder) {
                if (isDayDownExits(readDate)) {

                    DateVersionDown dvd = getDateVersionDown(readDate);
                    if (dvd.getVersionInt() == 0) {
                        isNeedRead = true;//继续读取
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + readDate + ", 还要读取=" + isNeedRead + "，currentMac=" + currentMac);

                    } else {
                        saveDateVersion(readDate, 1);
                        isNeedRead = false;//不读取
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过，但是下载过了，版本号不为0，不读取了=" + readDate);
                    }
                }
            }
        }
        Logger.t(TAG).i("the day is isNeedRead=" + readDate + "," + isNeedRead);
        return isNeedRead;
    }

    /**
     * True when a read-state record exists for the date.
     */
    private boolean isDayReadExits(String readDate) {

        DateVersionReadAgain dvr = getDateVersionReadAgain(readDate);
        if (dvr != null) {
            return true;
        }
        return false;
    }

    private boolean isDayDownExits(String readDate) {
        DateVersionDown dvd = getDateVersionDown(readDate);
        if (dvd != null) {
            return true;
        }
        return false;
    }

    /**
     * Looks the record up by date string through SqlHelperUtil; a null result is what
     * isDayReadExits tests for.
     */
    private DateVersionReadAgain getDateVersionReadAgain(String dateVersion) {

        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());

        SqlHelperUtil sqlDateVersion = SqlHelperUtil.getInstance(mContext);
        DateVersionReadAgain dateVersionRead = sqlDateVersion.getDateVersionRead(dateVersion);

        return dateVersionRead;
    }

    /**
     * Same lookup for the download-version record, used by isDayDownExits.
     */
    private DateVersionDown getDateVersionDown(String dateVersion) {

        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());

        SqlHelperUtil sqlDateVersion = SqlHelperUtil.getInstance(mContext);
        DateVersionDown dateVersionDown = sqlDateVersion.getDateVersionDown(dateVersion);

        return dateVersionDown;
    }


}
