/*
 * Stores one blood-pressure reading as an ActiveAndroid row in the bloodprussure table. The row is
 * keyed by a composite string, so saving a reading whose key already exists replaces the stored
 * row instead of adding one. The full constructor derives both the key and the date column from
 * the given TimeBean. Afterwards the setters change single fields without touching the key.
 * compareTo sorts readings so the latest clock value comes first.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "bloodprussure")
public class BPBean extends Model implements Comparable {
    /**
     * key=account-isBind-bluetoothAddress-dateAndClock-highValue/lowValue
     */
    @Column(name = "bpFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String BpFlag;
    /*血压日期*/
    @Column(name = "Dates")
    public String Date;
    /*血压账号*/
    @Column(name = "Accounts")
    public String Account;
    /*血压时间*/
    @Column(name = "Times")
    public TimeBean Time;
    /*高压值*/
    @Column(name = "highvalus")
    public int HighValue;
    /*低压值*/
    @Column(name = "lowvalus")
    public int LowValue;
    /*是否手动测量*/
    @Column(name = "isManuals")
    public boolean isManual;
    /*血压设备地址*/
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    /*是否绑定*/
    @Column(name = "isBinds")
    public boolean isBind;

    /**
     * ActiveAndroid builds rows loaded from the database through this no-argument constructor.
     * Rows made this way have a null key until setSBFlag is called.
     */
    public BPBean() {
    }

    public BPBean(String account, TimeBean time, int highValue, int lowValue, boolean isManual, String bluetoothAddress, boolean isBind) {
        // With values 120 and 80, the key ends in "120/80". Two readings with the same account,
        // bind state, address, clock and values therefore collapse into one row.
        BpFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + time.getDateAndClockForDb() + "-" + highValue + "/" + lowValue;
        this.Account = account;
        this.isBind = isBind;
        this.Time = time;
        this.HighValue = highValue;
        this.LowValue = lowValue;
        this.isManual = isManual;
        this.BluetoothAddress = bluetoothAddress;
        // The date column is taken from the same TimeBean as the key, so time must not be null. A
        // null value fails on the key line above.
        this.Date = time.getDateForDb();

    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    /**
     * The getter and setter work on BpFlag directly. setSBFlag stores whatever string it is given
     * and does not rebuild the key from the other fields.
     */
    public String getSBFlag() {
        return BpFlag;
    }

    public void setSBFlag(String sBFlag) {
        BpFlag = sBFlag;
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


    public int getHighValue() {
        return HighValue;
    }

    public void setHighValue(int highValue) {
        HighValue = highValue;
    }

    public int getLowValue() {
        return LowValue;
    }

    public void setLowValue(int lowValue) {
        LowValue = lowValue;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getDate() {
        return Date;
    }


    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    /**
     * Prints only the key, which already holds account, bind state, address, clock and both
     * values.
     */
    public String toLogString() {
        return "BPBean{" +
                "SBFlag='" + BpFlag + '\'' +
                '}';
    }

    @Override
    public String toString() {
        return "BPBean{" +
                "SBFlag='" + BpFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", Time=" + Time +
                ", HighValue=" + HighValue +
                ", LowValue=" + LowValue +
                ", isManual=" + isManual +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                '}';
    }

    @Override
    public int compareTo(Object another) {
        // The argument must be a BPBean. Any other type throws ClassCastException.
        BPBean halfRate = (BPBean) another;
        int state = 0;
        // The clock values are compared only when the two references differ. When both point to
        // the same object, state stays 0 and the readings count as equal.
        if (Time.getColck() != halfRate.getTime().getColck()) {
            state = Time.getColck().compareTo(halfRate.getTime().getColck());
        }

        // The natural ordering of the clock values is negated, so the larger clock value sorts
        // first.
        return -state;
    }
}
