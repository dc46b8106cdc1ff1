/*
 * Answers calendar questions about a menstrual cycle from the last start date, the period length
 * and the cycle length. Most checks take the DateUtil day difference from lasterMenseDay to a date
 * and reduce it modulo intervalDay, so later cycles are predicted without new input. Ovulation is
 * placed intervalDay − 14 days after a start, with a window from 19 to 10 days before the next
 * start. Setters change these inputs for later calls, and today is captured when the object is
 * created.
 */
package com.selnomex.jetsportpro1.util;

import com.orhanobut.logger.Logger;

/**
 * 该类提供关于经期的数据及计算
 * 获取最后一次经期开始日期，计算周期
 */
public class WomenMenseUtil {
    private static final String TAG = WomenMenseUtil.class.getSimpleName();
    /**
     * mToDay is fixed at construction, so a long-lived instance keeps that day unless setmToDay is
     * called.
     */
    String lasterMenseDay, mToDay = DateUtil.getToday();
    int lengthDay, intervalDay;
    /**
     * 关于生育的判断
     */
    boolean isPreing;

    /**
     * 初始化参数
     *
     * @param lasterMenseDay
     *            上一次经期开始时间
     * @param mlength
     *            月经长度
     * @param cyclelength
     *            周期长度
     */
    public WomenMenseUtil(String lasterMenseDay, int mlength, int cyclelength, boolean ispreing) {
        this.lasterMenseDay = lasterMenseDay;
        lengthDay = mlength;
        intervalDay = cyclelength;
        this.isPreing = ispreing;
        Logger.t(TAG).i("上一次月经=" +lasterMenseDay);
        Logger.t(TAG).i("下次经期日=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay));
        Logger.t(TAG).i("月经长度=" + mlength);
        Logger.t(TAG).i("周期长度=" + intervalDay);
        // Only logs derived dates; for a 28-day cycle the ovulation window spans offsets 9 to 18
        // from the start.
        Logger.t(TAG).i("经期期间=" + DateUtil.getOffsetDate(lasterMenseDay, 0) + "到" + DateUtil.getOffsetDate(lasterMenseDay, lengthDay - 1));
        Logger.t(TAG).i("排卵日=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14));
        Logger.t(TAG).i("排卵期间=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14 - 5) + "到" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14 + 4));

    }

    public String getStartMenseEndDay() {
        return DateUtil.getOffsetDate(lasterMenseDay, lengthDay - 1);
    }

    /**
     * 是否在经期及经期后5天内，且在14天之内
     */
    public boolean isInMenseAddfive(String date) {
        int diffDay = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);// 与开始经期的差值
        // Only upper bounds are checked, so a date before the start also returns true.
        return diffDay <= lengthDay + 4 && diffDay <= 14;
    }

    /**
     * 是否在本期周期内 及是否不晚于今日
     */
    public boolean isInCurrentMenseAndTodayDay(String date) {
        int menseDiff = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);// 与开始经期的差值
        int difftoday = DateUtil.getDiffDaybetweenDate(lasterMenseDay, mToDay);
        return menseDiff >= 0 && menseDiff <= difftoday;
    }

    /**
     * 某天处于当前周期的第几天
     * @param date
     */
    public int getDiffMense(String date) {
        int diffM = 0;
        diffM = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);
        // Gives a 1-based day within the cycle: with a 28-day cycle an offset of 30 gives 30 % 28
        // + 1 = 3. Negative offsets are not wrapped, so three days before the start gives -2, and
        // a zero cycle length returns a positive offset without adding 1.
        if (diffM > 0) {
            if (intervalDay == 0){
                return diffM;
            }
            diffM = diffM % intervalDay;
        }
        return diffM + 1;
    }

    public int getDiffNextMense(String date) {
        int diffperiod = 0;
        diffperiod = getDiffMense(date);
        // Days until the next start: day 3 of a 28-day cycle gives 25.
        return intervalDay - diffperiod;
    }

    /**
     * 获取某天处于排卵期开始后的第几天
     *
     * @param date
     */
    public int getDiffOvulation(String date) {
        String ovulationDAte = DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14 - 5);
        int diffday = 0;
        diffday = DateUtil.getDiffDaybetweenDate(ovulationDAte, date);
        diffday += 1;
        // Counts 1-based days from the window start and wraps only once the count reaches
        // intervalDay, so a count equal to the cycle length becomes 0.
        if (intervalDay != 0) {
            if (diffday >= intervalDay) {
                diffday = diffday % intervalDay;
            }
        }
        return diffday;
    }

    public int getDiffOvulation() {
        return getDiffOvulation(mToDay);
    }

    /**
     * 是否处于排卵期
     *
     * @param date
     */
    public boolean isInOvlution(String date) {
        int difftoday = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);
        if (intervalDay == 0) {
            return false;
        } else {
            int diffinter = 0;
            // Java's remainder keeps the dividend's sign, so dates before the start give negative
            // values and fall outside the window; for a 28-day cycle remainders 9 to 18 return
            // true.
            diffinter = difftoday % intervalDay;
            return diffinter <= intervalDay-10
                    && diffinter >= intervalDay-19;
        }
    }

    /**
     * 是否为排卵日
     *
     * @param date
     */
    public boolean isOvulationDay(String date) {
        int difftoday = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);
        if (intervalDay == 0) {
            return false;
        } else {
            int diffinter = 0;
            diffinter = difftoday % intervalDay;
            return diffinter == (intervalDay - 14);
        }

    }

    /**
     * 是否在经期内，且在开始经期之后
     *
     * @param date
     */
    public boolean isInMense(String date) {
        int diffday = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);
        if (diffday < 0 || intervalDay == 0) {
            return false;
        } else {
            int diffinter = 0;
            // Offsets wrap every cycle: with length 5 and cycle 28, offset 30 leaves remainder 2
            // and counts as a period day.
            diffinter = diffday % intervalDay;
            return diffinter < lengthDay;
        }
    }

    /**
     * 是否处于之后周期的经期内
     */
    public boolean isInNextMense(String date) {
        boolean flag = isInMense(date);
        if (flag) {
            int diffinter = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);
            // An offset of a full cycle or more means the matched period belongs to a later cycle;
            // isCurrentMense uses the opposite test.
            return diffinter >= intervalDay;
        } else {
            return false;
        }
    }

    /**
     * 是否在当前周期的经期内
     *
     * @param date
     */
    public boolean isCurrentMense(String date) {
        boolean flag = isInMense(date);
        if (flag) {
            int diffinter = DateUtil.getDiffDaybetweenDate(lasterMenseDay, date);
            return diffinter < intervalDay;
        } else {
            return false;
        }
    }

    public boolean isPreing() {
        return isPreing;
    }

    public void setPreing(boolean preing) {
        isPreing = preing;
    }

    public String getLasterMenseDay() {
        return lasterMenseDay;
    }

    public void setLasterMenseDay(String lasterMenseDay) {
        this.lasterMenseDay = lasterMenseDay;
    }

    public void setLengthDay(int lengthDay) {
        this.lengthDay = lengthDay;
    }

    public int getLengthDay() {
        return lengthDay;
    }

    public int getIntervalDay() {
        return intervalDay;
    }

    public void setIntervalDay(int cycleDay) {
        this.intervalDay = cycleDay;
    }

    public String getmToDay() {
        return mToDay;
    }

    public void setmToDay(String mToDay) {
        this.mToDay = mToDay;
    }

}
