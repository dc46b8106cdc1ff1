/*
 * Reads several days of sleep records from a connected BLE device one day at a time, then parses,
 * checks and stores them in the local database. readSleepFirst sends the request for day 0.
 * handlerCmd then collects each 20-byte packet into sleepOneDayList. When a packet's number equals
 * SLEEP_READ_END, saveCurrentDayInfo marks the day as finished, parses and stores its segments,
 * and calls readNextDay, which skips finished days and requests the next one through needReadDay.
 * This repeats until the day limit is passed and completeRead tells the callback. sleepOneDayList
 * is the shared buffer for the day in progress, and it is cleared before each request so that days
 * never mix. Bad packets or values are reported to the server through updateErrorSleep.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.callback.OnBleWriteCallback;
import com.selnomex.jetsportpro1.activity.callback.OnReadFinishCallBack;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.DateVersionReadAgain;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SleepItemBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import rx.Subscriber;

public class SleepHandler implements BaseHandler {
    private final static String TAG = SleepHandler.class.getSimpleName();

    /**
     * Number of days to read, counted from today. Day indexes run from 0 to SLEEP_DATA_DAY - 1.
     * The field is static, so every instance shares the value that readSleepFirst loads from
     * preferences.
     */
    private static int SLEEP_DATA_DAY = 3;//读取三天睡眠
    /**
     * Packet number, taken from byte [1], that marks the last packet of a day. handlerCmd finishes
     * the day when it sees this value.
     */
    private byte SLEEP_READ_END = 0;//包末尾号
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;
    private Context mContext;

    public SleepHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
        this.mBindDataBean = bindDataBean;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
    }


    /**
     * 睡眠数据读取
     */
    public void readSleepFirst() {
        // A stored value of 0 falls back to the default of three days, so at least days 0 to 2 are
        // read.
        SLEEP_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        if (SLEEP_DATA_DAY == 0) {
            SLEEP_DATA_DAY = 3;
        }

        // Empties the buffer so that packets left over from an earlier, interrupted read are not
        // parsed with today's packets.
        clearSleepItem();

        Logger.t(TAG).i("数据读取处理，读取0天数据");

        // Starts false for this session. conflictSleep sets it to true when it accepts a record
        // that does not overlap a stored one.
        SpUtil.saveBoolean(mContext, "is_sleep_update", false);

        //开始读取今天的睡眠
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, SLEEP_READ_TODAY);

    }

    public void clearSleepItem() {
        if (!sleepOneDayList.isEmpty()) {
            sleepOneDayList.clear();
        }
    }


    /**
     * 当天收到的睡眠数据包
     */
    List<byte[]> sleepOneDayList = new ArrayList<>();

    @Override
    public void handlerCmd(byte[] value) {

        // A short packet is reported and dropped without being added to the buffer, so it never
        // counts toward the six-packet minimum.
        if (value.length < 20) {
            String err = "睡眠数据长度有误";
            updateErrorSleep(err, ConvertHelper.byte2HexForShow(value));
            Logger.t(TAG).e(err);
        } else {

            int[] valueInt = ConvertHelper.byte2HexToIntArr(value);
            int sleepPackageNumber = valueInt[1];
            int sleepDayNumber = valueInt[3];
            //[1]包序号, [2]睡眠段数, [3]哪一天, [4..19]睡眠内容
            sleepOneDayList.add(value);
            // Packets are added in the order they arrive, so the end packet is always the last
            // element when saveCurrentDayInfo reads it.
            if (sleepPackageNumber == SLEEP_READ_END) {
                saveCurrentDayInfo(sleepDayNumber);
            }

        }
    }

    private void saveCurrentDayInfo(int sleepDayNumber) {
        Logger.t(TAG).i("读取" + sleepDayNumber + "睡眠结束");
        // The segment count comes from byte [2] of the end packet.
        int sleepCount = ConvertHelper.byte2HexToIntArr(sleepOneDayList.get(sleepOneDayList.size() - 1))[2];
        // A day with at least six packets, or one the device reports as having zero segments, is
        // marked finished. A day with fewer packets and some sleep is left unmarked so that
        // isNeedRead asks for it again in a later session. For example, 4 packets with a count of
        // 2 leave the day unmarked and unparsed.
        if (sleepOneDayList.size() >= 6 || sleepCount == 0) {//丢包的那天不标记完成，没有睡眠的那天照样标记
            saveDateVersion(sleepDayNumber);
        }
        saveByteData(sleepOneDayList);
        // Moves to the next day whether or not this day was stored, so a lost packet never stops
        // the whole read.
        readNextDay(sleepDayNumber + 1);

    }

    private void readNextDay(int nextDay) {
        Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据");
        // With SLEEP_DATA_DAY = 3, days 0, 1 and 2 are requested. A nextDay of 3 ends the read.
        if (nextDay > SLEEP_DATA_DAY - 1) {//从今天开始0~2
            completeRead();
        } else {
            if (isNeedRead(nextDay)) {
                needReadDay(nextDay);
            } else {
                Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据,无需读取");
                // Recursion skips every day already marked finished. Each skipped day adds one
                // stack frame.
                readNextDay(nextDay + 1);
            }

        }
    }

    private void needReadDay(int nextDay) {
        clearSleepItem();
        // The request is 0xe0 followed by the day index turned into a byte by loUint16. For
        // example, day 2 gives {0xe0, loUint16(2)}.
        byte cmd = ConvertHelper.loUint16((short) (nextDay));
        byte[] CMD = {(byte) 0xe0, cmd};
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, CMD);
    }

    private void saveByteData(List<byte[]> sleepByteData) {
        // Six packets of 16 content bytes each give 96 bytes. If each byte is rendered as two hex
        // characters, that is 192 characters, which is exactly one segment in handlerOneDayData.
        int oneDayLastItemCount = 6; //每天至少六条
        if (sleepByteData.size() < oneDayLastItemCount) {//如果有丢包
            return;
        }

        List<SleepItemBean> sleepItemlist = new ArrayList<>();
        sleepItemlist.clear();
        for (int i = 0; i < sleepByteData.size(); i++) {
            SleepItemBean sleepItemBean = handSleepData(sleepByteData.get(i));
            sleepItemlist.add(sleepItemBean);
        }
        handlerOneDayData(sleepItemlist);

    }

    /**
     * 保存当天日期版本号
     */
    private void saveDateVersion(int day) {
        // Days 0 and 1 never get a finished flag. isNeedRead also always returns true for them, so
        // they are read again in every session.
        if (day == 0 || day == 1) {
            return;
        }
        String dayString = DateUtil.getoffetday(-day);
        DateVersionReadAgain dateVersionRead;
        if (isDayExits(dayString)) {
            Logger.t(TAG).i("读取上传 the day is exits=" + day);
            dateVersionRead = getDateVersionReadAgain(dayString);
        } else {
            Logger.t(TAG).i("读取上传 the day is not exits=" + day);
            // A day with no read record gets one at version 1. If a downloaded version above 0
            // exists for that date, the original-data flags are set as already finished.
            dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), dayString);
            dateVersionRead.setDateVersion(1);

            DateVersionDown dvd = SqlHelperUtil.getInstance(mContext).getDateVersionDown(dayString);
            if (dvd != null && dvd.getVersionInt() != 0) {
                dateVersionRead.setFinishOriginal(true);
                dateVersionRead.setFinishspo2hOriginal(1);
            }
        }
        // Set in both branches, so isNeedRead skips this day from now on.
        dateVersionRead.setFinishSleep(true);
        dateVersionRead.save();
    }


    /**
     * Returns true when there is no read record for the date, or when the record's finishSleep
     * flag is false.
     */
    private boolean isNeedRead(int day) {
        if (day == 0 || day == 1) {//第零天跟第一天总是读取
            return true;
        }
        boolean isNeedRead = true;
        String dayString = DateUtil.getoffetday(-day);
        if (isDayExits(dayString)) {
            DateVersionReadAgain dv = getDateVersionReadAgain(dayString);
            if (dv.isFinishSleep() == false) {
                isNeedRead = true;
            } else {
                isNeedRead = false;
            }
        }

        Logger.t(TAG).i("读取上传 the day is isNeedRead=" + day + "," + isNeedRead);
        return isNeedRead;
    }


    private boolean isDayExits(String day) {
        DateVersionReadAgain dv = getDateVersionReadAgain(day);
        return dv != null;
    }

    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        DateVersionReadAgain dvr = SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
        return dvr;
    }


    /**
     * Turns one raw packet into a SleepItemBean. Bytes 1 to 3 give the packet number, the segment
     * count and the day. Bytes 4 to 19 are joined as hex text to form the content.
     */
    private SleepItemBean handSleepData(byte[] value) {


        int[] intArr = ConvertHelper.byte2HexToIntArr(value);
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);
        int position = intArr[1];
        int sleepCount = intArr[2];
        int whichday = intArr[3];
        String content = "";
        for (int i = 4; i < 20; i++) {
            content = content + strArr[i];
        }
        SleepItemBean sleepItemBean = new SleepItemBean(position, sleepCount, whichday, content);
        return sleepItemBean;


    }


    private void completeRead() {
        Logger.t(TAG).e("睡眠读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.SLEEP);
    }


    /**
     * Joins the content of all packets in arrival order and cuts the result into sleepCount
     * segments of 192 characters. Segment i is taken from i*192 to (i+1)*192, so two segments need
     * 384 characters, which is 12 packets.
     */
    private void handlerOneDayData(List<SleepItemBean> sleepItemList) {


        int sleepCount = 1;
        StringBuffer sleepContentStr = new StringBuffer();
        if (sleepContentStr.length() != 0) {
            sleepContentStr.setLength(0);
        }

        for (SleepItemBean sleepItem : sleepItemList) {
            Logger.t(TAG).i(sleepItem.getContent());
            // The count from the last item wins. If the device reports 0, the array has length 0
            // and nothing is saved.
            sleepCount = sleepItem.getSleepCount();
            sleepContentStr.append(sleepItem.getContent());
        }
        Logger.t(TAG).d("mult,content=" + sleepContentStr.toString());
        Logger.t(TAG).d("mult,sleepCount=" + sleepCount);

        //把多段睡眠分离
        String[] multSleep = new String[sleepCount];
        for (int i = 0; i < sleepCount; i++) {
            try {
                multSleep[i] = sleepContentStr.substring(i * 192, (i + 1) * 192);//192
                Logger.t(TAG).d("singleContentArr=" + multSleep[i]);
                // The segment is split into the per-byte hex strings that getSleepBean reads by
                // index.
                String[] singleContentArr = ConvertHelper.spilt2word(multSleep[i]);
                SleepBean sleep = getSleepBean(singleContentArr);
                Logger.t(TAG).d(" Save the Data,SleepBean=" + sleep.toString());
                saveSleep(sleep);
            } catch (StringIndexOutOfBoundsException e) {
                String err = "多断睡眠截取出错-StringIndexOutOfBoundsException";
                Logger.t(TAG).e(err);
                updateErrorSleep(err, Arrays.toString(multSleep));
                e.printStackTrace();
                break;
            } catch (ArrayIndexOutOfBoundsException e) {
                String err = "多断睡眠截取出错-ArrayIndexOutOfBoundsException";
                Logger.t(TAG).e(err);
                updateErrorSleep(err, Arrays.toString(multSleep));
                e.printStackTrace();
                break;
            } catch (Exception e) {
                String err = "多断睡眠截取出错-Exception";
                Logger.t(TAG).e(err);
                updateErrorSleep(err, Arrays.toString(multSleep));
                e.printStackTrace();
                break;
            }

        }

    }

    /**
     * Records with an empty SBFlag are skipped without a report. A quality of 255 or an invalid
     * date rejects the record.
     */
    private void saveSleep(SleepBean sleep) {
        if (!TextUtils.isEmpty(sleep.getSBFlag())) {
            String sleepdownstr = sleep.getSleepDown().getDateAndClockForDb();
            String sleepupstr = sleep.getSleepUp().getDateAndClockForDb();

            if (!DateUtil.isDateVailt(sleepdownstr)) {
                String err = "睡眠日期不合法，睡下：" + sleepdownstr;
                updateErrorSleep(err, sleep.toLogString());
                Logger.t(TAG).e(err);
            } else if (!DateUtil.isDateVailt(sleepupstr)) {
                String err = "睡眠日期不合法，起床：" + sleepupstr;
                updateErrorSleep(err, sleep.toLogString());
                Logger.t(TAG).e(err);
            } else if (sleep.getSleepQulity() == 255) {//睡眠质量为FF，视为错误数据
                String err = "睡眠质量等级是FF=" + sleep.getSleepQulity();
                updateErrorSleep(err, sleep.toLogString());
                Logger.t(TAG).e(err);
            } else {
                // A quality outside 1 to 5 is reported, but the record is still stored.
                if (sleep.getSleepQulity() > 5 || sleep.getSleepQulity() < 1) {
                    String err = "睡眠质量等级不是1-5=" + sleep.getSleepQulity();
                    updateErrorSleep(err, sleep.toLogString());
                    Logger.t(TAG).e(err);
                }

                boolean shouldInsert = !conflictSleep(sleep);
                if (shouldInsert) {
                    // The two TimeBean rows are saved before the SleepBean that holds them.
                    sleep.getSleepUp().save();
                    sleep.getSleepDown().save();
                    sleep.save();
                    Logger.t(TAG).e("睡眠保存");
                } else {
                    Logger.t(TAG).e("睡眠跟当中睡眠有冲突，不保存");
                }
            }
        }

    }

    /**
     * Returns true if the new record overlaps any stored record for the same sleep date. When it
     * does not overlap, it also updates that date's version record as a side effect, before
     * saveSleep inserts the record.
     */
    private boolean conflictSleep(SleepBean sleep) {
        boolean isConflist = false;
        String day = SleepBean.getSleepDate(sleep.getSleepDown());
        List<SleepBean> sqlSleep = SqlHelperUtil.getInstance(mContext).getSleepList(day);
        String sleepDowntime = sleep.getSleepDown().getDateAndClockForDb();
        String sleepUpTime = sleep.getSleepUp().getDateAndClockForDb();
        for (SleepBean sleepBean : sqlSleep) {//冲突算法
            String sqlDownTime = sleepBean.getSleepDown().getDateAndClockForDb();
            String sqlUpTime = sleepBean.getSleepUp().getDateAndClockForDb();

            // Two ranges overlap when the new start is before the stored end and the new end is
            // after the stored start. A new range that begins exactly when a stored one ends is
            // not a conflict. The times are compared as strings, so the check depends on
            // getDateAndClockForDb sorting in time order.
            if (sleepDowntime.compareTo(sqlUpTime) < 0
                    && sleepUpTime.compareTo(sqlDownTime) > 0) {//设备新的入睡比数据库早起床，设备新的起床比数据库新入睡晚（交集)
                isConflist = true;
                break;
            }

        }
        if (!isConflist) {//睡眠没有冲突就添加版本号
            SpUtil.saveBoolean(mContext, "is_sleep_update", true);
            String account = SpUtil.getString(mContext, "info_account_name", "");
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
            // Version records are only created or updated while a device is bound.
            if (isBinder) {
                DateVersionReadAgain read = new Select().from(DateVersionReadAgain.class).where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", day).executeSingle();
                if (read == null) {

                    DateVersionDown dateVersionDown = new Select().from(DateVersionDown.class).where("Accounts=?", account).where("Dates=?", day).executeSingle();
                    if (dateVersionDown != null) {//不存在读取表，但存在下载表
                        Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，但存在下载表");
                        int versionInt = dateVersionDown.getVersionInt();
                        DateVersionReadAgain dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
                        // The new read record takes the downloaded version plus 1. A downloaded
                        // version of 0 leaves the original-data flags unfinished.
                        dateVersionRead.setDateVersion(versionInt + 1);

                        if (versionInt == 0) {
                            dateVersionRead.setFinishOriginal(false);
                            dateVersionRead.setFinishspo2hOriginal(0);
                        } else {
                            dateVersionRead.setFinishOriginal(true);
                            dateVersionRead.setFinishspo2hOriginal(1);
                        }
                        dateVersionRead.save();
                    } else {
                        Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，也不存在下载表");
                        DateVersionReadAgain dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
                        dateVersionRead.setDateVersion(1);
                        dateVersionRead.setFinishOriginal(false);
                        dateVersionRead.setFinishspo2hOriginal(0);
                        dateVersionRead.save();
                    }

                } else {
                    Logger.t(TAG).i("读取上传插入睡眠,存在读取表,版本号自动加1");
                    int dateVersion = read.getDateVersion();
                    // A read record that already exists is moved up one version for each new
                    // record saved.
                    dateVersion++;
                    read.setDateVersion(dateVersion);
                    read.save();
                }
            }
        }
        return isConflist;
    }

    /**
     * Decodes one segment of hex strings. Indexes 1 to 4 are the fall-asleep time and 5 to 8 the
     * wake time. Index 9 is deep sleep, 10 light sleep and 11 quality. Indexes 12 to 42 hold the
     * 31 curve bytes, and 43 gives the curve length in bits. The i-th wake start is read from 45+i
     * and its end from 57+i, with the wake count at 55. A bad segment gives an empty SleepBean.
     */
    private SleepBean getSleepBean(String[] content) {
        SleepBean bean;
        int sleep_deep_time; //深睡时长
        int sleep_low_time; //微睡时长
        int short_meeep_qulity;


        int cali_flag = 0;
        int sleep_wake_count = 0;


        String sleepLine = "";
        String sleepWakeStart = "";//睡眠醒来起点点
        String sleepWakeStop = "";//睡眠醒来结束点

        int[] contentInt = new int[content.length];
        for (int i = 0; i < content.length; i++) {
            contentInt[i] = Integer.valueOf(content[i], 16);//16进制转换
        }
        TimeBean sleep_down = new TimeBean(contentInt[1], contentInt[2], contentInt[3], contentInt[4]);
        TimeBean sleep_up = new TimeBean(contentInt[5], contentInt[6], contentInt[7], contentInt[8]);

        // A fall-asleep time later than the wake time is reported, and an empty bean is returned.
        if (sleep_down.getDateAndClockForDb().compareTo(sleep_up.getDateAndClockForDb()) > 0) {//入睡时间大于起床时间，舍弃数据
            String err = "入睡时间大于起床时间,入睡=" + sleep_down.getDateAndClockForDb() + ",起床=" + sleep_up.getDateAndClockForDb();
            Logger.t(TAG).e(err);
            updateErrorSleep(err, Arrays.toString(content));

            bean = new SleepBean();
        } else {


            sleep_deep_time = contentInt[9];
            sleep_low_time = contentInt[10];
            short_meeep_qulity = contentInt[11];

            for (int i = 12; i < 43; i++) {//字节12-42，共31字节睡眠曲线
                sleepLine = sleepLine + content[i];
            }

            int allSleepTime;
            allSleepTime = contentInt[43];//分段睡眠长度

            Logger.t(TAG).e("1.16进制，总长31->" + sleepLine);

            // 31 bytes make 62 hex characters, which give 248 bits.
            sleepLine = hexString2binaryString(sleepLine);
            Logger.t(TAG).e("2.16进制转8位，总共248->" + sleepLine);


            // A length above 248 cannot be cut from the 248 bits. For example, a length of 96
            // keeps the first 96 bits.
            if (allSleepTime > 248) {
                String err = "2.截取超过248";
                Logger.t(TAG).e(err);
                updateErrorSleep(err, Arrays.toString(content));

                bean = new SleepBean();
            } else {

                sleepLine = sleepLine.substring(0, allSleepTime);//截取睡眠曲线来使用

                Logger.t(TAG).e("3.16进制转8位，总共248，截取" + allSleepTime + "位->" + sleepLine);

                // 55号字节，多少次醒来
                sleep_wake_count = contentInt[55];//醒来次数，最多6次，
                // A count above 6 is only reported. The arrays below are still sized by it.
                if (sleep_wake_count > 6) {
                    String err = "苏醒时间大于6次";
                    Logger.t(TAG).e(err);
                    updateErrorSleep(err, Arrays.toString(content));
                }

                for (int i = 44; i <= 54; i++) {//醒来曲线
                    sleepWakeStart = sleepWakeStart + content[i];
                }

                for (int i = 56; i <= 66; i++) {//醒来曲线
                    sleepWakeStop = sleepWakeStop + content[i];
                }
                int[] startArr = new int[sleep_wake_count];
                int[] stopArr = new int[sleep_wake_count];


                for (int i = 0; i < sleep_wake_count; i++) {
                    Logger.t(TAG).e("4.拿到睡眠起始点" + i + "," + contentInt[i + 45]);
                    startArr[i] = contentInt[i + 45];
                }

                for (int i = 0; i < sleep_wake_count; i++) {
                    Logger.t(TAG).e("5.拿到睡眠结束点" + i + "," + contentInt[i + 45 + 12]);
                    stopArr[i] = contentInt[i + 45 + 12];
                }

                // Wake intervals are only written into the curve when the deep-sleep value is not
                // 0.
                if (sleep_deep_time != 0) {
                    sleepLine = insertWakeTime(sleep_wake_count, startArr, stopArr, sleepLine, sleep_low_time);
                }

                Logger.t(TAG).e("8.最终结果：" + sleepLine);

                // The three durations are multiplied by 5 when stored, so a curve length of 96 is
                // saved as 480.
                bean = new SleepBean(mBindDataBean.getAccount(), cali_flag, short_meeep_qulity, sleep_wake_count, 5 * sleep_deep_time,
                        5 * sleep_low_time, allSleepTime * 5, sleepLine, sleep_down, sleep_up, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
            }


        }
        return bean;
    }


    /**
     * For each wake interval whose length (stop - start) is no more than sleep_low_time, the curve
     * characters from start up to, but not including, stop become '2'. For example, start 10, stop
     * 13 and a light-sleep value of 20 turn characters 10, 11 and 12 into '2'.
     */
    private String insertWakeTime(int weakcount, int[] startArr, int[] stopArr, String line, int sleep_low_time) {
        //醒来区间长度不超过微睡时长时，把曲线中该区间替换为2
        Logger.t(TAG).e("6..----替换" + weakcount + "次曲线");
        for (int i = 0; i < weakcount; i++) {
            if (sleep_low_time >= stopArr[i] - startArr[i]) {
                line = repalce(line, startArr[i], stopArr[i] - startArr[i]);
            }

            Logger.t(TAG).e("7.----替换" + i + "次曲线：" + line);
        }
        return line;

    }


    public static String hexString2binaryString(String hexString) {
        //每个16进制字符转成4位二进制
        String bString = null;
        // A null string or one of odd length returns null. Otherwise each hex digit becomes four
        // bits padded with zeros, so "A3" gives "10100011".
        if (hexString != null && hexString.length() % 2 == 0) {
            bString = "";

            for (int i = 0; i < hexString.length(); i++) {
                String tmp = Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
                String tmpStr = "0000" + tmp;
                String lower8bit = tmpStr.substring(tmpStr.length() - 4);
                bString += lower8bit;
            }
        }

        return bString;
    }


    /**
     * A range that runs past the end of line throws ArrayIndexOutOfBoundsException. A length of 0
     * or less changes nothing.
     */
    public static String repalce(String line, int positon, int length) {
        //把从positon开始的length位替换为2
        Logger.t(TAG).e("position=" + positon + ",length=" + length);
        char[] schar = line.toCharArray();

        for (int i = positon; i < positon + length; i++) {
            schar[i] = '2';
        }

        return new String(schar);
    }


    /**
     * Sends an error report with DataType, Mac (only when mBindDataBean is set), ErrorNote and a
     * one-element Data array holding byteDataError. The subscriber only logs the result, so a
     * failed upload does not affect reading.
     */
    public void updateErrorSleep(String errMsg, String byteDataError) {

        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).d("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("onError");
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).d("onNext");

            }
        };

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("DataType", "睡眠错误-Android");
        if (mBindDataBean != null) {
            mJsonObject.addProperty("Mac", mBindDataBean.getBluetoothAddress());
        }
        mJsonObject.addProperty("ErrorNote", errMsg);

        JsonArray jsonArray = new JsonArray();
        jsonArray.add(byteDataError);
        mJsonObject.add("Data", jsonArray);
        HttpUtil.getInstance().updateErrorSleep(mJsonObject, subscriber);

    }


}
