/*
 * Shows history charts of steps, sleep, heart rate and, when a blood-pressure device flag is set,
 * blood pressure for a week, month or year range. initData sets up the header, builds the bar
 * animators, reads the account name from preferences, then decides whether the blood-pressure
 * chart is visible and requests the default week data. Clicking a range tab recolours the tabs,
 * swaps the tab background and requests that range again. Each request gets a new subscriber
 * stored in mCurrentSubscriber, and callbacks from any older subscriber are ignored, so only the
 * latest request updates the screen. A successful response is sorted per metric, turned into
 * parallel value and label arrays, and handed to the chart views, and the three bar charts are
 * then animated.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.modle.HistoryBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.HistoryBarView;
import com.selnomex.jetsportpro1.view.HistoryBpView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 历史数据界面
 */
@SuppressLint("NewApi")
public class HistoryActivity extends BaseActivity{
	
	/**
	 * Set when the activity object is constructed; used for inflation, preferences and toasts.
	 */
	private Context mContext =this;

	private static final String TAG = HistoryActivity.class.getSimpleName(); 
	private static final String TAG_UMENT = "历史数据展示主界面";

	/**
	 * Replaced in initData by the stored account name, which falls back to an empty value when
	 * that preference key is absent.
	 */
	private String username ="";
	
	/**
	 * Current range, always one of the TYPE_ constants; it is sent unchanged as the request's type
	 * argument.
	 */
	private String selectType="week";	// 默认为week
	/**
	 * Identifies the latest request; each callback compares itself against it to drop stale
	 * responses.
	 */
	private Subscriber<Response<HistoryBean>> mCurrentSubscriber;
	private static final String TYPE_WEEK = "week";	
	private static final String TYPE_MONTH = "month";
	private static final String TYPE_YEAR = "year";
	
	/**
	 * Created in setAnimationProperty, so they are null until initData runs; the blood-pressure
	 * chart has none.
	 */
	ObjectAnimator sportObjectAnima;// 运动
	ObjectAnimator heartObjecAnima;// 心跳
	ObjectAnimator sleepObjectAnima;// 睡眠
	/**
	 * Animation length in milliseconds (1000).
	 */
	final int DURATION_ANIMATION= 1*1000;
	
	
	@BindString(R.string.head_title_history)
	String mStrHeadTitle;
	@BindString(R.string.command_network_err)
	String mNetworkErr;
	
	@BindView(R.id.history_sportview)
	HistoryBarView mHistorySport;
	@BindView(R.id.history_sleepview)
	HistoryBarView mHistorySleep;
	@BindView(R.id.history_heartview)
	HistoryBarView mHistoryHeart;
	@BindView(R.id.history_bpview)
	HistoryBpView mHistoryBp;
	@BindView(R.id.history_type_week)
	TextView mTypeWeek;
	@BindView(R.id.history_type_month)
	TextView mTypeMonth;
	@BindView(R.id.history_type_year)
	TextView mTypeYear;
	@BindView(R.id.history_tab)
	LinearLayout mHistoryTable;
	@BindView(R.id.history_progress)
	ProgressBar mProgress;
	
	@Override
	public View initVew() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_history, null);
		return view;	
	}

	// 初始化数据
	@Override
	public void initData() {
		
		// initHeadView receives the title string that Butter Knife bound from resources.
		initHeadView(mStrHeadTitle);//初始化头布局
		// Must run before setDefaultView, because a response reaching setHistorySport,
		// setHistorySleep or setHistoryheart starts these animators.
		setAnimationProperty();
		username = SpUtil.getString(mContext,"info_account_name", "");
		setDefaultView();
	}
	
	// 默认的显示
	@SuppressWarnings("deprecation")
	private void setDefaultView(){
		// Visibility is decided once, before any data arrives; setHistoryBp still fills the chart
		// while it is hidden.
		bpLinerView();
		getData(selectType);
	}

	@OnClick({ R.id.history_type_week,R.id.history_type_month,R.id.history_type_year })
	public void onTypeClick(View view) {
		View viewTmp = view;
		
		int id = viewTmp.getId();
		// All three labels are reset first, so only the tab chosen below ends up white.
		mTypeWeek.setTextColor(getResources().getColor(R.color.app_background));
		mTypeMonth.setTextColor(getResources().getColor(R.color.app_background));
		mTypeYear.setTextColor(getResources().getColor(R.color.app_background));
		
		// Clicking the tab that is already selected still sends a new request; an unknown id keeps
		// the previous selectType.
		switch (id) {
		case R.id.history_type_week:
			selectType = TYPE_WEEK;
			mHistoryTable.setBackground(getResources().getDrawable(R.drawable.history_tab_left));
			mTypeWeek.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.history_type_month:
			selectType = TYPE_MONTH;
			mTypeMonth.setTextColor(getResources().getColor(R.color.white));
			mHistoryTable.setBackground(getResources().getDrawable(R.drawable.history_tab_middle));
			break;
		case R.id.history_type_year:
			selectType = TYPE_YEAR;
			mHistoryTable.setBackground(getResources().getDrawable(R.drawable.history_tab_right));
			mTypeYear.setTextColor(getResources().getColor(R.color.white));
			break;

		default:
			break;
		}
		getData(selectType);
	}
	
	
	/**
	 * 获取对应类型的数据
	 * @param type
	 */
	private void getData(String type) {
		// Only the current subscriber hides this again, so it stays visible while the newest
		// request is pending.
		mProgress.setVisibility(View.VISIBLE);
		Subscriber<Response<HistoryBean>> subscriber = new Subscriber<Response<HistoryBean>>() {
			@Override
			public void onCompleted() {
				Logger.t(TAG).i("complete");
			}

			@Override
			public void onError(Throwable e) {
				Logger.t(TAG).i("err="+e.getLocalizedMessage());
				// Example: the user taps month and then year before month replies;
				// mCurrentSubscriber is now the year subscriber, so the late month result or error
				// returns here without a toast or chart change.
				if(this!=mCurrentSubscriber)
					return;
				Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_LONG).show();
				mProgress.setVisibility(View.GONE);
			}

			@Override
			public void onNext(Response<HistoryBean> loginBean) {
				Logger.t(TAG).i("next="+loginBean.body());
				if(this!=mCurrentSubscriber)
					return;

				// For a non-2xx response only a toast is shown, and the charts keep whatever they
				// showed before.
				if(loginBean.isSuccessful()){
					setData(loginBean.body());
				}else
					Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_LONG).show();
				
				mProgress.setVisibility(View.GONE);
			}
		};
		// Stored before the request starts, so the identity checks in the callbacks already match
		// this subscriber when they run.
		mCurrentSubscriber = subscriber;
		CHttpUtilCommon.getInstance().getHistoryData(username, type, subscriber);// retrofit网络请求
	}
	
	
	/**
	 * 处理返回的历史数据
	 * @param historyBean
	 */
	private void setData(HistoryBean historyBean) {
		Logger.t(TAG).i("setData");
		// A null body leaves every chart as it was; the caller still hides the progress bar.
		if(historyBean==null)
			return;

		List<HistoryBean.SportHistoryBean> listSport;
		List<HistoryBean.SleepHistoryBean> listSleep;
		List<HistoryBean.HeartHistoryBean> listHeart;
		List<HistoryBean.BloodHistoryBean> listBo;
		
		listSport = historyBean.getSportHistory();
		// A null or empty list skips that chart, so it keeps the data from the previous range.
		if(listSport!=null&&!listSport.isEmpty()){	
			Collections.sort(listSport);				// 从小到大排序，不只有星期，还有月和年
			setHistorySport(listSport);
		}
		listSleep = historyBean.getSleepHistory();
		if(listSleep!=null&&!listSleep.isEmpty()){
			Collections.sort(listSleep);
			setHistorySleep(listSleep);
		}
		listHeart = historyBean.getHeartHistory();
		if(listHeart!=null&&!listHeart.isEmpty()){
			Collections.sort(listHeart);
			setHistoryheart(listHeart);
		}
		listBo = historyBean.getBloodHistory();
		if(listBo!=null&&!listBo.isEmpty()){
			Collections.sort(listBo);
			setHistoryBp(listBo);
		}
	}
	
	
	/**
	 * 判断是否绑定血压设备
	 */
	private void bpLinerView() {
		boolean isHaveConnectBpDevice = SpUtil.getBoolean(mContext, "is_have_connect_bp_device", false);
		Logger.t(TAG).e("isHaveConnectBpDevice="+isHaveConnectBpDevice);
		
		if(isHaveConnectBpDevice){
			mHistoryBp.setVisibility(View.VISIBLE);	
		}else{
			mHistoryBp.setVisibility(View.GONE);				
		}	
	}
	
	/**
	 * 设置运动的模块，历史步数数据
	 * @param listSport
	 */
	private void setHistorySport(List<HistoryBean.SportHistoryBean> listSport) {
		String titleSport = getResources().getString(R.string.fgm_home_steps);
		// Values and labels are parallel arrays with the same index, in the sorted order.
		float[] sporStep = new float[listSport.size()];
		String[] sportDate = new String[listSport.size()];
		for (int i = 0; i < sporStep.length; i++) {			
			sporStep[i] = BaseUtil.getFloatValue(listSport.get(i).getStep());
			sportDate[i]= getSubString(listSport.get(i).getDate());			
		}
		Logger.t(TAG).i("setHistorySport,step="+Arrays.toString(sporStep));
		Logger.t(TAG).i("setHistorySport,day="+Arrays.toString(sportDate));
		
		mHistorySport.setData(sporStep, sportDate, titleSport, HistoryBarView.HistoryViewItem.SPORT);
		// Runs the bar growth from 0 to 1 again each time new data is set.
		sportObjectAnima.start();
	}

	/**
	 * 设置睡眠模块，历史睡眠数据
	 * @param listSleep
	 */
	private void setHistorySleep(List<HistoryBean.SleepHistoryBean> listSleep) {
		String titleSleep = getResources().getString(R.string.fgm_home_sleep);
		float[] sleepHour = new float[listSleep.size()];
		String[] sleepDate = new String[listSleep.size()];
		for (int i = 0; i < sleepHour.length; i++) {
			float deepTmp =BaseUtil.getFloatValue(listSleep.get(i).getDeep());
			
			// Total sleep is light plus deep, e.g. 5.5 + 2.25 = 7.75, which then passes through
			// getPositionDouble with 1 before being narrowed back to float.
			sleepHour[i] = BaseUtil.getFloatValue(listSleep.get(i).getLight())+deepTmp;
			sleepHour[i] = (float) BaseUtil.getPositionDouble(sleepHour[i], 1);
			sleepDate[i]= getSubString(listSleep.get(i).getDate());
		}
		
		mHistorySleep.setData(sleepHour, sleepDate, titleSleep,HistoryBarView.HistoryViewItem.SLEEP);
		sleepObjectAnima.start();
	}
	

	/**
	 * 设置 心跳数据
	 * @param listHeart
	 */
	private void setHistoryheart(List<HistoryBean.HeartHistoryBean> listHeart) {
		String titleHeart = getResources().getString(R.string.fgm_home_rate);
		float[] heart = new float[listHeart.size()];
		String[] heartDate = new String[listHeart.size()];
		for (int i = 0; i < heart.length; i++) {
			heart[i] = BaseUtil.getFloatValue(listHeart.get(i).getDayHeart());
			heartDate[i]= getSubString(listHeart.get(i).getDate());
		}
		
		mHistoryHeart.setData(heart, heartDate, titleHeart, HistoryBarView.HistoryViewItem.HEART);
		heartObjecAnima.start();
	}
	
	
	/**
	 * 设置 血压历史数据
	 * @param listBo
	 */
	private void setHistoryBp(List<HistoryBean.BloodHistoryBean> listBo) {
		// Systolic values fill the high array and diastolic values the low array, both as ints.
		int[] bpHigh = new int[listBo.size()];
		int[] bpLow = new int[listBo.size()];
		String[] bpDate = new String[listBo.size()];
		for (int i = 0; i < bpHigh.length; i++) {
			bpHigh[i] = BaseUtil.getInterValue(listBo.get(i).getSystolic());
			bpLow[i] = BaseUtil.getInterValue(listBo.get(i).getDiastolic());
			bpDate[i]= getSubString(listBo.get(i).getDate());
		}
		Logger.t(TAG).i("bpHistory,bpHigh="+Arrays.toString(bpHigh));
		Logger.t(TAG).i("bpHistory,bpLow="+Arrays.toString(bpLow));
		Logger.t(TAG).i("bpHistory,bpDate="+Arrays.toString(bpDate));
		
		// This chart is drawn without an animator.
		mHistoryBp.setData(bpHigh, bpLow,bpDate);
	}

	
	/**
	 * 设置动画效果
	 */
	private void setAnimationProperty() {
		// Each animator drives the chart's barAnimaProgress property from 0 to 1 through a setter
		// on the view, and each uses a different interpolator.
		sportObjectAnima = ObjectAnimator.ofFloat(mHistorySport, "barAnimaProgress",0.0f,1.0f).setDuration(DURATION_ANIMATION);
		sportObjectAnima.setInterpolator(new AccelerateInterpolator());
			
		heartObjecAnima=ObjectAnimator.ofFloat(mHistoryHeart, "barAnimaProgress",0.0f,1.0f).setDuration(DURATION_ANIMATION);
		heartObjecAnima.setInterpolator(new LinearInterpolator());
		
		sleepObjectAnima =ObjectAnimator.ofFloat(mHistorySleep, "barAnimaProgress",0.0f,1.0f).setDuration(DURATION_ANIMATION);
		sleepObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
		
	}
	
	
	/**
	 * 得到 字符  mm-dd
	 * @param str
	 * @return
	 */
	private String getSubString(String str){
		String temp;
		// A date of the form yyyy-MM-dd has ten characters, so positions 5 to 9 give its MM-dd
		// part; shorter strings are returned unchanged.
		if(str.length()>=10)
			temp=str.substring(5, 10);
		else
			temp=str;
		
		return temp;
	}

	
	//友盟统计
	@Override
	public void onResume() {
		super.onResume();
		// After the platform callback, the page label is passed to the base class's two-argument
		// overload; onPause mirrors this.
		onResume(this, TAG_UMENT);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		onPause(this, TAG_UMENT);
	}

	

}
