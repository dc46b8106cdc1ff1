/*
 * Shows a one-day report of stored blood-oxygen readings for the date passed in the launching
 * intent under "day". Arrows step back and forward one day but never past today. Each date change
 * goes through updateView, which queries SqlHelperUtil on an IO thread and hands the list to the
 * main thread. An empty result fills the value views with "--"; otherwise a Spo2hOriginUtil built
 * from the list feeds updateBreathBreakTv and updateBreathBreakOther. The date, the latest
 * subscription and the Spo2hOriginUtil are shared state replaced on each update, and the right
 * arrow's enabled flag records whether today is showing.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.Spo2hOriginUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalysisRepoActivity extends BaseActivity {
    private static final String TAG = AnalysisRepoActivity.class.getSimpleName();
    private static final String TAG_UMENT="分析报告页面";
    /**
     * Holds the activity itself, used as the context for inflation, the 12/24-hour check and the
     * database helper.
     */
    private Context mContext = this;
    @BindView(R.id.analysis_date_right)
    ImageView mDayRightImg;
    @BindView(R.id.analysis_date_left)
    ImageView mDayLeftImg;
    @BindView(R.id.analysis_date)
    TextView mDateTv;
    @BindView(R.id.breathbreak_time)
    TextView mBreathBreakTime;
    @BindView(R.id.breathbreak_time_count)
    TextView mBreathBreakTimeCount;
    @BindView(R.id.analysis_ave_spo2h)
    TextView mAveSpo2h;
    @BindView(R.id.analysis_ave_beath)
    TextView mAveBeath;
    @BindView(R.id.analysis_ave_lowspo2h)
    TextView mAveLpo2h;
    @BindView(R.id.analysis_ave_heart)
    TextView mAveHeart;
    @BindView(R.id.analysis_ave_sleep)
    TextView mAvelpSleep;
    @BindView(R.id.analysis_ave_ratev)
    TextView mAvelpRatev;
    @BindView(R.id.analysis_repo_item_beath)
    TextView mItemBeath;
    @BindView(R.id.analysis_repo_item_sleep)
    TextView mItemSleep;
    @BindView(R.id.analysis_high_spo2h)
    TextView mHighSpo2h;
    @BindView(R.id.analysis_high_beath)
    TextView mHighBeath;
    @BindView(R.id.analysis_high_lowspo2h)
    TextView mHighLpo2h;
    @BindView(R.id.analysis_high_heart)
    TextView mHighHeart;
    @BindView(R.id.analysis_high_sleep)
    TextView mHighlpSleep;
    @BindView(R.id.analysis_high_ratev)
    TextView mHighRatev;
    @BindColor(R.color.ananly_backgroud_spo2h)
    int headbackcolor;
    @BindColor(R.color.analysis_breath_arrowColor)
    int colorRed;
    @BindColor(R.color.white)
    int colorWhite;
    /**
     * Status codes returned by the get*State methods and read by setSpan to choose the arrow
     * direction and its colour.
     */
    int normal = 0;
    int low = -1;
    int high = 1;
    @BindString(R.string.analysis_repo_title)
    String mStrHeadTitle;
    @BindString(R.string.analysis_time_min)
    String timeMin;
    @BindString(R.string.alalysis_state_calm)
    String stateCalm;
    @BindString(R.string.alalysis_state_mulsport)
    String stateMulSport;
    @BindString(R.string.alalysis_state_mulmulsport)
    String stateMulMulSport;
    /**
     * Arrow suffixes appended by setSpan: up only for the high state, down for both low and
     * normal.
     */
    String strDown = "↓";
    String strUp = "↑";
    Spo2hOriginUtil spo2hOriginUtil;
    /**
     * Replaced in initData by the intent's "day" extra and then shifted by one day per arrow tap;
     * it is both the date handed to the query and the text shown in mDateTv.
     */
    String date = DateUtil.getToday();
    /**
     * Bounds used by the state methods; each comparison is strict, so a value equal to a bound
     * counts as normal, for example a breath value of 26 is normal and 27 is high.
     */
    private static int SPO2H_VALUE_LEFT = 95;
    private static int SPO2H_VALUE_RIGHT = 99;
    private static int BREATH_VALUE_LEFT=18;
    private static int BREATH_VALUE_RIGHT=26;
    private static int LOW_SPO2H_VALUE_STAND=20;
    private static int HEART_VALUE_LEFT=20;
    private static int HEART_VALUE_RIGHT=40;
    private static int LOW_RATEV_VALUE_STAND=70;
    /**
     * Read once in initData from the system clock setting and passed to DateUtil when formatting
     * event times.
     */
    boolean mModelIs24;
    /**
     * Holds only the most recent query, so a new date or onDestroy can cancel it.
     */
    private Subscription mSubscription;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_analysis, null);
        return view;
    }

    @Override
    public void initData() {
        defaultTitle();
        defaultTv();
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        date = getIntent().getStringExtra("day");
        // When the requested day is today, the right arrow is grayed and disabled because there is
        // no later day to show.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        mDateTv.setText(date);
        updateView(date);

    }

    /**
     * Applies the shared header from BaseActivity with this screen's title and colour; the share
     * icon is set but kept invisible, so it still takes up its space.
     */
    private void defaultTitle() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(headbackcolor);
    }

    /**
     * Writes fixed reference-range labels, which stay the same whatever date is shown.
     */
    private void defaultTv() {
        mItemBeath.setText("18-26" + "\n" + timeMin);
        mItemSleep.setText("≤20" + "\n"+"("+stateCalm+")"+"\n\n" + "20-50" + "\n"+"("+stateMulSport+")"+"\n\n" + "50-80" + "\n"+"("+stateMulMulSport+")");
    }

    //重新赋值所有控件
    @OnClick(R.id.analysis_date_left)
    public void onClickLeft() {
        // Any earlier day has a later one, so the right arrow is re-enabled if it had been
        // disabled.
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        updateView(date);
    }

    @OnClick(R.id.analysis_date_right)
    public void onClickRight() {
        // Checked before the date moves: stepping forward from yesterday lands on today, so the
        // arrow is disabled to block the next forward tap.
        if (date.equals(DateUtil.getYesterday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        updateView(date);
    }

    private void updateView(final String date) {
        // Cancels the previous query so a slow earlier result cannot overwrite the views after the
        // user has moved to another date.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable
                .create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
                    @Override
                    public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                        // The returned instance is discarded; the call is made only for its effect
                        // before the static query on the next line.
                        SqlHelperUtil.getInstance(mContext);
                        List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getOriginSpo2hShow(date);
                        subscriber.onNext(originSpo2hShow);
                    }
                })
                .subscribeOn(Schedulers.io())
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
                        // Null and empty are treated alike: the value views show "--", and
                        // spo2hOriginUtil keeps whatever it held for the previous date.
                        if (spohOriginalDailyBeanList == null || spohOriginalDailyBeanList.isEmpty()) {
                            updateNullView();
                            return;
                        }
                        // Stored in a field because both update methods read from it; their order
                        // does not matter since each fills separate views.
                        spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                        updateBreathBreakTv();
                        updateBreathBreakOther();
                    }
                });

    }

    /**
     * Placeholder for a date without data; the reference labels set in defaultTv keep their fixed
     * text.
     */
    private void updateNullView() {
        String nulltv = "--";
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
        // Fetches entries keyed "value" and "time" from the util for argument 6; zero-valued
        // entries are skipped and at most five events are listed.
        List<Map<String, Float>> beathBreakList = spo2hOriginUtil.getTenMinuteData(6);
        if (beathBreakList == null || beathBreakList.isEmpty()) {
            mBreathBreakTime.setText("--");
            mBreathBreakTimeCount.setText("--");
            return;
        }
        int length = 0;
        StringBuffer time = new StringBuffer();
        StringBuffer timeCount = new StringBuffer();
        for (int i = 0; i < beathBreakList.size(); i++) {
            float value = beathBreakList.get(i).get("value");
            float time1 = beathBreakList.get(i).get("time");
            if (value == 0) {
                continue;
            }
            // length counts only nonzero entries; the sixth one stops the loop, so at most five
            // lines appear.
            if (++length > 5) {
                break;
            }
            // The float time is truncated to int before formatting in 12- or 24-hour style
            // according to mModelIs24.
            time.append(DateUtil.getSpo2hTimeString(((int) time1), mModelIs24));
            // A blank line separates entries, but none follows the fifth. Example: values [0, 3,
            // 2] give two lines, each followed by a separator, while five nonzero values give four
            // separators.
            if (length != 5) {
                time.append("\n\n");
            }
            timeCount.append(((int) value) + "次");
            if (length != 5) {
                timeCount.append("\n\n");
            }
        }
        // If every entry was zero, both views end up empty rather than showing "--".
        mBreathBreakTime.setText(time.toString());
        mBreathBreakTimeCount.setText(timeCount.toString());
    }

    /**
     * Fetches six arrays from the util by index 0 to 5 and logs them. Element 2 of each goes to
     * the matching mAve* view. Element 1 of the index-5 array and element 0 of the others go, with
     * a status arrow, to the mHigh* views.
     */
    private void updateBreathBreakOther() {
        mAveSpo2h.setText("87");
        int[] onedayDataArrHeart = spo2hOriginUtil.getOnedayDataArr(0);
        int[] onedayDataArrSleep = spo2hOriginUtil.getOnedayDataArr(1);
        int[] onedayDataArrRatev = spo2hOriginUtil.getOnedayDataArr(2);
        int[] onedayDataArrBreath = spo2hOriginUtil.getOnedayDataArr(3);
        int[] onedayDataArrLowsp = spo2hOriginUtil.getOnedayDataArr(4);
        int[] onedayDataArrSpo2h = spo2hOriginUtil.getOnedayDataArr(5);

        // Logs each raw array for inspection; this has no effect on the display.
        Logger.t(TAG).i(Arrays.toString(onedayDataArrHeart));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrSleep));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrRatev));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrBreath));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrLowsp));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrSpo2h));

        mAveHeart.setText(onedayDataArrHeart[2] + "");
        mAvelpSleep.setText(onedayDataArrSleep[2] + "");
        mAvelpRatev.setText(onedayDataArrRatev[2] + "");
        mAveBeath.setText(onedayDataArrBreath[2] + "");
        mAveLpo2h.setText(onedayDataArrLowsp[2] + "");
        mAveSpo2h.setText(onedayDataArrSpo2h[2] + "");
        int spo2hValue = onedayDataArrSpo2h[1];
        // Example: an spo2h value of 93 is below 95, so getSpo2hState returns low and setSpan
        // shows "93↓" with a red arrow; 97 gives normal and a white down arrow.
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
     * Builds the value text followed by an arrow and colours only the arrow span, from start to
     * the end: red for low or high, white for normal. Example: value 30 with state high shows
     * "30↑" with the arrow in colorRed.
     */
    private void setSpan(TextView tv, int value, int state) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();

        longDescription.append(value+"");
        int start = longDescription.length();
        if (state == high) {
            longDescription.append(strUp);
        } else {
            longDescription.append(strDown);
        }
        if (state == normal) {
            longDescription.setSpan(new ForegroundColorSpan(colorWhite),
                    start, longDescription.length(), 33);
        } else {
            longDescription.setSpan(new ForegroundColorSpan(colorRed),
                    start, longDescription.length(), 33);
        }
        tv.setText(longDescription);
    }

    /**
     * Only flags low readings: under 95 returns low and anything else normal, so no spo2h reading
     * gets an up arrow.
     */
    private int getSpo2hState(int value) {
         if(value<SPO2H_VALUE_LEFT){
             return low;
         }
          return normal;
    }

    /**
     * Below 18 is low, above 26 is high, and 18 to 26 is normal.
     */
    private int getBreathState(int value) {
        if(value<BREATH_VALUE_LEFT){
            return low;
        }
        if(value>BREATH_VALUE_RIGHT){
            return high;
        }
       return normal;
    }

    /**
     * Above 20 is high, otherwise normal; there is no low case. Example: 25 gives a red up arrow.
     */
    private int getLowSpo2h(int  value) {
        if(value>LOW_SPO2H_VALUE_STAND){
            return high;
        }
        return normal;
    }

    /**
     * Above 40 is high, otherwise normal; there is no low case.
     */
    private int getHeartState(int value) {
         if(value>HEART_VALUE_RIGHT){
             return high;
         }
        return normal;
    }

    /**
     * Above 70 is high, otherwise normal; there is no low case.
     */
    private int getRateV(int value) {
        if(value>LOW_RATEV_VALUE_STAND){
            return high;
        }
        return normal;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports this page by its label through the base class hooks after the framework call;
        // onPause does the same.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onDestroy() {
        // Cancels any running query so its callback does not update the views of a destroyed
        // activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
