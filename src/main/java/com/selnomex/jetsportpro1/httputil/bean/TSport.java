/*
 * Carries a day of step, calorie and distance values, each kept as one comma-separated string,
 * with plain accessors; splitting those strings into numbers is left to callers.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TSport {

    // 步数数组 , 逗号分割（当前设备24小时数据，使用数组形式采用逗号分隔）
    private String Step;
    // 卡路里数组 , 逗号分割（当前设备24小时数据，使用数组形式采用逗号分隔)
    private String Cal;
    // 距离数组 , 逗号分割（当前设备24小时数据，使用数组形式采用逗号分隔)
    private String Dis;

    public String getStep() {
        return Step;
    }

    public void setStep(String step) {
        Step = step;
    }

    public String getCal() {
        return Cal;
    }

    public void setCal(String cal) {
        Cal = cal;
    }

    public String getDis() {
        return Dis;
    }

    public void setDis(String dis) {
        Dis = dis;
    }

    /**
     * The printed label is TSportBean, so log searches must use that name rather than the class
     * name.
     */
    @Override
    public String toString() {
        return "TSportBean [Step=" + Step + ", Cal=" + Cal + ", Dis=" + Dis
                + "]";
    }

}
