/*
 * Shows a three-wheel picker for arbitrary value lists, reusing the pop_time3 layout and its view
 * ids but taking its data from PopDataBean entries instead of computing dates. The constructor
 * inflates the layout, fills each wheel from the bean at the same index and preselects its
 * default, then sets the popup properties and button handlers. Each wheel listener only records
 * its own text, so no wheel affects another. OK hands the three values back as one array in wheel
 * order before dismissing, and Cancel only dismisses.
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
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.List;

public class PopTimeAlarm extends PopupWindow {

	private final String TAG = PopTimeAlarm.class.getSimpleName();
	private View mView;
	private TextView mOK, mCancel;
	private TextView mTitle;
	/**
	 * mPickerView0 to mPickerView2 are the layout's poptime3_pick1 to poptime3_pick3 in that
	 * order; each one's index matches both its bean index and its position in the OK array.
	 */
	private LoopView mPickerView0;
	private LoopView mPickerView1;
    private LoopView mPickerView2;
	private List<PopDataBean> mPopDataBean;
	private String pickvalue0;
	private String pickvalue1;
    private String pickvalue2;

	public PopTimeAlarm(Context context, String title, List<PopDataBean> popDataBean, OnPopClickCallback onPopClickCallback) {
	    mPopDataBean = popDataBean;
		this.setView(context, title);
		this.initPickview(context);
		this.setPopProperty();
		this.setClickEvent(onPopClickCallback);
	}

	private void setView(Context context, String title) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same layout as the date picker, so the title, OK and Cancel ids used here are the
		// pophead3 ones.
		mView = inflater.inflate(R.layout.pop_time3, null);
		mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
		mTitle.setText(title);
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
		this.initPickViewData();
	}

	private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
		mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
		mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);
		mOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    // Any value not touched since construction is the bean default; with fewer than
			    // three beans, all three values are null.
			    onPopClickCallback.OnPopClickC(new String[]{pickvalue0, pickvalue1, pickvalue2});
				PopTimeAlarm.this.dismiss();
			}
		});
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopTimeAlarm.this.dismiss();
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
		// With the transparent background set, a tap outside closes the popup without invoking the
		// callback.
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
		// All three wheels need data at once: two beans leave every wheel empty, and entries past
		// index 2 are ignored.
		if(mPopDataBean.size() >= 3) {
			mPickerView0.setData(mPopDataBean.get(0).getPickData());
			mPickerView1.setData(mPopDataBean.get(1).getPickData());
            mPickerView2.setData(mPopDataBean.get(2).getPickData());
			pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
			pickvalue1 = mPopDataBean.get(1).getDefaultvalueStr();
            pickvalue2 = mPopDataBean.get(2).getDefaultvalueStr();
			// Concatenating with an empty string passes a null default to setSelected as the text
			// "null", while the stored pickvalue itself stays null.
			mPickerView0.setSelected(""+pickvalue0);
			mPickerView1.setSelected(""+pickvalue1);
            mPickerView2.setSelected(""+pickvalue2);
		}
	}



	private void selectGoalStepListener() {
		mPickerView0.setOnSelectListener(new OnItemSelectedListener() {
			@Override
			public void onSelect(final String text) {
				Logger.t(TAG).e("mHourPick=" + text);
				pickvalue0 = text;
			}
		});

		mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
			@Override
			public void onSelect(String text) {
				Logger.t(TAG).e("mMinutePick=" + text);
				pickvalue1 = text;
			}
		});

        // Like the other two listeners, this one only stores the text, so changing this wheel
        // never refreshes another wheel's list.
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mMinutePick=" + text);
                pickvalue2 = text;
            }
        });

	}

}
