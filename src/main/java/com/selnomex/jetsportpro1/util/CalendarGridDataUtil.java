/*
 * Builds the cells of a month view as a list of day beans: the trailing days of the previous
 * month, all days of the requested month, then leading days of the next month so the total fills
 * 35 or 42 cells. It then marks cells from a WomenMenseUtil, flagging the expected birth date in
 * pregnancy mode, or period, ovulation and predicted-period days when a last period date is
 * stored. getCalendarInstance must run init, add and check in that order, because init replaces
 * mListCalendar, add fills it and check walks it. Each call rebuilds the list, so a list returned
 * earlier is no longer the one held in the field.
 */
package com.selnomex.jetsportpro1.util;

import android.text.TextUtils;

import com.selnomex.jetsportpro1.modle.CalendarDataBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendarGridDataUtil {

    private static final String TAG = CalendarGridDataUtil.class.getSimpleName();
    WomenMenseUtil mWomenMenseUtil;
    List<CalendarDataBean> mListCalendar;
    String mExpectBirthDay;
    /**
     * Read once when the object is constructed, from the current user bean, and stamped into every
     * cell built afterwards.
     */
    String account = SqlHelperUtil.getUserbean().getAccount();


    public CalendarGridDataUtil(WomenMenseUtil womenMenseUtil, String expectBirthDay) {
        mWomenMenseUtil = womenMenseUtil;
        mExpectBirthDay = expectBirthDay;
    }


    /**
     * 获取当前月的日历Grid数据
     */
    public List<CalendarDataBean> getCalendarInstance(int year, int monthOfYear) {
        int monthofDay = SpecialCalendar.getDaysOfMonth(year, monthOfYear);
        // This value is used as the number of leading previous-month cells and as the offset in
        // the 35/42 size checks.
        int monthofFirstDay = SpecialCalendar.getWeekdayOfMonth(year, monthOfYear);

        initCalendarList(monthofDay, monthofFirstDay);
        addCalendarList(year, monthOfYear, monthofDay, monthofFirstDay);
        checkStateCalendarList();

        return mListCalendar;
    }

    /**
     * 检测日期的状态
     */
    private void checkStateCalendarList() {
        // Pregnancy mode takes precedence; when neither state applies, the cells are returned with
        // no marks.
        if (mWomenMenseUtil.isPreing()) {//预产期状态检测
            checkDayPeringStatus();
        } else if (!TextUtils.isEmpty(mWomenMenseUtil.getLasterMenseDay())) {//正常来姨妈状态日期检测
            checkDayMenseStatus();
        }
    }


    /**
     * 添加日期数据
     */
    private void addCalendarList(int year, int month, int monthofDay, int monthofFirstDay) {
        List<CalendarDataBean> lasterMonth = getLasterMonthDay(year, month, monthofFirstDay);
        List<CalendarDataBean> currnetMonth = getCurrentMonthDay(year, month, monthofDay);
        // Example: a 31-day month at offset 5 gives 31 + 5 = 36, which is above 35, so 42 - 36 = 6
        // next-month cells and 42 cells in all.
        int next = getNextMonthDay(monthofDay, monthofFirstDay);
        List<CalendarDataBean> nextMonth = getNextMonthDay(year, month, next);
        mListCalendar.addAll(lasterMonth);
        mListCalendar.addAll(currnetMonth);
        mListCalendar.addAll(nextMonth);
    }


    /**
     * 初始化LIST
     */
    private void initCalendarList(int monthofDay, int monthofFirstDay) {
        // A month whose days plus offset fit in five rows (at most 35) gets capacity 35, otherwise
        // 42. This sets capacity only, and the list starts empty.
        if (monthofDay + monthofFirstDay > 35) {
            mListCalendar = new ArrayList<>(42);
        } else {
            mListCalendar = new ArrayList<>(35);
        }

    }

    /**
     * 获取下一个月应补充的天数
     */
    private int getNextMonthDay(int monthofDay, int monthofFirstDay) {
        int next;
        if (monthofDay + monthofFirstDay > 35) {
            next = 42 - monthofDay - monthofFirstDay;//根据月份出现日的位置，下个月应补充天数
        } else {
            // Example: a 28-day month at offset 0 gives 35 - 28 = 7, so the view still shows five
            // rows, the last one filled with next-month days.
            next = 35 - monthofDay - monthofFirstDay;//根据月份出现日的位置，下个月应补充天数
        }
        return next;
    }


    /**
     * 获取上一月的日历数据
     * 因为上个月的日历数据不是完整的整月，所以要补充（当前一号不在每周的第一天时，需要前补充日历）
     */
    private List<CalendarDataBean> getLasterMonthDay(int year, int month, int monthofFirstDay) {
        int lastDaylength;
        // January wraps to December of the previous year, so both the day count and the cell dates
        // use the right year.
        if (month == 1) {
            lastDaylength = SpecialCalendar.getDaysOfMonth(year - 1, 12);
            month = 12;
            year--;
        } else {
            //获取上一个月的天数
            lastDaylength = SpecialCalendar.getDaysOfMonth(year, month - 1);
            month--;
        }

        //一号起始日期 to 月的第一天
        int firstShowDay = lastDaylength - monthofFirstDay + 1;
        List<CalendarDataBean> list = new ArrayList<>();
        for (int start = firstShowDay; start <= lastDaylength; start++) {
            TimeBean date = new TimeBean(year, month, start);
            CalendarDataBean calenDar = new CalendarDataBean(date, account, false);
            calenDar.setLasterMonth(true);//标记上个月
            list.add(calenDar);
        }
        return list;
    }


    /**
     * 获取当月的日历数据
     */
    private List<CalendarDataBean> getCurrentMonthDay(int year, int month, int currentMonthDaylength) {
        List<CalendarDataBean> list = new ArrayList<>();
        for (int start = 1; start <= currentMonthDaylength; start++) {
            TimeBean date = new TimeBean(year, month, start);
            CalendarDataBean calenDar = new CalendarDataBean(date, account, false);
            calenDar.setCurrnetMohth(true);
            list.add(calenDar);
        }
        return list;
    }


    /**
     * 获取下一月的日历数据
     * 因为下个月的日历数据不是完整的整月，所以要补充（当前最后一天不在最后一周的最后一天时，需要补充日历）
     */
    private List<CalendarDataBean> getNextMonthDay(int year, int month, int nextMonthDaylength) {
        // December wraps to January of the next year, so the cell dates carry the right year.
        if (month == 12) {
            month = 1;
            year += 1;
        } else {
            month += 1;
        }

        List<CalendarDataBean> list = new ArrayList<>();
        // Dates always start from day 1, and a count of 0 gives an empty list.
        for (int start = 1; start <= nextMonthDaylength; start++) {
            TimeBean date = new TimeBean(year, month, start);
            CalendarDataBean calenDar = new CalendarDataBean(date, account, false);
            calenDar.setNextMonth(true);//标记的是下一个月的日历
            list.add(calenDar);
        }

        return list;
    }


    //验证预产期状态数据
    private void checkDayPeringStatus() {
        for (CalendarDataBean calenbean : mListCalendar) {
            // Title cells and cells without a date are skipped in both marking passes.
            if (!calenbean.isTitle() && calenbean.getTimeBean() != null) {
                String day = calenbean.getTimeBean().getDateForDb();
                if (day.equals(mExpectBirthDay)) {
                    calenbean.setPridictionBabyDay(true);
                }
                if (day.equals(DateUtil.getToday())) {
                    calenbean.setSelected(true);
                }
                // In pregnancy mode each date and cell is saved after marking; the period pass
                // below only sets flags on the objects in the list.
                calenbean.getTimeBean().save();
                calenbean.save();
            }
        }
    }


    //验证姨妈状态数据
    private void checkDayMenseStatus() {
        for (CalendarDataBean calenbean : mListCalendar) {
            if (!calenbean.isTitle() && calenbean.getTimeBean() != null) {
                String day = calenbean.getTimeBean().getDateForDb();
                if (mWomenMenseUtil.isCurrentMense(day)) {
                    calenbean.setMensePeriod(true);//姨妈期
                }
                // The ovulation-day flag is only checked inside the ovulation-period test, so a
                // day that is not in the period range never gets the ovulation-day mark.
                if (mWomenMenseUtil.isInOvlution(day)) {
                    if (mWomenMenseUtil.isOvulationDay(day)) {
                        calenbean.setOvluationDay(true);//排卵日
                    }
                    calenbean.setOvluationPeriod(true);//排卵期
                }
                if (mWomenMenseUtil.isInNextMense(day)) {
                    calenbean.setMensePeriodPridiction(true);//下次姨妈期预测
                }
                // Today's cell is marked selected in both modes.
                if (day.equals(DateUtil.getToday())) {
                    calenbean.setSelected(true);//当前选中
                }
            }
        }
    }


}
