/*
 * Shows a menstrual or pregnancy calendar for the stored woman profile and records per-day entries
 * from the user. The profile (WomenBean) is read from SqlHelperUtil; initStatus turns it into a
 * WomenMenseUtil, and every later step reads that util. The month grid's list is seven weekday
 * title cells followed by CalendarGridDataUtil's cells. Picking a day sets mSelectCadenlarDay.
 * setMiddleTvView and setLayoutShow then pick the status text, the visible rows and the toggle
 * states. Toggles, rating bars and pickers write CalendarDataBean rows for that day or update the
 * profile, which is also pushed to the device through WomenHandler when connected. Local
 * broadcasts and onResume reload everything from the database.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.adapter.CalendarAdatper;
import com.selnomex.jetsportpro1.adapter.WomenDetailPagerAdatper;
import com.selnomex.jetsportpro1.ble.readmanager.WomenHandler;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.CalendarDataBean;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenMenseDetailStatus;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.CalendarGridDataUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.FragmentWomanStatusUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.WomenMenseUtil;
import com.selnomex.jetsportpro1.view.PopTime1;
import com.selnomex.jetsportpro1.view.PopTime3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * The activity is its own listener for grid item clicks, pager changes, popup picks, plain clicks,
 * toggle changes and rating-bar touches, so each handler switches on the view id or on stored
 * state.
 */
public class WomenDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener, OnPopClickCallback, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    private final static String TAG = WomenDetailActivity.class.getSimpleName();
    private final static String TAG_UMENT = "生理日历设置界面";
    /**
     * setLayoutShow sets this for the selected day before it sets any toggle. onToggleStart and
     * onToggleStop read it to decide what a start or end toggle flip means.
     */
    enum CalendarStatus {

        MENSE_NONE_SELECT, // 无效的

        MENSE_CURRENT_STARTDAY,// 当前日期 是月经初始日
        MENSE_CURRENT_STOPDAY,// 当前日期 是月经结束日

        MENSE_CURRENT_MENSE_IS_STOP,//当前日期,只显示月经是否结束
        MENSE_NEXT_MENSE_IS_START,//当前日期 只显示下次月经是否开始

    }
    /**
     * Records which picker popup is open, so OnPopClickC knows whether the picked values are a
     * contraception way or a year, month and day.
     */
    enum ProfileClick{
        CONTRACEPTION,// 避孕方式
        MENSESTARTDAY,//月经开始日
    }

    /**
     * The activity itself, used wherever a Context is needed.
     */
    private Context mContext = this;
    private View rootView;
    /**
     * Forced to NONE when a pregnant profile is loaded. getBgByMenseStatus and getMenseStatusStr
     * switch on it.
     */
    WomenMenseDetailStatus mWomenMenseDetailStatus = WomenMenseDetailStatus.NONE;
    CalendarStatus mCalendarStatus = CalendarStatus.MENSE_NONE_SELECT;
    /**
     * Set just before a popup is shown; OnPopClickC switches on it when the pick comes back.
     */
    ProfileClick mProClick;
    @BindView(R.id.womendetail_status)
    TextView mWomenDetailStatusDayTv;
    @BindView(R.id.womendetail_day)
    TextView mWomenDetailDayTv;
    WomenDetailPagerAdatper mDetailPager;
    @BindView(R.id.womendetail_viewpager)
    ViewPager mViewpager;
    /**
     * Capacity two, but initViewPager adds only the calendar page.
     */
    List<View> mListViewPager = new ArrayList<>(2);
    WomenStatus mWomenStatus = WomenStatus.MENES;


    private View dayViewStatue;
    private View dayViewCalendar;
    /**
     * Backing list shared with mCalendarAdapter. updateCalendarView clears and refills this same
     * list, so the adapter never needs a new reference. Index 0 to 6 are the weekday titles.
     */
    List<CalendarDataBean> mCalendarData;
    CalendarAdatper mCalendarAdapter;
    /**
     * Holds the views of the calendar page, which lives in its own layout and so is bound apart
     * from the activity's views.
     */
    CalendarViewHolder mCalendarViewHolder;
    @BindView(R.id.womendetail_ratingbar_flow)
    RatingBar mRatingBarFlow;
    @BindView(R.id.womendetail_ratingbar_pain)
    RatingBar mRatingBarPaint;
    @BindView(R.id.womendetail_layout_havesex)
    LinearLayout mLayoutHaveSex;
    @BindView(R.id.womendetail_layout_mense_flowAndpain)
    LinearLayout mLayoutFlowPain;
    @BindView(R.id.womendetail_layout_laster_mense)
    LinearLayout mLayoutMense;
    @BindView(R.id.womendetail_layout_contraception)
    LinearLayout mLayoutContraception;
    @BindView(R.id.womendetail_toggle_end)
    ToggleButton mToggleHaveEnd;
    @BindView(R.id.womendetail_toggle_havesex)
    ToggleButton mToggleHaveSex;
    @BindView(R.id.womendetail_toggle_start)
    ToggleButton mToggleHaveStart;
    @BindView(R.id.womendetail_toggle_notify)
    ToggleButton mToggleNotify;
    @BindView(R.id.womendetail_contraception_tv)
    TextView mContraceptionWayTv;
    @BindView(R.id.womendetail_layout_note)
    LinearLayout mLayoutNote;
    @BindView(R.id.womendetail_layout_none)
    LinearLayout mLayoutNone;
    @BindView(R.id.womendetail_layout_tip)
    LinearLayout mLayoutTip;
    @BindView(R.id.womendetail_layout_mensestart)
    LinearLayout mLayoutStart;
    @BindView(R.id.womendetail_layout_mensesend)
    LinearLayout mLayoutEnd;
    @BindView(R.id.womendetail_layout_none_status)
    TextView mLayoutNoneTv;
    @BindView(R.id.womendetail_layout_notify)
    LinearLayout mLayoutNotify;
    @BindView(R.id.womendetail_layout_prenatalcheckup)
    LinearLayout mLayoutPreCheckup;
    @BindString(R.string.womendetail_stauts_menstrual)
    String mMenseStatusMenstrual;
    @BindString(R.string.womendetail_stauts_ovulation)
    String mMenseStatusOvulation;
    @BindString(R.string.womendetail_stauts_security)
    String mMenseStatusSecurity;
    @BindString(R.string.womendetail_stauts_ovulation_day)
    String mMenseStatusOvulationDDay;
    @BindString(R.string.womendetail_stauts_preready_tip)
    String mPrereadyTip;
    @BindString(R.string.calendar_week_friday)
    String mWeekFriday;
    @BindString(R.string.calendar_week_saturday)
    String mWeekSaturday;
    @BindString(R.string.calendar_week_sunday)
    String mWeekSunday;
    @BindString(R.string.calendar_week_monday)
    String mWeekMonday;
    @BindString(R.string.calendar_week_thursday)
    String mWeekThursday;
    @BindString(R.string.calendar_week_tuesday)
    String mWeekTuesday;
    @BindString(R.string.calendar_week_wendesday)
    String mWeekWendesday;
    @BindString(R.string.calendar_week_friday_all)
    String mWeekFridayAll;
    @BindString(R.string.calendar_week_saturday_all)
    String mWeekSaturdayAll;
    @BindString(R.string.calendar_week_sunday_all)
    String mWeekSundayAll;
    @BindString(R.string.calendar_week_monday_all)
    String mWeekMondayAll;
    @BindString(R.string.calendar_week_thursday_all)
    String mWeekThursdayAll;
    @BindString(R.string.calendar_week_tuesday_all)
    String mWeekTuesdayAll;
    @BindString(R.string.calendar_week_wendesday_all)
    String mWeekWendesdayAll;
    @BindString(R.string.womendetail_detail_none)
    String mStrContraceWayNone;
    @BindString(R.string.womendetail_detail_comdom)
    String mStrContraceWayComdom;
    @BindString(R.string.womendetail_detail_medicine)
    String mStrContraceWayMedic;
    @BindString(R.string.womendetail_detail_nature)
    String mStrContraceWayNature;
    @BindString(R.string.womendetail_dialog_title)
    String mDialogTitle;
    @BindString(R.string.womendetail_dialog_content)
    String mStrContent;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.command_pop_ok)
    String mStringOk;
    @BindString(R.string.womendetail_cannotsex)
    String mCannotSex;
    @BindString(R.string.settingmense_canont_overtoday)
    String mCannotOverToday;
    @BindString(R.string.womendetail_preing_stauts)
    String mPreingStatus;
    @BindString(R.string.womendetail_stauts_day)
    String mDay;
    @BindString(R.string.womendetail_stauts_childbirth)
    String mChildBirthday;
    @BindString(R.string.womendtail_level_flow_1)
    String mLevelFlow1;
    @BindString(R.string.womendtail_level_flow_2)
    String mLevelFlow2;
    @BindString(R.string.womendtail_level_flow_3)
    String mLevelFlow3;
    @BindString(R.string.womendtail_level_flow_4)
    String mLevelFlow4;
    @BindString(R.string.womendtail_level_flow_5)
    String mLevelFlow5;
    @BindString(R.string.womendtail_level_paint_1)
    String mLevelPiant1;
    @BindString(R.string.womendtail_level_paint_2)
    String mLevelPiant2;
    @BindString(R.string.womendtail_level_paint_3)
    String mLevelPiant3;
    @BindString(R.string.womendtail_level_paint_4)
    String mLevelPiant4;
    @BindString(R.string.womendtail_level_paint_5)
    String mLevelPiant5;
    @BindString(R.string.head_title_women_detail)
    String mStrHeadTitle;
    @BindString(R.string.womendetail_preing_stauts_mense)
    String mStatusMense;
    @BindString(R.string.womendetail_preing_stauts_ovalue)
    String mStatusOvalue;
    @BindString(R.string.womendetail_sericuty)
    String mSericutyDay;
    @BindString(R.string.womendetail_preing_stauts_nextmense)
    String mStatusNextMense;
    @BindString(R.string.womendetail_preing_stauts_nextmensestr)
    String mStatusNextMenseStr;
    @BindString(R.string.womendetail_exception)
    String mStrExceptionMenseDay;
    @BindString(R.string.womendetail_babybirthday)
    String mbabyBirthday;
    @BindString(R.string.womendetail_pasttimes)
    String mStrPasstime;
    @BindString(R.string.womendetail_furture)
    String mStrFurturetime;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindView(R.id.women_deatil_head_img_edit)
    ImageView headImgEditImg;
    @BindView(R.id.women_detail_setting_laster_mense)
    TextView womenSettinglasterTv;
    /**
     * Today's date string, taken once when the activity object is created. It stays fixed while
     * the activity lives, and each date field below starts as a copy of it.
     */
    private String mToDay = DateUtil.getToday();
    private String mMenseLasterDay = mToDay;
    private String mMenseLengthDay = mToDay;
    private String mIntervalDay = mToDay;
    private String mExpectBirthDay = mToDay;
    /**
     * The day that every save, status text and layout decision targets. Grid taps change it;
     * initWomanStatus, updateCalendarToday and a new start date reset it to mToDay.
     */
    private String mSelectCadenlarDay = mToDay;
    /**
     * Starting values only; initStatus overwrites both with the parsed stored length and interval.
     */
    private int mIntValueLength = 5;
    private int mIntValueInterval = 15;
    /**
     * Month shown in the grid. The arrows keep the month in 1 to 12 and carry the change into the
     * year.
     */
    private int mCurrentYear = TimeBean.getSysYear();
    private int mCurrentmonth = TimeBean.getSysMonth();
    private String account = "";
    @BindView(R.id.women_detail_head)
    RelativeLayout detailBaseHead;
    @BindView(R.id.women_deatil_head_img_left)
    public ImageView womenBaseImgLeft;
    @BindView(R.id.women_deatil_head_layout)
    public RelativeLayout womenHeadLayout;
    @BindView(R.id.women_deatil_head_tv_center)
    public TextView womenBaseHeadTv;
    @BindView(R.id.women_deatil_head_img_right)
    public ImageView womenBaseImgRight;


    /**
     * Rebuilt on each initStatus call. setMiddleTvView, setLayoutShow, getCalendarData and the
     * toggle handlers dereference it, so initStatus must run before any of them.
     */
    WomenMenseUtil mWomenMenseUtil;
    WomenBean womenBean;
    /**
     * Undoes the receiver registration made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterLocalBroadCaster();
    }


    /**
     * Inflates the main layout and the calendar page. The calendar page is bound to
     * mCalendarViewHolder here, so the holder's views exist when initCalendarView wires them.
     */
    @Override
    public View initVew() {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_women_detail, null);

        dayViewStatue = LayoutInflater.from(mContext).inflate(
                R.layout.activity_women_detail_pagerone, null);
        dayViewCalendar = LayoutInflater.from(mContext).inflate(
                R.layout.activity_women_detail_pagertwo, null);
        mCalendarViewHolder = new CalendarViewHolder();
        // The holder's fields are filled from dayViewCalendar, not from rootView.
        ButterKnife.bind(mCalendarViewHolder, dayViewCalendar);
        return rootView;
    }

    /**
     * Registers the receiver and loads the profile. A status of NONE opens SettingPerWomenActivity
     * without building the pager or calendar; the onResume that follows builds them once a status
     * has been saved.
     */
    @Override
    public void initData() {

        initHeadView();
        registerLocalBroadCaster();
        account = SqlHelperUtil.getUserbean().getAccount();

        womenBean = SqlHelperUtil.getInstance(mContext).getWomen();

        int value = womenBean.getWomenstatus();
        mWomenStatus = WomenStatus.getStatusByValue(value);
        // Only the in-memory status becomes MENES; the stored profile is not changed here.
        if (mWomenStatus == WomenStatus.NONE) {
            mWomenStatus = WomenStatus.MENES;
            Intent intent = new Intent(this, SettingPerWomenActivity.class);
            startActivity(intent);
        }else {
            initWomanStatus(womenBean);
            initViewPager();
            initCalendarView();
        }
    }

    /**
     * Hides detailBaseHead and sets up the women header: the title, a visible right button and the
     * women color. The left button finishes the activity.
     */
    private void initHeadView() {
        detailBaseHead.setVisibility(View.GONE);
        womenBaseHeadTv.setText(mStrHeadTitle);
        womenBaseImgRight.setVisibility(View.VISIBLE);
        // onClick sends this id to updateCalendarToday, the same method the @OnClick binding
        // names.
        womenBaseImgRight.setOnClickListener(this);
        womenHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        womenBaseImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the single-page pager and attaches the toggle, click and touch listeners. It runs
     * once, because updateWomenFuction calls it only while mCalendarAdapter is still null.
     */
    private void initViewPager() {
        mListViewPager.add(dayViewCalendar);
        mDetailPager = new WomenDetailPagerAdatper(mListViewPager);
        mViewpager.setAdapter(mDetailPager);
        mViewpager.addOnPageChangeListener(this);
        // ViewPager + ToggleButton+RatingBar
        mToggleHaveSex.setOnCheckedChangeListener(this);
        mToggleNotify.setOnCheckedChangeListener(this);
        mToggleHaveStart.setOnCheckedChangeListener(this);
        mToggleHaveEnd.setOnCheckedChangeListener(this);
        // A click comes only from the user, so a flip of the sex toggle is saved there.
        mToggleHaveSex.setOnClickListener(this);
        // onTouch returns true, so the bars never get their own touch handling; the rating is
        // computed and set in onTouch.
        mRatingBarFlow.setOnTouchListener(this);
        mRatingBarPaint.setOnTouchListener(this);
    }

    /**
     * The adapter is made over the empty shared list before updateCalendarView fills it. The arrow
     * listeners route to onClick.
     */
    private void initCalendarView() {
        mCalendarData = new ArrayList<>();
        mCalendarAdapter = new CalendarAdatper(mContext, mCalendarData);
        mCalendarViewHolder.mGridView.setOnItemClickListener(this);
        mCalendarViewHolder.mGridView.setAdapter(mCalendarAdapter);
        updateCalendarView();
        mCalendarViewHolder.mCalendarLetf.setOnClickListener(this);
        mCalendarViewHolder.mCalendarRight.setOnClickListener(this);
    }

    /**
     * Reloads the profile each time the screen returns, so edits made in SettingPerWomenActivity
     * show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        updateWomenFuction();
    }

    /**
     * Shared by onResume and the broadcast receiver. It re-reads the account and profile, then
     * either builds the calendar the first time or only refreshes it.
     */
    private void  updateWomenFuction(){
        account = SqlHelperUtil.getUserbean().getAccount();

        womenBean = SqlHelperUtil.getInstance(mContext).getWomen();

        int value = womenBean.getWomenstatus();
        mWomenStatus = WomenStatus.getStatusByValue(value);
        // Nothing has been built yet and there is still no status, so there is nothing to show.
        if (mCalendarAdapter == null && mWomenStatus == WomenStatus.NONE) {
            return;
        }
        initWomanStatus(womenBean);
        // mCalendarAdapter doubles as the "already built" flag: it is set only by
        // initCalendarView.
        if (mCalendarAdapter == null) {
            initViewPager();
            initCalendarView();
        } else {
            updateCalendarView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }

    /**
     * Selects today, then refreshes in a fixed order. initStatus must come first because the other
     * three calls read the WomenMenseUtil it creates.
     */
    private void initWomanStatus(WomenBean womenBean) {
        mSelectCadenlarDay = mToDay;
        initStatus(womenBean);
        setLayoutByStatus();
        setMiddleTvView(mToDay);
        setLayoutShow(mToDay);

    }

    /**
     * Copies the stored dates and lengths into fields, parses the length and interval with
     * BaseUtil.getInterValue, and shows the last start date.
     */
    private void initStatus(WomenBean womenBean) {
        mMenseLasterDay = womenBean.getMeneslasterday();
        mMenseLengthDay = womenBean.getMenseLength();
        mIntervalDay = womenBean.getMenesInterval();
        mExpectBirthDay = womenBean.getExpecteday();
        mIntValueLength = BaseUtil.getInterValue(mMenseLengthDay);
        mIntValueInterval = BaseUtil.getInterValue(mIntervalDay);
        womenSettinglasterTv.setText(mMenseLasterDay);
        // A pregnant profile builds the util with the last flag true and resets the detail status;
        // every other status passes false.
        if (mWomenStatus == WomenStatus.PREING) {
            mWomenMenseUtil = new WomenMenseUtil(mMenseLasterDay, mIntValueLength, mIntValueInterval, true);
            mWomenMenseDetailStatus = WomenMenseDetailStatus.NONE;
        } else {
            mWomenMenseUtil = new WomenMenseUtil(mMenseLasterDay, mIntValueLength, mIntValueInterval, false);
        }
        // Picks the header icon for MENES, PREREADY, PREING or MAMAMI; any other status keeps the
        // current icon.
        if (mWomenStatus == WomenStatus.MENES) {
            headImgEditImg.setImageResource(R.drawable.register_menes_white);
        }else if (mWomenStatus == WomenStatus.PREREADY) {
            headImgEditImg.setImageResource(R.drawable.register_menes_preready_white);
        }else if (mWomenStatus == WomenStatus.PREING) {
            headImgEditImg.setImageResource(R.drawable.register_preing_white);
        }else if (mWomenStatus == WomenStatus.MAMAMI) {
            headImgEditImg.setImageResource(R.drawable.register_mamami_white);
        }
    }


    /**
     * Reads the connection, women-function and notify flags from SpUtil into fields. The notify
     * row is shown only when both the connection flag and the women-function flag are true.
     */
    private void setLayoutByStatus() {
        isConnet = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        isHaveFuctionWomen = SpUtil.getBoolean(mContext, "fuction_have_women", false);
        isHaveOpenNofity = SpUtil.getInt(mContext, getNotifyMacString(), -1);
        mLayoutNote.setVisibility(View.VISIBLE);
        // Only a stored 1 shows the notify toggle on; a missing key reads as -1 and shows it off.
        if (isHaveOpenNofity != 1) {
            mToggleNotify.setChecked(false);
        } else {
            mToggleNotify.setChecked(true);
        }
        if (isConnet && isHaveFuctionWomen) {
            mLayoutNotify.setVisibility(View.VISIBLE);
        } else {
            mLayoutNotify.setVisibility(View.GONE);
        }
        // Pregnant profiles hide the start, end, last-start and none rows; other profiles show
        // start, end and last-start. The pre-checkup row is hidden in both cases.
        if (mWomenStatus == WomenStatus.PREING) {
            mLayoutStart.setVisibility(View.GONE);
            mLayoutEnd.setVisibility(View.GONE);
            mLayoutPreCheckup.setVisibility(View.GONE);
            mLayoutMense.setVisibility(View.GONE);
            mLayoutNone.setVisibility(View.GONE);
        } else {
            mLayoutPreCheckup.setVisibility(View.GONE);
            mLayoutStart.setVisibility(View.VISIBLE);
            mLayoutEnd.setVisibility(View.VISIBLE);
            mLayoutMense.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the weekday and date line. The status line is updated only when a last start day is
     * stored; otherwise the status TextView keeps its earlier text and visibility.
     */
    private void setMiddleTvView(String day) {
        mWomenDetailDayTv.setText(getWeekString(day) + "," + day);
        if (!TextUtils.isEmpty(mWomenMenseUtil.getLasterMenseDay())) { // 月经数据有效
            mWomenDetailStatusDayTv.setVisibility(View.VISIBLE);
            WomenMenseDetailStatus pWomenDetailStatus = getMenseStatus(day);
            if (mWomenStatus == WomenStatus.PREING) {
                // Subtracts the week difference between the day and the expected date from 40. A
                // difference of 12 shows 28, and a negative result hides the line.
                int detailStatusDay = 40 - DateUtil.getDiffWeekbetweenDate(day, mExpectBirthDay);
                if(detailStatusDay>=0) {
                    mWomenDetailStatusDayTv.setText(String.format(mPreingStatus, "" + detailStatusDay));
                }else {
                    mWomenDetailStatusDayTv.setVisibility(View.GONE);
                }
                // On the expected date itself the birthday text replaces the week count.
                if (day.equals(mExpectBirthDay)) {
                    mWomenDetailStatusDayTv.setText(mbabyBirthday);
                }
            } else {
                // Non-pregnant profiles: menstruation and ovulation days show a count from the
                // util, formatted into the matching string. The other statuses show fixed strings.
                if (pWomenDetailStatus == WomenMenseDetailStatus.MENSEPERIOD) {
                    int diffMense = mWomenMenseUtil.getDiffMense(day);
                    mWomenDetailStatusDayTv.setText(String.format(mStatusMense, diffMense));
                } else if (pWomenDetailStatus == WomenMenseDetailStatus.SECURITYPERIOD) {
                    mWomenDetailStatusDayTv.setText(mSericutyDay);
                } else if (pWomenDetailStatus == WomenMenseDetailStatus.OVULATIIONPERIOD) {
                    int diffOvulation = mWomenMenseUtil.getDiffOvulation(day);
                    mWomenDetailStatusDayTv.setText(String.format(mStatusOvalue, diffOvulation));
                } else if (pWomenDetailStatus == WomenMenseDetailStatus.OVULATIONDAY) {
                    mWomenDetailStatusDayTv.setText(mMenseStatusOvulationDDay);
                } else if (pWomenDetailStatus == WomenMenseDetailStatus.NEXTMENSEPERIOD) {
                    mWomenDetailStatusDayTv.setText(mStrExceptionMenseDay);
                } else {
                    mWomenDetailStatusDayTv.setText("none");
                }
            }

        }
    }

    /**
     * Checks in this order: current period, then next period, then the ovulation window. Inside
     * that window the day itself is OVULATIONDAY and the rest OVULATIIONPERIOD; any other day is
     * SECURITYPERIOD.
     */
    private WomenMenseDetailStatus getMenseStatus(String day) {
        return mWomenMenseUtil.isCurrentMense(day) ? WomenMenseDetailStatus.MENSEPERIOD : (mWomenMenseUtil.isInNextMense(day) ? WomenMenseDetailStatus.NEXTMENSEPERIOD : (mWomenMenseUtil.isInOvlution(day) ?
                (mWomenMenseUtil.isOvulationDay(day) ? WomenMenseDetailStatus.OVULATIONDAY : WomenMenseDetailStatus.OVULATIIONPERIOD) : WomenMenseDetailStatus.SECURITYPERIOD));
    }


    /**
     * A new CalendarGridDataUtil is built on each call from the current util and expected date, so
     * the cells always reflect the latest profile.
     */
    private List<CalendarDataBean> getCalendarData(int year, int month) {
        List<CalendarDataBean> mData = new CalendarGridDataUtil(mWomenMenseUtil,mExpectBirthDay).getCalendarInstance(year,month);
        return mData;
    }

    /**
     * Resets the selection and the shown month to today, then redraws the layout, the status text
     * and the grid.
     */
    @OnClick(R.id.women_deatil_head_img_right)
    public void updateCalendarToday() {
        mSelectCadenlarDay = mToDay;
        mCurrentYear = TimeBean.getSysYear();
        mCurrentmonth = TimeBean.getSysMonth();
        setLayoutShow(mToDay);
        setMiddleTvView(mToDay);
        updateCalendarView();

    }
    /**
     * Opens the profile settings; the changes come back through onResume.
     */
    @OnClick(R.id.women_detail_edit_bt)
    public void settingWomenDetail(){
        Intent intent = new Intent(this,SettingPerWomenActivity.class);
        startActivity(intent);
    }

    /**
     * The header is year, dash, month with no padding, so March shows as the year followed by
     * "-3".
     */
    private void updateCalendarView() {

        mCalendarViewHolder.mCalendarYearAndMonth.setText(mCurrentYear + "-" + mCurrentmonth);
        // The list is cleared in place rather than replaced, because the adapter holds this same
        // list.
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            mCalendarData.clear();
        }
        mCalendarData.addAll(getCalendarTitle());
        mCalendarData.addAll(getCalendarData(mCurrentYear, mCurrentmonth));

        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Walks every cell and marks the one at the tapped index as selected. Cells with no TimeBean,
     * such as the titles, are skipped, and other day cells that fail the test are unselected.
     */
    private void updateSelectView(int position) {

        if (mCalendarData != null && !mCalendarData.isEmpty()) {

            for (int i = 0; i < mCalendarData.size(); i++) {


                CalendarDataBean calendarBean = mCalendarData.get(i);

                if (calendarBean.getTimeBean() != null) {
                    String day = calendarBean.getTimeBean().getDateForDb();
                    if (day.equals(mDay) || i == position) {

                        calendarBean.setSelected(true);
                    } else {
                        calendarBean.setSelected(false);
                    }
                }
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }

    private String getWeekString(String day) {

        int weekOfDay = DateUtil.getDayofWeek(day);
        return getWeekString(weekOfDay);
    }

    /**
     * Maps 1 to 7 to the full names from Sunday to Saturday; any other value falls back to Sunday.
     */
    private String getWeekString(int position) {

        String weekString;
        switch (position) {
            case 1:
                weekString = mWeekSundayAll;
                break;
            case 2:
                weekString = mWeekMondayAll;
                break;
            case 3:
                weekString = mWeekTuesdayAll;
                break;
            case 4:
                weekString = mWeekWendesdayAll;
                break;
            case 5:
                weekString = mWeekThursdayAll;
                break;
            case 6:
                weekString = mWeekFridayAll;
                break;
            case 7:
                weekString = mWeekSaturdayAll;
                break;
            default:
                weekString = mWeekSundayAll;
                break;

        }
        return weekString;
    }

    /**
     * Seven short weekday cells, Sunday first, built with the two-argument constructor. The grid's
     * day cells come after them, and onItemClick ignores cells whose isTitle is true.
     */
    private List<CalendarDataBean> getCalendarTitle() {
        List<CalendarDataBean> list = new ArrayList<>();
        CalendarDataBean calenDar7 = new CalendarDataBean(mWeekSunday,true);
        CalendarDataBean calenDar1 = new CalendarDataBean(mWeekMonday,true);
        CalendarDataBean calenDar2 = new CalendarDataBean(mWeekTuesday,true);
        CalendarDataBean calenDar3 = new CalendarDataBean(mWeekWendesday,true);
        CalendarDataBean calenDar4 = new CalendarDataBean(mWeekThursday,true);
        CalendarDataBean calenDar5 = new CalendarDataBean(mWeekFriday,true);
        CalendarDataBean calenDar6 = new CalendarDataBean(mWeekSaturday,true);
        list.add(calenDar7);
        list.add(calenDar1);
        list.add(calenDar2);
        list.add(calenDar3);
        list.add(calenDar4);
        list.add(calenDar5);
        list.add(calenDar6);
        return list;
    }

    /**
     * Returns the mense drawable unless the status is security, ovulation period or ovulation day,
     * so NONE, MENSEPERIOD and NEXTMENSEPERIOD all share it.
     */
    private int getBgByMenseStatus() {
        int bGResource = R.drawable.womendetail_period_mense;

        switch (mWomenMenseDetailStatus) {
            case SECURITYPERIOD:
                bGResource = R.drawable.womendetail_period_mense_before;
                break;
            case OVULATIIONPERIOD:
                bGResource = R.drawable.womendetail_period_mense_after;
                break;
            case OVULATIONDAY:
                bGResource = R.drawable.womendetail_ovulation;
                break;
            default:
                break;
        }
        return bGResource;
    }

    /**
     * NONE gives an empty string; NEXTMENSEPERIOD and any other unlisted value fall to the
     * security text.
     */
    private String getMenseStatusStr() {
        String Str;
        switch (mWomenMenseDetailStatus) {
            case NONE:
                Str = "";
                break;
            case SECURITYPERIOD:
                Str = mMenseStatusSecurity;
                break;
            case OVULATIIONPERIOD:
                Str = mMenseStatusOvulation;
                break;
            case MENSEPERIOD:
                Str = mMenseStatusMenstrual;
                break;
            case OVULATIONDAY:
                Str = mMenseStatusOvulationDDay;
                break;
            default:
                Str = mMenseStatusSecurity;
                break;
        }
        return Str;
    }

    /**
     * Returns the table text for 1 to 10; any other value, including 0 and negatives, gives "<1%".
     */
    private String getPreingreadyPercence(int diffday) {
        String Str;
        switch (diffday) {
            case 1:
                Str = "15%";
                break;
            case 2:
                Str = "20%";
                break;
            case 3:
                Str = "25%";
                break;
            case 4:
                Str = "30%";
                break;
            case 5:
                Str = "35%";
                break;
            case 6:
                Str = "32%";
                break;
            case 7:
                Str = "27%";
                break;
            case 8:
                Str = "22%";
                break;
            case 9:
                Str = "18%";
                break;
            case 10:
                Str = "15%";
                break;
            default:
                Str = "<1%";
                break;
        }
        return Str;
    }


    /**
     * Runs on each change of the sex toggle, including changes made in code.
     */
    private void changeContraceptionView() {
        boolean checked = mToggleHaveSex.isChecked();
        if (checked) {
            // Turning the toggle on creates a row with way 0 only when the day has none, so an
            // existing way is kept in the database.
            if(!calendDarIsContainDate(mSelectCadenlarDay)){
                saveCalendarDataSex(mSelectCadenlarDay,checked,0);
            }
            mLayoutContraception.setVisibility(View.VISIBLE);
        } else {
            mLayoutContraception.setVisibility(View.GONE);

        }
        // The label is always reset to the first way. setToggleAndRatingBarView sets the stored
        // way after its setChecked call, which overwrites this reset.
        mContraceptionWayTv.setText(getContraceWay().get(0));
    }

    /**
     * Opens a one-column picker with the four ways; the pick returns through OnPopClickC with
     * mProClick set to CONTRACEPTION.
     */
    @OnClick(R.id.womendetail_layout_contraception)
    public void onContraception(){
        mProClick = ProfileClick.CONTRACEPTION;
        mPopContraceWay = new PopTime1(mContext, "", getContraceWayData(), this);
        mPopContraceWay.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the four way strings in a fixed order. The index in this list is what
     * CalendarDataBean stores, and what getSelectPosition and setToggleAndRatingBarView rely on,
     * so reordering it changes the meaning of saved rows.
     */
    private List<String> getContraceWay () {
        List<String> mContraceWay = new ArrayList<>();
        mContraceWay.add(mStrContraceWayNone);
        mContraceWay.add(mStrContraceWayComdom);
        mContraceWay.add(mStrContraceWayMedic);
        mContraceWay.add(mStrContraceWayNature);
        return mContraceWay;
    }

    PopTime1 mPopContraceWay;
    /**
     * One column, headed by the "none" text, holding all four ways.
     */
    private List<PopDataBean> getContraceWayData() {
        List<PopDataBean> dataBeen = new ArrayList<>();

        PopDataBean hourPop = new PopDataBean(mStrContraceWayNone,getContraceWay());

        dataBeen.add(hourPop);

        return dataBeen;
    }


    /**
     * Position 0 shows today and hides the tip, end and start rows; position 1 shows the tip and
     * the selected day.
     */
    @Override
    public void onPageSelected(int position) {

        Logger.t(TAG).i("onPageSelected,position=" + position);
        if (position == 0) { // 第一个界面
            setMiddleTvView(mToDay);
            setLayoutShow(mToDay);
            mLayoutTip.setVisibility(View.GONE);
            mLayoutEnd.setVisibility(View.GONE);
            mLayoutStart.setVisibility(View.GONE);

        } else if (position == 1) {// 第二个界面
            mLayoutTip.setVisibility(View.VISIBLE);
            setMiddleTvView(mSelectCadenlarDay);
            setLayoutShow(mSelectCadenlarDay);
        }


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.t(TAG).i(" onPageScrollStateChanged");
    }

    /**
     * setChecked calls made in code also land here, so each case must be harmless when the state
     * was set by setLayoutShow rather than by the user.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        int id = compoundButton.getId();
        switch (id) {
            case R.id.womendetail_toggle_havesex:
                changeContraceptionView();
                break;
            case R.id.womendetail_toggle_start:
                // Both branches hide the flow and pain row; onToggleStart does the work.
                if (mToggleHaveStart.isChecked()) {
                    mLayoutFlowPain.setVisibility(View.GONE);
                } else {
                    mLayoutFlowPain.setVisibility(View.GONE);
                }
                onToggleStart();
                break;
            case R.id.womendetail_toggle_end:
                if (mToggleHaveEnd.isChecked()) {
                    mLayoutFlowPain.setVisibility(View.GONE);
                } else {
                    mLayoutFlowPain.setVisibility(View.GONE);
                }
                onToggleStop();
                break;
            case R.id.womendetail_toggle_notify:
                // Flips the stored 0/1 flag only when it differs from the toggle state; a missing
                // key reads as 0. The key is per last connected device address.
                int isOpen = SpUtil.getInt(mContext,getNotifyMacString(),0);
                if(isOpen == (b ? 1 : 0)){
                    break;
                }
                if(isOpen == 1){
                    Logger.t(TAG).i("关闭女性");
                    SpUtil.saveInt(mContext,getNotifyMacString(),0);
                    new FragmentWomanStatusUtil(mContext).closeWomenStatus();
                }else {
                    Logger.t(TAG).i("打开女性");
                    SpUtil.saveInt(mContext,getNotifyMacString(),1);
                    new FragmentWomanStatusUtil(mContext).openWomenStatus();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Level 1 to 5 picks the matching pain text; any other value gives the level 1 text.
     */
    private String getPaintLevel(int level) {
        String painLevelStr ;
        switch (level){
            case 1:
                painLevelStr = mLevelPiant1;
                break;
            case 2:
                painLevelStr = mLevelPiant2;
                break;
            case 3:
                painLevelStr = mLevelPiant3;
                break;
            case 4:
                painLevelStr = mLevelPiant4;
                break;
            case 5:
                painLevelStr = mLevelPiant5;
                break;
            default:
                painLevelStr = mLevelPiant1;
                break;

        }
        return painLevelStr;
    }
    /**
     * Same mapping as getPaintLevel, using the flow strings.
     */
    private String getFlowLevel(int level) {
        String flowLevelStr ;
        switch (level){
            case 1:
                flowLevelStr = mLevelFlow1;
                break;
            case 2:
                flowLevelStr = mLevelFlow2;
                break;
            case 3:
                flowLevelStr = mLevelFlow3;
                break;
            case 4:
                flowLevelStr = mLevelFlow4;
                break;
            case 5:
                flowLevelStr = mLevelFlow5;
                break;
            default:
                flowLevelStr = mLevelFlow1;
                break;

        }
        return flowLevelStr;
    }

    PopTime3 popTime3;
    /**
     * Receives the picker's values. mProClick, set by whichever method opened the popup, decides
     * how they are read.
     */
    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProClick){
            case CONTRACEPTION:
                mContraceptionWayTv.setText(pickvalue[0]);

                // A pick on a menstruation day only shows a warning; the save below still happens.
                if(mWomenMenseUtil.isInMense(mSelectCadenlarDay))
                {
                    Toast.makeText(mContext,mCannotSex,Toast.LENGTH_SHORT).show();
                }
                // Converts the picked text back to its list index; text that matches nothing saves
                // as 0.
                int pSelectContraceptionWay = getSelectPosition(pickvalue[0]);
                saveCalendarDataSex(mSelectCadenlarDay,true,pSelectContraceptionWay);

                break;
            case MENSESTARTDAY:
                // Expects year, month and day columns, joined with dashes into one date string.
                if (pickvalue.length >= 3) {
                    String lastmenseDay = pickvalue[0] + "-" + pickvalue[1]
                            + "-" + pickvalue[2];
                    // A positive difference from today to the picked date shows a toast and
                    // returns, with nothing changed.
                    int diff = DateUtil.getDiffDaybetweenDate(DateUtil.getToday(),lastmenseDay);
                    if(diff>0){

                        Toast.makeText(mContext,mCannotOverToday,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Updates the util and field first, then saves the profile and pushes it to
                    // the device, then uploads it and redraws.
                    mWomenMenseUtil.setLasterMenseDay(lastmenseDay);
                    mMenseLasterDay = lastmenseDay;
                    // 更新至数据库
                    if(womenBean!=null) {
                        womenBean.setMeneslasterday(lastmenseDay);
                        womenBean.save();
                        setWomenStatus(womenBean);
                    }
                    // updateCalendarToday below also resets the selection and the shown month to
                    // today.
                    mSelectCadenlarDay = mToDay;
                    womenSettinglasterTv.setText(lastmenseDay);
                    updatePersonInfo(womenBean);
                    updateCalendarView();
                    updateCalendarToday();
                    setMiddleTvView(mSelectCadenlarDay);
                }
                break;
        }

    }

    /*
*提交日历数据
*/
    private void updatePersonInfo(final WomenBean wonmenBean) {
        // Uploads the profile map through CHttpUtilCommon. The subscriber only logs on success;
        // onError and onCompleted do nothing, so a failed upload has no effect on this screen.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).i("更新女性资料-日历");
            }
        };

        Map<String, String> map = getMap(wonmenBean);
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);

    }

    /**
     * Builds the upload fields as strings. A null profile sends fixed default values for every
     * key.
     */
    private Map<String, String> getMap(final WomenBean womenBean) {
        Map<String, String> mUpdateInfoMap = new HashMap<>();

        if(womenBean!=null) {
            mUpdateInfoMap.put("StageOfLife", getStataus(womenBean));

            // Status 4 sends the expected date with fixed cycle values in place of the stored
            // ones; other statuses send the stored cycle and "0" for the expected date.
            if(womenBean.getWomenstatus() == 4) {
                mUpdateInfoMap.put("ExpectedDateOfChild", womenBean.getExpecteday());
                mUpdateInfoMap.put("LastMenstrualDate", "0");
                mUpdateInfoMap.put("currentMenstrualLength", "5");
                mUpdateInfoMap.put("MenstrualLength", "5");
                mUpdateInfoMap.put("MenstrualCycle", "28");

            }else {
                mUpdateInfoMap.put("ExpectedDateOfChild", "0");
                mUpdateInfoMap.put("LastMenstrualDate", womenBean.getMeneslasterday());
                mUpdateInfoMap.put("currentMenstrualLength", womenBean.getMenseLength());
                mUpdateInfoMap.put("MenstrualLength", womenBean.getMenseLength());
                mUpdateInfoMap.put("MenstrualCycle", womenBean.getMenesInterval());
            }

            // Child sex and birth date are sent only for status 5; otherwise both are "0".
            if(womenBean.getWomenstatus() == 5) {
                mUpdateInfoMap.put("ChildSex", womenBean.getBabygender());
                mUpdateInfoMap.put("ChildBirth", womenBean.getBabybirthday());
            } else {
                mUpdateInfoMap.put("ChildSex", "0");
                mUpdateInfoMap.put("ChildBirth", "0");// 出身日期
            }

        }else{// 使用默认
            mUpdateInfoMap.put("StageOfLife", "0");// 生活阶段
            mUpdateInfoMap.put("LastMenstrualDate", "0");
            mUpdateInfoMap.put("currentMenstrualLength", "5");//  经期长度
            mUpdateInfoMap.put("MenstrualLength", "5");//  平均-默认 5
            mUpdateInfoMap.put("MenstrualCycle", "28");//  -月经周期(默认:28天)
            mUpdateInfoMap.put("ExpectedDateOfChild", "0");// 预产期
            mUpdateInfoMap.put("ChildSex", "0");
            mUpdateInfoMap.put("ChildBirth", "0");// 出身日期
        }

        return mUpdateInfoMap;

    }
    /**
     * Shifts the stored status down by one for the server: 0 and 1 both give "0", 2 gives "1", up
     * to 5 giving "4". Unlisted values keep "0".
     */
    private String getStataus(WomenBean womenBean) {
        String status = "0";
        switch (womenBean.getWomenstatus()) {
            case 0:
            case 1:
                status = "0";
                break;
            case 2:
                status = "1";
                break;
            case 3:
                status = "2";
                break;
            case 4:
                status = "3";
                break;
            case 5:
                status = "4";
                break;

        }
        return status;
    }

    /**
     * Scans the way list, letting a later match win. Text that is in no entry returns 0.
     */
    private int getSelectPosition (String other) {
        int position = 0;
        List<String> mContraceList = getContraceWay();
        for (int i=0;i<mContraceList.size();i++) {

            String contra = mContraceList.get(i);

            if (contra.equals(other)) {
                position = i;
            }

        }
        return position;
    }


    /**
     * Handles the header today button, the sex toggle click and the month arrows.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.women_deatil_head_img_right:
                updateCalendarToday();
                break;
            case R.id.womendetail_toggle_havesex:
                saveCalendarDataSex(mSelectCadenlarDay,mToggleHaveSex.isChecked(),0);
                break;
            case R.id.women_deatil_calendarView_arrowleft:
                // January steps back to December of the previous year; otherwise the month drops
                // by one.
                if (mCurrentmonth == 1) {
                    mCurrentmonth = 12;
                    mCurrentYear -= 1;
                } else {
                    mCurrentmonth -= 1;
                }
                updateCalendarView();
                break;
            case R.id.women_deatil_calendarView_arrowright:
                // December steps to January of the next year; otherwise the month rises by one.
                if (mCurrentmonth == 12) {
                    mCurrentmonth = 1;
                    mCurrentYear += 1;
                } else {
                    mCurrentmonth += 1;
                }
                updateCalendarView();
                break;
            default:
                break;
        }
    }

    /**
     * Title cells are ignored. For a day cell the highlight is set first, then the selected day,
     * and then the text and layout are rebuilt for that day.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        CalendarDataBean calendarBean = mCalendarData.get(position);
        if (!calendarBean.isTitle()) {
            String dateForDb = calendarBean.getTimeBean().getDateForDb();
            updateSelectView(position);
            mSelectCadenlarDay = dateForDb;
            setMiddleTvView(mSelectCadenlarDay);
            setLayoutShow(mSelectCadenlarDay);
        }
    }

    /**
     * Turns a finger lift into a whole-star rating, shows its text and saves it for the selected
     * day. The press state is set by hand because the event is always consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        // Stars are the integer part of x divided by width times 5, plus one. For example, x of
        // 130 on a width of 200 gives 3.25, then 3, then 4, and a touch at the far left gives 1,
        // never 0.
        if(event.getAction ( ) == MotionEvent.ACTION_UP) {
            float touchPositionX = event.getX();
            float width=mRatingBarPaint.getWidth();
            float starsf = (touchPositionX / width * 5.0f);
            int stars = (int) starsf;
            stars++;
            String levelString;
            switch (id) {
                case R.id.womendetail_ratingbar_pain:
                    mRatingBarPaint.setRating(stars);
                    levelString = getPaintLevel(stars);
                    Toast.makeText(mContext,levelString,Toast.LENGTH_SHORT).show();
                    saveCalendarDatePain(mSelectCadenlarDay,stars);
                    break;
                case R.id.womendetail_ratingbar_flow:
                    mRatingBarFlow.setRating(stars);
                    levelString = getFlowLevel(stars);
                    Toast.makeText(mContext,levelString,Toast.LENGTH_SHORT).show();
                    saveCalendarDateFlow(mSelectCadenlarDay,stars);
                    break;
            }
            view.setPressed(false);
        }
        if(event.getAction ( ) == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
        }
        if(event.getAction ( ) == MotionEvent.ACTION_CANCEL) {
            view.setPressed(false);
        }
        // Returning true consumes every event, so the bar never runs its own drag rating.
        return true;
    }

    /**
     * Chooses the visible rows, the CalendarStatus and the toggle states for one day. It runs for
     * every day tap, page change and refresh.
     */
    private void setLayoutShow(String seletDay){

        // With no stored last start day, only today keeps the start row; any other day hides the
        // start, end, sex and note rows.
        if (TextUtils.isEmpty(mWomenMenseUtil.getLasterMenseDay())) {// 没有
            // 月经数据

            if (seletDay.equals(mToDay)) {
                mLayoutStart.setVisibility(View.VISIBLE);

            } else {
                mCalendarStatus = CalendarStatus.MENSE_NONE_SELECT;
                mLayoutStart.setVisibility(View.GONE);
                mLayoutEnd.setVisibility(View.GONE);
                mLayoutHaveSex.setVisibility(View.GONE);
                mLayoutNote.setVisibility(View.GONE);

            }

        } else { // 有月经数据

            // Pregnant profiles hide the start, end, pre-checkup and note rows and skip the toggle
            // restore.
            if (mWomenStatus == WomenStatus.PREING) {// 备孕期
                mLayoutStart.setVisibility(View.GONE);
                mLayoutEnd.setVisibility(View.GONE);
                mLayoutPreCheckup.setVisibility(View.GONE);
                mLayoutNote.setVisibility(View.GONE);


            } else {

                Logger.t(TAG).i("有效范围 当前月经开始-今天结束");
                // Inside the util's range, the sex toggle is turned off first; this also hides the
                // contraception row through changeContraceptionView.
                if (mWomenMenseUtil.isInCurrentMenseAndTodayDay(seletDay)) {
                    Logger.t(TAG).i("有效范围 当前月经结束+5天");
                    mToggleHaveSex.setChecked(false);
                    mLayoutHaveSex.setVisibility(View.GONE);
                    mLayoutNote.setVisibility(View.GONE);
                    mLayoutNone.setVisibility(View.GONE);
                    // Re-reads the notify flag here; here a missing key shows the toggle off,
                    // as in setLayoutByStatus.
                    if (mWomenMenseUtil.isInMenseAddfive(seletDay)) {
                        isConnet = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
                        isHaveFuctionWomen = SpUtil.getBoolean(mContext, "fuction_have_women", false);
                        isHaveOpenNofity = SpUtil.getInt(mContext, getNotifyMacString(), -1);
                        if (isHaveOpenNofity == 1) {
                            mToggleNotify.setChecked(true);
                        } else {
                            mToggleNotify.setChecked(false);
                        }
                        if (isConnet && isHaveFuctionWomen) {
                            mLayoutNotify.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutNotify.setVisibility(View.GONE);
                        }
                        // The branch below sets mCalendarStatus before any setChecked. For each
                        // status set here, the setChecked that follows takes no action in
                        // onToggleStart or onToggleStop, so redrawing a day never changes data.
                        mLayoutMense.setVisibility(View.VISIBLE);
                        // The start day gives STARTDAY, the end day of that period gives STOPDAY,
                        // and any other day in range gives MENSE_IS_STOP with both toggles off.
                        if (mWomenMenseUtil.getLasterMenseDay().equals(seletDay)) {
                            Logger.t(TAG).i("当前,当前月经开始头");
                            mCalendarStatus = CalendarStatus.MENSE_CURRENT_STARTDAY;
                            mLayoutStart.setVisibility(View.VISIBLE);
                            mLayoutEnd.setVisibility(View.GONE);
                            mToggleHaveStart.setChecked(true);

                        } else if (mWomenMenseUtil.getStartMenseEndDay().equals(seletDay)) {

                            Logger.t(TAG).i("当前,月经结束头");
                            mCalendarStatus = CalendarStatus.MENSE_CURRENT_STOPDAY;
                            mLayoutStart.setVisibility(View.GONE);
                            mLayoutEnd.setVisibility(View.VISIBLE);
                            mToggleHaveEnd.setChecked(true);

                        } else {

                            Logger.t(TAG).i("当前,月经 开始-结束 之间,只显示上次月经是否结束");
                            mCalendarStatus = CalendarStatus.MENSE_CURRENT_MENSE_IS_STOP;
                            mLayoutStart.setVisibility(View.GONE);
                            mLayoutEnd.setVisibility(View.VISIBLE);
                            mToggleHaveEnd.setChecked(false);
                            mToggleHaveStart.setChecked(false);
                        }
                        if (mWomenMenseUtil.isCurrentMense(seletDay)) {
                            Logger.t(TAG).i("当前月经周期内");
                            mLayoutFlowPain.setVisibility(View.GONE);
                        } else {
                            mLayoutFlowPain.setVisibility(View.GONE);
                            Logger.t(TAG).i("当前不在月经周期内");
                        }
                    } else { // 只显示下次月经是否开始

                        // In range but past the checked window, so only the start toggle is shown,
                        // unchecked. Turning it on makes this day the new start.
                        Logger.t(TAG).i("当前,只显示下次月经是否开始");
                        mCalendarStatus = CalendarStatus.MENSE_NEXT_MENSE_IS_START;
                        mLayoutFlowPain.setVisibility(View.GONE);
                        mLayoutStart.setVisibility(View.VISIBLE);
                        mLayoutEnd.setVisibility(View.GONE);
                        mToggleHaveStart.setChecked(false);
                        mToggleHaveEnd.setChecked(false);
                    }

                } else { // 无效

                    // Outside the range every input row is hidden and only the "none" row shows.
                    Logger.t(TAG).i("当前,无效范围");
                    mLayoutStart.setVisibility(View.GONE);
                    mLayoutEnd.setVisibility(View.GONE);
                    mLayoutHaveSex.setVisibility(View.GONE);
                    mLayoutFlowPain.setVisibility(View.GONE);
                    mLayoutNote.setVisibility(View.GONE);
                    mLayoutNone.setVisibility(View.VISIBLE);
                    mLayoutNotify.setVisibility(View.GONE);
                    mLayoutMense.setVisibility(View.GONE);

                    // A positive difference from today to the selected day picks the future text;
                    // zero or negative picks the past text.
                    if (DateUtil.getDiffDaybetweenDate(mToDay, mSelectCadenlarDay) > 0) {

                        mLayoutNoneTv.setText(mStrFurturetime);
                    } else {
                        mLayoutNoneTv.setText(mStrPasstime);
                    }
                    mCalendarStatus = CalendarStatus.MENSE_NONE_SELECT;

                }
                // After either in-range or out-of-range handling, the stored flow, pain and sex
                // values for the selected day are restored.
                setToggleAndRatingBarView(mSelectCadenlarDay);
            }
        }
    }
    /**
     * Acts only on user-meaningful flips. Unchecking on the start day opens the start date picker
     * instead of clearing data.
     */
    public void onToggleStart() {
        switch (mCalendarStatus) {
            case MENSE_CURRENT_STARTDAY:
                if (!mToggleHaveStart.isChecked()) {
                    Logger.t(TAG).i("当前天是月经开始日，并选择了关闭");

                    showStopMenseStartDay();
                }
                break;
            // Checking start on a later day makes the selected day the new last start. It then
            // saves and pushes the profile and rebuilds the grid.
            case MENSE_NEXT_MENSE_IS_START:
                if (mToggleHaveStart.isChecked()) {
                    Logger.t(TAG).i("当前天是下一个月经开始的区间[>月经期+5]，并选择了打开");

                    int day = DateUtil.getDiffDaybetweenDate(
                            mWomenMenseUtil.getLasterMenseDay(),
                            mSelectCadenlarDay);
                    // 1.校准预排卵期、排卵日、安全期
                    mWomenMenseUtil.setLasterMenseDay(mSelectCadenlarDay);
                    mMenseLasterDay = mSelectCadenlarDay;
                    // 2.更新至数据库
                    if(womenBean!=null) {
                        womenBean.setMeneslasterday(mSelectCadenlarDay);
                        womenBean.save();
                        setWomenStatus(womenBean);
                    }
                    updateCalendarView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checking end inside a period stores a new period length. Unchecking on the end day opens a
     * dialog.
     */
    public void onToggleStop() {
        switch (mCalendarStatus) {
            case MENSE_CURRENT_MENSE_IS_STOP:
                if (mToggleHaveEnd.isChecked()) {
                    Logger.t(TAG).i("当前天是月经 开始-结束 之间，并选择了打开");

                    // The length counts both ends, so a difference of 3 from the start day stores
                    // 4.
                    int day = DateUtil.getDiffDaybetweenDate(
                            mWomenMenseUtil.getLasterMenseDay(),
                            mSelectCadenlarDay) + 1;
                    // 更新至数据库
                    if(womenBean!=null) {
                        womenBean.setMenseLength(day+ "");
                        womenBean.save();
                        setWomenStatus(womenBean);
                    }
                    mWomenMenseUtil.setLengthDay(day);

                    updateCalendarView();
                }
                break;
            // Unchecking on the end day shows a dialog whose only button checks the toggle again.
            case MENSE_CURRENT_STOPDAY:
                if (!mToggleHaveEnd.isChecked()) {
                    Logger.t(TAG).i("当前天是经期结束日，并选择了关闭");
                    showStopMenseEndDay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so its button is the only way out.
     * Its setChecked(true) re-enters onToggleStop with STOPDAY and checked, which does nothing.
     */
    private void showStopMenseEndDay() {

        AlertDialog mStopMenseDialog = new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(mStrContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mToggleHaveEnd.setChecked(true);
                    }
                }).create();
        mStopMenseDialog.setCanceledOnTouchOutside(false);
        mStopMenseDialog.show();
    }

    /**
     * A tap on the last-start text opens the same date picker as unchecking on the start day.
     */
    @OnClick(R.id.women_detail_setting_laster_mense)
    public void showMensseLasterChange(){
        showStopMenseStartDay();
    }

    /**
     * The picker opens preset to the current last start day, and its result returns through
     * OnPopClickC with MENSESTARTDAY.
     */
    private void showStopMenseStartDay(){
        mProClick = ProfileClick.MENSESTARTDAY;
        String[] birthdays = getBirthdayString(mMenseLasterDay);

            popTime3 = new PopTime3(mContext, mDialogTitle,birthdays,this);
        popTime3.setTitleVisable(true);

        popTime3.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Cuts a dash-separated date at fixed positions: characters 0 to 3, 5 to 6 and 8 to 9. A
     * string shorter than 10 characters returns the preset triple unchanged.
     */
    private String[] getBirthdayString(String birthday) {
        String[] birthdays = {"1895","01","05"};

        if (birthday.length()>=10) {
            birthdays[0] = birthday.substring(0,4);
            birthdays[1] = birthday.substring(5,7);
            birthdays[2] = birthday.substring(8,10);

        }

        return birthdays;
    }

    /**
     * Pushes the profile to the device only when the stored connection flag is true; otherwise the
     * change stays local.
     */
    private void setWomenStatus(WomenBean wonmenBean) {
        if(isConnected()) {
            Logger.t(TAG).i("openWomenStatus");
            WomenHandler womenHandler = new WomenHandler(mContext);
            womenHandler.settingWomenStatus(wonmenBean);
        }
    }

    /**
     * Cached copy of the connection flag, refreshed by setLayoutByStatus and setLayoutShow;
     * isConnected reads the stored flag directly instead.
     */
    boolean isConnet = false;
    private boolean isConnected() {
        boolean isConntcted;
        isConntcted = SpUtil.getBoolean(mContext,"ble_is_connect_device_success",false);
        return isConntcted;
    }

    /**
     * Restores the stored sex, way, flow and pain for a day; a day with no row sets both ratings
     * to 0.
     */
    private void setToggleAndRatingBarView(String day) {
        // 设置状态
        boolean isContain = calendDarIsContainDate(mSelectCadenlarDay);
        Logger.t(TAG).i("不包含这条数据");
        if(isContain == true) {
            Logger.t(TAG).i("包含这条数据");
            CalendarDataBean calendarDataBean = getCalendarDataBean(day);
            // Only sets the sex toggle on. Turning it off relies on setLayoutShow having already
            // unchecked it, which happens only in the in-range branch.
            if(calendarDataBean.isHaveSex() == true) {
                mToggleHaveSex.setChecked(true);
                mContraceptionWayTv.setText(getContraceWay().get(calendarDataBean.getContraception()));
            }
            mRatingBarFlow.setRating(calendarDataBean.getFlowlevel());
            mRatingBarPaint.setRating(calendarDataBean.getPainlevel());
        }else {
            mRatingBarFlow.setRating(0);
            mRatingBarPaint.setRating(0);
        }
    }

    /**
     * Notify flag as read from SpUtil by setLayoutByStatus and setLayoutShow.
     */
    int isHaveOpenNofity = 1;
    boolean isHaveFuctionWomen = false;
    /**
     * Loads the day's row or creates a new one for the account, then overwrites both sex fields
     * and saves.
     */
    private void saveCalendarDataSex(String day,boolean ishaveSex,int contaceptionway) {
        CalendarDataBean calendarDataBean;
        Logger.t(TAG).i("保存这条数据【sex】-sex="+ishaveSex+",contace="+contaceptionway);
        boolean isContain = calendDarIsContainDate(mSelectCadenlarDay);
        if(isContain) {
            calendarDataBean = getCalendarDataBean(day);
        }else {
            calendarDataBean = new CalendarDataBean(day, account, false);
        }

        // Both fields are always written, so a toggle click, which passes way 0, replaces any way
        // stored before.
        calendarDataBean.setContraception(contaceptionway);
        calendarDataBean.setHaveSex(ishaveSex);
        calendarDataBean.save();

    }

    /**
     * Same load-or-create step as the sex save, but only the pain level changes; a new row also
     * gets its date set.
     */
    private void saveCalendarDatePain(String day,int painloevel) {
        CalendarDataBean calendarDataBean;
        Logger.t(TAG).i("保存这条数据【pain】");
        boolean isContain = calendDarIsContainDate(mSelectCadenlarDay);
        if(isContain) {
            calendarDataBean = getCalendarDataBean(day);
        }else {
            calendarDataBean = new CalendarDataBean(day, account, false);
            calendarDataBean.setDate(day);
        }

        calendarDataBean.setPainlevel(painloevel);


        calendarDataBean.save();
    }
    /**
     * Same load-or-create step, changing only the flow level.
     */
    private void saveCalendarDateFlow(String day,int flowLevl) {
        CalendarDataBean calendarDataBean;
        Logger.t(TAG).i("保存这条数据【flow】");
        boolean isContain = calendDarIsContainDate(mSelectCadenlarDay);
        if(isContain) {
            calendarDataBean = getCalendarDataBean(day);
        }else {
            calendarDataBean = new CalendarDataBean(day, account, false);

        }

        calendarDataBean.setFlowlevel(flowLevl);

        calendarDataBean.save();
    }

    /**
     * Does one database lookup per call, and the callers then fetch the same row again.
     */
    private boolean calendDarIsContainDate(String day) {
        CalendarDataBean calendarDataBean;
        calendarDataBean = getCalendarDataBean(day);
        if(calendarDataBean!=null) //有这条数据
            return true;
        else
            return false;
    }

    /**
     * Returns null when the day has no row, which calendDarIsContainDate relies on.
     */
    private CalendarDataBean getCalendarDataBean(String day) {
        return SqlHelperUtil.getInstance(mContext).getCalendarDataBydate(day);

    }

    /**
     * Fields are filled by the generated binding on the calendar page layout and read by
     * initCalendarView, updateCalendarView and onClick.
     */
    public class CalendarViewHolder{
        @BindView(R.id.women_deatil_calendarView_arrowleft)
        ImageView mCalendarLetf;
        @BindView(R.id.women_deatil_calendarView_arrowright)
        ImageView mCalendarRight;
        @BindView(R.id.women_deatil_calendarView_day)
        TextView mCalendarYearAndMonth;
        @BindView(R.id.women_deatil_calendarView)
        GridView mGridView;
    }

    /**
     * Registered once in initData and removed in onDestroy. LocalBroadcastManager delivers only
     * broadcasts sent inside this app process.
     */
    private void registerLocalBroadCaster() {
        Logger.t(TAG).i("注册监听");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(womenDetailBroad, getFilter());
    }
    private void unRegisterLocalBroadCaster(){
        Logger.t(TAG).i("取消监听");
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(womenDetailBroad);
    }

    /**
     * Both the data-read action and the disconnect action reload the profile and redraw, which
     * also refreshes the notify row.
     */
    private final BroadcastReceiver womenDetailBroad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("read_device_data_start")) {
                Logger.t(TAG).i("读取到标志位");
                updateWomenFuction();
            }
            if(action.equals("bbc_disconnected_device_success")){
                Logger.t(TAG).i("断开了");
                updateWomenFuction();
            }
        }

    };

    /**
     * Lists the two actions handled by womenDetailBroad.
     */
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("read_device_data_start");
        return mIntentFilter;
    }

    /**
     * Builds the notify flag key from the stored last connected address, so each device address
     * gets its own flag; with no stored address every device shares one key.
     */
    @NonNull
    private String getNotifyMacString() {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address_wonmendetail", "");
        return "notify_" + mac;
    }
}
