/*
 * Shows a popup with three wheel pickers for year, month and day, and passes the three chosen
 * strings to a caller callback when OK is tapped. The constructor inflates the layout first,
 * because every later step looks up views inside mView. It then fills the wheels and attaches
 * their listeners, applies the default selection, configures the window and wires the buttons. The
 * three pickvalue fields hold the current wheel texts. The year and month listeners rebuild the
 * day wheel so its length fits the chosen month, and OK sends the fields as they stand.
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

public class PopTimeMultiAlarm extends PopupWindow {
    private final String TAG = PopTimeMultiAlarm.class.getSimpleName();

    private View mView;
    private TextView mTitle;
    private LoopView mPickerView1;
    private LoopView mPickerView2;
    private LoopView mPickerView3;

    private TextView mOK;
    private TextView mCancel;
    /**
     * Current texts of the year, month and day wheels. They stay null until setDefault or a wheel
     * selection assigns them, and OK sends them unchanged, nulls included.
     */
    private String pickvalue0, pickvalue1, pickvalue2;
    /**
     * Initial year, month and day texts from the caller, applied only when the array has at least
     * three entries.
     */
    private String[] defaultStr;


    public PopTimeMultiAlarm(Context context, String title, String[] strings, OnPopClickCallback onPopClickCallback) {
        this.defaultStr = strings;
        setView(context, title);
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
    }


    private void setView(Context context, String title) {
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight in
        // setPopProperty.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_time3, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
        mTitle.setText(title);
    }

    private void setDefault() {
        // With fewer than three entries no wheel is preselected and the pickvalue fields keep
        // their null start values.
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

        // Data and listeners are set before setDefault, so the defaults are selected among items
        // that already exist. The day wheel starts with 31 entries.
        initPickViewData();
        setDefault();
    }


    private void setClickEvent(final com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);

        // OK reports the strings in year, month, day order and then closes the popup; Cancel
        // closes it without calling back.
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
        // Focusable lets the popup take key input, so the back key can dismiss it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.PopupAnimation);

        // Alpha 0 makes the background fully transparent, and together with setOutsideTouchable a
        // touch outside the content closes the popup.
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

    public void setTitleVisable(boolean isShow) {
        if (isShow) {
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    //初始化年份数据
    private void initYearData() {
        List<String> year = new ArrayList<>();
        int yearToday = Calendar.getInstance().get(Calendar.YEAR);//获取当前年
        // Three years around the current one: a current year Y yields Y-1, Y and Y+1.
        for (int i = yearToday - 1; i <= yearToday + 1; i++) {
            year.add(i + "");
        }
        mPickerView1.setData(year);
    }

    //初始化月份数据
    private void initMonthData() {
        List<String> month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Zero-padding keeps every month at two digits, which fits the "MM" part of the
            // pattern that changePickViewDayData parses.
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
        // Days are padded the same way, so 1 to 9 become "01" to "09".
        for (int i = 1; i <= days; i++) {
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
                // The year is combined with the last stored month. If the month is still null, the
                // parse throws, the exception is caught, and the day count falls back to the
                // current month's.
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
        // Parsing "year/month" sets the calendar to the first of that month so that
        // getActualMaximum gives its length: month "04" gives 30, and "02" gives 29 in a leap year
        // and 28 otherwise.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(yearValues + "/" + monthValues));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int maxMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Rebuilding the list replaces every day item, so the previously chosen day is selected
        // again by its text right after.
        initDayData(maxMonth);
        mPickerView3.setSelected(pickvalue2);

        int dayV = BaseUtil.getInterValue(pickvalue2);
        // This clamps a day the new month lacks: day "31" with month "04" becomes 30 on both the
        // wheel and pickvalue2. maxMonth is never below 28, so its unpadded string still matches
        // the two-digit items.
        if (dayV > maxMonth) {
            mPickerView3.setSelected(maxMonth + "");
            pickvalue2 = maxMonth + "";
        }
    }


}
