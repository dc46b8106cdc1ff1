/*
 * Builds the home dashboard for one chosen day (today, yesterday or the day before) from rows read
 * through SqlHelperUtil. It fills a step/sleep ring, sport bars, a sleep curve, heart-rate and
 * blood-pressure charts, an oxygen line chart, a women's-cycle card and a grid of detection
 * shortcuts. updateAllView is the shared refresh path: it derives the date string from dayflag,
 * then each set/show method reads its own rows and SharedPreferences flags and shows or hides its
 * section. updateAllView runs on every resume, on each day-tab click and on the data-update
 * broadcast. A local broadcast receiver, registered once in onCreateView, patches the step count
 * live, saves incoming step records and drives the device-read banner; taps on sections open
 * history or detection screens with the selected date as the "day" extra.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.activity.account.SettingPerWomenActivity;
import com.selnomex.jetsportpro1.activity.account.WomenDetailActivity;
import com.selnomex.jetsportpro1.activity.connected.ShowBackActivity;
import com.selnomex.jetsportpro1.activity.connected.detect.BPDetectActivity;
import com.selnomex.jetsportpro1.activity.connected.detect.BreathDetectActivity;
import com.selnomex.jetsportpro1.activity.connected.detect.FtgDetectActivity;
import com.selnomex.jetsportpro1.activity.connected.detect.HeartDetectActivity;
import com.selnomex.jetsportpro1.activity.connected.detect.SPDetectActivity;
import com.selnomex.jetsportpro1.activity.history.AnalysisHistoryActivity;
import com.selnomex.jetsportpro1.activity.history.BPHistoryActivity;
import com.selnomex.jetsportpro1.activity.history.HeartHistoryActivity;
import com.selnomex.jetsportpro1.activity.history.HistoryActivity;
import com.selnomex.jetsportpro1.activity.history.SleepHistroyActivity;
import com.selnomex.jetsportpro1.activity.history.SportHistroyActivity;
import com.selnomex.jetsportpro1.adapter.FuctionAdatper;
import com.selnomex.jetsportpro1.ble.BleScanActivity;
import com.selnomex.jetsportpro1.ble.readmanager.SportHandler;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.FragmentWomanStatusUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.Spo2hChartViewUtil;
import com.selnomex.jetsportpro1.util.Spo2hOriginUtil;
import com.selnomex.jetsportpro1.util.SportUtil;
import com.selnomex.jetsportpro1.view.BPView;
import com.selnomex.jetsportpro1.view.HeartRateView;
import com.selnomex.jetsportpro1.view.HomeCircleView;
import com.selnomex.jetsportpro1.view.MyGridView;
import com.selnomex.jetsportpro1.view.SleepCustomView;
import com.selnomex.jetsportpro1.view.SportBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主界面
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Page name passed to the analytics page start/end calls in onResume and onPause, so the time
     * spent on this screen is reported under one label.
     */
    private static final String TAG_UMENT = "数据面板主界面";
    private final static String TAG = HomeFragment.class.getSimpleName();
    private View homeRootView;
    private Context mContext;
    @BindView(R.id.fragment_home_maincircle)
    HomeCircleView homeCircleView;//主面板视图
    @BindView(R.id.fragment_home_sportview)
    SportBarView sportBarView;//运动视图
    @BindView(R.id.fragment_home_sleepview)
    SleepCustomView homeSleepView;//睡眠视图
    @BindView(R.id.fragment_home_heartview)
    HeartRateView heartRateView;//心率视图
    @BindView(R.id.fragment_home_bpview)
    BPView bpView;//血压视图
    @BindView(R.id.fragment_home_spo2hview)
    LineChart mChartViewSpo2h;//血氧视图
    @BindView(R.id.fragment_home_tv_today)
    TextView todayTv;//今日TextView
    @BindView(R.id.fragment_home_tv_yesterday)
    TextView yestodayTv;//昨日TextView
    @BindView(R.id.fragment_home_tv_beforeyesterday)
    TextView beforeyesterdayTv;//前日TextView
    @BindView(R.id.fragment_home_move0)
    ImageView moveImg0;
    @BindView(R.id.fragment_home_move1)
    ImageView moveImg1;
    @BindView(R.id.fragment_home_move2)
    ImageView moveImg2;
    @BindColor(R.color.fragment_home_day_tv_seclet)
    int mColorSeclect;
    @BindColor(R.color.fragment_home_day_tv_unseclet)
    int mColorUnseclect;


    @BindView(R.id.fragment_home_lastlay_sport)
    LinearLayout mSporLasterLay;//最大运动显示
    @BindView(R.id.fragment_home_lastsport)
    TextView mLargestSprotTv;//最大运动

    /**
     * Each animator runs its view's progress property from 0 to 1; they are built once in
     * setAnimationProperty and restarted whenever fresh data is drawn.
     */
    ObjectAnimator sportObjectAnima;//运动数据曲线的属性动画
    ObjectAnimator homeObjecAnima;//主页动画属性
    ObjectAnimator sleepObjectAnima;//睡眠属性视图
    /**
     * Milliseconds for the sport, ring and sleep animations; the heart animation uses the longer
     * 1500 ms value below.
     */
    final int DURATION_ANIMATION = 1000;
    final int DURATION_ANIMATION_HEART = 1500;

    /**
     * Selected day tab: it is compared against today, yesterday and beforyesterday below, and
     * updateAllView and toHistoryView turn it back into a date string, so it must stay within
     * 0..2.
     */
    int dayflag = 0;//0今天  1昨天 2前天
    /**
     * These three fields only hold the constants that dayflag is compared with; toHistoryView
     * switches on the literals 0, 1 and 2, so changing a value here would split the two paths.
     */
    public int today = 0;//0今天  1昨天 2前天
    public int yesterday = 1;//0今天  1昨天 2前天
    public int beforyesterday = 2;//0今天  1昨天 2前天
    @BindView(R.id.fragment_home_currnetStep)
    TextView currentStep;//当前步数
    @BindView(R.id.fragment_home_currnetSleep)
    TextView currentSleep;//当前睡眠
    @BindView(R.id.fragment_home_sleeptime)
    TextView sleepTimeTv;//睡眠时间
    @BindView(R.id.fragment_home_lay_heart)
    LinearLayout mLineartHeart;//心率布局
    @BindView(R.id.fragment_home_lay_bp)
    LinearLayout mBpLinerview;//显示血压
    /**
     * Date string of the selected day; set by getDefault, updateAllView, the tab clicks and
     * toHistoryView, and read by every query in the refresh methods and by the oxygen callback to
     * reject stale results.
     */
    private String date;//选中的日期
    private boolean isBinder = true;
    private String account = " ";
    private String mac = " ";

    /**
     * Step goal used as the ring's divisor; it stays at 1000 until a UserBean is found, after
     * which it keeps the last goal parsed from that user.
     */
    float targetStep = 1000f;//目标步数

    // 头部View
    @BindView(R.id.head_img_left)
    ImageView mHomeImgLeft;
    @BindView(R.id.head_tv_center)
    TextView mHomeHeadTv;
    @BindView(R.id.head_img_right)
    ImageView mHomeImgRight;

    @BindView(R.id.fragment_home_disconnectview)
    RelativeLayout mDisconnectView;//断开连接显示
    @BindView(R.id.fragment_home_lastlay_heart)
    LinearLayout mHeartLasterLay;//最近心率
    @BindView(R.id.fragment_home_lasterheart)
    TextView mLaterheartTv;//最近心率

    @BindView(R.id.fragment_home_lastlay_bp)
    LinearLayout mBPLasterLay;//最近血压显示
    @BindView(R.id.fragment_home_lasterbp)
    TextView mLaterBpTv;//最近血压值

    @BindView(R.id.fgm_homefunction_gridview)
    MyGridView mGridView;//功能列表
    /**
     * The same list object is handed to the adapter in setGridView and is cleared and refilled in
     * place by getArrayList, so notifyDataSetChanged sees the new entries; each map holds an
     * "imageid" drawable and a "position" code that onItemClick switches on.
     */
    List<Map<String, Integer>> mGridArraylist = new ArrayList<>();
    FuctionAdatper mFuctionAdapter;
    @BindView(R.id.fgm_home_bottom_wear_layout)
    RelativeLayout mLayoutWear;
    @BindView(R.id.fgm_home_functionlayout)
    LinearLayout mLayoutFunction;

    @BindView(R.id.fragment_home_lay_spo2h)
    LinearLayout mSpo2hLasterlayout;//血氧

    @BindString(R.string.main_tab_home)
    String mStrHomeTitle;
    @BindString(R.string.fgm_home_block_bpm_laster)
    String mStrLaster;

    @BindView(R.id.fragment_home_lasterbp_time)
    TextView mLaterBpTimeTv;//最近血压时间

    @BindView(R.id.fragment_home_lasterheart_time)
    TextView mLasterHeartTimeTv;//最近心率时间

    //数据读取状态显示
    @BindView(R.id.fragment_home_readstate_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.fragment_home_readstate)
    LinearLayout mRelativelayoutReadState;
    @BindView(R.id.fragment_home_readstate_tv)
    TextView mReadStateTv;
    @BindString(R.string.home_fgm_endreading)
    String mEndReading;
    @BindString(R.string.home_fgm_isreading)
    String mIsReading;


    @BindView(R.id.fragment_home_spo2hview_line)
    View mSpo2hLine;
    @BindView(R.id.fragment_home_heartview_line)
    View mHeartLine;
    @BindView(R.id.fragment_home_bpview_line)
    View mBpviewLine;
    @BindView(R.id.fragment_home_function_line)
    View mFunctionLine;
    @BindView(R.id.fgm_detail_daystautus_number)
    TextView mWomanDaynumber;
    @BindView(R.id.fgm_detail_daystautus_status)
    TextView mWomanDaystatus;
    @BindView(R.id.fgm_detail_daystautus_bg)
    LinearLayout mWomanDayLinearLayout;
    @BindView(R.id.fgm_detail_daystautus_day)
    TextView mWomanDayText;
    @BindView(R.id.fgm_detail_daystautus_visable)
    LinearLayout mWomanVisable;
    @BindView(R.id.fgm_detail_daystautus_img)
    ImageView mWomanViableImg;

    @BindColor(R.color.app_color_helper_sp)
    int noDataColor;

    @BindView(R.id.fgm_detail_nodata)
    TextView mWomanNodata;
    @BindView(R.id.fragment_home_lay_woman)
    LinearLayout mWomanLayout;
    @BindView(R.id.home_lay_woman_line)
    View mWomanline;
    @BindString(R.string.command_nodata)
    String stringNoData;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment keeps its inflated view across view recreation, so binding, view setup and
        // receiver registration happen only on the first call.
        Logger.t(TAG).d("HomeFragment creat view");
        mContext = getActivity();
        // homeRootView is null only the first time; later calls reuse the bound views, and the
        // receiver registered here is released in onDestroy.
        if (homeRootView == null) {
            homeRootView = inflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this, homeRootView);
            initView();
            registerLocalBroadCaster();
        }
        // A cached view can still be attached to the container it was given last time, and adding
        // a view that already has a parent throws, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) homeRootView.getParent();
        if (parent != null) {
            parent.removeView(homeRootView);
        }
        return homeRootView;
    }

    /**
     * 初始化view
     */
    private void initView() {
        //初始化头部
        initHeadView();
        // getDefault must run before setAnimationProperty and setGridView only in the sense that
        // it sets date; the animators must exist before any refresh calls start() on them.
        getDefault();
        setAnimationProperty();
        setGridView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_UMENT);
        Logger.t(TAG).d("HomeFragment onResume");
        // Refreshing here means data saved while another screen was shown, and a 12/24-hour
        // setting change, appear when the user comes back.
        updateAllView();
        // Resets the hidden title-tap counter, so the eight taps that open ShowBackActivity must
        // all happen within one visit to this screen.
        click = 0;


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
    }

    /**
     * 设置动画的属性
     */
    private void setAnimationProperty() {
        // The property names must match setter methods on the custom views (for example
        // setBarAnimaProgress); ObjectAnimator finds them by name at run time.
        sportObjectAnima = ObjectAnimator.ofFloat(sportBarView, "barAnimaProgress", 0f, 1f).setDuration(DURATION_ANIMATION);
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());

        homeObjecAnima = ObjectAnimator.ofFloat(homeCircleView, "circleProgress", 0f, 1f).setDuration(DURATION_ANIMATION);
        homeObjecAnima.setInterpolator(new LinearInterpolator());

        sleepObjectAnima = ObjectAnimator.ofFloat(homeSleepView, "sleepProgress", 0f, 1f).setDuration(DURATION_ANIMATION);
        sleepObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());

        // The heart animator is stored in heartObjectAnima, declared further down next to
        // setHeartView.
        heartObjectAnima = ObjectAnimator.ofFloat(heartRateView, "heartProgress", 0f, 1f).setDuration(DURATION_ANIMATION_HEART);
        heartObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    private void updateAllView() {
        //时间
        if (dayflag == today) {
            // Recomputes the date from the tab flag rather than reusing date, so a screen left
            // open past midnight moves to the new calendar day on the next refresh.
            date = DateUtil.getToday();
        } else if (dayflag == yesterday) {
            date = DateUtil.getOffsetDate(DateUtil.getToday(), -1);
        } else if (dayflag == beforyesterday) {
            date = DateUtil.getOffsetDate(DateUtil.getToday(), -2);
        }
        // Re-read on each refresh and used by the sport, heart and blood-pressure methods to pick
        // 24-hour or 12-hour clock strings.
        mModelIs24 = android.text.format.DateFormat.is24HourFormat(mContext);

        // Order matters only for shared widgets: setSleepView writes the ring's outer progress
        // after setStepCircleView writes the inner one, and setHeartView also fills the sport bars
        // from the same half-hour rows.
        setStepCircleView();
        setSleepView();
        setHeartView();
        bpLinerView();
        setBpView();
        // This call runs setStepCircleView a second time, so the step ring is read and animated
        // twice per full refresh.
        showConnectStateView();
        showHeartView();
        showBottomView();
        setSpo2hView();
        // Runs last and starts by hiding the women's section, so the section only appears when
        // every check inside passes.
        updateWomenData();

    }

    /**
     * Defaults fall back to true and a single space when the preferences have never been written;
     * the fields set here are not read elsewhere in this class, since the save methods read their
     * own values.
     */
    private void getDefault() {
        date = DateUtil.getToday();
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        account = SpUtil.getString(mContext, "info_account_name", " ");
        mac = SpUtil.getString(mContext, "ble_last_connect_pwd", " ");
    }

    private void initHeadView() {
        mHomeImgLeft.setVisibility(View.GONE);//隐藏左边的图标
        mHomeHeadTv.setText(mStrHomeTitle);
        // Tourist accounts keep the history icon's space in the header (INVISIBLE, not GONE) but
        // cannot see or tap it.
        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        if (isTourist) {
            mHomeImgRight.setImageResource(R.drawable.fgm_home_history);
            mHomeImgRight.setVisibility(View.INVISIBLE);

        } else {
            mHomeImgRight.setImageResource(R.drawable.fgm_home_history);
            mHomeImgRight.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Counts taps on the header title; reset to 0 in onResume.
     */
    int click = 0;
    final int ALL_CLICK_COUNT = 8;

    @OnClick(R.id.head_tv_center)
    public void showdb() {
        // Only the exact eighth tap opens the screen; taps after that keep counting and open
        // nothing until the counter is reset.
        click++;
        if (click == ALL_CLICK_COUNT) {
            startActivity(new Intent(mContext, ShowBackActivity.class));
        }
    }

    @OnClick(R.id.fgm_detail_daystautus_visable)
    public void showDay() {
        // The stored flag is the state before this tap, and the method flips it; the default true
        // means the day text is shown until the user first hides it.
        boolean isShowDayText = SpUtil.getBoolean(mContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", true);
        if (isShowDayText) {
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_disable);
            mWomanDayText.setVisibility(View.GONE);
            mWomanDaynumber.setVisibility(View.GONE);
            mWomanDaystatus.setVisibility(View.GONE);
            isShowDayText = false;
        } else {
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_able);
            mWomanDayText.setVisibility(View.VISIBLE);
            mWomanDaynumber.setVisibility(View.VISIBLE);
            mWomanDaystatus.setVisibility(View.VISIBLE);
            isShowDayText = true;
        }
        // Persisted so updateWomenData picks the matching icon on the next refresh; the day text,
        // number and status visibility are only changed here.
        SpUtil.saveBoolean(mContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", isShowDayText);
    }

    @OnClick(R.id.head_img_right)
    public void showHistory() {
        Intent intent = new Intent(mContext, HistoryActivity.class);
        startActivity(intent);
    }

    /**
     * 12/24-hour choice for the charts; refreshed at the start of updateAllView.
     */
    boolean mModelIs24 = true;

    /**
     * 设置步数view
     */
    private void setStepCircleView() {
        Logger.t(TAG).d("setStepCircleView");
        // Reads the step record for the selected date; with no record the text is "0" and the
        // inner ring is cleared without animation.
        SportBean sport = SqlHelperUtil.getInstance(mContext).getSport(date);
        if (sport == null) {
            Logger.t(TAG).d("sport is null");

            currentStep.setText("0");
            homeCircleView.setInnerProgress(0f);
        } else {
            // The leading space in the text matches the live update in the broadcast receiver.
            int countStep = sport.getStepCount();
            currentStep.setText(" " + countStep);
            if (sport != null) {
                //更新用户的数据
                UserBean user = SqlHelperUtil.getUserbean();
                if (user != null) {
                    String targetSteps = user.getTargetStep();
                    // Goal text from the user profile is parsed into the shared targetStep field,
                    // so a later live update reuses it.
                    targetStep = BaseUtil.getFloatValue(targetSteps);
                }

                // Example: 6500 steps against a goal of 10000 gives 0.65 of the inner ring; values
                // above 1 are passed through unchanged.
                float stepProgress = (float) countStep / targetStep;
                Logger.t(TAG).d("countStep=" + countStep + ",targetStep=" + targetStep + "运动进度=" + stepProgress);
                homeCircleView.setInnerProgress(stepProgress);
                // Replays the ring from 0 to 1 so the new inner progress is drawn with animation.
                homeObjecAnima.start();
            }
        }
    }

    /**
     * 设置睡眠进度
     *
     * @param sleeplist
     */
    private void setSleepCircleView(List<SleepBean> sleeplist) {
        // Called by setSleepView with the list it already read; an empty or null list shows "0"
        // hours and clears the outer ring.
        if (sleeplist == null || sleeplist.isEmpty()) {
            Logger.t(TAG).d("sleep is null");
            currentSleep.setText("0");
            homeCircleView.setOutProgress(0f);
        } else {
            // Sums each record's total sleep value; the division by 60 below turns this sum into
            // hours.
            float sumSleep = 0f;
            for (int i = 0; i < sleeplist.size(); i++) {
                int allSleepTime = sleeplist.get(i).getAllSleepTime();
                Logger.t(TAG).d("sleep," + allSleepTime);
                sumSleep += allSleepTime;
            }
            UserBean user = SqlHelperUtil.getUserbean();

            // Example: records of 420 and 60 give 540, shown as 9.0 with one decimal place.
            currentSleep.setText(BaseUtil.getPositionDouble(sumSleep / 60f, 1) + " ");
            if (user != null) {
                String targetSleepStr = user.getTargetSleepTime();
                // The profile target is taken as hours and scaled by 60 so it compares with the
                // summed value; a target of 8 becomes 480, and 540 / 480 gives 1.125.
                float targetSleep = BaseUtil.getFloatValue(targetSleepStr) * 60f;
                // A zero or negative target skips the update, leaving whatever outer progress was
                // drawn before.
                if (targetSleep > 0) {
                    float sleepProgress = sumSleep / targetSleep;
                    Logger.t(TAG).d("sumSleep=" + sumSleep + ",targetSleep=" + targetSleep + "运动进度=" + sleepProgress);
                    homeCircleView.setOutProgress(sleepProgress);
                }

            }
        }
    }

    /**
     * 设置睡眠view
     */
    private void setSleepView() {
        // Read separately from mModelIs24, though both come from the same system setting.
        boolean mAlarmModelIs24 = android.text.format.DateFormat.is24HourFormat(mContext);
        // Sleep is looked up under the day before the selected date, and toHistoryView applies the
        // same one-day offset when opening the sleep history.
        String datesleep = DateUtil.getOffsetDate(date, -1);
        List<SleepBean> spp = SqlHelperUtil.getInstance(mContext).getSleepList(datesleep);
        setSleepCircleView(spp);
        if (spp == null || spp.isEmpty()) {
            Logger.t(TAG).d("no sleep");
            homeSleepView.setSleepCurve(" ");
            sleepTimeTv.setText(" ");
            return;
        } else {
            Logger.t(TAG).d("have,spp=" + spp.size());
            // Sorted by SleepBean's natural ordering so the first record gives the fall-asleep
            // time and the last gives the wake time.
            if (spp.size() > 1) {
                Collections.sort(spp);
            }
            // Start clock comes from the first sorted record; sleepup is overwritten in the loop
            // so it ends as the last record's wake time.
            String sleepdwon = "";
            String sleepup = "";
            if (mAlarmModelIs24) {
                sleepdwon = spp.get(0).getSleepDown().getColck();
                sleepup = spp.get(0).getSleepUp().getColck();
            } else {
                sleepdwon = spp.get(0).getSleepDown().getColck12();
                sleepup = spp.get(0).getSleepUp().getColck12();
            }
            StringBuffer slp = new StringBuffer();
            // Joins all records into one curve string, with a '2' before each record's line and
            // one more at the end.
            for (int i = 0; i < spp.size(); i++) {
                // Example: lines "01" and "10" produce "2012102"; the curve view receives the
                // whole string at once.
                slp.append('2');

                String sleepline = spp.get(i).getSleepLine();
                slp.append(sleepline);

                if (mAlarmModelIs24) {
                    sleepup = spp.get(i).getSleepUp().getColck();
                } else {
                    sleepup = spp.get(i).getSleepUp().getColck12();
                }
            }
            slp.append('2');

            homeSleepView.setSleepCurve(slp.toString());
            // Shown as "start-end", e.g. "23:10-07:05", in the clock style chosen above.
            sleepTimeTv.setText(sleepdwon + "-" + sleepup);
            sleepObjectAnima.start();
        }
    }

    /**
     * 设置运动view
     */
    private void setSportView(List<HalfHourRate> sportList) {
        // Largest half-hour step value found, shown as the peak sport figure; stays 0 when there
        // are no rows.
        int lastSport = 0;
        if (sportList != null && !sportList.isEmpty()) {
            mSporLasterLay.setVisibility(View.VISIBLE);
            int sportBarCount = sportList.size();
            // 1440 minutes / 30 gives 48 half-hour slots for one day.
            int[] sport = new int[(int) ((60 * 24) / 30f)];
            for (int i = 0; i < sportBarCount; i++) {
                // The time value is divided by 30 to pick a slot; a value of 615 lands in slot
                // (int)(615 / 30f) = 20.
                int time = sportList.get(i).getTime().getHMValue();
                int stepCount = sportList.get(i).getStepValue();
                // Keeps the running maximum over all rows for the peak label.
                if (stepCount > lastSport) {
                    lastSport = stepCount;
                }
                // If two rows fall in the same slot, the later row in the list overwrites the
                // earlier one.
                sport[(int) (time / 30f)] = stepCount;
            }
            sportBarView.setSportData(sport, mModelIs24);
            mLargestSprotTv.setText(lastSport + " ");
            sportObjectAnima.start();
        } else {
            // With no rows the label shows "0 " and the bar view gets null, while the peak layout
            // is hidden but keeps its space.
            mLargestSprotTv.setText(lastSport + " ");
            sportBarView.setSportData(null, mModelIs24);
            mSporLasterLay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置心率view
     */
    private void setHeartView() {
        // The same half-hour rows feed both charts: setSportView reads their step values and the
        // loop below reads their rates.
        List<HalfHourRate> heartList = SqlHelperUtil.getInstance(mContext).getHalfRate(date);
        int lasterHeartValue = 0;
        String timeStr = " ";
        // Filled before the heart section is checked, so the sport bars are updated even when the
        // heart layout is hidden.
        setSportView(heartList);

        if (heartList != null && !heartList.isEmpty()) {
            mHeartLasterLay.setVisibility(View.VISIBLE);
            int mBarCount = heartList.size();
            // 48 half-hour slots, indexed the same way as in setSportView.
            int[] heart = new int[(int) ((60 * 24) / 30f)];
            for (int i = 0; i < mBarCount; i++) {
                int time = heartList.get(i).getTime().getHMValue();
                heart[(int) (time / 30f)] = heartList.get(i).getRate();
                // The latest heart value is the last row in list order whose rate is non-zero,
                // together with that row's clock string.
                if (heart[(int) (time / 30f)] != 0) {
                    lasterHeartValue = heart[(int) (time / 30f)];
                    if (mModelIs24) {
                        timeStr = heartList.get(i).getTime().getColck();
                    } else {
                        timeStr = heartList.get(i).getTime().getColck12();
                    }
                }
            }
            Logger.t(TAG).i("heart,date=" + date + "-" + Arrays.toString(heart));
            heartRateView.setHeartData(heart, mModelIs24);
            // A day whose rows all have zero rate still shows "0 bpm" with the time left as a
            // single space.
            mLaterheartTv.setText(lasterHeartValue + " bpm");
            mLasterHeartTimeTv.setText(mStrLaster + " " + timeStr);
            heartObjectAnima.start();
        } else {
            heartRateView.setHeartData(null, mModelIs24);
            mHeartLasterLay.setVisibility(View.GONE);
        }
    }

    ObjectAnimator heartObjectAnima;//心率属性视图

    /**
     * 设置血压
     */
    private void setBpView() {
        // Line drawing is switched off on every refresh before new data is set.
        bpView.isDrawLine(false);
        int[] mBPHight = null;
        int[] mBPLow = null;
        String[] mTime = null;
        // An empty or null result passes three null arrays to the view and hides the
        // latest-reading layout.
        List<BPBean> bplist = SqlHelperUtil.getInstance(mContext).getBP(date);
        if (bplist == null || bplist.isEmpty()) {
            bpView.setBPdata(mBPHight, mBPLow, mTime);
            mBPLasterLay.setVisibility(View.GONE);
        } else {
            mBPLasterLay.setVisibility(View.VISIBLE);
            //进行时间排序
            Collections.sort(bplist);

            // Three parallel arrays of the same size keep each reading's high, low and time at the
            // same index.
            int size = bplist.size();

            mBPHight = new int[size];
            mBPLow = new int[size];
            mTime = new String[size];
            for (int i = 0; i < size; i++) {
                mBPHight[i] = bplist.get(i).getHighValue();
                mBPLow[i] = bplist.get(i).getLowValue();

                if (mModelIs24) {
                    mTime[i] = bplist.get(i).getTime().getColck();
                } else {
                    mTime[i] = bplist.get(i).getTime().getColck12();
                }
            }
            // All three arrays are reversed together, keeping indexes aligned, so the view gets
            // the readings in the reverse of the sorted order.
            BaseUtil.reverseInt(mBPHight);
            BaseUtil.reverseInt(mBPLow);
            BaseUtil.reverseStr(mTime);
            bpView.setBPdata(mBPHight, mBPLow, mTime);
            // After the reversal, index size - 1 holds the reading that sorted first, and both
            // labels read from that same index.
            mLaterBpTimeTv.setText(mStrLaster + " " + mTime[size - 1]);
            mLaterBpTv.setText(mBPHight[mBPHight.length - 1] + "/" + mBPLow[mBPLow.length - 1] + "mmhg");
        }
    }

    /**
     * 血压视图
     */
    private void bpLinerView() {
        // The blood-pressure section and its divider are shown only after the preference says a
        // blood-pressure device has been connected.
        boolean isHaveConnectBpDevice = SpUtil.getBoolean(mContext, "is_have_connect_bp_device", false);
        Logger.t(TAG).e("isHaveConnectBpDevice=" + isHaveConnectBpDevice);
        if (isHaveConnectBpDevice) {
            mBpLinerview.setVisibility(View.VISIBLE);
            mBpviewLine.setVisibility(View.VISIBLE);
        } else {
            mBpLinerview.setVisibility(View.GONE);
            mBpviewLine.setVisibility(View.GONE);
        }
    }

    /**
     * 更新连接状态
     * 1.连接上就显示连接成功布局
     * 2.未连接就显示未连接布局
     */
    private void showConnectStateView() {
        // Connection state comes from a stored flag, which the connect and disconnect broadcasts
        // cause to be re-read.
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (connected) {
            mDisconnectView.setVisibility(View.GONE);
        } else {
            // When disconnected, the read-progress banner is also hidden so it cannot stay on
            // screen after the link drops.
            mRelativelayoutReadState.setVisibility(View.GONE);
            mDisconnectView.setVisibility(View.VISIBLE);
        }
        // Re-reads and re-animates the step ring on every connection change.
        setStepCircleView();
    }


    /**
     * 更新心率是否显示
     * 设备支持心率检测就显示,否则隐藏
     */
    private void showHeartView() {
        // Heart section visibility follows the device capability check from BleInfoUtil; the heart
        // data itself is still loaded by setHeartView.
        boolean isShowHeart = BleInfoUtil.isShowHeartDetect(mContext);
        if (isShowHeart) {
            mLineartHeart.setVisibility(View.VISIBLE);
            mHeartLine.setVisibility(View.VISIBLE);
        } else {
            mLineartHeart.setVisibility(View.GONE);
            mHeartLine.setVisibility(View.GONE);
        }
    }

    /**
     * 更新底部显示
     * 支持新视图就显示功能列表
     * 否则显示佩戴布局
     */
    private void showBottomView() {
        // Rebuilds the shortcut list before the column count is chosen from its size.
        getArrayList();
        int size = mGridArraylist.size();
        // Columns match the entry count, capped at 6, so three shortcuts fill three equal columns.
        if (size >= 6) {
            mGridView.setNumColumns(6);
        } else {
            mGridView.setNumColumns(size);
        }
        // The adapter is refreshed on every call, even when the grid ends up hidden.
        mFuctionAdapter.notifyDataSetChanged();
        Logger.t(TAG).i("show bottom view,update data");
        // Either the function grid or the wear hint is visible, never both; showing the grid also
        // records that it has been shown.
        boolean isShowNewView = BleInfoUtil.isShowNewView(mContext);
        if (isShowNewView) {
            SpUtil.saveBoolean(mContext, "is_have_show_bottom_view", true);
            mFunctionLine.setVisibility(View.VISIBLE);
            mLayoutFunction.setVisibility(View.VISIBLE);
            mLayoutWear.setVisibility(View.GONE);
        } else {
            mFunctionLine.setVisibility(View.GONE);
            mLayoutFunction.setVisibility(View.GONE);
            mLayoutWear.setVisibility(View.VISIBLE);
        }

    }

    // 血氧折线图
    private void setSpo2hView() {
        // The flag controls both the section's visibility and whether any chart work or query is
        // started.
        boolean isHaveConnectFuctionSp = SpUtil.getBoolean(mContext, "fuction_spo2h_show", false);

        if (isHaveConnectFuctionSp) {
            mSpo2hLasterlayout.setVisibility(View.VISIBLE);
            mSpo2hLine.setVisibility(View.VISIBLE);
        } else {
            mSpo2hLasterlayout.setVisibility(View.GONE);
            mSpo2hLine.setVisibility(View.GONE);
        }
        if (isHaveConnectFuctionSp) {
            // Vertical range passed to the chart helper: 70 to 100.
            float maxSpo2h = 100.0f;
            float minSpo2h = 70f;
            // A new helper is built on each refresh for the same chart view; it is captured by the
            // callback below so the async result goes into this helper.
            final Spo2hChartViewUtil chartViewSpo2h = new Spo2hChartViewUtil(mChartViewSpo2h, null, mModelIs24, maxSpo2h, minSpo2h, stringNoData, 5);
            mChartViewSpo2h.getAxisLeft().setDrawLabels(false);
            mChartViewSpo2h.getXAxis().setDrawLabels(false);
            // Sets the text size of the paint returned by getPaint(7) to 20 dp in pixels,
            // alongside the no-data text colour.
            mChartViewSpo2h.getPaint(7).setTextSize(Utils.convertDpToPixel(20f));
            mChartViewSpo2h.setNoDataTextColor(noDataColor);
            mChartViewSpo2h.invalidate();
            // The database read runs on the io scheduler and the chart is filled on the main
            // thread. The date is captured before the background task starts.
            final String queryDate = date;
            // onNext is called exactly once, and onCompleted and onError have empty bodies, so a
            // failed query leaves the chart as it was configured above.
            Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
                @Override
                public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                    // The instance call comes before the static read on the io thread, so the
                    // helper is set up with this context first.
                    SqlHelperUtil.getInstance(mContext);
                    List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getOriginSpo2hShow(queryDate);
                    subscriber.onNext(originSpo2hShow);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                            // If the user switched day tabs while the query ran, date no longer
                            // matches the captured queryDate and the old result is dropped.
                            if (!TextUtils.equals(queryDate, date)) {
                                return;
                            }
                            // Both series come from the same raw rows, with arguments 5 and 6; the
                            // second is given to the chart as breath-break data before the main
                            // series is drawn.
                            Spo2hOriginUtil spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                            List<Map<String, Float>> tenMinuteData = spo2hOriginUtil.getTenMinuteData(5);
                            List<Map<String, Float>> breathTenMinuteData = spo2hOriginUtil.getTenMinuteData(6);
                            chartViewSpo2h.setBeathBreakData(breathTenMinuteData);
                            chartViewSpo2h.updateChartView(tenMinuteData);
                            // With real rows present, the first data set is redrawn unfilled in
                            // the no-data colour after updateChartView has built the chart data.
                            if (spohOriginalDailyBeanList != null && !spohOriginalDailyBeanList.isEmpty()) {
                                LineData data = mChartViewSpo2h.getData();
                                LineDataSet dataSetByIndex = (LineDataSet) data.getDataSetByIndex(0);
                                if (dataSetByIndex != null) {
                                    dataSetByIndex.setDrawFilled(false);
                                    dataSetByIndex.setColor(noDataColor);
                                }
                            }
                        }
                    });
        }
    }

    private void updateWomenData() {
        // Hidden by default on every refresh; only the female-profile branch below shows it again.
        mWomanline.setVisibility(View.GONE);
        mWomanLayout.setVisibility(View.GONE);
        UserBean user = SqlHelperUtil.getUserbean();
        if (user == null) {
            Logger.t(TAG).e("用户有空");
        } else {
            String sex = user.getSex();
            if (TextUtils.isEmpty(sex)) {
                Logger.t(TAG).e("没有性别");
            } else if (TextUtils.equals(sex, "F")) {
                boolean haveConectWoman = SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women", false);
                // An empty branch: the section stays hidden when that preference is false.
                if (!haveConectWoman) {

                } else {
                    mWomanline.setVisibility(View.VISIBLE);
                    mWomanLayout.setVisibility(View.VISIBLE);
                    mWomanNodata.setVisibility(View.VISIBLE);
                    mWomanDayLinearLayout.setVisibility(View.GONE);
                    mWomanVisable.setVisibility(View.INVISIBLE);

                    // Shows the no-data prompt until a stored record with a status other than NONE
                    // replaces it with the day card.
                    WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                    if (womenBean != null) {
                        WomenStatus mWomenStatus = WomenStatus.NONE;
                        int value = womenBean.getWomenstatus();
                        // The stored integer is mapped to a WomenStatus; NONE keeps the no-data
                        // prompt visible.
                        mWomenStatus = WomenStatus.getStatusByValue(value);
                        if (mWomenStatus != WomenStatus.NONE) {
                            mWomanNodata.setVisibility(View.GONE);
                            mWomanDayLinearLayout.setVisibility(View.VISIBLE);
                            mWomanVisable.setVisibility(View.VISIBLE);

                            // This only picks the eye icon; the text views are made visible below
                            // whatever the stored choice is.
                            boolean isShow = SpUtil.getBoolean(mContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", true);

                            if (isShow) {
                                mWomanViableImg.setImageResource(R.drawable.fgm_home_women_able);
                            } else {
                                mWomanViableImg.setImageResource(R.drawable.fgm_home_women_disable);
                            }

                            // Built for the selected date, so the day tabs also change the
                            // background, day text, number and status shown here.
                            FragmentWomanStatusUtil fragmentWomanStatusUtil = new FragmentWomanStatusUtil(mContext, date);

                            int bg = fragmentWomanStatusUtil.getBg();
                            mWomanDayLinearLayout.setBackgroundResource(bg);

                            String dayString = fragmentWomanStatusUtil.getDayString();
                            String dayNumber = fragmentWomanStatusUtil.getDayNumber();
                            mWomanDayText.setVisibility(View.VISIBLE);
                            mWomanDaynumber.setVisibility(View.VISIBLE);
                            // Each empty string hides only its own view, so the card can show just
                            // a number or just a day text.
                            if (TextUtils.isEmpty(dayString)) {
                                mWomanDayText.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(dayNumber)) {
                                mWomanDaynumber.setVisibility(View.GONE);
                            }
                            mWomanDayText.setText(dayString);
                            mWomanDaynumber.setText(dayNumber);
                            mWomanDaystatus.setText(fragmentWomanStatusUtil.getDayStatus());
                        }
                    }
                }
            } else {
                Logger.t(TAG).e("性别不为女");
            }
        }
    }


    private void setGridView() {
        // The grid keeps this adapter for the fragment's life; showBottomView only changes the
        // list contents and column count.
        mFuctionAdapter = new FuctionAdatper(mContext, mGridArraylist);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mFuctionAdapter);
    }

    /**
     * Rebuilds the shortcut list from five capability flags in a fixed order: heart, blood
     * pressure, oxygen, fatigue, breath; the returned size is not used by showBottomView.
     */
    private int getArrayList() {
        boolean isHaveFuctionHeart = SpUtil.getBoolean(mContext, "is_have_fuction_heart_detect", false);
        boolean isHaveFuctionBp = SpUtil.getBoolean(mContext, "fuction_bp", false);
        boolean isHaveFuctionSp = SpUtil.getBoolean(mContext, "fuction_spo2h", false);
        boolean isHaveFuctionFtg = SpUtil.getBoolean(mContext, "fuction_ftg", false);
        boolean isHaveFuctionBreath = SpUtil.getBoolean(mContext, "fuction_breath", false);
        // Cleared in place instead of replaced, because the adapter was given this exact list
        // object.
        if (mGridArraylist != null && !mGridArraylist.isEmpty()) {
            mGridArraylist.clear();
        }
        // The "position" value is the code onItemClick switches on, independent of where the entry
        // lands in the grid.
        if (isHaveFuctionHeart) {
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid", R.drawable.fgm_home_function_heart);
            map.put("position", 0);
            mGridArraylist.add(map);
        }
        if (isHaveFuctionBp) {
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid", R.drawable.fgm_home_function_bp);
            map.put("position", 1);
            mGridArraylist.add(map);
        }
        if (isHaveFuctionSp) {
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid", R.drawable.fgm_home_function_sp);
            map.put("position", 2);
            mGridArraylist.add(map);
        }
        if (isHaveFuctionFtg) {
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid", R.drawable.fgm_home_function_ftg);
            map.put("position", 3);
            mGridArraylist.add(map);
        }
        if (isHaveFuctionBreath) {
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid", R.drawable.fgm_home_function_breath);
            // Breath uses code 5; code 4 is the women's entry handled in onItemClick but not added
            // by this method.
            map.put("position", 5);
            mGridArraylist.add(map);
        }
        Logger.t(TAG).i("mGridArraylist.size()=" + mGridArraylist.size());

        return mGridArraylist.size();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Maps the tapped grid index back to the function code stored with that entry.
        int fuctionPosition = mGridArraylist.get(position).get("position");
        Intent intent = null;
        switch (fuctionPosition) {
            case 0://心率
                intent = new Intent(mContext, HeartDetectActivity.class);
                break;
            case 1://血压
                intent = new Intent(mContext, BPDetectActivity.class);
                break;
            case 2://血氧
                intent = new Intent(mContext, SPDetectActivity.class);
                break;
            case 3://疲劳
                intent = new Intent(mContext, FtgDetectActivity.class);
                break;
            case 4://女性安全期
                // Opens setup when there is no stored record or its status is NONE, otherwise the
                // detail screen.
                WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                WomenStatus mWomenStatus = WomenStatus.NONE;
                if (womenBean != null) {
                    int value = womenBean.getWomenstatus();
                    mWomenStatus = WomenStatus.getStatusByValue(value);
                }
                if (mWomenStatus == WomenStatus.NONE) {
                    intent = new Intent(mContext, SettingPerWomenActivity.class);
                } else {
                    intent = new Intent(mContext, WomenDetailActivity.class);
                }
                break;
            case 5://呼吸
                intent = new Intent(mContext, BreathDetectActivity.class);
                break;
            default:
                break;
        }
        // No date extra is passed; the detection screens are opened without the selected day.
        startActivity(intent);
    }

    @OnClick({R.id.fragment_home_tv_today, R.id.fragment_home_tv_yesterday, R.id.fragment_home_tv_beforeyesterday})
    public void onClickEvent(View view) {
        // All three tabs and their indicators are reset first, then only the tapped one is
        // highlighted.
        todayTv.setTextColor(mColorUnseclect);
        yestodayTv.setTextColor(mColorUnseclect);
        beforeyesterdayTv.setTextColor(mColorUnseclect);
        moveImg0.setVisibility(View.INVISIBLE);
        moveImg1.setVisibility(View.INVISIBLE);
        moveImg2.setVisibility(View.INVISIBLE);
        // Sets date and dayflag together; updateAllView recomputes date from dayflag anyway.
        int id = view.getId();
        switch (id) {
            case R.id.fragment_home_tv_today:
                todayTv.setTextColor(mColorSeclect);
                moveImg0.setVisibility(View.VISIBLE);
                date = DateUtil.getToday();
                dayflag = today;
                break;
            case R.id.fragment_home_tv_yesterday:
                yestodayTv.setTextColor(mColorSeclect);
                moveImg1.setVisibility(View.VISIBLE);
                date = DateUtil.getOffsetDate(DateUtil.getToday(), -1);
                dayflag = yesterday;
                break;
            case R.id.fragment_home_tv_beforeyesterday:
                beforeyesterdayTv.setTextColor(mColorSeclect);
                moveImg2.setVisibility(View.VISIBLE);
                date = DateUtil.getOffsetDate(DateUtil.getToday(), -2);
                dayflag = beforyesterday;
                break;
        }
        // Redraws every section for the newly chosen day.
        updateAllView();
    }

    @OnClick(R.id.fragment_home_disconnectview)
    public void disconnect() {
        // The disconnected banner opens the device scan screen.
        Intent intent3 = new Intent(mContext, BleScanActivity.class);
        startActivity(intent3);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.fragment_home_lay_sport, R.id.fragment_home_lay_sleep,
            R.id.fragment_home_lay_heart, R.id.fragment_home_lay_bp,
            R.id.fragment_home_lay_spo2h, R.id.fragment_home_spo2hview,
            R.id.fgm_detail_nodata, R.id.fgm_detail_daystautus_next})

    public void toHistoryView(View view) {
        // Recomputes date from dayflag using the literal codes 0, 1 and 2, so a midnight change
        // since the last refresh is reflected in the extra.
        int id = view.getId();
        // A dayflag outside 0..2 matches no case and leaves date unchanged.
        switch (dayflag) {
            case 0:
                date = DateUtil.getToday();
                break;
            case 1:
                date = DateUtil.getOffsetDate(DateUtil.getToday(), -1);
                break;
            case 2:
                date = DateUtil.getOffsetDate(DateUtil.getToday(), -2);
                break;
        }
        switch (id) {
            case R.id.fragment_home_lay_sport:
                Intent intent = new Intent(mContext, SportHistroyActivity.class);
                intent.putExtra("day", date);
                startActivity(intent);
                break;
            case R.id.fragment_home_lay_sleep:
                Intent intent1 = new Intent(mContext, SleepHistroyActivity.class);
                // Sleep history gets the day before the selected date, matching the one-day offset
                // used in setSleepView.
                String datesleep = DateUtil.getOffsetDate(date, -1);
                intent1.putExtra("day", datesleep);
                startActivity(intent1);
                break;
            case R.id.fragment_home_lay_heart:
                startActivity(new Intent(mContext, HeartHistoryActivity.class).putExtra("day", date));
                break;
            case R.id.fragment_home_lay_bp:
                Intent intent3 = new Intent(mContext, BPHistoryActivity.class);
                intent3.putExtra("day", date);
                startActivity(intent3);
                break;
            case R.id.fragment_home_lay_spo2h:
            case R.id.fragment_home_spo2hview:
                Intent intent4 = new Intent(mContext, AnalysisHistoryActivity.class);
                intent4.putExtra("day", date);
                startActivity(intent4);
                break;
            // Both the no-data prompt and the next arrow on the women's card lead here; like the
            // grid shortcut, the target depends on whether a non-NONE status is stored.
            case R.id.fgm_detail_nodata:
            case R.id.fgm_detail_daystautus_next:

                WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                WomenStatus mWomenStatus = WomenStatus.NONE;
                if (womenBean != null) {
                    int value = womenBean.getWomenstatus();
                    mWomenStatus = WomenStatus.getStatusByValue(value);
                }
                Intent intent5;
                if (mWomenStatus == WomenStatus.NONE) {
                    intent5 = new Intent(mContext, SettingPerWomenActivity.class);
                } else {
                    intent5 = new Intent(mContext, WomenDetailActivity.class);
                }
                intent5.putExtra("day", date);
                startActivity(intent5);
                break;
        }
    }

    /**
     * 注册本地广播
     * 1.针对于更新UI点
     */
    private void registerLocalBroadCaster() {
        Logger.t(TAG).i("注册监听");
        // Registered with the application's local broadcast manager, so only intents sent through
        // LocalBroadcastManager in this process reach the receiver.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(homeFragment, getFilter());
    }

    /**
     * 取消本地广播
     * 1.针对于更新UI点
     */
    private void unRegisterLocalBroadCaster() {
        Logger.t(TAG).i("取消监听");
        // Must use the same receiver instance that was registered; called from onDestroy.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(homeFragment);
    }

    /**
     * 添加广播的接收过滤器
     *
     * @return
     */
    private IntentFilter getFilter() {
        // Seven actions: connect, disconnect, data update, the two live step formats, and read
        // start and finish.
        IntentFilter mIntentFilter;
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("original_date_update");
        mIntentFilter.addAction("read_current_sport_oprate");
        mIntentFilter.addAction("read_current_sport_sportmodel_oprate");
        mIntentFilter.addAction("read_device_data_start");
        mIntentFilter.addAction("read_device_data_finish");
        return mIntentFilter;
    }

    /**
     * Local broadcasts are delivered on the main thread, so the receiver can touch views directly;
     * it is a field so registration and unregistration use one instance.
     */
    private final BroadcastReceiver homeFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The checks are independent ifs rather than an else chain, but each action string
            // matches at most one of them.
            String action = intent.getAction();
            //蓝牙连接成功
            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
                showConnectStateView();
            }

            //蓝牙断开
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                showConnectStateView();

            }
            // A full refresh rebuilds every section for the selected day.
            if (action.equals("original_date_update")) {
                updateAllView();
            }
            //当天计步刷新
            if (action.equals("read_current_sport_oprate")) {
                Logger.t(TAG).i("读取到当天的计步");
                // The raw command bytes are decoded by SportHandler into a step count.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int step = SportHandler.getSportByValue(data);
                // The step record for the system date is saved whatever day tab is shown, so the
                // stored value stays current.
                saveSport(step);
                //更新主界面的步数
                if (dayflag == today) {
                    currentStep.setText(" " + step);
                    //更新用户的数据
                    UserBean user = SqlHelperUtil.getUserbean();
                    if (user != null) {
                        String targetSteps = user.getTargetStep();
                        targetStep = BaseUtil.getFloatValue(targetSteps);
                    }

                    // Same ratio as setStepCircleView, e.g. 3000 / 10000 = 0.3, but the ring is
                    // updated without restarting the animation.
                    float stepProgress = (float) step / targetStep;
                    homeCircleView.setInnerProgress(stepProgress);
                }

            }
            //三合一的运动刷新
            if (action.equals("read_current_sport_sportmodel_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // This combined message carries steps, calories and distance, decoded from the
                // same byte array.
                int step = SportHandler.getSportModeStepByValue(data);
                int cal = SportHandler.getSportModeCalByValue(data);
                int dis = SportHandler.getSportModeDisByValue(data);
                // Stores the device-supplied calories and distance instead of deriving them from
                // height as saveSport does.
                saveSportSport(step, cal, dis);
                //更新主界面的步数
                if (dayflag == today) {
                    currentStep.setText(" " + step);
                    //更新用户的数据
                    UserBean user = SqlHelperUtil.getUserbean();
                    if (user != null) {
                        String targetSteps = user.getTargetStep();
                        targetStep = BaseUtil.getFloatValue(targetSteps);
                    }

                    float stepProgress = (float) step / targetStep;
                    homeCircleView.setInnerProgress(stepProgress);
                }

            }

            if (action.equals("read_device_data_start")) {
                // The static read flag on MainActivity is raised here and cleared on the finish
                // action.
                MainActivity.isReadData = true;
                Logger.t(TAG).i("数据读取开始");
                mRelativelayoutReadState.setVisibility(View.VISIBLE);
                mReadStateTv.setText(mIsReading);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            if (action.equals("read_device_data_finish")) {
                Logger.t(TAG).i("数据读取结束");
                MainActivity.isReadData = false;
                mReadStateTv.setText(mEndReading);
                mProgressBar.setVisibility(View.GONE);
                //设置还原
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRelativelayoutReadState.setVisibility(View.GONE);
                    }
                }, 2000);
            }

        }
    };

    /**
     * Builds a step record for the system date; calories and distance are derived from steps and
     * the profile height.
     */
    private void saveSport(int stepCount) {
        TimeBean mTimeBean = new TimeBean(TimeBean.getSysYear(), TimeBean.getSysMonth(), TimeBean.getSysDay());
        // Reads the binding flag with default false and the last connect address, rather than the
        // values getDefault loaded.
        boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", " ");
        UserBean accountUser = SqlHelperUtil.getUserbean();
        String account = accountUser != null ? accountUser.getAccount() : "";
        SportBean mSportBean;
        // Height defaults to 1.0 when there is no user profile; otherwise it is parsed from the
        // stature text.
        double height = 1.0f;
        UserBean usebean = SqlHelperUtil.getUserbean();
        if (usebean != null) {
            String heightValue = usebean.getStature();
            height = BaseUtil.getFloatValue(heightValue);
        }
        boolean kmisnew = SpUtil.getBoolean(mContext, "km_is_new", false);
        boolean fuctionSportModel = SpUtil.getBoolean(mContext, "fuction_sport_model", false);
        // The calorie formula also takes the stored km_is_new flag.
        double calvalue = SportUtil.getKcal1(stepCount, height, kmisnew);
        double disvalue = SportUtil.getDistance3(stepCount, height);
        mSportBean = new SportBean(account, mTimeBean, stepCount, calvalue, disvalue, mac, isBinder);

        // The time record is saved before the sport record that refers to it.
        mTimeBean.save();
        mSportBean.save();
    }

    private void saveSportSport(int stepCount, int cal, int dis) {
        TimeBean mTimeBean = new TimeBean(TimeBean.getSysYear(), TimeBean.getSysMonth(), TimeBean.getSysDay());
        boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", " ");
        UserBean accountUser = SqlHelperUtil.getUserbean();
        String account = accountUser != null ? accountUser.getAccount() : "";
        SportBean mSportBean;
        // Device calories arrive in tenths: 1234 becomes 123.4, rounded to one decimal place.
        double calvalue = BaseUtil.getPositionDouble((double) cal / 10f, 1);
        // Device distance is divided by 1000 and kept to three decimal places: 5678 becomes 5.678.
        double disvalue = BaseUtil.getPositionDouble((double) dis / 1000f, 3);

        mSportBean = new SportBean(account, mTimeBean, stepCount, calvalue, disvalue, mac, isBinder);

        mTimeBean.save();
        mSportBean.save();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // homeRootView is non-null only if onCreateView ran, which is also when the receiver was
        // registered, so unregistration is tied to it.
        if (homeRootView != null) {
            unRegisterLocalBroadCaster();
        }
    }

}
