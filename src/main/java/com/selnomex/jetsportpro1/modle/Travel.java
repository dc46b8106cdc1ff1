/*
 * Persists one recorded trip through ActiveAndroid: its account, start and end times, distance,
 * calories, duration as both text and an int, and pace text. Setting the start time also derives
 * the date column from it via TimeUtil. Trips compare in reverse order of their start-time
 * strings, so a sort lists the greatest start time first.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.selnomex.jetsportpro1.activity.gps.util.TimeUtil;

@Table(name = "Travel")
public class Travel extends Model implements Comparable {


	@Column(name = "Accounts")
	private String account;
	@Column(name = "Dates")
	private String date;
	@Column(name = "travelIds")
	private String travelId;
	@Column(name = "startTimes")
	private String startTime;
	@Column(name = "endTimes")
	private String endTime;
	@Column(name = "distnces")
	private double distnce;
	@Column(name = "descriptions")
	private String description;
	@Column(name = "cals")
	private double cal;

	@Column(name = "useTimes")
	private String useTime;
	@Column(name = "useTimeInts")
	private int useTimeInt;
	@Column(name = "peiSus")
	private String peiSu;//2'55"
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTravelId() {
		return travelId;
	}

	public void setTravelId(String travelId) {
		this.travelId = travelId;
	}

	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
		// Keeps the date column in step with the start time. Any setDate call made earlier is
		// overwritten, so setDate must be called afterwards to keep a different value.
		this.setDate(TimeUtil.getTimeBean(startTime).getDateForDb());
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public double getDistnce() {
		return distnce;
	}
	public void setDistnce(double distnce) {
		this.distnce = distnce;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public double getCal() {
		return cal;
	}
	public void setCal(double cal) {
		this.cal = cal;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public int getUseTimeInt() {
		return useTimeInt;
	}

	public void setUseTimeInt(int useTimeInt) {
		this.useTimeInt = useTimeInt;
	}

	public String getPeiSu() {
		return peiSu;
	}

	public void setPeiSu(String peiSu) {
		this.peiSu = peiSu;
	}

	@Override
	public String toString() {
		return "Travel [travelId=" + travelId + ", startTime=" + startTime + ", endTime=" + endTime + ", distnce="
				+ distnce + ", description=" + description + ", cal=" + cal + ", useTime=" + useTime + ", peiSu=" + peiSu + "]";
	}
	@Override
	public int compareTo(Object another) {
		Travel singleBean=(Travel)another;
		// Plain lexicographic String comparison, negated. For start times "09:30" and "10:05" the
		// inner result is negative, so the negation puts "10:05" first. Passing a non-Travel
		// object throws ClassCastException, and a null start time on either side throws
		// NullPointerException.
		int state =startTime.compareTo(singleBean.getStartTime());
		return -state;
	}
}
