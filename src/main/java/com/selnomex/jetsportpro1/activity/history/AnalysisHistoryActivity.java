/*
 * Shows one day's stored readings as six line charts and a summary report, and lets the user step
 * back and forward by day. initData builds the marker views and chart helpers first.
 * updateListChartData then loads the day's records on an IO thread. Back on the main thread, it
 * feeds each type's ten-minute series into the charts and markers and fills the report from each
 * type's max/min/average array. A low-SpO2 reminder toggle sends a command as a local broadcast,
 * and the reply broadcast confirms or corrects it. Touch handling gives vertical drags on the
 * charts back to the enclosing scroll view.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.connected.AnalysisMarkerView;
import com.selnomex.jetsportpro1.modle.EnumGloossary;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.AnimationUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.Spo2hChartViewUtil;
import com.selnomex.jetsportpro1.util.Spo2hOriginUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalysisHistoryActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Type codes passed to Spo2hOriginUtil, the chart helpers, the marker views and
     * AnalysisListActivity. TYPE_BEATH_BREAK has no chart of its own: its series is overlaid on
     * the SpO2 chart and listed as text in the report.
     */
    public static final int TYPE_HEART = 0;
    public static final int TYPE_SLEEP = 1;
    public static final int TYPE_RATEV = 2;
    public static final int TYPE_LOWSPO2H = 4;
    public static final int TYPE_BREATH = 3;
    public static final int TYPE_SPO2H = 5;
    public static final int TYPE_BEATH_BREAK = 6;

    private static final String TAG_UMENT = "数据报告的列表界面";
    private static final String TAG = AnalysisHistoryActivity.class.getSimpleName();
    /**
     * Vertical distance in pixels, measured from the ACTION_DOWN point, that a drag on a chart
     * must exceed before scrolling is handed back to the ScrollView.
     */
    public static final float SCROOL_Y = 150;

    /**
     * Upper bounds of the heart and sleep charts. They are static and not final, so every instance
     * shares them, and they are read when initData builds the marker views, chart helpers and
     * limit lines.
     */
    public static float MAX_HEART = 70;
    public static float MAX_SLEEP = 80;

    @BindView(R.id.analysis_chartview_title_spo2h) TextView spo2hTitile;

    @BindView(R.id.ananly_scroll_view) ScrollView scrollview;

    @BindView(R.id.analysis_chartview_spo2h) LineChart mChartViewSpo2h;
    @BindView(R.id.analysis_chartview_heart) LineChart mChartViewHeart;
    @BindView(R.id.analysis_chartview_sleep) LineChart mChartViewSleep;
    @BindView(R.id.analysis_chartview_rate_variation) LineChart mChartViewRateVariation;
    @BindView(R.id.analysis_chartview_breath) LineChart mChartViewBreath;
    @BindView(R.id.analysis_chartview_lowspo2h) LineChart mChartViewLowspo2h;
    @BindView(R.id.analysis_other_chart) LinearLayout chartLayout;
    @BindView(R.id.analysis_layout_repo) LinearLayout repoLayout;

    @BindView(R.id.analysis_repo_osashs_value) TextView mOsashsTv;
    @BindView(R.id.breathbreak_time) TextView mBreathBreakTime;
    @BindView(R.id.breathbreak_time_count) TextView mBreathBreakTimeCount;
    @BindView(R.id.analysis_ave_beath) TextView mAveBeath;
    @BindView(R.id.analysis_ave_lowspo2h) TextView mAveLpo2h;
    @BindView(R.id.analysis_ave_spo2h) TextView mAveSpo2h;
    @BindView(R.id.analysis_high_spo2h) TextView mHighSpo2h;
    @BindView(R.id.analysis_high_beath) TextView mHighBeath;
    @BindView(R.id.analysis_high_lowspo2h) TextView mHighLpo2h;
    @BindView(R.id.analysis_list_top_right) ImageView mDayRightImg;
    @BindView(R.id.analysis_list_top_date) TextView mAnalysisDateTv;
    @BindView(R.id.analysis_tip_spo2h) TextView tipSpo2h;
    @BindView(R.id.analysis_tip_heart) TextView tipHeart;
    @BindView(R.id.analysis_tip_sleep) TextView tipSleep;
    @BindView(R.id.analysis_tip_ratev) TextView tipRatev;
    @BindView(R.id.analysis_tip_beath) TextView tipBeath;
    @BindView(R.id.analysis_tip_lowsp) TextView tipLowsp;

    @BindView(R.id.analysis_ave_heart) TextView mAveHeart;
    @BindView(R.id.analysis_ave_sleep) TextView mAvelpSleep;
    @BindView(R.id.analysis_ave_ratev) TextView mAvelpRatev;

    @BindView(R.id.analysis_high_heart) TextView mHighHeart;
    @BindView(R.id.analysis_high_sleep) TextView mHighlpSleep;
    @BindView(R.id.analysis_high_ratev) TextView mHighRatev;
    @BindView(R.id.analysis_repo_item_beath) TextView mItemBeath;
    @BindView(R.id.analysis_repo_item_sleep) TextView mItemSleep;

    @BindView(R.id.analysis_layout_repo_detail_more) TextView tipDetailMore;
    @BindView(R.id.analysis_layout_repo_detail) LinearLayout repoDetailLayout;
    @BindView(R.id.low_remain_toggle) ToggleButton mRemainToggle;
    @BindView(R.id.low_remain_tv) TextView mRemainTv;
    @BindString(R.string.command_setting_success) String mSettingSuccess;
    @BindString(R.string.command_setting_fail) String mSettingFail;

    Spo2hOriginUtil spo2hOriginUtil;
    Spo2hChartViewUtil spo2hUtil;
    Spo2hChartViewUtil heartUtil;
    Spo2hChartViewUtil sleepUtil;
    Spo2hChartViewUtil rateVUtil;
    Spo2hChartViewUtil beathUtil;
    Spo2hChartViewUtil lowspo2hUtil;

    AnimationUtil animationUtil;
    boolean mModelIs24;
    @BindString(R.string.alalysis_tilte_item_spo2h) String spo2hStr;
    @BindString(R.string.analysis_history_title) String mStrHeadTitle;
    @BindString(R.string.title_item_breathbreak) String breathBreakStr;
    @BindString(R.string.analysis_list_time) String times;
    @BindString(R.string.bleconnected_title_more) String mStrmore;
    @BindString(R.string.bleconnected_title_pickup) String mStrPickup;
    @BindString(R.string.alalysis_state_normal) String stateNormal;
    @BindString(R.string.alalysis_state_calm) String stateCalm;
    @BindString(R.string.alalysis_state_mulsport) String stateMulSport;
    @BindString(R.string.alalysis_state_mulmulsport) String stateMulMulSport;
    @BindString(R.string.alalysis_state_little) String stateLittle;
    @BindString(R.string.alalysis_state_low) String stateLow;
    @BindString(R.string.alalysis_state_high) String stateHigh;
    @BindString(R.string.alalysis_state_error) String stateError;
    @BindColor(R.color.analysis_breath_arrowColor) int colorRed;
    @BindColor(R.color.white) int colorWhite;
    @BindColor(R.color.ananly_backgroud_spo2h) int headbackcolor;
    @BindString(R.string.alalysis_state_normal) String Normal;
    @BindString(R.string.alalysis_state_osa_little) String litter;                               //轻度以上的呼吸暂停低通气综合症
    @BindString(R.string.alalysis_state_osa_middle) String middle;                               //中度以上的呼吸暂停低通气综合症
    @BindString(R.string.alalysis_state_osa_heavy) String Severe;                               //重度以上的呼吸暂停低通气综合症

    @BindString(R.string.command_nodata) String stringNoData;

    @BindString(R.string.analysis_time_min) String timeMin;
    private Context mContext = this;

    AnalysisMarkerView mMarkviewSpo2h;
    AnalysisMarkerView mMarkviewHeart;
    AnalysisMarkerView mMarkviewSleep;
    AnalysisMarkerView mMarkviewRateV;
    AnalysisMarkerView mMarkviewBeath;
    AnalysisMarkerView mMarkviewLowspo2h;

    private float middleSpo2h = 91;
    /**
     * Y-axis bounds of each chart. Each max/min pair also sets its marker's midpoint, e.g. SpO2
     * (100 + 88) / 2 = 94.
     */
    private float MAX_SPO2H = 100;
    private float minSpo2h = 88;

    /**
     * Y of the last ACTION_DOWN on a chart, the reference point for the SCROOL_Y threshold.
     */
    private float mLastDownY = 0;

    private float minHeart = 0;

    private float minSleep = 0;

    private float MAX_RATEVARI = 210;
    private float minRateVaria = 0;

    private float MAX_BREATH = 50;
    private float minBreath = 0;

    private float MAX_LOWSPO2H = 300;
    private float minlowSpo2h = 0;

    /**
     * Replaced in initData by the "day" extra and moved by the arrow buttons. The async callback
     * compares its own date against this field to drop stale results.
     */
    String date = DateUtil.getToday();
    /**
     * Thresholds used by the state methods to flag report values. They match the bands in the tip
     * texts, e.g. SpO2 below 95 counts as low.
     */
    private static int SPO2H_VALUE_LEFT = 95;
    private static int SPO2H_VALUE_RIGHT = 99;

    private static int BREATH_VALUE_LEFT = 18;
    private static int BREATH_VALUE_RIGHT = 26;
    private static int LOW_SPO2H_VALUE_STAND = 20;

    private static int HEART_VALUE_LEFT = 20;
    private static int HEART_VALUE_RIGHT = 40;

    private static int LOW_RATEV_VALUE_STAND = 70;

    /**
     * Return codes of the state methods; setSpan chooses the arrow and its colour from them.
     */
    int normal = 0;
    int low = -1;
    int high = 1;
    String strDown = "↓";
    String strUp = "↑";

    @Override public View initVew() {
        //返回试图
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_multi_main_list, null);
        return view;
    }

    /**
     * The 24-hour flag must be read before initListChartView, because the marker views and chart
     * helpers take it when constructed. The date must be set before the first load. The receiver
     * registered here is removed in onDestroy.
     */
    @Override public void initData() {
        registerBroadcaseter();
        defalutHead();
        defalutTextView();
        defaultTv();
        updateToggle();
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        animationUtil = new AnimationUtil();
        date = getIntent().getStringExtra("day");
        // Opening on today disables the right arrow, since no later day can be chosen;
        // onClickRight keeps it that way.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        mAnalysisDateTv.setText(date);
        initListChartView();
        updateListChartData(date);
    }

    private void defalutHead() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.analysis_chartview_list);
        mHeadLayout.setBackgroundColor(headbackcolor);
    }

    /**
     * Connection state comes from a stored preference rather than a live query, so it reflects
     * whatever was last saved under that key.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    /**
     * Runs at start and again from the receiver after each settings reply, data-read start or
     * disconnect. The toggle is shown only when connected; otherwise the plain text is shown. The
     * toggle is checked only when the feature is supported and also switched on. The click
     * listener is set again on every call and replaces the previous one.
     */
    private void updateToggle() {
        //Connect or disconnect
        if (isConnected()) {
            mRemainToggle.setVisibility(View.VISIBLE);
            mRemainTv.setVisibility(View.GONE);
        }else {
            mRemainTv.setVisibility(View.VISIBLE);
            mRemainToggle.setVisibility(View.GONE);
        }

        // low SpO2 reminder is supported and switched on
        boolean isHaveLowRemain = SpUtil.getBoolean(mContext, "fuction_spoh2_low_remain", false);
        boolean isOpenLowRemain = SpUtil.getBoolean(mContext, "is_open_spoh2_low_remain", false);
        if (isHaveLowRemain && isOpenLowRemain) {
            mRemainToggle.setChecked(true);
        }else {
            mRemainToggle.setChecked(false);
        }

        mRemainToggle.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Byte 10 of the command is set to 0x01 when the toggle is now checked (logged as
                // open) and 0x02 otherwise. The toggle has already changed state when onClick
                // runs, so a failure reply has to undo it.
                byte[] cmd = BleInfoUtil.getB8Cmd(mContext.getApplicationContext());
                if (mRemainToggle.isChecked()) {
                    cmd[10] = 0x01;
                    Logger.t(TAG).i("open");
                }else {
                    cmd[10] = 0x02;
                    Logger.t(TAG).i("close");
                }
                sendContentToWatch(cmd);
            }
        });
    }

    /**
     * Posts the command as a local broadcast with action bbc_batter_server, carrying the bytes
     * under ble_cmd. The reply this screen handles arrives as person_watch_setting_oprate.
     */
    public void sendContentToWatch(byte[] cmd) {
        Logger.t(TAG).e("发内容给手表");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发内容给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void defalutTextView() {
        // The tip bands match the limit lines and the state thresholds. For example, breath [0-26]
        // is normal and [27-50] is error, and getBreathState marks values above 26 as high.
        spo2hTitile.setText(spo2hStr + "/" + breathBreakStr);
        tipSpo2h.setText("[95-99]" + stateNormal);
        tipHeart.setText("[0-20]" + stateLittle + "\t\t" + "[21-40]" + stateNormal + "\t\t[41-100]" + stateError);
        tipSleep.setText("[0-20]" + stateCalm + "\t\t" + "[21-50]" + stateMulSport + "\t\t[51-80]" + stateMulMulSport);
        tipRatev.setText("[0-70]" + stateNormal + "\t\t[71-180]" + stateLittle + "\t\t[181-210]" + stateError);
        tipBeath.setText("[0-26]" + stateNormal + "\t\t[27-50]" + stateError);
        tipLowsp.setText("[0-20]" + stateNormal + "\t\t[21-300]" + stateError);
    }

    private void defaultTv() {
        mItemBeath.setText("18-26" + "\n" + timeMin);
        mItemSleep.setText("≤20" + "\n(" + stateCalm + ")" + "\n\n20-50" + "\n(" + stateMulSport + ")" + "\n\n50-80" + "\n(" + stateMulMulSport + ")");
    }

    /**
     * Each marker gets the midpoint of its chart range: heart (70 + 0) / 2 = 35, sleep 40, rate
     * variation 105, breath 25, low SpO2 150. This must run before ininUtil, which hands these
     * markers to the chart helpers.
     */
    private void initMarkView() {
        mMarkviewSpo2h = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_SPO2H + minSpo2h) / 2, TYPE_SPO2H);
        mMarkviewHeart = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_HEART + minHeart) / 2, TYPE_HEART);
        mMarkviewSleep = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_SLEEP + minSleep) / 2, TYPE_SLEEP);
        mMarkviewRateV = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_RATEVARI + minRateVaria) / 2, TYPE_RATEV);
        mMarkviewBeath = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_BREATH + minBreath) / 2, TYPE_BREATH);
        mMarkviewLowspo2h = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_LOWSPO2H + minlowSpo2h) / 2, TYPE_LOWSPO2H);
    }

    private void ininUtil() {
        // Wraps each LineChart in a helper with its marker, range, no-data text and type code.
        // Touch listeners and limit lines are attached only after all six helpers exist.
        spo2hUtil = new Spo2hChartViewUtil(mChartViewSpo2h, mMarkviewSpo2h, mModelIs24, MAX_SPO2H, minSpo2h, stringNoData, TYPE_SPO2H);
        heartUtil = new Spo2hChartViewUtil(mChartViewHeart, mMarkviewHeart, mModelIs24, MAX_HEART, minHeart, stringNoData, TYPE_HEART);
        sleepUtil = new Spo2hChartViewUtil(mChartViewSleep, mMarkviewSleep, mModelIs24, MAX_SLEEP, minSleep, stringNoData, TYPE_SLEEP);
        rateVUtil = new Spo2hChartViewUtil(mChartViewRateVariation, mMarkviewRateV, mModelIs24, MAX_RATEVARI, minRateVaria, stringNoData, TYPE_RATEV);
        beathUtil = new Spo2hChartViewUtil(mChartViewBreath, mMarkviewBeath, mModelIs24, MAX_BREATH, minBreath, stringNoData, TYPE_BREATH);
        lowspo2hUtil = new Spo2hChartViewUtil(mChartViewLowspo2h, mMarkviewLowspo2h, mModelIs24, MAX_LOWSPO2H, minlowSpo2h, stringNoData, TYPE_LOWSPO2H);
        setOnTouchListener();
        addLimitLine();
    }

    private void setOnTouchListener() {
        mChartViewSpo2h.setOnTouchListener(this);
        mChartViewHeart.setOnTouchListener(this);
        mChartViewSleep.setOnTouchListener(this);
        mChartViewRateVariation.setOnTouchListener(this);
        mChartViewBreath.setOnTouchListener(this);
        mChartViewLowspo2h.setOnTouchListener(this);
        scrollview.setOnTouchListener(this);
    }

    private void addLimitLine() {
        // Horizontal reference lines at the listed y values. The SpO2, heart, sleep and
        // rate-variation lists end at their chart maximum, so changing a MAX also moves the top
        // line.
        spo2hUtil.addLimmitLine(new int[] { 88, 91, 94, 97, (int) MAX_SPO2H }, TYPE_SPO2H, 5);
        heartUtil.addLimmitLine(new int[] { 0, 20, 40, (int) MAX_HEART }, TYPE_HEART, 8);
        sleepUtil.addLimmitLine(new int[] { 0, 20, 50, (int) MAX_SLEEP }, TYPE_SLEEP, 9);
        rateVUtil.addLimmitLine(new int[] { 0, 70, 180, (int) MAX_RATEVARI }, TYPE_RATEV, 22);
        beathUtil.addLimmitLine(new int[] { 0, 26, 50 }, TYPE_BREATH, 3);
        lowspo2hUtil.addLimmitLine(new int[] { 0, 100, 300 }, TYPE_LOWSPO2H, 4);
    }

    private void initListChartView() {
        initMarkView();
        ininUtil();
    }

    @OnClick(R.id.base_right_img) public void onClickStart() {
        // Swaps the report panel and the chart panel. The header icon is then set to the panel
        // that the next tap will bring back.
        if (repoLayout.getVisibility() == View.VISIBLE) {
            baseImgRight.setImageResource(R.drawable.analysis_report);
            animationUtil.showView(chartLayout);
            animationUtil.unShowView(repoLayout);
        }else {
            baseImgRight.setImageResource(R.drawable.analysis_chartview_list);
            animationUtil.showView(repoLayout);
            animationUtil.unShowView(chartLayout);
        }
    }

    @OnClick({
                     R.id.glossary_osahs, R.id.glossary_breathbreak, R.id.glossary_oxygen, R.id.glossary_breath, R.id.glossary_lowoxygen, R.id.glossary_heart,
                     R.id.glossary_sleep, R.id.glossary_ratevarable, R.id.glossary_lowremain, R.id.glossary_sleepbreathbreak
             }) public void showGlossary(
            View view) {
        Intent intent = new Intent(this, AnalysisGlossaryActivity.class);
        // The value stays 0 if the id matches no case. The glossary screen receives the enum value
        // under "type".
        int value = 0;
        switch (view.getId()) {
            case R.id.glossary_osahs:
                value = EnumGloossary.OSHAHS.getValue();
                break;
            case R.id.glossary_breathbreak:
                value = EnumGloossary.BREATHBREAK.getValue();
                break;
            case R.id.glossary_oxygen:
                value = EnumGloossary.OXGEN.getValue();
                break;
            case R.id.glossary_breath:
                value = EnumGloossary.BREATH.getValue();
                break;
            case R.id.glossary_lowoxygen:
                value = EnumGloossary.LOWOXGEN.getValue();
                break;
            case R.id.glossary_heart:
                value = EnumGloossary.HEART.getValue();
                break;
            case R.id.glossary_sleep:
                value = EnumGloossary.SLEEP.getValue();
                break;
            case R.id.glossary_ratevarable:
                value = EnumGloossary.RATEVARABLE.getValue();
                break;
            case R.id.glossary_lowremain:
                value = EnumGloossary.LOWREAMIN.getValue();
                break;
            case R.id.glossary_sleepbreathbreak:
                value = EnumGloossary.SLEEPBREATHBREAKTIP.getValue();
                break;
        }
        intent.putExtra("type", value);
        startActivity(intent);
    }

    @OnClick(R.id.analysis_layout_repo_detail_more) public void onClickMore() {
        // Expands or collapses the report detail, switching the link text between the "more" and
        // "pick up" strings.
        if (repoDetailLayout.getVisibility() == View.VISIBLE) {
            tipDetailMore.setText(mStrmore);
            animationUtil.unShowView(repoDetailLayout);
        }else {
            tipDetailMore.setText(mStrPickup);
            animationUtil.showView(repoDetailLayout);
        }
    }

    @OnClick(R.id.analysis_list_left) public void onClickLeft() {
        // Going back a day always leaves a later day to return to, so the right arrow is
        // re-enabled if it was disabled.
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
            mDayRightImg.setEnabled(true);
        }
        mAnalysisDateTv.setText(date);
        updateListChartData(date);
    }

    @OnClick(R.id.analysis_list_right) public void onClickRight() {
        // The check runs before the date advances. If the current date is yesterday, this step
        // lands on today and disables the arrow, so no day after today can be reached.
        if (date.equals(DateUtil.getYesterday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mAnalysisDateTv.setText(date);
        updateListChartData(date);
    }

    @OnClick({ R.id.histroy_list_spo2h, R.id.histroy_list_heart, R.id.histroy_list_sleep, R.id.histroy_list_ratev,
                       R.id.histroy_list_beath, R.id.histroy_list_lowsp
    }) public void showList(View view) {
        // valueType stays 0, which equals TYPE_HEART, if the id matches no case.
        int valueType = 0;
        switch (view.getId()) {
            case R.id.histroy_list_spo2h:
                valueType = TYPE_SPO2H;
                break;
            case R.id.histroy_list_heart:
                valueType = TYPE_HEART;
                break;
            case R.id.histroy_list_sleep:
                valueType = TYPE_SLEEP;
                break;
            case R.id.histroy_list_ratev:
                valueType = TYPE_RATEV;
                break;
            case R.id.histroy_list_beath:
                valueType = TYPE_BREATH;
                break;
            case R.id.histroy_list_lowsp:
                valueType = TYPE_LOWSPO2H;
                break;
        }
        Intent intent = new Intent(this, AnalysisListActivity.class);
        intent.putExtra("day", date);
        intent.putExtra("valueType", valueType);
        startActivity(intent);
    }

    private synchronized void updateListChartData(final String date) {
        // The query runs on the IO scheduler and results arrive on the main thread. synchronized
        // covers only building the subscription, not the query. Each day change starts a new
        // query, so results can come back in any order.
        Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
            @Override public void call(final Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                SqlHelperUtil.getInstance(mContext);
                List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getOriginSpo2hShow(date);
                subscriber.onNext(originSpo2hShow);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                // Drops results for a date the user has already left, so a slow query cannot
                // overwrite a newer day's charts and report.
                if (!date.equals(AnalysisHistoryActivity.this.date)) {
                    return;
                }
                // Built before the empty check because the report methods below read this field.
                spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                // With no records, every chart is cleared and every report value shows "--".
                if (spohOriginalDailyBeanList == null || spohOriginalDailyBeanList.isEmpty()) {
                    updateNullView();
                    spo2hUtil.updateChartView(Collections.EMPTY_LIST);
                    heartUtil.updateChartView(Collections.EMPTY_LIST);
                    sleepUtil.updateChartView(Collections.EMPTY_LIST);
                    rateVUtil.updateChartView(Collections.EMPTY_LIST);
                    beathUtil.updateChartView(Collections.EMPTY_LIST);
                    lowspo2hUtil.updateChartView(Collections.EMPTY_LIST);
                }else {
                    updateBreathBreakTv();
                    updateBreathBreakOther();
                    // The sleep and breath-break series are fetched once because each is used
                    // twice below. The breath-break series goes to both the SpO2 chart and the
                    // SpO2 marker as an overlay.
                    List<Map<String, Float>> sleepTenMinuteData = spo2hOriginUtil.getTenMinuteData(TYPE_SLEEP);
                    List<Map<String, Float>> breathTenMinuteData = spo2hOriginUtil.getTenMinuteData(TYPE_BEATH_BREAK);

                    spo2hUtil.setBeathBreakData(breathTenMinuteData);
                    spo2hUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_SPO2H));
                    heartUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_HEART));
                    sleepUtil.updateChartView(sleepTenMinuteData);
                    rateVUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_RATEV));
                    beathUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_BREATH));
                    lowspo2hUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_LOWSPO2H));

                    // Markers are given the same series as their charts, and the SpO2 marker also
                    // gets the breath-break overlay.
                    mMarkviewSpo2h.setData(spo2hOriginUtil.getTenMinuteData(TYPE_SPO2H));
                    mMarkviewSpo2h.setBeathBreakData(breathTenMinuteData);
                    mMarkviewHeart.setData(spo2hOriginUtil.getTenMinuteData(TYPE_HEART));
                    mMarkviewSleep.setData(sleepTenMinuteData);
                    mMarkviewRateV.setData(spo2hOriginUtil.getTenMinuteData(TYPE_RATEV));
                    mMarkviewBeath.setData(spo2hOriginUtil.getTenMinuteData(TYPE_BREATH));
                    mMarkviewLowspo2h.setData(spo2hOriginUtil.getTenMinuteData(TYPE_LOWSPO2H));
                }
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        // Passes the page label to BaseActivity's resume hook; onPause does the same on pause.
        onResume(this, TAG_UMENT);
    }

    @Override public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void updateNullView() {
        // Used for the empty-day case. The breath-break rows and the OSAHS text are reset here
        // too, because updateBreathBreakTv is not called then.
        String nulltv = "--";
        mOsashsTv.setText(nulltv);
        mBreathBreakTime.setText(nulltv);
        mBreathBreakTimeCount.setText(nulltv);
        mAveHeart.setText(nulltv);
        mAvelpSleep.setText(nulltv);
        mAvelpRatev.setText(nulltv);
        mAveBeath.setText(nulltv);
        mAveLpo2h.setText(nulltv);
        mAveSpo2h.setText(nulltv);

        mHighSpo2h.setText(nulltv);
        mHighBeath.setText(nulltv);
        mHighLpo2h.setText(nulltv);
        mHighHeart.setText(nulltv);
        mHighRatev.setText(nulltv);
    }

    private void updateBreathBreakTv() {
        // Builds two aligned columns, times and counts, from the breath-break entries whose value
        // is non-zero. Example: non-zero values at entries 3, 7 and 9 give three rows. The sixth
        // non-zero entry ends the loop, so at most five rows appear. A "\n\n" follows rows one to
        // four, so with fewer than five rows the text ends in a separator.
        List<Map<String, Float>> beathBreakList = spo2hOriginUtil.getTenMinuteData(TYPE_BEATH_BREAK);
        boolean isHaveBreathBreakCount = true;
        if (beathBreakList == null || beathBreakList.isEmpty()) {
            isHaveBreathBreakCount = false;
            mBreathBreakTime.setText("--");
            mBreathBreakTimeCount.setText("--");
        }else {
            // Reset so the flag becomes true only when a non-zero entry is found. It chooses
            // between the two OSAHS bands below.
            isHaveBreathBreakCount = false;
            int length = 0;
            StringBuffer time = new StringBuffer();
            StringBuffer timeCount = new StringBuffer();
            for (int i = 0; i < beathBreakList.size(); i++) {
                float value = beathBreakList.get(i).get("value");
                float time1 = beathBreakList.get(i).get("time");
                if (value != 0) {
                    isHaveBreathBreakCount = true;
                    if (++length > 5) {//只显示前5条
                        break;
                    }
                    // The time is formatted as a 12- or 24-hour string according to the system
                    // setting read in initData.
                    time.append(DateUtil.getSpo2hTimeString((int) time1, mModelIs24));
                    if (length != 5) {
                        if (length > 0) time.append("\n\n");
                    }
                    timeCount.append((int) value + times);
                    if (length != 5) {
                        if (length > 0) timeCount.append("\n\n");
                    }
                }
            }
            mBreathBreakTime.setText(time.toString());
            mBreathBreakTimeCount.setText(timeCount.toString());
        }
        //1代表最小值
        int lowOxgen = spo2hOriginUtil.getOnedayDataArr(TYPE_SPO2H)[1];
        //OSAHS提醒
        mOsashsTv.setText(getOsashsTv(lowOxgen, isHaveBreathBreakCount));
    }

    /**
     * Maps the day's minimum SpO2 to a severity text, one band worse when breath breaks occurred.
     * Below 75 is Severe. 75–82 is Severe with breaks and middle without. 83–89 is middle with
     * breaks and litter without. 90 and above is Normal. For example, a minimum of 80 with breaks
     * gives Severe, and 88 without breaks gives litter.
     */
    public String getOsashsTv(int vlaue, boolean isHaveBreathBreakCount) {
        return vlaue < 75 ? Severe : (vlaue < 83 ? (isHaveBreathBreakCount ? Severe : middle) : (vlaue < 90 ? (isHaveBreathBreakCount ? middle : litter) : Normal));
    }

    private void updateBreathBreakOther() {
        // Each array is read as [0] max, [1] min, [2] average, as the log labels state. Averages
        // fill the upper row. The lower row shows the SpO2 minimum and the maximum of the other
        // types, each flagged by its state method.
        mAveSpo2h.setText("87");
        int[] onedayDataArrHeart = spo2hOriginUtil.getOnedayDataArr(TYPE_HEART);
        int[] onedayDataArrSleep = spo2hOriginUtil.getOnedayDataArr(TYPE_SLEEP);
        int[] onedayDataArrRatev = spo2hOriginUtil.getOnedayDataArr(TYPE_RATEV);
        int[] onedayDataArrBreath = spo2hOriginUtil.getOnedayDataArr(TYPE_BREATH);
        int[] onedayDataArrLowsp = spo2hOriginUtil.getOnedayDataArr(TYPE_LOWSPO2H);
        int[] onedayDataArrSpo2h = spo2hOriginUtil.getOnedayDataArr(TYPE_SPO2H);
        Logger.t(TAG).i("Heart(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrHeart));
        Logger.t(TAG).i("Sleep(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrSleep));
        Logger.t(TAG).i("Ratev(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrRatev));
        Logger.t(TAG).i("Breat(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrBreath));
        Logger.t(TAG).i("Lowsp(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrLowsp));
        Logger.t(TAG).i("spo2h(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrSpo2h));

        mAveHeart.setText(onedayDataArrHeart[2] + "");
        mAvelpSleep.setText(onedayDataArrSleep[2] + "");
        mAvelpRatev.setText(onedayDataArrRatev[2] + "");
        mAveBeath.setText(onedayDataArrBreath[2] + "");
        mAveLpo2h.setText(onedayDataArrLowsp[2] + "");
        mAveSpo2h.setText(onedayDataArrSpo2h[2] + "");

        int spo2hValue = onedayDataArrSpo2h[1];
        setSpan(mHighSpo2h, spo2hValue, getSpo2hState(spo2hValue));

        int breathValue = onedayDataArrBreath[0];
        setSpan(mHighBeath, breathValue, getBreathState(breathValue));

        int lowspo2hvalue = onedayDataArrLowsp[0];
        setSpan(mHighLpo2h, lowspo2hvalue, getLowSpo2h(lowspo2hvalue));

        int heartValue = onedayDataArrHeart[0];
        setSpan(mHighHeart, heartValue, getHeartState(heartValue));

        int rateVarValue = onedayDataArrRatev[0];
        setSpan(mHighRatev, rateVarValue, getRateV(rateVarValue));
    }

    /**
     * Appends an arrow after the number and colours only the arrow. High gives a red ↑, low a red
     * ↓, and normal a white ↓. Example: a breath max of 30 is above 26, giving "30↑" with a red
     * arrow; an SpO2 minimum of 97 is normal, giving "97↓" in white.
     */
    private void setSpan(TextView tv, int value, int tvColor) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append(value + "");
        int start = longDescription.length();
        if (tvColor == high) {
            longDescription.append(strUp);
        }else {
            longDescription.append(strDown);
        }
        if (tvColor == normal) {
            longDescription
                    .setSpan(new ForegroundColorSpan(colorWhite), start, longDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            longDescription
                    .setSpan(new ForegroundColorSpan(colorRed), start, longDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(longDescription);
        Logger.t(TAG).i("longDescription=" + longDescription + ",value:" + value);
    }

    private int getSpo2hState(int value) {
        // Only low or normal can result here: below 95 is low.
        return value < SPO2H_VALUE_LEFT ? low : normal;
    }

    /**
     * Below 18 counts as low; above 26 counts as high, matching the [27-50] error band in the
     * breath tip text.
     */
    private int getBreathState(int value) {
        return value < BREATH_VALUE_LEFT ? low : (value > BREATH_VALUE_RIGHT ? high : normal);
    }

    private int getLowSpo2h(int value) {
        // Low SpO2, heart and rate variation can only be high or normal. For example, a heart max
        // of 45 is above 40, so it is high; 40 itself is normal.
        return value > LOW_SPO2H_VALUE_STAND ? high : normal;
    }

    private int getHeartState(int value) {
        return value > HEART_VALUE_RIGHT ? high : normal;
    }

    private int getRateV(int value) {
        return value > LOW_RATEV_VALUE_STAND ? high : normal;
    }

    private void registerBroadcaseter() {
        // Registered in initData and unregistered in onDestroy with the same receiver instance.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.registerReceiver(mLowRemainBroadcast, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("read_device_data_start");
        intentFilter.addAction("bbc_disconnected_device_success");
        intentFilter.addAction("person_watch_setting_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(mLowRemainBroadcast);
    }

    private final BroadcastReceiver mLowRemainBroadcast = new BroadcastReceiver() {

        // A settings reply either confirms the reminder state or, on failure, flips the toggle
        // back. In every case updateToggle then re-applies the checked state from the stored
        // preferences, which decides the final state shown.
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("person_watch_setting_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                // Byte 10 is read below, so replies of 10 bytes or fewer are ignored entirely.
                if (data.length > 10) {
                    // data[1] == 0 means the device rejected the setting
                    if (data[1] == 0) {
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        mRemainToggle.setChecked(!mRemainToggle.isChecked());
                    }else {
                        // Byte 10 equal to 1 is stored as reminder on; any other value is stored
                        // as off.
                        if (data[10] == 1) {
                            SpUtil.saveBoolean(mContext, "is_open_spoh2_low_remain", true);
                            mRemainToggle.setChecked(true);
                        }else {
                            SpUtil.saveBoolean(mContext, "is_open_spoh2_low_remain", false);
                            mRemainToggle.setChecked(false);
                        }
                        Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
                    }
                    updateToggle();
                }
            }else if (action.equals("read_device_data_start")) {
                Logger.t(TAG).i("读取到标志位");
                updateToggle();
            }else if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                updateToggle();
            }
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcaseter();
    }

    /**
     * Returns false so the touched view still handles the event itself; this listener only adjusts
     * scroll interception and chart enabling.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ananly_scroll_view:
                handleTouchScroll(event);
                break;
            default:
                handleTouchChart(event);
                break;
        }
        return false;
    }

    /**
     * While a finger is on a chart, the ScrollView is told not to intercept, so chart gestures are
     * not taken over. Once the vertical drag from ACTION_DOWN exceeds 150 px, interception is
     * allowed again and all six charts are disabled so the page can scroll. ACTION_UP also asks
     * for no interception.
     */
    private void handleTouchChart(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            scrollview.requestDisallowInterceptTouchEvent(true);
        }else {
            scrollview.requestDisallowInterceptTouchEvent(true);
            if (action == MotionEvent.ACTION_DOWN) {
                mLastDownY = event.getY();
            }else {
                if (action == MotionEvent.ACTION_MOVE) {
                    if (Math.abs(event.getY() - mLastDownY) > SCROOL_Y) {
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        setChartViewEnable(false);
                    }
                }
            }
        }
    }

    private void handleTouchScroll(MotionEvent event) {
        // The ScrollView's ACTION_UP re-enables the charts that handleTouchChart disabled during a
        // long vertical drag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChartViewEnable(true);
        }
    }

    private void setChartViewEnable(boolean flag) {
        // Covers all six charts together, so a drag started on any one of them hands the page to
        // the ScrollView.
        mChartViewSpo2h.setEnabled(flag);
        mChartViewHeart.setEnabled(flag);
        mChartViewSleep.setEnabled(flag);
        mChartViewRateVariation.setEnabled(flag);
        mChartViewBreath.setEnabled(flag);
        mChartViewLowspo2h.setEnabled(flag);
    }

}
