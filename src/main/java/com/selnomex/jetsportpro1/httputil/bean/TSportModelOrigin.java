/*
 * Holds one sample in a session's per-minute list: package count, heart value, sport mode, step
 * frequency, calories, distance and a pause flag, all as strings. It only stores and returns them;
 * TSportModelHead.oneMinuteData collects these samples.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TSportModelOrigin {

    //数据包个数
    private String packageCount;
    //心率值
    private String heartValue;
    //运动方式
    private String sportValue;
    //步频
    private String stepValue;
    //卡路里
    private String calValue;
    //距离
    private String disValue;

    //是否暂停
    private String isPause;

    /**
     * The accessor pair is spelled Packagecount with a lowercase c while the field is
     * packageCount, so JavaBeans-style tools see a property named packagecount and field-based
     * mappers see packageCount; renaming either side changes which name they use.
     */
    public String getPackagecount() {
        return packageCount;
    }

    public void setPackagecount(String packagecount) {
        packageCount = packagecount;
    }

    public String getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(String heartValue) {
        this.heartValue = heartValue;
    }

    public String getSportValue() {
        return sportValue;
    }

    public void setSportValue(String sportValue) {
        this.sportValue = sportValue;
    }

    public String getStepValue() {
        return stepValue;
    }

    public void setStepValue(String stepValue) {
        this.stepValue = stepValue;
    }

    public String getCalValue() {
        return calValue;
    }

    public void setCalValue(String calValue) {
        this.calValue = calValue;
    }

    public String getDisValue() {
        return disValue;
    }

    public void setDisValue(String disValue) {
        this.disValue = disValue;
    }

    public String getIsPause() {
        return isPause;
    }

    public void setIsPause(String isPause) {
        this.isPause = isPause;
    }

    /**
     * Labels the package count as packagecount, matching the accessor spelling rather than the
     * field name.
     */
    @Override
    public String toString() {
        return "TSportModelOrigin{" +
                "packagecount='" + packageCount + '\'' +
                ", heartValue='" + heartValue + '\'' +
                ", sportValue='" + sportValue + '\'' +
                ", stepValue='" + stepValue + '\'' +
                ", calValue='" + calValue + '\'' +
                ", disValue='" + disValue + '\'' +
                ", isPause='" + isPause + '\'' +
                '}';
    }
}
