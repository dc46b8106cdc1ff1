/*
 * Stores one timed blood-oxygen reading, with respiration rate and apnea result, as an
 * ActiveAndroid row in table SpohHistoryBeans. The key combines account, bind flag, address and
 * the date-and-clock text of mTime, and IGNORE on conflict keeps the first row saved under a key.
 * Unlike the other beans, Date is taken from the caller rather than derived from mTime, so the
 * caller decides which day the reading is filed under.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 保存血氧数据
 */
@Table(name = "SpohHistoryBeans")
public class SpohHistoryBean extends Model {
    /**
     * Unique key with IGNORE on conflict: inserting a reading with an existing key leaves the
     * stored row as it is.
     */
    @Column(name = "SOHFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    private String SOHFlag;//账户-isBind-蓝牙地址-日期时间
    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;
    @Column(name = "Dates")
    private String Date;
    @Column(name = "isBinds")
    private boolean isBind;
    @Column(name = "Accounts")
    private String Account;
    @Column(name = "mTimes")
    private TimeBean mTime;
    @Column(name = "oxygenValues")
    private int oxygenValue;
    @Column(name = "respirationRates")
    private int respirationRate;//呼吸率
    @Column(name = "apneaResults")
    private int apneaResult;//呼吸暂停结果

    public SpohHistoryBean() {

    }

    /**
     * mTime must not be null, because its date-and-clock text builds the key. date is stored
     * unchanged and is not checked against mTime, so Date and the key's date part can differ.
     */
    public SpohHistoryBean(String bluetoothAddress, boolean isBind, String account, TimeBean mTime, String date, int oxygenValue, int respirationRate, int apneaResult) {
        this.SOHFlag = account+"-"+isBind+"-"+bluetoothAddress+"-"+mTime.getDateAndClockForDb();
        this.BluetoothAddress = bluetoothAddress;
        this.Date = date;
        this.isBind = isBind;
        this.Account = account;
        this.mTime = mTime;
        this.oxygenValue = oxygenValue;
        this.respirationRate = respirationRate;
        this.apneaResult = apneaResult;
    }

    public int getRespirationRate() {
        return respirationRate;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public int getApneaResult() {
        return apneaResult;
    }

    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    public String getSOHFlag() {
        return SOHFlag;
    }

    /**
     * Replaces only the key; the fields it was built from are left as they are.
     */
    public void setSOHFlag(String SODBFlag) {
        this.SOHFlag = SODBFlag;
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

    public void setmTime(TimeBean mTime) {
        this.mTime = mTime;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    /**
     * Short text with only the key and the oxygen value; the other fields are not printed.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SpohHistoryBean{");
        sb.append("SOHFlag='").append(SOHFlag).append('\'');
        sb.append(", oxygenValue=").append(oxygenValue);
        sb.append('}');
        return sb.toString();
    }
}
