/*
 * Shows one day's step history as a half-hour bar chart, a list of per-slot rows, and daily totals
 * for steps, distance and calories. Arrows move the shown day back or forward, and a head button
 * shares a screenshot of the page. initData reads the unit and clock settings and builds the chart
 * animator. setDefaultView then takes the day from the intent, reads the user's height and step
 * goal, and calls getSportView. getSportView loads the day's half-hour records from SqlHelperUtil;
 * changeView and setSportView drop future slots for today, sort the rest, and fill mSportDateList,
 * the chart and the totals. mSportDateList is shared with the list adapter, so it is cleared and
 * refilled in place, and the adapter is notified after each load.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.HistorySportBaseAdapter;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.LButil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.SportUtil;
import com.selnomex.jetsportpro1.view.SportBarView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SportHistroyActivity extends BaseActivity {
    /**
     * Page tag passed to the base class's two-argument onResume and onPause helpers.
     */
    private static final String TAG_UMENT = "\u8fd0\u52a8\u4e3b\u754c\u9762";
    private static final String TAG = SportHistroyActivity.class
            .getSimpleName();
    /**
     * The shown day, in the string form DateUtil and the database queries use. It starts from the
     * "day" intent extra and is shifted by the arrows.
     */
    String date;
    boolean isBinder;
    String mac;
    @BindView(R.id.history_sport_date)
    TextView mDateTv;
    @BindView(R.id.history_sport_burneds)
    TextView mBurnTv;
    @BindView(R.id.history_sport_burneds_title)
    TextView mBurnTitleTv;
    @BindView(R.id.history_sport_distances)
    TextView mDistanceTv;
    @BindView(R.id.history_sport_distances_title)
    TextView mDistanceTitleTv;
    @BindView(R.id.history_sport_state)
    TextView mState;
    @BindView(R.id.history_sport_steps)
    TextView mStepTv;
    @BindView(R.id.history_sport_steps_title)
    TextView mStepTitleTv;
    @BindView(R.id.sleep_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_sport_list)
    RecyclerView mSportList;
    @BindColor(R.color.history_sport_burns_unselect)
    int UnSelectColor;
    @BindColor(R.color.history_sport_burns_select)
    int stepSelectColor;
    @BindColor(R.color.history_sport_select_distance)
    int distanceSelectColor;
    @BindColor(R.color.history_sport_select_kcal)
    int kcalSelectColor;
    String yesterDay;
    @BindString(R.string.history_sport_state)
    String mStringAimSport;
    @BindString(R.string.head_title_history_sport)
    String mStrHeadTitle;
    @BindString(R.string.history_sport_state_comlepte)
    String mStringAimSportFinish;
    @BindString(R.string.history_sport_burns)
    String mStrBurns;
    @BindString(R.string.history_sport_steps)
    String mStrSteps;
    @BindString(R.string.history_sport_distances)
    String mStrdistance;
    @BindString(R.string.fgm_home_step_unit)
    String unitStep;
    @BindColor(R.color.app_background)
    int sleepBackColor;
    @BindView(R.id.history_sport_sportview)
    SportBarView sportCustomView;
    @BindView(R.id.history_sport_layout)
    LinearLayout sporthistoryview;
    private Context mContext = this;
    /**
     * The same list instance the adapter holds. Each map is one half-hour row with the keys
     * "time", "value_step", "value_dis" and "value_burn".
     */
    private List<Map<String,String>> mSportDateList = new ArrayList<>();
    public enum SportListItem{STEP,DISTANCE,BURN}
    SportListItem sportType;
    HistorySportBaseAdapter sportListAdaper;
    List<HalfHourRate> orginlist;
    /**
     * Defaults kept when no user record or no stature is stored. The height feeds the distance and
     * calorie estimates, and the step goal drives the state message.
     */
    float height= 175;
    int targetStes = 10000;
    ObjectAnimator sportObjectAnima;
    final int DURATION_ANI_SPROT = 1000;
    /**
     * When true, distances are shown in miles; the value is read from the "is_open_fuction_inch"
     * preference in initData.
     */
    boolean isOpenInch = false;
    boolean mModelIs24 = true;
    /**
     * Time in milliseconds of the last accepted share tap, used to ignore repeat taps.
     */
    private long mPressedTime = 0;
    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_sport,null);
        return view;
    }

    @Override
    public void initData() {
      initHeadView(mStrHeadTitle);
      baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(sleepBackColor);
        sportCustomView.setNullPaintColor(getResources().getColor(R.color.white));
        isOpenInch = SpUtil.getBoolean(mContext,"is_open_fuction_inch",false);
        // Follows the device's 12/24-hour setting for the clock labels in the chart and the list
        // rows.
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // Must run before setDefaultView, because loading a day that has records starts this
        // animator.
        setPropertyAnimation();//动画初始化
        setDefaultView();
    }


    private void setDefaultView() {
        sportType = SportListItem.STEP;
        date = getIntent().getStringExtra("day");
        yesterDay =  DateUtil.getYesterday();
        mDateTv.setText(date);
        // Today has no later day, so the forward arrow starts disabled and grey.
        if(date.equals(DateUtil.getToday())){
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        isBinder = SpUtil.getBoolean(mContext,"ble_is_binder",true);
        mac = SpUtil.getString(mContext,"ble_last_connect_address","");
        mStepTv.setTextColor(stepSelectColor);
        mStepTitleTv.setTextColor(stepSelectColor);
        UserBean userbean = SqlHelperUtil.getUserbean();
        if(userbean!= null){
            String heightStr = userbean.getStature();
            String targetStepStr = userbean.getTargetStep();
            // The step goal is only read when the stature string is non-empty. With an empty
            // stature, both values keep their defaults of 175 and 10000.
            if(!TextUtils.isEmpty(heightStr)){
                height = BaseUtil.getFloatValue(heightStr);
                targetStes = BaseUtil.getInterValue(targetStepStr);
            }
        }
        initRecyleView();
        getSportView(date);
    }

    private void setPropertyAnimation() {
        // Drives the chart's "barAnimaProgress" property from 0 to 1 over one second with an
        // accelerating curve; ObjectAnimator reaches it through the view's setter of that name.
        sportObjectAnima = ObjectAnimator.ofFloat(sportCustomView, "barAnimaProgress", new float[]{0.0F,1.0F}).setDuration((long) DURATION_ANI_SPROT);
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    private void initRecyleView() {
           mSportList.setLayoutManager(new LinearLayoutManager(mContext));
           // The adapter receives mSportDateList itself and the current metric; later loads change
           // this list and then notify the adapter.
           sportListAdaper = new HistorySportBaseAdapter(mContext,mSportDateList,sportType);
           mSportList.setHasFixedSize(true);
            mSportList.setAdapter(sportListAdaper);
        mSportList.addItemDecoration(new DividerItemDecoration(mContext,
                1,true));
    }
    @OnClick(R.id.sleep_top_left)
    public void onClickLeft(){
        // Going back always re-enables the forward arrow, since the day before any shown day is
        // earlier than today.
        date = DateUtil.getOffsetDate(date,-1);
        if(!mDayRightImg.isEnabled()){
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getSportView(date);
    }
    @OnClick(R.id.sleep_top_right)
    public void onClickRight(){
        // If the shown day is yesterday, this step lands on today, so the arrow is greyed and
        // disabled first. For example, from yesterday one tap shows today and locks the arrow.
        if(date.equals(yesterDay)){
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date =  DateUtil.getOffsetDate(date,1);
        mDateTv.setText(date);
        getSportView(date);
    }

    /**
     * All six labels are reset to the unselected colour, then only the tapped number and title get
     * that metric's colour. The adapter is told which value to list.
     */
    @OnClick({R.id.history_sport_steps,R.id.history_sport_distances,R.id.history_sport_burneds})
    public void changeListView(View view){
        int id = view.getId();
        mStepTv.setTextColor(UnSelectColor);
        mDistanceTv.setTextColor(UnSelectColor);
        mBurnTv.setTextColor(UnSelectColor);
        mStepTitleTv.setTextColor(UnSelectColor);
        mDistanceTitleTv.setTextColor(UnSelectColor);
        mBurnTitleTv.setTextColor(UnSelectColor);
        switch (id){
            case R.id.history_sport_steps:
                 sportType = SportListItem.STEP;
                mStepTv.setTextColor(stepSelectColor);
                mStepTitleTv.setTextColor(stepSelectColor);
                break;
            case R.id.history_sport_distances:
                 sportType = SportListItem.DISTANCE;
                mDistanceTv.setTextColor(distanceSelectColor);
                mDistanceTitleTv.setTextColor(distanceSelectColor);
                break;
            case R.id.history_sport_burneds:
                sportType = SportListItem.BURN;
                mBurnTv.setTextColor(kcalSelectColor);
                mBurnTitleTv.setTextColor(kcalSelectColor);
                break;

        }
        sportListAdaper.setDatatype(sportType);
    }
    /**
     * 获取输入天数的半点速率
     * @param date
     */
    private void getSportView(String date) {
        // Kept in orginlist; a null or empty result means the day has no records.
        orginlist = SqlHelperUtil.getInstance(mContext).getHalfRate(date);
        changeView(orginlist);
    }

    /**
     * 在有数据情况下，将数据加载进图表
     * @param halfHourRates
     */
    private void changeView(List<HalfHourRate> halfHourRates) {
        // Cleared before every load so rows from the previously shown day never mix with the new
        // one.
        if(!mSportDateList.isEmpty()){
            mSportDateList.clear();
        }
        if(halfHourRates == null || halfHourRates.isEmpty()){
            setNullview();
        }else{
            // For today, slots that start later than the current time, in minutes since midnight,
            // are removed in place through the iterator. For example, at 09:10 (550) a 09:30 slot
            // (570) is dropped and a 09:00 slot (540) stays.
            if(date.equals(DateUtil.getToday())){
                Iterator<HalfHourRate> halfRateList =halfHourRates.iterator();
                int hour = TimeBean.getSysHour();
                int minutet = TimeBean.getSysMiute();
                int hmVlaue = hour * 60 + minutet;
                while (halfRateList.hasNext()){
                    HalfHourRate hhf = halfRateList.next();
                    if(hhf.getTime().getHMValue() > hmVlaue)
                        halfRateList.remove();
                }
            }
            // Sorted by HalfHourRate's natural ordering before the rows are built, so the list and
            // chart are filled in that order.
            Collections.sort(halfHourRates);
            setSportView(halfHourRates);

        }
        // Runs in both branches, so a day without records also clears the list on screen.
        sportListAdaper.notifyDataSetChanged();
    }

    private void setNullview() {
        // With no records, the totals fall back to zero steps, distance and calories, and the
        // state message shows the full step goal as remaining.
        sportCustomView.setSportData(null,mModelIs24);
        setBurnView(null);
    }

    /**
     * A null bean leaves all three totals at zero. Distance goes through
     * BaseUtil.getPositionDouble with argument 3 before conversion to miles, or with argument 1
     * for km. Calories use argument 0 and are then cut to an int for display.
     */
    private void setBurnView(SportBean sportbean) {
        int stepsCount = 0;
        double dis = 0.0;
        double cal = 0.0;
        if(sportbean != null){
           stepsCount =  sportbean.getStepCount();
           dis = sportbean.getDisValue();
           cal = sportbean.getCalValue();
        }
        mStepTv.setText(stepsCount+"");
        if(isOpenInch){
            double kmToLBKM = LButil.kmToLBKM1(BaseUtil.getPositionDouble(dis,3));
            mDistanceTv.setText(kmToLBKM+ " mile");
        }else{
             dis = BaseUtil.getPositionDouble(dis, 1);
             double kmDistance = dis;
            mDistanceTv.setText(kmDistance + " " + "km");
        }
        cal = BaseUtil.getPositionDouble(cal, 0);
        mBurnTv.setText((int) cal + " " + "kcal");
        // Below the goal, the remaining steps are filled into the format string; for example, a
        // goal of 10000 with 6500 walked gives 3500. A format failure is caught and printed so the
        // page still loads. At or above the goal, the finish text is shown.
        if (stepsCount < targetStes) {
            try {
                mState.setText(String.format(mStringAimSport, targetStes - stepsCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mState.setText(mStringAimSportFinish);
        }

    }

    /**
     *  将数据库中的数据加载进图表
     * @param sportList
     */
    private void setSportView(List<HalfHourRate> sportList) {
        // The allsport total is only written to the log line below.
        int allsport =0;
        if(sportList == null || sportList.isEmpty()){
            sportCustomView.setSportData(null,mModelIs24);
        }else{
            int sportBarCount = sportList.size();
            // One bucket per half hour of a day, 48 in all. A record starting at minute m goes to
            // index m/30, so 13:30 gives 810/30 = 27. The start must fall within 0..1439 for the
            // index to fit, and a later record in the same bucket overwrites an earlier one.
            int[] sport = new int[48];
            double dis,cal;
            int stepCount;
            for(int i=0;i<sportBarCount;i++){
                HalfHourRate halfHourRate = sportList.get(i);
                TimeBean timeBean = halfHourRate.getTime();
                int time =timeBean.getHMValue();
                stepCount = halfHourRate.getStepValue();
                // For protocol type 0, distance and calories are computed from the step count and
                // height; any other type uses the values stored on the record.
                if(halfHourRate.getProtocolType() == 0) {
                    dis = SportUtil.getDistance3(stepCount, height);
                    cal = SportUtil.getKcal1(stepCount,height,mContext);
                }
                else{
                     dis = halfHourRate.getDisValue();
                    cal = halfHourRate.getCalValue();
                }
                allsport +=stepCount;
                sport[time/30] =stepCount;
                Map<String,String> itemdata = new HashMap<>();
                if(mModelIs24){
                    itemdata.put("time",timeBean.getColck());
                } else{
                    itemdata.put("time",timeBean.getColck12());
                }
                itemdata.put("value_step",(stepCount) + "");

                // Row distance always prints with two decimals, in miles through kmToLBKM2 or in
                // km.
                if(isOpenInch){
                    double kmToLBKM2 = LButil.kmToLBKM2(BaseUtil.getPositionDouble(dis,3));
                    itemdata.put("value_dis",new DecimalFormat("0.00").format(kmToLBKM2).toString());
                }else{
                    dis = BaseUtil.getPositionDouble(dis,2);
                    itemdata.put("value_dis",new DecimalFormat("0.00").format(dis).toString());
                }
                // Calories go into the row as Java's default text for the double, with no rounding
                // or unit.
                itemdata.put("value_burn",(cal) + "");
                mSportDateList.add(itemdata);
            }
            sportCustomView.setSportData(sport,mModelIs24);
            Logger.t(TAG).i("all sport="+allsport);
            // Started only when the day has records, so the bars grow from zero each time a day
            // with data loads.
            sportObjectAnima.start();
            // The totals come from the day's SportBean, not from summing the rows; a missing bean
            // gives zeros.
            SportBean sportbean = SqlHelperUtil.getInstance(mContext).getSport(date);
            if(sportbean == null){
                setBurnView(null);
            } else{
                setBurnView(sportbean);
            }

        }
    }

    /**
     * 实现分享
     */
    @OnClick(R.id.head_img_right)
    public void onClick(){
        Logger.t(TAG).e("Click Share");
        long mNowTime =  System.currentTimeMillis();
        // Taps within 2000 ms of the last accepted tap are ignored. Only an accepted tap updates
        // mPressedTime, so holding off for two seconds always allows the next share.
        if(mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }
    private void showShareView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Draws the whole sporthistoryview layout at its current size into an ARGB_8888
                // bitmap and saves it to SHARE_PNG_PATH. That file is the image path handed to the
                // share dialog below.
                Bitmap myShot = Bitmap.createBitmap(sporthistoryview.getWidth(), sporthistoryview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                sporthistoryview.draw(canvas);
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH,myShot);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a bar animation that is still running so it stops driving the chart once the
        // activity is destroyed.
        if(sportObjectAnima.isRunning()){
            sportObjectAnima.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the base class's helper with this page's tag; onPause mirrors it with the same
        // tag.
        onResume(SportHistroyActivity.this,TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(SportHistroyActivity.this,TAG_UMENT);
    }
}
