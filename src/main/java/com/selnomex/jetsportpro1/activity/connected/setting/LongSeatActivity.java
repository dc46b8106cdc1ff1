/*
 * Lets the user choose a sedentary reminder window, as a start and end time of day, plus a
 * reminder interval, checks them, and sends them to a connected device through LongseatHanlder.
 * initData loads saved minutes-after-midnight values from SpUtil, splits them into 24-hour or
 * 12-hour fields for display, and registers a local broadcast receiver. Each row click records the
 * value being edited in whichClick and opens a picker built from PopDataBean columns. The picker's
 * OnPopClickC reply then updates the matching fields and startTime/endTime. The submit button
 * validates the values, checks the stored connection flag and sends them, and a device reply
 * arriving by broadcast closes the screen on OPEN_SUCCESS.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.ble.readmanager.LongseatHanlder;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.PopTime1;
import com.selnomex.jetsportpro1.view.PopTimeLongSeat12;
import com.selnomex.jetsportpro1.view.PopTimeLongSeat24;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongSeatActivity extends BaseActivity implements OnPopClickCallback {
    @BindView(R.id.longseat_item_content1)
    TextView mStartTimetv;
    @BindView(R.id.longseat_item_content2)
    TextView mEndTimetv;
    @BindView(R.id.longseat_item_content3)
    TextView mHowlongtv;

    @BindString(R.string.setting_longseat_poptitle1)
    String mStrStartTime;
    @BindString(R.string.setting_longseat_poptitle2)
    String mStrEndTime;
    @BindString(R.string.setting_longseat_poptitle3)
    String mStrhowlong;

    @BindString(R.string.setting_longseat_timesetting_err1)
    String mStrErr1;
    @BindString(R.string.setting_longseat_timesetting_err2)
    String mStrErr2;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;

    @BindString(R.string.head_title_longseat)
    String mStrHeadTitle;
    
    private final String TAG = LongSeatActivity.class.getSimpleName();
    private static final String TAG_UMENT="心率报警设置界面";
    private Context mContext = this;
    private PopTimeLongSeat24 timePop;
    private PopTimeLongSeat12 timePop12;
    private PopTime1 howLongPop;

    View view;
    /**
     * Set by each row click before its picker opens and read by OnPopClickC to route the picked
     * values; it stays null until the first row click.
     */
    LongSeat whichClick;
    /**
     * Read once from the system setting in initView; it chooses both the label format and which
     * picker class opens, and therefore whether replies carry two or three values.
     */
    boolean mModelIs24 = true;
    /**
     * These serve as defaults and as the bounds of the pickable window: the 24-hour hour column
     * runs from 8 to 18.
     */
    private int DEFAULT_HOUR_START = 8;
    private int DEFAULT_HOUR_END = 18;

    /**
     * 24-hour parts that seed the 24-hour picker; they change only in initView or on a two-value
     * picker reply.
     */
    private int startHour = DEFAULT_HOUR_START;
    private int startMinute = 0;
    private int endHour = DEFAULT_HOUR_END;
    private int endMinute = 0;
    private int howlong = 60;

    /**
     * 12-hour parts plus AM flags that seed the 12-hour picker; a three-value reply updates them,
     * storing an AM 12 as hour 0.
     */
    private int startHour12 = DEFAULT_HOUR_START;
    private int startMinute12 = 0;
    private boolean timeIsAmStart = true;
    private int endHour12 = DEFAULT_HOUR_END;
    private int endMinute12 = 0;
    private boolean timeIsAmEnd = true;

    /**
     * Minutes after midnight, e.g. 8*60 = 480 and 18*60 = 1080; these values, not the hour fields,
     * are validated and sent to the device.
     */
    int startTime = DEFAULT_HOUR_START * 60;
    int endTime = DEFAULT_HOUR_END * 60;

    public static final String alarmAM = "AM";
    public static final String alarmPM = "PM";


    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_longseat, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // initView loads the saved values before any row can be clicked, so pickers open on the
        // stored times rather than on the field defaults.
        initView();
        registerBroadcaseter();
    }

    private void initView() {
        // Saved values are minutes after midnight; missing keys fall back to 480, 1080 and 60.
        startTime = SpUtil.getInt(mContext, "long_seat_start_time", DEFAULT_HOUR_START * 60);
        endTime = SpUtil.getInt(mContext, "long_seat_end_time", DEFAULT_HOUR_END * 60);
        howlong = SpUtil.getInt(mContext, "long_seat_howlong_time", 60);
        mModelIs24 = DateFormat.is24HourFormat(mContext);

        // A stored interval of 0 is treated as unset and replaced by 60 minutes.
        if (howlong == 0) {
            howlong = 60;
        }

        // Example: startTime 510 gives startHour 8 and startMinute 30; endTime 1110 gives 18 and
        // 30.
        startHour = startTime / 60;
        startMinute = startTime % 60;
        endHour = endTime / 60;
        endMinute = endTime % 60;

        // The 12-hour hour and the AM flag come from BaseUtil; the minutes are the same in both
        // modes.
        startHour12 = BaseUtil.getTimeFormatHour(startTime);
        startMinute12 = startMinute;
        timeIsAmStart = BaseUtil.isAm(startTime);
        endHour12 = BaseUtil.getTimeFormatHour(endTime);
        endMinute12 = endMinute;
        timeIsAmEnd = BaseUtil.isAm(endTime);

        if (mModelIs24) {
            setTimeText(mStartTimetv, startHour, startMinute);
            setTimeText(mEndTimetv, endHour, endMinute);
        } else {
            setTimeText12(mStartTimetv, startHour12, startMinute12, timeIsAmStart);
            setTimeText12(mEndTimetv, endHour12, endMinute12, timeIsAmEnd);
        }

        // The label is the plain minute count with a "min" suffix, e.g. "60min", the same form
        // OnPopClickC writes.
        mHowlongtv.setText(howlong + "min");
    }

    /**
     * 判断设备是否已经连接
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    /**
     * One handler serves the three rows and the submit button, telling them apart by view id.
     */
    @OnClick({R.id.longseat_item1, R.id.longseat_item2, R.id.longseat_item3, R.id.longseat_but})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.longseat_item1:
                Logger.t(TAG).i("click the longseat_item1");
                whichClick = LongSeat.START;
                if (mModelIs24) {
                    // Start picker: the hour column is 08..18 and the minute column is 00..59, or
                    // only 00 when the preselected hour is 18; the two trailing arguments are
                    // zeros here.
                    timePop = new PopTimeLongSeat24(mContext,
                            mStrStartTime,
                            getTimePopData(startHour, startMinute, DEFAULT_HOUR_START, 0, 59),
                            0,
                            0, this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeLongSeat12(mContext,
                            mStrStartTime,
                            getTimePopData12(startHour12, startMinute12, DEFAULT_HOUR_START, 0, timeIsAmStart), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.longseat_item2:

                whichClick = LongSeat.END;
                if (mModelIs24) {
                    // Passes startHour and startMinute where the start picker passes zeros; the
                    // hour and minute columns are built the same way as for the start.
                    timePop = new PopTimeLongSeat24(mContext,
                            mStrEndTime,
                            getTimePopData(endHour, endMinute, DEFAULT_HOUR_START, 0, 59),
                            startHour, startMinute, this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeLongSeat12(mContext,
                            mStrEndTime,
                            getTimePopData12( endHour12, endMinute12, DEFAULT_HOUR_START, 0, timeIsAmEnd), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.longseat_item3:
                whichClick = LongSeat.HOWLONG;
                // The interval picker offers 30 to 240 minutes with the current interval
                // preselected.
                howLongPop = new PopTime1(mContext,
                        mStrhowlong,
                        getHowlongPopData(howlong), this);
                howLongPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.longseat_but:

                // isSettingVailt shows its own toast for an invalid window, so this branch shows
                // nothing more in that case.
                if (isSettingVailt()) {
                    // The connection state comes only from the stored flag read by isConnected.
                    if (!isConnected()) {
                        Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                    } else {
                        /**发送久坐提醒设置指令*/
                        new LongseatHanlder(LongSeatActivity.this, startTime, endTime, howlong).openLongSeat();
                    }
                }
                break;
        }
    }

    /**
     * Builds one column of the strings "30" through "240" (211 entries) with the current interval,
     * unpadded, as the default; for example, howlong 60 preselects "60".
     */
    private List<PopDataBean> getHowlongPopData(int defaulthour) {
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> hourDataList = new ArrayList<>();
        for (int i = 30; i <= 240; i++) {
            if (i < 10) {
                hourDataList.add("0" + i);
            } else {
                hourDataList.add("" + i);
            }
        }
        PopDataBean hourPop = new PopDataBean(defaulthour + "", hourDataList);
        dataBeen.add(hourPop);

        return dataBeen;
    }

    /**
     * 获取PopDataBean
     *
     * @param defaulthour      ： 默认的小时
     * @param defaultMinute    ： 默认的分钟
     */
    private List<PopDataBean> getTimePopData(int defaulthour, int defaultMinute,
                                             int dataStartHour, int dataStartMinute, int dataStopMinute) {
        // Returns hour and minute columns of zero-padded strings. Hours run from dataStartHour up
        // to DEFAULT_HOUR_END, so 8 gives "08".."18", 11 entries. The defaults are padded the same
        // way so they match a list entry.
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        for (int i = dataStartHour; i <= DEFAULT_HOUR_END; i++) {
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

        // When the preselected hour is 18, the minute column holds only "00", which keeps that
        // choice at 18:00.
        if (defaulthour == DEFAULT_HOUR_END) {
            dataStopMinute = 0;
        }
        List<String> minuteDataList = new ArrayList<>();
        for (int i = dataStartMinute; i <= dataStopMinute; i++) {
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
     * 获取12小时制的PopDataBean
     */
    private List<PopDataBean> getTimePopData12(int defaulthour, int defaultMinute,
                                               int dataHourStart, int dataStartMinute, boolean isAm) {
        // Returns hour, minute and AM/PM columns.
        List<PopDataBean> dataBeen = new ArrayList<>();


        /**小时列表*/
        List<String> hourDataList = new ArrayList<>();
        // AM hours are "08".."11". PM hours are "01".."06" followed by "12", since
        // DEFAULT_HOUR_END % 12 is 6.
        if (isAm) {
            for (int i = DEFAULT_HOUR_START; i <= 11; i++) {
                if (i < 10) {
                    hourDataList.add("0" + i);
                } else {
                    hourDataList.add("" + i);
                }
            }
        } else {
            for (int i = 1; i <= DEFAULT_HOUR_END % 12; i++) {
                    hourDataList.add("0" + i);
            }
            hourDataList.add("12");
        }

        // A midnight AM value stored as hour 0 is preselected as 12.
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

        /**分钟列表*/
        int endMinute = 59;
        // The minute column holds only "00" when the default hour is 6 (18 % 12), matching the
        // 18:00 end of the window; this check does not look at isAm.
        if (defaulthour == DEFAULT_HOUR_END % 12) {
            endMinute = 0;
        }
        List<String> minuteDataList = new ArrayList<>();
        for (int i = dataStartMinute; i <= endMinute; i++) {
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

        /**AM标签列表*/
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


    @Override
    public void OnPopClickC(String[] pickvalue) {
        Logger.t(TAG).d(Arrays.toString(pickvalue));
        // Routing depends on whichClick having been set by the row click that opened this picker.
        switch (whichClick) {
            case START:
                // A two-value reply comes from the 24-hour picker and a three-value reply from the
                // 12-hour one; only that mode's fields and startTime change, and the label shows
                // the picked strings as given.
                if (pickvalue.length == 2) {
                    startHour = BaseUtil.getInterValue(pickvalue[0]);
                    startMinute = BaseUtil.getInterValue(pickvalue[1]);
                    mStartTimetv.setText(pickvalue[0] + ":" + pickvalue[1]);
                    startTime = startHour * 60 + startMinute;
                } else if (pickvalue.length == 3) {
                    startHour12 = BaseUtil.getInterValue(pickvalue[0]);
                    startMinute12 = BaseUtil.getInterValue(pickvalue[1]);
                    mStartTimetv.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);
                    // Conversion to minutes: an AM 12 becomes hour 0, and PM adds 720 except for
                    // 12. For example, "12","15","AM" gives 15; "07","30","PM" gives 7*60+30+720 =
                    // 1170; "12","05","PM" gives 725.
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
                        timeIsAmStart = true;
                        if (startHour12 == 12) {
                            startHour12 = 0;
                        }
                        startTime = startHour12 * 60 + startMinute12;
                    } else {
                        timeIsAmStart = false;
                        startTime = startHour12 * 60 + startMinute12;
                        if (startHour12 != 12) {
                            startTime += 12 * 60;
                        }
                    }
                }

                break;
            case END:
                // Same conversion as the start branch, writing endTime and the end fields.
                if (pickvalue.length == 2) {
                    endHour = BaseUtil.getInterValue(pickvalue[0]);
                    endMinute = BaseUtil.getInterValue(pickvalue[1]);
                    mEndTimetv.setText(pickvalue[0] + ":" + pickvalue[1]);
                    endTime = endHour * 60 + endMinute;
                } else if (pickvalue.length == 3) {
                    endHour12 = BaseUtil.getInterValue(pickvalue[0]);
                    endMinute12 = BaseUtil.getInterValue(pickvalue[1]);
                    mEndTimetv.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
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
            case HOWLONG:
                // Only the first value is used, so a picked "90" sets howlong to 90 and shows
                // "90min".
                if (pickvalue.length >= 1) {
                    howlong = BaseUtil.getInterValue(pickvalue[0]);
                    mHowlongtv.setText(pickvalue[0] + "min");
                }
                break;
        }
        // Re-checks after every pick so a bad window is reported at once by toast; the result is
        // ignored here and checked again on submit.
        isSettingVailt();
    }

    /**
     * 验证设置的数据是否合法
     * 1:判断：startTime <=endTime
     * 2:判断：时间段大于howlong设置的久坐时间
     */

    public boolean isSettingVailt() {
        // Example: start 480, end 1080 and interval 60 pass, since 600 >= 60. Start 540, end 570
        // and interval 60 fail with mStrErr1, and an end before the start fails with mStrErr2. A
        // gap exactly equal to the interval passes.
        boolean flag = false;
        if (endTime >= startTime) {
            if (endTime - startTime >= howlong) {
                flag = true;
            } else {
                Toast.makeText(mContext, mStrErr1, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, mStrErr2, Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Formats 24-hour time as HH:mm with each part zero-padded, e.g. 8 and 5 give "08:05", and
     * logs the text at error level.
     */
    private void setTimeText(TextView tv, int hour, int minute) {
        String endHourStr = hour + "";
        if (hour < 10) {
            endHourStr = "0" + hour;
        }
        String endMinuteStr = minute + "";
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        }
        tv.setText(endHourStr + ":" + endMinuteStr);
        Logger.t(TAG).e(endHourStr + ":" + endMinuteStr);
    }

    /**
     * 更新12进制的时间布局
     *
     * @param isAm   isAm为true,说明时间是上午，需要显示AM
     */
    private void setTimeText12(TextView tv, int hour, int minute, boolean isAm) {

        // Pads like setTimeText and appends AM or PM with no space, e.g. "07:30PM", the same shape
        // OnPopClickC writes from a 12-hour reply.
        String endHourStr = hour + "";
        if (hour < 10) {
            endHourStr = "0" + hour;
        }
        String endMinuteStr = minute + "";
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        }
        if (isAm) {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmAM);
        } else {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmPM);
        }
    }
     //注册广播
    private void registerBroadcaseter() {
        // The receiver is registered in initData and removed in onDestroy, so replies arrive only
        // while the activity is alive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLongseadBroadcaster, getFilter());
    }

    //过滤事件
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("long_seat_oprate");
        return intentFilter;
    }

    //注销事件
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLongseadBroadcaster);
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcaseter();
        super.onDestroy();
    }


    //接收事件
    private final BroadcastReceiver mLongseadBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The byte array from the "ble_cmd" extra is logged as hex and then handed to
            // handlerLongseat.
            if (intent.getAction().equals("long_seat_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                handlerLongseat(data);
            }
        }
    };

    /**
     * 处理设备返回的久坐设置结果，设置成功后关闭界面
     */
    private void handlerLongseat(byte[] data) {
        // A new LongseatHanlder is built with the current values to process the reply. The
        // activity closes only when getReturnData reports OPEN_SUCCESS, and any other result
        // leaves it open.
        new LongseatHanlder(LongSeatActivity.this, startTime, endTime, howlong).handlerLongseat(data, true);
        switch (LongseatHanlder.getReturnData(data)) {
            case OPEN_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Names the value that the open picker is editing.
     */
    enum LongSeat {
        START, END, HOWLONG
    }


    @Override
    public void onResume() {
        // Both lifecycle hooks pass this activity and TAG_UMENT to BaseActivity's two-argument
        // overloads after the standard super call.
        super.onResume();
        onResume(this,TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }
}
