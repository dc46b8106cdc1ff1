/*
 * Records, as an ActiveAndroid row, a version string for one account and date together with an
 * upload flag. The four-argument constructor builds a unique account-date key, and saving another
 * record with that key replaces the stored row. The version is kept as text. getVersionInt and
 * setInterVersion convert between it and an int, with parsing delegated to BaseUtil.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.selnomex.jetsportpro1.util.BaseUtil;

@Table(name = "DateVersionDown")
public class DateVersionDown extends Model {
    /**
     * Used by ActiveAndroid when loading rows. A record built here has a null key until
     * setDataVersionFlag is called.
     */
    public DateVersionDown() {
    }

    public DateVersionDown(String date, String version, String account, boolean isUpload) {
        // For example, account a and date D give a-D. Changing Account or Date later through the
        // setters does not rebuild this key.
        this.DataVersionFlag = account + "-" + date;
        this.Date = date;
        this.Version = version;
        this.Account = account;
        this.isUpload = isUpload;
    }

    @Column(name = "DVFLAGS", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String DataVersionFlag;
    @Column(name = "Dates")
    public String Date;
    @Column(name = "Versions")
    public String Version;

    @Column(name = "Accounts")
    public String Account;
    @Column(name = "isUploads")
    public boolean isUpload;


    public String getDataVersionFlag() {
        return DataVersionFlag;
    }

    public void setDataVersionFlag(String dataVersionFlag) {
        DataVersionFlag = dataVersionFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getVersion() {
        return Version;
    }

    /**
     * The text is handed to BaseUtil.getInterValue, and whatever that returns for null or
     * non-numeric text is passed through unchanged.
     */
    public int getVersionInt() {
        int version = BaseUtil.getInterValue(Version);
        return version;
    }

    /**
     * Stores the decimal text, so 12 becomes "12" and replaces any earlier version string.
     */
    public void setInterVersion(int version) {
        Version = String.valueOf(version);
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    /**
     * Leaves out Date and Account. A key built by the four-argument constructor already contains
     * both.
     */
    public String toLogString() {
        return "DateVersionDown{" +
                "DataVersionFlag='" + DataVersionFlag + '\'' +
                ", Version='" + Version + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }

    @Override
    public String toString() {
        return "DateVersionDown{" +
                "DataVersionFlag='" + DataVersionFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Version='" + Version + '\'' +
                ", Account='" + Account + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }
}
