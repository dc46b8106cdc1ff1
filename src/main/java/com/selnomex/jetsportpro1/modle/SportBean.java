/*
 * Stores one day's step total, calories and distance for one account, bind state and device as a
 * row of the ActiveAndroid Sport table. Both constructors build SBFlag from the account, bind
 * state, Bluetooth address and the day string of the TimeBean, so the key has day resolution. The
 * key column replaces on conflict: saving a newer bean for the same day overwrites the earlier
 * row, and the table keeps one row per key.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 记录运动每日的数据条目。
 * 将运动实体序列化，存储到数据库。
 */


@Table(name = "Sport")
public class SportBean extends Model {
    //每日运动的标识 key 用于AR对比
    @Column(name = "SBFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String SBFlag;//只用于id 即每日运动的标识.
    @Column(name = "Accounts")
    public String Account;           //账户

    @Column(name = "isBinds")
    public boolean isBind;           //是否为绑定设备的数据


    @Column(name = "Dates")
    public String Date;         //日期
    /**
     * calValue and disValue are set only by the seven-argument constructor or by their setters.
     */
    @Column(name = "calValues")
    public double calValue;         //卡路里
    @Column(name = "disValues")
    public double disValue;         //里程
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;  //设备地址
    @Column(name = "StepCounts")
    public int StepCount;        //步数

    public SportBean() {
    }

    /**
     * Step-only form: calValue and disValue stay at 0.0. Time must not be null, because it is read
     * for both the key and Date.
     */
    public SportBean(String account, TimeBean Time, int StepCount, String bluetoothAddress, boolean isBind) {
        //唯一性确定
        this.SBFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + Time.getDateForDb();


        this.Account = account;
        this.isBind = isBind;
        this.StepCount = StepCount;
        BluetoothAddress = bluetoothAddress;
        Date = Time.getDateForDb();
    }

    //构造方法
    public SportBean(String account, TimeBean Time, int StepCount, double calValue, double disValue, String bluetoothAddress, boolean isBind) {
        //唯一性确定
        this.SBFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + Time.getDateForDb();


        this.Account = account;
        this.isBind = isBind;
        this.StepCount = StepCount;
        BluetoothAddress = bluetoothAddress;
        Date = Time.getDateForDb();
        this.calValue = calValue;
        this.disValue = disValue;
    }


    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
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

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getSBFlag() {
        return SBFlag;
    }

    /**
     * Replacing the key changes which stored row a later save replaces. setDate, setAccount,
     * setBind and setBluetoothAddress do not update it.
     */
    public void setSBFlag(String SBFlag) {
        this.SBFlag = SBFlag;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setStepCount(int stepCount) {
        StepCount = stepCount;
    }

    public int getStepCount() {
        return StepCount;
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
     * Multi-line log text with the day, device, account and step count. Calories and distance
     * appear only in toString.
     */
    public String toLogString() {
        return "SportBean [SBFlag=" + SBFlag + ", \n日期=" + Date + ", mac="
                + BluetoothAddress + ", 帐户=" + Account + ", 计步="
                + StepCount + "]";
    }

    @Override
    public String toString() {
        return "SportBean{" +
                "SBFlag='" + SBFlag + '\'' +
                ", StepCount=" + StepCount +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                '}';
    }
}
