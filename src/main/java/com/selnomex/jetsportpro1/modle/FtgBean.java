/*
 * Persists one record per account, bind state, watch address, second-level time and level, holding
 * a TimeBean and an int level. The constructor derives both the unique FtgFlag and the Date column
 * from the TimeBean. compareTo orders records in descending order of date, then clock-and-second,
 * for sorting.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FtgBeans")
public class FtgBean extends Model implements Comparable {
    /**
     * Because level is part of the key, two records at the same time with different levels stay as
     * separate rows, while an exact repeat replaces the stored row.
     */
    @Column(name = "FtgFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String FtgFlag;// 建立主键 账号 + 是否绑定 + 设备MAC + 时间 + level
    @Column(name = "Dates")
    public String Date;// 日期
    @Column(name = "Accounts")
    public String Account;// 账号
    @Column(name = "Times")
    public TimeBean Time;
    @Column(name = "Levels")
    public int level;
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;// 手表MAC地址
    @Column(name = "isBinds")
    public boolean isBind;// 手表是否绑定当前手机

    public FtgBean() {
    }

    public FtgBean(String account, TimeBean time, int level, String bluetoothAddress, boolean isBind) {
        // time must not be null. For example, account "acct", bound, "mac", time form T and level
        // 2 give "acct-true-mac-T-2".
        FtgFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + time.getDateAndClockAndSecondForDb() + "-" + level;
        Date = time.getDateForDb();
        Account = account;
        Time = time;
        this.level = level;
        BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
    }

    public String getFtgFlag() {
        return FtgFlag;
    }

    public void setFtgFlag(String ftgFlag) {
        FtgFlag = ftgFlag;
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

    // 按日期、时间倒序排列
    @Override
    public int compareTo(Object another) {
        // Compares the date strings first, and the clock-and-second strings only when the dates
        // match, both with String.compareTo. Negating the result gives descending order: if this
        // date string sorts before the other's, the method returns a positive value and this
        // record goes later. Throws ClassCastException for a non-FtgBean argument and
        // NullPointerException if either Time is null.
        FtgBean spBean = (FtgBean) another;
        int state = 0;
        if (Time.getDateForDb().equals(spBean.getTime().getDateForDb())) {
            if (!Time.getColckAndSecond().equals(spBean.getTime().getColckAndSecond())) {
                state = Time.getColckAndSecond().compareTo(spBean.getTime().getColckAndSecond());
            }
        } else {
            state = Time.getDateForDb().compareTo(spBean.getTime().getDateForDb());
        }
        return -state;
    }
}
