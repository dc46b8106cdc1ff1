/*
 * Keeps one ActiveAndroid row per account with that user's cycle-tracking settings: the overall
 * status code, period length and interval, the last period day, whether prediction is on, and baby
 * gender, baby birthday and due date. Account is unique with REPLACE on conflict, so saving a bean
 * for an account that already has a row replaces that row. Lengths, intervals and days are kept as
 * strings.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "women")
public class WomenBean extends Model {
	 /**
	  * Acts as the row key: two saves for the same account leave one row, holding the later
	  * values. Under SQLite unique rules a null account is never a duplicate.
	  */
	 @Column(name = "Accounts",onUniqueConflict = Column.ConflictAction.REPLACE,unique = true)
	 public String Account;//用户ID
	 
	 /**
	  * Plain int status code. WomenStatus defines codes 1 to 5 and maps any other code to NONE.
	  */
	 @Column(name = "Womenstatuss")
	 public int womenstatus;//生理大状态
	 
	 @Column(name = "MenesMenseLength")
	 public String menseLength;//生理期长度

	 @Column(name = "MenesIntervals")
	 public String menesInterval;//生理期间隔
	 
	 @Column(name = "MenesLasterDays")
	 public String meneslasterday;//最后生理期
	
	 /**
	  * False for a new bean, since no constructor sets it.
	  */
	 @Column(name = "MenesPredictions")
	 public boolean menesprediction;//是否预测
	
	 @Column(name = "BabyGenders")
	 public String babygender;//宝宝性别
	
	 @Column(name = "BabyBirthdays")
	 public String babybirthday;//宝宝生日
	 
	 @Column(name = "Expectedays")
	 public String expecteday;//预产期
	
	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public int getWomenstatus() {
		return womenstatus;
	}

	public void setWomenstatus(int womenstatus) {
		this.womenstatus = womenstatus;
	}

	public String getMenseLength() {
		return menseLength;
	}

	public void setMenseLength(String menseLength) {
		this.menseLength = menseLength;
	}

	public String getMenesInterval() {
		return menesInterval;
	}

	public void setMenesInterval(String menesInterval) {
		this.menesInterval = menesInterval;
	}

	public String getMeneslasterday() {
		return meneslasterday;
	}

	public void setMeneslasterday(String meneslasterday) {
		this.meneslasterday = meneslasterday;
	}

	public boolean isMenesprediction() {
		return menesprediction;
	}

	public void setMenesprediction(boolean menesprediction) {
		this.menesprediction = menesprediction;
	}

	public String getBabygender() {
		return babygender;
	}

	public void setBabygender(String babygender) {
		this.babygender = babygender;
	}

	public String getBabybirthday() {
		return babybirthday;
	}

	public void setBabybirthday(String babybirthday) {
		this.babybirthday = babybirthday;
	}

	public String getExpecteday() {
		return expecteday;
	}

	public void setExpecteday(String expecteday) {
		this.expecteday = expecteday;
	}

	@Override
	public String toString() {
		return "WomenBean{" +
				"Account='" + Account + '\'' +
				", womenstatus=" + womenstatus +
				", menseLength='" + menseLength + '\'' +
				", menesInterval='" + menesInterval + '\'' +
				", meneslasterday='" + meneslasterday + '\'' +
				", menesprediction=" + menesprediction +
				", babygender='" + babygender + '\'' +
				", babybirthday='" + babybirthday + '\'' +
				", expecteday='" + expecteday + '\'' +
				'}';
	}
}
