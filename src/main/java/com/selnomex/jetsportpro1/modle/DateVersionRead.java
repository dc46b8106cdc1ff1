/*
 * Tracks reading progress for one bind state, device address, account and date as an ActiveAndroid
 * row with a unique key, so saving a record with an existing key replaces the stored row. The
 * constructor derives the key from its four arguments and leaves the progress fields at their
 * defaults. Those fields are a position, two completion flags and a version, which callers then
 * fill through setters, or directly in the case of the public dateVersion. The setters never
 * rebuild the key.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DateVersionReads")
public class DateVersionRead extends Model {
    //DVRFlag=isBind-bluetoothAddress-account-date
    @Column(name = "DVRFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String DVRFlag;
    @Column(name = "Accounts")
    private String account;
    @Column(name = "BluetoothAddresss")
    private String bluetoothAddress;
    @Column(name = "isBinds")
    private boolean isBind;
    @Column(name = "Dates")
    private String date;

    /**
     * Starts at 0 and is stored without a range check.
     */
    @Column(name = "originalPositions")
    private int originalPosition;
    @Column(name = "isFinishSleeps")
    private boolean isFinishSleep;
    @Column(name = "isFinishOriginals")
    private boolean isFinishOriginal;

    /**
     * Unlike the other columns, this field is public, so callers can write it without going
     * through setDateVersion.
     */
    @Column(name = "dateversions")
    public int dateVersion;

    /**
     * ActiveAndroid loads rows through this constructor. The key stays null unless a setter fills
     * it.
     */
    public DateVersionRead() {
    }

    /**
     * Position starts at 0, both finish flags at false and dateVersion at 0, ready for the setters
     * to record progress.
     */
    public DateVersionRead( String account, String bluetoothAddress, boolean isBind, String date) {
        // For example, isBind false, address X, account a and date D give "false-X-a-D". The bind
        // state leads here, while BPBean's key starts with the account, so the two keys are not
        // interchangeable.
        this.DVRFlag = isBind + "-"  + bluetoothAddress+ "-" + account + "-" + date ;

        this.account = account;
        this.bluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
        this.date = date;
    }


    public int getDateVersion() {
        return dateVersion;
    }

    public void setDateVersion(int dateVersion) {
        this.dateVersion = dateVersion;
    }

    public String getDVRFlag() {
        return DVRFlag;
    }

    /**
     * Stores the given string as is. Changing account, address, bind state or date through their
     * setters leaves the key unchanged.
     */
    public void setDVRFlag(String DVRFlag) {
        this.DVRFlag = DVRFlag;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public boolean isFinishSleep() {
        return isFinishSleep;
    }

    public void setFinishSleep(boolean finishSleep) {
        isFinishSleep = finishSleep;
    }

    public boolean isFinishOriginal() {
        return isFinishOriginal;
    }

    public void setFinishOriginal(boolean finishOriginal) {
        isFinishOriginal = finishOriginal;
    }

    /**
     * Omits account, address, bind state and date, which a key built by the constructor already
     * contains, and prints the four progress fields.
     */
    public String toLogString() {
        return "DateVersionRead{" +
                "DVRFlag='" + DVRFlag + '\'' +
                ", originalPosition=" + originalPosition +
                ", isFinishSleep=" + isFinishSleep +
                ", isFinishOriginal=" + isFinishOriginal +
                ", dateVersion=" + dateVersion +
                '}';
    }

    @Override
    public String toString() {
        return "DateVersionRead{" +
                "DVRFlag='" + DVRFlag + '\'' +
                ", account='" + account + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", date='" + date + '\'' +
                ", originalPosition=" + originalPosition +
                ", isFinishSleep=" + isFinishSleep +
                ", isFinishOriginal=" + isFinishOriginal +
                ", dateVersion=" + dateVersion +
                '}';
    }
}
