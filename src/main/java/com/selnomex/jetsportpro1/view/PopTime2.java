/*
 * Shows a popup with two wheel pickers and returns both chosen strings together. The constructor
 * inflates the pop_time2 layout, fills each wheel from the PopDataBean at the same position and
 * preselects the defaults. It then sets the popup properties and the button listeners; setView
 * must run first because every later step looks up views inside mView. Each wheel's listener
 * overwrites only its own pickvalue field. OK sends both values as a two-element array in wheel
 * order before dismissing, while Cancel dismisses without calling back.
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

public class PopTime2 extends PopupWindow {

	private final String TAG = PopTime2.class.getSimpleName();
	private View mView;
	private TextView mOK, mCancel;
	private TextView mTitle;
	private LoopView mPickerView0;
	private LoopView mPickerView1;
	private List<PopDataBean> mPopDataBean;
	/**
	 * pickvalue0 and pickvalue1 hold the latest text of the first and second wheel; if fewer than
	 * two beans were given, both stay null.
	 */
	private String pickvalue0;
	private String pickvalue1;

	public PopTime2(Context context, String title, List<PopDataBean> popDataBean, OnPopClickCallback onPopClickCallback) {
	    mPopDataBean = popDataBean;
		this.setView(context, title);
		this.initPickview(context);
		this.setPopProperty();
		this.setClickEvent(onPopClickCallback);
	}

	private void setView(Context context, String title) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.pop_time2, null);
		mTitle = (TextView) mView.findViewById(R.id.pophead2_title);
		mTitle.setText(title);
	}


	private void initPickview(Context context) {
		mPickerView0 = (LoopView) mView.findViewById(R.id.poptime2_pick1);
		mPickerView1 = (LoopView) mView.findViewById(R.id.poptime2_pick2);
		mPickerView0.setCenterTextColor(context.getResources().getColor(R.color.text_one));
		mPickerView0.setOuterTextColor(context.getResources().getColor(R.color.text_second));
		mPickerView1.setCenterTextColor(context.getResources().getColor(R.color.text_one));
		mPickerView1.setOuterTextColor(context.getResources().getColor(R.color.text_second));
		this.initPickViewData();
	}

	private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
		mOK = (TextView) mView.findViewById(R.id.pophead2_ok);
		mCancel = (TextView) mView.findViewById(R.id.pophead2_cancel);
		// The click handler reads the fields when it runs, so the callback gets whatever the
		// wheels hold at click time, not at construction.
		mOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    onPopClickCallback.OnPopClickC(new String[]{pickvalue0, pickvalue1});
				PopTime2.this.dismiss();
			}
		});
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopTime2.this.dismiss();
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
		// The transparent background together with outside-touchable means a tap outside closes
		// the popup the same way Cancel does, with no callback.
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
		// Both wheels are filled only when at least two beans exist; with a single bean neither
		// wheel gets data, and beans past index 1 are ignored.
		if(mPopDataBean.size() >= 2) {
			mPickerView0.setData(mPopDataBean.get(0).getPickData());
			mPickerView1.setData(mPopDataBean.get(1).getPickData());
			pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
			pickvalue1 = mPopDataBean.get(1).getDefaultvalueStr();
			// Concatenating with an empty string turns a null default into the text "null" before
			// it reaches setSelected, while the stored pickvalue stays null.
			mPickerView0.setSelected(""+pickvalue0);
			mPickerView1.setSelected(""+pickvalue1);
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

	}

}
