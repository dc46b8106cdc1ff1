/*
 * Fills a calendar grid from a list of CalendarDataBean cells. Title cells are drawn in red; day
 * cells get colors and backgrounds for their month and cycle status. getView resets both
 * backgrounds, then applies the month color first and the status styling after it, so later steps
 * override earlier ones. The account read from SqlHelperUtil at construction is used by
 * getCalendarDataBydate to look up a stored cell by date.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.CalendarDataBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;

import java.util.List;

public class CalendarAdatper extends BaseAdapter {
    private List<CalendarDataBean> mCalendarData;
    LayoutInflater mLayoutInflater;

    private int colorPrdictMenseRed;
    private int colorOvlationYellow;
    private int colorOvlationGray;
    private int colorSecurityBlack;
    private int colorBgWhite;
    /**
     * Captured once in the constructor, so this adapter does not see a later account change.
     */
    private String account;

    public CalendarAdatper(Context context, List<CalendarDataBean> womenDetailDataBean) {
        this.mCalendarData = womenDetailDataBean;
        // getUserbean must return a user here, or the getAccount call on it fails.
        account = SqlHelperUtil.getUserbean().getAccount();
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getColor(context);
    }

    /**
     * Resolves all colors once, so getView does not look them up for each cell.
     */
    private void getColor(Context context) {
        colorPrdictMenseRed = context.getResources().getColor(R.color.calendar_prdictmense_red);
        colorOvlationYellow = context.getResources().getColor(R.color.calendar_ovulation_yellow);
        colorOvlationGray = context.getResources().getColor(R.color.calendar_ovulation_gray);
        colorSecurityBlack = context.getResources().getColor(R.color.calendar_ovulation_black);
        colorBgWhite = context.getResources().getColor(R.color.white);
    }

    @Override
    public int getCount() {
        return mCalendarData.size();
    }

    @Override
    public Object getItem(int i) {
        return mCalendarData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridHold mGridHold;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_calendargridview, null);
            mGridHold = new GridHold();
            mGridHold.calendarClickBg = (ImageView) convertView.findViewById(R.id.item_gridview_bg_click);
            mGridHold.calendarDay = (TextView) convertView.findViewById(R.id.item_gridview_day);
            convertView.setTag(mGridHold);
        } else {
            mGridHold = (GridHold) convertView.getTag();
        }
        CalendarDataBean CalendarDataBean = mCalendarData.get(i);
        // Recycled cells may carry a circle or highlight from a previous day, so both backgrounds
        // are cleared before styling.
        mGridHold.calendarDay.setBackgroundResource(0);
        mGridHold.calendarClickBg.setBackgroundResource(0);
        // Title cells skip month and status styling and keep only their label and red color.
        if (CalendarDataBean.isTitle()) {
            // 日历顶部标记
            mGridHold.calendarDay.setTextColor(colorPrdictMenseRed);
            mGridHold.calendarDay.setText("" + CalendarDataBean.getTiltle());
        } else {
            TimeBean timeBean = CalendarDataBean.getTimeBean();
            if (timeBean != null) {
                mGridHold.calendarDay.setText("" + timeBean.getDay());
                // 上个月/当月/下个月 - 字体颜色
                setTextBackgroundByMonth(mGridHold, CalendarDataBean);
                // 经期 - 操作CalendarDataBean
                setTextBackgroundByWomendetailStatus(mGridHold, CalendarDataBean);
            }
        }
        return convertView;
    }

    /**
     * 上个月、下个月灰色
     * 当月黑色
     *
     * @param mGridHold
     * @param CalendarDataBean
     */
    private void setTextBackgroundByMonth(GridHold mGridHold, CalendarDataBean CalendarDataBean) {
        // If none of the three flags is set, the text color is left unchanged.
        if (CalendarDataBean.isLasterMonth()) {
            // 上个月灰色
            mGridHold.calendarDay.setTextColor(colorOvlationGray);
        } else if (CalendarDataBean.isCurrnetMohth()) {
            // 当前月
            mGridHold.calendarDay.setTextColor(colorSecurityBlack);
        } else if (CalendarDataBean.isNextMonth()) {
            // 下个月灰色
            mGridHold.calendarDay.setTextColor(colorOvlationGray);
        }
    }

    /**
     * 按经期、排卵期、选中和预测怀孕日设置字体颜色和背景
     *
     * @param mGridHold
     * @param CalendarDataBean
     */
    private void setTextBackgroundByWomendetailStatus(GridHold mGridHold, CalendarDataBean CalendarDataBean) {
        // Only one of period, predicted period and ovulation styling applies, in that order of
        // priority. For example, a day flagged as both period and ovulation gets the period
        // circle.
        if (CalendarDataBean.isMensePeriod()) {
            // 实际经期
            mGridHold.calendarDay.setTextColor(colorBgWhite);
            mGridHold.calendarDay.setBackgroundResource(R.drawable.womendetail_circle_bg_mense);
        } else if (CalendarDataBean.isMensePeriodPridiction()) {
            // 预测经期
            mGridHold.calendarDay.setTextColor(colorPrdictMenseRed);
        } else if (CalendarDataBean.isOvluationPeriod()) {
            //黄色字体
            if (CalendarDataBean.isOvluationDay()) {
                // The ovulation day itself gets white text on its own circle; other ovulation days
                // get only yellow text.
                mGridHold.calendarDay.setTextColor(colorBgWhite);
                mGridHold.calendarDay.setBackgroundResource(R.drawable.womendetail_circle_bg_ovulationday);
            } else {
                mGridHold.calendarDay.setTextColor(colorOvlationYellow);
            }
        }

        // Applied after the status styling, so selection turns the text white even on a period or
        // ovulation day. The status circle on calendarDay stays, because the highlight goes on the
        // separate calendarClickBg view.
        if (CalendarDataBean.isSelected()) {
            mGridHold.calendarClickBg.setBackgroundResource(R.drawable.calendarview_today);
            mGridHold.calendarDay.setTextColor(colorBgWhite);
        }


        // A predicted baby day uses the same highlight as selection, so a cell with both flags
        // ends up the same as with either one.
        if (CalendarDataBean.isPridictionBabyDay()) {
            //预测的怀孕日期
            mGridHold.calendarClickBg.setBackgroundResource(R.drawable.calendarview_today);
            mGridHold.calendarDay.setTextColor(colorBgWhite);
        }
    }

    public CalendarDataBean getCalendarDataBydate(String date) {
        // Filters on the Accounts and Dates columns. executeSingle returns the first matching row,
        // or null when none matches.
        CalendarDataBean calendarDataBean = new Select().from(CalendarDataBean.class).where("Accounts=?",account).where("Dates=?", date).executeSingle();
        return calendarDataBean;
    }

    static class GridHold {
        TextView calendarDay;
        ImageView calendarClickBg;
    }
}
