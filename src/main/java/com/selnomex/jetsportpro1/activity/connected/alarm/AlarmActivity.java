/*
 * Drives a screen for three alarms on a connected band. Each alarm is stored in SpUtil preferences
 * as minutes since midnight plus an on/off flag; the screen loads these and shows them as 24- or
 * 12-hour text, following the system setting. Tapping a row opens a picker popup whose result
 * comes back through OnPopClickC, and flipping a toggle goes through onCheckedChanged; both send
 * all three alarms through AlarmHandler.settingAlarm. Device replies arrive as "alarm_oprate"
 * local broadcasts and are decoded by handlerAlarm. While the stored connection flag is false,
 * taps and toggles are refused with a toast.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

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
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.ble.readmanager.AlarmHandler;
import com.selnomex.jetsportpro1.modle.Alarm;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.PopTime2;
import com.selnomex.jetsportpro1.view.PopTimeAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlarmActivity extends BaseActivity implements OnPopClickCallback, CompoundButton.OnCheckedChangeListener {

    private Context mContext = AlarmActivity.this;
    private static final String TAG = AlarmActivity.class.getSimpleName();
    private static final String TAG_UMENT = "闹钟设置界面";
    /**
     * Records which row opened the current popup, so that OnPopClickC knows which alarm's fields
     * to overwrite. It stays null until the first row tap.
     */
    AlarmCheck whichClick;
    /**
     * The 24-hour picker (hour and minute columns) is held in timePop, and the 12-hour picker
     * (with an extra AM/PM column) in timePop12. A new one is built on each tap.
     */
    PopTime2 timePop;
    PopTimeAlarm timePop12;
    @BindString(R.string.head_title_alarm)
    String mStrHeadTitle;
    @BindString(R.string.alarm_setting_alarm1)
    String mStrAlarm1;
    @BindString(R.string.alarm_setting_alarm2)
    String mStrAlarm2;
    @BindString(R.string.alarm_setting_alarm3)
    String mStrAlarm3;

    @BindView(R.id.alarm_item_toggle1)
    ToggleButton alarmToggle1;
    @BindView(R.id.alarm_item_toggle2)
    ToggleButton alarmToggle2;
    @BindView(R.id.alarm_item_toggle3)
    ToggleButton alarmToggle3;
    @BindView(R.id.alarm_item_content1)
    TextView alarmContent1;
    @BindView(R.id.alarm_item_content2)
    TextView alarmContent2;
    @BindView(R.id.alarm_item_content3)
    TextView alarmContent3;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;

    boolean mAlarmModelIs24 = true; //当前界面闹钟的时间模式，true为24小时模式，默认
    /**
     * Minutes since midnight for each alarm; for example 8 * 60 + 18 = 498 is 08:18. These initial
     * values are replaced by defaulutData, which falls back to 0 (00:00) when nothing is stored.
     */
    private int alarmTime1 = 8 * 60 + 18;
    private int alarmTime2 = 10 * 60 + 28;
    private int alarmTime3 = 12 * 60 + 28;
    /**
     * Hour and minute split of the alarm times in 24-hour form, used for display and as picker
     * defaults when mAlarmModelIs24 is true.
     */
    private int alaramHour1 = 8;
    private int alaramMinute1 = 18;
    private int alaramHour2 = 10;
    private int alaramMinute2 = 28;
    private int alaramHour3 = 12;
    private int alaramMinute3 = 28;
    /**
     * These labels fill the picker's third column, are appended to the 12-hour text, and are
     * compared against the picked value in OnPopClickC, so all three uses stay consistent.
     */
    private String alarmAM = "AM";
    private String alarmPM = "PM";
    /**
     * 12-hour copies used when the system is not in 24-hour mode. The initializers only copy the
     * 24-hour values; defaulutData later recomputes them with BaseUtil.
     */
    private int alaramHour12_1 = alaramHour1;
    private int alaramMinute12_1 = alaramMinute1;
    private boolean alarmIsAm1 = true;
    private int alaramHour12_2 = alaramHour2;
    private int alaramMinute12_2 = alaramMinute2;
    private boolean alarmIsAm2 = true;
    private int alaramHour12_3 = alaramHour3;
    private int alaramMinute12_3 = alaramMinute3;
    private boolean alarmIsAm3 = true;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_alarm,
                null);
        return view;
    }

    /**
     * The order matters: the receiver is registered first so no reply is missed, and defaulutData
     * must run before initView because initView reads the fields it fills.
     */
    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        registerBroadcaseter();
        defaulutData();
        initView();
    }

    private void initView() {
        //确定 闹钟的模式24/12
        if (mAlarmModelIs24) {
            setTimeText(alarmContent1, alaramHour1, alaramMinute1);
            setTimeText(alarmContent2, alaramHour2, alaramMinute2);
            setTimeText(alarmContent3, alaramHour3, alaramMinute3);
        } else {
            setTimeText12(alarmContent1, alaramHour12_1, alaramMinute12_1, alarmIsAm1);
            setTimeText12(alarmContent2, alaramHour12_2, alaramMinute12_2, alarmIsAm2);
            setTimeText12(alarmContent3, alaramHour12_3, alaramMinute12_3, alarmIsAm3);
        }

        // Stored on/off states default to false. They are applied before the listeners are
        // attached below, so restoring them does not trigger onCheckedChanged and send a command.
        boolean isopen1 = SpUtil.getBoolean(mContext, "alarm_open_1", false);
        boolean isopen2 = SpUtil.getBoolean(mContext, "alarm_open_2", false);
        boolean isopen3 = SpUtil.getBoolean(mContext, "alarm_open_3", false);
        alarmToggle1.setChecked(isopen1);
        alarmToggle2.setChecked(isopen2);
        alarmToggle3.setChecked(isopen3);
        alarmToggle1.setOnCheckedChangeListener(this);
        alarmToggle2.setOnCheckedChangeListener(this);
        alarmToggle3.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds every time field from the stored minute counts. For example, a stored value of 870
     * gives 24-hour hour 14 and minute 30.
     */
    private void defaulutData() {
        alarmTime1 = SpUtil.getInt(mContext, "alarm_time_1", 0);
        alarmTime2 = SpUtil.getInt(mContext, "alarm_time_2", 0);
        alarmTime3 = SpUtil.getInt(mContext, "alarm_time_3", 0);
        // The display mode follows the phone's 24-hour setting, not a preference.
        mAlarmModelIs24 = DateFormat.is24HourFormat(mContext);

        //获得24小时模式的数据
        alaramHour1 = alarmTime1 / 60;
        alaramHour2 = alarmTime2 / 60;
        alaramHour3 = alarmTime3 / 60;
        alaramMinute1 = alarmTime1 % 60;
        alaramMinute2 = alarmTime2 % 60;
        alaramMinute3 = alarmTime3 % 60;
        //获得12小时模式的数据
        alaramHour12_1 = BaseUtil.getTimeFormatHour(alarmTime1);
        alaramMinute12_1 = alaramMinute1;
        alarmIsAm1 = BaseUtil.isAm(alarmTime1);
        alaramHour12_2 = BaseUtil.getTimeFormatHour(alarmTime2);
        alaramMinute12_2 = alaramMinute2;
        alarmIsAm2 = BaseUtil.isAm(alarmTime2);
        alaramHour12_3 = BaseUtil.getTimeFormatHour(alarmTime3);
        alaramMinute12_3 = alaramMinute3;
        alarmIsAm3 = BaseUtil.isAm(alarmTime3);
    }

    /**
     * true:表示连接,其余不是
     * @return
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    @OnClick({R.id.alarm_item1,R.id.alarm_item2,R.id.alarm_item3,2131624089})
    public void OnClickEvent(View view) {
        // The connection check comes first, so no popup opens while disconnected.
        if(!isConnected()){
            Toast.makeText(mContext,isNotConnected,Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.alarm_item1:
                Logger.t(TAG).i("click the alarm_item1");
                whichClick = AlarmCheck.ONE;
                // Each popup is built with the row's current values as defaults and with this
                // activity as the callback that receives the pick.
                if (mAlarmModelIs24) {
                    timePop = new PopTime2(mContext, mStrAlarm1, getTimePopData(alaramHour1, alaramMinute1), this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeAlarm(mContext, mStrAlarm1, getTimePopData12(alaramHour12_1, alaramMinute12_1, alarmIsAm1), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.alarm_item2:
                Logger.t(TAG).i("click the alarm_item2");
                whichClick = AlarmCheck.TWO;
                if (mAlarmModelIs24) {
                    timePop = new PopTime2(mContext, mStrAlarm2, getTimePopData(alaramHour2, alaramMinute2), this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeAlarm(mContext, mStrAlarm2, getTimePopData12(alaramHour12_2, alaramMinute12_2, alarmIsAm2), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.alarm_item3:
                Logger.t(TAG).i("click the alarm_item3");
                whichClick = AlarmCheck.THREE;
                if (mAlarmModelIs24) {
                    timePop = new PopTime2(mContext, mStrAlarm3, getTimePopData(alaramHour3, alaramMinute3), this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeAlarm(mContext, mStrAlarm3, getTimePopData12(alaramHour12_3, alaramMinute12_3, alarmIsAm3), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called for any change to the three toggles, including setChecked calls made in code.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        if(!isConnected()){
            Toast.makeText(mContext,isNotConnected,Toast.LENGTH_SHORT).show();
            // When disconnected, the toggle is flipped back. The listener is detached during the
            // revert so setChecked(!flag) does not re-enter this method and toast a second time.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(!flag);
            compoundButton.setOnCheckedChangeListener(this);
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.alarm_item_toggle1:
                Logger.t(TAG).i("toggle1" + flag);
                break;
            case R.id.alarm_item_toggle2:
                Logger.t(TAG).i("toggle2" + flag);
                break;
            case R.id.alarm_item_toggle3:
                Logger.t(TAG).i("toggle3" + flag);
                break;
            default:
                break;
        }
        // All three alarms are sent, each with its current toggle state, and then saved, not only
        // the toggle that changed.
        settingAlarm();
        saveAlarmSPU();
    }

    enum AlarmCheck {
        ONE,
        TWO,
        THREE
    }

    /**
     * 设置闹钟的显示数据，24小时格式
     *
     * @param defaulthour
     * @param defaultMinute
     * @return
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
        PopDataBean hourPop = null;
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
        PopDataBean minutePop = null;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean("" + defaultMinute, minuteDataList);
        }
        dataBeen.add(minutePop);

        return dataBeen;
    }

    /**
     * 设置闹钟的显示数据，12小时格式
     *
     * @param defaulthour
     * @param defaultMinute
     * @return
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
        // The hour list starts at 01, so an AM hour of 0 is shown as 12. For example, a stored
        // 00:15 gives "12", "15", "AM".
        if (isAm && defaulthour == 0) {
            defaulthour = 12;
        }
        PopDataBean hourPop = null;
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
        PopDataBean minutePop = null;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean("" + defaultMinute, minuteDataList);
        }
        dataBeen.add(minutePop);

        List<String> amDataList = new ArrayList<>();
        amDataList.add(alarmAM);
        amDataList.add(alarmPM);
        PopDataBean amPop = null;
        if (isAm) {
            amPop = new PopDataBean(alarmAM, amDataList);
        } else {
            amPop = new PopDataBean(alarmPM, amDataList);
        }
        dataBeen.add(amPop);

        return dataBeen;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        Logger.t(TAG).d(Arrays.toString(pickvalue));
        saveAlarmSPU();
        switch (whichClick) {
            case ONE:
                if (pickvalue.length == 2) {
                    alaramHour1 = BaseUtil.getInterValue(pickvalue[0]);
                    alaramMinute1 = BaseUtil.getInterValue(pickvalue[1]);
                    alarmTime1 = alaramHour1 * 60 + alaramMinute1;
                    alarmContent1.setText(pickvalue[0] + ":" + pickvalue[1]);
                } else if (pickvalue.length == 3) {
                    alaramHour12_1 = BaseUtil.getInterValue(pickvalue[0]);
                    alaramMinute12_1 = BaseUtil.getInterValue(pickvalue[1]);
                    alarmContent1.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);

                    // Converts a 12-hour pick to minutes since midnight. 12 AM becomes hour 0, and
                    // PM adds 720 unless the hour is 12. For example, 12:30AM gives 30, 03:05PM
                    // gives 905, and 12:10PM gives 730.
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
                        alarmIsAm1 = true;
                        if (alaramHour12_1 == 12) {
                            alaramHour12_1 = 0;
                        }
                        alarmTime1 = alaramHour12_1 * 60 + alaramMinute12_1;
                    } else {
                        alarmIsAm1 = false;
                        alarmTime1 = alaramHour12_1 * 60 + alaramMinute12_1;
                        if (alaramHour12_1 != 12) {
                            alarmTime1 = alarmTime1 + 12 * 60;
                        }
                    }
                }
                // This call only writes the 12-hour form to the log.
                getTimeFormat(alarmTime1);
                // Picking a time always switches the alarm on. If the toggle was off,
                // setChecked(true) also triggers onCheckedChanged, which sends and saves; the
                // branch below then sends the list through settingAlarm as well.
                alarmToggle1.setChecked(true);
                if (alarmToggle1.isChecked()) {
                    settingAlarm();
                }
                break;
            case TWO:
                if (pickvalue.length == 2) {
                    alaramHour2 = BaseUtil.getInterValue(pickvalue[0]);
                    alaramMinute2 = BaseUtil.getInterValue(pickvalue[1]);
                    alarmTime2 = alaramHour2 * 60 + alaramMinute2;
                    alarmContent2.setText(pickvalue[0] + ":" + pickvalue[1]);
                } else if (pickvalue.length == 3) {
                    alaramHour12_2 = BaseUtil.getInterValue(pickvalue[0]);
                    alaramMinute12_2 = BaseUtil.getInterValue(pickvalue[1]);
                    alarmContent2.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
                        alarmIsAm2 = true;
                        if (alaramHour12_2 == 12) {
                            alaramHour12_2 = 0;
                        }
                        alarmTime2 = alaramHour12_2 * 60 + alaramMinute12_2;
                    } else {
                        alarmIsAm2 = false;
                        alarmTime2 = alaramHour12_2 * 60 + alaramMinute12_2;
                        if (alaramHour12_2 != 12) {
                            alarmTime2 = alarmTime2 + 12 * 60;
                        }
                    }
                }
                getTimeFormat(alarmTime2);
                alarmToggle2.setChecked(true);
                if (alarmToggle2.isChecked()) {
                    settingAlarm();
                }
                break;
            case THREE:
                if (pickvalue.length == 2) {
                    alaramHour3 = BaseUtil.getInterValue(pickvalue[0]);
                    alaramMinute3 = BaseUtil.getInterValue(pickvalue[1]);
                    alarmTime3 = alaramHour3 * 60 + alaramMinute3;
                    alarmContent3.setText(pickvalue[0] + ":" + pickvalue[1]);
                } else {
                    alaramHour12_3 = BaseUtil.getInterValue(pickvalue[0]);
                    alaramMinute12_3 = BaseUtil.getInterValue(pickvalue[1]);
                    alarmContent3.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
                        alarmIsAm3 = true;
                        if (alaramHour12_3 == 12) {
                            alaramHour12_3 = 0;
                        }
                        alarmTime3 = alaramHour12_3 * 60 + alaramMinute12_3;
                    } else {
                        alarmIsAm3 = false;
                        alarmTime3 = alaramHour12_3 * 60 + alaramMinute12_3;
                        if (alaramHour12_3 != 12) {
                            alarmTime3 = alarmTime3 + 12 * 60;
                        }
                    }
                }
                getTimeFormat(alarmTime3);
                alarmToggle3.setChecked(true);
                if (alarmToggle3.isChecked()) {
                    settingAlarm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将选择好的时间转换为12小时格式，并打印日志
     *
     * @param value
     */
    private void getTimeFormat(int value) {
        int hour = value / 60;
        int minute = value % 60;
        Logger.t(TAG).i("24 format->" + hour + ":" + minute);
        String format = "AM";
        if (hour == 0) {
            hour = 12;
            format = "AM";
        } else if (hour < 12) {
            minute = value % 60;
            format = "AM";
        } else if (hour == 12) {
            minute = value % 60;
            format = "PM";
        } else {
            hour = hour % 12;
            minute = value % 60;
            format = "PM";
        }
        Logger.t(TAG).i("12 format->" + hour + ":" + minute + format);
    }

    //设置闹钟的时间显示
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
    }

    /**
     * Same padding as setTimeText, with AM or PM appended without a space; for example "03:05PM".
     */
    private void setTimeText12(TextView tv, int hour, int minute, boolean alarmisAm) {
        String endHourStr = "" + hour;
        if (hour < 10) {
            endHourStr = "0" + hour;
        }
        String endMinuteStr = "" + minute;
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        }
        String amOrpm = alarmAM;
        if (!alarmisAm) {
            amOrpm = alarmPM;
        }
        tv.setText(endHourStr + ":" + endMinuteStr + amOrpm);
    }

    /**
     * 开始设定闹钟
     */
    private void settingAlarm() {
        Logger.t(TAG).e("settingAlarm");
        new AlarmHandler(mContext, getAlarmlist()).settingAlarm();
    }

    /**
     * 返回闹钟的数据类，数据为三个闹钟的信息，单位为分钟
     *
     * @return
     */
    private List<Alarm> getAlarmlist() {
        List<Alarm> alarmList = new ArrayList<>();
        Alarm alarm1 = new Alarm(alarmTime1, alarmToggle1.isChecked());
        Alarm alarm2 = new Alarm(alarmTime2, alarmToggle2.isChecked());
        Alarm alarm3 = new Alarm(alarmTime3, alarmToggle3.isChecked());
        alarmList.add(alarm1);
        alarmList.add(alarm2);
        alarmList.add(alarm3);
        return alarmList;
    }

    /**
     * Writes to the same keys that defaulutData and initView read, so the next visit shows this
     * state.
     */
    private void saveAlarmSPU() {
        List<Alarm> mAlarmList = getAlarmlist();
        SpUtil.saveInt(mContext, "alarm_time_1", mAlarmList.get(0).getAlarmTime());
        SpUtil.saveBoolean(mContext, "alarm_open_1", mAlarmList.get(0).isOpen());
        SpUtil.saveInt(mContext, "alarm_time_2", mAlarmList.get(1).getAlarmTime());
        SpUtil.saveBoolean(mContext, "alarm_open_2", mAlarmList.get(1).isOpen());
        SpUtil.saveInt(mContext, "alarm_time_3", mAlarmList.get(2).getAlarmTime());
        SpUtil.saveBoolean(mContext, "alarm_open_3", mAlarmList.get(2).isOpen());
    }

    //------------------------------------广播接受闹钟设置状态---------------------------------------------

    /**
     * 注册广播
     */
    private void registerBroadcaseter() {
        // Registered through LocalBroadcastManager, so it receives only in-process broadcasts. It
        // must be paired with the LocalBroadcastManager unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mAlarmBroadcaster, this.getFilter());
    }

    /**
     * 设置广播要过滤的内容
     *
     * @return
     */
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one used by the sender of device replies; onReceive
        // checks it again.
        intentFilter.addAction("alarm_oprate");
        return intentFilter;
    }

    /**
     * 取消注册广播
     */
    public void unregisterBroadcaseter() {//如果采用私有注册,匹配LocalBroadcastManager的注销
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mAlarmBroadcaster);
    }

    private final BroadcastReceiver mAlarmBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("alarm_oprate")) {
                // The raw reply bytes are carried under the "ble_cmd" extra.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                handlerAlarm(data);
            }
        }
    };

    /**
     * Passes the reply to a fresh AlarmHandler holding the current alarm list, then classifies the
     * reply with the static getReturnData. On success the state is saved and a toast shown. On
     * failure a toast is shown and the bytes are logged as hex. Any other result is ignored.
     */
    public void handlerAlarm(byte[] data) {
        String openSuccess = mContext.getString(R.string.alarm_setting_open_success);
        String openFail = mContext.getString(R.string.alarm_setting_open_fail);
        AlarmHandler alarmHandler = new AlarmHandler(mContext, getAlarmlist());
        alarmHandler.handlerAlarm(data);

        switch (AlarmHandler.getReturnData(data)) {
            case OPEN_SUCCESS:
                saveAlarmSPU();
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                break;
            case OPEN_FAIL:
                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
                Logger.t(TAG).e("设置失败-闹钟：" + ConvertHelper.byte2HexForShow(data));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops replies from reaching an activity that is
        // being torn down.
        unregisterBroadcaseter();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the page label to BaseActivity's two-argument onResume, paired with the matching
        // onPause call below.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
