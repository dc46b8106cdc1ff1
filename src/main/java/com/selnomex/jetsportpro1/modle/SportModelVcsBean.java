/*
 * Stores one ActiveAndroid row per account-and-date key, holding a data version number plus a
 * count and a hidden count for that day's data. The key column DataVersionFlag is unique with
 * REPLACE on conflict, so saving a second bean with the same key replaces the earlier row instead
 * of adding another.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SportModelVcss")
public class SportModelVcsBean extends Model{
	/**
	 * Only the five-argument constructor builds this key, as account + "-" + date. setAccount and
	 * setDate leave it unchanged, so setDataVersionFlag must be called if either of them changes.
	 */
	@Column(name = "SMVFLAGS",onUniqueConflict = Column.ConflictAction.REPLACE,unique = true)
	public String DataVersionFlag;
	@Column(name = "Accounts")
	public String Account;
	@Column(name = "Dates")
	public String Date;
	@Column(name = "DataVersions")
	public int DataVersion;
	@Column(name = "OneDayDataCounts")
	public int OneDayDataCount;

	@Column(name = "OneDayDataHideCounts")
	public int OneDayDataHideCount;

	/**
	 * No-argument constructor for ActiveAndroid, which creates instances this way when it loads
	 * rows; every field keeps its default.
	 */
	public SportModelVcsBean() {
	}
	public int getOneDayDataHideCount() {
		return OneDayDataHideCount;
	}

	public void setOneDayDataHideCount(int oneDayDataHideCount) {
		OneDayDataHideCount = oneDayDataHideCount;
	}

	public SportModelVcsBean(String account, String date, int dataVersion, int oneDayDataCount, int oneDayDataHideCount){

		// Example: account "abc" and date "d1" give the key "abc-d1".
		this.DataVersionFlag=account+"-"+date;
		this.Account = account;
		this.Date = date;
		this.DataVersion = dataVersion;
		this.OneDayDataCount = oneDayDataCount;
		OneDayDataHideCount=oneDayDataHideCount;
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

	public int getOneDayDataCount() {
		return OneDayDataCount;
	}

	public void setOneDayDataCount(int oneDayDataCount) {
		OneDayDataCount = oneDayDataCount;
	}

	@Override
	public String toString() {
		return "SportModelVcsBean{" +
				"DataVersionFlag='" + DataVersionFlag + '\'' +
				", Account='" + Account + '\'' +
				", Date='" + Date + '\'' +
				", DataVersion=" + DataVersion +
				", OneDayDataCount=" + OneDayDataCount +
				", OneDayDataHideCount=" + OneDayDataHideCount +
				'}';
	}
}
