/*
 * Persists one half-hour summary per account, bind state, watch address and time. Each summary
 * holds heart rate, steps and activity amount, and with the longer constructor also calories,
 * distance and protocol type. Both constructors derive the unique HHRFlag from account, bind
 * state, address and the TimeBean's getDateAndClockForDb value, and take the Date column from
 * getDateForDb, so a non-null TimeBean is required. The key column uses REPLACE, so saving a
 * summary for a slot that already exists overwrites it. compareTo sorts by clock only, latest
 * first.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 半小时统计记录
 */
@Table(name = "HalfHourRates")
public class HalfHourRate extends Model implements Comparable {
    /**
     * For example, "acct", bound, "mac" and a time whose database form is T give
     * "acct-true-mac-T".
     */
    @Column(name = "HHRFlags", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String HHRFlag;// 账号 + 是否绑定 + 设备MAC + 时间
    /**
     * Private, unlike the other columns, and reached through isBind and setBind.
     */
    @Column(name = "isBinds")
    private boolean isBind;
    @Column(name = "Accounts")
    public String Account;// 账号
    @Column(name = "Dates")
    public String Date;// 日期
    @Column(name = "Times")
    public TimeBean Time;// 时间
    @Column(name = "Rates")
    public int Rate;// 心率
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;// 手表MAC地址
    @Column(name = "StepValues")
    public int StepValue;// 步数
    @Column(name = "SportValues")
    public int SportValue;// 运动量
    @Column(name = "calValues")
    public double calValue;// 卡路里
    @Column(name = "disValues")
    public double disValue;// 距离
    @Column(name = "protocolTypes")
    public int protocolType;// 协议版本

    public HalfHourRate() {
    }

    /**
     * Short form, in which calValue, disValue and protocolType keep their defaults of 0.0, 0.0 and
     * 0.
     */
    public HalfHourRate(String account, TimeBean time, int rate, int stepVaules, int SportValues, String BluetoothAddress, boolean isBind) {
        this.Account = account;
        this.Time = time;
        this.HHRFlag = account + "-" + isBind + "-" + BluetoothAddress + "-" + time.getDateAndClockForDb();
        this.isBind = isBind;
        this.Date = time.getDateForDb();
        this.Rate = rate;
        this.BluetoothAddress = BluetoothAddress;
        this.StepValue = stepVaules;
        this.SportValue = SportValues;
    }

    /**
     * Full form. It builds the key exactly as the short form does, so both forms for the same slot
     * map to one row and the later save wins.
     */
    public HalfHourRate(String account, TimeBean time, int rate, int stepVaules, int SportValues, double calValue, double disValue, int protocolType, String BluetoothAddress, boolean isBind) {
        this.Account = account;
        this.Time = time;
        this.HHRFlag = account + "-" + isBind + "-" + BluetoothAddress + "-" + time.getDateAndClockForDb();
        this.isBind = isBind;
        this.Date = time.getDateForDb();
        this.Rate = rate;
        this.BluetoothAddress = BluetoothAddress;
        this.StepValue = stepVaules;
        this.SportValue = SportValues;
        this.calValue = calValue;
        this.disValue = disValue;
        this.protocolType = protocolType;
    }

    public int getStepValue() {
        return StepValue;
    }

    public void setStepValue(int stepValue) {
        StepValue = stepValue;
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

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public TimeBean getTime() {
        return Time;
    }

    public void setTime(TimeBean time) {
        Time = time;
    }

    public String getHHRFlag() {
        return HHRFlag;
    }

    public void setHHRFlag(String HHRFlag) {
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public int getSportValue() {
        return SportValue;
    }

    public void setSportValue(int sportValue) {
        SportValue = sportValue;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    @Override
    public String toString() {
        // Leaves out account, date, address and bind; only account, bind and address appear here
        // through the key.
        return "HalfHourRate{" +
                "HHRFlag='" + HHRFlag + '\'' +
                ", Time=" + Time +
                ", Rate=" + Rate +
                ", SportValue=" + SportValue +
                ", StepValue=" + StepValue +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                ", protocolType=" + protocolType +
                '}';
    }

    // 按时间倒序排列
    @Override
    public int compareTo(Object another) {
        // Compares only the clock, not the date, so summaries from different days with the same
        // clock compare as equal. Negating the result puts later clocks first: a clock later than
        // the argument's yields a negative value. Throws ClassCastException for an argument of
        // another type.
        HalfHourRate halfRate = (HalfHourRate) another;
        int state = 0;
        if (Time.getColck() != halfRate.getTime().getColck()) {
            state = Time.getColck().compareTo(halfRate.getTime().getColck());
        }
        return -state;
    }
}
