/*
 * Shows one day's heart-rate history read from the local database as a 48-slot half-hour chart, a
 * list, and a five-band breakdown of activity values. initData sets up the header, builds the
 * chart animator, reads the "day" extra and preferences, loads that day's data through
 * getHeartView, then decides whether the start-test button shows. The left and right arrows shift
 * the date by one day and reload. The right arrow is greyed and disabled whenever the shown day is
 * today. For today, entries later than the current time of day are dropped. A throttled share
 * button snapshots the root layout to an image file and opens a share dialog on it.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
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
import com.selnomex.jetsportpro1.activity.connected.detect.HeartDetectActivity;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.HistoryHearteBaseAdapter;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.BlockPercentView;
import com.selnomex.jetsportpro1.view.HeartRateView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HeartHistoryActivity extends BaseActivity {

    private static final String TAG = HeartHistoryActivity.class.getSimpleName();
    private Context mContext = this;
    /**
     * Replaced by each getHeartView load; the same list object is passed to the chart code and to
     * the list adapter.
     */
    List<HalfHourRate> mOrginlist = new ArrayList<>();

    @BindView(R.id.history_heart_rateview)
    HeartRateView heartRateView;
    @BindView(R.id.sleep_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_heart_date)
    TextView mDateTv;
    @BindView(R.id.history_heart_list)
    RecyclerView mHeartRateList;
    /**
     * Set from the system 24-hour setting in setDefaultView, then passed to both the chart and the
     * list adapter.
     */
    boolean mModelIs24 = true;
    HistoryHearteBaseAdapter heartListAdaper;
    @BindView(R.id.history_heart_blockpercent)
    BlockPercentView mBlockPercent;
    @BindView(R.id.history_heart_blockView)
    LinearLayout mBlockView;
    /**
     * Drives heartRateView's "heartProgress" from 0 to 1; restarted every time non-empty data is
     * shown.
     */
    ObjectAnimator heartObjectAnima;           //球球动画的属性属性动画
    @BindView(R.id.history_heart_start)
    ImageView mStartbut;                       //开始测试按钮
    boolean isBinder;   //是否绑定设备
    String date;
    /**
     * Computed once; onClickRight compares against it to know that the next step forward lands on
     * today.
     */
    String yesterDay;
    String mac;

    @BindView(R.id.history_heart_layout)
    LinearLayout rootview;
    /**
     * Time in ms of the last accepted share click; starting at 0 lets the first click through.
     */
    private long mPressedTime = 0L;
    private static final String TAG_UMENT = "心率主界面";

    @BindString(R.string.head_title_history_heart)
    String mStrHeadTitle;
    @BindColor(R.color.app_background)
    int heartBackColor;       //运动界面的背景颜色值

    /**
     * Milliseconds.
     */
    private static final int DURATION_ANIMATION = 1000;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_heart, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(heartBackColor);
        heartRateView.setCirclePaintColor(getResources().getColor(R.color.white));
        heartRateView.setLinePiantColor(getResources().getColor(R.color.white_50));
        heartRateView.setLinePiantColor(getResources().getColor(R.color.white_50));
        // Must run before setDefaultView, because setDefaultView loads data and setHeartView
        // starts heartObjectAnima.
        setPropertyAnimation();
        setDefaultView();
        showStartButView();
    }

    private void setPropertyAnimation() {
        // ofFloat finds the setter for "heartProgress" (setHeartProgress(float)) on HeartRateView
        // by reflection.
        heartObjectAnima = ObjectAnimator.ofFloat(heartRateView, "heartProgress", 0.0f, 1.0f).setDuration(DURATION_ANIMATION);
        heartObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * 设置默认的View页面
     */
    private void setDefaultView() {
        // The caller must pass a "day" extra in the same string format DateUtil returns, since it
        // is compared with getToday and later offset by DateUtil.getOffsetDate.
        date = getIntent().getStringExtra("day");
        // No later day exists, so the forward arrow starts greyed and disabled.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        mDateTv.setText(date);
        yesterDay = DateUtil.getYesterday();
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        mHeartRateList.setLayoutManager(new LinearLayoutManager(mContext));
        mHeartRateList.addItemDecoration(new DividerItemDecoration(mContext, 1, true));
        // Runs last, since the adapter needs mModelIs24 and the RecyclerView needs its layout
        // manager.
        getHeartView(date);
    }

    /**
     * 进入心率主界面的时候判断是否开始检测心率 控制隐藏和显示
     * 1，判断是否有心率功能
     * 2.设备检测的功能 大于2还是等于2
     */
    private void showStartButView() {
        boolean isHaveFuctionHeartDetect = SpUtil.getBoolean(mContext,
                "is_have_fuction_heart_detect", false);
        boolean isShowNewView = BleInfoUtil.isShowNewView(mContext);
        Logger.t(TAG).i("检测功能大于2项=" + isShowNewView + ",心率功能=" + isHaveFuctionHeartDetect);
        // The button is visible only when the new view is not used and the heart-detect flag is
        // true; otherwise it is gone.
        if (isShowNewView) {
            mStartbut.setVisibility(View.GONE);
        } else {
            //等于2
            if (isHaveFuctionHeartDetect) {
                mStartbut.setVisibility(View.VISIBLE);
            } else {
                mStartbut.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.sleep_top_left)
    public void onClickLeft() {
        // Any step back leaves a later day available, so the forward arrow is re-enabled if it was
        // off.
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getHeartView(date);
    }

    @OnClick(R.id.sleep_top_right)
    public void onClickRight() {
        // Checked before advancing: from yesterday, the step lands on today, so the arrow is
        // disabled first.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        getHeartView(date);
    }

    /**
     * 打开心率检测界面
     */
    @OnClick(R.id.history_heart_start)
    public void startToDetect() {
        startActivity(new Intent(mContext, HeartDetectActivity.class));
    }

    /**
     * 从数据库中得到心率的view 和list
     *
     * @param date
     */
    private void getHeartView(String date) {
        // Results are sorted with Collections.sort, which relies on HalfHourRate's natural
        // ordering.
        mOrginlist = SqlHelperUtil.getInstance(mContext).getHalfRate(date);
        Collections.sort(mOrginlist);
        // Only for today, drop entries later than now, measured in minutes since midnight. At
        // 14:05 the cut-off is 845, so a 14:30 entry (870) is removed and a 14:00 entry (840) is
        // kept. Iterator.remove avoids ConcurrentModificationException during the loop.
        if (mOrginlist != null && !mOrginlist.isEmpty() && date.equals(DateUtil.getToday())) {
            Iterator<HalfHourRate> halfRateList = mOrginlist.iterator();
            int hour = TimeBean.getSysHour();
            int minutet = TimeBean.getSysMiute();
            int hmVlaue = hour * 60 + minutet;
            while (halfRateList.hasNext()) {
                HalfHourRate hhf = halfRateList.next();
                if (hhf.getTime().getHMValue() > hmVlaue) {
                    halfRateList.remove();
                }
            }
        }
        changeView(mOrginlist);
        // A new adapter is built on every load rather than updating the old one.
        heartListAdaper = new HistoryHearteBaseAdapter(mContext, mOrginlist, mModelIs24);
        mHeartRateList.setAdapter(heartListAdaper);
        heartListAdaper.notifyDataSetChanged();
    }

    private void changeView(List<HalfHourRate> halfHourRates) {
        if (halfHourRates != null && !halfHourRates.isEmpty()) {
            Collections.sort(halfHourRates);
            // Reached only with at least one entry, so setHeartView never divides by zero.
            setHeartView(halfHourRates);
        } else {
            setNullview();
        }
    }

    /**
     * 当没有数据的时候 设置空view
     */
    private void setNullview() {
        // Passes null data to the chart and hides the band breakdown.
        heartRateView.setHeartData(null, mModelIs24);
        mBlockView.setVisibility(View.GONE);
    }

    /**
     * 得到view ,并且重新计算区间的bi
     *
     * @param heartList
     */
    private void setHeartView(List<HalfHourRate> heartList) {
        // progress holds one counter per band from getSportValueType; heart has one slot per half
        // hour of the day.
        float[] progress = new float[5];
        int mBarCount = heartList.size();
        int[] heart = new int[48];
        for (int i = 0; i < mBarCount; i++) {
            int time = heartList.get(i).getTime().getHMValue();
            // Slot is minutes divided by 30, so 14:45 is 885 / 30 = 29. A later entry in the same
            // slot overwrites an earlier one, and slots with no entry stay 0.
            heart[time / 30] = heartList.get(i).getRate();
            int sportValue = heartList.get(i).getSportValue();
            int type = getSportValueType(sportValue);
            progress[type]++;
        }
        Logger.t(TAG).i("type count=" + Arrays.toString(progress));
        for (int i = 0; i < progress.length; i++) {
            // Counts become fractions of all entries: 3 of 12 entries in band 1 gives 0.25.
            progress[i] = progress[i] / mBarCount;
        }
        Logger.t(TAG).i("Bar count=" + mBarCount);
        Logger.t(TAG).i("progress =" + Arrays.toString(progress));
        mBlockView.setVisibility(View.VISIBLE);
        heartRateView.setHeartData(heart, mModelIs24);
        mBlockPercent.setProgressArr(progress);
        // Started after the data is set, so the chart animates in the new values.
        heartObjectAnima.start();
    }

    /**
     * 判断运动类型
     *
     * @param sportValue
     * @return
     */

    private int getSportValueType(int sportValue) {
        int type;
        // Upper bounds are inclusive: 220 and below gives 0, 221–700 gives 1, 701–1400 gives 2,
        // 1401–3200 gives 3, and above gives 4. For example, 700 maps to 1 and 701 maps to 2.
        if (sportValue <= 220) {
            type = 0;
        } else if (sportValue <= 700) {
            type = 1;
        } else if (sportValue <= 1400) {
            type = 2;
        } else if (sportValue <= 3200) {
            type = 3;
        } else {
            type = 4;
        }
        return type;
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Clicks within 2000 ms of the last accepted one are ignored; only an accepted click
        // resets the timer.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {

        // Called from a click handler on the UI thread, so runOnUiThread runs this at once and the
        // image is written before the share dialog opens.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bitmap matches the root layout's current size, and draw renders the whole
                // layout into it.
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(),
                        rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                //把布局文件的视图—>bitmap，保存到本地
                rootview.draw(canvas);
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (IOException e) {
                    // On failure only the stack trace is printed; the share dialog still opens on
                    // whatever file is at the path.
                    e.printStackTrace();
                }
            }
        });

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running animation so it no longer drives the view after destroy.
        if (heartObjectAnima.isRunning()) {
            heartObjectAnima.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards to the BaseActivity overload with this screen's label; onPause does the same.
        onResume(HeartHistoryActivity.this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(HeartHistoryActivity.this, TAG_UMENT);
    }
}
