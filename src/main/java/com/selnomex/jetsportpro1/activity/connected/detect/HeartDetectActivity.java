/*
 * Measures heart rate through a connected watch. The start button checks a stored connection flag
 * and then toggles a session: startReadRate sends a read command and starts a rotate animation
 * plus two property animators on HeartDetectView. Readings arrive as local broadcasts whose byte
 * payload is turned into ints, and they are applied only while isRunning is true. handlerRateValue
 * either accepts a reading or ends the session. stopReadRate takes one of four end types to choose
 * the status text and toast, then resets the views and pauses the animators. The share button
 * draws rootview into an image file and opens a share UI.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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
import com.selnomex.jetsportpro1.ble.readmanager.HeartHandler;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.HeartDetectView;

public class HeartDetectActivity extends BaseActivity {
    private static final String TAG = HeartDetectActivity.class.getSimpleName();
    /**
     * Passed as the page name to the base class's onPause and onResume overloads.
     */
    private static final String TAG_UMENT = "心率测试界面";
    private Context mContext = this;

    @BindView(R.id.detect_heart_layout)
    LinearLayout rootview;
    @BindView(R.id.rate_detect_view)
    HeartDetectView heartDetectView;
    @BindView(R.id.rate_detect_imgcircle)
    ImageView mRotateCircle;
    @BindView(R.id.detect_start)
    ImageView mStart;
    @BindView(R.id.rate_detect_values)
    TextView mCenterText;
    @BindView(R.id.rate_detect_states)
    TextView mStateText;
    /**
     * Built in initData and started in startReadRate. stopReadRate pauses them, so initData must
     * run before any start or stop.
     */
    ObjectAnimator objectinner;
    ObjectAnimator objectOutter;

    @BindString(R.string.head_title_heart_detect)
    String mStrHeadTitle;
    @BindString(R.string.heartdetect_detecting)
    String mStrDetecting;
    @BindString(R.string.heartdetect_clicktostart)
    String mStrClickToStart;
    @BindString(R.string.heartdetect_detected)
    String mDetectEnd;
    @BindString(R.string.heartdetect_wearerr)
    String mDetectWearErr;
    @BindString(R.string.command_ble_device_disconnect)
    String mDetectBLEDisconnect;
    @BindString(R.string.watch_is_busy)
    String mDeviceBusy;
    /**
     * Loads the same resource as mDeviceBusy. handlerRateValue shows mDeviceBusy, and stopReadRate
     * then replaces it with this one.
     */
    @BindString(R.string.watch_is_busy)
    String mWatchisBusy;
    @BindString(R.string.command_ble_disconnect_toast)
    String mNeedConnectBLE;

    private RotateAnimation mAnimation = null;
    /**
     * True between startReadRate and stopReadRate. The receiver drops readings while it is false,
     * and onDestroy uses it to decide whether to send a stop.
     */
    public boolean isRunning = false;
    /**
     * Last accepted reading in the range 30 to 200. It is shown on a normal stop and stays 0 if
     * nothing was accepted.
     */
    private int lastRateValue = 0;
    private int returnItem = 0;
    //停止检测的几种类型
    private static final int END_BY_NORMAL = 0;
    private static final int END_BY_WEAR_ERROR = 1;
    private static final int END_BY_DISCONNECT = 2;
    private static final int END_BY_WATCH_BUSY = 3;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_heartdetect, null);
        return view;
    }

    @Override
    public void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//应用运行时，保持屏幕高亮，不锁屏
        initHeadView(mStrHeadTitle);
        // The right header image becomes the share button, and its clicks reach onClick.
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_background));
        // Registering here means a disconnect broadcast can call stopReadRate at any time
        // afterwards, which is why the animators are created in the same setup.
        registerBroadcaseter();
        userObjectAnimatorOuter();
        userObjectAnimatorInner();
    }

    @OnClick(R.id.detect_start)
    public void onClickStart() {
        // Connection is judged only by the stored preference flag. When no value is saved, the
        // default false sends the user to the not-connected toast.
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (!connected) {
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mStateText.setText(mNeedConnectBLE);
        } else {
            // The same button toggles the session: it starts when idle and stops with
            // END_BY_NORMAL when running.
            if (!isRunning) {
                startReadRate();
            } else {
                stopReadRate(END_BY_NORMAL);
            }
        }
    }

    public void startReadRate() {
        isRunning = true;
        returnItem = 0;
        mCenterText.setText("0");
        mStateText.setText(mStrClickToStart);//设置状态栏文本
        mStateText.setText(mStrDetecting);//设置状态栏文本
        lastRateValue = 0;//重置上次的值
        new HeartHandler(mContext).readCurrentHeart();//发送开始读取心率的命令
        startAnimation();//开始转圈动画

        mStart.setImageResource(R.drawable.detect_heart_pause);
        objectinner.start();
        objectOutter.start();

    }

    public void stopReadRate(int endType) {
        // The close command is sent for every end type, including disconnect and wear error.
        new HeartHandler(mContext).closeCurrentHeart();
        isRunning = false;
        stopAnimation();
        //根据停止类型进行
        if (endType == END_BY_NORMAL) {
            mCenterText.setText("" + lastRateValue);
            mStateText.setText(mDetectEnd);//设置状态栏文本
        } else if (endType == END_BY_WEAR_ERROR) {
            mStateText.setText(mDetectWearErr);
            Toast.makeText(mContext, mDetectWearErr, Toast.LENGTH_SHORT).show();
        } else if (endType == END_BY_DISCONNECT) {
            Toast.makeText(mContext, mDetectBLEDisconnect, Toast.LENGTH_SHORT).show();
            mStateText.setText(mDetectBLEDisconnect);
        } else if (endType == END_BY_WATCH_BUSY) {
            Toast.makeText(mContext, mWatchisBusy, Toast.LENGTH_SHORT).show();
            mStateText.setText(mWatchisBusy);
        }

        mStart.setImageResource(R.drawable.detect_heart_start);

        // Returns the view to its resting look. The outer bar goes to 0, and the inner value goes
        // to 90, the middle of the animated 60 to 120 range.
        heartDetectView.setOutBarProgress(0);
        heartDetectView.setInnerProgress(90);

        // Only running animators are paused. The next startReadRate calls start(), which begins
        // again from the first value.
        if (objectinner.isRunning())
            objectinner.pause();
        if (objectOutter.isRunning())
            objectOutter.pause();
    }

    private void userObjectAnimatorInner() {
        // Animates innerProgress from 60 to 120 over 3000 ms. A repeat count of -1 repeats
        // forever, restarting at 60 each cycle. ObjectAnimator finds HeartDetectView's setter by
        // this property name, so renaming it breaks the animation.
        objectinner = ObjectAnimator.ofFloat(heartDetectView, "innerProgress", new float[]{60, 120}).setDuration(3000);
        objectinner.setRepeatMode(ValueAnimator.RESTART);
        objectinner.setRepeatCount(-1);
        objectinner.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void userObjectAnimatorOuter() {
        // Same scheme for the outer bar, from 0 to 90 every 3000 ms, repeating indefinitely.
        objectOutter = ObjectAnimator.ofFloat(heartDetectView, "outBarProgress", new float[]{0, 90}).setDuration(3000);
        objectOutter.setRepeatMode(ValueAnimator.RESTART);
        objectOutter.setRepeatCount(-1);
        objectOutter.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void startAnimation() {
        // One full turn around the view's centre every 5000 ms at constant speed, repeating
        // forever. A new animation is built on each start, and clearAnimation in stopAnimation
        // removes it.
        mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(5000);
        mAnimation.setFillAfter(true);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mRotateCircle.startAnimation(mAnimation);
    }

    private void stopAnimation() {
        mRotateCircle.clearAnimation();
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectedBroadcaster,
                getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // These action names must match the strings used by whatever sends the BLE broadcasts.
        intentFilter.addAction("rate_current_read_oprate");
        intentFilter.addAction("bbc_disconnected_device_success");
        return intentFilter;
    }

    private final BroadcastReceiver mConnectedBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("rate_current_read_oprate")) {
                byte[] value = intent.getByteArrayExtra("ble_cmd");
                // Converts the "ble_cmd" payload into an int array. Index 1 is logged as the
                // reading, or 0 when fewer than two values arrive.
                int[] dataInt = ConvertHelper.byte2HexToIntArr(value);
                Logger.t(TAG).i("get  current heart=" + (dataInt.length >= 2 ? dataInt[1] : 0));
                // Readings that arrive after a stop are logged but not applied.
                if (isRunning) {
                    handlerRateValue(dataInt);
                }
            } else if (action.equals("bbc_disconnected_device_success")) {
                // A disconnect calls stopReadRate even when no session is running, so the close
                // command and disconnect status are issued anyway.
                stopReadRate(END_BY_DISCONNECT);
            }
        }
    };

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectedBroadcaster);
    }

    /**
     * Index 1 is the reading and index 5 the status; either one defaults to 0 when the array is
     * too short. Status is checked first, so 1, 4 or 5 ends the session as busy even if the
     * reading is valid. A reading of 0 is ignored and the session keeps going. Readings of 1 or 2
     * end it as a wear error. Only 30 to 200 is accepted, and 3 to 29 or above 200 is silently
     * skipped. For example, reading 75 with status 0 stores 75 and shows normal, while reading 75
     * with status 4 stops as busy.
     */
    private void handlerRateValue(int[] dataInt) {
        int item = 0;
        int state = 0;
        if (dataInt.length >= 2) {
            item = dataInt[1];
        }
        if (dataInt.length >= 6) {
            state = dataInt[5];
        }
        Logger.t(TAG).e("STATE=" + state);
        if (state == 1 || state == 4 || state == 5) {
            mStateText.setText(mDeviceBusy);
            stopReadRate(END_BY_WATCH_BUSY);
            return;
        }
        if (item == 0) {
            return;
        }
        if (item == 1 || item == 2) {
            stopReadRate(END_BY_WEAR_ERROR);
            return;
        }
        if (30 <= item && item <= 200) {
            lastRateValue = item;
            mCenterText.setText(String.valueOf(lastRateValue));
            mStateText.setText("" + showResult(item));
            if (!isRunning) {
                mCenterText.setText(showResult(lastRateValue));
            }

        }
    }

    /**
     * Boundaries: below 52 is low, 52 to 95 is normal, and 96 or more is high. For example, 51 is
     * low, 52 is normal and 96 is high.
     */
    private String showResult(int value) {
        String state;
        if (value < 52) {
            state = getString(R.string.heartdetect_rate_low);
        } else if (value < 96) {
            state = getString(R.string.heartdetect_rate_noemal);
        } else {
            state = getString(R.string.heartdetect_rate_hight);
        }

        return state;
    }


    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before stopping, so no reading can arrive during teardown.
        // A running session still gets its close command sent to the watch.
        unregisterBroadcaseter();
        if (isRunning) {
            stopReadRate(END_BY_NORMAL);
        }
    }

    /**
     * Time of the last accepted share click. Starting at 0 lets the first click through.
     */
    private long mPressedTime = 0;

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Throttles sharing to once per 2000 ms. Clicks at t and t+1500 open the share UI only
        // once, and a click at t+2001 opens it again.
        if ((mNowTime - mPressedTime) > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // onClick runs on the UI thread, so runOnUiThread executes this at once, and the image is
        // written before the share UI is given its path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bitmap matches rootview's current size, and ARGB_8888 uses 4 bytes per
                // pixel.
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);

                try {
                    rootview.draw(canvas);
                    // Every share writes to the same fixed path. A failure is only printed, and
                    // sharing still proceeds with whatever file is at that path.
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 分享
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setImagePath(SputilVari.SHARE_PNG_PATH);

        // 启动分享GUI
        oks.show(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }


}
