/*
 * Persists one data version value per account and date, keyed by the text account plus "-" plus
 * date. Because the key column uses REPLACE, saving a new object for an existing account and date
 * overwrites the stored version rather than adding a row.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 保存数据版本
 */
@Table(name = "GpsVcss")
public class GpsVcsBean extends Model {
    /**
     * For example, account "acct" and date "day" give "acct-day"; the account and date setters do
     * not rebuild this key.
     */
    @Column(name = "GpsFLAGS", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE) // 建立主键
    public String DataVersionFlag;// 账号 + 日期
    @Column(name = "Accounts")
    public String Account;
    @Column(name = "Dates")
    public String Date;
    @Column(name = "DataVersions")
    public int DataVersion;// 数据版本值

    /**
     * ActiveAndroid needs this to instantiate rows; the key stays null.
     */
    public GpsVcsBean() {
    }

    public GpsVcsBean(String account, String date, int dataVersion) {
        this.DataVersionFlag = account + "-" + date;
        this.Account = account;
        this.Date = date;
        this.DataVersion = dataVersion;
    }

    public String getDataVersionFlag() {
        return DataVersionFlag;
    }

    public void setDataVersionFlag(String dataVersionFlag) {
        DataVersionFlag = dataVersionFlag;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getDataVersion() {
        return DataVersion;
    }

    public void setDataVersion(int dataVersion) {
        DataVersion = dataVersion;
    }

    @Override
    public String toString() {
        return "GpsVcsBean{" +
                "DataVersionFlag='" + DataVersionFlag + '\'' +
                ", Account='" + Account + '\'' +
                ", Date='" + Date + '\'' +
                ", OneDayDataCount='" + Date + '\'' +
                ", DataVersion=" + DataVersion +
                '}';
    }
}
