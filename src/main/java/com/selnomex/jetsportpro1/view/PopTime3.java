/*
 * Shows a three-wheel year, month and day picker whose day list follows the chosen year and month.
 * The constructor inflates pop_time3 and fills the year wheel from 1920 up to maxYear, the month
 * wheel with 01 to 12 and the day wheel with a provisional 31 days. It then attaches the
 * listeners, applies the defaults and sets the popup properties and the OK and Cancel handlers.
 * Selecting a year or a month rebuilds the day list through changePickViewDayData and clamps the
 * chosen day to the new month length. OK returns the three current strings as year, month and day
 * in one array.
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
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 三级连动
 */
public class PopTime3 extends PopupWindow {

    private final String TAG = PopTime3.class.getSimpleName();
    private View mView;
    private TextView mOK, mCancel;
    private TextView mTitle;
    private LoopView mPickerView1;
    private LoopView mPickerView2;
    private LoopView mPickerView3;
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;
    /**
     * Caller-supplied defaults in year, month, day order; they are used only when the array has at
     * least three entries.
     */
    private String[] defaultStr;
    /**
     * Inclusive upper bound of the year wheel; setMaxYear can change it after construction.
     */
    private int maxYear = TimeBean.getSysYear();

    public PopTime3(Context context, String title, String[] pdefaultStr, OnPopClickCallback onPopClickCallback) {
        defaultStr = pdefaultStr;
        this.setView(context, title);//设置dialog view
        this.initPickview(context);//设置滚轮相关
        this.setPopProperty();//设置dialog 属性
        this.setClickEvent(onPopClickCallback);//设置确定，取消 监听
    }


    /**
     * 设置默认值
     */

    private void setDefault() {
        // With fewer than three defaults the pick values stay null. The day list is not recomputed
        // here, so it keeps 31 entries until the year or month wheel reports a selection.
        if (defaultStr.length >= 3) {
            pickvalue0 = defaultStr[0];
            pickvalue1 = defaultStr[1];
            pickvalue2 = defaultStr[2];
            mPickerView1.setSelected(defaultStr[0]);
            mPickerView2.setSelected(defaultStr[1]);
            mPickerView3.setSelected(defaultStr[2]);
        }
    }

    private void setView(Context context, String title) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_time3, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
        mTitle.setText(title);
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
        this.initPickViewData();
        // Runs after initPickViewData, so the wheels already hold their year, month and day lists
        // when the defaults are selected.
        setDefault();
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0, pickvalue1, pickvalue2});
                PopTime3.this.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopTime3.this.dismiss();
            }
        });
    }

    private void setPopProperty() {
        this.setContentView(mView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可
        this.setAnimationStyle(R.style.PopupAnimation);// 设置动画
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);// 设置背景颜色透明
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
    }


    /**
     * 设置滚轮的值
     */
    private void initPickViewData() {
        this.initGoalStepData();
        this.selectGoalStepListener();
    }


    private void initGoalStepData() {
        initYearData();
        initMonthData();
        initDayData(31);//默认按大月数据，后期会更新
    }


    private void selectGoalStepListener() {
        selectYearListener();
        selectMonthListener();
        selectDayListener();
    }

    public void setTitleVisable(boolean is) {
        if (is) {
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the year list for the new bound but does not reselect a year or change pickvalue0.
     */
    public void setMaxYear(int max) {
        maxYear = max;
        initYearData();
    }

    private void initYearData() {
        List<String> year = new ArrayList<String>();
        Calendar cal = Calendar.getInstance();
        int currentyear = cal.get(Calendar.YEAR);
        // Years run from 1920 to maxYear inclusive; for example, a maxYear of 1925 gives six
        // entries, "1920" through "1925".
        for (int i = 1920; i <= maxYear; i++) {
            year.add("" + i);
        }
        mPickerView1.setData(year);
    }

    private void initMonthData() {
        List<String> month = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            // Single-digit values get a leading zero, so months read "01" to "12" and match the
            // "MM" pattern parsed later.
            if (i < 10) {
                month.add("0" + i);
            } else {
                month.add("" + i);
            }
        }
        mPickerView2.setData(month);

    }

    private void initDayData(int count) {
        List<String> day = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            // Same zero padding as the months; a count of 30 yields "01" to "30".
            if (i < 10) {
                day.add("0" + i);
            } else {
                day.add("" + i);
            }
        }
        mPickerView3.setData(day);


    }

    private void selectYearListener() {
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue0 = text;
                // Recomputes the day list using the month currently held in pickvalue1, which may
                // still be the default.
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });

    }

    private void selectMonthListener() {
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue1 = text;
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });

    }

    private void selectDayListener() {
        mPickerView3.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue2 = text;
            }
        });

    }

    /**
     * 计算某年月的最大天数
     */

    private void changePickViewDayData(String selectYear, String selectMonth) {
        //闰年
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
        Calendar rightNow = Calendar.getInstance();
        try {
            // Joins the two values into text such as "1920/02". If parsing fails, the exception is
            // only printed and rightNow keeps the current date, so the current month's length is
            // used.
            rightNow.setTime(sf.parse(selectYear + "/" + selectMonth));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Actual length of that month, leap years included: "1920/02" gives 29 and "1920/04" gives
        // 30.
        int dayNum = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);
        initDayData(dayNum);
        mPickerView3.setSelected(pickvalue2);
        // Clamps the day: if the previous pick was "31" and the new month has 30 days, 31 > 30, so
        // "30" is selected and stored. dayNum is always at least 28, so the unpadded string still
        // matches a list entry.
        int currentDay = BaseUtil.getInterValue(pickvalue2);
        if (currentDay > dayNum) {
            mPickerView3.setSelected("" + dayNum);
            pickvalue2 = "" + dayNum;
        }

    }

}
