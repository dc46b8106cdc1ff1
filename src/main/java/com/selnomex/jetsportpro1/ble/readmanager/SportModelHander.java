/*
 * Reads exercise-session records from a BLE band and saves them to the database. readSportModelCrc
 * asks the band for per-day CRCs, and handlerCmd routes each 20-byte reply by its first byte. A
 * CRC reply is parsed into three packed day/CRC entries in crcList and starts the day walk; a data
 * reply is buffered in sportModelDataList until the day's last packet arrives. The buffered day is
 * then decoded into one header bean plus one record per later packet, saved, and the walk moves
 * on. Days whose CRC is zero or already stored are skipped, and completeRead fires once readDay
 * reaches the stored day count; setContent must supply the callbacks before any read starts.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.callback.OnBleWriteCallback;
import com.selnomex.jetsportpro1.activity.callback.OnReadFinishCallBack;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.SportModelOriginBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class SportModelHander implements BaseHandler {

    private static final String TAG = SportModelHander.class.getSimpleName();

    //头点位
    final int BASE = 1000000;

    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;

    /**
     * Packed day/CRC entries from the last CRC reply, in the order day 0, 1, 2, so a day index is
     * also its list index.
     */
    List<Integer> crcList = new ArrayList<>();
    /**
     * Index of the day being read; -1 before the walk starts, so the first increment lands on day
     * 0.
     */
    int readDay = -1;
    /**
     * Number of days to walk, loaded from shared preferences key "sport_model_day" with default 0,
     * in which case the walk finishes at once.
     */
    int SPORTMODEL_DATA_DAY = -1;

    /**
     * Raw 20-byte packets of the day currently being received, in arrival order; the first three
     * form the header.
     */
    List<byte[]> sportModelDataList = new ArrayList<>();
    BindDataBean mBindDataBean;
    private Context mContext;


    public SportModelHander(Context context) {
        mContext = context;
    }

    /**
     * Stores the write and finish callbacks used by every read, and the binding info stamped onto
     * every saved bean.
     */
    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
    }

    @Override
    public void handlerCmd(byte[] value) {
        //处理数据的过程
        if (value.length < 20) {
            // Shorter replies are dropped without any state change, so a read in progress just
            // keeps waiting for packets.
            Logger.t(TAG).e("运动模式数据长度有误");
            return;
        }
        byte head = value[0];
        // -45 and -44 are the signed byte values of 211 and 212, the first bytes of the CRC and
        // day-data requests this class sends.
        if (head == -45) {//处理CRC结果
            handlerSportModelCrc(value);
        } else if (head == -44) {//处理运动数据
            handlerSportModelData(value);
        }
    }

    /**
     * 读取所有运动模式crc，好判断哪些是新的
     */
    public void readSportModelCrc() {
        // Resets state so a new read starts from day 0 with a fresh CRC list.
        if (!crcList.isEmpty()) {
            crcList.clear();
        }
        readDay = -1;

        SPORTMODEL_DATA_DAY = SpUtil.getInt(mContext, "sport_model_day", 0);

        // The band's reply comes back through handlerCmd as a packet starting with -45.
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, getCrcReadCmd());
    }

    private byte[] getCrcReadCmd() {
        int dataLength = 20;
        // Request is 20 bytes: command byte 211, 1 in byte 1, the rest zero.
        byte[] data = new byte[dataLength];
        data[0] = (byte) 211;
        data[1] = (byte) 1;
        return data;
    }


    public void handlerSportModelCrc(byte[] value) {

        readDay = -1;
        // Only replies with 1 in bytes 1 and 2 are parsed; any other CRC reply is ignored and the
        // read does not advance.
        if (value[1] == (byte) 1 && value[2] == (byte) 1) {
            String[] str = ConvertHelper.byte2HexToStrArr(value);

            // Each CRC is 16-bit little-endian: bytes 3-4 for day 0, 5-6 for day 1, 7-8 for day 2.
            // E.g. byte 3 = 0x34 and byte 4 = 0x12 give "12" + "34" = 0x1234 = 4660, packed as
            // 4660 for day 0 or 1004660 for day 1.
            String crc_0 = str[4] + str[3];
            int crc_0_int = Integer.valueOf(crc_0, 16);
            int crc_0_port = crc_0_int + 0 * BASE;
            crcList.add(crc_0_port);

            String crc_1 = str[6] + str[5];
            int crc_1_int = Integer.valueOf(crc_1, 16);
            int crc_1_port = crc_1_int + 1 * BASE;
            crcList.add(crc_1_port);

            String crc_2 = str[8] + str[7];
            int crc_2_int = Integer.valueOf(crc_2, 16);
            int crc_2_port = crc_2_int + 2 * BASE;
            crcList.add(crc_2_port);

            Logger.t(TAG).i("value=" + ConvertHelper.byte2HexToIntForShow(value));
            for (Integer integer : crcList) {
                Logger.t(TAG).i("integer=" + integer);
            }
            //处理读取运动数据
            readSportModelDataNextDay();
        }
    }

    /**
     * 读取下一天的数据
     */
    private void readSportModelDataNextDay() {
        Logger.t(TAG).i("readSportModelDataNextDay=" + readDay);
        // The increment lets this one method start the walk and continue it; it is called again
        // after each day is decoded, skipped or discarded.
        readDay++;
        if (readDay >= SPORTMODEL_DATA_DAY) {
            completeRead();
            return;
        }
        int value = crcList.get(readDay);
        // E.g. an entry of 1004660 gives dayBlock 1 and dayCRC 4660.
        int dayBlock = value / BASE;//天

        int dayCRC = value % BASE;//crc

        Logger.t(TAG).i("dayBlock=" + dayBlock + ",dayCRC=" + dayCRC);
        // A zero CRC is treated as no data, and a CRC already in the database as already saved;
        // both advance by recursion without BLE traffic.
        if (dayCRC == 0 || isContain(dayCRC)) {
            readSportModelDataNextDay();
            return;
        }
        readSportModelDataByDay(dayBlock);
    }

    /**
     * 读取某一天的数据
     *
     * @param day 天
     */
    public void readSportModelDataByDay(int day) {
        Logger.t(TAG).i("readSportModelDataByDay=" + day);
        // Clears the buffer so leftover packets of an earlier day are not mixed into this one.
        if (!sportModelDataList.isEmpty()) {
            sportModelDataList.clear();
        }
        byte position = ConvertHelper.loUint16((short) day);
        int defaultLenght = 20;
        byte[] cmd = new byte[defaultLenght];
        cmd[0] = (byte) 212;
        cmd[1] = position;
        // The band answers with packets starting with -44, which handlerSportModelData collects.
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, cmd);
    }

    /**
     * 判断数据库中是否已有该crc的运动模式头部
     */
    private boolean isContain(int cmc) {
        // A stored header with this CRC means the session was saved by an earlier read.
        SportModelHeadBean sportModelHead = SqlHelperUtil.getInstance(mContext).getSportModelHead(cmc);
        if (sportModelHead == null) {
            return false;
        }
        return true;
    }


    /**
     * 完成读数据
     */
    private void completeRead() {
        Logger.t(TAG).e("数据读取处理，运动模式读取完成");
        // The finish callback fires before the buffers are cleared.
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.SPORT_MODEL);
        if (!sportModelDataList.isEmpty()) {
            sportModelDataList.clear();
        }
        if (!crcList.isEmpty()) {
            crcList.clear();
        }
    }


    public void handlerSportModelData(byte[] value) {
        sportModelDataList.add(value);
        Logger.t(TAG).i("handlerSportModelData=" + ConvertHelper.byte2HexForShow(value));
        //解析
        byte currentPackageLow = value[1];
        byte currentPackageHigh = value[2];
        byte allPackageLow = value[3];
        byte allPackageHigh = value[4];
        if (currentPackageLow == allPackageLow && currentPackageHigh == allPackageHigh) {
            handlerOneBlockModelData();
        }
    }


    /**
     * 处理一个crc的数据
     */
    private void handlerOneBlockModelData() {
        Logger.t(TAG).i("handlerOneBlockModelData");
        // 第一步：解析头部、读取头部数据

        // 如果头部长度不够三个，说明当前这一天的crc数据不准确，舍弃
        if (sportModelDataList.size() < 3) {
            //去下一天读取数据
            readSportModelDataNextDay();
            return;
        }
        // 如果头部长度够三个，解析这一天的头部数据
        int headPackage = 3;

        // Bytes 6-19 of each header packet, 14 each, are joined into one 42-byte header; bytes 0-5
        // carry the command byte and packet counters.
        int itemLength = 14;

        byte[] headContent = new byte[headPackage * itemLength];
        for (int i = 0; i < headPackage; i++) {
            byte[] itemContent = sportModelDataList.get(i);
            System.arraycopy(itemContent, 6, headContent, i * itemLength, itemLength);
        }

        // 第二步：通过头部数据，得知数据有效性、读取头部数据

        SportModelHeadBean sportModelHeadBean = handlerSportHeader(headContent);
        Logger.t(TAG).i(sportModelHeadBean.toString());
        //判断开始时间
        if (!DateUtil.isDateVailtSportModel(sportModelHeadBean.getStartTime().getDateAndClockForSleepSecond())) {
            //去下一天读取数据
            readSportModelDataNextDay();
            return;
        }
        //判断结束时间
        if (!DateUtil.isDateVailtSportModel(sportModelHeadBean.getStopTime().getDateAndClockForSleepSecond())) {
            //去下一天读取数据
            readSportModelDataNextDay();
            return;
        }

        // The times are saved before the beans that refer to them.
        sportModelHeadBean.getStartTime().save();
        sportModelHeadBean.getStopTime().save();

        // 第三步：解析每一个数据包
        int vailtRateCount = 0;
        int allRate = 0;
        int oxyenTime = 0;

        for (int i = headPackage; i < sportModelDataList.size(); i++) {
            // Every packet after the header is one record, stamped with the header's start time
            // and CRC to tie it to its session.
            SportModelOriginBean smp = handlerSportModelOriginBean(sportModelDataList.get(i), sportModelHeadBean.getStartTime(), sportModelHeadBean.getCrc(), headPackage);
            //统计平均心率
            if (smp.getRate() >= 30 && smp.getRate() <= 180) {
                //统计有用的心率次数
                vailtRateCount++;
                allRate += smp.getRate();
            }
            //统计有氧运动时间
            if (smp.getRate() <= 120) {
                oxyenTime++;
            }
            smp.getStartTime().save();
            smp.save();
            Logger.t(TAG).i(smp.toString());
        }

        // Integer average, e.g. rates 80 and 81 give 161 / 2 = 80; with no rate in range the
        // average is left unset.
        if (vailtRateCount != 0) {
            sportModelHeadBean.setAverrate(allRate / vailtRateCount);
        }

        // Aerobic minute count times 60, e.g. 12 such records store 720.
        sportModelHeadBean.setOxsporttimes(oxyenTime * 60);
        // Saving the header stores this CRC, so isContain skips the day on later reads.
        sportModelHeadBean.save();

        //去下一天读取数据
        readSportModelDataNextDay();

    }

    /**
     * 处理单条运动模式数据
     */
    private SportModelOriginBean handlerSportModelOriginBean(byte[] value, TimeBean startTime, int crc, int headpackage) {
        // Packet layout: bytes 1-2 packet number, 3-4 total, 6 heart rate, 7-8 sport count, 9-10
        // steps, 11-12 kcal, 13-14 distance, 15 beathPause; multi-byte fields are little-endian.
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);
        int[] intArr = ConvertHelper.byte2HexToIntArr(value);
        int rate = intArr[6];
        int beathPause = intArr[15];
        String positionStr = strArr[2] + strArr[1];
        String allpostionStr = strArr[4] + strArr[3];
        String sportStr = strArr[8] + strArr[7];
        String stepStr = strArr[10] + strArr[9];
        String kcalStr = strArr[12] + strArr[11];
        String disStr = strArr[14] + strArr[13];

        // The header packets are subtracted, so packet number 5 with headpackage 3 gives minute 2,
        // and a total of 65 gives 62.
        int minute = Integer.valueOf(positionStr, 16) - headpackage;
        int allMinute = Integer.valueOf(allpostionStr, 16) - headpackage;
        int sportCount = Integer.valueOf(sportStr, 16);
        int stepCount = Integer.valueOf(stepStr, 16);
        int kcal = Integer.valueOf(kcalStr, 16);
        int distance = Integer.valueOf(disStr, 16);


        SportModelOriginBean sportModelOriginBean = new SportModelOriginBean(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), startTime, minute, allMinute, rate, stepCount, sportCount, distance, kcal, beathPause, crc);

        return sportModelOriginBean;
    }


    /**
     * 处理头部数据
     */
    private SportModelHeadBean handlerSportHeader(byte[] vlaue) {
        Logger.t(TAG).i("SportModelHead Bytes:" + ConvertHelper.byte2HexForShow(vlaue));
        // Header offsets: start year 1-2, then month, day, hour, minute, second at 3-7; end time
        // the same way at 8-14; steps 15-18, distance 19-22, kcal 23-26, sport count 27-30, record
        // count 31-32, pause count 33, pause time 34-35, CRC 36-37. Multi-byte fields are
        // little-endian.
        String[] strArr = ConvertHelper.byte2HexToStrArr(vlaue);
        int[] intArr = ConvertHelper.byte2HexToIntArr(vlaue);
        String startYearStr = strArr[2] + strArr[1];
        String endYearStr = strArr[9] + strArr[8];
        String stepStr = strArr[18] + strArr[17] + strArr[16] + strArr[15];
        String disStr = strArr[22] + strArr[21] + strArr[20] + strArr[19];
        String kcalStr = strArr[26] + strArr[25] + strArr[24] + strArr[23];
        String sportStr = strArr[30] + strArr[29] + strArr[28] + strArr[27];
        String recordStr = strArr[32] + strArr[31];
        String pauseTimeStr = strArr[35] + strArr[34];
        String crcStr = strArr[37] + strArr[36];

        int i = intArr[0];
        // E.g. byte 1 = 0xE8 and byte 2 = 0x07 give "07E8" = 2024.
        int startYear = Integer.valueOf(startYearStr, 16);
        int startMonth = intArr[3];
        int startDay = intArr[4];
        int startHour = intArr[5];
        int startMinute = intArr[6];
        int startSecond = intArr[7];
        int endYear = Integer.valueOf(endYearStr, 16);
        int endMonth = intArr[10];
        int endDay = intArr[11];
        int endHour = intArr[12];
        int endMinute = intArr[13];
        int endSecond = intArr[14];
        int stepCount = Integer.valueOf(stepStr, 16);
        int distance = Integer.valueOf(disStr, 16);
        int kcal = Integer.valueOf(kcalStr, 16);
        int sportCount = Integer.valueOf(sportStr, 16);
        int recordCount = Integer.valueOf(recordStr, 16);
        int pauseTime = Integer.valueOf(pauseTimeStr, 16);
        int crc = Integer.valueOf(crcStr, 16);
        // New headers are saved with hide set to 0.
        int hide = 0;//默认都不隐藏
        TimeBean startTime = new TimeBean(startYear, startMonth, startDay, startHour, startMinute, startSecond);
        TimeBean stopTime = new TimeBean(endYear, endMonth, endDay, endHour, endMinute, endSecond);
        int pauseCount = intArr[33];
        SportModelHeadBean sportModelHeadBean = new SportModelHeadBean(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), startTime, stopTime, stepCount, distance, kcal, sportCount, recordCount, pauseCount, pauseTime, crc, hide);

        return sportModelHeadBean;
    }

}
