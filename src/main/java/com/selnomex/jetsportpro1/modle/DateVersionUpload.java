/*
 * Persists the upload progress for one account on one date: how far heart-rate and blood-oxygen
 * data have been uploaded, and the data version noted before the upload began. Every keyed
 * constructor sets the unique flag to account plus date. The watch address is therefore stored but
 * is not part of the key, and a later save for the same account and date replaces the row whatever
 * its address. Fields are public and are also exposed through setters.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 记录某个设备下，某一天的上传历史（只保存一条记录，发现该bean存在就更新，不存在就新建）
 */
@Table(name = "DateVersionUploads")
public class DateVersionUpload extends Model {
    /**
     * REPLACE means a save with an existing flag removes the old row and inserts this one; for
     * example, account "acct" and date "day" always map to "acct-day".
     */
    @Column(name = "DVUFLAGS", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE) // 建立主键 账号 + 日期
    public String DataVersionUploadFlag;
    @Column(name = "Dates")
    public String Date;// 时间
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;// 手表MAC地址
    @Column(name = "Accounts")
    public String Account;// 账号
    @Column(name = "PositionTime")
    public int PositionTime;// 心率值的位置
    @Column(name = "dateversions")
    public int dateVersion;// 记录某天开始上传数据之前的数据版本号
    @Column(name = "PositionTimeSpo2hs")
    public int PositionTimeSpo2h;// Spo2h的位置

    /**
     * ActiveAndroid needs this constructor to build instances when loading rows; the flag stays
     * null.
     */
    public DateVersionUpload() {
    }

    /**
     * The constructors differ only in how many progress values they set; any field not passed
     * stays 0.
     */
    public DateVersionUpload(String Date, String BluetoothAddress, String Account, int PositionTime) {
        this.DataVersionUploadFlag = Account + "-" + Date;
        this.Date = Date;
        this.BluetoothAddress = BluetoothAddress;
        this.Account = Account;
        this.PositionTime = PositionTime;
    }

    public DateVersionUpload(String Date, String BluetoothAddress, String Account, int PositionTime, int dateVersion) {
        this.DataVersionUploadFlag = Account + "-" + Date;
        this.Date = Date;
        this.BluetoothAddress = BluetoothAddress;
        this.Account = Account;
        this.PositionTime = PositionTime;
        this.dateVersion = dateVersion;
    }

    public DateVersionUpload(String Date, String BluetoothAddress, String Account, int PositionTime, int dateVersion, int PositionTimeSpo2h) {
        this.DataVersionUploadFlag = Account + "-" + Date;
        this.Date = Date;
        this.BluetoothAddress = BluetoothAddress;
        this.Account = Account;
        this.PositionTime = PositionTime;
        this.dateVersion = dateVersion;
        this.PositionTimeSpo2h = PositionTimeSpo2h;
    }

    public int getPositionTimeSpo2h() {
        return PositionTimeSpo2h;
    }

    public void setPositionTimeSpo2h(int positionTimeSpo2h) {
        PositionTimeSpo2h = positionTimeSpo2h;
    }

    public String getDataVersionUploadFlag() {
        return DataVersionUploadFlag;
    }

    public void setDataVersionUploadFlag(String dataVersionUploadFlag) {
        DataVersionUploadFlag = dataVersionUploadFlag;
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

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public int getPositionTime() {
        return PositionTime;
    }

    public void setPositionTime(int positionTime) {
        PositionTime = positionTime;
    }

    /**
     * Each position prints as value / 60 and value % 60 with no zero padding, so 605 prints as
     * 10:5.
     */
    public String toLogString() {
        return "DateVersionUpload{" +
                "DataVersionUploadFlag='" + DataVersionUploadFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", PositionTime=" + PositionTime / 60 + ":" + PositionTime % 60 +
                ", PositionTimeSpo2hs=" + PositionTimeSpo2h / 60 + ":" + PositionTimeSpo2h % 60 +
                '}';
    }

    @Override
    public String toString() {
        // Leaves out dateVersion and PositionTimeSpo2h.
        return "DateVersionUpload{" +
                "DataVersionUploadFlag='" + DataVersionUploadFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", Account='" + Account + '\'' +
                ", PositionTime=" + PositionTime +
                '}';
    }
}
