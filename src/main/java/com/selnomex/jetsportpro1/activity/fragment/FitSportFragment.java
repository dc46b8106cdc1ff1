/*
 * Shows the fitness screen: a ViewPager with a GPS travel history page and, when a saved feature
 * flag allows it, a second page of sport-mode records from a paired device. Each page groups its
 * records by month in an ExpandableListView that cannot be collapsed, with a monthly total in the
 * header. onCreateView inflates and binds the root once and registers a local broadcast receiver;
 * every onResume rebuilds the pager, reloads both lists from their stores and restores the last
 * selected page. The sport-mode button and page selection send 20-byte commands as local
 * broadcasts, and device replies arrive through the receiver, which updates the running and busy
 * flags that gate the next start or stop. Context menus on list children open detail screens or
 * delete a record and rebuild its list.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.activity.gps.GpsHistoryActivity;
import com.selnomex.jetsportpro1.activity.gps.Main2dActivity;
import com.selnomex.jetsportpro1.activity.gps.service.LocationService2d;
import com.selnomex.jetsportpro1.activity.gps.sql.TravelDao;
import com.selnomex.jetsportpro1.activity.gps.sql.TravelUtils;
import com.selnomex.jetsportpro1.activity.gps.util.GPSUtil;
import com.selnomex.jetsportpro1.activity.gps.util.TimeUtil;
import com.selnomex.jetsportpro1.activity.history.SportModelHistoryActivity;
import com.selnomex.jetsportpro1.adapter.GpsExpandableListAdapter;
import com.selnomex.jetsportpro1.adapter.SportModelExpandableListAdapter;
import com.selnomex.jetsportpro1.httputil.gpsdata.HttpUploadGPS;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.LButil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own pager, the start buttons and both lists' child clicks, so every
 * callback routes back into this fragment's shared fields.
 */
public class FitSportFragment extends Fragment implements
		ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener,
		ExpandableListView.OnChildClickListener {

	private static final String TAG = FitSportFragment.class.getSimpleName();

	/**
	 * Page name passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause; the
	 * two calls must use the same string for the page visit to pair up.
	 */
	private static final String TAG_UMENT = "运动主界面";

	private Context mContext;

	@BindView(R.id.fragment_fitsportness_viewgroup)
	ViewPager mViewpager;

	/**
	 * Pages of the ViewPager, inflated once in initViews and reused by every adapter that
	 * initViewGroup builds.
	 */
	View viewOne;
	View viewTwo;

	@BindView(R.id.fgm_pager_dot_gps)
	ImageView mDotGps;
	@BindView(R.id.fgm_pager_dot_sport)
	ImageView mDotSport;

	/**
	 * Shared DAO, given the account name in initExpandlistGps before initExpandListGpsData and the
	 * GPS delete path use it.
	 */
	private TravelDao dao;
	private List<Travel> travels;

	/*
	 * 第一个界面的listview
	 */
	ExpandableListView mTravelListViewGps;
	GpsExpandableListAdapter adapterGps;
	/**
	 * Parallel to groupDataGps: entry i holds the travels of group i, and the adapter and click
	 * handlers index both by group position, so they must be cleared and filled together.
	 */
	List<List<Travel>> childDataGps = new ArrayList<List<Travel>>();

	/*
	 * 第二个界面的listview
	 */
	ExpandableListView mTravelListViewSport;
	SportModelExpandableListAdapter adapterSport;
	/**
	 * Parallel to groupDataSport in the same way; entry i holds the records of month group i.
	 */
	List<List<SportModelHeadBean>> childDataSport = new ArrayList<List<SportModelHeadBean>>();

	/**
	 * 月份存放的key
	 */
	private static final String GROUP_TEXT_MONTH = "group_text_month";
	/**
	 * 各个月总里程或总热量存放的Key
	 */
	private static final String GROUP_TEXT_SUM_DISTACE = "group_text_sum_distace";
	private static final String GROUP_TEXT_SUM_KCAL = "group_text_sum_kcal";

	/**
	 * 设置那个父item的总数据
	 */
	List<Map<String, String>> groupDataGps = new ArrayList<Map<String, String>>();
	/**
	 * Each map is one group header holding GROUP_TEXT_MONTH and GROUP_TEXT_SUM_DISTACE; both lists
	 * are rebuilt from scratch on every refresh.
	 */
	List<Map<String, String>> groupDataSport = new ArrayList<Map<String, String>>();

	/**
	 * Read from preferences in setOpenInch; when true, GPS distances are converted with
	 * LButil.kmToLBKM2 and labelled mile. It must be set before initExpandListGpsData runs, which
	 * onResume ensures by calling initViewGroup first.
	 */
	private boolean isOpenInch;

	@BindView(R.id.head_img_left)
	ImageView headLeft;
	@BindView(R.id.head_tv_center)
	TextView headTitle;

	// 总里程
	TextView gpsTotal;
	// 总里程的单位
	TextView gpsTotalFormat;

	// 总热量
	TextView sportTotal;

	// 选择标记
	private int selectionOne = 0;

	// 负责检测定位是否打开
	private boolean isGPSOpen;

	/**
	 * sportBut's image switches between the start and stop drawables twice: at once when a dialog
	 * is confirmed, and again when the device reports its state.
	 */
	ImageView gpsBut;
	ImageView sportBut;

	/**
	 * 模块开启标记
	 */
	private boolean sportModelIsRuning = false;

	/**
	 * 设备不空闲状态
	 */
	private boolean isBusy = false;

	/**
	 * The root view is built only on the first call and later calls return the cached view, so the
	 * receiver is registered once per fragment instance, to be matched by the unregister in
	 * onDestroy.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.t(TAG).d("FitFragment creat view");

		if (fitRootView == null) {
			mContext = getActivity();

			fitRootView = inflater.inflate(R.layout.fragment_fitsportness, null);

			// Built once here and reused by startGps each time it starts the location service.
			mLocationService = new Intent(mContext, LocationService2d.class);

			ButterKnife.bind(this, fitRootView);
			registerLocalBroadCaster();
			initViews();
		}

		// A cached root may still be attached to the container of an earlier view. It is detached
		// here because a View can have only one parent, and adding it again while attached would
		// throw.
		ViewGroup parent = (ViewGroup) fitRootView.getParent();
		if (parent != null) {
			parent.removeView(fitRootView);
		}

		return fitRootView;
	}

	private View fitRootView;

	/**
	 * Order matters: initViewGroup rebuilds the pager and reads the unit flag, initExpandlistView
	 * then reloads both lists using that flag, and selectItem moves to the saved page only once
	 * the adapter exists.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Logger.t(TAG).i("D5 onResume");
		MobclickAgent.onPageStart(TAG_UMENT);
		initViewGroup();
		initExpandlistView();
		selectItem();
	}

	/**
	 * Restores the page last saved by onPageSelected. With the sport feature off the pager holds
	 * only the GPS page, so the header switches to a single title with the left icon hidden.
	 */
	private void selectItem() {
		boolean isShow = SpUtil.getBoolean(mContext.getApplicationContext(),
				"fuction_sport_model_show", false);
		int pageCount = SpUtil.getInt(mContext.getApplicationContext(),
				"laster_fitness_selectpage", 0);

		Logger.t(TAG).i("sportModelIsRuning=" + sportModelIsRuning);

		if (isShow) {
			mSportLayout.setVisibility(View.VISIBLE);
			// Any saved value other than 1 falls back to page 0; the saved page is consulted only
			// while the feature flag is on.
			if (pageCount == 1) {
				mViewpager.setCurrentItem(1);
				changeDot(1);
			} else {
				mViewpager.setCurrentItem(0);
				changeDot(0);
			}
			// 需要将layout_head_one布局设置为不可见
			headOne.setVisibility(View.GONE);
			headOneLine.setVisibility(View.GONE);

			///显示新类型
			headTwo.setVisibility(View.VISIBLE);
			
		} else {
			mSportLayout.setVisibility(View.GONE);
			headOne.setVisibility(View.VISIBLE);
			headOneLine.setVisibility(View.VISIBLE);
			headTitle.setText(mStrGps);
			headLeft.setVisibility(View.INVISIBLE);
			
			////隐藏新类型
			headTwo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG_UMENT);
	}

	@BindView(R.id.layout_sportmodel)
	LinearLayout mSportLayout;

	@BindView(R.id.fitsport_head_one)
	RelativeLayout headOne;
	@BindView(R.id.fitsport_head_one_line)
	View headOneLine;

	@BindView(R.id.fitsport_head_two)
	LinearLayout headTwo;

	/**
	 * Header tab handlers; when the page actually changes, setCurrentItem also fires
	 * onPageSelected, which saves the page and, for page 1, queries the device state.
	 */
	@OnClick(R.id.select_one)
	public void onSelectOne() {
		mViewpager.setCurrentItem(0);
		changeDot(0);
	}

	@OnClick(R.id.select_two)
	public void onSelectTwo() {
		mViewpager.setCurrentItem(1);
		changeDot(1);
	}

	/**
	 * A new adapter is made on each resume, so a feature flag changed between resumes adds or
	 * drops the sport page; GPS is always page 0.
	 */
	private void initViewGroup() {
		List<View> viewList = new ArrayList<View>();
		// 先显示gps
		viewList.add(viewOne);
		boolean isShow = SpUtil.getBoolean(mContext.getApplicationContext(),
				"fuction_sport_model_show", false);
		if (isShow) {
			viewList.add(viewTwo);
			mSportLayout.setVisibility(View.VISIBLE);

		} else {
			mSportLayout.setVisibility(View.GONE);
		}
		ViewPagerAdater adater = new ViewPagerAdater(viewList);
		mViewpager.setAdapter(adater);

		// Resets the totals to 0 in the current unit; the list loaders overwrite them when the
		// current month has data.
		setOpenInch();
	}

	/**
	 * Runs once from onCreateView and caches child views of both pages. The page-change listener
	 * is added here rather than in initViewGroup, so resuming does not register it again.
	 */
	private void initViews() {

		viewOne = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_pagerone, null);

		viewTwo = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_pagertwo, null);

		mTravelListViewGps = (ExpandableListView) viewOne
				.findViewById(R.id.fgm_history_expandlist_gps);

		mTravelListViewSport = (ExpandableListView) viewTwo
				.findViewById(R.id.fgm_history_expandlist_sport);

		gpsBut = (ImageView) viewOne
				.findViewById(R.id.fragment_viewgroup_start_gps);
		sportBut = (ImageView) viewTwo
				.findViewById(R.id.fragment_viewgroup_start_sport);
		gpsTotal = (TextView) viewOne
				.findViewById(R.id.fragment_viewgroup_total_gps);
		gpsTotalFormat = (TextView) viewOne
				.findViewById(R.id.fragment_viewgroup_total_gps_format);
		sportTotal = (TextView) viewTwo
				.findViewById(R.id.fragment_viewgroup_total_sport);

		gpsBut.setOnClickListener(this);
		sportBut.setOnClickListener(this);

		mViewpager.addOnPageChangeListener(this);

	}

	private void setOpenInch() {
		isOpenInch = SpUtil.getBoolean(mContext.getApplicationContext(),
				"is_open_fuction_inch", false);
		if (isOpenInch) {
			gpsTotal.setText("0");
			gpsTotalFormat.setText(" mile");
		} else {
			gpsTotal.setText("0");
			gpsTotalFormat.setText(" km");
		}
		sportTotal.setText("0");

	}

	private void initExpandlistView() {
		initExpandlistGps();
		initExpandlistSport();
	}

	/**
	 * Also called from the broadcast receiver after a device data read and after a delete, so both
	 * sport lists are cleared before reloading to avoid duplicate groups.
	 */
	private void initExpandlistSport() {
		groupDataSport.clear();
		childDataSport.clear();
		initExpandListSportData();
		adapterSport = new SportModelExpandableListAdapter(mContext,
				groupDataSport, childDataSport, this, this, 1);
		mTravelListViewSport.setGroupIndicator(null);

		mTravelListViewSport.setOnChildClickListener(this);
		mTravelListViewSport.setAdapter(adapterSport);
		adapterSport.notifyDataSetChanged();

		// Long presses on child rows of this list are routed to onCreateContextMenu.
		registerForContextMenu(mTravelListViewSport);

		expandList(mTravelListViewSport);
	}

	/**
	 * Sets the account on the shared TravelDao singleton before any read, because both this method
	 * and initExpandListGpsData call getTravel on it.
	 */
	private void initExpandlistGps() {
		String accountName = SpUtil.getString(mContext,
				"info_account_name", "");

		dao = TravelDao.getInstance();
		dao.setAccountName(accountName);
		travels = dao.getTravel();

		groupDataGps.clear();
		childDataGps.clear();

		initExpandListGpsData();
		adapterGps = new GpsExpandableListAdapter(mContext, groupDataGps,
				childDataGps, this, this, 0);
		mTravelListViewGps.setGroupIndicator(null);

		mTravelListViewGps.setOnChildClickListener(this);
		mTravelListViewGps.setAdapter(adapterGps);

		expandList(mTravelListViewGps);

		adapterGps.notifyDataSetChanged();

		registerForContextMenu(mTravelListViewGps);

	}

	/**
	 * The row count is read once before expanding; while all groups are collapsed it equals the
	 * number of groups. Group clicks are consumed by returning true, which keeps every group
	 * expanded.
	 */
	private void expandList(ExpandableListView expandableListView) {
		int groupCount = expandableListView.getCount();
		for (int i = 0; i < groupCount; i++) {
			expandableListView.expandGroup(i);
		}
		// 分组不可折叠
		expandableListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						return true;
					}
				});
	}

	/**
	 * 按照月分类,展示每个月的数据
	 */
	private void initExpandListGpsData() {
		// Travels are scanned in the order the DAO returns them. A group starts only when a
		// travel's year-month differs from the previous travel's, and that group takes every
		// travel of that month from the whole list via TravelUtils.getMonthTravel.
		travels = dao.getTravel();

		String lastMonth = "";
		// Stays "0" unless a group for the current system year and month is found below.
		String totalGps = 0 + "";

		// 获取当前所在月份
		int month = TimeUtil.getMonth();
		// With no travels no groups are added, the list's visibility is left unchanged and the
		// header total stays 0.
		if (travels.size() > 0) {
			mTravelListViewGps.setVisibility(View.VISIBLE);

			for (int i = 0; i < travels.size(); i++) {
				Travel travel = travels.get(i);

				Logger.t(TAG).i(travel.toString());

				// Characters 0–7 of a "yyyy-MM..." start time are the year and month.
				String nowMonth = travel.getStartTime().substring(0, 7);
				if (!lastMonth.equals(nowMonth)) {
					// 获取该月总公里数
					List<Travel> monthTravel = TravelUtils.getMonthTravel(
							travels, nowMonth);
					// Each distance is cut to two decimals by getPositionDouble before any mile
					// conversion and then summed, so the group total is a sum of shortened
					// per-trip values; for example, trips of 2.5 and 1.25 give 3.75 km.
					float sumDistance = 0;
					for (Travel travel1 : monthTravel) {
						float distnce = (float) travel1.getDistnce();
						// 保留两位小数点
						distnce = (float) BaseUtil.getPositionDouble(distnce,
								2);
						if (isOpenInch) {
							distnce = (float) LButil.kmToLBKM2(distnce);
						}
						sumDistance += distnce;
					}

					// 获取当年、当月
					int timeYear = TimeUtil.getYear(travel.getStartTime());
					int timeMonth = TimeUtil.getMonth(travel.getStartTime());
					// 获取当前年月
					int sysYear = TimeUtil.getYear();
					int sysMonth = TimeUtil.getMonth();

					// 保存当月的总公里数
					if (sysYear == timeYear && sysMonth == timeMonth) {
						totalGps = BaseUtil.getPositionDouble(sumDistance, 2)
								+ "";
					}
					if (monthTravel != null && monthTravel.size() > 0) {
						Map<String, String> groupMap = new HashMap<String, String>();
						// The header keeps only the two month digits, characters 5–6, so groups of
						// the same month in different years show the same label.
						groupMap.put(GROUP_TEXT_MONTH, travel.getStartTime()
								.substring(5, 7));
						if (isOpenInch) {
							double dis = BaseUtil.getPositionDouble(sumDistance,
									2);
							groupMap.put(GROUP_TEXT_SUM_DISTACE, dis + " mile");
						} else {
							groupMap.put(GROUP_TEXT_SUM_DISTACE,
									BaseUtil.getPositionDouble(sumDistance, 2)
											+ " km");
						}

						groupDataGps.add(groupMap);
						childDataGps.add(monthTravel);
						Logger.t(TAG).i(monthTravel.size() + "");
					}
				}
				// 重新设置最后一个月份
				lastMonth = nowMonth;
			}
		}

		// 设置右侧角标为当月里程
		if (isOpenInch) {
			// totalGps already holds a mile value when isOpenInch is set, because the conversion
			// was done per trip above.
			gpsTotal.setText(totalGps);
			gpsTotalFormat.setText(" mile");
		} else {
			gpsTotal.setText(totalGps);
			gpsTotalFormat.setText(" km");
		}

	}

	/**
	 * 运动模式初始化数据
	 */
	private void initExpandListSportData() {

		// A null result from getSportModelHead leaves the total at 0. An empty list builds no
		// groups and also ends at 0 through the contains check below.
		List<SportModelHeadBean> sportModelHead = SqlHelperUtil.getInstance(
				mContext.getApplicationContext()).getSportModelHead();

		if (sportModelHead == null) {
			sportTotal.setText("0");
		} else {
			// Collects the distinct getMonthForSport keys in first-seen order, and that order
			// becomes the group order; unlike the GPS list, records of one month need not be
			// adjacent.
			List<String> yearAndmonth = new ArrayList<>();

			for (SportModelHeadBean sportMode : sportModelHead) {
				String time = sportMode.getStartTime().getMonthForSport();
				if (!yearAndmonth.contains(time)) {
					yearAndmonth.add(time);
				}
			}

			// Each month rescans the whole record list, so the work grows with months times
			// records.
			for (String setMonth : yearAndmonth) {

				float sumKcal = 0;

				List<SportModelHeadBean> sportModeChild = new ArrayList<>();
				for (int j = 0; j < sportModelHead.size(); j++) {
					SportModelHeadBean headBean = sportModelHead.get(j);
					String month = headBean.getStartTime()
							.getMonthForSport();
					if (month.equals(setMonth)) {
						sportModeChild.add(headBean);
						// Each record's kcal is cut to one decimal before summing, and the sum is
						// cut to one decimal again when stored.
						double kcal = headBean.getKCal();
						float positionDouble = (float) BaseUtil
								.getPositionDouble(kcal, 1);
						sumKcal += positionDouble;
					}
				}

				Map<String, String> groupMap = new HashMap<String, String>();

				groupMap.put(GROUP_TEXT_MONTH, setMonth);
				// The kcal total is stored under GROUP_TEXT_SUM_DISTACE, the same key the GPS
				// headers use.
				groupMap.put(GROUP_TEXT_SUM_DISTACE, BaseUtil
						.getPositionDouble(sumKcal, 1) + "");

				groupDataSport.add(groupMap);
				childDataSport.add(sportModeChild);

			}

			//////////获取组里面的当前月总数据/////////////
			boolean contains = yearAndmonth.contains(DateUtil.getDateBean(
					DateUtil.getToday()).getMonthForSport());
			// Searches the built groups for today's month key and shows that group's kcal sum; the
			// break stops at the first match, since the keys are distinct.
			if (contains) {
				// 获取总数据
				for (Map<String, String> stringMap : groupDataSport) {
					String month = stringMap.get(GROUP_TEXT_MONTH);
					if (month.equals(DateUtil.getDateBean(DateUtil.getToday())
							.getMonthForSport())) {
						String distance = stringMap
								.get(GROUP_TEXT_SUM_DISTACE);
						sportTotal.setText(distance);
						break;
					}
				}
			} else {
				sportTotal.setText("0");
			}

		}

	}

	/**
	 * Stops the location service started by startGps, then unregisters the receiver registered in
	 * onCreateView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mContext != null) {
			Intent intent = new Intent(mContext, LocationService2d.class);
			intent.setAction("com.veepoo.hband.map.MainActivity.Location");
			mContext.stopService(intent);
		}
		unRegisterLocalBroadCaster();
	}

	/**
	 * Needs location on and a network connection. With both, it starts LocationService2d and opens
	 * Main2dActivity; with location on but no network it shows a toast; with location off it opens
	 * settingGPS instead.
	 */
	private void startGps() {
		isGPSOpen = GPSUtil.isOPen(mContext);
		if (isGPSOpen) {

			boolean flag = BaseUtil.isNetworkConnected(mContext
					.getApplicationContext());
			if (flag) {
				mContext.startService(mLocationService);
				Intent intent2 = new Intent(mContext, Main2dActivity.class);
				intent2.setAction("com.veepoo.hband.map.MainActivity.Location");
				startActivity(intent2);
			} else {
				Toast.makeText(mContext.getApplicationContext(), mStrNetErr, 0)
						.show();
			}

		} else {
			settingGPS();
		}
	}

	/**
	 * Request code for the location settings screen opened from settingGPS.
	 */
	protected static final int OPEN_FINSHED = 1;

	Intent mLocationService;

	/**
	 * 设置GPS
	 */
	public void settingGPS() {
		// The positive button opens the system location source settings through
		// startActivityForResult; the neutral button only dismisses the dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setMessage(getString(R.string.gps_open_gps));
		dialog.setPositiveButton(getString(R.string.gps_sure),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, OPEN_FINSHED);
					}
				});
		dialog.setNeutralButton(getString(R.string.gps_cancle),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		Logger.t(TAG).i(
				"onPageScrolled position=" + position + ",positionOffset="
						+ positionOffset + ",positionOffsetPixels="
						+ positionOffsetPixels);

	}

	/**
	 * Saves the page for selectItem to restore on the next resume. Arriving on page 1 sends a
	 * state read, so the sport button and flags can match the device.
	 */
	@Override
	public void onPageSelected(int position) {

		Logger.t(TAG).i("onPageSelected position=" + position);
		SpUtil.saveInt(mContext.getApplicationContext(),
				"laster_fitness_selectpage", position);

		if (position == 1) {
			readSportMode();
		}
		changeDot(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		Logger.t(TAG).i("onPageScrollStateChanged state=" + state);

	}

	/**
	 * Shows the indicator dot of the selected page; positions other than 0 and 1 change nothing.
	 */
	private void changeDot(int position) {
		selectionOne = position;
		Logger.t(TAG).i("changeDot position=" + position);
		switch (position) {
		case 0:
			mDotGps.setVisibility(View.VISIBLE);
			mDotSport.setVisibility(View.INVISIBLE);
			break;
		case 1:
			mDotSport.setVisibility(View.VISIBLE);
			mDotGps.setVisibility(View.INVISIBLE);

			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_viewgroup_start_gps:
			startGps();
			break;
		case R.id.fragment_viewgroup_start_sport:
			startSportModel();
			break;
		}

	}

	boolean isSupportFuctionSportModel;

	@BindString(R.string.unsupport_function)
	String mStrUnsupportFunction;
	@BindString(R.string.watch_is_busy)
	String mStrDeviceBusy;
	@BindString(R.string.command_ble_device_isreading)
	String mStrReading;

	@BindString(R.string.ask_open_sport_model)
	String mStringContentOpen;
	@BindString(R.string.ask_close_sport_model)
	String mStringContentClose;
	@BindString(R.string.fgm_home_binder_dialog_no)
	String mStringNo;
	@BindString(R.string.main_oad_dialog_ok)
	String mStringOk;

	@BindString(R.string.main_oad_dialog_title)
	String mStringTitle;

	@BindString(R.string.command_ble_disconnect_toast)
	String isNotConnected;

	/**
	 * Reads the connection state from a shared preference rather than from the device, so it
	 * reflects whatever last wrote that flag.
	 */
	private boolean isConnected() {
		boolean isConntcted = SpUtil
				.getBoolean(
						mContext.getApplicationContext(),
						"ble_is_connect_device_success",
						false);
		return isConntcted;
	}

	/**
	 * Checks, in order, the connection, feature support, the busy flag and
	 * MainActivity.isReadData, showing a toast and stopping at the first failure. Otherwise it
	 * asks to open when sportModelIsRuning is false and to close when it is true; both flags are
	 * set only by device replies in the receiver.
	 */
	public void startSportModel() {

		if (!isConnected()) {
			Toast.makeText(mContext.getApplicationContext(), isNotConnected, 0)
					.show();
			return;
		}

		isSupportFuctionSportModel = SpUtil.getBoolean(mContext,
				"fuction_sport_model", false);
		if (!isSupportFuctionSportModel) {
			Toast.makeText(mContext.getApplicationContext(),
					mStrUnsupportFunction, 0).show();
			return;
		}

		if (isBusy) {
			Toast.makeText(mContext.getApplicationContext(), mStrDeviceBusy, 0)
					.show();
			return;
		}

		if (MainActivity.isReadData) {
			Toast.makeText(mContext.getApplicationContext(), mStrReading, 0)
					.show();
			return;
		}

		if (!sportModelIsRuning) {
			Logger.t(TAG).i("打开运动模式");
			// 打开
			showStartRemandDialog(mStringContentOpen, true);
		} else {
			Logger.t(TAG).i("关闭运动模式");
			// 关闭
			showStartRemandDialog(mStringContentClose, false);
		}
	}

	// 发送到设备
	private void sendSportmodel(boolean isopen) {
		// Rechecks the feature flag and does nothing when it is off. The frame has 0xD5 at index 0
		// and the operation at index 1, 1 to open and 0 to close, as readSportMode uses 2 for a
		// state read; the remaining bytes stay zero.
		boolean isSupport = SpUtil.getBoolean(mContext,
				"fuction_sport_model", false);
		if (isSupport) {
			byte[] cmd = new byte[20];
			cmd[0] = (byte) 0xD5;

			if (isopen) {
				cmd[1] = 1;
			} else {
				cmd[1] = 0;
			}
			sendCmd(cmd);
		}
	}

	/**
	 * Hands the frame to any local receiver of the bbc_batter_server action, with the bytes under
	 * ble_cmd and a label under ble_optinon. Replies come back to sportModelFragment as separate
	 * broadcasts.
	 */
	private void sendCmd(byte[] cmd) {
		Intent bpmodel = new Intent("bbc_batter_server");
		bpmodel.putExtra("ble_cmd", cmd);
		bpmodel.putExtra("ble_optinon", "运动模式操作");
		LocalBroadcastManager.getInstance(mContext.getApplicationContext())
				.sendBroadcast(bpmodel);
	}

	// 发送读取命令
	private void readSportMode() {
		// Skipped while MainActivity.isReadData is set, so no state query is sent during a data
		// read.
		if (!MainActivity.isReadData) {
			byte[] cmd = new byte[20];
			cmd[0] = (byte) 0xD5;
			cmd[1] = 2;
			// send to ble
			sendCmd(cmd);
		}
	}

	private void readSportModeData() {
		byte[] cmd = new byte[20];
		cmd[0] = (byte) 0xD3;
		cmd[1] = (byte) 1;
		sendCmd(cmd);
	}

	/**
	 * A confirm dialog that cannot be cancelled. OK sends the command and switches the button icon
	 * at once, before any reply, while sportModelIsRuning and isBusy wait for the device's state
	 * report; the negative button sends nothing.
	 */
	private void showStartRemandDialog(String oprate, boolean isOpen) {

		AlertDialog oadFailDialog = new AlertDialog.Builder(mContext)
				.setTitle(mStringTitle)
				.setIconAttribute(android.R.attr.alertDialogIcon)
				.setCancelable(false)
				.setMessage(oprate)
				.setPositiveButton(mStringOk,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								sendSportmodel(isOpen);
								// For a close, the icon changes only when the message is the close
								// text, which startSportModel passes together with isOpen false.
								if (isOpen) {
									sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_stop);

								} else if (oprate.equals(mStringContentClose)) {
									sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);

								}
							}
						})
				.setNegativeButton(mStringNo,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create();
		oadFailDialog.setCanceledOnTouchOutside(false);
		oadFailDialog.show();
	}

	/**
	 * Dispatches by list id to the matching detail screen; returning false leaves the click
	 * unconsumed.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (parent.getId() == R.id.fgm_history_expandlist_gps) {
			startToGpsDetail(groupPosition, childPosition);
		} else if (parent.getId() == R.id.fgm_history_expandlist_sport) {
			Logger.t(TAG).i(
					"groupPosition=" + groupPosition + ",childPosition="
							+ childPosition);
			startToSportModelDetail(groupPosition, childPosition);
		}

		return false;
	}

	private void startToGpsDetail(int groupPosition, int childPosition) {
		// Positions index childDataGps, which matches what the GPS adapter shows because both were
		// built in the same initExpandlistGps call.
		Travel travel = childDataGps.get(groupPosition).get(childPosition);

		String travelId = travel.getTravelId();

		Intent intent = new Intent(mContext, GpsHistoryActivity.class);
		intent.putExtra("travelId", travelId);
		intent.putExtra("diantance", travel.getDistnce());
		intent.putExtra("usetime", travel.getUseTime());
		intent.putExtra("peisu", travel.getPeiSu());
		intent.putExtra("cal", travel.getCal());
		intent.putExtra("StartTime", travel.getStartTime());
		intent.putExtra("EndTime", travel.getEndTime());

		startActivity(intent);
	}

	private void startToSportModelDetail(int groupPosition, int childPosition) {

		Intent intent = new Intent(mContext, SportModelHistoryActivity.class);
		// Only the record's crc is passed on; the same crc identifies the record in
		// hideSportModelHead when it is deleted from the context menu.
		int crc = childDataSport.get(groupPosition).get(childPosition).getCrc();
		intent.putExtra("crc", crc);

		startActivity(intent);

	}

	@BindString(R.string.sport_model_gps)
	String mStrGps;
	@BindString(R.string.sport_model_close_fail)
	String mSportModleCloseFail;
	@BindString(R.string.sport_model_closed)
	String mSportModleCloseSuccess;
	@BindString(R.string.sport_model_open_fail)
	String mSportModleOpenFail;
	@BindString(R.string.sport_model_setting_sport_success)
	String mSportModleOpenSuccess;
	@BindString(R.string.main_tab_fitness)
	String mStrFitnessTitle;

	/**
	 * Receives device events through LocalBroadcastManager on the main thread. Connect and
	 * disconnect are only logged, a finished data read reloads the sport list, and the other two
	 * actions carry a reply frame under ble_cmd.
	 */
	private final BroadcastReceiver sportModelFragment = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals("bbc_connecting_device_success")) {
				Logger.t(TAG).i("连接上了");

			}

			if (action.equals("bbc_disconnected_device_success")) {
				Logger.t(TAG).i("断开了");

			}

			if (action.equals("read_device_data_finish")) {
				Logger.t(TAG).i("更新列表");
				initExpandlistSport();
			}
			if (action.equals("sport_model_crc_oprate")) {
				byte[] data = intent
						.getByteArrayExtra("ble_cmd");
				// On this action, data[1] equal to 2 marks the end of a sport session, so both
				// flags are cleared and the start icon is restored.
				if (data[1] == 2) {
					sportModelIsRuning = false;
					isBusy = false;
					sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);
					Logger.t(TAG).e("管理-->运动模式结束，上传数据");
				}

			}
			if (action.equals("sport_model_openclose_oprate")) {
				byte[] data = intent
						.getByteArrayExtra("ble_cmd");
				// Frames shorter than 20 bytes are dropped before indexes 1 to 3 are read.
				if (data.length < 20) {
					return;
				}
				// data[2] is the result flag (1 success, 0 failure), data[1] echoes the operation
				// (1 open, 0 close, 2 read) and data[3] carries the device state (0 idle, 1
				// running, 2 busy), as the logged labels show.
				if (data[2] == 1) {
					Logger.t(TAG).i("操作成功");
					if (data[1] == 1) {
						Toast.makeText(mContext.getApplicationContext(),
								mSportModleOpenSuccess, 0).show();
						Logger.t(TAG).i("状态打开");

						// After an open or close, a state read is sent, so the flags come from the
						// device's reply rather than from the command alone.
						readSportMode();
					} else if (data[1] == 0) {
						Toast.makeText(mContext.getApplicationContext(),
								mSportModleCloseSuccess, 0).show();
						Logger.t(TAG).i("状态关闭");

						readSportMode();

					} else if (data[1] == 2) {
						Logger.t(TAG).i("状态读取");
						if (data[3] == 0) {
							Logger.t(TAG).i("状态 空闲");
							sportModelIsRuning = false;
							isBusy = false;
							sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);
						} else if (data[3] == 1) {
							Logger.t(TAG).i("状态 开启");
							sportModelIsRuning = true;
							isBusy = false;
							sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_stop);
						} else if (data[3] == 2) {
							sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);
							Logger.t(TAG).i("状态 忙碌");
							// Busy only sets isBusy; sportModelIsRuning keeps its previous value.
							isBusy = true;
						}
					}
				} else if (data[2] == 0) {
					Logger.t(TAG).i("操作失败");
					if (data[1] == 1) {
						Toast.makeText(mContext.getApplicationContext(),
								mSportModleOpenFail, 0).show();
						readSportMode();
					} else if (data[1] == 0) {
						Toast.makeText(mContext.getApplicationContext(),
								mSportModleCloseFail, 0).show();
						readSportMode();
					}

					// On failure the state byte is checked as well; state 1 means the mode is
					// already running, so a dialog offers to send a close.
					if (data[3] == 0) {
						Logger.t(TAG).i("手环空闲");
					} else if (data[3] == 1) {
						Logger.t(TAG).i("运动模式已经开启");

						// The dialog is posted to the UI thread and skipped once the activity is
						// finishing.
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (!getActivity().isFinishing()) {
									AlertDialog alertDialog = createAlertDialog();
									alertDialog.show();
								}
							}
						});

					} else if (data[3] == 2) {
						Logger.t(TAG).i("设备正忙，无法操作运动模式");
					}
				}
			}

		}
	};

	/**
	 * Called once from onCreateView; the application context gives the same LocalBroadcastManager
	 * instance that the unregister in onDestroy uses.
	 */
	private void registerLocalBroadCaster() {

		Logger.t(TAG).i("注册监听");
		// register sportModelFragment obervable
		LocalBroadcastManager.getInstance(mContext.getApplicationContext())
				.registerReceiver(sportModelFragment, getFilter());
	}

	private void unRegisterLocalBroadCaster() {
		Logger.t(TAG).i("取消监听");
		LocalBroadcastManager.getInstance(mContext.getApplicationContext())
				.unregisterReceiver(sportModelFragment);
	}

	/**
	 * Lists every action the receiver handles; an action added to onReceive must also be added
	 * here, or it is never delivered.
	 */
	private IntentFilter getFilter() {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter
				.addAction("bbc_connecting_device_success");
		mIntentFilter
				.addAction("bbc_disconnected_device_success");
		mIntentFilter.addAction("sport_model_openclose_oprate");
		mIntentFilter.addAction("read_device_data_finish");
		mIntentFilter.addAction("sport_model_crc_oprate");

		return mIntentFilter;
	}

	@BindString(R.string.command_remaind)
	String mStrRemaind;
	@BindString(R.string.command_pop_ok)
	String mStrOk;
	@BindString(R.string.start)
	String mStrStart;
	@BindString(R.string.stop)
	String mStrEnd;
	@BindString(R.string.command_pop_cancel)
	String mStrCancel;
	@BindString(R.string.sport_model_have_open_sport)
	String mStrContent;

	/**
	 * OK sends the close command, and the device's reply then arrives as a new
	 * sport_model_openclose_oprate broadcast; cancel sends nothing.
	 */
	private AlertDialog createAlertDialog() {
		return new AlertDialog.Builder(mContext).setTitle(mStrRemaind)
				.setMessage(mStrContent)
				.setPositiveButton(mStrOk, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				sendSportmodel(false);
			}
		}).setNegativeButton(mStrCancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).setCancelable(false).create();
	}

	/**
	 * Serves a fixed list of already-inflated views. The same View objects are added and removed
	 * as pages come and go, and isViewFromObject compares by identity because instantiateItem
	 * returns the view itself.
	 */
	class ViewPagerAdater extends PagerAdapter {

		private Context context;

		private List<View> views;

		public ViewPagerAdater(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
	}

	/**
	 * Menu item ids; onContextItemSelected matches them as the literals 10, 11, 100 and 101, so
	 * both places must change together.
	 */
	int MENU_READ_GPS = 10;
	int MENU_DELETE_GPS = 11;

	int MENU_READ_SPORT = 100;
	int MENU_DELETE_SPORT = 101;

	/**
	 * Packed type 1 is a child row, so group headers get no menu. The list id decides which pair
	 * of item ids is added, which is how onContextItemSelected tells the two lists apart.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;

		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		int group = ExpandableListView
				.getPackedPositionGroup(info.packedPosition);
		int child = ExpandableListView
				.getPackedPositionChild(info.packedPosition);

		// Only create a context menu for child items
		if (type == 1) {
			if (v.getId() == R.id.fgm_history_expandlist_sport) {
				menu.add(0, MENU_READ_SPORT, 0, mStrWatch);
				menu.add(0, MENU_DELETE_SPORT, 1, mStrDelete);
			} else if (v.getId() == R.id.fgm_history_expandlist_gps) {
				menu.add(0, MENU_READ_GPS, 0, mStrWatch);
				menu.add(0, MENU_DELETE_GPS, 1, mStrDelete);
			}
		}
	}

	@BindString(R.string.gps_net_err)
	String mStrNetErr;

	@BindString(R.string.gps_read)
	String mStrWatch;
	@BindString(R.string.gps_delete)
	String mStrDelete;

	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {

		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuItem
				.getMenuInfo();

		// These stay 0 for a non-child position; menu items are only created for children, so the
		// packed values are what is normally used.
		int groupPos = 0;
		int childPos = 0;
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		if (type == 1) {
			groupPos = ExpandableListView
					.getPackedPositionGroup(info.packedPosition);
			childPos = ExpandableListView
					.getPackedPositionChild(info.packedPosition);
		}
		switch (menuItem.getItemId()) {
		case 10:
			startToGpsDetail(groupPos, childPos);
			return true;
		case 11:
			// The travel is deleted through the DAO and the list is rebuilt from storage;
			// uploadGpsData then runs with the saved account name.
			Travel travel = childDataGps.get(groupPos).get(childPos);
			childDataGps.remove(travel);
			String travelId = travel.getTravelId();
			dao.deleteTravel(travelId);
			initExpandlistGps();

			uploadGpsData();

			return true;

		case 100:
			startToSportModelDetail(groupPos, childPos);
			return true;
		case 101:
			SportModelHeadBean headBean = childDataSport.get(groupPos).get(
					childPos);
			childDataSport.remove(headBean);
			// The record's crc is passed to hideSportModelHead, and the sport list is then rebuilt
			// from SqlHelperUtil.
			int crc = headBean.getCrc();
			SqlHelperUtil.getInstance(mContext.getApplicationContext())
					.hideSportModelHead(crc);
			initExpandlistSport();
			return true;
		default:
			return super.onContextItemSelected(menuItem);
		}

	}

	/**
	 * Creates an HttpUploadGPS for the saved account name and calls getDataVersion; it runs after
	 * every GPS deletion.
	 */
	private void uploadGpsData() {
		String accountName = SpUtil.getString(mContext,
				"info_account_name", "");
		HttpUploadGPS file = new HttpUploadGPS(accountName);
		file.getDataVersion();
	}

}
