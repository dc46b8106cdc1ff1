/*
 * Runs a percentage reading, named SP, on a connected watch and shows it as a filled ring, a
 * percent label and a status line. A tap on the detect button toggles between startDetectView,
 * which starts the GIF and asks SPHandler to read, and stopDetectView, which sends the close
 * command and resets the view. Readings arrive as local broadcasts with action "sp_read_oprate"
 * carrying raw bytes. SPHandler parses them into an SPObject that HandlerSpValue applies, and a
 * disconnect broadcast also ends the run. isDetecting decides whether packets are used, and each
 * caller sets mEndStatus before stopping so that stopStateText picks the matching status text.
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
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.SpExpandListAdapter;
import com.selnomex.jetsportpro1.ble.readmanager.SPHandler;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.EndStatus;
import com.selnomex.jetsportpro1.modle.SPBean;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.HomeCircleView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SPDetectActivity extends BaseActivity {
    @BindView(R.id.sp_middle_progress_tv)
    TextView mMiddleProgressTv;
    @BindView(R.id.spdetect_states)
    TextView mBpState;
    @BindView(R.id.spdetect_circleview)
    HomeCircleView mSpCircleView;
    @BindView(R.id.sp_detect_but)
    ImageView mSpDectectBut;
    @BindView(R.id.spdetect_gifview)
    GifImageView mGifImageView;
    GifDrawable mMediaPlayerControl;
    MediaController mMediaController;

    @BindString(R.string.head_title_sp_detect)
    String mStrHeadTitle;
    @BindString(R.string.dpdetect_clicktostart)
    String mStrClickToStart;
    @BindString(R.string.dpdetect_test_invalit)
    String mStrTestInvalit;
    @BindString(R.string.history_sleep_state_null)
    String mStrNone;
    @BindString(R.string.command_ble_disconnect_toast)
    String mNeedConnectBLE;
    @BindString(R.string.command_remaind)
    String mStrRemind;
    @BindString(R.string.command_pop_ok)
    String mStrOK;
    @BindString(R.string.dpdetect_dialog_save_title)
    String mStrSaveTitle;
    @BindString(R.string.sp_state_showdialog)
    String mStrSaveContent;
    @BindString(R.string.dpdetect_dialog_save_ok)
    String mStrSaveOk;
    @BindString(R.string.dpdetect_dialog_save_no)
    String mStrSaveNo;
    @BindString(R.string.watch_is_busy)
    String mDeviceBusy;
    @BindString(R.string.unsupport_function)
    String mStrUnsupport;
    @BindString(R.string.heartdetect_wearerr)
    String mWearError;
    @BindString(R.string.sp_state_err)
    String mStrSpErr;
    @BindString(R.string.sp_state_low)
    String mStrSpLow;
    @BindString(R.string.sp_state_toolow)
    String mStrSptooLow;
    @BindString(R.string.sp_state_normal)
    String mStrSpNormal;
    @BindString(R.string.dpdetect_bpinvalit)
    String mStrinvalit;

    /**
     * Refers to the activity itself; it is used wherever a Context is needed, including inside the
     * anonymous listeners.
     */
    private Context mContext = this;
    private static final String TAG = SPDetectActivity.class.getSimpleName();

    /**
     * True only between startDetectView and stopDetectView; it decides whether a tap starts or
     * stops and whether incoming packets are applied.
     */
    private boolean isDetecting = false;
    /**
     * Holds the most recent parsed packet, replaced on every packet received while detecting.
     */
    SPHandler.SPObject mSpobject = null;
    SPHandler mSPHander;

    /**
     * Readings outside MIN_VALUE_SP..MAX_VALUE_SP (0..100) are treated as invalid by
     * HandlerSpValue and the state helpers.
     */
    private static final int MAX_VALUE_SP = 100;
    private static final int MIN_VALUE_SP = 0;
    /**
     * Reset to 0 on each start and set to the last in-range reading by HandlerSpValue.
     */
    private int detectSpValue = 0;

    List<String> groupData = new ArrayList<>();
    List<List<SPBean>> childData = new ArrayList<>();


    boolean mModelIs24 = true;
    /**
     * Reason for the latest stop, read by stopStateText; the wear-error stop does not set it, so
     * that stop reuses the previous reason.
     */
    EndStatus mEndStatus = EndStatus.HANDER;

    @BindView(R.id.detect_sp_layout)
    LinearLayout rootview;
    SpExpandListAdapter mSpExpandAdapter;

    /**
     * Page name passed to the base class's two-argument onPause and onResume.
     */
    private static final String TAG_UMENT = "血氧检测界面";

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_spdetect, null);
        return view;
    }

    @Override
    public void initData() {
        int backgroundColor = getResources().getColor(R.color.app_color_helper_sp);
        // The handler must exist before any start, stop or incoming packet, since all of them call
        // it.
        mSPHander = new SPHandler(mContext);
        //keep sceen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered for the whole life of the activity and unregistered in onDestroy.
        registerLocalBroadCaster();
        //初始化View
        initHead();
        initCirlce();
        // Read once here, so it is not refreshed if the system setting changes while the screen is
        // open.
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mHeadLayout.setBackgroundColor(backgroundColor);


    }

    private void initHead() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.app_share);

    }

    private void initCirlce() {
        //先绘制外圈
        mSpCircleView.setCircleProgress(1f);
        mSpCircleView.setDrawOutCircle(false);
        mSpCircleView.setInnerProgress(0f);
        //初始化GifView 设置为停止动画
        mGifImageView.setImageResource(R.drawable.spgif);
        // The cast needs R.drawable.spgif to load as a GifDrawable; any other drawable type throws
        // ClassCastException here.
        mMediaPlayerControl = (GifDrawable)mGifImageView.getDrawable();
        mMediaController = new MediaController(mContext);
        mMediaController.setMediaPlayer(mMediaPlayerControl);
        mMediaController.setAnchorView(mGifImageView);
        mMediaPlayerControl.setSpeed(1.5f);
        // Kept stopped so the animation plays only while a measurement runs.
        mMediaPlayerControl.stop();
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrNone);
    }


    @OnClick(R.id.sp_detect_but)
    public void onClickDetect() {
        changeDetectView();
    }

    private void changeDetectView() {
        // The default false means that, when no value is stored, the watch counts as not connected
        // and nothing starts.
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (!connected) {
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mBpState.setText(mNeedConnectBLE);
            return;
        }
        if (isDetecting) {
            //STOP
            mEndStatus = EndStatus.HANDER;
            stopDetectView();
        } else {
            //START
            startDetectView();
        }

    }

    private void startDetectView() {
        Logger.t(TAG).i("start Detect");
        isDetecting = true;
        detectSpValue = 0;
        // The read command gets no direct reply; results come back later through mSPbroadCaster.
        mMediaPlayerControl.start();
        mSPHander.readCurrentSp();
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrNone);
        mSpDectectBut.setImageResource(R.drawable.detect_sp_stop);
        mSpCircleView.setInnerProgress(0f);

    }

    /**
     * Does not check isDetecting. Every caller (manual stop, disconnect, busy watch, wear error,
     * onDestroy) sends the close command and, unless turned off or the screen is closing, shows
     * the reminder dialog.
     */
    private void stopDetectView() {
        Logger.t(TAG).i("stop Detect");
        // Cleared first so packets arriving during or after the close command are ignored.
        isDetecting = false;
        mMediaPlayerControl.stop();
        mSPHander.closeCurrentSp();
        mSpDectectBut.setImageResource(R.drawable.detect_sp_start);
        //设置文字状态
        stopStateText();
        // Rewinds to the first frame so the next start plays from the beginning.
        mMediaPlayerControl.seekTo(0);
        // Defaults to true, so the reminder appears after every stop until the user ticks the box.
        boolean isShowRemind = SpUtil.getBoolean(mContext, "is_remind_after_sp_detect", true);
        // isFinishing keeps the dialog from being shown while the activity is closing, as when
        // onDestroy calls this.
        if (isShowRemind && !isFinishing()) {
            showRemindDialog();
        }
    }

    private void showRemindDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_after_sp_remind, null);
        final CheckBox cb = (CheckBox)dialogView.findViewById(R.id.sp_after_detect);
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(mContext).setView(dialogView).setTitle(mStrRemind).setPositiveButton(mStrOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both branches write the preference, so each OK stores the box's current state.
                if (cb.isChecked()) {
                    //不显示提醒
                    SpUtil.saveBoolean(mContext, "is_remind_after_sp_detect", false);
                } else {
                    SpUtil.saveBoolean(mContext, "is_remind_after_sp_detect", true);
                }
            }
        }).setCancelable(false).create();
        alertDialog.show();
    }

    private void stopStateText() {
        // Any status not matched by these three branches leaves the text as it was.
        if (mEndStatus == EndStatus.BUSY) {
            mBpState.setText(mDeviceBusy);
        } else if (mEndStatus == EndStatus.HANDER) {
            mBpState.setText(mStrNone);
        } else if (mEndStatus == EndStatus.DISCONNECTBLUETOOTH) {
            mBpState.setText(mNeedConnectBLE);
        }
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the view updates here need no thread
     * switch.
     */
    private final BroadcastReceiver mSPbroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A disconnect stops the screen whether or not a measurement is running.
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                mEndStatus = EndStatus.DISCONNECTBLUETOOTH;
                stopDetectView();
            }
            if (action.equals("sp_read_oprate")) {
                // Packets that arrive while not detecting are dropped without parsing.
                if (isDetecting) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    Logger.t(TAG).i("接收到血氧=" + ConvertHelper.byte2HexForShow(data));
                    if (mSpobject != null) {
                        mSpobject = null;
                    }
                    // A null parse result skips the packet and leaves the display unchanged.
                    mSpobject = mSPHander.getSPObject(data);
                    if (mSpobject != null) {
                        HandlerSpValue(mSpobject);
                    }
                }
            }
        }
    };

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mSPbroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mSPbroadCaster);
    }

    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("sp_read_oprate");
        return mIntentFilter;
    }

    /**
     * 处理血氧 状态
     *
     * @param mSpobject
     */

    public void HandlerSpValue(SPHandler.SPObject mSpobject) {
        SPHandler.SPRATE spstateEnum = mSpobject.getSpstateEnum();
        //暂不支持，未知
        if (spstateEnum == SPHandler.SPRATE.NOT_SUPPORT || spstateEnum == SPHandler.SPRATE.UNKONW) {
            mBpState.setText(mStrUnsupport);
            return;
        }
        //手表测量中，表忙
        SPHandler.WATCHSTATE spwatchenum = mSpobject.getWatchstateEnum();
        // The watch is busy with another measurement, so BUSY is set before stopping so that
        // stopStateText shows the busy text.
        if (spwatchenum == SPHandler.WATCHSTATE.DETECT_BP || spwatchenum == SPHandler.WATCHSTATE.DETECT_HEART || spwatchenum == SPHandler.WATCHSTATE.DETECT_FTG) {
            mMiddleProgressTv.setText("0%");
            mBpState.setText(mDeviceBusy);
            mEndStatus = EndStatus.BUSY;
            stopDetectView();
            return;
        }

        int value = mSpobject.getValue();
        if (value < MIN_VALUE_SP || value > MAX_VALUE_SP) {
            //无效值
            mMiddleProgressTv.setText("0%");
            mBpState.setText(mStrTestInvalit);
        } else {
            // A value of 1 toasts and stops, then still falls through: the ring shows 0.01, the
            // label "1%", and getStateStr(1) replaces the status with the wear-error text.
            if (value == 1) {
                //1 表示佩戴异常
                Toast.makeText(mContext, mWearError, Toast.LENGTH_SHORT).show();
                stopDetectView();
            }
            // Maps 0..100 onto the ring's 0..1 range; for example 96 gives 0.96.
            mSpCircleView.setInnerProgress(value / 100f);
            mMiddleProgressTv.setText(value + "%");
            mBpState.setText(getStateStr(value));
            detectSpValue = value;
        }
    }

    /**
     * The value 1 is checked first, then the range, then bands: for example 60 gives the error
     * text, 85 the too-low text, 92 the low text and 96 the normal text.
     */
    private String getStateStr(int value) {
        if (value == 1) {
            return mWearError;
        } else if (value < MIN_VALUE_SP || value > MAX_VALUE_SP) {
            return mStrinvalit;
        } else if (value < 70) {
            return mStrSpErr;
        } else if (value < 90) {
            return mStrSptooLow;
        } else if (value < 95) {
            return mStrSpLow;
        }
        return mStrSpNormal;
    }

    /**
     * Same bands as getStateStr, coded as -1 out of range, 0 below 70, 1 below 90, 2 below 95 and
     * 3 otherwise, with no special case for 1.
     */
    private int getStateInt(int value) {
        if (value < MIN_VALUE_SP || value > MAX_VALUE_SP) {
            return -1;
        } else if (value < 70) {
            return 0;
        } else if (value < 90) {
            return 1;
        } else if (value < 95) {
            return 2;
        }
        return 3;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the close command to the watch; isFinishing is normally true here, so no reminder
        // dialog appears.
        stopDetectView();
        // Frees the GIF's native bitmap, once only, after the animation has stopped.
        if (!mMediaPlayerControl.isRecycled()) {
            mMediaPlayerControl.recycle();
        }
        unRegisterLocalBroadCaster();
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Accepts at most one share per 2000 ms; for example, taps at t, t+1500 and t+2500 open
        // the share view at t and t+2500 only.
        if (mNowTime - mPressedTime > 2000L) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    /**
     * Time of the last accepted share tap; 0 lets the first tap through.
     */
    private long mPressedTime = 0;

    private void showShareView() {
        // Called from a click on the main thread, so runOnUiThread runs the screenshot at once,
        // before the share panel is built below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                try {
                    // Draws the whole layout into the bitmap and saves it to SHARE_PNG_PATH; a
                    // failure is only printed, and sharing still goes ahead with whatever file is
                    // at that path.
                    rootview.draw(canvas);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Shares the screenshot file written just above.
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }
}
