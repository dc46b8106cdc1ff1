/*
 * Persists one drinking record per account, bind state, watch address and start time. Each record
 * holds TimeBean values for the start and sober-up times, a level, an allergy flag and the date it
 * belongs to. The full constructor derives the unique DrinkBFlag from account, bind state, address
 * and the start time's getDateAndClockForDb value. The flag column uses IGNORE rather than the
 * REPLACE rule of the date-version tables, so saving a record whose flag already exists keeps the
 * stored row and drops the new insert. toLogString prints the drink details with Chinese labels.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 饮酒信息
 */
@Table(name = "DrinkBeans")
public class DrinkBean extends Model {
    /**
     * For example, account "acct", bound, address "mac" and a start time whose database form is T
     * give "acct-true-mac-T". Two drinks starting at the same T collide, and IGNORE discards the
     * later one.
     */
    @Column(name = "DrinkBFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    private String DrinkBFlag;// 建立主键 账号 + 是否绑定 + 设备MAC + 饮酒时间
    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;// 手表MAC地址
    @Column(name = "Dates")
    private String Date;// 时间
    @Column(name = "isBinds")
    private boolean isBind;// 手表是否绑定当前手机
    @Column(name = "Accounts")
    private String Account;// 账号
    @Column(name = "drinkStartTimes")
    private TimeBean drinkStartTime;// 饮酒时间
    @Column(name = "drinkWakeupTimes")
    private TimeBean drinkWakeupTime;// 醒酒时间
    @Column(name = "drinkLevels")
    private int drinkLevel;// 饮酒的程度
    @Column(name = "isDrinkAllergys")
    private boolean isDrinkAllergy;// 是否过敏

    /**
     * ActiveAndroid uses this when rebuilding rows; the flag stays null.
     */
    public DrinkBean() {
    }

    public DrinkBean(String bluetoothAddress, String date, boolean isBind, String account, TimeBean drinkStartTime, TimeBean drinkWakeupTime, int drinkLevel, boolean isDrinkAllergy) {
        // drinkStartTime must not be null, because its getDateAndClockForDb is called here to
        // build the key; the date argument is stored as given and is not derived from the start
        // time.
        this.DrinkBFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + drinkStartTime.getDateAndClockForDb();
        this.BluetoothAddress = bluetoothAddress;
        this.Date = date;
        this.isBind = isBind;
        this.Account = account;
        this.drinkStartTime = drinkStartTime;
        this.drinkWakeupTime = drinkWakeupTime;
        this.drinkLevel = drinkLevel;
        this.isDrinkAllergy = isDrinkAllergy;
    }

    public String getDrinkBFlag() {
        return DrinkBFlag;
    }

    /**
     * Sets the key directly; setDrinkStartTime and the other setters never recompute it.
     */
    public void setDrinkBFlag(String drinkBFlag) {
        DrinkBFlag = drinkBFlag;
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

    public TimeBean getDrinkStartTime() {
        return drinkStartTime;
    }

    public void setDrinkStartTime(TimeBean drinkStartTime) {
        this.drinkStartTime = drinkStartTime;
    }

    public TimeBean getDrinkWakeupTime() {
        return drinkWakeupTime;
    }

    public void setDrinkWakeupTime(TimeBean drinkWakeupTime) {
        this.drinkWakeupTime = drinkWakeupTime;
    }

    public int getDrinkLevel() {
        return drinkLevel;
    }

    public void setDrinkLevel(int drinkLevel) {
        this.drinkLevel = drinkLevel;
    }

    public boolean getIsDrinkAllergy() {
        return isDrinkAllergy;
    }

    public void setIsDrinkAllergy(boolean drinkAllergy) {
        isDrinkAllergy = drinkAllergy;
    }

    /**
     * Log form with only the key and the drink details; TimeBean values print through their own
     * toString.
     */
    public String toLogString() {
        return "DrinkBean{" +
                "DrinkBFlag='" + DrinkBFlag + '\'' +
                ", 饮酒时间=" + drinkStartTime +
                ", 醒酒时间=" + drinkWakeupTime +
                ", 饮酒程度=" + drinkLevel +
                ", 饮酒过敏=" + isDrinkAllergy +
                '}';
    }

    @Override
    public String toString() {
        return "DrinkBean{" +
                "DrinkBFlag='" + DrinkBFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", Date='" + Date + '\'' +
                ", isBind=" + isBind +
                ", Account='" + Account + '\'' +
                ", drinkStartTime=" + drinkStartTime +
                ", drinkWakeupTime=" + drinkWakeupTime +
                ", drinkLevel=" + drinkLevel +
                ", isDrinkAllergy=" + isDrinkAllergy +
                '}';
    }
}
