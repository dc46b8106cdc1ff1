/*
 * Holds one timestamped sleep sample (heart rate, movement, oxygen, breathing, temperature and
 * similar readings) as a row of the ActiveAndroid SpohOriginalDaily table. The full constructor
 * builds the SODBFlag key from the account, bind state, Bluetooth address and the sample's
 * date-and-clock string, then hands the TimeBean to setmTime. setmTime sets the stored Date, a
 * BeyongDate that moves late-evening samples to the next day, and the IsVailt flag for the night
 * window. The key column ignores conflicts, so saving a sample whose key already exists leaves the
 * stored row unchanged.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.selnomex.jetsportpro1.util.DateUtil;

@Table(name = "SpohOriginalDaily")
public class SpohOriginalDailyBean extends Model {
    /* *
     * 每日睡眠其他数据bean
     * 储存每日其他睡眠数据，
     * 用于睡眠演示UI
     * */
    @Column(name = "SODBFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    private String SODBFlag;          //账户名+绑定状态+蓝牙地址+时间拼接成String  ：手机端唯一判断字段
    /**
     * Also part of SODBFlag, so the same account and time from two different devices give two
     * different keys.
     */
    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;   //设备的蓝牙地址 ： 设备判断字段
    @Column(name = "Dates")
    private String Date;               //储存的日期   天判断字段
    /**
     * Defaults to false for the no-argument constructor. The full constructor stores the given
     * value and also puts it into SODBFlag as "true" or "false".
     */
    @Column(name = "isBinds")
    private boolean isBind = false;
    @Column(name = "Accounts")
    private String Account;             //账户名
    @Column(name = "mTimes")
    private TimeBean mTime;           //时间类
    @Column(name = "heartValues")
    private int heartValue;          //平均心率
    @Column(name = "sportValues")
    private int sportValue;            //体动
    @Column(name = "oxygenValues")
    private int oxygenValue;            //血氧
    @Column(name = "apneaResults")
    private int apneaResult;            //秒呼吸
    @Column(name = "isHypoxias")
    private int isHypoxia;              //是否缺氧
    @Column(name = "hypoxiaTimes")
    private int hypoxiaTime;         //缺氧时长 分钟
    @Column(name = "hypopneas")
    private int hypopnea;          //呼吸不畅总数
    @Column(name = "cardiacLoads")
    private int cardiacLoad;           //心跳负荷
    @Column(name = "hRVariations")
    private int hRVariation;           //心率变异
    @Column(name = "stepValues")
    private int stepValue;             //计步
    @Column(name = "respirationRates")
    private int respirationRate;       //呼吸频率
    @Column(name = "temp1s")
    private int temp1;                 //温度1

    /**
     * Equals Date for hours 0 to 21 and Date plus one day for hours 22 and 23. Samples from 22:00
     * to midnight and from midnight to 08:00 therefore carry the same day value, so one night can
     * be fetched together.
     */
    @Column(name = "BeyongDates")
    private String BeyongDate;        //超过22:00的 日期+1

    /**
     * True only when the sample's hour is 22, 23 or 0 to 7. It is set through setmTime, not
     * assigned by the constructor directly.
     */
    @Column(name = "IsVailts")
    private boolean IsVailt;

    public SpohOriginalDailyBean() {
    }

    /**
     * mTime must not be null: its date-and-clock string is read for the key before anything else,
     * so a null time throws NullPointerException. The key is built only here; later setters,
     * including setmTime, do not rebuild SODBFlag. Date, BeyongDate and IsVailt are filled through
     * setmTime rather than assigned directly.
     */
    public SpohOriginalDailyBean(String bluetoothAddress, boolean isBind, String account, TimeBean mTime, int heartValue, int sportValue, int oxygenValue, int apneaResult, int isHypoxia, int hypoxiaTime, int hypopnea, int cardiacLoad, int hRVariation, int stepValue, int respirationRate, int temp1) {
        SODBFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + mTime.getDateAndClockForDb();
        BluetoothAddress = bluetoothAddress;

        setmTime(mTime);
        this.isBind = isBind;
        Account = account;
        this.heartValue = heartValue;
        this.sportValue = sportValue;
        this.oxygenValue = oxygenValue;
        this.apneaResult = apneaResult;
        this.isHypoxia = isHypoxia;
        this.hypoxiaTime = hypoxiaTime;
        this.hypopnea = hypopnea;
        this.cardiacLoad = cardiacLoad;
        this.hRVariation = hRVariation;
        this.stepValue = stepValue;
        this.respirationRate = respirationRate;
        this.temp1 = temp1;
    }

    public String getSODBFlag() {
        return SODBFlag;
    }

    public void setSODBFlag(String SODBFlag) {
        this.SODBFlag = SODBFlag;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public TimeBean getmTime() {
        return mTime;
    }

    /**
     * Call this instead of assigning mTime directly, so that Date, BeyongDate and IsVailt stay in
     * step with the time. Example: a time at 23:10 stores its own day as Date, the following day
     * as BeyongDate, and IsVailt true. A time at 12:00 stores the same day in both fields and
     * IsVailt false.
     */
    public void setmTime(TimeBean mTime) {
        this.mTime = mTime;
        Date = mTime.getDateForDb();
        BeyongDate = Date;
        // getOffsetDate receives the Date string produced by getDateForDb and an offset of one
        // day.
        if (mTime.getHour() >= 22) {
            BeyongDate = DateUtil.getOffsetDate(Date, 1);
        }
        // 22:00 到 次日 8:00 之间的数据有效
        if (mTime.getHour() >= 22 || mTime.getHour() < 8) {
            setVailt(true);
        } else {
            setVailt(false);
        }
        setDate(Date);
        setBeyongDate(BeyongDate);
    }

    public String getBeyongDate() {
        return BeyongDate;
    }

    public void setBeyongDate(String beyongDate) {
        BeyongDate = beyongDate;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public int getApneaResult() {
        return apneaResult;
    }

    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    public int getIsHypoxia() {
        return isHypoxia;
    }

    public void setIsHypoxia(int isHypoxia) {
        this.isHypoxia = isHypoxia;
    }

    public boolean isVailt() {
        return IsVailt;
    }

    public void setVailt(boolean vailt) {
        IsVailt = vailt;
    }

    public int getHypoxiaTime() {
        return hypoxiaTime;
    }

    public void setHypoxiaTime(int hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public int getHypopnea() {
        return hypopnea;
    }

    public void setHypopnea(int hypopnea) {
        this.hypopnea = hypopnea;
    }

    public int getCardiacLoad() {
        return cardiacLoad;
    }

    public void setCardiacLoad(int cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public int getHRVariation() {
        return hRVariation;
    }

    public void setHRVariation(int hRVariation) {
        this.hRVariation = hRVariation;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getRespirationRate() {
        return respirationRate;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public int getTemp1() {
        return temp1;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }

    @Override
    public String toString() {
        // Lists the key, the shifted day and the readings. Date, Account, BluetoothAddress, isBind
        // and mTime are left out.
        return "SpohOriginalDailyBean{" +
                "SODBFlag='" + SODBFlag + '\'' +
                ", BeyongDate=" + BeyongDate +
                ", heartValue=" + heartValue +
                ", sportValue=" + sportValue +
                ", oxygenValue=" + oxygenValue +
                ", apneaResult=" + apneaResult +
                ", isHypoxia=" + isHypoxia +
                ", IsVailt=" + IsVailt +
                ", hypoxiaTime=" + hypoxiaTime +
                ", hypopnea=" + hypopnea +
                ", cardiacLoad=" + cardiacLoad +
                ", hRVariation=" + hRVariation +
                ", stepValue=" + stepValue +
                ", respirationRate=" + respirationRate +
                ", temp1=" + temp1 +
                '}';
    }
}
