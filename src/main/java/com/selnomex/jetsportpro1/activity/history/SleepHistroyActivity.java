/*
 * Shows one day's recorded sleep sessions. The date arrives as the "day" intent extra, and
 * getSleepView loads that day's SleepBean list from SqlHelperUtil, sorts it and hands it to
 * changeView. changeView either blanks the screen or renders the newest session through
 * setSleepMultView. The top arrows move the date by one day and reload, while the bottom arrows
 * move currentSleepPosition through the same list. Each render fills the text fields, passes the
 * sleep curve to SleepCustomView and replays one shared ObjectAnimator on its sleepProgress
 * property. The share button saves a screenshot of the root layout to a file and opens a
 * OnekeyShare panel on that image.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.SleepCustomView;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SleepHistroyActivity extends BaseActivity {
    private Context mContext = this;
    @BindView(R.id.sleep_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_sleep_sleepview)
    SleepCustomView sleepCustomView;

    @BindView(R.id.history_sleep_date)
    TextView mDateTv;
    @BindView(R.id.history_sleep_downanduptime)
    TextView mDownandUpTv;
    @BindView(R.id.history_sleep_awketime)
    TextView mAwakeTv;
    @BindView(R.id.history_sleep_downtime)
    TextView mDownTv;
    @BindView(R.id.history_sleep_wakeuptime)
    TextView mWakeupTv;
    @BindView(R.id.history_sleep_deeptime)
    TextView mDeepTv;
    @BindView(R.id.history_sleep_lighttime)
    TextView mLightTv;
    @BindView(R.id.history_sleep_duration)
    TextView mDuartionTv;
    @BindView(R.id.history_sleep_ratingbar)
    RatingBar mRatingbar;
    @BindView(R.id.history_sleep_state)
    TextView mState;
    @BindView(R.id.sleep_bottom_time)
    LinearLayout mSleepBottomTime;
    @BindView(R.id.sleep_bottom_left)
    ImageView mSleepBottomLeft;
    @BindView(R.id.sleep_bottom_right)
    ImageView mSleepBottomRight;


    private static final String TAG_UMENT = "睡眠主界面";
    /**
     * Time in milliseconds of the last accepted share click. It starts at 0, so the first click
     * always passes the two-second check in onClick.
     */
    private long mPressedTime = 0;
    /**
     * Index into sleeplist of the session on screen. It is reset to 0 on a day change and then set
     * to the last index by changeView.
     */
    int currentSleepPosition = 0;
    /**
     * Length of the sleep curve animation in milliseconds.
     */
    final int DURATION_ANI_SLEEP = 500;
    boolean isBinder;
    @BindView(R.id.history_sleep_layout)
    LinearLayout rootview;
    String mac;

    @BindString(R.string.head_title_history_sleep)
    String mStrHeadTitle;
    @BindString(R.string.history_sleep_state)
    String mStrState;
    @BindString(R.string.history_sleep_state_null)
    String mStrStateNull;
    @BindString(R.string.history_sleep_state_one_bad)
    String mStrStateOneBad;
    @BindString(R.string.history_sleep_state_two_normal)
    String mStrStateTwoNormal;
    @BindString(R.string.history_sleep_state_three_good)
    String mStrStateThreeGood;
    @BindString(R.string.history_sleep_state_four_verygood)
    String mStrStatefourVerygood;
    @BindString(R.string.history_sleep_state_five_perfer)
    String mStrStatefivePerfer;
    private static final String TAG = SleepHistroyActivity.class.getSimpleName();

    int sleepBackColor;

    /**
     * Sessions for the shown date in sorted order. The list is replaced on every getSleepView call
     * and indexed by the bottom arrows.
     */
    List<SleepBean> sleeplist;

    String date;
    ObjectAnimator sleepObjectAnima;
    /**
     * The day before yesterday. onClickRight uses it to disable the forward arrow once a step
     * lands on yesterday.
     */
    String yesterDay;
    /**
     * Whether times are shown in 24-hour form. It is read only once, in initData, from the system
     * setting, so a change made while this screen is open is not picked up.
     */
    boolean mModelIs24 = true;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_sleep, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.app_share);
        sleepBackColor = getResources().getColor(R.color.app_background);
        mHeadLayout.setBackgroundColor(sleepBackColor);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // The animator must exist before setDefaultView runs, because that path ends in
        // setSleepMultView, which starts it.
        setPropertyAnimation();
        setDefaultView();
    }

    private void setDefaultView() {
        date = getIntent().getStringExtra("day");
        yesterDay = DateUtil.getBeforeYesterday();
        // Yesterday is the newest day this screen can reach, so opening on it disables the forward
        // arrow from the start.
        if (date.equals(DateUtil.getYesterday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        // Both session arrows start greyed and unclickable. changeView re-enables the left one
        // when the day has more than one session.
        mSleepBottomLeft.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_left_gray));
        mSleepBottomLeft.setClickable(false);
        mSleepBottomRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
        mSleepBottomRight.setClickable(false);
        mDateTv.setText(date);
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        getSleepView(date);
    }


    private void setPropertyAnimation() {
        // Animates SleepCustomView's sleepProgress from 0 to 1 through the view's setter.
        // ObjectAnimator needs a matching setSleepProgress(float) on the view for this to take
        // effect.
        sleepObjectAnima = ObjectAnimator.ofFloat(sleepCustomView, "sleepProgress", 0.0f, 1f).setDuration(DURATION_ANI_SLEEP);
        // 运动轨迹（由慢到快）
        sleepObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    @OnClick(R.id.sleep_top_left)
    public void onClickLeft() {
        // A day change resets the session index and greys both session arrows before the new list
        // decides their state.
        currentSleepPosition = 0;
        mSleepBottomLeft.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_left_gray));
        mSleepBottomLeft.setClickable(false);
        mSleepBottomRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
        mSleepBottomRight.setClickable(false);
        date = DateUtil.getOffsetDate(date, -1);
        // Stepping back always leaves a newer day to return to, so the forward arrow is re-enabled
        // if it was off.
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getSleepView(date);
    }

    @OnClick(R.id.sleep_top_right)
    public void onClickRight() {
        currentSleepPosition = 0;
        mSleepBottomLeft.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_left_gray));
        mSleepBottomLeft.setClickable(false);
        mSleepBottomRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
        mSleepBottomRight.setClickable(false);
        // The check runs before the step. From the day before yesterday, the step lands on
        // yesterday, so the arrow is greyed and yesterday stays the newest reachable day.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        getSleepView(date);
    }


    private void getSleepView(String date) {
        sleeplist = SqlHelperUtil.getInstance(mContext).getSleepList(date);
        for (SleepBean sleep : sleeplist) {
            Logger.t(TAG).i("kkk=" + sleep.toString());
        }
        // Sorting uses SleepBean's natural order. changeView shows the last element, so this order
        // decides which session appears first.
        Collections.sort(sleeplist);
        for (int i = 0; i < sleeplist.size(); i++) {
            Logger.t(TAG).e("sleep down:" + sleeplist.get(i).getSleepDown().toString());
        }

        changeView(sleeplist);
    }

    @OnClick({R.id.sleep_bottom_left, R.id.sleep_bottom_right})
    public void onClickSleepView(View view) {
        int id = view.getId();
        int allSleepCount = sleeplist.size();
        switch (id) {
            case R.id.sleep_bottom_left:
                mSleepBottomRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                mSleepBottomRight.setClickable(true);
                // The left arrow is clickable only while the index is above 0, and it is greyed
                // again on reaching 0. For example, with 3 sessions changeView starts at 2, and
                // two left clicks go to 1 and then 0, disabling the arrow.
                currentSleepPosition--;
                setSleepMultView(sleeplist.get(currentSleepPosition));
                if (currentSleepPosition == 0) {
                    mSleepBottomLeft.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_left_gray));
                    mSleepBottomLeft.setClickable(false);
                }
                break;
            case R.id.sleep_bottom_right:
                mSleepBottomLeft.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_left));
                mSleepBottomLeft.setClickable(true);
                // The right arrow is clickable only below the last index and is greyed on reaching
                // size minus 1. For example, with 3 sessions, moving from 1 to 2 disables it.
                currentSleepPosition++;
                setSleepMultView(sleeplist.get(currentSleepPosition));
                if (currentSleepPosition == allSleepCount - 1) {
                    mSleepBottomRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                    mSleepBottomRight.setClickable(false);
                }
                break;
            default:
                break;
        }
    }

    private void changeView(List<SleepBean> sleeplist) {
        // A null or empty list hides the session arrow row and shows zeroed fields instead of a
        // session.
        if (sleeplist == null || sleeplist.isEmpty()) {
            setNullview();
            mSleepBottomTime.setVisibility(View.INVISIBLE);
        } else {
            mSleepBottomTime.setVisibility(View.VISIBLE);
            if (sleeplist.size() > 1) {
                mSleepBottomLeft.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_left));
                mSleepBottomLeft.setClickable(true);
            }
            // The newest session in sort order is shown first, so only the left arrow can start
            // enabled.
            currentSleepPosition = sleeplist.size() - 1;
            setSleepMultView(sleeplist.get(currentSleepPosition));
        }
    }

    private void setNullview() {
        mDownandUpTv.setText("00:00-00:00");
        mDuartionTv.setText("0 ч 0 мин");
        mAwakeTv.setText(0 + "");
        mDownTv.setText("00:00");
        mWakeupTv.setText("00:00");
        mDeepTv.setText("0 ч 0 мин");
        mLightTv.setText("0 ч 0 мин");
        sleepCustomView.setNullPaintColor(getResources().getColor(R.color.white));
        sleepCustomView.setSleepCurve("");
        mRatingbar.setRating(0);
        mState.setText(getSleepDescripte(0));
        // The rating and state line are hidden for an empty day. setSleepMultView makes them
        // visible again.
        mRatingbar.setVisibility(View.INVISIBLE);
        mState.setVisibility(View.INVISIBLE);
    }

    private void setSleepMultView(SleepBean sleepBean) {
        mRatingbar.setVisibility(View.VISIBLE);
        mState.setVisibility(View.VISIBLE);


        TimeBean downTime = sleepBean.getSleepDown();
        TimeBean upTime = sleepBean.getSleepUp();
        int wakecount = sleepBean.getWakeCount();
        int deeptime = sleepBean.getDeepSleepTime();
        int lighttime = sleepBean.getLowSleepTime();
        int allSleeptime = sleepBean.getAllSleepTime();
        int level = sleepBean.getSleepQulity();
        // The stored sleep line is wrapped with a '2' character at each end before it goes to
        // SleepCustomView.
        StringBuffer sleepLine = new StringBuffer();
        sleepLine.append('2');
        sleepLine.append(sleepBean.getSleepLine());
        sleepLine.append('2');
        // The clock mode read in initData picks between the 24-hour and 12-hour TimeBean
        // formatters for all three time fields.
        if(mModelIs24){
            mDownandUpTv.setText(downTime.getColck() + "-" + upTime.getColck());
            mDownTv.setText("" + downTime.getDateForSleepshow());
            mWakeupTv.setText("" + upTime.getDateForSleepshow());
        }else {
            mDownandUpTv.setText(downTime.getColck12() + "-" + upTime.getColck12());
            mDownTv.setText("" + downTime.getDateForSleepshow12());
            mWakeupTv.setText("" + upTime.getDateForSleepshow12());
        }

        mAwakeTv.setText("" + wakecount);

        mDeepTv.setText(translate(deeptime));
        mLightTv.setText(translate(lighttime));
        mDuartionTv.setText(translate(allSleeptime));

        // The curve is drawn using the fall-asleep time from getHMValue and the same clock mode as
        // the text fields.
        sleepCustomView.setSleepCurve(sleepLine.toString(),downTime.getHMValue(),mModelIs24);
        // A quality above 5 is treated as 0, so the rating bar shows no stars and
        // getSleepDescripte falls back to the null-state text. For example, 7 becomes 0.
        if (level > 5) {
            level = 0;
        }
        mRatingbar.setRating(level);
        mState.setText(getSleepDescripte(level));
        // Restarting the shared animator replays the curve from sleepProgress 0 on every session
        // or day change.
        sleepObjectAnima.start();
    }

    private void setSleepOneView(List<SleepBean> list) {
        mRatingbar.setVisibility(View.VISIBLE);
        mState.setVisibility(View.VISIBLE);
        int allSleeptime = 0, alldeeptime = 0, allLighttime = 0, allWakecount = 0;
        int allLevel = 0;
        StringBuffer sb = new StringBuffer();
        TimeBean downTime = list.get(0).getSleepDown();
        TimeBean upTime = list.get(0).getSleepUp();
        for (int i = 0; i < list.size(); i++) {
            sb.append('2');
            sb.append(list.get(i).getSleepLine());
            allSleeptime += list.get(i).getAllSleepTime();
            alldeeptime += list.get(i).getDeepSleepTime();
            allLighttime += list.get(i).getLowSleepTime();
            allWakecount += list.get(i).getWakeCount();
            allLevel += list.get(i).getSleepQulity();
            upTime = list.get(i).getSleepUp();
        }
        sb.append('2');
        allLevel = allLevel / list.size();
        if(mModelIs24){
            mDownandUpTv.setText(downTime.getColck() + "-" + upTime.getColck());
            mDownTv.setText("" + downTime.getDateForSleepshow());
            mWakeupTv.setText("" + upTime.getDateForSleepshow());
        }else {
            mDownandUpTv.setText(downTime.getColck12() + "-" + upTime.getColck12());
            mDownTv.setText("" + downTime.getDateForSleepshow12());
            mWakeupTv.setText("" + upTime.getDateForSleepshow12());
        }

        mAwakeTv.setText("" + allWakecount);

        mDeepTv.setText(translate(alldeeptime));
        mLightTv.setText(translate(allLighttime));
        mDuartionTv.setText(translate(allSleeptime));

        sleepCustomView.setSleepCurve(sb.toString());
        if (allLevel > 5) {
            allLevel = 0;
        }
        mRatingbar.setRating(allLevel);
        mState.setText(getSleepDescripte(allLevel));
        sleepObjectAnima.start();
    }

    /**
     * Maps quality 1 to 5 to its label and any other value, 0 included, to the null-state label.
     * The result is always prefixed by mStrState.
     */
    private String getSleepDescripte(int state) {
        String desc = mStrStateNull;
        switch (state) {
            case 1:
                desc = mStrStateOneBad;
                break;
            case 2:
                desc = mStrStateTwoNormal;
                break;
            case 3:
                desc = mStrStateThreeGood;
                break;
            case 4:
                desc = mStrStatefourVerygood;
                break;
            case 5:
                desc = mStrStatefivePerfer;
                break;

        }
        return mStrState + desc;
    }

    /**
     * Splits a minute count into whole hours and leftover minutes. For example, 135 gives h = 2
     * and m = 15; each is passed through TimeBean.getTwoStr and joined as hours, " ч", minutes, "
     * мин".
     */
    public String translate(int time) {

        int h = time / 60;
        int m = time - h * 60;
        String hStr = TimeBean.getTwoStr(h);
        String mStr = TimeBean.getTwoStr(m);
        return hStr + " ч" + mStr + " мин";
    }


    @OnClick(R.id.head_top_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();//获取本次按键时间
        // Clicks within two seconds of the last accepted one are ignored. For example, a click
        // 1500 ms after it does nothing and does not move mPressedTime.
        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        //截图并保存
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.t(TAG).e("Click Share");
                //需要截图的布局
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
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);

        // 启动分享GUI
        oks.show(mContext);

        // The listener is attached to the Facebook platform only, and each of its callbacks just
        // logs the action code.
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Logger.t(TAG).i("action=" + action + ",Throwable=");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
                Logger.t(TAG).i("action=" + action + ",Throwable=");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.t(TAG).i("action=" + i );
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a running animator stops it from updating the view after the activity is
        // destroyed.
        if (sleepObjectAnima.isRunning()) {
            sleepObjectAnima.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page tag TAG_UMENT is passed to BaseActivity's onResume overload, paired with the
        // matching onPause call below.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
