/*
 * Shows a popup with three wheels for hours (00–23), minutes (00–59) and seconds (00–59), and
 * returns the chosen triple through OnPopClickCallback. The constructor inflates pop_time3 first,
 * because every later step looks its views up in mView. It then fills the wheels, attaches their
 * listeners, applies the defaults, sets the popup properties and wires the buttons. The three
 * pickvalue fields are the shared state: setDefault seeds them, each wheel's listener overwrites
 * its own field, and OK sends them as a new String array before dismissing.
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
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PopTimeCountTime extends PopupWindow {

    private final String TAG = PopTimeCountTime.class.getSimpleName();
    private View mView;
    private TextView mOK;
    private TextView mCancel;
    private TextView mTitle;
    private LoopView mPickerView1;//小时
    private LoopView mPickerView2;//分钟
    private LoopView mPickerView3;//秒
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;

    /**
     * Read by index in wheel order (hours, minutes, seconds), and only used when it has at least
     * three entries.
     */
    private String[] defaultStr;//滚轮默认值
    /**
     * Suffix text drawn to the right of each wheel, read by index 0 to 2 in setDefault alongside
     * defaultStr.
     */
    private String[] formatStr;//格式化几个滚轮的后缀字符串

    public PopTimeCountTime(Context context, String titleStr, String[] defaultStr, String[] formatStr,final OnPopClickCallback onPopClickCallback) {
        this.defaultStr = defaultStr;
        this.formatStr = formatStr;
        setView(context, titleStr);
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
    }

    private void setView(Context context, String titleStr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_time3, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
        mTitle.setText(titleStr);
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
        // The lists are loaded and the listeners attached before setDefault asks each wheel to
        // select its default string.
        initPickViewData();
        setDefault();
    }

    //滚轮默认显示值初始化
    private void setDefault(){
        // With fewer than three defaults, no wheel is preselected, no suffix is set, and the pick
        // values stay null until a wheel is scrolled.
        if(defaultStr.length >= 3){
            pickvalue0 = defaultStr[0];
            pickvalue1 = defaultStr[1];
            pickvalue2 = defaultStr[2];
            mPickerView1.setSelected(defaultStr[0]);
            mPickerView2.setSelected(defaultStr[1]);
            mPickerView3.setSelected(defaultStr[2]);
            mPickerView1.isAddRightText(true);
            mPickerView2.isAddRightText(true);
            mPickerView3.isAddRightText(true);
            mPickerView1.setRightText(formatStr[0]);
            mPickerView2.setRightText(formatStr[1]);
            mPickerView3.setRightText(formatStr[2]);
        }

    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever the fields hold at the moment of the click, so a wheel that was
                // never scrolled reports its default from setDefault.
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0,pickvalue1,pickvalue2});
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setPopProperty() {
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets the popup take input and close when the
        // user taps outside it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);
    }

    private void initPickViewData() {
        initGoalStepData();//设定时间选择器
        selectGoalStepListener();//时间选择器滑动监听设置
    }

    private void initGoalStepData() {
        initYearData();
        initMonthData();
        initDayData();
    }

    private void selectGoalStepListener() {
        selectYearListener();
        selectMonthListener();
        selectDayListener();
    }

    public void setTitleVisable(boolean isShow) {
        if (isShow) {
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    private void initYearData() {
        List<String> list = new ArrayList<>();
        String valueStr = "";
        // Builds the 24 entries "00" to "23"; values under 10 get a leading zero, so 5 becomes
        // "05" while 14 stays "14".
        for (int i = 0; i <= 23; i++) {
            if(i<10) valueStr = "0"+i;
            else valueStr = ""+i;
            list.add(valueStr);
        }
        mPickerView1.setData(list);
    }

    private void initMonthData() {
        List<String> list = new ArrayList<>();
        String valueStr = "";
        // Same zero-padding for minutes, giving 60 entries from "00" to "59".
        for (int i = 0; i <= 59; i++) {
            if(i<10) valueStr = "0"+i;
            else valueStr = ""+i;
            list.add(valueStr);
        }
        mPickerView2.setData(list);
    }

    private void initDayData() {
        List<String> list = new ArrayList<>();
        String valueStr = "";
        // Seconds use the same 60-entry list, filled into the third wheel.
        for (int i = 0; i <= 59; i++) {
            if(i<10) valueStr = "0"+i;
            else valueStr = ""+i;
            list.add(valueStr);
        }
        mPickerView3.setData(list);
    }

    private void selectYearListener() {
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                // Keeps the hour field in step with the wheel, so OK returns the latest choice
                // rather than the default.
                pickvalue0 = text;
            }
        });
    }

    private void selectMonthListener() {
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue1 = text;
            }
        });
    }

    private void selectDayListener() {
        mPickerView3.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue2 = text;}
        });
    }
}
