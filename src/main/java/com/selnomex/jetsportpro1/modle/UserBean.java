/*
 * Holds the user's profile as a single ActiveAndroid row: account and ids, body measurements,
 * device details, HX user name and password, daily targets, blood-pressure values, age and skin
 * colour. setUserBean fills it from a TUserBean, and setBirthDate recomputes Age through
 * BaseUtil.getAge so the two stay consistent. The unique onlyOne column, set to true by
 * setUserBean, makes a later save of another filled bean replace the stored row instead of adding
 * a second one. Most values, numeric ones such as weight and targets included, are kept as
 * strings.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.util.BaseUtil;

@Table(name = "User")
public class UserBean extends Model {

	/**
	 * Acts as the table's single-row key. Every bean filled by setUserBean has true here, so
	 * saving it replaces the stored true row. A bean whose flag stays false keys a separate row.
	 */
	@Column(name = "onlyOnes",onUniqueConflict = Column.ConflictAction.REPLACE,unique = true)
	private boolean onlyOne;//设置成唯一
	
	@Column(name = "Accounts")
	private String Account;//服务器给出的帐户标识
	@Column(name = "UserIds")
	private String UserId;//帐号对应的固定ID
	@Column(name = "Mobiles")
	private String Mobile;
	@Column(name = "UUIDs")
	private String UUID;
	@Column(name = "Sexs")
	private String Sex;
	@Column(name = "BirthDates")
	private String BirthDate;
	@Column(name = "Statures")
	private String Stature;
	@Column(name = "Weights")
	private String Weight;
	@Column(name = "Icons")
	private String Icon;//头像的URL地址
	@Column(name = "Nicknames")
	private String Nickname;//昵称
	@Column(name = "Emails")
	private String Email;
	@Column(name = "DevTypes")
	private String DevType;
	@Column(name = "DeVersions")
	private String DeVersion;
	@Column(name = "DevNames")
	private String DevName;
	/**
	 * HXUserName and HXUserPassword are copied verbatim from TUserBean and stored in this table
	 * like the other columns.
	 */
	@Column(name = "HXUserNames")
	private String HXUserName;/*环信username*/
	@Column(name = "HXUserPasswords")
	private String HXUserPassword;/*环信password*/
	/**
	 * The daily targets are strings as TUserBean hands them over, so callers that need numbers
	 * must parse them.
	 */
	@Column(name = "TargetSteps")
	private String TargetStep;
	@Column(name = "TargetCals")
	private String TargetCal;
	@Column(name = "TargetDiss")
	private String TargetDis;
	@Column(name = "TargetUpdateDates")
	private String TargetUpdateDate;
	@Column(name = "ProductIDs")
	private String ProductID;
	@Column(name = "TestModes")
	private String TestMode;
	@Column(name = "Systolics")
	private String Systolic;//高压
	@Column(name = "Diastolics")
	private String Diastolic;//低压
	@Column(name = "TargetSleepTimes")
	private String TargetSleepTime;
	/**
	 * Derived, not copied. setBirthDate sets it from BaseUtil.getAge, while setAge alone changes
	 * it without touching BirthDate.
	 */
	@Column(name = "Ages")
	private int Age;/*年龄*/
	/**
	 * Stored as an int. setUserBean takes it from TUserBean.getSkinColorInt rather than from a
	 * string getter.
	 */
	@Column(name = "SkinColors")
	private int SkinColor;/*肤色*/
	/**
	 * No-argument constructor that ActiveAndroid uses to build instances when it loads rows; all
	 * fields keep their defaults until set.
	 */
	public UserBean() {
		
	}

	/**
	 * Copies every profile field from TUserBean, derives Age from the birth date and sets onlyOne
	 * to true. The bean is not saved here.
	 */
	public void setUserBean(TUserBean tUserBean){
		// Set first so that saving this bean targets the single stored row through the unique
		// REPLACE column.
		onlyOne=true;
		Account=tUserBean.getAccount();
		UserId=tUserBean.getUserId();
		Mobile=tUserBean.getMobile();
		UUID=tUserBean.getUUID();
		Sex=tUserBean.getSex();
		// Set through setBirthDate so that Age is derived from it.
		setBirthDate(tUserBean.getBirthDate());
		Stature=tUserBean.getStature();
		Weight=tUserBean.getWeight();
		Icon=tUserBean.getIcon();
		Nickname=tUserBean.getNickname();
		Email=tUserBean.getEmail();
		DevType=tUserBean.getDevType();
		DeVersion=tUserBean.getDeVersion();
		DevName=tUserBean.getDevName();
		HXUserName=tUserBean.getHXUserName();
		HXUserPassword=tUserBean.getHXUserPassword();
		TargetStep=tUserBean.getTargetStep();
		TargetCal=tUserBean.getTargetCal();
		TargetDis=tUserBean.getTargetDis();
		TargetUpdateDate=tUserBean.getTargetUpdateDate();
		ProductID=tUserBean.getProductID();
		TestMode=tUserBean.getTestMode();
		Systolic=tUserBean.getSystolic();//高压
		Diastolic=tUserBean.getDiastolic();//低压
		TargetSleepTime=tUserBean.getTargetSleepTime();
		// Age is not copied here; setBirthDate above has already derived it.
		SkinColor=tUserBean.getSkinColorInt();
	}

	public int getSkinColor() {
		return SkinColor;
	}

	public void setSkinColor(int skinColor) {
		SkinColor = skinColor;
	}

	public boolean isOnlyOne() {
		return onlyOne;
	}

	public void setOnlyOne(boolean onlyOne) {
		this.onlyOne = onlyOne;
	}

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getUUID() {
		return UUID;
	}

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getBirthDate() {
		return BirthDate;
	}

	public void setBirthDate(String birthDate) {
		BirthDate = birthDate;
		// Every change of birth date recomputes Age here, so setUserBean and any other caller get
		// a matching age. BaseUtil.getAge is called even when birthDate is null or empty, and its
		// result is stored as is.
		setAge(BaseUtil.getAge(birthDate));
	}

	public String getStature() {
		return Stature;
	}

	public void setStature(String stature) {
		Stature = stature;
	}

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getDevType() {
		return DevType;
	}

	public void setDevType(String devType) {
		DevType = devType;
	}

	public String getDeVersion() {
		return DeVersion;
	}

	public void setDeVersion(String deVersion) {
		DeVersion = deVersion;
	}

	public String getDevName() {
		return DevName;
	}

	public void setDevName(String devName) {
		DevName = devName;
	}

	public String getHXUserName() {
		return HXUserName;
	}

	public void setHXUserName(String hXUserName) {
		HXUserName = hXUserName;
	}

	public String getHXUserPassword() {
		return HXUserPassword;
	}

	public void setHXUserPassword(String hXUserPassword) {
		HXUserPassword = hXUserPassword;
	}

	public String getTargetStep() {
		return TargetStep;
	}

	public void setTargetStep(String targetStep) {
		TargetStep = targetStep;
	}

	public String getTargetCal() {
		return TargetCal;
	}

	public void setTargetCal(String targetCal) {
		TargetCal = targetCal;
	}

	public String getTargetDis() {
		return TargetDis;
	}

	public void setTargetDis(String targetDis) {
		TargetDis = targetDis;
	}

	public String getTargetUpdateDate() {
		return TargetUpdateDate;
	}

	public void setTargetUpdateDate(String targetUpdateDate) {
		TargetUpdateDate = targetUpdateDate;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getTestMode() {
		return TestMode;
	}

	public void setTestMode(String testMode) {
		TestMode = testMode;
	}

	public String getSystolic() {
		return Systolic;
	}

	public void setSystolic(String systolic) {
		Systolic = systolic;
	}

	public String getDiastolic() {
		return Diastolic;
	}

	public void setDiastolic(String diastolic) {
		Diastolic = diastolic;
	}

	public String getTargetSleepTime() {
		return TargetSleepTime;
	}

	public void setTargetSleepTime(String targetSleepTime) {
		TargetSleepTime = targetSleepTime;
	}

	/**
	 * Changes only Age; a later setBirthDate call overwrites it with the age derived from the
	 * birth date.
	 */
	public void setAge(int age){
		Age=age;
	}
	public int getAge(){
		return Age;
	}




	@Override
	public String toString() {
		// Builds a multi-line summary with Chinese labels. Icon, the HX credentials, the device
		// fields, product id, test mode and the target update date are left out.
		return "UserBean{" +
				"\n 帐户='" + Account + '\'' +
				"\n ID='" + UserId + '\'' +
				"\n 电话='" + Mobile + '\'' +
				"\n 蓝牙绑定='" + UUID + '\'' +
				"\n 性别='" + Sex + '\'' +
				"\n 生日='" + BirthDate + '\'' +
				"\n 身高='" + Stature + '\'' +
				"\n 体重='" + Weight + '\'' +
				"\n 昵称='" + Nickname + '\'' +
				"\n 邮箱='" + Email + '\'' +
				"\n 目标步数='" + TargetStep + '\'' +
				"\n 目标卡路里='" + TargetCal + '\'' +
				"\n 目标距离='" + TargetDis + '\'' +
				"\n 高压='" + Systolic + '\'' +
				"\n 低压='" + Diastolic + '\'' +
				"\n 目标睡眠='" + TargetSleepTime + '\'' +
				"\n 年龄=" + Age  +
				"\n 肤色=" + SkinColor +
				'}';
	}
}
