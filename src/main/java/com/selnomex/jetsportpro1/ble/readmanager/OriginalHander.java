/*
 * Reads a band's stored per-day raw records over BLE, one day at a time, starting with today as
 * day 0 and going back up to a configured number of days, then writes them to the local database.
 * readOriginalFirst sends the first request. Each reply packet reaches handlerCmd and is buffered.
 * When a packet marks the end of a day, saveCurrentDayInfo records read progress, parses the
 * buffer and saves raw rows, blood pressure, daily totals and 48 half-hour slots in one
 * transaction, then asks for the next day that still needs reading or finishes. A 35-second Timer
 * per day (StopTask) moves on or finishes if no end packet arrives. setContent must be called
 * before reading, because nearly every step uses the callbacks and mBindDataBean.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.callback.OnBleWriteCallback;
import com.selnomex.jetsportpro1.activity.callback.OnReadFinishCallBack;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.DateVersionReadAgain;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.OriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.SportUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:原始数据处理器
 */
public class OriginalHander implements BaseHandler {
    private static final String TAG = OriginalHander.class.getSimpleName();

    /**
     * Supplies account, Bluetooth address and bind flag for every saved row, and is also used in
     * log calls, so it must be non-null before any packet or timeout is handled.
     */
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;

    /**
     * Static, so every instance shares it. readOriginalFirst reloads it from preferences and puts
     * 3 in place of 0. Days 0 to ORIGIN_DATA_DAY-1 are read.
     */
    private static int ORIGIN_DATA_DAY = 3;//原始数据读取的天数
    /**
     * Buffer for the day being read. Every packet of at least 20 bytes goes in, including the end
     * packet. It is emptied before each day's request and is guarded by this object's lock.
     */
    List<byte[]> originOnedayData = new ArrayList<>();//原始数据

    final int MAX_ONE_DAY_READING_TIME = 35000; //读取一天的原始数据最多35s
    /**
     * Compared with header bytes 1 to 4 to detect the end packet of a day that holds no data.
     */
    private final byte ORIGINAL_NULL = (byte) 0;//原始数据一天没有数据后第一次包里第二个字节为0(不为1就行)
    private Context mContext;
    /**
     * Set by StopTask when a day times out. Reset by clearTime and completeRead.
     */
    boolean isStopByOverTime = false;
    /**
     * Index of the day whose end packet is awaited, or -1 when no read is running. End packets for
     * any other day are ignored.
     */
    int mReadingDay = -1;
    /**
     * A cancelled Timer cannot be reused, so createTime makes a new one for each day.
     */
    Timer mTimer = null;
    /**
     * Loaded in readOriginalFirst. It chooses the packet layout: byte 5 packs day and hour, the
     * calories and distance come from the device, and handOriginalDataForMulticolour is the parser
     * used.
     */
    boolean isSportModelProject = false;
    boolean iskmNew = false;
    /**
     * Used only when isSportModelProject is false, to compute kcal and distance from steps through
     * SportUtil. It stays 0 until setSupportSportModel is called.
     */
    double height = 0;

    public OriginalHander(Context ctx) {
        this.mContext = ctx;
    }

    @Override
    public void setContent(OnBleWriteCallback mBleWriterCall, OnReadFinishCallBack mReadFinishCallBack, BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
        this.mBleWriterCall = mBleWriterCall;
        this.mReadFinishCallBack = mReadFinishCallBack;
    }

    /**
     * Its values matter only for the non-sport-model branch of saveOriginal and saveRate.
     */
    public void setSupportSportModel(double height,boolean iskmNew) {
        this.height = height;
        this.iskmNew = iskmNew;
    }

    public void setBindDataBean(BindDataBean mBindDataBean) {
        this.mBindDataBean = mBindDataBean;
    }

    @Override
    public void handlerCmd(byte[] originaData) {
        // Shorter packets are neither buffered nor checked as end packets. This also means both
        // parsers always get at least 20 bytes.
        if (originaData.length < 20) {
            Logger.t(TAG).e("原始数据长度有误");
            return;
        }
        synchronized (this) {
            originOnedayData.add(originaData);
        }
        int[] value = ConvertHelper.byte2HexToIntArr(originaData);
        // In sport-model packets byte 5 holds day*32+hour, so the day is extracted. For example,
        // 69 gives day 2.
        int whichday = value[5];
        if (isSportModelProject) {
            whichday = getDay(whichday);
        }
        //保存开关
        if (originaData[1] == originaData[3] && originaData[2] == originaData[4]) {
            Logger.t(TAG).i("数据读取处理，正常包数相同");
            saveCurrentDayInfo(originaData, whichday);
        } else if ((originaData[3] == originaData[4] && originaData[3] == ORIGINAL_NULL) || (originaData[1] == originaData[2] && originaData[1] == ORIGINAL_NULL)) {
            Logger.t(TAG).i("数据读取处理，不正常包数相同，都为0包");
            saveCurrentDayInfo(originaData, whichday);
            Logger.t(TAG).i("5分钟原始[心率]数据," + whichday + "天，为空读取结束||只有一包读取结束");
        }
    }

    private void saveCurrentDayInfo(byte[] originaData, int whichday) {
        String datastr[] = ConvertHelper.byte2HexToStrArr(originaData);
        // Bytes 1 and 2 form a little-endian hex number. For example, hex strings "0c" at 1 and
        // "01" at 2 give "010c", which is 268.
        int currentPkg = Integer.valueOf(datastr[2] + datastr[1], 16);
        // A late end packet for a day already abandoned by timeout must not save or restart the
        // chain, since mReadingDay has already moved on.
        if (whichday != mReadingDay) {
            Logger.t(TAG).e("数据读取处理，" + whichday + "天的结束包已超时，忽略");
            return;
        }
        // The timer is stopped before saving, so StopTask cannot start the next day while this day
        // is still being saved.
        clearTime(whichday);
        Logger.t(TAG).i("数据读取处理，5分钟原始[心率]数据," + whichday + "天，读取结束");
        if (!isStopByOverTime) {
            saveDateVersion(DateUtil.getoffetday(-whichday), currentPkg);
        }
        saveByteData(originOnedayData, whichday);
        // With ORIGIN_DATA_DAY 3, finishing day 2 ends the read. Earlier days go to readNextDay,
        // which may skip days already complete.
        if (whichday > ORIGIN_DATA_DAY - 1) {
            completeRead();
        } else {
            readNextDay(whichday + 1);
        }
    }

    /**
     * 创建定时器,开始读一天的原始数据
     */
    private void createTime(int readDay) {
        mReadingDay = readDay;
        // Cancelling first keeps a previous day's StopTask from firing after the new day has
        // started.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // StopTask runs on the Timer's own thread, so readNextDay or completeRead may then run off
        // the BLE callback thread.
        mTimer.schedule(new StopTask(readDay), MAX_ONE_DAY_READING_TIME);
        Logger.t(TAG).i("数据读取处理，添加" + readDay + "天的超时判断");
    }

    /**
     * 清除定时器
     */
    private void clearTime(int readDay) {
        isStopByOverTime = false;
        Logger.t(TAG).i("数据读取处理，清除" + readDay + "天的超时判断");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 清除数据
     */
    public synchronized void clear() {
        // Synchronized with the append in handlerCmd and with saveByteData, so the buffer is not
        // cleared while it is being added to or saved.
        if (!originOnedayData.isEmpty()) {
            originOnedayData.clear();
        }
    }

    public void readOriginalFirst() {
        // The flag is read before the request goes out, because handlerCmd uses it on the very
        // first reply.
        isSportModelProject = SpUtil.getBoolean(mContext, "fuction_sport_model", false);
        Logger.t(TAG).i("数据读取处理，读取第0天数据");
        clear();

        ORIGIN_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        if (ORIGIN_DATA_DAY == 0) {
            ORIGIN_DATA_DAY = 3;
        }
        // The timeout is armed before the write, so a request that gets no reply still ends in
        // StopTask. Day 0 is always read, without calling isNeedRead.
        createTime(0);
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, ORIGA_READ_TODAY);
    }

    private void readNextDay(int readingdaynext) {
        Logger.t(TAG).i("数据读取处理，读取第" + readingdaynext + "天数据");
        // The method recurses past days that need no read. Once the index passes the last day, the
        // read completes, which also covers the case where every remaining day is skipped.
        if (readingdaynext > ORIGIN_DATA_DAY - 1) {
            completeRead();
        } else {
            boolean isNeed = isNeedRead(DateUtil.getoffetday(-readingdaynext));
            if (isNeed) {
                needReadDay(readingdaynext);
            } else {
                Logger.t(TAG).i("数据读取处理，读取第" + readingdaynext + "天数据,无需读取");
                readNextDay(readingdaynext + 1);
            }
        }
    }

    private void needReadDay(int readingday) {
        // The buffer is emptied and the timer armed before the request is written, so no reply
        // packet lands in a stale buffer.
        clear();
        createTime(readingday);
        byte cmd = ConvertHelper.loUint16((short) readingday);
        // The day index goes in the last byte of the request.
        byte[] CMD = {-47, 1, 0, cmd};
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, CMD);
    }

    private void saveDateVersion(String todayString, int mCurrentPkg) {
        DateVersionReadAgain dateVersionRead;
        // An existing progress row for the date is updated in place. Otherwise a new row is made
        // from the bound device's details.
        if (isDayReadExits(todayString)) {
            Logger.t(TAG).i("the day is exits=" + todayString);
            dateVersionRead = getDateVersionReadAgain(todayString);
        } else {
            Logger.t(TAG).i("the day is not exits=" + todayString);
            dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), todayString);
        }
        dateVersionRead.setOriginalPosition(mCurrentPkg);

        // Today is kept unfinished with version 0, so it is read again next time. A past day is
        // marked finished and its version raised to at least 1: 0 becomes 1, and 3 stays 3.
        if (todayString.equals(DateUtil.getToday())) {
            dateVersionRead.setFinishOriginal(false);
            dateVersionRead.setDateVersion(0);
        } else {
            int versiontmp = dateVersionRead.getDateVersion();
            if (versiontmp <= 1) {
                versiontmp = 1;
            }
            dateVersionRead.setFinishOriginal(true);
            dateVersionRead.setDateVersion(versiontmp);
        }

        dateVersionRead.save();
    }

    private synchronized void saveByteData(List<byte[]> original, int date) {
        if (null != original && !original.isEmpty()) {
            Logger.t(TAG).e("数据读取处理，开始保存第" + date + "天数据,共" + original.size() + "条");
            List<OriginalDailyBean> mListOriginaArr = new ArrayList<>();
            OriginalDailyBean odb = null;
            for (int i = 0; i < original.size(); i++) {
                // The parser is chosen per record by the project flag. A null result is dropped,
                // which the plain parser returns when the day-of-month does not match.
                if (isSportModelProject) {
                    odb = handOriginalDataForMulticolour(original.get(i));
                } else {
                    odb = handOriginalData(original.get(i));
                }
                if (odb != null) {
                    mListOriginaArr.add(odb);
                }
            }
            if (!mListOriginaArr.isEmpty()) {
                // Raw rows, blood pressure, daily totals and half-hour slots are saved in one
                // transaction. If any save throws, endTransaction runs without success being set.
                ActiveAndroid.beginTransaction();
                try {
                    Logger.t(TAG).i("数据读取处理，保存原始数据，保存计步，保存血压");
                    saveOriginal(mListOriginaArr);
                    saveRate(mListOriginaArr, date);
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                    // The day-0 broadcast is sent in finally, so it goes out even when the
                    // transaction is not committed. It is not sent when no record survived
                    // parsing.
                    if (date == 0) {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("original_date_update"));
                    }
                }
                Logger.t(TAG).e("数据读取处理，结束保存第" + date + "天数据");
                Logger.t(TAG).e("数据读取处理，********------********------********------********");
            }
        }
    }

    private void saveOriginal(List<OriginalDailyBean> listOriginaArr) {
        TimeBean timebean = null;
        int stepDay = 0;
        int calDay = 0;
        int disDay = 0;

        for (OriginalDailyBean original : listOriginaArr) {
            timebean = original.getmTime();
            if (timebean != null) {
                // The TimeBean is saved before the record that refers to it. The raw row is stored
                // even when the date check below then skips the record.
                timebean.save();
                original.save();

                String timeStr = timebean.getDateAndClockForDb();
                if (!DateUtil.isDateVailt(timeStr)) {
                    Logger.t(TAG).e("Original日期不合法：" + timeStr);
                    continue;
                }

                int value = original.getHighValue();
                int value_shrink = original.getLowValue();
                // Only plausible pressure pairs become BPBean rows. For example, 120/80 is saved,
                // while 0/0, a slot with no measurement, is skipped.
                if (value >= 60 && value <= 300
                        && value_shrink >= 20 && value_shrink <= 200) {
                    BPBean bloodPressure = new BPBean(mBindDataBean.getAccount(), timebean, value, value_shrink, false, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                    Logger.t(TAG).i("细节数据，血压时间:" + timebean.getColck());
                    timebean.save();
                    bloodPressure.save();
                }

                stepDay = stepDay + original.getStepValue();
                calDay = calDay + original.getCalValue();
                disDay = disDay + original.getDisValue();

                Logger.t(TAG).i("细节数据，计步" + timebean.getDateAndClockForDb() + "," + original.getStepValue());
            }
        }

        //一天的数据只保存一次
        //先取出一个不为空的数据
        timebean = null;
        // The date of the first record that has a time stands for the whole day's total.
        for (OriginalDailyBean original : listOriginaArr) {
            timebean = original.getmTime();
            if (timebean != null) {
                break;
            }
        }

        if (timebean != null) {
            Logger.t(TAG).i("细节数据，总计步" + timebean.getDate() + "," + stepDay);
            // A daily total is written only for past days, not for today.
            if (!timebean.getDateForDb().equals(DateUtil.getToday())) {
                double calvalue = 0.0;
                double disvalue = 0.0;
                if (isSportModelProject) {
                    // The device's sums are scaled: calDay 1234 gives 1234/10.0, which is 123.4,
                    // kept to 1 decimal. disDay 5678 gives 5.678, kept to 3 decimals.
                    calvalue = BaseUtil.getPositionDouble(calDay / 10.0, 1);
                    disvalue = BaseUtil.getPositionDouble(disDay / 1000.0, 3);
                } else {
                    calvalue = SportUtil.getKcal1(stepDay, height, iskmNew);
                    disvalue = SportUtil.getDistance3(stepDay,height);
                }
                SportBean sporty = new SportBean(mBindDataBean.getAccount(), timebean, stepDay, calvalue, disvalue, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                timebean.save();
                sporty.save();
            }
        }
    }

    private void saveRate(List<OriginalDailyBean> originalist, int date) {
        Iterator<OriginalDailyBean> iterator_origina = originalist.iterator();
        TimeBean timeBean = null;
        int[] ratetmp = new int[48];
        int[] stepDay = new int[48];
        int[] rateDayCount = new int[48];
        int[] sportDayValue = new int[48];
        int[] calDayValue = new int[48];
        int[] disDayValue = new int[48];
        while (iterator_origina.hasNext()) {
            OriginalDailyBean originaflag = iterator_origina.next();
            timeBean = originaflag.getmTime();
            // One record with an invalid date stops the whole method, so no half-hour slot is
            // written for that day. timeBean ends up as the last record's time and supplies the
            // date for every slot.
            if (!DateUtil.isDateVailt(timeBean.getDateAndClockForDb())) {
                return;
            }
            int timetmp = timeBean.getHour() * 60 + timeBean.getMinute();
            // Slot index is minutes since midnight divided by 30. For example, 13:45 gives 825/30,
            // which is slot 27.
            int position = timetmp / 30;
            stepDay[position] += originaflag.getStepValue();
            sportDayValue[position] += originaflag.getSportValue();
            calDayValue[position] += originaflag.getCalValue();
            disDayValue[position] += originaflag.getDisValue();

            // Heart rates outside 30 to 200 are left out of both the sum and the count, so zero
            // readings do not pull the average down.
            if (originaflag.getRateValue() <= 200 && originaflag.getRateValue() >= 30) {
                ratetmp[position] += originaflag.getRateValue();
                rateDayCount[position]++;
                Logger.t(TAG).d("细节数据，合法心率=" + timeBean.getDateAndClockForDb() + ",postion=" + position + ",心率：" + originaflag.getRateValue());
            }
        }

        int jindu = 47;
        if (date == 0) {
            //处理当天不满48条的情况
            jindu = (TimeBean.getSysHour() * 60 + TimeBean.getSysMiute()) / 30;
        }

        for (int i = 0; i <= jindu; i++) {
            TimeBean time = new TimeBean();
            time.setYear(timeBean.getYear());
            time.setMonth(timeBean.getMonth());
            time.setDay(timeBean.getDay());
            time.setHour(i / 2);
            // The slot index maps back to a clock time: 27 gives hour 13, minute 30.
            time.setMinute(i % 2 == 0 ? 0 : 30);
            time.save();

            int ratevalue = 0;
            if (ratetmp[i] != 0 && rateDayCount[i] != 0) {
                // Integer average. For example, 70 plus 75 gives 145/2, which is 72. A slot with
                // no valid rate keeps 0.
                ratevalue = ratetmp[i] / rateDayCount[i];
                Logger.t(TAG).i("细节数据，半小时心率=" + time.getDateAndClockForDb() + "心率平均：" + ratetmp[i] + "/" + rateDayCount[i] + "=" + (ratetmp[i] / rateDayCount[i]));
            }

            String timeStr = time.getDateAndClockForDb();
            if (!DateUtil.isDateVailt(timeStr)) {
                Logger.t(TAG).e("5分钟原始[心率]数据 日期不合法：" + timeStr);
                return;
            }
            int protocoltype = 0;
            double calvalue = 0.0;
            double disvalue = 0.0;
            if (isSportModelProject) {
                // protocoltype 1 marks slots whose kcal and distance came from the device rather
                // than from steps.
                protocoltype = 1;
                calvalue = BaseUtil.getPositionDouble(calDayValue[i] / 10.0, 1);
                disvalue = BaseUtil.getPositionDouble(disDayValue[i] / 1000.0, 3);
            } else {
                calvalue = SportUtil.getKcal1(stepDay[i], height, iskmNew);
                disvalue = SportUtil.getDistance3(stepDay[i],height);
            }
            HalfHourRate mHalfHourRate = new HalfHourRate(mBindDataBean.getAccount(), time, ratevalue, stepDay[i], sportDayValue[i], calvalue, disvalue, protocoltype, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
            mHalfHourRate.save();
        }
    }

    private void completeRead() {
        // The timer is cancelled and the state reset before the callback, so a later timeout or
        // stray end packet does not act on a finished read.
        if (mTimer != null)
            mTimer.cancel();
        isStopByOverTime = false;
        mReadingDay = -1;
        Logger.t(TAG).e("数据读取处理，原始读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ORIGINAL);
    }

    @Nullable
    private OriginalDailyBean handOriginalData(byte[] value) {
        int[] index = ConvertHelper.byte2HexToIntArr(value);
        String[] date = ConvertHelper.byte2HexToStrArr(value);

        // Layout: byte 5 is the day offset, bytes 7 to 9 are day-of-month, hour and minute, bytes
        // 14 to 16 are rate, high and low pressure. Steps and sport are big-endian in bytes 10–11
        // and 12–13, unlike the little-endian packet number.
        int whichday = index[5];
        int day = index[7];
        int hour = index[8];
        int min = index[9];

        int rate = index[14];
        int highvalue = index[15];
        int lowvalue = index[16];

        int currentPkg = Integer.valueOf(date[2] + date[1], 16);
        int step = Integer.valueOf(date[10] + date[11], 16);
        int sport = Integer.valueOf(date[12] + date[13], 16);
        int wear = -1;
        int temp = -1;
        int temp1 = -1;
        if (value.length >= 20) {
            wear = index[17];
            temp = index[18];
            temp1 = index[19];
        }

        String todayStr = DateUtil.getoffetday(-whichday);
        TimeBean todayBean = DateUtil.getDateBean(todayStr);
        OriginalDailyBean dailyBean = null;
        //手表上的日期与手机上的日期不一致则丢弃
        if (day != todayBean.getDay()) {
            return dailyBean;
        }
        TimeBean time = new TimeBean(todayBean.getYear(), todayBean.getMonth(), day, hour, min);

        time.save();
        dailyBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                mBindDataBean.getAccount(), currentPkg, time, rate, sport, step, highvalue, lowvalue,
                wear, temp, temp1, mBindDataBean.isBind());
        Logger.t(TAG).d("[心率]数据,细节" + whichday + "天：" + dailyBean.toString());
        return dailyBean;
    }

    /**
     * 判断该天是否需要读取
     *
     * @param todayString
     * @return
     */
    private boolean isNeedRead(String todayString) {
        boolean isNeedRead = true;
        String lasterMac = "";
        String currentMac = mBindDataBean.getBluetoothAddress();
        // A day with a progress row is read again only if it is not marked finished. For a
        // finished past day, its version is raised to at least 1 while skipping it.
        if (isDayReadExits(todayString)) {
            DateVersionReadAgain dvr = getDateVersionReadAgain(todayString);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + todayString);
            lasterMac = dvr.getBluetoothAddress();

            if (dvr.isFinishOriginal()) {
                isNeedRead = false;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + todayString + ", 并且标志读取结束，所以不要读取了，isNeedRead=" + isNeedRead);
                if (!todayString.equals(DateUtil.getToday())) {
                    int versiontmp = dvr.getDateVersion();
                    if (versiontmp <= 1) {
                        versiontmp = 1;
                    }

                    dvr.setDateVersion(versiontmp);
                    dvr.save();
                }

            } else {
                isNeedRead = true;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + todayString + ",读取没有结束，还要读取=" + isNeedRead+",currentMac="+currentMac+",lasterMac="+lasterMac);
            }
        } else {
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
            // With no progress row, a downloaded version is checked only when the bind preference
            // is set, which defaults to true. Version 0 means read it. Any other version records
            // the day as finished and skips it. With neither row, the default of true stands.
            if (isBinder && isDayDownExits(todayString)) {//是绑定的才去读取
                DateVersionDown dvd = getDateVersionDown(todayString);
                if (dvd.getVersionInt() == 0) {
                    isNeedRead = true;
                    Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + todayString + ", 还要读取=" + isNeedRead+",currentMac="+currentMac+",lasterMac="+lasterMac);
                } else {
                    //如果版本号不为0，说明有值的，所以当前天不读，保存到readagain里面
                    saveDateVersion(todayString, 1);
                    isNeedRead = false;
                    Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过，但是下载过了，版本号不为0，不读取了=" + todayString);
                }
            }
        }
        Logger.t(TAG).i("the day is isNeedRead=" + todayString + "," + isNeedRead);
        return isNeedRead;
    }

    private boolean isDayReadExits(String day) {
        DateVersionReadAgain dvr = getDateVersionReadAgain(day);
        return dvr == null ? false : true;
    }

    private boolean isDayDownExits(String day) {
        DateVersionDown dvd = getDateVersionDown(day);
        return dvd == null ? false : true;
    }

    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());
        DateVersionReadAgain dvr = SqlHelperUtil.getInstance(mContext)
                .getDateVersionRead(day);
        return dvr;
    }

    private DateVersionDown getDateVersionDown(String day) {
        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        DateVersionDown dvd = SqlHelperUtil.getInstance(mContext)
                .getDateVersionDown(day);
        return dvd;
    }

    //天数和小时合在一个字节里：值/32为天数，值%32为小时
    private int getDay(int value) {
        // For example, 69 gives day 2 and hour 5.
        return value / 32;
    }

    private int getHour(int value) {
        return value % 32;
    }

    @Nullable
    private OriginalDailyBean handOriginalDataForMulticolour(byte[] value) {
        int[] index = ConvertHelper.byte2HexToIntArr(value);
        String[] date = ConvertHelper.byte2HexToStrArr(value);

        int dayandhour = index[5];
        int whichday = getDay(dayandhour);
        int hour = getHour(dayandhour);
        // Minute defaults to 0 and is taken from byte 19, in place of the third value the plain
        // parser reads. Because of this, temp1 stays -1.
        int min = 0;

        // Calories are big-endian in bytes 6–7 and distance in bytes 8–9, in the device's raw
        // units, and saveOriginal and saveRate scale them.
        int cal = Integer.valueOf(date[6] + date[7], 16);
        int dis = Integer.valueOf(date[8] + date[9], 16);

        int rate = index[14];
        int highvalue = index[15];
        int lowvalue = index[16];

        int currentPkg = Integer.valueOf(date[2] + date[1], 16);
        int step = Integer.valueOf(date[10] + date[11], 16);
        int sport = Integer.valueOf(date[12] + date[13], 16);
        int wear = -1;
        int temp = -1;
        int temp1 = -1;
        if (value.length >= 20) {
            wear = index[17];
            temp = index[18];
            min = index[19];
        }
        int isMultColorDevice = 1;
        // The date comes only from the phone and the packed day offset. There is no day-of-month
        // check, so this parser never returns null.
        String todayStr = DateUtil.getoffetday(-whichday);
        TimeBean todayBean = DateUtil.getDateBean(todayStr);
        todayBean.setHour(hour);
        todayBean.setMinute(min);
        todayBean.save();

        OriginalDailyBean dbb = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                mBindDataBean.getAccount(), currentPkg, todayBean, rate, sport, step, highvalue, lowvalue,
                wear, temp, temp1, mBindDataBean.isBind(), dis, cal, isMultColorDevice);
        Logger.t(TAG).d("[心率]数据,细节" + whichday + "天：" + dbb.toString());
        return dbb;
    }

    class StopTask extends TimerTask {
        /**
         * The day is captured when the task is created, so a timeout advances from the day it was
         * armed for.
         */
        int readDay = 0;

        public StopTask(int readingday) {
            this.readDay = readingday;
        }

        @Override
        public void run() {
            Logger.t(TAG).e("数据读取处理,执行35秒超时判断");
            isStopByOverTime = true;
            boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            // The saved connection flag decides the outcome: if still connected, the stalled day
            // is skipped and the next one requested. If disconnected, the whole read ends.
            if (isConntcted) {
                Logger.t(TAG).e("数据读取处理,因为读取卡住了");
                readNextDay(readDay + 1);
            } else {
                Logger.t(TAG).e("数据读取处理,因为读取到一半断开了");
                completeRead();
            }
        }
    }
}
