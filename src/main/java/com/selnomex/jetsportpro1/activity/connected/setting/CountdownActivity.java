/*
 * Runs the countdown settings screen for a connected watch through CountDownHandler. initData asks
 * the watch for its state, and each reply arrives as a "count_down_oprate" local broadcast whose
 * bytes are parsed and passed to changeView. The start button and the default label both open the
 * PopTimeCountTime picker, whose result comes back in OnPopClickC and is sent by settingCountDown.
 * isCountDownByWatch is set before a picker opens and decides whether the pick becomes an app
 * countdown or the watch default. isCounting comes from replies and blocks edits while a countdown
 * runs, and isOpenWatchUI follows the toggle.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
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
import com.selnomex.jetsportpro1.ble.readmanager.CountDownHandler;
import com.selnomex.jetsportpro1.modle.CountDownBackBean;
import com.selnomex.jetsportpro1.modle.CountDownBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.view.PopTimeCountTime;

public class CountdownActivity extends BaseActivity implements OnPopClickCallback, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG_UMENT = "倒计时界面";
    private static final int TIME_WATCH_DEFAULT = 60;
    private static final String TAG = CountdownActivity.class.getSimpleName();
    @BindString(R.string.count_down)
    String mStrHeadTitle;
    @BindView(R.id.countdown_count_time)
    TextView mCurrentCountTimeTv;
    @BindView(R.id.countdown_setting_toggle)
    ToggleButton mCurrentToggle;
    @BindView(R.id.countdown_setting_default)
    TextView mDefaultCountTimeTv;
    @BindView(R.id.countdown_setting_start)
    Button mCountStartBut;
    @BindString(R.string.count_down_hour)
    String mCountdownStrHour;
    @BindString(R.string.count_down_minute)
    String mCountdownStrMinute;
    @BindString(R.string.count_down_seconds)
    String mCountdownStrSecond;
    @BindString(R.string.count_downing)
    String mCountdowning;
    @BindString(R.string.count_down_settingtime)
    String plsSettingTime;
    @BindString(R.string.command_setting_success)
    String settingSuccess;
    @BindString(R.string.command_setting_fail)
    String settingFail;
    PopTimeCountTime popTimeCountTime;
    CountDownHandler countDownHandler;
    String[] formatStr;
    View rootView;
    @BindView(R.id.countdown_count_time_lineview)
    View lineView;
    @BindView(R.id.countdown_count_time_toggleview)
    RelativeLayout toggleRelative;
    @BindString(R.string.count_down_close_remind)
    String mStringContent;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    AlertDialog openUIDialog;
    private Context mContext = this;

    //默认时间：60秒(表端修改)
    private int timeWatchDefault = 60;
    /**
     * Length in seconds of the last app countdown picked in OnPopClickC.
     */
    private int timeAppSetting = 0;
    /**
     * Follows the toggle. onCheckedChanged and every successful reply set it, and it is sent with
     * every read and set request.
     */
    private boolean isOpenWatchUI = false;
    /**
     * True while a picker edits the watch default, false for an app countdown. Successful replies
     * overwrite it with the watch's value.
     */
    private boolean isCountDownByWatch = false;
    /**
     * Becomes true on a COUNT_ING reply and false on COUNT_READ or COUNT_END. While true, the
     * default label and the toggle only show a toast.
     */
    private boolean isCounting = false;

    @Override
    public View initVew() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_countdown, null);
        return rootView;
    }

    @Override
    public void initData() {
        // The handler must exist before the receiver can get a reply and before readWatchDefault,
        // because both use it.
        countDownHandler = new CountDownHandler(mContext);
        initHeadView(mStrHeadTitle);

        // The order is hour, minute, second, the same index order as timeForStrings and StrForInt,
        // so picker columns line up with their labels.
        formatStr = new String[]{mCountdownStrHour, mCountdownStrMinute, mCountdownStrSecond};
        registerBroadcaseter();
        mCurrentToggle.setOnClickListener(this);
        mCurrentToggle.setOnCheckedChangeListener(this);
        // The receiver is registered first, so it is in place when the reply to this read is
        // broadcast.
        readWatchDefault();

    }

    /**
     * Requests the watch's current countdown state with zero times and the current flags. The
     * answer arrives later as a broadcast and is handled by changeView.
     */
    private void readWatchDefault() {
        CountDownBean countDownBean = new CountDownBean(0, 0, isOpenWatchUI, isCountDownByWatch);
        countDownHandler.readCountDown(countDownBean);
    }


    /**
     * Starts an app-side countdown. The flag is cleared so that OnPopClickC stores the pick as
     * timeAppSetting, and the picker opens at 00:00:00.
     */
    @OnClick(R.id.countdown_setting_start)
    public void onOprate(View view) {
        isCountDownByWatch = false;
        popTimeCountTime = new PopTimeCountTime(mContext, plsSettingTime, timeForStrings(0), (formatStr), this);
        popTimeCountTime.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Edits the watch-side default. The picker opens preset to the current default, for example 90
     * seconds shows 00, 01, 30.
     */
    @OnClick(R.id.countdown_setting_default)
    public void onSettingDefault() {
        if (isCounting) {
            Toast.makeText(mContext, mCountdowning, Toast.LENGTH_SHORT).show();
        } else {

            isCountDownByWatch = true;
            popTimeCountTime = new PopTimeCountTime(mContext, plsSettingTime, timeForStrings(timeWatchDefault), (formatStr), this);
            popTimeCountTime.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void registerBroadcaseter() {
        // LocalBroadcastManager delivers only intents sent through it inside this app's process.
        // The receiver is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCountDownBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("count_down_oprate");
        intentFilter.addAction("bbc_disconnected_device_success");
        return intentFilter;
    }

    /*
    * 取消注册
    */
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCountDownBroadcaster);
    }

    private final BroadcastReceiver mCountDownBroadcaster = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The raw reply is in the "ble_cmd" extra. CountDownHandler turns it into a
            // CountDownBackBean that drives the whole view update.
            if (action.equals("count_down_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                final CountDownBackBean countDownBackBean = countDownHandler.handler(data);
                changeView(countDownBackBean);

            }
            // When the device disconnects, the screen closes, since no further replies can come.
            if (action.equals("bbc_disconnected_device_success")) {
                finish();
            }
        }
    };

    /**
     * Applies one parsed reply. A failed operation only shows a toast and leaves all state as it
     * was. Otherwise the flags, the default label, the counting view and the toggle are all taken
     * from the reply.
     */
    private void changeView(CountDownBackBean countDownBackBean) {

        Logger.t(TAG).i(countDownBackBean.toString());

        if (!countDownBackBean.isOprateSuccess()) {

            Toast.makeText(mContext, settingFail, Toast.LENGTH_SHORT).show();
        } else {
            isCountDownByWatch = countDownBackBean.isCountDownByWatch();
            // COUNT_SETTING only confirms with a toast and leaves isCounting unchanged.
            switch (countDownBackBean.getStatus()) {
                case COUNT_READ:
                    isCounting = false;
                    break;
                case COUNT_ING:
                    isCounting = true;
                    break;
                case COUNT_END:
                    isCounting = false;
                    break;
                case COUNT_SETTING:
                    Toast.makeText(mContext, settingSuccess, Toast.LENGTH_SHORT).show();
                    break;
            }
            // The watch's default replaces any locally picked value, so the label always shows
            // what the watch reported last.
            timeWatchDefault = countDownBackBean.getCountDownSecondDefault();
            mDefaultCountTimeTv.setText(timeForString(timeWatchDefault));

            // While counting, an open picker is closed and the remaining app time replaces the
            // start button. Otherwise the start button is shown again.
            if (isCounting) {
                if (popTimeCountTime != null && popTimeCountTime.isShowing()) {
                    popTimeCountTime.dismiss();
                }

                mCurrentCountTimeTv.setVisibility(View.VISIBLE);
                mCountStartBut.setVisibility(View.GONE);
                mCurrentCountTimeTv.setText(timeForString(countDownBackBean.getCountDownSecondApp()));
            } else {
                mCurrentCountTimeTv.setVisibility(View.GONE);
                mCountStartBut.setVisibility(View.VISIBLE);
            }
            // setChecked calls onCheckedChanged only when the state actually changes, and that
            // call updates isOpenWatchUI and the row visibility.
            isOpenWatchUI = countDownBackBean.isOpenWatchUI();
            if (isOpenWatchUI) {
                mCurrentToggle.setChecked(true);
            } else {
                mCurrentToggle.setChecked(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the activity is torn down, so a late broadcast cannot
        // reach destroyed views.
        unregisterBroadcaseter();
        super.onDestroy();
    }


    /**
     * 将时分秒转换为int秒
     */
    private int StrForInt(String hourStr, String minuteStr, String secondStr) {
        // Converts picker strings to total seconds. For example "01", "02", "05" gives 3600 + 120
        // + 5 = 3725.
        int hour = BaseUtil.getInterValue(hourStr);
        int minute = BaseUtil.getInterValue(minuteStr);
        int second = BaseUtil.getInterValue(secondStr);
        return hour * 3600 + minute * 60 + second;
    }

    /**
     * Formats seconds as HH:MM:SS. For 3725, h = 1, m = (3725 - 3600) / 60 = 2 and s = 3725 % 60 =
     * 5, which gives "01:02:05".
     */
    private String timeForString(int time) {

        int h = time / 3600;
        int m = (time - h * 3600) / 60;
        int s = time % 60;

        return get2Str(h) + ":" + get2Str(m) + ":" + get2Str(s);

    }

    /**
     * Same split as timeForString, but returned as three separate strings that preset the picker
     * columns. 60 gives {"00", "01", "00"}.
     */
    private String[] timeForStrings(int time) {
        int h = time / 3600;
        int m = (time - h * 3600) / 60;
        int s = time % 60;

        return new String[]{get2Str(h), get2Str(m), get2Str(s)};

    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07". Values of 10 or more are
     * unchanged, so 100 hours shows as "100".
     */
    private String get2Str(int value) {
        return value >= 10 ? String.valueOf(value) : "0" + value;
    }

    /**
     * Picker result, always ordered hour, minute, second. A watch-default pick updates the label
     * at once, before any reply. Both kinds are sent to the watch right away.
     */
    @Override
    public void OnPopClickC(String[] pickvalue) {
        int time = StrForInt(pickvalue[0], pickvalue[1], pickvalue[2]);

        if (isCountDownByWatch) {
            timeWatchDefault = time;
            mDefaultCountTimeTv.setText(timeForString(timeWatchDefault));
        } else {
            timeAppSetting = time;
        }
        settingCountDown(time, isCountDownByWatch);
    }

    /**
     * Every set request carries the current toggle state, so changing either the time or the
     * toggle sends both together.
     */
    private void settingCountDown(int time, boolean isCountDownByWatch) {
        CountDownBean countDownBean = new CountDownBean(0, time, isOpenWatchUI, isCountDownByWatch);
        Logger.t(TAG).i("设置倒计时：" + countDownBean.toString());

        countDownHandler.settingCountDown(countDownBean);
    }

    /**
     * Keeps isOpenWatchUI and the default row with its divider in step with the toggle. While
     * counting, it returns before changing anything.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.t(TAG).i("onCheckedChanged=" + isChecked);

        if (isCounting) {
            Toast.makeText(mContext, mCountdowning, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isChecked) {
            isOpenWatchUI = true;
            toggleRelative.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            isOpenWatchUI = false;
            toggleRelative.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * CompoundButton flips its checked state before it calls the click listener, so isOpenWatchUI
     * already holds the new state when this code runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.countdown_setting_toggle:
                if (isCounting) {
                    Toast.makeText(mContext, mCountdowning, Toast.LENGTH_SHORT).show();
                } else {
                    // The toggle was just turned off, so the user is asked to confirm before the
                    // change is sent.
                    if (!isOpenWatchUI) {
                        showOpenUiDialog();

                    } else {
                        // The toggle was just turned on. A known nonzero default is sent at once.
                        // Otherwise the picker opens preset to 60 seconds so a default can be
                        // chosen first.
                        if (timeWatchDefault != 0) {
                            settingCountDown(timeWatchDefault, true);
                        } else {
                            isCountDownByWatch = true;
                            int timeDefault = 60;
                            popTimeCountTime = new PopTimeCountTime(mContext, plsSettingTime, timeForStrings(timeDefault), (formatStr), this);
                            popTimeCountTime.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    }

                }
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so one of its two buttons
     * must decide. Confirming sends the setting with the toggle now off.
     */
    private void showOpenUiDialog() {
        openUIDialog = new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(mStringContent).setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingCountDown(timeWatchDefault, true);
                    }
                }).setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling flips the toggle back. This runs onCheckedChanged again and
                        // restores isOpenWatchUI and the row visibility.
                        mCurrentToggle.setChecked(!mCurrentToggle.isChecked());
                    }
                }).create();
        openUIDialog.setCanceledOnTouchOutside(false);
        openUIDialog.show();
    }
}
