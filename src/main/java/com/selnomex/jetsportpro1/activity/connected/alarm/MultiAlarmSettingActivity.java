/*
 * Provides the screen for editing one alarm: it loads the alarm named by the intent's "alarmsid"
 * extra from SqlHelperUtil, or builds a new one set to the current system time, and shows it as
 * seven weekday circles, a scene image grid and hour/minute wheels. The wheels use a 24-hour or an
 * AM/PM layout, following the system setting. Each user action updates a field: hourStr,
 * minuteStr, timeFormatStr, mRepeatStatus, mUnRepeatDate or mSence. onSaveAlarm reads those
 * fields, converts the hour to 24-hour form, checks a one-time alarm against today and hands the
 * result to MultiAlarmHandler. initData must fill mWeekTextList and gridStates before
 * initMultiAlarmView indexes them on resume.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.adapter.MultiAlarmGridAdatper;
import com.selnomex.jetsportpro1.ble.readmanager.MultiAlarmHandler;
import com.selnomex.jetsportpro1.modle.ImageState;
import com.selnomex.jetsportpro1.modle.MultiAlarmBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.PopTimeMultiAlarm;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the save button, the week and scene clicks, and the date popup result, which comes back
 * through OnPopClickC.
 */
public class MultiAlarmSettingActivity extends BaseActivity implements OnPopClickCallback, AdapterView.OnItemClickListener {
    /**
     * Page tag passed to the BaseActivity onResume/onPause helper overloads.
     */
    private static final String TAG_UMENT = "新闹钟编辑界面";
    private static final String TAG = MultiAlarmSettingActivity.class.getSimpleName();

    /**
     * The activity itself, used as the Context for inflation, preferences, the database and
     * toasts.
     */
    private Context mContext = this;
    @BindView(R.id.week_one)
    TextView mTextWeekOne;
    @BindView(R.id.week_two)
    TextView mTextWeekTwo;
    @BindView(R.id.week_three)
    TextView mTextWeekThree;
    @BindView(R.id.week_four)
    TextView mTextWeekFour;
    @BindView(R.id.week_five)
    TextView mTextWeekFive;
    @BindView(R.id.week_six)
    TextView mTextWeekSix;
    @BindView(R.id.week_seven)
    TextView mTextWeekSeven;
    @BindString(R.string.head_title_alarm)
    String mStrHeadTitle;
    @BindView(R.id.multi_alarm_arrow)
    ImageView mArrowImage;
    @BindView(R.id.multi_scene_gridview)
    GridView mGridView;
    @BindView(R.id.linearlay_gridview)
    LinearLayout gridViewLayout;
    @BindView(R.id.multi_alarm_selectscene)
    ImageView mSelectSceneImage;
    @BindView(R.id.multialarm_unrepeatdate)
    TextView mTextUnRepeatDate;
    @BindView(R.id.multialarm_loopview_hour)
    LoopView mMultiAlarmHour;
    @BindView(R.id.multialarm_loopview_hour24)
    LoopView mMultiAlarmHour24;
    @BindView(R.id.multialarm_loopview_minute)
    LoopView mMultiAlarmMinute;
    @BindView(R.id.multialarm_loopview_minute24)
    LoopView mMultiAlarmMinute24;
    @BindView(R.id.multialarm_loopview_timeformat)
    LoopView mMultiAlarmTimeFormat;
    @BindView(R.id.multialarm_unrepeatdate_arrow)
    TextView mTextUnRepeatDateArrow;
    @BindString(R.string.multialarm_everyday)
    String mMultiEveryDay;
    @BindString(R.string.multialarm_1)
    String mMultiString1;
    @BindString(R.string.multialarm_2)
    String mMultiString2;
    @BindString(R.string.multialarm_3)
    String mMultiString3;
    @BindString(R.string.multialarm_4)
    String mMultiString4;
    @BindString(R.string.multialarm_5)
    String mMultiString5;
    @BindString(R.string.multialarm_6)
    String mMultiString6;
    @BindString(R.string.multialarm_7)
    String mMultiString7;
    @BindView(R.id.multi_alarm_12)
    LinearLayout mLayout12;
    @BindView(R.id.multi_alarm_24)
    LinearLayout mLayout24;
    @BindString(R.string.multialarm_time_error)
    String mTimeError;
    @BindString(R.string.multialarm_data_error)
    String mDataError;
    @BindView(R.id.multi_clearalarm)
    Button mMultiClearAlarm;
    @BindColor(R.color.text_one)
    int defaultColor;
    @BindColor(R.color.white)
    int selectColor;

    /**
     * The alarm loaded on the latest resume; onSaveAlarm builds a fresh bean instead of editing
     * this one.
     */
    MultiAlarmBean multiAlarmBean;
    PopTimeMultiAlarm popTime3;
    MultiAlarmGridAdatper multiAlarmGridAdatper;
    TypedArray sceneSrc;
    View view;

    /**
     * Tracks whether the scene grid is expanded; arrowChange flips it together with the arrow
     * image and the grid visibility.
     */
    boolean isShowGridView = true;
    List<ImageState> gridStates = new ArrayList<>();
    /**
     * Scene set read from preferences; 1, 2 and 3 pick specific drawable arrays, and any other
     * value falls back to the same array as 2.
     */
    int sceneType = 0;
    int sceneTypeJiaMei = 1;
    int sceneTypeGongband = 2;
    int sceneTypeGongband2 = 3;


    /**
     * One SelectCircle per weekday, in the same order as mWeekTextList, so index 0 is week_one and
     * index 6 is week_seven.
     */
    List<SelectCircle> mWeekSelectRoundList = new ArrayList<>(7);
    List<TextView> mWeekTextList = new ArrayList<>(7);
    final int SCENE_COUNT = 7;

    /**
     * Refreshed from the system clock setting on every resume; it decides which wheel pair is
     * shown and whether the hour needs AM/PM conversion on save.
     */
    boolean mAlarmModelIs24 = true;

    /**
     * Current wheel selections as zero-padded text; both the 12-hour and 24-hour wheels write to
     * the same fields, and onSaveAlarm reads them.
     */
    String hourStr = "00";
    String minuteStr = "00";
    String timeFormatStr = "AM";
    /**
     * Date of a one-time alarm, defaulting to today when the activity is constructed; it is
     * replaced by a stored date or a valid popup pick.
     */
    String mUnRepeatDate = DateUtil.getToday();
    /**
     * Seven '0'/'1' characters. The last character belongs to week_one and the first to
     * week_seven, which is why reading and writing walk the string in reverse.
     */
    String mRepeatStatus = "0000000";
    /**
     * Id from the intent; -1 means none was passed and becomes 1 when no stored alarm matches.
     */
    int mAlarmId = -1;
    /**
     * Index into gridStates of the chosen scene.
     */
    int mSence = 0;

    private String alarmAM = "AM";
    private String alarmPM = "PM";

    @Override
    public View initVew() {
        // Keeps the inflated root so onUnrepeartClick can use it as the popup's anchor.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_multialarm_setting, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The header's right image acts as the save button, bound to onSaveAlarm through
        // base_rtn_right.
        baseImgRight.setImageResource(R.drawable.multi_alarm_save);
        baseImgRight.setVisibility(View.VISIBLE);
        addTextView();
        initSceneSrc();
        initGridView();
    }

    private void initGridView() {
        multiAlarmGridAdatper = new MultiAlarmGridAdatper(mContext, gridStates);
        mGridView.setAdapter(multiAlarmGridAdatper);
        mGridView.setOnItemClickListener(this);
    }

    private void initSceneSrc() {
        // gridStates is appended to here, so this runs once, from initData; a second call would
        // duplicate the scene tiles.
        sceneType = SpUtil.getInt(mContext, "multi_alarm_type", 0);
        if (sceneType == sceneTypeJiaMei) {
            sceneSrc = getResources().obtainTypedArray(R.array.multi_alarm_scene_jiamei_draw);
        } else if (sceneType == sceneTypeGongband) {
            sceneSrc = getResources().obtainTypedArray(R.array.multi_alarm_scene_gongban_draw);
        } else if (sceneType == sceneTypeGongband2) {
            sceneSrc = getResources().obtainTypedArray(R.array.multi_alarm_scene_gongban2_draw);
        } else {
            sceneSrc = getResources().obtainTypedArray(R.array.multi_alarm_scene_gongban_draw);
        }
        // Copies each resource id out before recycle(), because sceneSrc must not be read once it
        // has been recycled; a missing entry yields -1.
        for (int i = 0; i < sceneSrc.length(); i++) {
            gridStates.add(new ImageState(sceneSrc.getResourceId(i, -1), false));
        }
        sceneSrc.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume, so a change to the system clock format is picked up when the
        // user returns.
        mAlarmModelIs24 = DateFormat.is24HourFormat(mContext);
        // Reloads the stored alarm every time the screen resumes, which resets the wheels and the
        // scene to the stored values.
        initMultiAlarmView();
        onResume(this, TAG_UMENT);
    }


    private void addTextView() {
        addWeekTextView();
    }

    private void addWeekTextView() {
        mWeekTextList.add(mTextWeekOne);
        mWeekTextList.add(mTextWeekTwo);
        mWeekTextList.add(mTextWeekThree);
        mWeekTextList.add(mTextWeekFour);
        mWeekTextList.add(mTextWeekFive);
        mWeekTextList.add(mTextWeekSix);
        mWeekTextList.add(mTextWeekSeven);
    }


    private void initMultiAlarmView() {
        // A missing extra gives -1. An id that was passed but has no stored alarm keeps its value.
        mAlarmId = getIntent().getIntExtra("alarmsid", -1);
        Logger.t(TAG).i("alarmIds=" + mAlarmId);
        multiAlarmBean = SqlHelperUtil.getInstance(mContext).getMultiAlarmbyId(mAlarmId);
        // With no stored alarm, the clear button is hidden (there is nothing to delete) and the
        // time defaults to the current system hour and minute.
        if (multiAlarmBean == null) {
            if (mAlarmId == -1) {
                mAlarmId = 1;
            }
            mMultiClearAlarm.setVisibility(View.GONE);
            multiAlarmBean = new MultiAlarmBean();
            multiAlarmBean.setAlarmHour(TimeBean.getSysHour());
            multiAlarmBean.setAlarmMinute(TimeBean.getSysMiute());
        } else {
            mMultiClearAlarm.setVisibility(View.VISIBLE);
        }
        Logger.t(TAG).i("multiAlarmBean=" + multiAlarmBean.toString());
        initWeekSelectCircle(multiAlarmBean);
        initSceneSelectCircle(multiAlarmBean);
        initPickViewData(multiAlarmBean);
    }


    public void initWeekSelectCircle(MultiAlarmBean multiAlarmBean) {
        // A null repeat status, or a zero int status, is shown as a one-time alarm with its date.
        // Otherwise the weekday names from translateStr are shown, and the date arrow is hidden
        // because the date only applies to one-time alarms.
        if (multiAlarmBean.getRepeatStatus() != null) {
            if (multiAlarmBean.getRepeatIntStatus() == 0) {
                String unRepeatDate = multiAlarmBean.getUnRepeatDate();
                if (!TextUtils.isEmpty(unRepeatDate)) {
                    mUnRepeatDate = unRepeatDate;
                }
                mTextUnRepeatDate.setText(mUnRepeatDate);
                mTextUnRepeatDateArrow.setVisibility(View.VISIBLE);
            } else {
                mTextUnRepeatDateArrow.setVisibility(View.INVISIBLE);
                // For a one-time alarm, mRepeatStatus keeps its current value, which starts as all
                // zeros.
                mRepeatStatus = multiAlarmBean.getRepeatStatus();
                mTextUnRepeatDate.setText(translateStr(mRepeatStatus));
            }
        } else {
            mTextUnRepeatDateArrow.setVisibility(View.VISIBLE);
            mTextUnRepeatDate.setText(mUnRepeatDate);
        }
        // 逆转字符串
        StringBuffer sb = new StringBuffer(mRepeatStatus);
        // After reversing, weekChar[0] is the last status character and belongs to mTextWeekOne.
        // mRepeatStatus must have at least seven characters or the indexing below throws.
        char[] weekChar = sb.reverse().toString().toCharArray();
        // Rebuilds the circles from scratch so that repeated resumes do not append more than seven
        // entries.
        mWeekSelectRoundList.clear();
        for (int i = 0; i < 7; i++) {
            SelectCircle week;
            TextView textView = mWeekTextList.get(i);
            if (weekChar[i] == '0') {
                week = new SelectCircle(false, textView);
                textView.setTextColor(defaultColor);
                textView.setBackgroundResource(R.drawable.alarm_number);
            } else {
                week = new SelectCircle(true, textView);
                textView.setTextColor(selectColor);
                textView.setBackgroundResource(R.drawable.alarm_number_select);
            }
            mWeekSelectRoundList.add(week);
        }
    }

    public void initSceneSelectCircle(MultiAlarmBean multiAlarmBean) {
        // Resets every tile, then checks only the stored scene. An index outside gridStates leaves
        // every tile unchecked and the preview image unchanged.
        if (multiAlarmBean != null) {
            mSence = multiAlarmBean.getScene();
        }
        for (ImageState imageState : gridStates) {
            imageState.setCheck(false);
        }
        if (mSence < gridStates.size() && mSence >= 0) {
            gridStates.get(mSence).setCheck(true);
            mSelectSceneImage.setSelected(true);
            mSelectSceneImage.setImageResource(gridStates.get(mSence).getDrawableID());
        }
    }

    private void initPickViewData(MultiAlarmBean multiAlarmBean) {
        // 获取闹钟数据
        int hour = multiAlarmBean.getAlarmHour();
        int minute = multiAlarmBean.getAlarmMinute();
        // Only the wheel pair for the current clock format is made visible, and only that pair's
        // hour/minute values end up in hourStr and minuteStr.
        if (mAlarmModelIs24) {
            // 初始化24小时的pickview
            mLayout12.setVisibility(View.GONE);
            mLayout24.setVisibility(View.VISIBLE);
            initMinuteData24(minute);
            initHourData24(hour);
        } else {
            //初始化12小时的pickview
            mLayout24.setVisibility(View.GONE);
            mLayout12.setVisibility(View.VISIBLE);
            // BaseUtil.isAm receives minutes since midnight, for example 15:30 gives 930.
            boolean isAm = BaseUtil.isAm(hour * 60 + minute);
            // Maps 24-hour values onto the 1–12 wheel: 0 becomes 12, 13–23 become 1–11, and 1–12
            // stay as they are. For example, 15 is shown as "03" with PM.
            if (hour == 0) {
                hour = 12;
            }
            if (hour > 12) {
                hour = hour % 12;
            }
            initAmPm(isAm);
            initHourData12(isAm, hour);
            initMinuteData(minute);
        }
        // Attaches the listeners to both wheel pairs, whichever one is visible.
        onSelectListenerpickView();
    }

    private void initHourData24(int defaultHour) {
        List<String> hour = new ArrayList<String>();
        // Builds "00" to "23", matching the padded text written to hourStr so setSelected can find
        // the entry; for example, 7 becomes "07".
        for (int i = 0; i <= 23; i++) {
            if (i >= 10) {
                hour.add(i + "");
            } else {
                hour.add("0" + i);
            }
        }
        mMultiAlarmHour24.setData(hour);
        if (defaultHour >= 10) {
            hourStr = defaultHour + "";
        } else {
            hourStr = "0" + defaultHour;
        }
        mMultiAlarmHour24.setSelected(hourStr);
        mMultiAlarmHour24.setCenterTextColor(getResources().getColor(R.color.text_one));
        mMultiAlarmHour24.setOuterTextColor(getResources().getColor(R.color.text_second));
    }

    private void initHourData12(boolean isAm, int defaultHour) {
        List<String> hour = new ArrayList<String>();
        // The 12-hour wheel holds "01" to "12" and has no "00", so a zero hour has to be turned
        // into 12 before selection.
        for (int i = 1; i <= 12; i++) {
            if (i >= 10) {
                hour.add(i + "");
            } else {
                hour.add("0" + i);
            }
        }
        // Maps a zero AM hour to 12. initPickViewData has already done this, so this step only
        // matters for other callers.
        if (isAm && defaultHour == 0) {
            defaultHour = 12;
        }
        mMultiAlarmHour.setData(hour);
        if (defaultHour >= 10) {
            hourStr = defaultHour + "";
        } else {
            hourStr = "0" + defaultHour;
        }
        mMultiAlarmHour.setSelected(hourStr);
        mMultiAlarmHour.setCenterTextColor(getResources().getColor(R.color.text_one));
        mMultiAlarmHour.setOuterTextColor(getResources().getColor(R.color.text_second));
    }

    private void initMinuteData(int minute) {
        List<String> data = new ArrayList<String>();
        // Builds "00" to "59"; the selected minute is padded the same way so the text matches a
        // list entry.
        for (int i = 0; i <= 59; i++) {
            if (i >= 10) {
                data.add(i + "");
            } else {
                data.add("0" + i);
            }
        }
        mMultiAlarmMinute.setData(data);
        if (minute >= 10) {
            minuteStr = minute + "";
        } else {
            minuteStr = "0" + minute;
        }
        mMultiAlarmMinute.setSelected(minuteStr);
        mMultiAlarmMinute.setCenterTextColor(getResources().getColor(R.color.text_one));
        mMultiAlarmMinute.setOuterTextColor(getResources().getColor(R.color.text_second));
    }

    private void initMinuteData24(int minute) {
        List<String> data = new ArrayList<String>();
        // Same list and padding as initMinuteData, but applied to the 24-hour minute wheel.
        for (int i = 0; i <= 59; i++) {
            if (i >= 10) {
                data.add(i + "");
            } else {
                data.add("0" + i);
            }
        }
        mMultiAlarmMinute24.setData(data);
        if (minute >= 10) {
            minuteStr = minute + "";
        } else {
            minuteStr = "0" + minute;
        }
        mMultiAlarmMinute24.setSelected(minuteStr);
        mMultiAlarmMinute24.setCenterTextColor(getResources().getColor(R.color.text_one));
        mMultiAlarmMinute24.setOuterTextColor(getResources().getColor(R.color.text_second));
    }

    private void initAmPm(boolean isAm) {
        // The entries are alarmAM and alarmPM, the same strings that onSaveAlarm compares
        // timeFormatStr against.
        List<String> data = new ArrayList<String>();
        data.add(alarmAM);
        data.add(alarmPM);
        mMultiAlarmTimeFormat.setData(data);
        if (isAm) {
            timeFormatStr = alarmAM;
        } else {
            timeFormatStr = alarmPM;
        }
        mMultiAlarmTimeFormat.setSelected(timeFormatStr);
        mMultiAlarmTimeFormat.setCenterTextColor(getResources().getColor(R.color.text_one));
        mMultiAlarmTimeFormat.setOuterTextColor(getResources().getColor(R.color.text_second));
    }

    private void onSelectListenerpickView() {
        selectListenerHour();
        selectListenerMinute();
        selectListenerAmPm();
    }

    private void selectListenerHour() {
        // Both hour wheels write to hourStr; only the visible wheel can change it, so the value
        // saved comes from the layout in use.
        mMultiAlarmHour.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                hourStr = text;
                Logger.t(TAG).i("select time=" + hourStr + ":" + minuteStr + "," + timeFormatStr);
            }
        });
        mMultiAlarmHour24.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                hourStr = text;
                Logger.t(TAG).i("select time=" + hourStr + ":" + minuteStr + "," + timeFormatStr);
            }
        });

    }

    private void selectListenerMinute() {
        // Both minute wheels share minuteStr, in the same way as the hour wheels.
        mMultiAlarmMinute.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                minuteStr = text;
                Logger.t(TAG).i("select time=" + hourStr + ":" + minuteStr + "," + timeFormatStr);
            }
        });
        mMultiAlarmMinute24.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                minuteStr = text;
                Logger.t(TAG).i("select time=" + hourStr + ":" + minuteStr + "," + timeFormatStr);
            }
        });
    }

    private void selectListenerAmPm() {
        // Only the 12-hour layout has this wheel; in 24-hour mode timeFormatStr is ignored on
        // save.
        mMultiAlarmTimeFormat.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                timeFormatStr = text;
                Logger.t(TAG).i("select time=" + hourStr + ":" + minuteStr + "," + timeFormatStr);
            }
        });

    }

    /**
     * 点击箭头改变状态
     */
    @OnClick(R.id.multi_alarm_arrow)
    public void arrowChange() {
        if (isShowGridView) {
            isShowGridView = false;
            mArrowImage.setImageResource(R.drawable.fgm_setting_arrow);
            gridViewLayout.setVisibility(View.GONE);
        } else {
            isShowGridView = true;
            mArrowImage.setImageResource(R.drawable.fgm_setting_arrow_down);
            gridViewLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 选择周一到周日
     */
    @OnClick({R.id.week_one, R.id.week_two, R.id.week_three, R.id.week_four, R.id.week_five, R.id.week_six, R.id.week_seven})
    public void onWeekListClick(View view) {
        // 10 is a sentinel for an unmatched view id, and the range check below skips it.
        int position = 10;
        switch (view.getId()) {
            case R.id.week_one:
                position = 0;
                break;
            case R.id.week_two:
                position = 1;
                break;
            case R.id.week_three:
                position = 2;
                break;
            case R.id.week_four:
                position = 3;
                break;
            case R.id.week_five:
                position = 4;
                break;
            case R.id.week_six:
                position = 5;
                break;
            case R.id.week_seven:
                position = 6;
                break;
        }
        if (position < 7) {
            changeWeekView(position);
        }
    }

    private void changeWeekView(int position) {
        SelectCircle pWeek = mWeekSelectRoundList.get(position);
        TextView textView = pWeek.getTextView();
        // Flips the clicked day's flag and its look, then rebuilds the whole status string from
        // all seven circles.
        if (pWeek.isSelect()) {
            textView.setTextColor(defaultColor);
            textView.setBackgroundResource(R.drawable.alarm_number);
            pWeek.setSelect(false);
        } else {
            textView.setTextColor(selectColor);
            textView.setBackgroundResource(R.drawable.alarm_number_select);
            pWeek.setSelect(true);
        }
        StringBuilder repeatStr = new StringBuilder();
        // Walks from index 6 down to 0, so week_seven is written first and week_one last. For
        // example, selecting only week_one and week_two gives "0000011".
        for (int i = mWeekSelectRoundList.size() - 1; i >= 0; i--) {
            SelectCircle select = mWeekSelectRoundList.get(i);
            if (select.isSelect()) {
                repeatStr.append('1');
            } else {
                repeatStr.append('0');
            }
        }
        mRepeatStatus = repeatStr.toString();
        // Clearing every day turns the alarm back into a one-time alarm, so the date and its arrow
        // reappear; otherwise the day names replace the date.
        if (isSingleAlarm()) {
            mTextUnRepeatDateArrow.setVisibility(View.VISIBLE);
            mTextUnRepeatDate.setText(mUnRepeatDate);
        } else {
            mTextUnRepeatDateArrow.setVisibility(View.INVISIBLE);
            mTextUnRepeatDate.setText(translateStr(mRepeatStatus));
        }
        Logger.t(TAG).i("select repeat stauts=" + mRepeatStatus);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.t(TAG).i("position=" + position);
        // Marks only the clicked tile as checked and shows its drawable in the preview.
        // notifyDataSetChanged makes the grid redraw the checked states.
        mSence = position;
        for (int i = 0; i < gridStates.size(); i++) {
            ImageState imageState = gridStates.get(i);
            if (i == position) {
                imageState.setCheck(true);
            } else {
                imageState.setCheck(false);
            }
        }
        mSelectSceneImage.setSelected(true);
        mSelectSceneImage.setImageResource(gridStates.get(mSence).getDrawableID());
        multiAlarmGridAdatper.notifyDataSetChanged();
    }


    @OnClick(R.id.multi_clearalarm)
    public void onClearAlarm() {
        // Reads the stored alarm again by mAlarmId and passes it to MultiAlarmHandler.clearAlarm;
        // the button is shown only when such an alarm was found on resume.
        MultiAlarmBean multiAlarmBean = SqlHelperUtil.getInstance(mContext).getMultiAlarmbyId(mAlarmId);
        new MultiAlarmHandler(mContext).clearAlarm(multiAlarmBean);
        finish();
    }

    @OnClick(R.id.multialarm_unrepeatdate)
    public void onUnrepeartClick() {
        // The date picker opens only while no weekday is selected. The picked value comes back
        // through OnPopClickC.
        if (isSingleAlarm()) {
            String date = mUnRepeatDate;
            if (TextUtils.isEmpty(date)) {
                date = DateUtil.getToday();
            }
            String[] birthdays = getBirthdayString(date.trim());
            popTime3 = new PopTimeMultiAlarm(mContext, "", birthdays, this);
            popTime3.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick(R.id.base_rtn_right)
    public void onSaveAlarm() {
        // The alarm is keyed to the last connected device. MAFlag joins the address and the id
        // with '-', so an empty address with id 1 gives "-1".
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        MultiAlarmBean multiAlarmBean = new MultiAlarmBean();
        multiAlarmBean.setMAFlag(mac + "-" + mAlarmId);
        multiAlarmBean.setAlarmId(mAlarmId);
        multiAlarmBean.setBluetoothAddress(mac);
        int interValue = BaseUtil.getInterValue(hourStr);
        // Converts the 12-hour wheel back to 0–23. With AM, "12" becomes 0; with PM, every hour
        // except 12 gets 12 added. So if the hour wheel reads "07" with PM, the hour becomes 19,
        // and "12" with PM stays 12.
        if (!mAlarmModelIs24) {
            if (timeFormatStr.equals(alarmAM)) {
                if (interValue == 12) {
                    interValue = 0;
                }
            } else {
                if (interValue != 12) {
                    interValue = interValue + 12;
                }
            }
        }
        multiAlarmBean.setAlarmHour(interValue);
        multiAlarmBean.setAlarmMinute(BaseUtil.getInterValue(minuteStr));
        multiAlarmBean.setScene(mSence);
        multiAlarmBean.setRepeatStatus(mRepeatStatus);
        // A zero int status means a one-time alarm: its date is stored, and a time that
        // isOverToday rejects shows mTimeError and returns without saving or closing.
        if (multiAlarmBean.getRepeatIntStatus() == 0) {
            multiAlarmBean.setUnRepeatDate(mUnRepeatDate);
            if (MultiAlarmHandler.isOverToday(multiAlarmBean)) {
                Toast.makeText(mContext, mTimeError, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Repeating alarms store "0000-00-00" as their date.
            multiAlarmBean.setUnRepeatDate("0000-00-00");
        }
        multiAlarmBean.setOpen(true);
        // Saving is handed to MultiAlarmHandler.settingAlarm before the screen closes; the log
        // line after finish() still runs.
        new MultiAlarmHandler(mContext).settingAlarm(multiAlarmBean);
        finish();
        Logger.t(TAG).i("select all and save=" + multiAlarmBean.toString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the page tag to the BaseActivity helper, matching the call in onResume.
        onPause(this, TAG_UMENT);
    }


    /**
     * 是否是单次循环,即是否有选择周期
     */
    private boolean isSingleAlarm() {
        // Returns true when no circle is selected, which includes an empty list.
        boolean isSingle = true;
        for (SelectCircle selectCircleWeek : mWeekSelectRoundList) {
            if (selectCircleWeek.isSelect()) {
                isSingle = false;
                break;
            }
        }
        return isSingle;
    }

    /**
     * 把单闹钟的日期分成,年月日三部分
     */
    private String[] getBirthdayString(String birthday) {
        // Expects characters 0–3, 5–6 and 8–9 of a YYYY-MM-DD style text. Text shorter than ten
        // characters returns the fixed default parts.
        String[] birthdays = {"1895", "01", "05"};
        if (birthday.length() >= 10) {
            birthdays[0] = birthday.substring(0, 4);
            birthdays[1] = birthday.substring(5, 7);
            birthdays[2] = birthday.substring(8, 10);
        }
        return birthdays;
    }


    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Rebuilds a dash-separated date from the popup's three parts. A positive difference from
        // DateUtil.getDiffDaybetweenDate against today rejects the pick with mDataError; zero or a
        // negative difference accepts it and updates the label.
        String pickdate = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
        int diffDaybetweenDate = DateUtil.getDiffDaybetweenDate(pickdate, DateUtil.getToday());
        if (diffDaybetweenDate > 0) {
            Toast.makeText(mContext, mDataError, Toast.LENGTH_SHORT).show();
        } else {
            mUnRepeatDate = pickdate;
            mTextUnRepeatDate.setText(mUnRepeatDate);
            Logger.t(TAG).i("select unrepeat day=" + mUnRepeatDate);
        }
    }


    /**
     * 将数字重复模式转化为星期文字
     */
    private String translateStr(String repeatStatus) {
        StringBuffer sb = new StringBuffer();
        // This local shadows the field of the same name, which is read through
        // this.mMultiEveryDay.
        String mMultiEveryDay;
        // All seven days give the "every day" text, and a string that is not seven long gives an
        // empty text. Otherwise the names are appended from index 6 down to 0, so "0000011"
        // produces mMultiString1 followed by mMultiString2.
        if (repeatStatus.equals("1111111")) {
            mMultiEveryDay = this.mMultiEveryDay;
        } else if (repeatStatus.length() != 7) {
            mMultiEveryDay = "";
        } else {
            char[] charStr = repeatStatus.toCharArray();
            for (int i = charStr.length - 1; i >= 0; i--) {
                if (charStr[i] == '1')
                    sb.append(getWeekStr(i));
            }
            mMultiEveryDay = sb.toString();
        }

        return mMultiEveryDay;
    }

    private String getWeekStr(int position) {
        // Index 6 maps to mMultiString1 and index 0 to mMultiString7, reversing the status order.
        // Each name is followed by "\b", and the default case returns mMultiString1.
        String week = mMultiString1 + "\b";
        switch (position) {
            case 0:
                week = mMultiString7 + "\b";
                break;
            case 1:
                week = mMultiString6 + "\b";
                break;
            case 2:
                week = mMultiString5 + "\b";
                break;
            case 3:
                week = mMultiString4 + "\b";
                break;
            case 4:
                week = mMultiString3 + "\b";
                break;
            case 5:
                week = mMultiString2 + "\b";
                break;
            case 6:
                week = mMultiString1 + "\b";
                break;
        }
        return week;
    }


    /**
     * 选圈圈
     */
    class SelectCircle {
        /**
         * Pairs a weekday's selected flag with the TextView whose colour and background show that
         * flag.
         */
        private boolean isSelect;
        private TextView textView;

        public SelectCircle(boolean isSelect, TextView textView) {
            this.isSelect = isSelect;
            this.textView = textView;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }


}
