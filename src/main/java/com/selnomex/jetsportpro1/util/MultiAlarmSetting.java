/*
 * Holds one alarm of one Bluetooth device as a mutable record with public fields and matching
 * accessors; MultiAlarmSp converts it to and from one JSON object per alarm. An alarm is
 * identified by MAFlag, the address joined to alarmId with a dash, and the repeat days stay a
 * binary string until getRepeatIntStatus parses them.
 */
package com.selnomex.jetsportpro1.util;

import android.text.TextUtils;

public class MultiAlarmSetting {

    // "84-1" 蓝牙mac（：换成-）加序号1 唯一标注一个闹钟
    public String MAFlag;
    public String BluetoothAddress;
    public int alarmId;
    public int alarmHour; // 12
    public int alarmMinute; // 30
    public String repeatStatus;  // 二进制字符串表示的重复设置，这里是设备的设定
    public int scene;                         // 具体场景模式
    public String unRepeatDate;
    public boolean isOpen;

    /**
     * Leaves every field at its default, with MAFlag null until setMAFlag is called; MultiAlarmSp
     * builds alarms from JSON this way.
     */
    public MultiAlarmSetting() {
    }

    public MultiAlarmSetting(String BluetoothAddress, int alarmId, int alarmHour, int alarmMinute,
                             String repeatStatus, int scene, String unRepeatDate, boolean isOpen) {
        // Address "AA-BB" and alarmId 1 give "AA-BB-1".
        this.MAFlag = BluetoothAddress + "-" + alarmId;
        this.BluetoothAddress = BluetoothAddress;
        this.alarmId = alarmId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.scene = scene;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
    }

    public String getMAFlag() {
        return MAFlag;
    }

    public void setMAFlag(String MAFlag) {
        this.MAFlag = MAFlag;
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
     * 把闹钟的repeat的二进制字符串，转化成int类型表示，转化失败返回-1
     */
    public int getRepeatIntStatus() {
        int repeatByte = -1;
        if (!TextUtils.isEmpty(repeatStatus)) {
            try {
                try {
                    // Parses the string in base 2, so "0000011" gives 3. Text that is not binary,
                    // or that needs more than 31 bits, makes the inner catch throw a
                    // NumberFormatException, which the outer catch swallows, so -1 is returned.
                    // Null or empty text skips parsing and also gives -1.
                    repeatByte = Integer.valueOf(repeatStatus, 2);
                } catch (Exception ex) {
                    throw new NumberFormatException("闹钟的repeat转化不了整型=" + repeatStatus);
                }
            } catch (Throwable ignored) {
                // 转化失败时保持 -1
            }
        }
        return repeatByte;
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
        // Prints only the flag, address and id, under the label MultiAlarmData.
        return "MultiAlarmData{" +
                "MAFlag='" + MAFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                '}';
    }
}
