/*
 * Stores one timed sport reading, a spvalue with its level, as an ActiveAndroid row in table
 * SPBeans. The constructor keys the row by account, bind flag, address, the date-clock-second text
 * and the value itself. Because the key column replaces on conflict, saving a reading whose key
 * already exists overwrites the stored row instead of adding a second one. compareTo sorts
 * readings newest first by date, then time, then value.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 原始运动数据 数据库
 */
@Table(name = "SPBeans")
public class SPBean extends Model implements Comparable{
    /**
     * Because spvalue is part of the key, two readings in the same second with different values
     * both stay, while a repeat of the same value replaces the earlier row.
     */
    @Column(name = "SpFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String SpFlag;//账户-isBind-蓝牙地址-日期时间秒-spvalue
    @Column(name = "Dates")
    public String Date;
    @Column(name = "Accounts")
    public String Account;
    @Column(name = "Times")
    public TimeBean Time;
    @Column(name = "Spvalues")
    public int spvalue;
    @Column(name = "Levels")
    public int level;
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    @Column(name = "isBinds")
    public boolean isBind;

    public SPBean() {

    }

    /**
     * time must not be null; its date-clock-second text goes into the key and its date text into
     * Date.
     */
    public SPBean(String account, TimeBean time, int spvalue, int level, String bluetoothAddress, boolean isBind) {
        this.SpFlag = account+"-"+isBind+"-"+bluetoothAddress+"-"+time.getDateAndClockAndSecondForDb()+"-"+spvalue;
        this.Date = time.getDateForDb();
        this.Account = account;
        this.Time = time;
        this.spvalue = spvalue;
        this.level = level;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
    }

    public String getSpFlag() {
        return SpFlag;
    }

    public void setSpFlag(String spFlag) {
        SpFlag = spFlag;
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

    public TimeBean getTime() {
        return Time;
    }

    public void setTime(TimeBean time) {
        Time = time;
    }

    public int getSpvalue() {
        return spvalue;
    }

    public void setSpvalue(int spvalue) {
        this.spvalue = spvalue;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    /**
     * Compares the date text first, then the clock-and-second text, and uses spvalue only when
     * both match, with String.compareTo for the text parts. The result is negated, so the order is
     * descending. For example, with the same date and time, spvalue 5 against 3 gives state 1 and
     * returns -1, so 5 sorts first. A non-SPBean argument throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object another) {
        SPBean spBean = (SPBean) another;
        int state;
        if (Time.getDateForDb().equals(spBean.getTime().getDateForDb())) {
            if (Time.getColckAndSecond().equals(spBean.getTime().getColckAndSecond())) {
                if (spvalue>spBean.getSpvalue()){
                    state = 1;
                }else if (spvalue<spBean.getSpvalue()){
                    state = -1;
                }else {
                    state = 0;
                }
            }else {
                state = Time.getColckAndSecond().compareTo(spBean.getTime().getColckAndSecond());
            }
        }else {
            state = Time.getDateForDb().compareTo(spBean.getTime().getDateForDb());
        }

        return -state;
    }

}
