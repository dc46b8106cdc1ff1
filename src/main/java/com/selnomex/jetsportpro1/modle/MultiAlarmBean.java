/*
 * Persists one alarm per device address and alarm id as an ActiveAndroid row in MultiAlarms. Each
 * row holds the hour and minute, a repeatStatus string, an unRepeatDate string, a scene number and
 * an on flag. The full constructor derives MAFlag from the address and id; that column is unique
 * with REPLACE, so saving a second alarm with the same pair overwrites the first.
 * getRepeatIntStatus turns the repeat string into an int bit mask for callers that need a number.
 */
package com.selnomex.jetsportpro1.modle;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "MultiAlarms")
public class MultiAlarmBean extends Model{
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    @Column(name = "alarmIds")
    public int alarmId;
    @Column(name = "alarmHours")
    public int alarmHour;

    @Column(name = "alarmMinutes")
    public int alarmMinute;
    @Column(name = "repeatStatuss")
    public String repeatStatus;
    @Column(name = "unRepeatDates")
    public String unRepeatDate;
    @Column(name = "MAFlags",onUniqueConflict = Column.ConflictAction.REPLACE,unique = true)
    public String MAFlag;
    @Column(name = "scenes")
    public int scene;
    @Column(name = "isOpens")
    public boolean isOpen;

    /**
     * Left empty for ActiveAndroid, which builds instances through a no-argument constructor when
     * loading rows. MAFlag stays null here until it is set.
     */
    public MultiAlarmBean() {
    }

    public MultiAlarmBean(String bluetoothAddress, int alarmId, int alarmHour, int alarmMinute, String repeatStatus, int scene,
                          String unRepeatDate,boolean isOpen) {
        // For example, address "dev" and id 3 give MAFlag "dev-3". The setters for the address and
        // the id do not rebuild this key, so after changing either one, setMAFlag must be called
        // to keep the row key in step.
        MAFlag =bluetoothAddress+"-"+alarmId;
        this.BluetoothAddress = bluetoothAddress;
        this.alarmId = alarmId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.scene =scene;
        this.unRepeatDate = unRepeatDate;
        this.isOpen=isOpen;
    }


    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    /**
     * Parses repeatStatus as base-2 text, so "0000011" gives 3 and "1111111" gives 127. Null or
     * empty text returns -1. So does any text that is not binary, because the
     * NumberFormatException thrown inside is caught by the outer Throwable handler and value keeps
     * its -1.
     */
    public int getRepeatIntStatus() {
        int value=-1;
        if(!TextUtils.isEmpty(repeatStatus)){
            try {
                try {
                    value= Integer.valueOf(repeatStatus,2);//二进制
                }catch (Exception e){
                    throw new NumberFormatException("闹钟的repeat转化不了整型="+repeatStatus);
                }
            }catch (Throwable e){
            }
        }
        return value;
    }

    public String getMAFlag() {
        return MAFlag;
    }

    public void setMAFlag(String MAFlag) {
        this.MAFlag = MAFlag;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        return "MultiAlarmBean{" +
                "MAFlag='" + MAFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", repeatStatus='" + repeatStatus + '\'' +
                ", unRepeatDate='" + unRepeatDate + '\'' +
                ", scene=" + scene +
                ", isOpen=" + isOpen +
                '}';
    }
}
