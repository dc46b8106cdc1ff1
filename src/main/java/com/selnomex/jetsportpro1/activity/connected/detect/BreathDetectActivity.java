/*
 * Runs a breath-rate measurement for a connected watch. A tap on the detect button toggles between
 * starting a read through BreathHandler and stopping it. Readings arrive as local broadcasts; each
 * is parsed into a BreathObject and drawn as a progress ring and a percentage. isDetecting decides
 * whether incoming readings are processed at all, and mEndStatus records why a run ended, which
 * selects the status text and whether stopDetectView resets the ring. The receiver is registered
 * in initData and removed in onDestroy; the share button saves a screenshot of the root layout and
 * opens a share sheet for it.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.ble.readmanager.BreathHandler;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.EndStatus;
import com.selnomex.jetsportpro1.modle.SPBean;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.HomeCircleView;

import java.util.ArrayList;
import java.util.List;

public class BreathDetectActivity extends BaseActivity {
    private static final String TAG = BreathDetectActivity.class.getSimpleName();
    /**
     * At completion only values from 10 to 50 inclusive are shown. For example 8 or 55 display "0"
     * with the invalid-test text, while 10 and 50 are accepted.
     */
    private static final int MIN_VALUE_BREATH = 10;
    private static final int MAX_VALUE_BREATH = 50;
    @BindView(R.id.breath_middle_progress_tv)
    TextView mMiddleProgressTv;
    @BindView(R.id.breathdetect_states)
    TextView mBpState;
    @BindView(R.id.breathdetect_circleview)
    HomeCircleView mBreathCircleView;
    @BindView(R.id.breath_detect_but)ImageView mBreathDectectBut;

    @BindString(R.string.dpdetect_clicktostart)String mStrClickToStart;
    @BindString(R.string.dpdetect_test_invalit)String mStrTestInvalit;
    @BindString(R.string.heartdetect_wearerr)String mStrWear;
    @BindString(R.string.command_ble_disconnect_toast)String mNeedConnectBLE;
    @BindString(R.string.watch_is_busy)String mDeviceBusy;
    @BindString(R.string.unsupport_function)String mStrUnsupport;
    @BindString(R.string.alalysis_tilte_item_breath)String mStrHeadTitle;
    @BindString(R.string.countMinute)String mStrCountMinute;

    @BindView(R.id.detect_breath_layout) LinearLayout rootview;

    /**
     * This page label is handed to the base class's pause and resume helpers.
     */
    private static final String TAG_UMENT = "呼吸率检测界面";
    private Context mContext = this;
    /**
     * Set by startDetectView and cleared by stopDetectView; the receiver ignores readings while it
     * is false.
     */
    private boolean isDetecting = false;

    BreathHandler mBreathHander;

    BreathHandler.BreathObject mBreathobject = null;

    private int detectBreathValue = 0;
    List<String> groupData = new ArrayList<String>();
    List<List<SPBean>> childData = new ArrayList<List<SPBean>>();
    /**
     * Reset to HANDER on every tap. HandlerSpValue or the disconnect broadcast overwrite it just
     * before they call stopDetectView, which reads it.
     */
    EndStatus mEndStatus = EndStatus.HANDER;
    /**
     * Holds the time of the last accepted share click; starting at 0 means the first click always
     * passes the 2000 ms check.
     */
    private long mPressedTime = 0;


    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_breathdetect, null);
        return view;
    }

    @Override
    public void initData() {
        int backgroundColor = getResources().getColor(R.color.ananly_backgroud_beath);
        mBreathHander = new BreathHandler(mContext);
        // Keeps the screen on while this window is shown, so a running measurement is not cut off
        // by the display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The receiver is registered before the detect button can be used, so it is already
        // listening when a run starts.
        registerLocalBroadCaster();
        initHead();
        initCirlce();
        mHeadLayout.setBackgroundColor(backgroundColor);
    }

    private void initHead() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    private void initCirlce() {
        // The outer ring is drawn full and the inner progress empty, matching the "0%" label.
        mBreathCircleView.setCircleProgress(1.0f);
        mBreathCircleView.setDrawOutCircle(false);
        mBreathCircleView.setInnerProgress(0.0F);
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrWear);
    }

    @OnClick(R.id.breath_detect_but)
    public   void   onClickDetect() {
        changeDetectView();
    }

    private void changeDetectView() {
        // Resetting to HANDER makes a manual stop show the wear message in stopStateText.
        mEndStatus = EndStatus.HANDER;

        // The connection state comes from a stored preference flag; if the flag was never written
        // the default false counts as disconnected.
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success",
                false);
        if (!connected) {
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mBpState.setText(mNeedConnectBLE);
        } else {
            // The same button starts and stops, depending on isDetecting.
            if (isDetecting) {
                stopDetectView();
            } else {
                startDetectView();
            }
        }
    }

    private void startDetectView() {
        Logger.t(TAG).i("start Detect");
        isDetecting = true;
        detectBreathValue = 0;
        // Starts the read through the handler; readings reach HandlerSpValue only through the
        // receiver while isDetecting is true.
        mBreathHander.readCurrentBreath();
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrWear);
        mBreathDectectBut.setImageResource(R.drawable.detect_breath_stop);
        mBreathCircleView.setInnerProgress(0.0F);
    }

    /**
     * Reached from a manual stop, the disconnect broadcast, a busy watch, a failed wear check,
     * completion and onDestroy. It calls closeCurrentBreath even when no run is active, for
     * example on destroy.
     */
    private void stopDetectView() {
        Logger.t(TAG).i("stop Detect");
        isDetecting = false;
        mBreathHander.closeCurrentBreath();
        mBreathDectectBut.setImageResource(R.drawable.detect_breath_start);
        stopStateText();
        // After a NORMAL end the ring and the result text stay on screen; every other ending
        // resets them to 0%.
        if (mEndStatus != EndStatus.NORMAL) {
            mBreathCircleView.setInnerProgress(0.0F);
            mMiddleProgressTv.setText("0%");
        }
    }

    /**
     * NORMAL matches no branch, so the result or invalid text written by HandlerSpValue stays.
     */
    private void stopStateText() {
        if (mEndStatus == EndStatus.BUSY) {
            mBpState.setText(mDeviceBusy);
        } else if (mEndStatus == EndStatus.HANDER) {
            mBpState.setText(mStrWear);
        } else if (mEndStatus == EndStatus.DISCONNECTBLUETOOTH) {
            mBpState.setText(mNeedConnectBLE);
        }
    }

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBreathbroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBreathbroadCaster);
    }

    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("breath_read_oprate");

        return mIntentFilter;
    }

    private final BroadcastReceiver mBreathbroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The disconnect action is handled whether or not a run is active.
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                mEndStatus = EndStatus.DISCONNECTBLUETOOTH;
                stopDetectView();
            }

            // Readings that arrive after a stop are dropped, because isDetecting is false by then.
            if (action.equals("breath_read_oprate") && isDetecting) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).i("接收到呼吸率=" + ConvertHelper.byte2HexForShow(data));
                if (mBreathobject != null) mBreathobject = null;
                // A packet for which getBreathObject returns null is ignored without changing the
                // display.
                mBreathobject = mBreathHander.getBreathObject(data);
                if (mBreathobject != null) {
                    HandlerSpValue(mBreathobject);
                }
            }

        }
    };

    /**
     * Works through four cases in order: an unsupported or unknown state only changes the text; a
     * watch busy with another measurement ends the run as BUSY; a value of 1 ends it as a wear
     * failure; otherwise progress is shown and checked for completion.
     */
    public void HandlerSpValue(BreathHandler.BreathObject mBreathobject) {

        BreathHandler.SPRATE spstateEnum = mBreathobject.getSpstateEnum();
        // In the unsupported or unknown case isDetecting stays true, so later packets are still
        // processed.
        if (spstateEnum != BreathHandler.SPRATE.NOT_SUPPORT && spstateEnum != BreathHandler.SPRATE.UNKONW) {

            BreathHandler.WATCHSTATE spwatchenum = mBreathobject.getWatchstateEnum();

            // If the watch reports DETECT_BP, DETECT_HEART, DETECT_SP or DETECT_FTG, the run stops
            // before any progress is drawn.
            if (spwatchenum == BreathHandler.WATCHSTATE.DETECT_BP || spwatchenum == BreathHandler.WATCHSTATE.DETECT_HEART
                    || spwatchenum == BreathHandler.WATCHSTATE.DETECT_SP || spwatchenum == BreathHandler.WATCHSTATE.DETECT_FTG) {
                mBpState.setText(mDeviceBusy);
                mEndStatus = EndStatus.BUSY;
                stopDetectView();
                return;
            }

            int progressvalue = mBreathobject.getProgressValue();
            int value = mBreathobject.getValue();

            // mEndStatus is still HANDER from the tap, so stopDetectView writes the wear text
            // again and resets the ring to 0%.
            if (value == 1) {// 佩戴检测未通过
                mBpState.setText(mStrWear);
                Toast.makeText(mContext, mStrWear, Toast.LENGTH_SHORT).show();
                stopDetectView();
                return;
            }

            // The cast to float comes before dividing; integer division would give 0 for any
            // progress below 100. For example 45 becomes 0.45 on the ring and "45%" in the label.
            mBreathCircleView.setInnerProgress((float) progressvalue / 100);
            mMiddleProgressTv.setText(progressvalue + "%");

            detectBreathValue = value;
            // Only exactly 100 counts as complete.
            if (progressvalue == 100) { // 检测完成

                // For example a value of 60 shows "0" and the invalid text, while 18 shows "18"
                // followed by the unit string.
                if (value < MIN_VALUE_BREATH || value > MAX_VALUE_BREATH) {
                    mMiddleProgressTv.setText("0");
                    mBpState.setText(mStrTestInvalit);
                } else {
                    setSpan(mMiddleProgressTv, value);
                }

                // NORMAL makes stopDetectView keep the displayed result and leaves mBpState
                // unchanged.
                mEndStatus = EndStatus.NORMAL;
                stopDetectView();

            }
        } else {
            mBpState.setText(mStrUnsupport);
        }
    }

    /**
     * Writes the value followed by mStrCountMinute, sizing only the unit part with a 40-pixel
     * absolute span. With exclusive-exclusive flags, text inserted at either edge does not take
     * the span.
     */
    private void setSpan(TextView tv, int value) {

        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append("" + value);

        int start = longDescription.length();
        longDescription.append(mStrCountMinute);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(40);
        longDescription.setSpan(span, start, longDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(longDescription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping first sends the close request through the handler while the receiver is still
        // registered.
        stopDetectView();
        unRegisterLocalBroadCaster();
    }

    @OnClick(R.id.head_img_right)
    public void onClick(){
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Shares are limited to one per 2000 ms. For example, clicks at 0 ms and 1500 ms open one
        // sheet; mPressedTime moves only when a click is accepted.
        if( mNowTime - mPressedTime > 2000L ){
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView(){
        // The screenshot is drawn and saved on the UI thread before the share sheet below opens
        // with the same path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bitmap has the root layout's current size, so the whole screen content below
                // the header is captured.
                Bitmap myShot =  Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                try {
                    rootview.draw(canvas);

                    // Failures while drawing or saving are only printed, and the share sheet below
                    // still opens with the same path.
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH,myShot);
                } catch (Exception e) {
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
    public void onPause() {
        super.onPause();
        // Passes this page's label to the base class's two-argument overload.
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }
}
