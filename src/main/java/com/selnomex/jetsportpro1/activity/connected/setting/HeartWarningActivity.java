/*
 * Sets high and low heart-rate alarm limits and sends them to the watch through
 * HeartWarningHandler. Both limits start from values saved under SpUtil keys and are shown as "N
 * bpm". Tapping a row records which limit is being edited in whichClick and opens a PopTime1
 * picker, whose result comes back in OnPopClickC. The send button checks that low is below high
 * and that the saved connection flag is set. The watch's reply arrives as a "heart_waring_oprate"
 * local broadcast, and OPEN_SUCCESS closes the screen.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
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
import com.selnomex.jetsportpro1.ble.readmanager.HeartWarningHandler;
import com.selnomex.jetsportpro1.modle.HeartWaringData;
import com.selnomex.jetsportpro1.modle.HeartWaringSetting;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.PopTime1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeartWarningActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "心率报警设置界面";
    private final String TAG = HeartWarningActivity.class.getSimpleName();
    @BindString(R.string.head_title_heartWaring)
    String mStrHeadTitle;
    @BindString(R.string.setting_longseat_poptitle1)
    String mStrStartTime;
    @BindString(R.string.setting_longseat_poptitle2)
    String mStrEndTime;
    @BindString(R.string.setting_longseat_poptitle3)
    String mStrhowlong;
    @BindString(R.string.setting_invild)
    String mStrErr1;

    @BindView(R.id.heartwarning_item_content1)
    TextView mHighValuetv;

    @BindView(R.id.heartwarning_item_content2)
    TextView mLowValuetv;

    PopTime1 popTime1;
    View view;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;


    private Context mContext = this;
    /**
     * The working limits in bpm. initView replaces these initial values with the saved ones.
     */
    int highValue = 0;
    int lowValue = 30;

    /**
     * Marks which limit the open picker edits, so the shared OnPopClickC callback knows which
     * field to update.
     */
    enum HeartWaring {
        HIGH, LOW
    }

    HeartWaring whichClick;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_heartwaring, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        initView();
        registerBroadcaseter();
    }


    private void initView() {
        // The saved defaults are 30 for low and 200 for high when nothing has been stored yet.
        lowValue = SpUtil.getInt(mContext, "heart_waring_lowrate", 30);
        highValue = SpUtil.getInt(mContext, "heart_waring_highrate", 200);

        mLowValuetv.setText(lowValue + " bpm");
        mHighValuetv.setText(highValue + " bpm");

    }

    /**
     * Uses the connection flag stored in SpUtil rather than asking the BLE layer directly.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    /**
     * Each row sets whichClick before its picker opens, which OnPopClickC depends on, and presets
     * the picker to that row's current value.
     */
    @OnClick({R.id.heartwarning_item1, R.id.heartwarning_item2, R.id.heartwarning_but})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.heartwarning_item1:
                Logger.t(TAG).i("click the longseat_item1");
                whichClick = HeartWaring.HIGH;
                popTime1 = new PopTime1(mContext, mStrStartTime, getHeartPopData("" + highValue), this);
                popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.heartwarning_item2:
                whichClick = HeartWaring.LOW;
                popTime1 = new PopTime1(mContext, mStrStartTime, getHeartPopData(lowValue + ""), this);
                popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.heartwarning_but:


                // The range is checked before the connection, so an invalid range shows its own
                // toast even when the watch is offline.
                if (isSettingVailt()) {
                    if (!isConnected()) {
                        Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger.t(TAG).e("heartwarning_but");
                    // 设置心率报警
                    new HeartWarningHandler(mContext).settingHeartWarning(new HeartWaringSetting(highValue, lowValue, true));
                }
                break;
        }
    }

    /**
     * Builds a single picker column of 131 values, "70" through "200" inclusive, with the given
     * value preselected.
     */
    private List<PopDataBean> getHeartPopData(String defaultHeartValue) {

        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        for (int i = 70; i <= 200; i++) {
            hourDataList.add("" + i);
        }
        PopDataBean hourPop = new PopDataBean(defaultHeartValue, hourDataList);
        dataBeen.add(hourPop);

        return dataBeen;
    }

    /**
     * pickvalue[0] is the single column's choice. It updates the label and the field, then the
     * range is checked only to warn, so an invalid pick is still kept.
     */
    @Override
    public void OnPopClickC(String[] pickvalue) {
        Logger.t(TAG).d(Arrays.toString(pickvalue));
        switch (whichClick) {
            case HIGH:
                mHighValuetv.setText(pickvalue[0] + " bpm");
                highValue = BaseUtil.getInterValue(pickvalue[0]);
                break;
            case LOW:
                mLowValuetv.setText(pickvalue[0] + " bpm");
                lowValue = BaseUtil.getInterValue(pickvalue[0]);
                break;
        }
        isSettingVailt();
    }

    /**
     * Low must be strictly below high. For example, low 120 and high 120 fails, shows mStrErr1 and
     * returns false.
     */
    public boolean isSettingVailt() {
        boolean flag = true;
        if ((lowValue >= highValue)) {
            flag = false;
            Toast.makeText(mContext, mStrErr1, Toast.LENGTH_SHORT).show();
            return flag;
        }
        return flag;
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mHeartWaringBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("heart_waring_oprate");
        return intentFilter;
    }

    /*
   * 取消注册
   */
    public void unregisterBroadcaseter() {
        // LocalBroadcastManager unregistration, paired with registerBroadcaseter. onDestroy calls
        // it before the activity goes away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHeartWaringBroadcaster);
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcaseter();
        super.onDestroy();
    }

    /**
     * 心率报警设置的状态广播
     */
    private final BroadcastReceiver mHeartWaringBroadcaster = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The raw reply is in the "ble_cmd" extra and is passed on unchanged for parsing.
            if (action.equals("heart_waring_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));


                handlerHeartWaring(data);

            }
        }
    };

    /**
     * A new handler parses each reply. Only OPEN_SUCCESS has an effect, closing the screen; every
     * other status leaves it open.
     */
    private void handlerHeartWaring(byte[] data) {
        HeartWaringData heartWaringData = new HeartWarningHandler(mContext).handler(data, true);


        switch (heartWaringData.getStatus()) {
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
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
