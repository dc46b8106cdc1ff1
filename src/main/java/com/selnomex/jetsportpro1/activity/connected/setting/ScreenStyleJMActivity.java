/*
 * Lets the user pick one of eight numbered screen styles and keeps that choice in step with the
 * device. Three outer pages each hold a nested pager of style variants (four, two and two).
 * getStyle maps them to style numbers 0–3, 4–5 and 6–7, and getMainAndItemPosition maps a number
 * back to pages. initData builds the pagers, jumps to the style saved under "last_screen_style",
 * then asks ScreenStyleHanlder to read the current style. Pressing the button sends the selected
 * style through the same handler. Replies arrive as local broadcasts; the style number in each
 * reply is saved and shown as the current page.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.ScreenJMViewPagerAdapter;
import com.selnomex.jetsportpro1.ble.readmanager.ScreenStyleHanlder;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ScreenStyleJMActivity extends BaseActivity {
	private static final String TAG = ScreenStyleJMActivity.class.getSimpleName();
	private Context mContext = ScreenStyleJMActivity.this;
	@BindView(R.id.screenstyle_jm_pager)
	ViewPager mMainPager;
	@BindView(R.id.screenstyle_jm_indicator_title)
	TabPageIndicator mIndicatorMainTitle;
	@BindView(R.id.screenstyle_jm_indicator_underline)
	UnderlinePageIndicator mIndicatorMainUnderline;
	List<View> mListViewMain;
	ScreenJMViewPagerAdapter mAdapterMain;

	ViewPager mPagerOne;
	IconPageIndicator mIndicatorOne;
	ViewPager mPagerTwo;
	IconPageIndicator mIndicatorTwo;
	ViewPager mPagerThree;
	IconPageIndicator mIndicatorThree;

	/**
	 * Outer page index (0–2) and nested page index of the current style; both the button handler
	 * and each device reply overwrite them.
	 */
	int mainPosition = 0;
	int itemPosition = 0;

	@BindView(R.id.screenstyle_jm_but)
	Button but;

	@BindString(R.string.screen_style)
	String mStrHeadTitle;
	@BindString(R.string.screen_style_1)
	String screenStyle1;
	@BindString(R.string.screen_style_2)
	String screenStyle2;
	@BindString(R.string.screen_style_3)
	String screenStyle3;
	private static final String TAG_UMENT = "屏幕样式界面";
	/**
	 * Created in initData after the receiver is registered; onSelectStyle and the receiver path
	 * both call into it.
	 */
	ScreenStyleHanlder screenStyleHanlder = null;

	@Override
	public View initVew() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_screenstyle_jm, null);
		return view;
	}

	@Override
	public void initData() {
		initHeadView(mStrHeadTitle);
		registerBroadcaseter();
		// Must run before getMainAndItemPosition, which moves the nested indicators that are only
		// created here.
		initViewpager();
		// Falls back to style 0, the first variant of the first outer page, when nothing was
		// saved.
		int lastStyle = SpUtil.getInt(mContext, "last_screen_style", 0);// 默认值为0
		getMainAndItemPosition(lastStyle);// 设置viewpager页面
		screenStyleHanlder = new ScreenStyleHanlder(mContext);
		screenStyleHanlder.readScreenStyle();
	}

	/** 初始化ViewPager */
	private void initViewpager() {
		mListViewMain = new ArrayList<View>();
		View one = getPagerOne();
		View two = getPagerTwo();
		View three = getPagerThree();
		mListViewMain.add(one);
		mListViewMain.add(two);
		mListViewMain.add(three);
		mAdapterMain = new ScreenJMViewPagerAdapter(mListViewMain, mContext,
				new String[] { screenStyle1, screenStyle2, screenStyle3 });
		mMainPager.setAdapter(mAdapterMain);
		mIndicatorMainTitle = (TabPageIndicator) findViewById(R.id.screenstyle_jm_indicator_title);
		mIndicatorMainTitle.setViewPager(mMainPager);
		// mainPosition is still 0 here; the saved style is applied afterwards by
		// getMainAndItemPosition.
		mIndicatorMainTitle.setCurrentItem(mainPosition);
		mIndicatorMainUnderline.setViewPager(mMainPager);
		mIndicatorMainUnderline.setCurrentItem(mainPosition);
	}

	@OnClick(R.id.screenstyle_jm_but)
	public void onSelectStyle() {
		mainPosition = mMainPager.getCurrentItem();
		// The nested pager of the visible outer page supplies the variant; e.g. outer page 1
		// showing its second variant gives getStyle(1, 1) = 5.
		switch (mainPosition) {
		case 0:
			itemPosition = mPagerOne.getCurrentItem();
			break;
		case 1:
			itemPosition = mPagerTwo.getCurrentItem();
			break;
		case 2:
			itemPosition = mPagerThree.getCurrentItem();
			break;
		default:
			break;
		}
		screenStyleHanlder.settingScreenStyle(getStyle(mainPosition, itemPosition));
		Logger.t(TAG).i("onClick listener main position=" + mainPosition + ",item position=" + itemPosition + ",style="
				+ getStyle(mainPosition, itemPosition));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes this activity and a fixed tag to BaseActivity's two-argument overload after the
		// framework call.
		onResume(ScreenStyleJMActivity.this, TAG_UMENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause(ScreenStyleJMActivity.this, TAG_UMENT);
	}

	private void registerBroadcaseter() {
		LocalBroadcastManager.getInstance(ScreenStyleJMActivity.this).registerReceiver(mScreenBroadcaster,
				getFilter());
	}

	private IntentFilter getFilter() {
		IntentFilter mFilter = new IntentFilter();
		// Only this action reaches mScreenBroadcaster, and it must match the check in onReceive.
		mFilter.addAction("read_screen_style_oprate");
		return mFilter;
	}

	public void unregisterBroadcaseter() {
		LocalBroadcastManager.getInstance(ScreenStyleJMActivity.this).unregisterReceiver(mScreenBroadcaster);
	}

	private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("read_screen_style_oprate")) {
				// The reply is read from the "ble_cmd" extra, and its fourth value (index 3) is
				// taken as the style number, so the packet must hold at least four bytes.
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				int[] styleArr = ConvertHelper.byte2HexToIntArr(data);
				Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
				handlerScreenLight(data, styleArr[3]);
			}
		}
	};

	private void handlerScreenLight(byte[] data, int style) {
		String openSuccess = mContext.getString(R.string.setting_nightturn_open_success);
		String openFail = mContext.getString(R.string.setting_nightturn_open_fail);
		// The handler processes the packet before its status is checked for the toast.
		screenStyleHanlder.handler(data);
		switch (ScreenStyleHanlder.getScreenStyleStatus(data)) {
		case SETTING_SUCCESS:
			Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
			break;
		case SETTING_FAIL:
			Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		// The style is saved and shown whatever the status was, so the next launch opens on the
		// last style the device reported.
		SpUtil.saveInt(mContext, "last_screen_style", style);// 保存上一次操作的位置
		getMainAndItemPosition(style);// 设置viewpager页面
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy() stops LocalBroadcastManager from holding the
		// receiver, and with it this activity, after destruction.
		unregisterBroadcaseter();
		super.onDestroy();
	}

	/********************** 页面生成 **********************/
	/** 获取页面1 */
	private View getPagerOne() {
		View one = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerone, null);
		// The nested pager and indicator are looked up inside the freshly inflated page, not the
		// activity layout, because the page is not attached yet.
		mPagerOne = (ViewPager) one.findViewById(R.id.pager_one);

		View oneOne = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerone_one, null);
		View oneTwo = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerone_two, null);
		View oneThree = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerone_three, null);
		View oneFour = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerone_four, null);

		List<View> mListViewOne = new ArrayList<View>();
		mListViewOne.add(oneOne);
		mListViewOne.add(oneTwo);
		mListViewOne.add(oneThree);
		mListViewOne.add(oneFour);
		// Four variants, matching styles 0–3 in getStyle; the drawable ids are given in the same
		// order as the views.
		ScreenJMViewPagerAdapter mAdapterOne = new ScreenJMViewPagerAdapter(mListViewOne, mContext,
				new int[] { R.drawable.screenstyle_jm_1_1, R.drawable.screenstyle_jm_1_2,
						R.drawable.screenstyle_jm_1_3, R.drawable.screenstyle_jm_1_4 });
		mPagerOne.setAdapter(mAdapterOne);
		mIndicatorOne = (IconPageIndicator) one.findViewById(R.id.indicator_one);
		mIndicatorOne.setViewPager(mPagerOne);
		// Each nested pager starts on its first variant until getMainAndItemPosition moves it.
		mIndicatorOne.setCurrentItem(0);
		return one;
	}

	/** 获取页面2 */
	private View getPagerTwo() {
		View two = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagertwo, null);
		mPagerTwo = (ViewPager) two.findViewById(R.id.pager_two);

		View twoOne = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagertwo_one, null);
		View twoTwo = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagertwo_two, null);

		List<View> mListViewTwo = new ArrayList<View>();
		mListViewTwo.add(twoOne);
		mListViewTwo.add(twoTwo);
		// Two variants, matching styles 4 and 5.
		ScreenJMViewPagerAdapter mAdapterTwo = new ScreenJMViewPagerAdapter(mListViewTwo, mContext,
				new int[] { R.drawable.screenstyle_jm_2_1, R.drawable.screenstyle_jm_2_2 });
		mPagerTwo.setAdapter(mAdapterTwo);
		mIndicatorTwo = (IconPageIndicator) two.findViewById(R.id.indicator_two);
		mIndicatorTwo.setViewPager(mPagerTwo);
		mIndicatorTwo.setCurrentItem(0);
		return two;
	}

	/** 获取页面3 */
	private View getPagerThree() {
		View three = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerthree, null);
		mPagerThree = (ViewPager) three.findViewById(R.id.pager_three);

		View threeOne = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerthree_one, null);
		View threeTwo = LayoutInflater.from(ScreenStyleJMActivity.this)
				.inflate(R.layout.activity_screenstyle_jm_pagerthree_two, null);

		List<View> mListViewThree = new ArrayList<View>();
		mListViewThree.add(threeOne);
		mListViewThree.add(threeTwo);
		// Two variants, matching styles 6 and 7.
		ScreenJMViewPagerAdapter mAdapterThree = new ScreenJMViewPagerAdapter(mListViewThree, mContext,
				new int[] { R.drawable.screenstyle_jm_3_1, R.drawable.screenstyle_jm_3_2 });
		mPagerThree.setAdapter(mAdapterThree);
		mIndicatorThree = (IconPageIndicator) three.findViewById(R.id.indicator_three);
		mIndicatorThree.setViewPager(mPagerThree);
		mIndicatorThree.setCurrentItem(0);
		return three;
	}

	/** 根据当前坐标获取样式值 */
	private int getStyle(int mainPosition, int itemPosition) {
		// Outer page 0 maps item i to i (0–3), page 1 to 4 + i (4–5) and page 2 to 6 + i (6–7);
		// any other page gives 0. For example, (2, 1) gives 2*3+1 = 7.
		return mainPosition == 0 ? (mainPosition + itemPosition)
				: (mainPosition == 1 ? (mainPosition * 4 + itemPosition)
						: (mainPosition == 2 ? (mainPosition * 3 + itemPosition) : 0));
	}

	/** 根据回调数据重设当前坐标 */
	private void getMainAndItemPosition(int value) {
		// Inverse of getStyle: 5 falls in the second range, giving main 1 and item 5 % 2 = 1;
		// values 8 and above fall back to main 0, item 0.
		if (value < 4) {
			mainPosition = 0;
			itemPosition = value % 4;// 0,1,2,3
			mIndicatorOne.setCurrentItem(itemPosition);
		} else if (value < 6) {
			mainPosition = 1;
			itemPosition = value % 2;// 0,1
			mIndicatorTwo.setCurrentItem(itemPosition);
		} else if (value < 8) {
			mainPosition = 2;
			itemPosition = value % 2;// 0,1
			mIndicatorThree.setCurrentItem(itemPosition);
		} else {
			mainPosition = 0;
			itemPosition = 0;// 0,0
			mIndicatorOne.setCurrentItem(itemPosition);
		}
		Logger.t(TAG).i("set viewpager main position=" + mainPosition + ",item position=" + itemPosition + ",style="
				+ getStyle(mainPosition, itemPosition));
		// The outer indicators are moved last, so the outer page that becomes visible already
		// shows the nested variant set above.
		mIndicatorMainTitle.setCurrentItem(mainPosition);
		mIndicatorMainUnderline.setCurrentItem(mainPosition);
	}
}
