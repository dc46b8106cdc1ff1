/*
 * Lets the user pick a start time and an end time for lighting the screen on a wrist turn at
 * night, and a sensitivity level when the stored default level is non-zero, then hands them to
 * NightTurnWristHandler. initView seeds the fields from minutes-since-midnight values saved in
 * SpUtil. Tapping a time row records in whichClick which end was tapped and opens a 24-hour or
 * 12-hour picker; the picker's result comes back through OnPopClickC and is folded into startTime
 * or endTime. The save button validates the times and checks the stored connection flag before
 * sending, and the band's reply arrives as a local broadcast, where a successful open closes the
 * screen. The receiver is registered in initData and removed in onDestroy.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.ble.readmanager.NightTurnWristHandler;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.PopTime2;
import com.selnomex.jetsportpro1.view.PopTimeAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 夜间翻腕亮屏界面
 */

public class NightTurnActivity extends BaseActivity implements OnPopClickCallback, SeekBar.OnSeekBarChangeListener {
    private final String TAG = NightTurnActivity.class.getSimpleName();

    private Context mContext = this;

    @BindView(R.id.nightturn_item_content1)
    TextView mStartTimetv;

    @BindView(R.id.nightturn_item_content2)
    TextView mEndTimetv;

    @BindView(R.id.nightturn_item_sensitivity_tv)
    TextView mLevelTv;

    @BindView(R.id.nightturn_item_sensitivity_seekbar)
    SeekBar mLevelSeekbar;

    @BindView(R.id.nightturn_item_sensitivity)
    LinearLayout mSensitivityView;

    @BindString(R.string.night_turn)
    String mStrHeadTitle;
    @BindString(R.string.sensitivity)
    String sensitiviy; //灵敏度
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected; //没有连接，不能操作


    /**
     * Level read from night_turn_level_default; 0 hides the sensitivity row and leaves seletLevel
     * at 0, and the reset button restores seletLevel to this value.
     */
    private int defaultLevel = 0; //默认的灵敏度

    /**
     * Level sent with the save; it is at least 1 once the slider is released, since progress/10 +
     * 1 never gives 0 from a non-negative progress.
     */
    private int seletLevel = 0;  //选择的灵敏度

    /**
     * Set from the system clock setting in initView; it decides which picker opens and which text
     * format is shown.
     */
    boolean mModelIs24 = true;

    /**
     * Hour and minute parts of the 24-hour start and end times; initView overwrites these defaults
     * from the stored values.
     */
    private int startHour = 8;
    private int startMinute = 0;
    private int endHour = 18;
    private int endMinute = 0;
    private String alarmAM = "AM";
    private String alarmPM = "PM";

    /**
     * 12-hour view of the start time: startHour12 and startMinute12 seed the AM/PM picker, and
     * timeIsAmStart picks its third column.
     */
    private int startHour12 = 8;
    private int startMinute12 = 0;
    private boolean timeIsAmStart = true;

    private int endHour12 = 18;
    private int endMinute12 = 0;
    private boolean timeIsAmEnd = true;

    /**
     * Start and end as minutes since midnight, e.g. 480 for 08:00; these two, not the hour fields,
     * are what gets validated and sent.
     */
    int startTime = 0;
    int endTime = 0;

    @BindString(R.string.setting_longseat_poptitle1)
    String mStrStartTime;
    @BindString(R.string.setting_longseat_poptitle2)
    String mStrEndTime;
    @BindString(R.string.setting_longseat_poptitle3)
    String mStrhowlong;

    @BindString(R.string.setting_invild)
    String mStrErr1;

    private PopTime2 timePop;
    private PopTimeAlarm timePop12;
    View view ;

    /**
     * Set before each picker opens so that OnPopClickC knows whether the reply belongs to the
     * start time or the end time.
     */
    NightTurn whichClick;

    enum NightTurn {
        START, END
    }

    /**
     * Receives the band's reply to the night-turn command as raw bytes under ble_cmd and passes
     * them to handlerNightturn.
     */
    private final BroadcastReceiver mNightTurnBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getFilter registers only this action, so this check matches every broadcast
            // delivered here.
            if (intent.getAction().equals("night_turn_opeate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                handlerNightturn(data);
            }
        }
    };

    private static final String TAG_UMENT = "久坐提醒界面";  //U-MENT
    @Override
    public View initVew() {
        view =  LayoutInflater.from(mContext).inflate(R.layout.activity_nightturn, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        initView();
        registerBroadcaseter();
    }

    private void initView() {
        // Defaults of 480 and 1080 give 08:00 to 18:00 when nothing has been saved.
        startTime = SpUtil.getInt(mContext, "night_turn_start_time", 480);
        endTime = SpUtil.getInt(mContext, "night_turn_end_time", 1080);

        setSeekBarView();
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        Logger.t(TAG).i("起始时间：" + startTime / 60 + ":" + startTime % 60);
        Logger.t(TAG).i("结束时间：" + endTime / 60 + ":" + endTime % 60);
        // Splits the minutes into 24-hour parts, e.g. 1080 gives 18 and 0.
        startHour = startTime / 60;
        startMinute = startTime % 60;
        endHour = endTime / 60;
        endMinute = endTime % 60;

        // The 12-hour hour and the AM flag come from BaseUtil; the minute is the same in both
        // formats.
        startHour12 = BaseUtil.getTimeFormatHour(startTime);
        startMinute12 = startMinute;
        timeIsAmStart = BaseUtil.isAm(startTime);

        endHour12 = BaseUtil.getTimeFormatHour(endTime);
        endMinute12 = endMinute;
        timeIsAmEnd = BaseUtil.isAm(endTime);

        // Only the format matching the system setting is drawn, so the text matches the picker
        // that will open.
        if (mModelIs24) {
            setTimeText(mStartTimetv, startHour, startMinute);
            setTimeText(mEndTimetv, endHour, endMinute);
        } else {
            setTimeText12(mStartTimetv, startHour12, startMinute12, timeIsAmStart);
            setTimeText12(mEndTimetv, endHour12, endMinute12, timeIsAmEnd);
        }

    }

    /**
     * Resets the slider and label to the stored default level, using the same level*10 - 10
     * mapping as setSeekBarView, e.g. a default of 3 puts the thumb at 20. seletLevel changes
     * here, but nothing is sent until the save button is pressed.
     */
    @OnClick(R.id.nightturn_item_sensitivity_but)
    public void onClick() {
        seletLevel = defaultLevel;
        mLevelSeekbar.setProgress(seletLevel * 10 - 10);
        mLevelTv.setText(sensitiviy + "(" + seletLevel + ")");
    }

    private void setSeekBarView() {
        defaultLevel = SpUtil.getInt(mContext, "night_turn_level_default", 0);
        // A stored default of 0 hides the row and skips attaching the listener, so seletLevel
        // stays 0 and the save sends 0.
        if (defaultLevel == 0) {
            mSensitivityView.setVisibility(View.GONE);
        } else {
            mSensitivityView.setVisibility(View.VISIBLE);
            mLevelSeekbar.setOnSeekBarChangeListener(this);
            seletLevel = SpUtil.getInt(mContext, "night_turn_level_custom", 0);
            // Level to progress: level 1 maps to 0 and level 5 to 40; onStopTrackingTouch reverses
            // this mapping.
            mLevelSeekbar.setProgress(seletLevel * 10 - 10);
            mLevelTv.setText(sensitiviy + "(" + seletLevel + ")");
        }
    }

    /**
     * Reads the connection flag kept in SpUtil under ble_is_connect_device_success, which is false
     * when unset; no live Bluetooth state is queried here.
     */
    private boolean isConnected() {
        boolean isConntcted =  SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }


    /**
     * Handles both time rows and the save button. Each row tap builds a fresh picker seeded with
     * the current value and shows it at the bottom of the screen, anchored on the tapped view; the
     * choice comes back through OnPopClickC, because this activity is passed as the callback.
     */
    @OnClick({R.id.nightturn_item1, R.id.nightturn_item2, R.id.nightturn_but})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.nightturn_item1:
                Logger.t(TAG).i("click the nightturn_item1");
                // Must be set before the picker opens, because OnPopClickC switches on it.
                whichClick = NightTurn.START;
                if (mModelIs24) {
                    timePop = new PopTime2(mContext, mStrStartTime, getTimePopData(startHour, startMinute), this);
                    timePop.showAtLocation(view, Gravity.BOTTOM
                            | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeAlarm(mContext, mStrStartTime, getTimePopData12(startHour12, startMinute12, timeIsAmStart), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM
                            | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.nightturn_item2:
                whichClick = NightTurn.END;
                if (mModelIs24) {
                    timePop = new PopTime2(mContext, mStrEndTime, getTimePopData(endHour, endMinute), this);
                    timePop.showAtLocation(view, Gravity.BOTTOM
                            | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeAlarm(mContext, mStrEndTime, getTimePopData12(endHour12, endMinute12, timeIsAmEnd), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM
                            | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.nightturn_but:
                // Save order: an equal start and end is rejected with a toast first, then a
                // disconnected band gets its own toast, and only otherwise are the minute values,
                // an enabled flag of true and seletLevel passed on.
                if (isSettingVailt()) {
                    if (!isConnected()) {
                        Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The activity does not close here; it waits for the OPEN_SUCCESS reply in
                    // handlerNightturn.
                    new NightTurnWristHandler(mContext).setting(startTime, endTime, true, seletLevel);
                }
                break;
        }
    }

    /**
     * Builds the two wheel columns for the 24-hour picker, hours 00 to 23 and minutes 00 to 59,
     * each with the current value as its selected entry. The defaults are padded the same way as
     * the list entries, so 8 becomes 08 and matches an item.
     */
    private List<PopDataBean> getTimePopData(int defaulthour, int defaultMinute) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hourDataList.add("0" + i);
            } else {
                hourDataList.add("" + i);
            }
        }
        PopDataBean hourPop;
        if (defaulthour < 10) {
            hourPop = new PopDataBean("0" + defaulthour, hourDataList);
        } else {
            hourPop = new PopDataBean("" + defaulthour, hourDataList);
        }
        dataBeen.add(hourPop);
        List<String> minuteDataList = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteDataList.add("0" + i);
            } else {
                minuteDataList.add("" + i);
            }
        }
        PopDataBean minutePop;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean("" + defaultMinute, minuteDataList);
        }
        dataBeen.add(minutePop);
        return dataBeen;
    }

    /**
     * Builds three columns for the 12-hour picker, hours 01 to 12, minutes 00 to 59 and AM/PM,
     * with the current values preselected.
     */
    private List<PopDataBean> getTimePopData12(int defaulthour, int defaultMinute, boolean isAm) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                hourDataList.add("0" + i);
            } else {
                hourDataList.add("" + i);
            }
        }
        // The hour list has no 00, so an AM hour of 0 (midnight) is shown as 12.
        if (isAm && defaulthour == 0) {
            defaulthour = 12;
        }
        PopDataBean hourPop;
        if (defaulthour < 10) {
            hourPop = new PopDataBean("0" + defaulthour, hourDataList);
        } else {
            hourPop = new PopDataBean("" + defaulthour, hourDataList);
        }
        dataBeen.add(hourPop);
        List<String> minuteDataList = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteDataList.add("0" + i);
            } else {
                minuteDataList.add("" + i);
            }
        }
        PopDataBean minutePop;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean("" + defaultMinute, minuteDataList);
        }
        dataBeen.add(minutePop);
        List<String> amDataList = new ArrayList<>();

        amDataList.add(alarmAM);
        amDataList.add(alarmPM);
        PopDataBean amPop;
        if (isAm) {
            amPop = new PopDataBean(alarmAM, amDataList);
        } else {
            amPop = new PopDataBean(alarmPM, amDataList);
        }
        dataBeen.add(amPop);
        return dataBeen;
    }

    /**
     * Receives the picked strings and rebuilds startTime or endTime from them. Two values are read
     * as a 24-hour hour and minute, and three as a 12-hour hour, minute and AM or PM label. The
     * label text is written straight from the picked strings, which keeps the picker's zero
     * padding.
     */
    @Override
    public void OnPopClickC(String[] value) {
        Logger.t(TAG).d(Arrays.toString(value));
        switch (whichClick) {
            case START:
                if (value.length == 2) {
                    startHour = BaseUtil.getInterValue(value[0]);
                    startMinute = BaseUtil.getInterValue(value[1]);
                    mStartTimetv.setText(value[0] + ":" + value[1]);
                    startTime = startHour * 60 + startMinute;
                } else if (value.length == 3) {
                    startHour12 = BaseUtil.getInterValue(value[0]);
                    startMinute12 = BaseUtil.getInterValue(value[1]);
                    mStartTimetv.setText(value[0] + ":" + value[1] + value[2]);

                    // 12 AM is midnight, so its hour becomes 0 before the minutes are computed:
                    // 12:15AM gives 15.
                    if (TextUtils.equals(value[2], alarmAM)) {
                        timeIsAmStart = true;
                        if (startHour12 == 12) {
                            startHour12 = 0;
                        }
                        startTime = startHour12 * 60 + startMinute12;
                    } else {
                        // PM adds 720 minutes except at 12, which already means noon: 07:30PM
                        // gives 450 + 720 = 1170, and 12:30PM gives 750.
                        timeIsAmStart = false;
                        startTime = startHour12 * 60 + startMinute12;
                        if (startHour12 != 12) {
                            startTime += 12 * 60;
                        }
                    }
                }

                break;
            case END:
                if (value.length == 2) {
                    endHour = BaseUtil.getInterValue(value[0]);
                    endMinute = BaseUtil.getInterValue(value[1]);
                    mEndTimetv.setText(value[0] + ":" + value[1]);
                    endTime = endHour * 60 + endMinute;
                } else if (value.length == 3) {
                    endHour12 = BaseUtil.getInterValue(value[0]);
                    endMinute12 = BaseUtil.getInterValue(value[1]);
                    mEndTimetv.setText(value[0] + ":" + value[1] + value[2]);

                    // Same 12-hour conversion as the start branch, applied to the end time.
                    if (TextUtils.equals(value[2], alarmAM)) {
                        timeIsAmEnd = true;
                        if (endHour12 == 12) {
                            endHour12 = 0;
                        }
                        endTime = endHour12 * 60 + endMinute12;
                    } else {
                        timeIsAmEnd = false;
                        endTime = endHour12 * 60 + endMinute12;
                        if (endHour12 != 12) {
                            endTime += 12 * 60;
                        }
                    }
                }
                break;
        }
        // Runs the check right after each pick so that an equal start and end is flagged at once;
        // the result is ignored here, and the save button checks again.
        isSettingVailt();
    }

    /**
     * Only an equal start and end is rejected; an end earlier than the start, e.g. 1320 to 360,
     * passes.
     */
    public boolean isSettingVailt() {
        boolean flag = true;
        if (endTime == startTime) {
            flag = false;
            Toast.makeText(mContext,
                    mStrErr1,
                    Toast.LENGTH_SHORT).show();

        }
        return flag;
    }

    /**
     * Shows a 24-hour time as HH:mm, padding single digits with a zero, e.g. 8 and 5 give 08:05.
     */
    private void setTimeText(TextView tv, int hour, int minute) {
        String endHourStr = "" + hour;
        if (hour < 10) {
            endHourStr = "0" + hour;
        }
        String endMinuteStr = "" + minute;
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        }
        tv.setText(endHourStr + ":" + endMinuteStr);
        Logger.t(TAG).e(endHourStr + ":" + endMinuteStr);
    }

    /**
     * Uses the same padding, followed by the AM or PM label with no space, e.g. 07:30PM, matching
     * what OnPopClickC writes after a pick.
     */
    private void setTimeText12(TextView tv, int hour, int minute, boolean isAm) {
        String endHourStr = "" + hour;
        if (hour < 10) {
            endHourStr = "0" + hour;
        }
        String endMinuteStr = "" + minute;
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        }
        if (isAm) {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmAM);
        } else {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmPM);
        }
    }

    private void registerBroadcaseter() {
        // LocalBroadcastManager keeps the reply inside this app's process; the matching unregister
        // is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNightTurnBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("night_turn_opeate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNightTurnBroadcaster);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means replies that arrive later no longer reach this activity.
        unregisterBroadcaseter();
        super.onDestroy();
    }


    /**
     * Decodes the reply bytes through NightTurnWristHandler; only OPEN_SUCCESS has an effect,
     * closing the screen, and any other result leaves it open with no message.
     */
    private void handlerNightturn(byte[] data) {
        NightTurnWristHandler.NightTurnWristOprate oprate = new NightTurnWristHandler(mContext).getReturnData(data);
        switch (oprate) {
            case OPEN_SUCCESS:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards this screen and TAG_UMENT to a two-argument onResume, paired with the matching
        // onPause call below.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Converts progress to a level only on release, as progress/10 + 1, so 0 to 9 give 1 and 25
     * gives 3; onProgressChanged is empty, so the label does not change while dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.t(TAG).i("seekBar progress=" + seekBar.getProgress());
        seletLevel = seekBar.getProgress() / 10 + 1;
        mLevelTv.setText(sensitiviy + "(" + seletLevel + ")");
    }
}
