/*
 * Builds the connected-device settings screen: a list of rows assembled from stored capability
 * flags and preferences, with a header that shows the device name, address, number and battery
 * level. Row taps and switch flips arrive through the two adapter callbacks, which match the row's
 * label text to pick a child screen or send a setting to the watch. Settings go out through
 * handler objects, and replies come back as local broadcasts that the receiver applies only while
 * the matching isClick flag is set. Every toggle refresh reads SharedPreferences, so stored values
 * are the one source of truth shared by the list, the handlers and the child screens. The receiver
 * is registered during initData and unregistered in onDestroy.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewToggleCallback;
import com.selnomex.jetsportpro1.activity.connected.alarm.AlarmActivity;
import com.selnomex.jetsportpro1.activity.connected.alarm.MultiAlarmListActivity;
import com.selnomex.jetsportpro1.activity.connected.camera.CameraActivity;
import com.selnomex.jetsportpro1.activity.connected.oad.OadActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.BPSettingActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.CountdownActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.HeartWarningActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.LongSeatActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.MessageSettingActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.ModifyWatchPwdActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.NightTurnActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.PersonWatchSettingActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.ScreenLightActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.ScreenStyleActivity;
import com.selnomex.jetsportpro1.activity.connected.setting.ScreenStyleJMActivity;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.adapter.ListItemType;
import com.selnomex.jetsportpro1.adapter.RecleViewBaseAdapter;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.ble.readmanager.BPSettingHandler;
import com.selnomex.jetsportpro1.ble.readmanager.HeartWarningHandler;
import com.selnomex.jetsportpro1.ble.readmanager.LongseatHanlder;
import com.selnomex.jetsportpro1.ble.readmanager.NightTurnWristHandler;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.modle.HeartWaringSetting;
import com.selnomex.jetsportpro1.modle.SettingItemContent;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Screen is both the row click and the switch click target of its adapter; rows are recognised by
 * their visible label, so the bound strings below double as row identifiers.
 */
public class BleConnectSuccess extends BaseActivity implements OnRecycleViewClickCallback, OnRecycleViewToggleCallback {
    /**
     * Page tag passed to the base class's two-argument onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "设备设置主界面";
    private static final String TAG = BleConnectSuccess.class.getSimpleName();
    private Context mContext = this;
    @BindView(R.id.bleconnect_success_devicename)
    TextView mBCSDeviceNameTv;
    @BindView(R.id.bleconnect_success_list)
    RecyclerView mBCSRecycleView;
    @BindView(R.id.bleconnect_success_battery)
    ImageView mBCSBatteryImg;
    @BindString(R.string.head_title_mydevice)
    public String mStrHeadTitle;

    @BindString(R.string.drink_no_data)
    String mStrNodata;
    @BindString(R.string.clear_data_tip)
    String clearData;
    @BindString(R.string.command_pop_ok)
    String mStrOk;
    @BindString(R.string.command_pop_cancel)
    String mStrCancel;
    @BindString(R.string.modifypwd_initpwd)
    String mStrZero;
    @BindString(R.string.clear_data_content)
    String mStrContent;
    @BindString(R.string.bleconnected_item_alarm)
    String alarm;
    @BindString(R.string.bleconnected_item_messageSetting)
    String messageSetting;
    @BindString(R.string.bleconnected_item_firmware)
    String firmware;
    @BindString(R.string.head_title_personwatchsetting)
    String personWatchSeting;
    @BindString(R.string.bleconnected_item_resetpwd)
    String resetpwd;
    @BindString(R.string.bleconnected_item_button)
    String mDisconnect;
    @BindString(R.string.bleconnected_item_bpModel)
    String bpModel;
    @BindString(R.string.bp_model_private)
    String bpModelPrivate;
    @BindString(R.string.bp_setting_content_normal)
    String mModelNormal;
    @BindString(R.string.bp_setting_content_private)
    String mModelPrivate;
    @BindString(R.string.bleconnected_item_drink)
    String drink;
    @BindString(R.string.bleconnected_title_notifi)
    String mStrNotifi;
    @BindString(R.string.bleconnected_title_more)
    String mStrMore;
    @BindString(R.string.screen_style)
    String screenStyle;
    @BindString(R.string.bleconnected_item_longseat)
    String longseat;
    @BindString(R.string.count_down)
    String mCountdown;
    @BindString(R.string.head_title_heartWaring)
    String heartWarning;
    @BindString(R.string.night_turn)
    String nightTurnWirst;
    @BindString(R.string.bleconnected_item_pairaccount)
    String pairaccount;
    @BindString(R.string.title_camera)
    String mStrCamera;
    @BindString(R.string.bleconnect_screenlight)
    String mScreenLight;
    @BindString(R.string.aboutus_isnew)
    String mStrisNews;
    @BindString(R.string.command_remaind)
    String mStrRemaind;
    @BindString(R.string.main_binder_success)
    String mStrBinderSuccess;
    @BindString(R.string.main_unbinder_success)
    String mStrUnBinderSuccess;
    @BindString(R.string.main_binder_fail)
    String mStrBinderFail;
    @BindString(R.string.main_unbinder_fail)
    String mStrUnBinderFail;
    @BindString(R.string.command_ble_device_isreading)
    String mStrDeviceisReading;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuse;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;


    /**
     * Backing rows for the adapter; the update methods change these items in place and then call
     * notifyDataSetChanged, so the row objects must stay the ones this list holds.
     */
    private List<SettingItemContent> mConnectDataList = new ArrayList<>(16);
    RecleViewBaseAdapter bleConnectAdaper;
    /**
     * Each isClick flag marks that a switch on that row was just sent to the watch; the receiver
     * handles that row's reply only while its flag is true and then clears it.
     */
    boolean isClickLongSeat = false;
    boolean isClickHeartWarning = false;
    boolean isClickNightTurn = false;
    boolean isClickBp = false;
    /**
     * Read once in initHeadView; decides whether pairing changes go to the server or stay local.
     */
    boolean isTourist;
    /**
     * Option codes for updateMAC; its callbacks test option == 0, which is CANCLE_BINDER.
     */
    final int CANCLE_BINDER = 0;
    final int ADD_BINDER = 1;

    @Override
    public View initVew() {
        // Inflated with no parent; the base class decides where the view goes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_bleconnect_success, null);
        return view;
    }

    @Override
    public void initData() {
        // Runs once; initHeadView reads the tourist flag, builds the list and registers the
        // receiver.
        initHeadView();
    }

    private void initHeadView() {
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        initRecyleView();
        scrollToTop();
        // Registered here and removed in onDestroy, so replies are only handled while this screen
        // exists.
        registerBroadcaseter();
    }

    /**
     * Moves focus to the header's battery image, so the screen opens at its top instead of focused
     * on a list row.
     */
    private void scrollToTop() {
        mBCSBatteryImg.setFocusable(true);
        mBCSBatteryImg.setFocusableInTouchMode(true);
        mBCSBatteryImg.requestFocus();
    }

    private void initRecyleView() {
        // The rows must exist before the adapter is built from the same list.
        initDataList();
        mBCSRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        bleConnectAdaper = new RecleViewBaseAdapter(mContext, this.mConnectDataList);
        bleConnectAdaper.setBleItemOnclick(this);
        bleConnectAdaper.setToggleOnclick(this);
        // Fixed size is declared because row count changes never resize the RecyclerView itself.
        mBCSRecycleView.setHasFixedSize(true);
        mBCSRecycleView.setAdapter(bleConnectAdaper);
        mBCSRecycleView.setItemAnimator(new DefaultItemAnimator());
        mBCSRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1, false));
    }

    /**
     * Rebuilds the rows from stored flags; clearing first lets it run again without duplicating
     * rows.
     */
    private void initDataList() {
        if (!mConnectDataList.isEmpty()) {
            mConnectDataList.clear();
        }
        boolean isOpenLongSeat = SpUtil.getBoolean(mContext, "is_open_longseat", false);
        // The heart warning switch is built unchecked; onResume's updateToggleHeartWaring then
        // sets it from the stored flag.
        boolean isOpenHeartWaring = false;
        boolean isNightTurn = SpUtil.getBoolean(mContext, "is_night_trun_wrist", false);
        boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        // Firmware version text shown in the firmware row; a fixed default string is used when
        // none is stored.
        String showOadVersion = SpUtil.getString(mContext, "info_oadverison_forshow", "00.01.01.00");
        String bpmodel = SpUtil.getString(mContext, "bp_setting_model", "0");
        if (bpmodel.equals("1")) {
            String mModelPrivate = this.mModelPrivate;
        } else {
            String mModelNormal = this.mModelNormal;
        }
        // First section: notification rows, then optional long-sit, heart warning and night turn
        // switches, each shown only when its capability flag is true.
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TITLE).setTitle(mStrNotifi).build());
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_newmsg).setContent0(messageSetting).build());
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_alarm).setContent0(alarm).build());
        boolean isHaveLongSeat = SpUtil.getBoolean(mContext, "fuction_longseat", false);
        if (isHaveLongSeat) {
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_longseat).setContent0(longseat).setCheck(isOpenLongSeat).build());
        }
        boolean isHaveFunction = SpUtil.getBoolean(mContext, "heartWaringFuction", false);
        if (isHaveFunction) {
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_heart_warning).setContent0(heartWarning).setCheck(isOpenHeartWaring).build());
        }
        boolean isNightSetting = SpUtil.getBoolean(mContext, "nightTurnsettingFuction", false);
        if (isNightSetting) {
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_night).setContent0(nightTurnWirst).setCheck(isNightTurn).build());
        }

        // Second section: the pairing switch always appears, followed by optional rows; the reset
        // password, firmware, clear data rows and the disconnect button always appear.
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TITLE).setTitle(mStrMore).build());
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_pair).setContent0(pairaccount).setCheck(isBinder).build());
        boolean isHaveBP = SpUtil.getBoolean(mContext, "fuction_bp", false);
        if (isHaveBP) {
            String bpmodelStr = SpUtil.getString(mContext, "bp_setting_model", "0");
            // The BP switch is checked only when the stored model is exactly "1"; any other value,
            // including the default "0", leaves it off.
            boolean isPrivateModel = false;
            if (bpmodelStr.equals("1")) {
                isPrivateModel = true;
            }
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_bp).setContent0(bpModelPrivate).setCheck(isPrivateModel).build());
        }
        boolean isHaveFindPhone = SpUtil.getBoolean(mContext, "fuction_find_phone", false);
        boolean isHaveCheckWear = SpUtil.getBoolean(mContext, "fuction_check_wear", false);
        boolean isB8Zero = SpUtil.getBoolean(mContext, "is_b8_all_zreo", false);
        // Skin capability and skin-based wear detection both default to true, unlike the other
        // capability flags.
        boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", true);
        boolean isOpenCheckWearBySkin = SpUtil.getBoolean(mContext, "is_open_wear_detect_skin", true);
        // Wear checking counts as absent when the device has skin detection but wear detection by
        // skin is off; with both defaults true, the stored check-wear flag is used unchanged.
        if (isHaveCheckWear && isHaveSkin && !isOpenCheckWearBySkin) {
            isHaveCheckWear = false;
        }
        Logger.t(TAG).i("isHaveFindPhone=" + isHaveFindPhone);
        Logger.t(TAG).i("isHaveCheckWear=" + isHaveCheckWear);
        Logger.t(TAG).i("isB8Zero=" + isB8Zero);
        Logger.t(TAG).i("isNightSetting=" + isNightSetting);
        // The personal watch settings row is left out only in one case: no find-phone, the B8 flag
        // set, no wear checking and night turn setting present. For example, find-phone false, B8
        // true, check-wear false and night setting true hides the row; changing any one of these
        // shows it.
        if (!(!isHaveFindPhone && isB8Zero && !isHaveCheckWear && isNightSetting)) {
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_pwseting).setContent0(personWatchSeting).build());
        }
        boolean isHaveScreenLight = SpUtil.getBoolean(mContext, "have_connect_screenlight", false);
        if (isHaveScreenLight) {
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_screenlight).setContent0(mScreenLight).build());
        }
        boolean isHaveCamera = SpUtil.getBoolean(mContext, "fuction_camera", false);
        if (isHaveCamera) {
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_camera).setContent0(mStrCamera).build());
        }
        boolean isHaveCountDown = SpUtil.getBoolean(mContext, "fuction_countdown", false);
        // Without braces this if governs only the next statement, which is the countdown row.
        if(isHaveCountDown)
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_countdown).setContent0(mCountdown).build());
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_reset).setContent0(resetpwd).build());
        boolean isShowScreenStyle = SpUtil.getBoolean(mContext, "fuction_screen_style", false);
        // Likewise this if governs only the screen style row.
        if(isShowScreenStyle)
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_screenstyle).setContent0(screenStyle).build());
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_2CONTENT).setImg(R.drawable.connect_success_firm).setContent0(firmware).setContent1(showOadVersion).build());
        boolean isHaveDrink = SpUtil.getBoolean(mContext, "fuction_drink", false);
        if (isHaveDrink) {
            mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_drink).setContent0(drink).build());
        }
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).setImg(R.drawable.connect_success_cleardata).setContent0(clearData).build());
        // The disconnect row is the only one built with a button name, which is how
        // OnRecycleViewClick tells it apart.
        mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_BUTTON).setButname(mDisconnect).build());
    }

    @Override
    protected void onResume() {
        // Each visit refreshes the header and every switch from stored values, so changes made in
        // child screens show when returning.
        super.onResume();
        onResume(BleConnectSuccess.this, TAG_UMENT);
        updateDeviceInfo();
        updateBattery();
        updateBPmodel();
        updateToggleBP();
        updateToggleLongSeat();
        updateToggleNightTurn();
        updateToggleHeartWaring();
    }

    private void updateDeviceInfo() {
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        // Header reads "name(address)[number]"; with nothing stored it shows "device(address)["
        // followed by the device number and "]".
        String devciename = SpUtil.getString(mContext, "ble_last_connect_name", "device");
        String devcieaddress = SpUtil.getString(mContext, "ble_last_connect_address", "address");
        mBCSDeviceNameTv.setText(devciename +"("+devcieaddress+")"+"["+ deviceNumber+"]");
    }

    private void updateBattery() {
        // Unset level defaults to 2; levels 0 to 4 choose an icon, and any other value leaves the
        // current icon as it is.
        int infoBattery = SpUtil.getInt(mContext, "info_battery_level", 2);
        switch (infoBattery) {
            case 0:
                mBCSBatteryImg.setImageResource(R.drawable.fgm_setting_battery_whith0);
                break;
            case 1:
                mBCSBatteryImg.setImageResource(R.drawable.fgm_setting_battery_whith1);
                break;
            case 2:
                mBCSBatteryImg.setImageResource(R.drawable.fgm_setting_battery_whith2);
                break;
            case 3:
                mBCSBatteryImg.setImageResource(R.drawable.fgm_setting_battery_whith3);
                break;
            case 4:
                mBCSBatteryImg.setImageResource(R.drawable.fgm_setting_battery_whith4);
                break;
        }
    }

    /**
     * Maps the stored model to its display text ("1" gives the private text, anything else the
     * normal text) and writes it as the second line of the first row whose label is bpModel; if no
     * such row exists nothing changes but the adapter is still notified.
     */
    public void updateBPmodel() {
        String bpmodel = SpUtil.getString(mContext, "bp_setting_model", "0");
        if (bpmodel.equals("1")) {
            bpmodel = mModelPrivate;
        } else {
            bpmodel = mModelNormal;
        }
        for (SettingItemContent itemContent : mConnectDataList) {
            if (itemContent.getContent0().equals(bpModel)) {
                itemContent.setContent1(bpmodel);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Syncs the BP switch to the stored model, "1" meaning checked; called after a switch flip is
     * answered or sent to setup so the row matches what is stored.
     */
    public void updateToggleBP() {
        String bpmodel = SpUtil.getString(mContext, "bp_setting_model", "0");
        boolean isBpmodlePrivate;
        if (bpmodel.equals("1")) {
            isBpmodlePrivate = true;
        } else {
            isBpmodlePrivate = false;
        }
        for (SettingItemContent itemContent : mConnectDataList) {
            if (itemContent.getContent0().equals(bpModelPrivate)) {
                itemContent.setCheck(isBpmodlePrivate);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    @Override
    public void OnRecycleViewClick(int position) {
        // Label and button name of the tapped row; only the disconnect row has a button name.
        String itemStr = mConnectDataList.get(position).getContent0();
        String butname = mConnectDataList.get(position).getButtonName();
        // Disconnect works whether or not a device is connected, so it is checked before the
        // connection test.
        if (!TextUtils.isEmpty(butname)) {
            // Clears the connected flag and last address and password first, so isConnected is
            // false from here on.
            saveSP();
            Logger.t(TAG).d("disConnect");
            SqlHelperUtil.clearAllUnBinder();
            sendDisconnnctToWatch(BleProfile.DISCONNECT_WATCH);
            // Pauses half a second on the calling thread between sending the disconnect command to
            // the watch and broadcasting the disconnect request, spacing the two apart.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendBroadCastToUSForDisConnect();
            finish();
            return;
        }
        // Connection state comes from the stored flag, not a live check; every other row needs it.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            // Rows are matched by label text in this order; the first equal string wins.
            if (itemStr.equals(longseat)) {
                startActivity(new Intent(mContext, LongSeatActivity.class));
            } else if (itemStr.equals(alarm)) {
                // Devices with the multi-alarm flag get the list screen, others the single alarm
                // screen.
                boolean isMultiAlarm = SpUtil.getBoolean(mContext, "multi_alarm", false);
                if (isMultiAlarm) {
                    startActivity(new Intent(mContext, MultiAlarmListActivity.class));
                } else {
                    startActivity(new Intent(mContext, AlarmActivity.class));
                }
            } else if (itemStr.equals(resetpwd)) {
                startActivity(new Intent(mContext, ModifyWatchPwdActivity.class));
            } else if (itemStr.equals(bpModel)) {
                startActivity(new Intent(mContext, BPSettingActivity.class));
            } else if (itemStr.equals(messageSetting)) {
                startActivity(new Intent(mContext, MessageSettingActivity.class));
            } else if (itemStr.equals(firmware)) {
                startActivity(new Intent(mContext, OadActivity.class));
            } else if (itemStr.equals(drink)) {
                List<DrinkBean> drinkDataList = SqlHelperUtil.getInstance(mContext).getDrinkList();
                // Opens the drink history only when the local database holds at least one drink
                // record; null or empty shows a toast instead.
                if(drinkDataList==null||drinkDataList.isEmpty()){
                    Toast.makeText(mContext, mStrNodata, Toast.LENGTH_SHORT).show();
                }else{
                    startActivity(new Intent(mContext, DrinkHistoryActivity.class));
                }
            } else if (itemStr.equals(personWatchSeting)) {
                startActivity(new Intent(mContext, PersonWatchSettingActivity.class));
            } else if (itemStr.equals(mStrCamera)) {
                startActivity(new Intent(mContext, CameraActivity.class));
            } else if (itemStr.equals(heartWarning)) {
                startActivity(new Intent(mContext, HeartWarningActivity.class));
            } else if (itemStr.equals(nightTurnWirst)) {
                startActivity(new Intent(mContext, NightTurnActivity.class));
            } else if (itemStr.equals(bpModelPrivate)) {
                startActivity(new Intent(mContext, BPSettingActivity.class));
            } else if (itemStr.equals(mScreenLight)) {
                startActivity(new Intent(mContext, ScreenLightActivity.class));
            } else if (itemStr.equals(mCountdown)) {
                startActivity(new Intent(mContext, CountdownActivity.class));
            } else if (itemStr.equals(screenStyle)) {
                // Device number "350" gets its own screen style screen; every other number uses
                // the general one.
                if(BleInfoUtil.getDeviceNumber(mContext).equals("350")){
                    startActivity(new Intent(mContext, ScreenStyleJMActivity.class));
                }else{
                    startActivity(new Intent(mContext, ScreenStyleActivity.class));
                }

            } else if (itemStr.equals(clearData)) {
                // Clearing data asks for confirmation first; the dialog does the sending.
                final AlertDialog alertDialog = createAlertDialog();
                alertDialog.show();
            }
        }
    }

    /**
     * Confirmation for clearing device data; not cancelable, so the user must pick OK or Cancel.
     */
    private AlertDialog createAlertDialog() {
        return new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage(String.format(mStrContent, mStrZero))
                .setPositiveButton(mStrOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the clear command, then closes this screen 200 ms later on the
                        // main thread's Handler.
                        sendClearDeviceData();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200);
                    }
                })
                .setNegativeButton(mStrCancel, new DialogInterface.OnClickListener() {
                    // Cancel only dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .create();
    }

    private void sendClearDeviceData() {
        // 20-byte command with only the first two bytes set; the rest stay zero.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xF1;
        cmd[1] = (byte) 0x80;
        // Goes out on the same local action the disconnect command uses, with an operation label
        // in the extras.
        Intent bpmodel = new Intent("bbc_batter_server");
        bpmodel.putExtra("ble_cmd", cmd);
        bpmodel.putExtra("ble_optinon", "清除数据");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bpmodel);
    }

    private void sendBroadCastToUSForDisConnect() {
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        // Separate action from the command channel; asks for the connection to be dropped after
        // the watch was told.
        Intent pIntent = new Intent("bbc_want_disconnecting_device");
        pIntent.putExtra("ble_optinon", "断开连接");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(pIntent);
    }

    /**
     * Wraps a given command in the shared command broadcast; used with BleProfile.DISCONNECT_WATCH
     * before disconnecting.
     */
    public void sendDisconnnctToWatch(byte[] cmd) {
        Logger.t(TAG).e("发断开给手表");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发断开给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Marks the device as not connected and forgets its address and password.
     */
    void saveSP() {
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SpUtil.saveString(mContext, "ble_last_connect_address", "");
        SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
    }

    private boolean isConnected() {
        // Stored flag set elsewhere on connection; false by default, and false after saveSP.
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    @Override
    public void OnRecycleViewToggleClick(int position, boolean flag) {
        // Switch flips need a connection; when there is none, only a toast appears.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            String content0 = mConnectDataList.get(position).getContent0();
            if (content0.equals(longseat)) {
                // Set before sending so the receiver will handle the watch's reply for this row.
                isClickLongSeat = true;
                // A stored duration of 0 or none means long-sit was never set up: the setup screen
                // opens and the switch is reset to the stored state instead of sending anything.
                int howlong = SpUtil.getInt(mContext, "long_seat_howlong_time", 0);
                if (howlong == 0) {
                    startActivity(new Intent(mContext, LongSeatActivity.class));
                    updateToggleLongSeat();
                    return;
                }
                if (flag) {
                    Logger.t(TAG).i("getLongseatHanlder-openLongSeat");
                    // Handler is built from stored times and duration; the duration is known to be
                    // non-zero here.
                    getLongseatHanlder().openLongSeat();
                } else {
                    Logger.t(TAG).i("getLongseatHanlder-closeLongSeat");
                    getLongseatHanlder().closeLongSeat();
                }
            }
            if (content0.equals(bpModelPrivate)) {
                isClickBp = true;
                String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "120");
                String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "80");
                // BP values count as not set up only when both are the string "0"; then setup
                // opens with a first-time extra and the switch returns to its stored state.
                if (highPressValues.equals(lowPressValues) && TextUtils.equals(highPressValues, "0")) {
                    Intent intent = new Intent(mContext, BPSettingActivity.class);
                    intent.putExtra("fistimesetting", true);
                    startActivity(intent);
                    updateToggleBP();
                    return;
                }
                settingBp(flag);
            }
            if (content0.equals(nightTurnWirst)) {
                isClickNightTurn = true;
                int startTime = SpUtil.getInt(mContext, "night_turn_start_time", 0);
                int endTime = SpUtil.getInt(mContext, "night_turn_end_time", 0);
                // Night turn counts as not set up only when both stored times are 0 (also the
                // default); then the setup screen opens instead.
                if (startTime == endTime && startTime == 0) {
                    startActivity(new Intent(mContext, NightTurnActivity.class));
                    updateToggleNightTurn();
                    return;
                }
                settingNightTurn(flag);
            }
            if (content0.equals(heartWarning)) {
                isClickHeartWarning = true;
                // A stored high rate of 0, or none stored, means heart warning was never set up.
                int high = SpUtil.getInt(mContext,"heart_waring_highrate",0);
                if(high==0){
                    startActivity(new Intent(mContext,HeartWarningActivity.class));
                    updateToggleHeartWaring();
                    return;
                }
                settingHeartWaring(flag);
            }
            if (content0.equals(pairaccount)) {
                UserBean user = SqlHelperUtil.getUserbean();
                String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
                // While a device data read is running, pairing changes are refused and the switch
                // is put back to the stored state.
                if (MainActivity.isReadData) {
                    Toast.makeText(mContext, mStrDeviceisReading, Toast.LENGTH_SHORT).show();
                    updatetToggleBinder();
                } else {
                    if (flag) {
                        // The binding flag is set before the server call; updateMAC's callbacks
                        // correct it when the request fails.
                        SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                        if (!isTourist) {
                            // Signed-in users bind through the server; the local user is only
                            // updated once the server answers successfully.
                            updateMAC(user, mac, ADD_BINDER);
                        } else {
                            // Tourists bind locally: the device address becomes the user's UUID,
                            // then device data is read again.
                            user.setUUID(mac);
                            user.save();
                            readWatchDate();
                            Toast.makeText(mContext, mStrBinderSuccess, Toast.LENGTH_SHORT).show();
                            updatetToggleBinder();
                        }
                    } else {
                        SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                        if (!isTourist) {
                            // Unbinding sends an empty UUID to the server with the cancel option.
                            updateMAC(user, "", CANCLE_BINDER);
                        } else {
                            user.setUUID("");
                            user.save();
                            readWatchDate();
                            Toast.makeText(mContext, mStrUnBinderSuccess, Toast.LENGTH_SHORT).show();
                            SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                            updatetToggleBinder();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the UUID to the server and sets the binding flag from the result: success stores the
     * UUID on the user and sets the flag true for binding or false for unbinding, while a failed
     * call puts the flag back to what it was before the flip.
     */
    private void updateMAC(final UserBean user, final String mac, final int option) {
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // On a failed call the flag reverts: false after a bind attempt, true after an
                // unbind attempt, with the matching failure toast.
                String info = mStrBinderFail;
                Logger.t(TAG).d("update info onError");
                SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                if (option == 0) {
                    info = mStrUnBinderFail;
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                }
                updatetToggleBinder();
                Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                if (response.isSuccessful()) {
                    Logger.t(TAG).d("update info success");
                    user.setUUID(mac);
                    user.save();
                    // Set true first, then turned back to false when this was an unbind.
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                    String info = mStrBinderSuccess;
                    if (option == 0) {
                        info = mStrUnBinderSuccess;
                        SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                    } else {
                        // Only a successful bind clears today's data before the data read below.
                        SqlHelperUtil.clearTodaydata();
                    }
                    updatetToggleBinder();
                    readWatchDate();
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                } else {
                    // A non-success HTTP answer reverts the flag the same way, since option == 0
                    // means unbind. For example, a bind answered with 500 leaves the flag false
                    // and the switch off with no toast, while a 401 also shows the token toast.
                    SpUtil.saveBoolean(mContext, "ble_is_binder", option == 0);
                    updatetToggleBinder();
                    if (response.code() == 401) {
                        Toast.makeText(mContext, mStrTokenUnuse, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        Map<String, String> macMap = new HashMap<>();
        // Server field for the bound device; an empty string removes the binding.
        macMap.put("UUID", mac);
        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, subscriber);
    }

    private void readWatchDate() {
        // Clears unbound records, then broadcasts a request to read device data.
        SqlHelperUtil.clearAllUnBinder();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("read_device_data_after_binder"));
    }

    private LongseatHanlder getLongseatHanlder() {
        // Defaults are 8*60 = 480 and 18*60 = 1080 for the times and 60 for the duration; the
        // switch path never reaches this with a duration of 0.
        int startTime = SpUtil.getInt(mContext, "long_seat_start_time", 8 * 60);
        int endTime = SpUtil.getInt(mContext, "long_seat_end_time", 18 * 60);
        int howlong = SpUtil.getInt(mContext, "long_seat_howlong_time", 60);
        LongseatHanlder longseat = new LongseatHanlder(mContext, startTime, endTime, howlong);
        return longseat;
    }

    private void settingHeartWaring(boolean isOpen) {
        // Falls back to 200 high and 30 low when nothing is stored; the switch path only gets here
        // after a non-zero high rate is found.
        int heartHigh = SpUtil.getInt(mContext, "heart_waring_highrate", 200);
        int heartlow = SpUtil.getInt(mContext, "heart_waring_lowrate", 30);
        HeartWarningHandler heartWarningHandler = new HeartWarningHandler(mContext);
        heartWarningHandler.settingHeartWarning(new HeartWaringSetting(heartHigh,heartlow,isOpen));
    }

    private void settingNightTurn(boolean isOpen) {
        int startTime = SpUtil.getInt(mContext, "night_turn_start_time", 8 * 60);
        int endTime = SpUtil.getInt(mContext, "night_turn_end_time", 18 * 60);
        int defaultLevel = SpUtil.getInt(mContext, "night_turn_level_default", 0);
        // Uses the custom level when stored, otherwise the stored default level, which itself
        // defaults to 0.
        int settingLevel = SpUtil.getInt(mContext, "night_turn_level_custom", defaultLevel);
        NightTurnWristHandler turnWristHandler = new NightTurnWristHandler(mContext);
        turnWristHandler.setting(startTime, endTime, isOpen, settingLevel);
    }

    private void settingBp(boolean isOpen) {
        BPSettingHandler bpSettingHandle = getBPhandler();
        // Switch on selects the private model and off the normal model, both called with false.
        if (isOpen) {
            bpSettingHandle.settingPrivate(false);
        } else {
            bpSettingHandle.settingNormal(false);
        }
    }

    private BPSettingHandler getBPhandler() {
        String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "120");
        String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "80");
        // Stored pressures are strings and are converted to ints here; defaults are "120" and
        // "80".
        int high = BaseUtil.getInterValue(highPressValues);
        int low = BaseUtil.getInterValue(lowPressValues);
        BPSettingHandler bpSettingHandle = new BPSettingHandler(mContext, high, low);
        return bpSettingHandle;
    }


    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectedBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        // The six actions this screen reacts to; the disconnected action is received but ignored.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("long_seat_oprate");
        intentFilter.addAction("heart_waring_oprate");
        intentFilter.addAction("night_turn_opeate");
        intentFilter.addAction("bp_model_oprate");
        intentFilter.addAction("bbc_disconnected_device_success");
        intentFilter.addAction("battery_update_level");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectedBroadcaster);
    }

    private final BroadcastReceiver mConnectedBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("long_seat_oprate")) {
                // Long-sit replies are handled only after this screen sent a long-sit switch.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                if (isClickLongSeat) {
                    Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                    // When the second byte equals 0x10 the flag stays set and the reply is
                    // otherwise skipped; any other reply is passed to the handler, the switch is
                    // refreshed and the flag cleared.
                    if (data[1] == (byte) 0x10) {
                        isClickLongSeat = true;
                    } else {
                        getLongseatHanlder().handlerLongseat(data, true);
                        updateToggleLongSeat();
                        isClickLongSeat = false;
                    }
                }
            } else if (action.equals("bbc_disconnected_device_success")) {
                // nothing to update here
            } else if (action.equals("battery_update_level")) {
                // Battery updates are applied whenever they arrive, with no flag needed.
                updateBattery();
            } else if (action.equals("heart_waring_oprate")) {
                if (isClickHeartWarning) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    HeartWarningHandler warningHandler = new HeartWarningHandler(mContext);
                    // The reply is passed to the handler, then the switch is redrawn from the
                    // stored flag and the wait ends.
                    warningHandler.handler(data, true);
                    updateToggleHeartWaring();
                    isClickHeartWarning = false;
                }
            } else if (action.equals("night_turn_opeate")) {
                if (isClickNightTurn) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    // The reply is given to a new handler, then the switch is re-read from
                    // storage.
                    new NightTurnWristHandler(mContext).getReturnData(data);
                    updateToggleNightTurn();
                    isClickNightTurn = false;
                }
            } else if (action.equals("bp_model_oprate")) {
                if (isClickBp) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    // The handler rebuilt from stored pressures processes the reply before the
                    // switch is re-read.
                    getBPhandler().getReturnData(data);
                    updateToggleBP();
                    isClickBp = false;
                }
            }
        }
    };

    /**
     * Each updateToggle method sets the first row with the matching label from its stored flag and
     * redraws the list; with no matching row, only the redraw happens.
     */
    public void updateToggleLongSeat() {
        for (SettingItemContent itemContent : mConnectDataList) {
            if (itemContent.getContent0().equals(longseat)) {
                boolean isOpenLongSeat = SpUtil.getBoolean(mContext, "is_open_longseat", false);
                itemContent.setCheck(isOpenLongSeat);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    public void updateToggleHeartWaring() {
        for (SettingItemContent itemContent : mConnectDataList) {
            if (itemContent.getContent0().equals(heartWarning)) {
                boolean isOpenHeartWarning = SpUtil.getBoolean(mContext, "is_open_heart_waring", false);
                itemContent.setCheck(isOpenHeartWarning);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    public void updateToggleNightTurn() {
        for (SettingItemContent itemContent : mConnectDataList) {
            if (itemContent.getContent0().equals(nightTurnWirst)) {
                boolean isOpenNightWirst = SpUtil.getBoolean(mContext, "is_night_trun_wrist", false);
                itemContent.setCheck(isOpenNightWirst);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Redraws the pairing switch from the stored binding flag, undoing any flip the server or the
     * read guard rejected.
     */
    public void updatetToggleBinder() {
        for (SettingItemContent itemContent : mConnectDataList) {
            if (itemContent.getContent0().equals(pairaccount)) {
                boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
                itemContent.setCheck(isBinder);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initHeadView.
        unregisterBroadcaseter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the page tag to the base class's two-argument onPause overload, matching the call
        // in onResume.
        onPause(BleConnectSuccess.this, TAG_UMENT);
    }
}
