/*
 * Shows a two-wheel popup for a 24-hour hour and minute, whose lists and defaults come from the
 * first two PopDataBean entries. Picking hour 18 narrows the minute wheel to "00" alone, and any
 * other hour restores 00–59. The wheel listeners keep pickvalue0 and pickvalue1 current. OK passes
 * them to OnPopClickCallback as a two-element array before dismissing.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PopTimeLongSeat24 extends PopupWindow {

    private final String TAG = PopTimeLongSeat24.class.getSimpleName();
    private View mView;
    private TextView mOK;
    private TextView mCancel;
    private TextView mTitle;
    private LoopView mPickerView0;//小时
    private LoopView mPickerView1;//分钟
    private String pickvalue0;
    private String pickvalue1;
    /**
     * Wheel specs in the order hour then minute; each one gives its wheel's item list and default
     * string.
     */
    private List<PopDataBean> mPopDataBean;
    private int startHour;//起始时间的小时值
    private int startMinute;//起始时间的分钟值
    public PopTimeLongSeat24(Context context, String titleStr, List<PopDataBean> popDataBean, int startHour, int startMinute, final OnPopClickCallback onPopClickCallback) {
        this.mPopDataBean = popDataBean;
        setView(context, titleStr);
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
        this.startHour = startHour;
        this.startMinute = startMinute;
    }

    private void setView(Context context, String titleStr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the two-wheel pop_time2 layout, so every view id here carries the pophead2 or
        // poptime2 prefix.
        mView = inflater.inflate(R.layout.pop_time2, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead2_title);
        mTitle.setText(titleStr);
    }

    private void initPickview(Context context) {
        mPickerView0 = (LoopView) mView.findViewById(R.id.poptime2_pick1);
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime2_pick2);

        mPickerView0.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView0.setOuterTextColor(context.getResources().getColor(R.color.text_second));

        mPickerView1.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView1.setOuterTextColor(context.getResources().getColor(R.color.text_second));

        initPickViewData();
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead2_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead2_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the hour at index 0 and the minute at index 1.
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0,pickvalue1});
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
        // Needs at least two beans; with fewer, the wheels get no data or default and both pick
        // values stay null.
        if(mPopDataBean.size() >= 2){
            mPickerView0.setData(mPopDataBean.get(0).getPickData());
            mPickerView1.setData(mPopDataBean.get(1).getPickData());
            pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
            pickvalue1 = mPopDataBean.get(1).getDefaultvalueStr();
            // Concatenating with "" hands the wheel the string "null" rather than a null reference
            // when a default is missing.
            mPickerView0.setSelected(""+pickvalue0);
            mPickerView1.setSelected(""+pickvalue1);
        }
    }

    private void selectGoalStepListener() {
        mPickerView0.setOnSelectListener(new OnItemSelectedListener() {

            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mHourPick=" + text);
                pickvalue0 = text;
                // The hour text is turned into an int so it can be compared with 18 below.
                int selectHour = BaseUtil.getInterValue(pickvalue0);
                List<String> mList = new ArrayList<>();
                String valueStr = "";
                if(!mList.isEmpty()) mList.clear();
                int lenth = 59;
                if(selectHour == (18)){//18点只允许整点
                    lenth = 0;
                    pickvalue1 = "00";
                }
                // lenth is the last minute index, so 59 yields the 60 entries "00" to "59" and 0
                // yields only "00". For any hour other than 18, pickvalue1 is left at its previous
                // value.
                for (int i = 0; i <= lenth; i++) {
                    if(i<10) valueStr = "0"+i;
                    else valueStr = ""+i;
                    mList.add(valueStr);
                }
                mPickerView1.setData(mList);
            }
        });

        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {

            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mMinutePick=" + text);
                // Records the minute so OK returns the latest scroll position rather than the
                // default.
                pickvalue1 = text;
            }
        });
    }
}
