/*
 * Shows a three-wheel popup for a 12-hour time (hour, minute and AM/PM), whose lists and defaults
 * come from the first three PopDataBean entries. The wheels constrain each other. Choosing AM
 * limits hours to 08–11, choosing PM limits them to 01–06 and 12, and hour 06 offers only minute
 * 00. The listeners keep pickvalue0 to pickvalue2 in step with the wheels and rewrite the other
 * wheels' lists. OK sends the three values to OnPopClickCallback before dismissing.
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

public class PopTimeLongSeat12 extends PopupWindow {

    private final String TAG = PopTimeLongSeat12.class.getSimpleName();
    private View mView;
    private TextView mOK;
    private TextView mCancel;
    private TextView mTitle;
    private LoopView mPickerView0;//小时
    private LoopView mPickerView1;//分钟
    private LoopView mPickerView2;//上午/下午
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;
    /**
     * Wheel specs in the order hour, minute, AM/PM; each one supplies its wheel's item list and
     * default string.
     */
    private List<PopDataBean> mPopDataBean;

    public PopTimeLongSeat12(Context context, String titleStr, List<PopDataBean> popDataBean, final OnPopClickCallback onPopClickCallback) {
        this.mPopDataBean = popDataBean;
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
        mPickerView0 = (LoopView) mView.findViewById(R.id.poptime3_pick1);
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime3_pick2);
        mPickerView2 = (LoopView) mView.findViewById(R.id.poptime3_pick3);

        mPickerView0.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView0.setOuterTextColor(context.getResources().getColor(R.color.text_second));

        mPickerView1.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView1.setOuterTextColor(context.getResources().getColor(R.color.text_second));

        mPickerView2.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView2.setOuterTextColor(context.getResources().getColor(R.color.text_second));

        initPickViewData();
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Needs at least three beans; with fewer, no data or default is set and the pick values
        // stay null.
        if(mPopDataBean.size() >= 3){
            mPickerView0.setData(mPopDataBean.get(0).getPickData());
            mPickerView1.setData(mPopDataBean.get(1).getPickData());
            mPickerView2.setData(mPopDataBean.get(2).getPickData());
            pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
            pickvalue1 = mPopDataBean.get(1).getDefaultvalueStr();
            pickvalue2 = mPopDataBean.get(2).getDefaultvalueStr();
            // Concatenating with "" passes the string "null" instead of a null reference when a
            // bean has no default.
            mPickerView0.setSelected(""+pickvalue0);
            mPickerView1.setSelected(""+pickvalue1);
            mPickerView2.setSelected(""+pickvalue2);
        }

    }

    private void selectGoalStepListener() {
        mPickerView0.setOnSelectListener(new OnItemSelectedListener() {

            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mHourPick=" + text);
                pickvalue0 = text;
                // BaseUtil.getInterValue turns the hour text into an int for the range checks
                // below.
                int selectHour = BaseUtil.getInterValue(pickvalue0);
                List<String> minuteDataList = new ArrayList<>();
                String valueStr = "";
                int lenth = 59;
                // For hour 6 the minute list shrinks to the single entry "00" and the minute value
                // is forced to match. For any other hour the list is 00–59 and pickvalue1 keeps
                // its previous value.
                if(selectHour == 6){
                    lenth = 0;
                    pickvalue1 = "00";
                }
                for (int i = 0; i <= lenth; i++) {
                    if(i<10) valueStr = "0"+i;
                    else valueStr = ""+i;
                    minuteDataList.add(valueStr);
                }

                // Hours 7 to 11 count as AM and every other hour as PM; for example "09" gives AM,
                // while "12" and "03" give PM. The AM/PM wheel is then moved to match.
                if(selectHour < 12 && selectHour > 6){
                    pickvalue2="AM";
                }else {
                    pickvalue2="PM";
                }
                mPickerView1.setData(minuteDataList);
                mPickerView2.setSelected(pickvalue2);
            }
        });

        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {

            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mMinutePick=" + text);
                pickvalue1 = text;
            }
        });

        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {

            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mPickAm/PM=" + text);
                pickvalue2 = text;
                boolean isAM = false;
                List<String> hourDataList = new ArrayList<>();
                String valueStr = "";
                //选择AM时，小时为08-11
                if(pickvalue2.equals("AM")){
                    isAM = true;
                    for (int i = 8; i <= 11; i++) {
                        if(i<10) valueStr = "0"+i;
                        else valueStr = ""+i;
                        hourDataList.add(valueStr);
                    }
                }else{//选择PM时，小时为01-06和12
                    for (int i = 1; i <= 6; i++) {
                        valueStr = "0"+i;
                        hourDataList.add(valueStr);
                    }
                    hourDataList.add(""+12);
                }
                // Replacing the hour list also resets the hour to "08" for AM or "12" for PM, so
                // the stored hour is always an entry of the new list.
                mPickerView0.setData(hourDataList);
                if(isAM){
                    pickvalue0 = "08";
                }else{
                    pickvalue0 = "12";
                }
                mPickerView0.setSelected(pickvalue0);

                //设置分钟数
                List<String> minuteDataList = new ArrayList<>();
                for (int i = 0; i <= 59; i++) {
                    if(i<10) valueStr = "0"+i;
                    else valueStr = ""+i;
                    minuteDataList.add(valueStr);
                }
                // Minutes return to the full 00–59 list at "00", which also undoes the
                // single-entry list left behind by hour 06.
                mPickerView1.setData(minuteDataList);
                pickvalue1 = "00";
                mPickerView1.setSelected(pickvalue1);
            }
        });

    }
}
