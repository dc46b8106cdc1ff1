/*
 * Runs a blood pressure measurement screen that starts and stops a reading on a connected watch,
 * plots the live waveform and shows progress and the result. A tap on the start button checks the
 * saved connection flag and the private-mode settings, then either starts a reading through the
 * BPHandler or stops the one in progress. Results arrive as local broadcasts: waveform frames go
 * to the line chart, status frames update progress, and a final pair of values leads to a save
 * dialog and a database write. The isDetecting flag gates all broadcast handling, and
 * stopDetectView resets every piece of state that startDetectView sets up. A screenshot of the
 * root layout can also be shared, at most once every two seconds.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.BPSettingActivity;
import com.selnomex.jetsportpro1.ble.readmanager.BPHandler;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.HomeCircleView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BPDetectActivity extends BaseActivity {

    private static final String TAG_UMENT = "血压测试界面";
    private static final String TAG = BPDetectActivity.class.getSimpleName();
    private Context mContext = this;

    @BindView(R.id.detect_bp_layout)
    LinearLayout rootview;

    @BindColor(R.color.app_background)
    int backgroundColor;
    @BindColor(R.color.white)
    int white;


    @BindView(R.id.bpdetect_circleview)
    HomeCircleView mCircleView;
    @BindView(R.id.middle_progress_tv)
    TextView mMiddleProgressTv;
    @BindView(R.id.bpdetect_undetectview)
    ImageView mUnDetectView;
    @BindView(R.id.bpdetect_states)
    TextView mBpState;
    @BindView(R.id.bp_adc_chart)
    LineChart mBpChart;

    BPHandler mBPHander;

    @BindView(R.id.bpdetect_model_normal)
    TextView mModleNormal;
    @BindView(R.id.bpdetect_model_private)
    TextView mModlePrivate;
    @BindView(R.id.detect_notify)
    ToggleButton notify;
    // 正常测量模式
    private int modelNormal = 0;
    // 私人测量模式
    private int modelPrivate = 1;
    // 记录当前模式，默认为0
    private int modelType = 0;
    // 当前是否正在执行血压测试————测试中
    private boolean isDetecting = false;

    // 血压测试界面上进度条的当前进度
    int progrss = 0;
    // 假进度定时任务是否已启动
    boolean isStartProgress = false;
    @BindString(R.string.watch_is_busy)
    String mDeviceBusy;
    @BindView(R.id.detect_start)
    ImageView mDetectButImage;

    @BindString(R.string.head_title_bp_detect)
    String mStrHeadTitle;
    @BindString(R.string.dpdetect_clicktostart)
    String mStrClickToStart;
    @BindString(R.string.dpdetect_test_invalit)
    String mStrTestInvalit;

    // Dialog的文案
    @BindString(R.string.dpdetect_dialog_save_title)
    String mStrSaveTitle;
    @BindString(R.string.dpdetect_dialog_save_content)
    String mStrSaveContent;
    @BindString(R.string.dpdetect_dialog_save_ok)
    String mStrSaveOk;
    @BindString(R.string.dpdetect_dialog_save_no)
    String mStrSaveNo;
    @BindString(R.string.dpdetect_dialog_setting_content)
    String mStrSettingContent;
    @BindString(R.string.dpdetect_dialog_setting_ok)
    String mStrSettingOk;
    @BindString(R.string.dpdetect_dialog_setting_no)
    String mStrSettingNo;
    @BindString(R.string.dpdetect_bphigh)
    String mStrbphigh;
    @BindString(R.string.dpdetect_bplow)
    String mStrbplow;
    @BindString(R.string.dpdetect_bpnormal)
    String mStrbpnormal;
    @BindString(R.string.dpdetect_bpinvalit)
    String mStrinvalit;
    @BindString(R.string.command_ble_disconnect_toast)
    String mNeedConnectBLE;
    /**
     * Created lazily in startDetectView and shut down and set to null in stopDetectView, so each
     * measurement gets a fresh executor and refreshProgress depends on a start having happened
     * first.
     */
    ScheduledExecutorService scheduledThreadPool;
    // ADC采集的值
    private int highAdcValue = 1;
    private int lowAdcValue = 0;

    /**
     * Time of the last accepted share click, 0 until the first one, so the first click always
     * passes the two-second check.
     */
    private long mPressedTime = 0;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_dpdetect, null);

        return view;
    }


    @Override
    public void initData() {
        // The broadcast receiver is registered here and only removed in onDestroy, so updates are
        // heard for the whole lifetime of the screen.
        mBPHander = new BPHandler(mContext);
        // 注册广播进行操作和连接监听
        registerLocalBroadCaster();

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initHeadView(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.app_share);
        // modelType;默认为正常模式,0-正常，1-私人
        modelType = SpUtil.getInt(mContext, "laster_bp_detect_model", modelType);
        // Must run before any waveform frame arrives, because AddADCEntry reads the chart's
        // LineData without a null check and setChartProperty is what attaches it.
        setChartProperty();
        mHeadLayout.setBackgroundColor(backgroundColor);
        changeModelView();
        // 初始化血压结果界面
        // 默认进度满
        mCircleView.setCircleProgress(1);
        // 不画外圈
        mCircleView.setDrawOutCircle(false);
        // 进度值当前为0
        mCircleView.setInnerProgress(0);
        // 点击此处开始
        mBpState.setText(mStrClickToStart);

    }

    @OnClick({R.id.bpdetect_model_normal, R.id.bpdetect_model_private})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bpdetect_model_normal:
                modelType = modelNormal;
                changeModelView();
                break;
            case R.id.bpdetect_model_private:
                // Private mode is selected even when its settings are missing; the dialog then
                // lets the user open the settings screen or fall back to normal mode.
                modelType = modelPrivate;
                // 进行本地参数确认
                String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "0");
                String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "0");
                // A stored value of "0", which is also the default, counts as not configured for
                // either limit.
                if (TextUtils.equals(highPressValues, "0") || TextUtils.equals(lowPressValues, "0")) {
                    isSettingPrivateModel();
                }
                changeModelView();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (modelType == modelPrivate) {
            String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "0");
            String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "0");
            if (!TextUtils.equals(highPressValues, "0") && TextUtils.equals(lowPressValues, "0")) {
            }
        }
        onResume(this, TAG_UMENT);
    }

    /**
     * Used as the dialog title, so the private-mode dialog shows a blank title line.
     */
    String mStrSettingTitle = " ";

    /**
     * Shows a non-cancelable dialog: the positive button opens the BP settings screen and leaves
     * private mode selected, the negative button switches back to normal mode and redraws the mode
     * buttons.
     */
    private void isSettingPrivateModel() {

        AlertDialog mSettingPrivate = new AlertDialog.Builder(mContext)
                .setTitle(mStrSettingTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStrSettingContent)
                .setPositiveButton(mStrSettingOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent mIntent = new Intent(mContext, BPSettingActivity.class);
                        startActivity(mIntent);
                    }
                })
                .setNegativeButton(mStrSettingNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        modelType = modelNormal;
                        changeModelView();
                    }
                })
                .create();
        mSettingPrivate.show();
    }

    /**
     * Highlights one of the two mode buttons by swapping background drawables and text colors; a
     * modelType other than 0 or 1 leaves both buttons unchanged.
     */
    private void changeModelView() {
        if (modelType == modelPrivate) {
            // 私人模式选中
            mModleNormal.setBackgroundResource(R.drawable.button_shape_left_normal);
            mModleNormal.setTextColor(white);
            mModlePrivate.setBackgroundResource(R.drawable.button_shape_right_press);
            mModlePrivate.setTextColor(backgroundColor);
        } else if (modelType == modelNormal) {
            // 正常模式选中
            mModleNormal.setBackgroundResource(R.drawable.button_shape_left_press);
            mModleNormal.setTextColor(backgroundColor);
            mModlePrivate.setBackgroundResource(R.drawable.button_shape_right_normal);
            mModlePrivate.setTextColor(white);
        }
    }

    @OnClick(R.id.detect_start)
    public void onClickDetect() {
        changeDetectView();
    }

    /**
     * Acts as a toggle: with no connection it only shows the connect message, in private mode
     * without limits it shows the setting dialog and starts nothing, otherwise it stops a running
     * measurement or starts a new one.
     */
    private void changeDetectView() {

        // 检查是否已连接蓝牙
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (!connected) {
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mBpState.setText(mNeedConnectBLE);
            return;
        }
        // 进行本地参数确认
        String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "0");
        String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "0");
        // 如果为私人模式且没有设置参数，提示是否去设置
        if (modelType == modelPrivate && (TextUtils.equals(highPressValues, "0") || TextUtils.equals(lowPressValues, "0"))) {
            isSettingPrivateModel();
        } else {
            // 记录最后一次的测量模式
            SpUtil.saveInt(mContext, "laster_bp_detect_model", modelType);
            if (isDetecting) {
                stopDetectView();
            } else if (notify.isChecked()) {
                startDetectView(false);
            } else {
                startDetectView(true);
            }
        }

    }

    // ============开始测量操作

    private void startDetectView(boolean unnofity) {

        Logger.t(TAG).i("start Detect");
        isDetecting = true;
        // Cleared so the first status frame of this reading may schedule a new fake-progress task.
        isStartProgress = false;
        lowAdcValue = 0;
        highAdcValue = 1;
        mBpChart.getAxisLeft().setAxisMinimum(lowAdcValue);
        mBpChart.getAxisLeft().setAxisMaximum(highAdcValue);
        mDetectButImage.setImageResource(R.drawable.detect_bp_pause);
        mCircleView.setVisibility(View.VISIBLE);
        mBpChart.setVisibility(View.VISIBLE);
        mMiddleProgressTv.setVisibility(View.VISIBLE);
        mModleNormal.setEnabled(false);
        mModlePrivate.setEnabled(false);

        mBpState.setVisibility(View.GONE);
        mUnDetectView.setVisibility(View.GONE);
        // 此处需要发送蓝牙指令来开始测试
        mBPHander.readCurrentBp(modelType, unnofity);
        // 进度条从0起始
        progrss = 0;
        // The executor is only created here; refreshProgress schedules on it and would have
        // nothing to use if no start had happened.
        if (scheduledThreadPool == null) {
            scheduledThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mBpState.setText(mStrClickToStart);
        mBpChart.invalidate();
    }


    /**
     * Returns every view and field to the idle state and is also called on disconnect, on invalid
     * fake progress, on any final or busy status frame and in onDestroy, whether or not a reading
     * is running.
     */
    private void stopDetectView() {
        Logger.t(TAG).i("stop Detect");
        isDetecting = false;
        isStartProgress = false;

        mMiddleProgressTv.setText("0"); // 重置值为零。
        mDetectButImage.setImageResource(R.drawable.detect_bp_start);
        mBpChart.setVisibility(View.GONE);

        mBpState.setVisibility(View.VISIBLE);
        // 停止测试
        mBPHander.closeCurrentBp(modelType);
        mModleNormal.setEnabled(true);
        mModlePrivate.setEnabled(true);
        mCircleView.setInnerProgress(0);
        if (scheduledThreadPool != null) {
            // shutdownNow cancels the periodic RefreshProgress task, and setting the field to null
            // makes the next start build a new executor.
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
        if (mBpChart != null) {
            mBpChart.moveViewToX(0);
            mBpChart.setData(mBpChart.getData());
            // Removing the only data set makes the next AddADCEntry find no set at index 0 and
            // create a fresh one, so x values start again from 0.
            mBpChart.getData().removeDataSet(0);
            mBpChart.fitScreen();
            mBpChart.notifyDataSetChanged();
            mBpChart.invalidate();
        }
        progrss = 0;
    }


    /**
     * 注册相关广播
     */
    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBPbroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBPbroadCaster);
    }

    /**
     * Three actions are handled: a disconnect, blood pressure status frames and ADC waveform
     * frames; all three carry their payload in the "ble_cmd" extra.
     */
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("bp_oprate");
        mIntentFilter.addAction("bp_adc");
        return mIntentFilter;
    }


    // 供广播使用
    private final BroadcastReceiver mBPbroadCaster = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 断开连接
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                stopDetectView();
            }
            // 血压测量数据
            if (action.equals("bp_oprate")) {
                // Status frames that arrive while no reading is running are dropped, so a late
                // frame cannot open a save dialog.
                if (isDetecting) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    Logger.t(TAG).i("接收到血压=" + ConvertHelper.byte2HexForShow(data));
                    showSaveDialog(data);
                }
            }
            // ADC波形数据
            if (action.equals("bp_adc")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // Only 20-byte frames are decoded; shorter or longer frames are ignored. The
                // decoded samples are only plotted while a reading is running.
                if (data.length == 20) {
                    int[] adcViewArr = ConvertHelper.byte2HexForAdcTranslateShortArr(data);
                    if (isDetecting) {
                        AddADCEntry(adcViewArr);
                    }
                }
            }
        }
    };

    /**
     * 血压测试界面 处理血压数据，显示进度或保存数值的Dialog
     */
    public void showSaveDialog(byte[] data) {

        int length = data.length;
        if (length < 5) {
            stopDetectView();
        } else {
            int[] arrInt = ConvertHelper.byte2HexToIntArr(data);
            int highValue = arrInt[1];
            int lowValue = arrInt[2];
            int progress = arrInt[3];
            int state = arrInt[4];
            // The progress type byte is optional; with exactly 5 bytes the progress is not
            // refreshed at all.
            if (data.length >= 6) {
                int isHaveProgress = arrInt[5];
                refreshProgress(isHaveProgress, progress);
            }
            // State codes 1, 2, 4 and 5 are treated as the watch being busy and end the reading;
            // any other state falls through to the value check.
            if (state == 1 || state == 2 || state == 4 || state == 5) {
                mMiddleProgressTv.setText("0");
                mBpState.setText(mDeviceBusy);
                stopDetectView();
            } else if (highValue != 0 || lowValue != 0) {
                stopDetectView();
                // For example 120/80 passes and opens the save dialog, while 50/30 fails because
                // 50 is below 60 and only the invalid-test text is shown.
                if (!isAngioVailt(highValue, lowValue)) {
                    mMiddleProgressTv.setText("0");
                    mBpState.setText(mStrTestInvalit);
                    return;
                }
                mMiddleProgressTv.setText(highValue + "/" + lowValue);
                AlertDialog mDisalog = new AlertDialog.Builder(mContext)
                        .setTitle(mStrSaveTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setCancelable(false)
                        .setMessage(String.format(mStrSaveContent, arrInt[1] + "/" + arrInt[2]))
                        .setPositiveButton(mStrSaveOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the save button writes to the database; the other button
                                // just shows the level text for the same values.
                                saveTheBP(highValue, lowValue);
                            }
                        })
                        .setNegativeButton(mStrSaveNo, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mBpState.setText(getState(highValue, lowValue));
                            }
                        })
                        .create();
                mDisalog.show();
            }
        }
    }

    // 处理进度问题
    private void refreshProgress(int isHaveProgress, int progress) {

        if (isHaveProgress == 0) {
            // 没有进度,进行假进度
            Logger.t(TAG).i("接收到血压,返回假进度");
            if (!isStartProgress) {
                // The first tick runs at once and then every 1100 ms; mHandler adds 2 per tick, so
                // tick 50 at about 53.9 s shows 100% and tick 51 at 55 s reaches 102 and ends the
                // reading as invalid.
                scheduledThreadPool.scheduleAtFixedRate(new RefreshProgress(), 0, 1100L, TimeUnit.MILLISECONDS);
                isStartProgress = true;
            }
        } else if (isHaveProgress == 1) {
            if (progress <= 100) {
                Logger.t(TAG).i("接收到血压,返回真实");
                mCircleView.setInnerProgress(progress / 100.0F);
                mMiddleProgressTv.setText(progress + "%");
            }
        } else {
            Logger.t(TAG).i("接收到血压,返回假进度");
            if (!isStartProgress) {
                scheduledThreadPool.scheduleAtFixedRate(new RefreshProgress(), 0, 1100L, TimeUnit.MILLISECONDS);
                isStartProgress = true;
            }
        }

    }

    /**
     * Stores the result with the current user's account, the last connected device address (""
     * when none was saved) and the bind flag, stamped with the system time down to the minute.
     */
    private void saveTheBP(int high, int low) {

        String account = SqlHelperUtil.getUserbean().getAccount();
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isBind = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        TimeBean timeBean = new TimeBean();
        timeBean.setYear(TimeBean.getSysYear());
        timeBean.setMonth(TimeBean.getSysMonth());
        timeBean.setDay(TimeBean.getSysDay());
        timeBean.setHour(TimeBean.getSysHour());
        timeBean.setMinute(TimeBean.getSysMiute());
        BPBean bpBean = new BPBean(account, timeBean, high, low, true, mac, isBind);
        mBpState.setText(getState(high, low));
        // The time record is saved just before the reading record that was built with it.
        timeBean.save();
        bpBean.save();
    }

    /**
     * Maps the level from BaseUtil.getBloodLevel: -1 gives the low text, 1 the high text, 0 the
     * normal text and any other value the invalid text.
     */
    private String getState(int high, int low) {
        int result_low = -1;
        int result_normal = 0;
        int result_high = 1;
        int state = BaseUtil.getBloodLevel(high, low);
        return state == result_low ? mStrbplow : state == result_high ? mStrbphigh : state == result_normal ? mStrbpnormal : mStrinvalit;
    }

    /**
     * Appends each sample of a frame as a new point whose x is the current entry count, so x runs
     * 0, 1, 2 and so on across frames until stopDetectView clears the set.
     */
    private void AddADCEntry(int[] yValue) {
        LineData data = mBpChart.getData();
        ILineDataSet set = data.getDataSetByIndex(0);
        if (set == null) {
            set = createSet();
            data.addDataSet(set);
        }
        int randomDataSetIndex = 0;
        for (int i = 0; i < yValue.length; ++i) {
            // The maximum is stored without margin, but the axis gets 10% headroom by integer
            // division; a peak of 500 sets the axis top to 550.
            if (yValue[i] > highAdcValue) {
                highAdcValue = yValue[i];
                mBpChart.getAxisLeft().setAxisMaximum(highAdcValue + highAdcValue / 10);
            }
            // lowAdcValue starts at 0 and only moves down, so a new minimum of -300 becomes -330
            // with its margin. Because the stored value already includes the margin, a later
            // sample must fall below -330 to widen the axis again.
            if (yValue[i] < lowAdcValue) {
                lowAdcValue = yValue[i];
                if (lowAdcValue > 0) {
                    lowAdcValue = lowAdcValue - lowAdcValue / 10;
                } else {
                    lowAdcValue = lowAdcValue + lowAdcValue / 10;
                }
                mBpChart.getAxisLeft().setAxisMinimum(lowAdcValue);
            }
            Logger.t(TAG).i("接收ADC,yValue[i]=" + yValue[i]);
            data.addEntry(new Entry(data.getDataSetByIndex(randomDataSetIndex).getEntryCount(), yValue[i]),
                    randomDataSetIndex);
        }
        data.notifyDataChanged();
        mBpChart.notifyDataSetChanged();
        // At most 1024 points are shown, and the view is moved so the newest point sits 256 points
        // from the left edge; after 2000 points the left edge is at x 1744.
        mBpChart.setVisibleXRangeMaximum(1024f);//单页的最大值
        mBpChart.moveViewToX(data.getEntryCount() - 256);
        mBpChart.invalidate();
    }


    /**
     * Builds the single waveform line: white, smoothed with cubic Bezier, with no point circles,
     * value labels or highlighting, plotted against the left axis whose range AddADCEntry adjusts.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, " ");
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setColor(Color.WHITE);
        set.setCubicIntensity(0.3f);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);

        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        return set;
    }

    /**
     * Hides every axis line, label, grid, border, legend and description so only the waveform line
     * is drawn, turns off zooming, and attaches an empty LineData that AddADCEntry fills later.
     */
    private void setChartProperty() {

        mBpChart.setDrawGridBackground(false);
        // no description text
        mBpChart.getDescription().setEnabled(false);
        mBpChart.setNoDataText("");
        mBpChart.setScaleEnabled(false);
        mBpChart.setScaleYEnabled(false);
        mBpChart.getAxisLeft().setAxisMinimum(lowAdcValue);
        mBpChart.getAxisLeft().setAxisMaximum(highAdcValue);
        mBpChart.getAxisLeft().setDrawLabels(false);
        mBpChart.getAxisLeft().setDrawAxisLine(false);
        mBpChart.getAxisLeft().setDrawGridLines(false);
        // no line on right axis
        mBpChart.getAxisRight().setDrawAxisLine(false);
        mBpChart.getAxisRight().setDrawLabels(false);
        mBpChart.getAxisRight().setDrawGridLines(false);

        mBpChart.getXAxis().setDrawAxisLine(false);
        mBpChart.getXAxis().setDrawLabels(false);
        mBpChart.getXAxis().setDrawGridLines(false);
        mBpChart.setDrawBorders(false);

        mBpChart.getLegend().setEnabled(false);

        LineData data = new LineData();
        mBpChart.setData(data);
    }

    /**
     * Bounds are inclusive: the high value must be 60 to 300 and the low value 20 to 200, or the
     * result is treated as invalid.
     */
    private boolean isAngioVailt(int high, int low) {
        boolean flag = true;
        if (high < 60 || high > 300) {
            flag = false;
        }
        if (low < 20 || low > 200) {
            flag = false;
        }
        return flag;
    }

    // refersh UI for Progress
    class RefreshProgress implements Runnable {

        @Override
        public void run() {
            mHandler.sendMessage(Message.obtain());
        }
    }

    /**
     * Created with the default constructor while the activity is built, so its messages are
     * handled on the main thread. Ticks that arrive after a stop are ignored through the
     * isDetecting check.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (isDetecting) {
                // 假进度每次加2，超过100则视为测试无效
                progrss += 2;
                if (progrss <= 100) {
                    mCircleView.setInnerProgress(progrss / 100.0F);
                    mMiddleProgressTv.setText(progrss + "%");
                } else {
                    Toast.makeText(mContext, mStrTestInvalit, Toast.LENGTH_SHORT).show();
                    stopDetectView();
                }
            }
        }
    };

    /**
     * Stopping here also cancels the executor, so no fake-progress task keeps posting after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDetectView();
        unRegisterLocalBroadCaster();
    }

    @OnClick(R.id.btn_right)
    public void onClick() {

        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Clicks within 2000 ms of the last accepted one are dropped, and only an accepted click
        // updates mPressedTime.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }

    }

    private void showShareView() {

        // This is called from a click on the main thread, where runOnUiThread runs the Runnable at
        // once, so the PNG is written before the share sheet below reads SHARE_PNG_PATH.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The root view is drawn into a bitmap on the UI thread and written to the
                // share path that the share sheet below uses.
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                try {
                    rootview.draw(canvas);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
