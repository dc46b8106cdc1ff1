/*
 * Shows one day's blood-pressure readings as a chart, a list, and the highest and lowest reading
 * with their times, with arrows to step between days and a button that shares a screenshot. Every
 * change of day goes through getHeartView, which loads that date's rows from SqlHelperUtil, fills
 * the summary and chart through changeView, and sets a fresh list adapter. The date and yesterDay
 * fields are the state the arrow handlers share, so setDefaultView must have run before either
 * arrow is used.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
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
import com.selnomex.jetsportpro1.activity.connected.detect.BPDetectActivity;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.HistoryBPBaseAdapter;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.BPView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BPHistoryActivity extends BaseActivity {


    private Context mContext = this;
    @BindView(R.id.history_bpview)
    BPView mBpView;
    @BindView(R.id.history_bp_date)
    TextView mDateTv;
    @BindView(R.id.sleep_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_bp_list)
    RecyclerView mBPList;
    @BindView(R.id.test_lowest_time)
    TextView mTimeLowest;
    @BindView(R.id.test_highest_time)
    TextView mTimeHight;
    @BindView(R.id.test_highest_value)
    TextView mValueHight;
    @BindView(R.id.test_lowest_value)
    TextView mValueLow;
    HistoryBPBaseAdapter bpListAdaper;
    List<BPBean> mBplist = new ArrayList<>();
    /**
     * Read from the system setting in initData; it picks 24-hour or 12-hour time text for both the
     * chart labels and the list adapter.
     */
    boolean mModelIs24 = true;
    @BindView(R.id.history_bp_start)
    ImageView mStartbut;
    @BindView(R.id.history_layout_bp)
    LinearLayout rootview;

    @BindColor(R.color.app_background)
    int bpHeadBackColor;
    @BindString(R.string.head_title_history_bp)
    String mStrHeadTitle;
    @BindString(R.string.history_bp_null)
    String mStrNull;
    String date;
    String yesterDay;

    boolean isBinder;
    String mac;

    private static final String TAG = BPHistoryActivity.class.getSimpleName();
    private static final String TAG_UMENT ="血压主界面";
    /**
     * Milliseconds of the last accepted share click; starting at 0 means the first click always
     * opens the panel.
     */
    private long mPressedTime = 0;    //点击时间记录


    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_bp, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.app_share);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mHeadLayout.setBackgroundColor(bpHeadBackColor);
        setBpPaint();
        showStartButView();
    }

    private void setBpPaint() {
        mBpView.isDrawLine(true);
        mBpView.setCirclePaintColor(getResources().getColor(R.color.white));
        mBpView.setlineHorPiantColor(getResources().getColor(R.color.white));
        mBpView.setNullDataPaintColor(getResources().getColor(R.color.white));
        mBpView.setTextPaintColor(getResources().getColor(R.color.white));
        mBpView.setlineVerPiantColor(getResources().getColor(R.color.white));
        mBpView.setTimePaintColor(getResources().getColor(R.color.white));
    }


    /**
     * Sets only the start button's first state; setDefaultView can still hide it when the
     * "fuction_bp" flag is false, and nothing here shows it again.
     */
    private void showStartButView() {
        boolean isShowNewView = BleInfoUtil.isShowNewView(mContext);
        if (isShowNewView) {
            mStartbut.setVisibility(View.GONE);
        } else {
            mStartbut.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        setDefaultView();

    }

    private void setDefaultView() {
        // Reread on every resume, so coming back to the screen returns to the day passed in the
        // intent rather than the last day stepped to; the right arrow is disabled only when that
        // day is today.
        date = getIntent().getStringExtra("day");
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        mDateTv.setText(date);
        yesterDay = DateUtil.getYesterday();

        //查看最后一次连接设备的mac地址
        isBinder = SpUtil.getBoolean(mContext,"ble_is_binder",true);
        mac = SpUtil.getString(mContext,"ble_last_connect_address","");

        mBPList.setLayoutManager(new LinearLayoutManager(mContext));
        mBPList.addItemDecoration(new DividerItemDecoration(mContext,
                1,true));
        getHeartView(date);
        boolean isHaveBpFuction = SpUtil.getBoolean(mContext, "fuction_bp", false);
        if(!isHaveBpFuction) {
            mStartbut.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.sleep_top_left)
    public void onClickLeft() {
        // Any earlier day has a later one to go back to, so a disabled right arrow is turned back
        // on.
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
        // Checked before stepping: moving forward from yesterday lands on today, so the arrow is
        // disabled first and no later day can be reached.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        getHeartView(date);
    }


    @OnClick(R.id.history_bp_start)
    public void startToDetect(){
        startActivity(new Intent(mContext, BPDetectActivity.class));
    }

    /**
     * Replaces mBplist and the adapter on each call, so the list never keeps rows from the day
     * shown before; the order comes from BPBean's own comparison.
     */
    private void getHeartView(String date) {

        //查询sql数据库，获取选中日期的数据
        mBplist = SqlHelperUtil.getInstance(mContext).getBP(date);
        Collections.sort(mBplist);
        changeView(mBplist);

        bpListAdaper = new HistoryBPBaseAdapter(mContext, mBplist, mModelIs24);
        mBPList.setAdapter(bpListAdaper);
        bpListAdaper.notifyDataSetChanged();
    }

    /**
     * Null or empty results show placeholder text instead of the chart, so setBPView always gets
     * at least one reading.
     */
    private void changeView(List<BPBean> bpBeanList) {
        if (bpBeanList == null || bpBeanList.isEmpty()) {
            setNullview();
        } else {
            Collections.sort(bpBeanList);
            setBPView(bpBeanList);
        }
    }

    private void setNullview() {

        mBpView.setBPdata(null, null, null);
        mTimeLowest.setText(mStrNull);
        mTimeHight.setText(mStrNull);
        mValueHight.setText("00/00");
        mValueLow.setText("00/00");
    }

    /**
     * Fills parallel arrays of high value, low value and time text in list order and tracks both
     * extremes in the same pass. Both extremes are chosen by the high value alone, and strict
     * comparisons keep the first of equal readings. Example: highs 120, 135, 110 with lows 80, 90,
     * 70 give highest "135/90" and lowest "110/70".
     */
    private void setBPView(List<BPBean> bpBeanList) {
        String timeHighest = "";
        String timeLowest = "";
        String valueHightestStr = "";
        String timeLowestStr = "";
        // The start values act as limits: a reading with a high value of 30 or less never becomes
        // the highest, and one of 200 or more never becomes the lowest; that label then stays
        // empty.
        int valueHightest = 30;
        int valueLowest = 200;

        int mCount = bpBeanList.size();
        int[] mBPHight = new int[mCount];
        int[] mBPLow = new int[mCount];
        String[] mTime = new String[mCount];
        for (int i = 0; i < mCount; i++) {
            mBPHight[i] = bpBeanList.get(i).getHighValue();
            mBPLow[i] = bpBeanList.get(i).getLowValue();
            if (mModelIs24) {
                mTime[i] = bpBeanList.get(i).getTime().getColck();
            } else {
                mTime[i] = bpBeanList.get(i).getTime().getColck12();
            }
            if (mBPHight[i] > valueHightest) {
                valueHightest = mBPHight[i];
                valueHightestStr = mBPHight[i] + "/" + mBPLow[i];
                timeHighest = mTime[i];
            }
            if (mBPHight[i] < valueLowest) {
                valueLowest = mBPHight[i];
                timeLowestStr = mBPHight[i] + "/" + mBPLow[i];
                timeLowest = mTime[i];
            }
        }
        // All three arrays get the same reordering, so index i still pairs a high value, a low
        // value and a time when they reach the chart.
        BaseUtil.reverseInt(mBPHight);
        BaseUtil.reverseInt(mBPLow);
        BaseUtil.reverseStr(mTime);
        mTimeLowest.setText(timeLowest);
        mTimeHight.setText(timeHighest);
        mValueHight.setText(valueHightestStr);
        mValueLow.setText(timeLowestStr);

        mBpView.setBPdata(mBPHight, mBPLow, mTime);
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Clicks within two seconds of the last accepted one are ignored, and mPressedTime moves
        // only when the panel actually opens.
        if ((mNowTime - mPressedTime) > 2000) {//超过2秒则弹框
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    /**
     * Draws rootview into a bitmap of its own size, saves it to SHARE_PNG_PATH, and opens the
     * share panel with that file. From a click on the main thread, runOnUiThread runs the Runnable
     * at once, so the file is written before show is called.
     */
    private void showShareView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                rootview.draw(canvas);
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();// 关闭sso授权
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }
}
