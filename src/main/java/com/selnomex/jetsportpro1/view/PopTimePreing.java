/*
 * Shows a popup with year, month and day wheels and passes the three selected strings to a caller
 * callback on OK. The year wheel offers only the calendar years reached between 15 days before
 * today and 280 days after. The constructor inflates the layout first, then fills the wheels and
 * attaches listeners, applies defaults, sets window properties and wires the buttons, since each
 * later step finds views in mView. Year and month selections store their text and rebuild the day
 * wheel to the month's length, clamping the stored day if needed.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PopTimePreing extends PopupWindow {
    private final String TAG = PopTimePreing.class.getSimpleName();

    private View mView;
    private TextView mTitle;
    private LoopView mPickerView1;
    private LoopView mPickerView2;
    private LoopView mPickerView3;

    private TextView mOK;
    private TextView mCancel;
    /**
     * Year, month and day texts sent on OK. They are null until setDefault or a wheel listener
     * fills them.
     */
    private String pickvalue0, pickvalue1, pickvalue2;

    /**
     * Caller's preselected year, month and day, used only if the array holds three or more
     * entries.
     */
    private String[] defaultStr;


    public PopTimePreing(Context context, String title, String[] strings, OnPopClickCallback onPopClickCallback) {
        this.defaultStr = strings;
        setView(context, title);
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
    }


    private void setView(Context context, String title) {
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_time3, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
        mTitle.setText(title);
    }

    private void setDefault() {
        // A shorter array skips preselection entirely, leaving the pickvalue fields null.
        if (defaultStr.length >= 3) {
            pickvalue0 = defaultStr[0];
            pickvalue1 = defaultStr[1];
            pickvalue2 = defaultStr[2];
            mPickerView1.setSelected(defaultStr[0]);
            mPickerView2.setSelected(defaultStr[1]);
            mPickerView3.setSelected(defaultStr[2]);
        }
    }

    private void initPickview(Context context) {
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime3_pick1);
        mPickerView2 = (LoopView) mView.findViewById(R.id.poptime3_pick2);
        mPickerView3 = (LoopView) mView.findViewById(R.id.poptime3_pick3);

        mPickerView1.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView1.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        mPickerView2.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView2.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        mPickerView3.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView3.setOuterTextColor(context.getResources().getColor(R.color.text_second));

        // Items and listeners must exist before setDefault selects the defaults among them. The
        // day wheel starts at 31 entries.
        initPickViewData();
        setDefault();
    }


    private void setClickEvent(final com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);

        // OK hands over the three current texts in year, month, day order and closes; Cancel only
        // closes.
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //List 返回3个值
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0, pickvalue1, pickvalue2});
                dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setPopProperty() {
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup receive key events such as back, which dismisses it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.PopupAnimation);

        // A fully transparent background, set together with outside-touchable, lets a tap beyond
        // the content close the window.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
    }


    private void initPickViewData() {
        //初始化选择器多选数据
        initGoalStepData();
        //选中的日期及其他执行方法
        selectGoalStepListener();

    }

    //初始化选择器多选数据
    private void initGoalStepData() {
        initYearData(); //初始化年份数据
        initMonthData();//初始化月份数据
        initDayData(31);
    }

    //选中的日期及其他执行方法
    private void selectGoalStepListener() {
        //年份选择事件
        selectYearListener();
        //月份选择
        selectMonthListener();
        //日期选择
        selectDayListener();
    }

    //初始化年份数据
    private void initYearData() {
        List<String> year = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Window start: today minus 15 days.
        c.add(Calendar.DATE, -15);

        Calendar c1 = Calendar.getInstance();
        // Window end: today plus 280 days.
        c1.add(Calendar.DATE, 280);

        int startYear = c.get(Calendar.YEAR);
        int endYear = c1.get(Calendar.YEAR);

        // The 295-day window yields one year when both ends fall in the current year. It yields
        // two when today is within a year's first 15 days, which adds the previous year, or when
        // 280 days ahead reaches the next year, which adds that one.
        for (int i = startYear; i <= endYear; i++) {
            year.add(i + "");
        }

        mPickerView1.setData(year);
    }

    //初始化月份数据
    private void initMonthData() {
        List<String> month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Two-digit months match the "MM" half of the format parsed in changePickViewDayData.
            if (i < 10) {
                month.add("0" + i);
            } else {
                month.add(i + "");
            }
        }
        mPickerView2.setData(month);
    }

    //初始化日期数据
    private void initDayData(int days) {
        List<String> day = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            // Single-digit days get a leading zero, giving "01" through "09".
            if (i < 10) {
                day.add("0" + i);
            } else {
                day.add(i + "");
            }
        }
        mPickerView3.setData(day);
    }

    //年份选择时间
    private void selectYearListener() {
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue0 = text;
                // The year is joined with the stored month; a null month makes the parse fail and
                // the current month's length is used instead.
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });
    }

    //月份选择事件
    private void selectMonthListener() {
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue1 = text;
                // A new month rebuilds the day wheel using the stored year.
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });
    }

    //日期选择事件
    private void selectDayListener() {
        mPickerView3.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue2 = text;
            }
        });
    }

    //根据年份+月份改变日期选择器的数量
    private void changePickViewDayData(String yearValues, String monthValues) {
        // "year/month" parses to the first of that month, so getActualMaximum returns its day
        // count, such as 30 for "04" or 28 and 29 for "02" depending on leap year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(yearValues + "/" + monthValues));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int maxMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Replacing the day items drops the selection, so the stored day is reselected by text
        // next.
        initDayData(maxMonth);
        mPickerView3.setSelected(pickvalue2);

        int dayV = BaseUtil.getInterValue(pickvalue2);
        // A stored day beyond the month's end is lowered to the last day: "31" with "06" becomes
        // 30. The result is at least 28, so the unpadded string matches the list items.
        if (dayV > maxMonth) {
            mPickerView3.setSelected(maxMonth + "");
            pickvalue2 = maxMonth + "";
        }
    }


}
