/*
 * Shows a popup with one wheel picker and hands the chosen string back to the caller. The
 * constructor inflates the layout and title, fills the wheel from the first PopDataBean and
 * preselects its default. It then applies the popup properties and wires the buttons, in that
 * order because each later step reads views that setView found. pickvalue0 starts as the default
 * and is overwritten by every wheel selection. OK passes it to the callback as a one-element array
 * and closes the popup, while Cancel only closes it.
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

public class PopTime1 extends PopupWindow {

	private final String TAG = PopTime1.class.getSimpleName();
	private View mView;
	private TextView mOK, mCancel;
	private TextView mTitle;
	private LoopView mPickerView0;
	private List<PopDataBean> mPopDataBean;
	/**
	 * Current choice of the wheel; it stays null when the data list is empty, and OK then sends an
	 * array holding null.
	 */
	private String pickvalue0;

	public PopTime1(Context context, String title, List<PopDataBean> popDataBean, OnPopClickCallback onPopClickCallback) {
	    mPopDataBean = popDataBean;
		this.setView(context, title);
		this.initPickview(context);
		this.setPopProperty();
		this.setClickEvent(onPopClickCallback);
	}

	private void setView(Context context, String title) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the width and height set in setPopProperty decide the
		// popup's size.
		mView = inflater.inflate(R.layout.pop_time1, null);
		mTitle = (TextView) mView.findViewById(R.id.pophead1_title);
		mTitle.setText(title);
	}


	private void initPickview(Context context) {
		mPickerView0 = (LoopView) mView.findViewById(R.id.poptime1_pickview);
		mPickerView0.setCenterTextColor(context.getResources().getColor(R.color.text_one));
		mPickerView0.setOuterTextColor(context.getResources().getColor(R.color.text_second));
		this.initPickViewData();
	}

	private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
		mOK = (TextView) mView.findViewById(R.id.pophead1_ok);
		mCancel = (TextView) mView.findViewById(R.id.pophead1_cancel);
		mOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    onPopClickCallback.OnPopClickC(new String[]{pickvalue0});
				PopTime1.this.dismiss();
			}
		});
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopTime1.this.dismiss();
			}
		});
	}

	private void setPopProperty() {
		this.setContentView(mView);// 设置View
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
		this.setFocusable(true);// 设置弹出窗口可
		this.setAnimationStyle(R.style.PopupAnimation);// 设置动画
		// Alpha 0 makes this fully transparent; with a background set, setOutsideTouchable lets a
		// tap outside the window dismiss it without any callback.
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
		// Only the first bean is read, so extra entries are ignored, and an empty list leaves the
		// wheel without data.
		if(mPopDataBean.size() >= 1) {
			mPickerView0.setData(mPopDataBean.get(0).getPickData());
			pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
			mPickerView0.setSelected(pickvalue0);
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

	}

}
