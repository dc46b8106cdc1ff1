/*
 * Holds one timed daily reading from a paired device as an ActiveAndroid row in table
 * OriginalDaily: heart rate, activity amount, steps, high and low pressure values, a wear state
 * and two extra parameters. Both constructors build a unique key from account, bind flag,
 * Bluetooth address and the TimeBean's date-and-clock text, and copy the TimeBean's date text into
 * Date so rows can be fetched per day. Because the key column ignores conflicts, saving a second
 * reading with the same key leaves the first stored row unchanged. getCalDouble and
 * getDistanceDouble turn the stored integer calorie and distance values into decimals.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.selnomex.jetsportpro1.util.BaseUtil;

/**
 * 原始日常数据
 */
@Table(name = "OriginalDaily")
public class OriginalDailyBean extends Model{
    /**
     * Unique key with IGNORE on conflict: SQLite drops a later insert whose key already exists, so
     * the first saved reading for a given account, bind state, address and minute is the one kept.
     */
    @Column(name = "ODBFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    private String ODBFlag;
    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;
    /**
     * Copied from mTime.getDateForDb() at construction, giving a per-day value that queries can
     * match without parsing mTime.
     */
    @Column(name = "Dates")
    private String Date;
    @Column(name = "Accounts")
    private String Account;
    @Column(name = "positions")
    private int position;
    @Column(name = "mTimes")
    private TimeBean mTime;
    @Column(name = "rateValues")
    private int rateValue;//心率
    @Column(name = "sportValues")
    private int sportValue;//运动量
    @Column(name = "stepValues")
    private int stepValue;//步数
    @Column(name = "highValues")
    private int highValue;//高压值
    @Column(name = "lowValues")
    private int lowValue;//低压值
    @Column(name = "wears")
    private int wear;//wear 是否穿带
    @Column(name = "tempOnes")
    private int tempOne;
    @Column(name = "tempTwos")
    private int tempTwo;
    @Column(name = "isBinds")
    private boolean isBind;

    /**
     * disValue, calValue and protocolType are set only by the longer constructor; with the shorter
     * one or the no-arg one they stay 0 until a setter is called.
     */
    @Column(name = "disValues")
    public int disValue;
    @Column(name = "calValues")
    public int calValue;
    @Column(name = "protocolTypes")
    public int protocolType;

    /**
     * ActiveAndroid needs a no-argument constructor to create instances when it loads rows from
     * the table; fields are then filled from the columns.
     */
    public OriginalDailyBean() {

    }

    /**
     * mTime must not be null, because it is read for both the key and Date before anything is
     * stored.
     */
    public OriginalDailyBean(String bluetoothAddress, String account, int position, TimeBean mTime, int rateValue, int sportValue, int stepValue, int highValue, int lowValue, int wear, int tempOne, int tempTwo, boolean isBind) {
        // Parts are joined with "-" in a fixed order. For example, account "u1", isBind true and
        // address "X" give "u1-true-X-" followed by the date-and-clock text. Changing this format
        // changes which rows count as duplicates.
        this.ODBFlag = account+"-"+isBind+"-"+bluetoothAddress+"-"+mTime.getDateAndClockForDb();
        this.BluetoothAddress = bluetoothAddress;
        this.Date = mTime.getDateForDb();
        this.Account = account;
        this.position = position;
        this.mTime = mTime;
        this.rateValue = rateValue;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.highValue = highValue;
        this.lowValue = lowValue;
        this.wear = wear;
        this.tempOne = tempOne;
        this.tempTwo = tempTwo;
        this.isBind = isBind;
    }

    /**
     * Same steps as the shorter constructor, plus distance, calories and protocol type.
     */
    public OriginalDailyBean(String bluetoothAddress, String account, int position, TimeBean mTime, int rateValue, int sportValue, int stepValue, int highValue, int lowValue, int wear, int tempOne, int tempTwo, boolean isBind, int dis,int cal,int protocolType) {
        this.ODBFlag = account+"-"+isBind+"-"+bluetoothAddress+"-"+mTime.getDateAndClockForDb();
        this.BluetoothAddress = bluetoothAddress;
        this.Date = mTime.getDateForDb();
        this.Account = account;
        this.position = position;
        this.mTime = mTime;
        this.rateValue = rateValue;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.highValue = highValue;
        this.lowValue = lowValue;
        this.wear = wear;
        this.tempOne = tempOne;
        this.tempTwo = tempTwo;
        this.isBind = isBind;
        this.disValue = dis;
        this.calValue = cal;
        this.protocolType = protocolType;
    }

    public int getTempOne() {
        return tempOne;
    }

    public void setTempOne(int tempOne) {
        this.tempOne = tempOne;
    }

    public int getTempTwo() {
        return tempTwo;
    }

    public void setTempTwo(int tempTwo) {
        this.tempTwo = tempTwo;
    }

    public int getWear() {
        return wear;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getODBFlag() {
        return ODBFlag;
    }

    /**
     * Replaces the key only; it is not rebuilt from the other fields, and setters such as
     * setAccount or setmTime leave the key unchanged.
     */
    public void setODBFlag(String ODBFlag) {
        this.ODBFlag = ODBFlag;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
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

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TimeBean getmTime() {
        return mTime;
    }

    public void setmTime(TimeBean mTime) {
        this.mTime = mTime;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    /**
     * Reads the same isBind field as isBind(); setBinds likewise writes the same field as setBind.
     */
    public boolean isBinds() {
        return isBind;
    }

    public void setBinds(boolean bind) {
        isBind = bind;
    }

    public int getCalValue() {
        return calValue;
    }

    public void setCalValue(int calValue) {
        this.calValue = calValue;
    }

    public int getDisValue() {
        return disValue;
    }

    public void setDisValue(int disValue) {
        this.disValue = disValue;
    }
    /**
     * The division by 10.0 is done in double arithmetic, so nothing is truncated. For example,
     * calValue 1234 becomes 123.4, which is passed to BaseUtil.getPositionDouble with 1 as the
     * second argument.
     */
    public double getCalDouble(){
        return BaseUtil.getPositionDouble(calValue/10.0,1);
    }
    /**
     * For example, disValue 2500 becomes 2.5 before BaseUtil.getPositionDouble is called with 3 as
     * the second argument.
     */
    public double getDistanceDouble(){
        return BaseUtil.getPositionDouble(disValue/1000.0,3);
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Builds multi-line log text with Chinese labels for the key, date, position and the reading
     * values; address, account, mTime, bind state, distance, calories and protocol type are not
     * included.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ODBFlag='");
        sb.append(ODBFlag);
        sb.append('\'').append(", \n" +
                "日期=").append(Date)
        .append(", 包名=").append(position)
                .append(", \n" +
                        "心率=").append(rateValue)
                .append(", 运动量=").append(sportValue)
                .append(", 计步=").append(stepValue)
                .append(", 高压=").append(highValue)
                .append(", 低压=").append(lowValue)
                .append(", 配带=").append(wear)
                .append(", 参数1=").append(tempOne)
                .append(", 参数2=").append(tempTwo)
                .append('}');
        return sb.toString();
    }
}
