/*
 * Shows the detail of one recorded sport-mode session, picked by a crc int passed in the launching
 * Intent. initData sets the header, then getData reads a head record and a list of per-sample
 * records for that crc through SqlHelperUtil. The head values go into labelled text views, and the
 * samples become int arrays plotted on three line charts. Three buttons switch the step chart
 * between steps, distance and calories by reusing the arrays kept in fields. One touch listener,
 * shared by the scroll view and the charts, decides whether a vertical drag scrolls the page or
 * stays with the chart.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.SportModelOriginBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.SportModelChartUtil;

import java.util.Arrays;
import java.util.List;

public class SportModelHistoryActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Page name handed to the base class's onResume and onPause helpers.
     */
    private static final String TAG_UMENT= "运动模式历史界面";

    private static final String TAG = SportModelHistoryActivity.class
            .getSimpleName();

    private Context mContext = this;

    @BindView(R.id.sport_model_distance)
    TextView tvDistanced;
    @BindView(R.id.sport_model_kcal)
    TextView tvKcal;
    @BindView(R.id.sport_model_sporttime)
    TextView tvSportTime;
    @BindView(R.id.sport_model_pausetime)
    TextView tvPauseTime;
    @BindView(R.id.sport_model_step)
    TextView tvStep;
    @BindView(R.id.sport_model_averate)
    TextView tvAverate;
    @BindView(R.id.sport_model_peisu)
    TextView tvPeisu;
    @BindView(R.id.sport_model_oxgensporttime)
    TextView tvOxgenSportTime;
    @BindView(R.id.sport_model_pasuecount)
    TextView tvPauseCount;

    @BindView(R.id.sport_model_date)
    TextView tvDate;
    @BindView(R.id.sport_model_stepunit)
    TextView tvStepUnit;
    @BindView(R.id.sport_model_sportunit)
    TextView tvSportUnit;
    @BindView(R.id.sport_model_history_rate)
    LineChart chartViewRate;
    @BindView(R.id.sport_model_history_step)
    LineChart chartViewStep;
    @BindView(R.id.sport_model_history_sport)
    LineChart chartViewSport;

    SportModelChartUtil mChartRate;
    SportModelChartUtil mChartStep;
    SportModelChartUtil mChartSport;
    @BindView(R.id.scrollView_sportmodel_history)
    ScrollView mScrollView;

    @BindView(R.id.sport_model_but_step)
    TextView tvButStep;
    @BindView(R.id.sport_model_but_dis)
    TextView tvButDis;
    @BindView(R.id.sport_model_but_kcal)
    TextView tvButKcal;


    @BindString(R.string.sport_model_data_detail)
    String mStrHeadTitle;
    @BindString(R.string.sport_model_item_sportime)
    String mStrSportTime;
    @BindString(R.string.sport_model_item_pausetime)
    String mStrPauseTime;
    @BindString(R.string.sport_model_item_pausecount)
    String mStrPauseCount;
    @BindString(R.string.sport_model_item_peisu)
    String mStrPeisu;
    @BindString(R.string.sport_model_item_averate)
    String mStrAverate;
    @BindString(R.string.sport_model_item_oxgensporttime)
    String mStrOxgenSporttime;

    @BindString(R.string.register_goalsetting_step)
    String mStrStep;

    /**
     * Vertical drag distance in pixels from the ACTION_DOWN position; beyond it a chart gesture is
     * handed over to the scroll view.
     */
    public static final float SCROOL_Y = 300;


    @BindColor(R.color.app_color_helper_four)
    int bpHeadBackColor;
    /**
     * Colour of the label part of every setSpan text.
     */
    @BindColor(R.color.sport_model_chartview_tv)
    int colorRed;
    @BindColor(R.color.white)
    int colorWhite;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.fgm_viewpager_head)
    int sportbut;


    @BindString(R.string.fgm_home_step_unit)
     String mUnitStep;
    @BindString(R.string.minute)
     String mUnitMinute;
    @BindString(R.string.fgm_fitness_km)
     String mUnitkm;
    @BindString(R.string.gps_kcal_s)
     String mUnitkcal;

    @BindString(R.string.history_sport_distances)
    String mStrDistance;

    /**
     * One marker view per chart, so each SportModelChartUtil gets its own instance, all created in
     * getData.
     */
    SportModelMarkerView rateMarkerView;
    SportModelMarkerView sportMarkerView;
    SportModelMarkerView stepMarkerView;


    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.sport_model_history, null);
        return view;
    }

    @Override
    public void initData() {
        setHead();
        getData();
    }

    /**
     * crc falls back to 0 when the Intent has no such extra, and the same value keys both the head
     * and the origin query. The chart helpers and touch listeners are set up before any data is
     * read, because updateChartView needs mChartStep, mChartRate and mChartSport to exist.
     */
    private void getData() {
        Intent intent = getIntent();
        int crc = intent.getIntExtra("crc", 0);


        rateMarkerView=new SportModelMarkerView(mContext,R.layout.activity_markerview_sportmodel);
        stepMarkerView=new SportModelMarkerView(mContext,R.layout.activity_markerview_sportmodel);
        sportMarkerView=new SportModelMarkerView(mContext,R.layout.activity_markerview_sportmodel);

        mChartRate = new SportModelChartUtil(mContext, chartViewRate, rateMarkerView);
        mChartStep = new SportModelChartUtil(mContext, chartViewStep, stepMarkerView);
        mChartSport = new SportModelChartUtil(mContext, chartViewSport, sportMarkerView);

        mScrollView.setOnTouchListener(this);
        chartViewRate.setOnTouchListener(this);
        chartViewStep.setOnTouchListener(this);
        chartViewSport.setOnTouchListener(this);


        SportModelHeadBean mSportModelHead;
        // 获取数据
        mSportModelHead = SqlHelperUtil.getInstance(mContext).getSportModelHead(crc);
        List<SportModelOriginBean> sportModelOriginBeanList = SqlHelperUtil.getInstance(mContext).getSportModelOrigin(crc);
        // 更新界面
        setTv(mSportModelHead);
        updateChartView(sportModelOriginBeanList);
        tvStepUnit.setText(mUnitStep + "/" + mUnitMinute);
        // The sport chart unit is fixed as J per minute, while the step chart unit is rewritten
        // later by onSelectStep.
        tvSportUnit.setText("J/" + mUnitMinute);
    }



    private void setHead() {
        // head
        initHeadView(mStrHeadTitle);

        baseImgRight.setImageResource(R.drawable.app_share);
    }

    /**
     * Each value view gets its number on the first line and a coloured label beneath it through
     * setSpan. Only kcal uses setSpanKcal, which puts a smaller literal Kcal suffix on the same
     * line.
     */
    private void setTv(SportModelHeadBean sportModelHead) {
        tvDate.setText(sportModelHead.getStartTime().getDateForDb() + "\n"
                + sportModelHead.getStartTime().getColckAndSecond());
        setSpanKcal(tvKcal, sportModelHead.getKcalStr(), "Kcal");

        setSpan(tvSportTime, sportModelHead.getSportTimeStr() + "",
                mStrSportTime);
        setSpan(tvPeisu, sportModelHead.getPeisuStr(), mStrPeisu);
        setSpan(tvOxgenSportTime, sportModelHead.getOxsporttimestr(),
                mStrOxgenSporttime);
        setSpan(tvAverate, sportModelHead.getAverrate() + "", mStrAverate);
        setSpan(tvStep, sportModelHead.getStepCount() + "", mStrStep);
        
        // The saved preference picks miles or kilometres for the distance text and falls back to
        // kilometres when it was never set.
        boolean isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
        if (isOpenInch) {
            setSpan(tvDistanced, sportModelHead.getDistanecMileString(), mStrDistance);
        } else {
            setSpan(tvDistanced, sportModelHead.getDistanceKmStr(), mStrDistance);
        }
        setSpan(tvPauseTime, sportModelHead.getPauseTimeStr(), mStrPauseTime);
        setSpan(tvPauseCount, sportModelHead.getPauseCount() + "",
                mStrPauseCount);
    }

    /**
     * Example: value "120" with "Kcal" gives "120Kcal" with the span over indexes 3 to 7, so only
     * the unit is drawn at 35 px.
     */
    private void setSpanKcal(TextView tv, String value, String typeStr) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append(value + "");

        int srcTypeLength = longDescription.length();// 单位的起始位置

        longDescription.append(typeStr);


        AbsoluteSizeSpan aSpan = new AbsoluteSizeSpan(35);// 单位大小
        longDescription.setSpan(aSpan, srcTypeLength, longDescription.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv.setText(longDescription);

    }

    /**
     * Per-sample arrays filled by updateChartView stay null until getData has run. Each type int
     * is the code passed with its array to SportModelChartUtil.updateChartView.
     */
    int[] step=null;
    int[] dis=null;
    int[] kcal=null;
    int typeStep=0;
    int typeDis=1;
    int typeKcal=2;

    int[] heart=null;
    int typeRate=3;

    int[] sport=null;
    int typeSport=4;

    /**
     * All five arrays share the list's index, so entry i of each comes from the same
     * SportModelOriginBean. An empty list yields empty arrays, which are still passed to the
     * charts. dis and kcal are only plotted once a button selects them.
     */
    private void updateChartView(List<SportModelOriginBean> sportModelOriginBeanList) {

        step=new int[sportModelOriginBeanList.size()];
        dis=new int[sportModelOriginBeanList.size()];
        kcal=new int[sportModelOriginBeanList.size()];
        heart=new int[sportModelOriginBeanList.size()];
        sport=new int[sportModelOriginBeanList.size()];

        for(int i=0;i<sportModelOriginBeanList.size();i++){
            SportModelOriginBean sportModelOriginBean=sportModelOriginBeanList.get(i);
            step[i]=sportModelOriginBean.getStepCount();
            dis[i]=sportModelOriginBean.getDistance();
            kcal[i]=sportModelOriginBean.getKcal();
            heart[i]=sportModelOriginBean.getRate();
            sport[i]=sportModelOriginBean.getSportCount();
        }
        Logger.t(TAG).i("step:"+ Arrays.toString(step));
        Logger.t(TAG).i("heart:"+Arrays.toString(heart));
        Logger.t(TAG).i("sport:"+Arrays.toString(sport));
        // The step chart starts on steps, which matches the unit text that getData sets first.
        mChartStep.updateChartView(step,typeStep);
        mChartRate.updateChartView(heart,typeRate);
        mChartSport.updateChartView(sport,typeSport);
    }

    /**
     * Example: value "35" with label "Time" gives "35\nTime"; the span starts at index 2, so the
     * newline and label take colorRed while the number keeps the view's own colour.
     */
    private void setSpan(TextView tv, String value, String typeStr) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append(value + "");
        int srcTypeLength = longDescription.length();// 单位的起始位置
        longDescription.append("\n" + typeStr);
        ForegroundColorSpan fSpan = new ForegroundColorSpan(colorRed);// 单位颜色
        longDescription.setSpan(fSpan, srcTypeLength, longDescription.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 单位
        tv.setText(longDescription);
    }


    @Override
    public void onResume() {
        super.onResume();

        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();

        onPause(this, TAG_UMENT);

    }


    /**
     * Each case shows the pressed button in white on its press drawable and resets the other two
     * to normal. It then redraws only the step chart with the matching array and type code and
     * rewrites that chart's unit text.
     */
    @OnClick({R.id.sport_model_but_step, R.id.sport_model_but_dis, R.id.sport_model_but_kcal})
    public void onSelectStep(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.sport_model_but_step:
                tvButStep.setTextColor(white);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_press);
                tvButDis.setTextColor(sportbut);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_normal);
                tvButKcal.setTextColor(sportbut);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_normal);
                mChartStep.updateChartView(step, typeStep);
                tvStepUnit.setText(mUnitStep + "/" + mUnitMinute);
                break;
            case R.id.sport_model_but_dis:
                tvButStep.setTextColor(sportbut);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_normal);
                tvButDis.setTextColor(white);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_press);
                tvButKcal.setTextColor(sportbut);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_normal);
                mChartStep.updateChartView(dis, typeDis);
                tvStepUnit.setText(mUnitkm + "/" + mUnitMinute);
                break;
            case R.id.sport_model_but_kcal:
                tvButStep.setTextColor(sportbut);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_normal);
                tvButDis.setTextColor(sportbut);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_normal);
                tvButKcal.setTextColor(white);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_press);
                mChartStep.updateChartView(kcal, typeKcal);
                tvStepUnit.setText(mUnitkcal + "/" + mUnitMinute);
                break;
        }
    }
    /**
     * Y position of the last ACTION_DOWN on a chart; handleTouchChart measures each move against
     * it.
     */
    float mLastDownY = 0;

    /**
     * Returning false lets every view still handle the event itself; this listener only adjusts
     * interception and chart enabling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
            case R.id.scrollView_sportmodel_history:

                handleTouchScroll(event);
                break;
            default:
                handleTouchChart(event);
                break;
        }
        return false;
    }


    /**
     * Every chart event first stops the scroll view from taking the gesture. Example: down at
     * y=100 and a move to y=450 give 350 > 300, so interception is allowed again and all three
     * charts stay disabled until the scroll view sees ACTION_UP.
     */
    private void handleTouchChart(MotionEvent event) {
        // 图表默认拦截滑动，纵向移动超过阈值时交给滚动视图
        mScrollView.requestDisallowInterceptTouchEvent( true );
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastDownY=event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchY =event.getY();
                float moveY =Math.abs(touchY-mLastDownY);
                if(moveY>SCROOL_Y){
                    mScrollView.requestDisallowInterceptTouchEvent( false );
                    setChartViewEnable(false);
                }
                break;
        }
    }

    /**
     * Only ACTION_UP on the scroll view enables the charts again, closing the cycle that
     * handleTouchChart starts.
     */
    private void handleTouchScroll(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                setChartViewEnable(true);
                break;
        }
    }

    /**
     * The three charts are switched together, so a long drag on any one chart also freezes the
     * other two.
     */
    private void setChartViewEnable(boolean flag) {
        chartViewStep.setEnabled(flag);
        chartViewRate.setEnabled(flag);
        chartViewSport.setEnabled(flag);
    }
}
