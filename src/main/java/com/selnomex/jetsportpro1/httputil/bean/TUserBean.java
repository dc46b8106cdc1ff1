/*
 * Holds a user's profile and settings as strings: account and identity, body data,
 * connected-device details, HX user name and password, daily targets for steps, calories, distance
 * and sleep, measurement mode, blood pressure values and skin color. One 26-argument constructor
 * fills every field, and each field then has a plain getter and setter. getSkinColorInt is the
 * only method that converts a value, delegating to BaseUtil.getInterValue. Ranges and codes noted
 * beside the fields are not checked by this class.
 */
package com.selnomex.jetsportpro1.httputil.bean;

import com.selnomex.jetsportpro1.util.BaseUtil;

public class TUserBean {

	private String Account; //	帐户账号
	private String UserId; // 当前用户ID
	private String Mobile; // 手机
	private String UUID; // 手机UUID
	/**
	 * Sex is a numeric code kept as text; 0 and 3 are further codes the field may hold besides the
	 * phone's 1 and 2, and nothing here rejects any other value.
	 */
	private String Sex; // int类型 0 未知 1 男 2 女
									// 3计步器 其中 手机端只传1或者2(为当前用户的性别)
	private String BirthDate; // 出生年月	yyyymmdd
	/**
	 * Height is scaled by 100, so 175 cm is stored as "17500" and a reader must divide by 100 to
	 * get centimetres.
	 */
	private String Stature; // 身高(单位 cm)*100
	private String Weight;

	private String Icon; // 头像(文件GUID)
	private String Nickname; // 用户昵称
	private String Email; // 用户Email
	/**
	 * DevType, DeVersion and DevName describe the connected device as text and change only through
	 * their setters or the constructor.
	 */
	private String DevType; // 当前连接设备型号
	private String DeVersion; // 当前连接设备版本号
	private String DevName; // 最新的设备名称
	private String HXUserName; // 环信的当前 用户名 （手机或邮箱等）
	private String HXUserPassword; // 环信的当前密码(一般是和平台密码一致，简化处理）
	private String TargetStep; //每日目标步数
	private String TargetCal; // 每日目标卡路里
	private String TargetDis; // 每日目标距离
	private String TargetUpdateDate; // 每日目标更新日期
	private String ProductID; // 新增设备产品ID
	/**
	 * TestMode codes are 0, 1 and 3 with no 2 listed, and any value is stored as given.
	 */
	private String TestMode; // 测量模式  0 校正模式  1 实测模式  3静息脉搏模式
	/**
	 * Systolic and Diastolic carry their ranges only in comments; the setters and the constructor
	 * accept any string, including values outside 90–180 or 60–120.
	 */
	private String Systolic; //血压压缩值 (高压 90~180)
	private String Diastolic; //血压舒张值(低压 60~120)
	/**
	 * Counted in minutes, so an eight-hour target is 8 × 60 = 480.
	 */
	private String TargetSleepTime; //每日目标睡眠时间(分钟)
	private String SkinColor;  //肤色

    /**
     * Parameters follow field declaration order and are all Strings, so a swapped pair such as
     * systolic and diastolic compiles and silently stores wrong values; callers must match this
     * exact order.
     */
    public TUserBean(String account, String userId, String mobile,String UUID, String sex, String birthDate, String stature, String weight, String icon,String nickname, String email, String devType, String deVersion, String devName, String HXUserName,String HXUserPassword, String targetStep, String targetCal, String targetDis,String targetUpdateDate, String productID, String testMode, String systolic, String diastolic, String targetSleepTime, String skinColor) {
        Account = account;
        UserId = userId;
        Mobile = mobile;
        // UUID, HXUserName and HXUserPassword need this. because the parameter names equal the
        // field names; a plain assignment would write the parameter to itself and leave the field
        // null.
        this.UUID = UUID;
        Sex = sex;
        BirthDate = birthDate;
        Stature = stature;
        Weight = weight;
        Icon = icon;
        Nickname = nickname;
        Email = email;
        DevType = devType;
        DeVersion = deVersion;
        DevName = devName;
        this.HXUserName = HXUserName;
        this.HXUserPassword = HXUserPassword;
        TargetStep = targetStep;
        TargetCal = targetCal;
        TargetDis = targetDis;
        TargetUpdateDate = targetUpdateDate;
        ProductID = productID;
        TestMode = testMode;
        Systolic = systolic;
        Diastolic = diastolic;
        TargetSleepTime = targetSleepTime;
        SkinColor = skinColor;
    }

    /**
     * Converts SkinColor on every call; how null or non-numeric text becomes an int is decided by
     * BaseUtil.getInterValue.
     */
    public int getSkinColorInt() {
        return BaseUtil.getInterValue(SkinColor);
    }


    public String getSkinColor() {
        return SkinColor;
    }

    public void setSkinColor(String skinColor) {
        SkinColor = skinColor;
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

    /**
     * this.UUID is required here for the same reason as in the constructor; setHXUserName and
     * setHXUserPassword rely on it too.
     */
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

    public void setHXUserName(String HXUserName) {
        this.HXUserName = HXUserName;
    }

    public String getHXUserPassword() {
        return HXUserPassword;
    }

    public void setHXUserPassword(String HXUserPassword) {
        this.HXUserPassword = HXUserPassword;
    }

    /**
     * Daily targets are strings with no unit stated for calories or distance; TargetUpdateDate
     * sits beside them, but no target setter updates it.
     */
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
     * Lists fields in declaration order and stops at TargetSleepTime, so SkinColor does not appear
     * in the output.
     */
    @Override
    public String toString() {
        return "TUserBean{" +
                "Account='" + Account + '\'' +
                ", UserId='" + UserId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", UUID='" + UUID + '\'' +
                ", Sex='" + Sex + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", Stature='" + Stature + '\'' +
                ", Weight='" + Weight + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", Email='" + Email + '\'' +
                ", DevType='" + DevType + '\'' +
                ", DeVersion='" + DeVersion + '\'' +
                ", DevName='" + DevName + '\'' +
                ", HXUserName='" + HXUserName + '\'' +
                ", HXUserPassword='" + HXUserPassword + '\'' +
                ", TargetStep='" + TargetStep + '\'' +
                ", TargetCal='" + TargetCal + '\'' +
                ", TargetDis='" + TargetDis + '\'' +
                ", TargetUpdateDate='" + TargetUpdateDate + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", TestMode='" + TestMode + '\'' +
                ", Systolic='" + Systolic + '\'' +
                ", Diastolic='" + Diastolic + '\'' +
                ", TargetSleepTime='" + TargetSleepTime + '\'' +
                '}';
    }
}
