/*
 * Stores one sleep session as an ActiveAndroid row in table Sleep: quality level, wake count,
 * deep, light and total times, a sleep-curve string, and the sleep-down and wake-up TimeBeans. The
 * constructor keys the row by account, bind flag, address and sleep-down date-and-clock text. It
 * files the session under a day computed by getSleepDate, where a start before 08:00 gets its date
 * offset by -1. The key column ignores conflicts, so the first saved session with a given start is
 * kept. compareTo sorts sessions by start text in ascending order.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.selnomex.jetsportpro1.util.DateUtil;

@Table(name = "Sleep")
public class SleepBean extends Model implements Comparable <Object>{
    /**
     * IGNORE on conflict means a second session with the same account, bind state, address and
     * start minute is not stored; the existing row stays.
     */
    @Column(name = "SBFlags", unique = true,onUniqueConflict = Column.ConflictAction.IGNORE)
    String SBFlag;//账户-isBind-蓝牙地址-入睡日期时间
    /**
     * This is the day the session is filed under, not the sleep-down date whenever sleep starts
     * before 08:00.
     */
    @Column(name = "Dates")
    String Date;//日期
    @Column(name = "Accounts")
    public String Account;//账户
    @Column(name = "cali_flags")
    int cali_flag;
    @Column(name = "sleepQulitys")
    int sleepQulity;//睡眠等级
    @Column(name = "wakeCounts")
    int wakeCount;//起床次数
    @Column(name = "deepSleepTimes")
    int deepSleepTime;//深度
    @Column(name = "lowSleepTimes")
    int lowSleepTime;//浅度
    @Column(name = "allSleepTimes")
    int allSleepTime;//总时间

    @Column(name = "sleepLines")
    String sleepLine;//睡眠曲线
    @Column(name = "sleepDowns")
    TimeBean sleepDown;//睡觉时间
    @Column(name = "sleepUps")
    TimeBean sleepUp;//起床时间
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress;
    @Column(name = "isBinds")
    boolean isBind;

    /**
     * No-argument constructor used by ActiveAndroid to build instances when loading rows.
     */
    public SleepBean() {

    }

    /**
     * sleepDown must not be null, because the key and Date both come from it. sleepUp is stored as
     * it is and is not read here.
     */
    public SleepBean(String account, int cali_flag, int sleepQulity, int wakeCount, int deepSleepTime, int lowSleepTime,int allSleepTime, String sleepLine, TimeBean sleepDown, TimeBean sleepUp, String bluetoothAddress, boolean isBind) {
        this.Account = account;
        this.SBFlag = account+"-"+isBind+"-"+bluetoothAddress+"-"+sleepDown.getDateAndClockForDb();
        this.Date = getSleepDate(sleepDown);
        this.cali_flag = cali_flag;
        this.sleepQulity = sleepQulity;
        this.wakeCount = wakeCount;
        this.deepSleepTime = deepSleepTime;
        this.lowSleepTime = lowSleepTime;
        this.allSleepTime = allSleepTime;
        this.sleepLine = sleepLine;
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
    }

    /**
     * Takes the date text of sleepDown and shifts it only when the hour is below 8. For example, a
     * start at 23:30 on day D keeps D; a start at 02:15 on day D passes D and -1 to
     * DateUtil.getOffsetDate; a start at exactly 08:00 is not shifted. It is static, so it can be
     * called with only a TimeBean.
     */
    public static String getSleepDate(TimeBean sleepDown){
        String date = sleepDown.getDateForDb();
        if (sleepDown.getHour()<8){
            date =  DateUtil.getOffsetDate(date,-1);
        }
        return date;
    }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public void setAllSleepTime(int allSleepTime) {
        this.allSleepTime = allSleepTime;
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

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public void setSBFlag(String sBFlag) {
        this.SBFlag = sBFlag;
    }

    public String getSBFlag() {
        return SBFlag;
    }

    /**
     * Writes the same SBFlag field as setSBFlag.
     */
    public void setSBFlags(String sBFlag) {
        this.SBFlag = sBFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public int getCali_flag() {
        return cali_flag;
    }

    public void setCali_flag(int cali_flag) {
        this.cali_flag = cali_flag;
    }

    public int getSleepQulity() {
        return sleepQulity;
    }

    public void setSleepQulity(int sleepQulity) {
        this.sleepQulity = sleepQulity;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getLowSleepTime() {
        return lowSleepTime;
    }

    public void setLowSleepTime(int lowSleepTime) {
        this.lowSleepTime = lowSleepTime;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    public TimeBean getSleepDown() {
        return sleepDown;
    }

    public void setSleepDown(TimeBean sleepDown) {
        this.sleepDown = sleepDown;
    }

    public TimeBean getSleepUp() {
        return sleepUp;
    }

    public void setSleepUp(TimeBean sleepUp) {
        this.sleepUp = sleepUp;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "SBFlag='" + SBFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", cali_flag=" + cali_flag +
                ", sleepQulity=" + sleepQulity +
                ", wakeCount=" + wakeCount +
                ", deepSleepTime=" + deepSleepTime +
                ", lowSleepTime=" + lowSleepTime +
                ", allSleepTime=" + allSleepTime +
                ", sleepLine='" + sleepLine + '\'' +
                ", sleepDown=" + sleepDown +
                ", sleepUp=" + sleepUp +
                ", isBind=" + isBind +
                '}';
    }

    /**
     * Shorter log line with Chinese labels: the key, day, level, wake count, deep and light times,
     * curve and wake-up time. Account, address, total time and cali_flag are left out, although
     * the first three appear inside the key text.
     */
    public String toLogString(){
        String logmsg = SBFlag+
                "', 日期='" + Date + '\'' +
                ", 睡眠Level=" + sleepQulity +
                ", 起床次数=" + wakeCount +
                ", 深睡=" + deepSleepTime +
                ", 浅睡=" + lowSleepTime +
                ", 曲线=" + sleepLine +
                ", 起床=" + sleepUp ;
        return logmsg;
    }

    /**
     * Compares the sleep-down date-and-clock text with String.compareTo, giving ascending order.
     * Any argument that is not a SleepBean returns 0, so it counts as equal instead of throwing.
     */
    @Override
    public int compareTo(Object another) {
        int state = 0;
        String time = sleepDown.getDateAndClockForDb();
        if (another instanceof SleepBean){
            SleepBean sleepBean = (SleepBean) another;
            state = time.compareTo(sleepBean.getSleepDown().getDateAndClockForDb());//升序
        }
        return state;
    }
}
