/*
 * Hosts the three bottom tabs and runs the watch session: it binds BluetoothService, listens for
 * the Bluetooth layer's local broadcasts and turns each stage into the next. A connection leads to
 * binderDevice, which either starts a data read or asks whether to bind the new watch. The
 * read-finished broadcast then runs uploadHeathData on a worker thread, which compares per-day
 * read and downloaded version rows to choose what to send. The static isReadData flag keeps the
 * step poller quiet during a read. onCreate must bind strings and build dialogs in initView before
 * anything shows them, and a 401 from the health, bind and firmware calls ends in bakcTologin.
 */
package com.selnomex.jetsportpro1.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.account.LoginActivity;
import com.selnomex.jetsportpro1.activity.account.SettingPerWomenActivity;
import com.selnomex.jetsportpro1.activity.connected.oad.OadActivity;
import com.selnomex.jetsportpro1.activity.fragment.FitSportFragment;
import com.selnomex.jetsportpro1.activity.fragment.HomeFragment;
import com.selnomex.jetsportpro1.activity.fragment.SettingFragment;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.ble.BluetoothService;
import com.selnomex.jetsportpro1.ble.readmanager.PwdHandler;
import com.selnomex.jetsportpro1.ble.readmanager.SportHandler;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.HttpService;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.httputil.bean.HealthDataBean;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.httputil.gpsdata.HttpDownGPS;
import com.selnomex.jetsportpro1.httputil.heathdata.HttpDownHealth;
import com.selnomex.jetsportpro1.httputil.heathdata.HttpUploadHealth;
import com.selnomex.jetsportpro1.httputil.sportmodeldata.HttpDownSportModel;
import com.selnomex.jetsportpro1.httputil.sportmodeldata.HttpUploadSportModel;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.DateVersionRead;
import com.selnomex.jetsportpro1.modle.DateVersionReadAgain;
import com.selnomex.jetsportpro1.modle.DateVersionUpload;
import com.selnomex.jetsportpro1.modle.OriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.phone.MessageNotifiCollectService;
import com.selnomex.jetsportpro1.phone.PhoneStatReceiver;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.FragmentWomanStatusUtil;
import com.selnomex.jetsportpro1.util.SettingUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 主界面
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener, View.OnClickListener {

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause, so both
     * calls must use this same value.
     */
    private static final String TAG_UMENT = "主界面";
    private static final String TAG = MainActivity.class.getSimpleName();//调试
    private static final int REQUEST_CODE = 0;
    /*---------------------BindString begin---------------------*/
    @BindString(R.string.main_binder_fail)
    String mStrBinderFail;
    @BindString(R.string.main_binder_success)
    String mStrBinderSuccess;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuse;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuser;
    @BindString(R.string.main_tab_home)
    String mStrTabHome;
    @BindString(R.string.main_tab_fitness)
    String mStrTabfitness;
    @BindString(R.string.main_tab_setting)
    String mStrTabSetting;
    @BindString(R.string.fgm_home_binder_dialog_title)
    String mDialogTitle;
    @BindString(R.string.fgm_home_binder_dialog_content)
    String mDialogContent;
    @BindString(R.string.fgm_home_binder_dialog_ok)
    String mDialogoK;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mDialogNo;
    @BindString(R.string.connected_success)
    String mConnectSucces;
    @BindString(R.string.ble_connect_pwd_illegal)
    String mStrPwdIllegal;
    @BindString(R.string.login_fail_wrong_pwd)
    String mPwdWrong;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.main_oad_dialog_content)
    String mStringContent;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.main_dialog_remandwoman)
    String mWomanContent;
    @BindString(R.string.women_first_connect)
    String mWomanOpenNotify;
    /**
     * Set true whenever a bulk read of watch data starts (after a matching bind, after either bind
     * dialog button, after updateMAC) and false again on read_device_data_finish. While it is
     * true, schedReadSport skips its step polls so they don't interleave with the read. Because it
     * is static, its value outlives this activity instance.
     */
    public static boolean isReadData = false;
    public static boolean isOAD = false;
    public static boolean isDetectRate = false;
    public static boolean isDetectBP = false;
    static final int RC_WRITE_EXTERNAL_STORAGE = 102;
    /**
     * Seconds between step polls in scheduledReadSport; the first poll always waits a fixed 3
     * seconds whatever this value is.
     */
    private static volatile int SPORT_LOOP_TIME = 3;
    private static volatile int AUTH_LOOP_TIME = 5;
    /*---------------------BindString end---------------------*/

    LayoutInflater mLayoutInflater;
    ScheduledExecutorService scheduledSport;
    ScheduledExecutorService scheduledAuth;


    /**
     * Holds the activity itself; every dialog, toast and preference call uses it, so dialogs built
     * with it belong to this activity's window.
     */
    private Context mContext = this;
    private FragmentTabHost mTabHost;
    private BluetoothService mBleService = null;
    /**
     * True only if bindService succeeded; onDestroy unbinds only in that case, because unbinding a
     * connection that was never bound throws.
     */
    private boolean bindstateble = false;
    private Dialog mPassWordDialog;
    private EditText mEdit;

    SportHandler mSportHandler;
    AlertDialog mDisalog;
    AlertDialog mOadMustDisalog;
    AlertDialog mOadHaveDisalog;
    AlertDialog mWomenDialog;
    AlertDialog mWomenNotifyDialog;
    HttpService mHttpServer;
    boolean isTourist;

    /**
     * Tab icons, in the same order as mFragmentArray and the label array built in initView; index
     * i of each belongs to tab i, so all three must change together.
     */
    private int[] mImageArray = new int[]{
            R.drawable.main_tab_home,
            R.drawable.main_tab_fitness,
            R.drawable.main_tab_setting,};
    private Class[] mFragmentArray = {
            HomeFragment.class,
            FitSportFragment.class,
            SettingFragment.class};

    /**
     * Set when the user submits a password from the dialog and cleared on disconnect. It decides
     * whether a password failure also shows the wrong-password toast, so a failure reported before
     * any manual entry only reopens the dialog.
     */
    boolean isHandClickConnect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before initView, which reads the bound tab labels and dialog strings; without
        // binding they would still be null.
        ButterKnife.bind(this);

        // Each launch starts with the connected flag false, so schedReadSport polls nothing until
        // the flag is set true again.
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", false);
        checkStoragePermiss();
        bleServiceInit();
        registerBroadCast();
        initView();
        setEditDialog();
        // Read before downloadThread and showWomenFunction, which both branch on it; tourists get
        // no server download and use a fixed account name for the women record.
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        downloadThread();
        showWomenFunction();
        copyDateVersionRead();
        // Runs after all setup. Any one gap is enough to send the user to login and finish this
        // activity: no stored user, an empty birth date, skin color 0, or a stature that
        // BaseUtil.getInterValue turns into less than 1.
        addPersonInfo();
        registerPhoneStateReceived();

    }

    PhoneStatReceiver phoneStatReceiver = new PhoneStatReceiver();

    private void registerPhoneStateReceived(){
        Logger.t(TAG).i("IncomingReceiver registerPhoneStateReceived:");
        IntentFilter filter = new IntentFilter();
        // Priority only matters for ordered broadcasts such as incoming SMS, where it lets this
        // receiver run early.
        filter.setPriority(Integer.MAX_VALUE); //设置系统最高优先级
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.addAction("android.provider.Telephony.SMS_DELIVER");
        filter.addAction("pnone_message");
        // Registered on the activity, so it only receives while the activity exists; onDestroy
        // unregisters it.
        registerReceiver(phoneStatReceiver, filter);
    }

    /**
     * The three downloads run one after another on a single new thread, which keeps database and
     * network work off the UI thread; tourists skip them entirely.
     */
    private void downloadThread() {
        if (!isTourist) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                    downloadSportModel();
                    downGpsData();
                }
            }).start();
        }
    }

    private void addPersonInfo() {
        UserBean user = SqlHelperUtil.getUserbean();
        if (user == null || TextUtils.isEmpty(user.getBirthDate()) || user.getSkinColor() == 0 || BaseUtil.getInterValue(user.getStature()) < 1) {
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, LoginActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            ((Activity) mContext).finish();
        }
    }

    /**
     * Moves every DateVersionRead row into a DateVersionReadAgain row with the same account,
     * address, bind flag, date and finish flags, then deletes the old row. After one run the old
     * table is empty, so later launches loop over nothing.
     */
    private void copyDateVersionRead() {
        List<DateVersionRead> dateVersionReadList = new Select().from(DateVersionRead.class)
                .execute();
        if (dateVersionReadList != null) {
            for (int i = 0; i < dateVersionReadList.size(); i++) {
                DateVersionRead dateVersionRead = dateVersionReadList.get(i);
                int version = 0;
                DateVersionReadAgain dvr = null;
                // If getDateVersion throws, version stays 0 and the finally block still builds the
                // new row, so a bad version never stops that day from being moved.
                try {
                    version = dateVersionRead.getDateVersion();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dvr = new DateVersionReadAgain(dateVersionRead.getAccount(),
                            dateVersionRead.getBluetoothAddress(),
                            dateVersionRead.isBind(),
                            dateVersionRead.getDate(),
                            version);
                    dvr.setDateVersion(version);
                    dvr.setFinishOriginal(dateVersionRead.isFinishOriginal());
                    dvr.setFinishSleep(dateVersionRead.isFinishSleep());
                }

                // The copy is saved before the original is deleted, so a crash between the two
                // leaves a duplicate rather than a lost day.
                dvr.save();
                dateVersionRead.delete();
            }
        }
    }

    /**
     * Picks which firmware-update dialog to show: the one without a cancel button for one specific
     * device number and firmware version pair only, and the skippable one for every other case.
     * The accept button of both opens OadActivity.
     */
    private void needUpdateOAD() {//旧版本升级到新版本
        boolean isSpecialDevice = false;

        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        String oadversion = SpUtil.getString(mContext, "info_oadverison", "00.01.01");

        Logger.t(TAG).e("deviceNumber=" + deviceNumber + ",oadversion=" + oadversion);

        if (TextUtils.equals(deviceNumber, "14")
                && TextUtils.equals(oadversion, "00.06.22")) {
            isSpecialDevice = true;
        }

        if (isSpecialDevice) {
            if (!mOadMustDisalog.isShowing()) {
                mOadMustDisalog.show();
            }
        } else {
            if (!mOadHaveDisalog.isShowing()) {
                mOadHaveDisalog.show();
            }

        }
    }

    /**
     * Built once here and reused; it collects the watch password, and its buttons route to
     * onClick. Back presses and outside taps cannot cancel it, so the user must choose yes or no.
     */
    private void setEditDialog() {
        mPassWordDialog = new Dialog(mContext, R.style.loading_dialog);
        View dialogView = LayoutInflater.from(mContext).
                inflate(R.layout.dialog_connect_pop, null);
        mEdit = (EditText) dialogView.findViewById(R.id.conect_dialog_edit);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);//输入框限制为数字
        // Together with the number input type this caps input at four digits; onClick still
        // rejects anything shorter than four.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});//输入框最大为4个字符

        TextView yes = (TextView) dialogView.findViewById(R.id.connect_dialog_yes);
        TextView no = (TextView) dialogView.findViewById(R.id.connect_dialog_no);
        mPassWordDialog.setContentView(dialogView);
        mPassWordDialog.setCancelable(false);
        mPassWordDialog.setCanceledOnTouchOutside(false);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }


    private List<DateVersionDown> getDownVersionList(String accountName) {
        List<DateVersionDown> dateVersionDownList = new Select().from(DateVersionDown.class)
                .where("Accounts=?", accountName)
                .execute();
        return dateVersionDownList;
    }

    /**
     * Removes today's downloaded-version row so that today never counts as already on the server;
     * uploadHeathData calls it before deciding what to send.
     */
    private void deleteDownloadToday(String accountName) {
        new Delete().from(DateVersionDown.class)
                .where("Accounts=?", accountName)
                .where("Dates=?", DateUtil.getToday())
                .execute();
    }

    /**
     * Read days for the account whose bind flag equals the current bind state, so rows recorded
     * while unbound are not picked up while bound, and the other way round.
     */
    private List<DateVersionReadAgain> getReadVersionList(BindDataBean bindDataBean) {
        List<DateVersionReadAgain> dateVersionReadList = new Select().from(DateVersionReadAgain.class)
                .where("Accounts=?", bindDataBean.getAccount())
                .where("isBinds=?", bindDataBean.isBind())
                .execute();
        return dateVersionReadList;
    }

    /**
     * Asks the server for the last 30 days of health data, together with the list of days already
     * downloaded, and stores each response through HttpDownHealth under the account and the last
     * connected MAC.
     */
    private void download() {
        final String accountName = SpUtil.getString(mContext, "info_account_name", "");
        final String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");

        List<DateVersionDown> havaDownloadList = getDownVersionList(accountName);
        Logger.t(TAG).d("name=" + accountName);
        Map<String, String> monthMap = new HashMap<>();
        monthMap.put("UserName", accountName);
        monthMap.put("Days", "30");

        Subscriber<Response<HealthDataBean>> monthScribe = new Subscriber<Response<HealthDataBean>>() {
            @Override
            public void onCompleted() {
                // Tells listeners, through the local broadcast original_date_update, that stored
                // original data may have changed.
                Logger.t(TAG).i("healthData,onCompleted");
                //通知原始数据更新完毕
                LocalBroadcastManager.getInstance(mContext.getApplicationContext())
                        .sendBroadcast(new Intent("original_date_update"));
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("healthData,err=" + e.getMessage());
            }

            @Override
            public void onNext(Response<HealthDataBean> healthDataBeanResponse) {
                Logger.t(TAG).i("healthData=" + String.valueOf(healthDataBeanResponse.body()));
                // A 401 means the token is no longer accepted. The toast is posted to the UI
                // thread because this callback may run on another thread, then the app returns to
                // login without saving the body.
                if (healthDataBeanResponse.code() == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();
                        }
                    });
                    bakcTologin();
                } else {
                    HealthDataBean healthDataBean = healthDataBeanResponse.body();
                    new HttpDownHealth(healthDataBean, accountName, mac).saveToSQL();
                }
            }
        };

        CHttpUtilCommon.getInstance().downloadHealthData(accountName, monthMap, havaDownloadList, monthScribe);
    }

    /*-------------- 下载运动模式数据 ---------------*/
    private void downloadSportModel() {

        final String accountName = SpUtil.getString(
                mContext, "info_account_name", "");

        final String mac = SpUtil.getString(
                mContext, "ble_last_connect_address", "");

        HttpDownSportModel downSportModel = new HttpDownSportModel(accountName, mac);

    }

    /**
     * Runs on a worker thread after a bound read finishes. It captures today's latest sample times
     * before building the request and sends one JSON array for all qualifying days. Only a
     * successful response records those times and the uploaded day versions, which the next call
     * uses to skip days already sent.
     */
    private void uploadHeathData() {
        final BindDataBean bindDataBean = mBleService.getUseDataBean();
        // Example: today's rows at HM values 30, 95 and 60 give 95; with no rows the result is 0.
        // These values are captured now and saved after success, so samples that arrive during the
        // upload are covered next time.
        final int savePositionTime = getTodayMaxPositionFormWatch(bindDataBean);
        final int savePositionTimeSpo2h = getTodayMaxPositionFormWatchSpo2h(bindDataBean);

        //查数据库的最新升级和下载的版本
        final List<DateVersionReadAgain> readVersionList = getReadVersionList(bindDataBean);
        for (DateVersionReadAgain dateVersionReadAgain : readVersionList) {
            Logger.t(TAG).d(" 读取上传 uploadList,date=" + dateVersionReadAgain.getDate());
        }
        // The list is loaded before today's row is deleted, and the delete touches only the
        // database; the in-memory list still holds today, but the today branches below and in
        // saveUploadDay don't depend on it.
        final List<DateVersionDown> downListList = getDownVersionList(bindDataBean.getAccount());
        for (DateVersionDown dateVersionDown : downListList) {
            if (dateVersionDown.getDate().equals(DateUtil.getToday())) {
                deleteDownloadToday(bindDataBean.getAccount());
            }
            Logger.t(TAG).d(" 读取上传 downListList,date=" + dateVersionDown.getDate());
        }

        Logger.t(TAG).i("读取上传读取上传当天最后一包时间：" + savePositionTime);

        Subscriber<Response<String>> uploadSub = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i(" 读取上传,fail=" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i(" 读取上传,success=" + response.code() + ",当天最后一包时间：" + savePositionTime);
                //保存当天最后时间和上传版本
                if (bindDataBean != null && response.isSuccessful()) {
                    // Only a successful response saves today's positions and the uploaded
                    // day versions. onError leaves them untouched, so the same days are sent again
                    // after the next read.
                    saveUploadMaxPosition(bindDataBean, savePositionTime, savePositionTimeSpo2h);
                    if (readVersionList != null) {
                        saveUploadDay(readVersionList, downListList, bindDataBean);

                    }
                }

                //登录失效
                if (response.code() == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();
                        }
                    });
                    bakcTologin();
                }

            }
        };

        final String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        final String deviceVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01.00");
        String deviceVerisonForUpdate = deviceVersion + "-" + deviceNumber;

        boolean kmisnew = SpUtil.getBoolean(mContext, "km_is_new", false);

        // Plain list of downloaded dates, used for the contains checks below and kept in the same
        // order as downListList.
        List<String> downList = new ArrayList<>();
        for (int i = 0; i < downListList.size(); i++) {
            downList.add(downListList.get(i).getDate());
        }
        int dateVersion;
        String mDay;
        //上传
        JsonArray jsonArray = new JsonArray();
        HttpUploadHealth httpUploadData;
        DateVersionReadAgain dateVersionRead;
        // Each read day goes through three checks in order. It is skipped if it has neither daily
        // nor sleep data. Otherwise it is sent if it is today, was never downloaded, or
        // compareDownAndReadVersion does not mark it as already covered by the server.
        for (int i = 0; i < readVersionList.size(); i++) {
            dateVersionRead = readVersionList.get(i);
            dateVersion = dateVersionRead.getDateVersion();
            mDay = dateVersionRead.getDate();
            boolean isTody = mDay.equals(DateUtil.getToday());
            if (isDataNull(mDay)) {
                Logger.t(TAG).i(" 读取上传,数据为空，remove=" + mDay);
            } else if (isTody || !downList.contains(mDay)
                    || !compareDownAndReadVersion(downListList, dateVersionRead)) {
                // Today is always sent with version 0, together with the DateVersionUpload row
                // saved by the last successful upload (or none). A past day with version 0 is sent
                // as 1, the same bump saveUploadDay stores after success.
                DateVersionUpload deVersion = null;
                if (isTody) {
                    deVersion = getTodayMaxPositionFromDb(bindDataBean);
                    dateVersion = 0;
                } else if (dateVersion == 0) {
                    dateVersion = 1;
                }
                Logger.t(TAG).i(" 读取上传,add=" + mDay);
                // Example: a past day read at version 3 and downloaded at 2 is sent with "3"; a
                // day read at 0 and downloaded at 0 is sent with "1".
                httpUploadData = new HttpUploadHealth(bindDataBean, mDay, deviceVerisonForUpdate, dateVersion + "", deVersion, isTody, kmisnew);
                jsonArray.add(httpUploadData.getUploadString());
            }
        }

        // All qualifying days go out in one request, so one success or failure applies to every
        // day in it.
        CHttpUtilCommon.getInstance().uploadMultHealthData(jsonArray, uploadSub);
    }

    /*-------------- 上传运动模式数据 ---------------*/
    private void uploadSportmodelData() {
        Logger.t(TAG).i("uploadSportmodelData");
        final String accountName = SpUtil.getString(
                mContext, "info_account_name", "");
        final String mac = SpUtil.getString(
                mContext, "ble_last_connect_address", "");
        final String testVersion = SpUtil.getString(
                mContext, "info_oadverison_fortest", "00.00.00.01");
        final String deviceNumber = SpUtil.getString(
                mContext, "info_devicenumber", "0");

        HttpUploadSportModel uploadSportModel = new HttpUploadSportModel(accountName, mac, testVersion, deviceNumber);

    }

    /*-------------- 下载Gps模式数据 ---------------*/
    private void downGpsData() {
        // Starts the GPS download for the current account by asking HttpDownGPS for its data
        // versions.
        final String accountName = SpUtil.getString(
                mContext, "info_account_name", "");

        HttpDownGPS httpDownGPS = new HttpDownGPS(accountName);
        httpDownGPS.getDataVersion();
    }

    /**
     * Returns true when the server already holds this day at a version at least as new as the
     * local read, which tells the caller to skip it. Only the first downloaded row with the same
     * date is compared, and a day with no downloaded row returns false.
     */
    private boolean compareDownAndReadVersion(
            List<DateVersionDown> downListList, DateVersionReadAgain dateVersionRead) {
        boolean flag = false;
        String readDay = dateVersionRead.getDate();
        int readVersion = dateVersionRead.getDateVersion();
        for (DateVersionDown dateVersionDown : downListList) {
            String downDay = dateVersionDown.getDate();
            int downVersion = dateVersionDown.getVersionInt();
            if (downDay.equals(readDay)) {
                // Examples as downloaded/read: 3/2 gives true (server newer), 2/2 gives true, 0/0
                // gives false because both sides still carry the unbumped 0, and 1/2 gives false
                // (local newer).
                if (downVersion > readVersion) {
                    Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载>读取 ，要进行过滤,不要进行上传=" + readDay);
                    flag = true;
                } else if (downVersion == readVersion) {
                    if (downVersion == 0) {
                        flag = false;
                        Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载和读取版本都是0，要进行上传=" + readDay);
                    } else {
                        Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载和读取版本相等，不是0，不要进行上传=" + readDay);
                        flag = true;
                    }
                } else {
                    Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因读取>下载 ，要进行上传=" + readDay);
                    flag = false;
                }
                break;
            }
        }

        return flag;
    }

    /**
     * @param readDay
     * @return true 为空，过滤,，return false不为空，不过滤
     */
    private boolean isDataNull(String readDay) {
        // Returns true only when both lists are empty: the bound daily rows for this account, MAC
        // and day, and the sleep list for that day. A day with sleep data but no daily rows still
        // counts as having data.
        boolean flag = false;

        String mac = SpUtil.getString(
                mContext, "ble_last_connect_address", "");
        String accountName = SpUtil.getString(
                mContext, "info_account_name", "");
        List<OriginalDailyBean> originalDailyBeen = new Select().from(OriginalDailyBean.class)
                .where("Accounts=?", accountName)
                .where("BluetoothAddresss=?", mac)
                .where("Dates=?", readDay)
                .where("isBinds=?", true)
                .execute();
        List<SleepBean> sleepList = SqlHelperUtil.getInstance(mContext).getSleepList(readDay);
        if (originalDailyBeen == null || originalDailyBeen.isEmpty()) {
            Logger.t(TAG).e("isDataNull 因这天没有数据，过滤=" + readDay);
            if (sleepList == null || sleepList.isEmpty()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 保存上传成功的时间
     *
     * @param dateVersionReadList
     * @param downListList
     * @param bindDataBean
     */
    private void saveUploadDay(final List<DateVersionReadAgain> dateVersionReadList,
                               final List<DateVersionDown> downListList, BindDataBean bindDataBean) {

        // Called only after a successful upload. For each past read day it writes a
        // downloaded-version row with the read version, so the next compareDownAndReadVersion sees
        // equal non-zero versions and skips the day. Unlike the upload loop it does not check
        // isDataNull, so days skipped as empty get a row too.
        List<String> downList = new ArrayList<>();
        for (int i = 0; i < downListList.size(); i++) {
            downList.add(downListList.get(i).getDate());
        }


        DateVersionReadAgain dateVersionRead = null;
        for (int i = 0; i < dateVersionReadList.size(); i++) {
            dateVersionRead = dateVersionReadList.get(i);
            String readDate = dateVersionRead.getDate();
            // Today is never recorded here; it is sent again on every upload with version 0.
            if (readDate.equals(DateUtil.getToday())) {

            } else {
                int readVersion = dateVersionRead.getDateVersion();
                // Matches the upload loop, which sent a version-0 day as 1, so the stored row
                // holds what the server received.
                if (readVersion == 0) {
                    Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate=0，强制变成1"
                            + readDate + "," + readVersion);
                    readVersion = 1;

                }
                // When the day already has downloaded rows, a new row is saved for each one older
                // than the read version; an equal or newer row leaves nothing to save. Example: a
                // day read at 3 against a downloaded 2 saves a row for version 3.
                if (downList.contains(readDate)) {
                    for (DateVersionDown downVer : downListList) {
                        String downDay = downVer.getDate();
                        int downVersion = downVer.getVersionInt();
                        if (downDay.equals(readDate) && downVersion < readVersion) {
                            Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate="
                                    + readDate + "," + readVersion);
                            DateVersionDown dateVersionDown = new DateVersionDown(
                                    readDate, readVersion + "", bindDataBean.getAccount(), true);
                            dateVersionDown.save();
                        }

                    }
                } else {
                    // No downloaded row exists yet for this day, so one is created with the read
                    // version, which is 1 at least.
                    Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate="
                            + readDate + "," + readVersion);
                    DateVersionDown dateVersionDown = new DateVersionDown(
                            readDate, readVersion + "", bindDataBean.getAccount(), true);
                    dateVersionDown.save();

                }
            }
        }

    }

    /**
     * Records the latest daily and SpO2 sample times that went into the successful upload, under
     * the key account-today. getTodayMaxPositionFromDb reads this row back for the next upload of
     * today.
     */
    private void saveUploadMaxPosition(BindDataBean bindDataBean, int savePositionTime, int savePositionTimeSpo2h) {
        DateVersionUpload dateVersionUpload = new DateVersionUpload();
        dateVersionUpload.setDataVersionUploadFlag(bindDataBean.getAccount() + "-" + DateUtil.getToday());
        dateVersionUpload.setAccount(bindDataBean.getAccount());
        dateVersionUpload.setBluetoothAddress(bindDataBean.getBluetoothAddress());
        dateVersionUpload.setDate(DateUtil.getToday());
        dateVersionUpload.setPositionTime(savePositionTime);
        dateVersionUpload.setPositionTimeSpo2h(savePositionTimeSpo2h);
        dateVersionUpload.save();
    }

    /**
     * Scans today's bound daily rows for this account and watch and returns the largest HM value,
     * or 0 when there are none.
     */
    private int getTodayMaxPositionFormWatch(BindDataBean bindDataBean) {

        //去当天手表最大的时间
        List<OriginalDailyBean> OriginalDailyList = new Select().from(OriginalDailyBean.class)
                .where("Accounts=?", bindDataBean.getAccount())
                .where("BluetoothAddresss=?", bindDataBean.getBluetoothAddress())
                .where("isBinds=?", true)
                .where("Dates=?", DateUtil.getToday())
                .execute();
        int positionTime = 0;
        for (OriginalDailyBean originalDailyBean : OriginalDailyList) {
            int p = originalDailyBean.getmTime().getHMValue();
            if (p > positionTime) positionTime = p;
        }
        return positionTime;
    }

    /**
     * Same scan as getTodayMaxPositionFormWatch, over the SpO2 table; the result is stored as a
     * separate position in DateVersionUpload.
     */
    private int getTodayMaxPositionFormWatchSpo2h(BindDataBean bindDataBean) {

        //去当天手表最大的时间
        List<SpohOriginalDailyBean> spohOriginaList = new Select().from(SpohOriginalDailyBean.class)
                .where("Accounts=?", bindDataBean.getAccount())
                .where("BluetoothAddresss=?", bindDataBean.getBluetoothAddress())
                .where("isBinds=?", true)
                .where("Dates=?", DateUtil.getToday())
                .execute();
        int positionTime = 0;
        for (SpohOriginalDailyBean originalDailyBean : spohOriginaList) {
            int p = originalDailyBean.getmTime().getHMValue();
            if (p > positionTime) positionTime = p;
        }
        return positionTime;
    }

    /**
     * Returns today's saved upload row for the account and watch. When no upload succeeded yet
     * today, executeSingle finds nothing and the result is null.
     */
    private DateVersionUpload getTodayMaxPositionFromDb(BindDataBean mBindDataBean) {
        //去当天上传最大的时间
        DateVersionUpload dateVersionUpload = new Select().
                from(DateVersionUpload.class)
                .where("Accounts=?", mBindDataBean.getAccount())
                .where("BluetoothAddresss=?", mBindDataBean.getBluetoothAddress())
                .where("Dates=?", DateUtil.getToday())
                .executeSingle();
        return dateVersionUpload;
    }

    /**
     * 初始化底部Tab
     */
    private void initView() {
        // FragmentTabHost needs setup with the fragment manager and the container id before any
        // tab is added.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int count = mFragmentArray.length;
        String[] mTextArray = new String[]{mStrTabHome, mStrTabfitness, mStrTabSetting};
        // Each tab's tag is its label text, its indicator is the inflated icon-and-label view, and
        // its fragment class comes from the same index.
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i, mTextArray));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            mTabHost.setTag(i);
        }

        // Tab 0 became current when the first tab was added, before this listener was attached, so
        // onTabChanged never ran for it; the next lines color its label by hand.
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(0);
        TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.textview);
        tv.setTextColor(getResources().getColor(R.color.main_tab_tv_check));
        // The dialogs are created here so that showWomenFunction, called later in onCreate, and
        // the broadcast handlers find them non-null.
        initDialogMustOAD();
        initDialogHaveOAD();
        initWomanSettingDialog();
        initWomanNotifyDialog();
    }

    /**
     * Dialog with only an accept button that cannot be cancelled, used when the firmware update is
     * required.
     */
    private void initDialogMustOAD() {
        mOadMustDisalog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)// 标题
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, OadActivity.class));
                    }
                }).create();
        mOadMustDisalog.setCanceledOnTouchOutside(false);//点击对话框外部不能取消dialog
    }

    /**
     * The same dialog plus a No button that only dismisses it, used when the update is offered but
     * optional.
     */
    private void initDialogHaveOAD() {
        mOadHaveDisalog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)// 标题
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, OadActivity.class));
                    }
                }).setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOadHaveDisalog.dismiss();
                    }
                }).create();
        mOadHaveDisalog.setCanceledOnTouchOutside(false);//点击对话框外部不能取消dialog
    }

    /**
     * Shows the women-function prompts only when the watch supports the feature and the stored
     * user's sex is 'F'; every other case just logs. It also runs after each completed read, so a
     * setup dialog that is already showing is dismissed first so that dialogs don't stack.
     */
    private void showWomenFunction() {
        if (mWomenDialog != null && mWomenDialog.isShowing()) {
            mWomenDialog.dismiss();
        }

        boolean isHaveWomen = SpUtil.getBoolean(mContext, "fuction_have_women", false);
        if (!isHaveWomen) {
            Logger.t(TAG).e("没有女性功能的表");
        } else {
            UserBean user = SqlHelperUtil.getUserbean();
            if (user == null) {
                Logger.t(TAG).e("用户有空");
            } else {
                String sex = user.getSex();
                if (TextUtils.isEmpty(sex)) {
                    Logger.t(TAG).e("没有性别");
                } else if (!TextUtils.equals(sex, "F")) {
                    Logger.t(TAG).e("性别不为女");
                } else {
                    Logger.t(TAG).e("显示dialog");
                    // Tourists share the fixed account name 'tourister' for the women record.
                    if (isTourist) {
                        remainWomenFuction("tourister");
                    } else {
                        remainWomenFuction(user.getAccount());
                    }

                }
            }
        }
    }

    /**
     * On the very first call no WomenBean exists yet, so one is saved and the setup dialog is
     * shown; later calls therefore take the else branch. After that, the notify dialog appears
     * once per watch MAC until the user answers it.
     */
    private void remainWomenFuction(String account) {
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (wonmenBean == null) { //女性功能开关
            WomenBean wonmenBean1 = new WomenBean();
            wonmenBean1.setAccount(account);
            wonmenBean1.save();

            if (mWomenDialog != null) {
                Logger.t(TAG).e("mWomenDialog不为空，" + account);
                mWomenDialog.show();
            }
            Logger.t(TAG).e("mWomenDialog为空，" + account);
        } else {
            //尚未提示过时，询问是否开启女性状态通知
            int isOpen = SpUtil.getInt(mContext, getNotifyMacString(), -1);
            // -1 is the default for a missing key, meaning this watch was never asked; both
            // dialogs store 0 or 1, which ends the prompt for this watch.
            if (isOpen == -1) {
                mWomenNotifyDialog.show();
            }
        }
    }


    /**
     * Both buttons store 1 under the per-MAC notify key, so a user who saw this first dialog is
     * not asked the notify question afterwards; only Yes opens SettingPerWomenActivity.
     */
    private void initWomanSettingDialog() {
        //第一次进入，显示女性功能弹框
        mWomenDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)// 标题
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(mWomanContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        startActivity(new Intent(mContext, SettingPerWomenActivity.class));
                    }
                }).setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        mWomenDialog.dismiss();
                    }
                }).create();
        mWomenDialog.setCanceledOnTouchOutside(false);//点击对话框外部不能取消dialog
    }

    private void initWomanNotifyDialog() {
        mWomenNotifyDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)// 标题
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(mWomanOpenNotify)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes stores 1 and turns the women status notification on, No stores 0 and
                        // turns it off; either answer stops remainWomenFuction from asking again
                        // for this watch.
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        new FragmentWomanStatusUtil(mContext).openWomenStatus();
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 0);
                        new FragmentWomanStatusUtil(mContext).closeWomenStatus();
                    }
                }).create();

        mWomenNotifyDialog.setCanceledOnTouchOutside(false);//点击对话框外部不能取消dialog
    }

    /**
     * Resets every tab label to the unchecked color, then recolors the selected one, so exactly
     * one label is highlighted.
     */
    @Override
    public void onTabChanged(String s) {
        Logger.t(TAG).i("mTabHost.getTabWidget().getTabCount()=" + mTabHost.getTabWidget().getTabCount());
        Logger.t(TAG).i("mTabHost.getTabCount()=" + mTabHost.getCurrentTab());
        int tabCount = mTabHost.getTabWidget().getTabCount();
        int selectCount = mTabHost.getCurrentTab();
        for (int i = 0; i < tabCount; i++) {
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.textview);
            tv.setTextColor(getResources().getColor(R.color.main_tab_tv_uncheck));

            if (i == selectCount) {
                tv.setTextColor(getResources().getColor(R.color.main_tab_tv_check));
            }
        }

    }

    /**
     * Inflates a new indicator view on each call; index must be valid for both mImageArray and
     * mTextArray.
     */
    private View getTabItemView(int index, String[] mTextArray) {
        mLayoutInflater = LayoutInflater.from(this);
        View view = mLayoutInflater.inflate(R.layout.item_table_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextArray[index]);

        return view;
    }

    /**
     * The check only runs from Android 6.0 on, because below that the permission is granted at
     * install and there is nothing to request.
     */
    private void checkStoragePermiss() {
        //存储权限检测(版本Android 6.0及以上)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {
                Logger.t(TAG).i("requestPermission,存储权限没有被开启");
                requestPermission();
            }
        }
    }

    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // When the platform says a rationale should be shown, meaning the user denied the
            // permission before, the app shows its settings dialog instead of the system prompt.
            // Otherwise it requests the permission with RC_WRITE_EXTERNAL_STORAGE, and
            // onRequestPermissionsResult handles the answer.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                settngStorage();
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");

            } else {
                Logger.t(TAG).i("requestPermission,请求权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        RC_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            Logger.t(TAG).i("requestPermission,权限被允许");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case RC_WRITE_EXTERNAL_STORAGE: {
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
                // An empty result array, which comes back when the request is interrupted, is
                // treated like a denial and also leads to the settings dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // 权限被拒绝，引导用户去设置中开启
                    settngStorage();
                }
                return;
            }
        }
    }

    /**
     * Dialog that cannot be cancelled, whose only button opens the system settings through
     * SettingUtil so the user can grant storage access by hand.
     */
    private void settngStorage() {
        String str = getResources().getString(R.string.please_storagte);
        new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)// 标题
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(str)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new SettingUtil(MainActivity.this).toSettingUI();
                    }
                }).create().show();
    }

    /*-------------------------BLE START-------------------------*/

    /**
     * 初始化BLE的Service
     */
    private void bleServiceInit() {
        Logger.t(TAG).d("bleServiceInit");
        Intent bindIntent = new Intent(this, BluetoothService.class);
        // Bound through the application context, so the binding is not tied to this activity's own
        // context; onDestroy must unbind through the same application context.
        bindstateble = this.getApplicationContext().bindService(bindIntent, mServiceBLEConnection,
                Context.BIND_AUTO_CREATE);

        // The notification collecting service is started, not bound, and this activity never stops
        // it.
        Intent notifIntent = new Intent(this, MessageNotifiCollectService.class);
        this.startService(notifIntent);


    }

    private ServiceConnection mServiceBLEConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // initialize returning false is taken as Bluetooth being unavailable, so the user is
            // asked to turn it on; the answer comes back in onActivityResult, which calls
            // initialize again.
            mBleService = ((BluetoothService.LocalBinder) rawBinder).getService();
            boolean registerBleClient = mBleService.initialize();
            if (!registerBleClient) {
                Logger.t(TAG).e("Unable to initialize Bluetooth");
                askOpenBle();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            mBleService = null;
        }
    };

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    /**
     * Receives the Bluetooth layer's local broadcasts listed in getFilter. Each action check below
     * is independent, and local broadcasts are delivered on the main thread, which lets the
     * handlers touch dialogs directly.
     */
    private final BroadcastReceiver MainBleBroadCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("bbc_connecting_device")) {
                Logger.t(TAG).i("发现服务了");
            }
            // A successful connection drives the session: the password dialog closes, logged-in
            // users report the firmware version, binderDevice chooses between reading data and
            // asking to bind, and device info is reported if it changed.
            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
                Toast.makeText(mContext, mConnectSucces, 0).show();
                if (mPassWordDialog.isShowing()) {
                    mPassWordDialog.dismiss();
                }
                if (!isTourist) {
                    updateOADVersionAfterBinder();
                }
                binderDevice(context);
                updateVersionAfterConnect();
            }
            // On disconnect the manual-entry flag is cleared and every password and firmware
            // dialog is closed, because they only make sense with a live connection.
            if (action.equals("bbc_disconnected_device_success")) {
                isHandClickConnect = false;
                Logger.t(TAG).i("断开了");
                if (mPassWordDialog.isShowing()) {
                    mPassWordDialog.dismiss();
                }
                if (mOadHaveDisalog.isShowing()) {
                    mOadHaveDisalog.dismiss();
                }
                if (mOadMustDisalog.isShowing()) {
                    mOadMustDisalog.dismiss();
                }
            }
            // A failed password check reopens the password dialog; the wrong-password toast only
            // appears when the user typed the password in that dialog.
            if (action.equals("bbc_check_pasword_fail")) {
                if (!mPassWordDialog.isShowing()) {
                    mPassWordDialog.show();
                }

                if (mPassWordDialog.isShowing() && isHandClickConnect) {
                    Toast.makeText(mContext, mPwdWrong, Toast.LENGTH_SHORT).show();
                }
            }

            // Clearing isReadData lets the step poller resume. Upload runs only for a bound watch
            // and a logged-in account, on a new thread because it queries the database and calls
            // the server.
            if (action.equals("read_device_data_finish")) {
                showWomenFunction();
                isReadData = false;
                BindDataBean useDataBean = null;
                if (mBleService != null) {
                    useDataBean = mBleService.getUseDataBean();
                }
                if (useDataBean != null && useDataBean.isBind() && !isTourist) {
                    Logger.t(TAG).i("读取上传 数据读取结束，上传吧");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            uploadHeathData();

                            uploadSportmodelData();
                        }
                    }).start();
                } else {
                    Logger.t(TAG).i("读取上传 数据读取结束，非绑定，不用上传");
                }
            }
            // Starts a bulk read directly; mBleService must already be bound when this action
            // arrives.
            if (action.equals("read_device_data_after_binder")) {
                isReadData = true;
                mBleService.readData();
            }
            // The Bluetooth layer has decided an update is needed; needUpdateOAD picks which
            // dialog to show.
            if (action.equals("must_update_oad")) {
                needUpdateOAD();
            }

            // A find-phone request from the watch plays a short sound and vibrates once.
            if (action.equals("find_phone_by_watch_operate")) {
                // 手环操作查找手机
                PhoneRing();
                shackPhone();
            }
        }
    };

    private final BroadcastReceiver BluetoothOpen = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires on every Bluetooth state change, turning off included; initBleService only
            // reinitializes when the adapter ends up enabled.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {//蓝牙状态改变广播
                initBleService();
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerBroadCast() {
        // Registers a local receiver for the Bluetooth layer's actions and a system receiver for
        // adapter state; unRegisterBroadCast in onDestroy removes both.
        registerLocalBroadCaster();
        registerSysBroadCaster();
    }

    private void unRegisterBroadCast() {
        unRegisterLocalBroadCaster();
        unRegisterSysBroadCaster();
    }

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).
                registerReceiver(MainBleBroadCast, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).
                unregisterReceiver(MainBleBroadCast);
    }

    private void registerSysBroadCaster() {
        IntentFilter bluetooth = new IntentFilter();
        bluetooth.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 用BroadcastReceiver来取得结果
        registerReceiver(BluetoothOpen, bluetooth);
    }

    private void unRegisterSysBroadCaster() {
        IntentFilter bluetooth = new IntentFilter();
        bluetooth.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        unregisterReceiver(BluetoothOpen);
    }

    /**
     * 请求打开蓝牙
     */
    private void askOpenBle() {
        BluetoothManager mBManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBAdapter = null;
        if (mBManager != null) {
            mBAdapter = mBManager.getAdapter();
        }
        // 若蓝牙未打开，请求打开蓝牙
        if (mBAdapter == null || !mBAdapter.isEnabled()) {
            // Enabling is only requested when there is no adapter or it is off; REQUEST_CODE
            // routes the result to onActivityResult.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_CODE);
        }
    }

    /**
     * 注册广播的Filter
     *
     * @return
     */
    private IntentFilter getFilter() {
        // Must list every action that MainBleBroadCast handles, because an action missing here is
        // never delivered to it.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device");
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("read_device_data_finish");
        mIntentFilter.addAction("bbc_check_pasword_fail");
        mIntentFilter.addAction("read_device_data_after_binder");
        mIntentFilter.addAction("find_phone_by_watch_operate");//手机闹铃
        mIntentFilter.addAction("must_update_oad");//强制升级
        mIntentFilter.addAction("have_connect_watch");
        return mIntentFilter;
    }

    private void closeBluetootha() {
        String oadverison = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01.00");
        String[] splitStr = oadverison.split("\\.");

        if (splitStr.length >= 4) {
            if (splitStr[3].equals("00")) {

            } else {
                showDialogCloseBluetooth();
            }
        }
    }

    private void PhoneRing() {
        Logger.t(TAG).i("PhoneRing");
        // The player is stopped and released after 3 seconds by a handler on the main thread,
        // whether or not the sound has finished.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.findphone);
        mp.setLooping(false);//单次播放
        mp.setVolume(0.8f, 0.8f);
        mp.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mp.stop();
                mp.release();
            }
        }, 3000);
    }

    /* 加入震动 */
    private void shackPhone() {
        Vibrator vibrator = (Vibrator) getApplication()
                .getSystemService(VIBRATOR_SERVICE);

        // Android reads this as alternating off/on durations in milliseconds: wait 100, buzz 10,
        // pause 100, buzz 1000; repeat index -1 plays the pattern once.
        long[] pattern = {100, 10, 100, 1000};
        //按照pattern震动，index设置为-1代表只震动一次
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Polling starts on every resume and stops in onPause, so steps are only read while this
     * screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.t(TAG).i("onResume");
        scheduledReadSport();
        MobclickAgent.onPageStart(TAG_UMENT); //统计页面
        MobclickAgent.onResume(this);          //统计时长

    }

    /**
     * 读取当前记步的数据
     */
    private void scheduledReadSport() {
        // A fresh SportHandler is made on each resume because onPause drops the previous one. An
        // old executor is shut down first so two pollers never run at once; shutdown lets a poll
        // already running finish but cancels later ones.
        mSportHandler = new SportHandler(mContext);
        if (scheduledSport == null) {
            scheduledSport = Executors.newSingleThreadScheduledExecutor();
        } else {
            scheduledSport.shutdown();
            scheduledSport = null;
            scheduledSport = Executors.newSingleThreadScheduledExecutor();
        }
        if (scheduledSport != null) {
            schedReadSport runnable = new schedReadSport();
            // First poll after 3 seconds, then one every SPORT_LOOP_TIME seconds; with the default
            // value both delays are 3.
            scheduledSport.scheduleAtFixedRate(runnable, 3, SPORT_LOOP_TIME, TimeUnit.SECONDS);
        }

    }

    /*---------------------------------*/
    private class schedReadSport implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread on each tick and asks the watch for its live step count.
            boolean connect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            boolean isSupportFuctionSportModel = SpUtil.getBoolean(mContext, "fuction_sport_model", false);
            // The field is copied once because onPause can set it to null on the main thread
            // between the check and the call.
            SportHandler handler = mSportHandler;
            // Nothing is sent while the watch is not connected, or while a bulk read is using the
            // link (isReadData).
            if (connect && !isReadData && handler != null) {
                // Watches with the sport model feature are asked with a different current-sport
                // request.
                if (isSupportFuctionSportModel) {
                    handler.readSportmodelCurrentSport();
                } else {
                    handler.readCurrentSport();
                }
            }
        }
    }

    /*---------------------------------*/

    /*---------------------------------*/
    private void scheduedReadAuth() {
        scheduledAuth = Executors.newSingleThreadScheduledExecutor();
        scheduledAuth.scheduleAtFixedRate(new schedReadAuth(),
                2, AUTH_LOOP_TIME, TimeUnit.SECONDS);
        mHttpServer = HttpUtil.getInstance().getSetServer();
    }

    private class schedReadAuth implements Runnable {

        @Override
        public void run() {
            Subscriber sub = new Subscriber<Response<ResponseBody>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).e("schedRead err");
                }

                @Override
                public void onNext(Response<ResponseBody> objectResponse) {
                    Logger.t(TAG).i("schedRead code=" + objectResponse.code());
                    if (objectResponse.isSuccessful()) {
                        Logger.t(TAG).i("schedRead code success");
                    } else if (objectResponse.code() == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();
                            }
                        });
                        bakcTologin();
                    }
                }
            };
        }
    }
    /*---------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the enable-Bluetooth request from askOpenBle whatever the user chose, because
        // initBleService checks the adapter itself.
        if (requestCode == REQUEST_CODE) {
            initBleService();
        }
    }

    private void initBleService() {
        BluetoothManager bmanger = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adpter = bmanger.getAdapter();
        // Reinitializes only when the adapter is on and the service is already bound; otherwise it
        // only logs.
        if (adpter.isEnabled() && mBleService != null) {
            Logger.t(TAG).i("蓝牙打开");
            mBleService.initialize();
        } else {
            Logger.t(TAG).i("蓝牙关闭");
        }
    }

    /**
     * Decides whether the connected watch is the one bound to the user. A match marks it bound and
     * starts reading at once. A mismatch shows a dialog: accepting clears today's local data and
     * stores the new address (through the server for accounts, locally for tourists), and
     * declining marks it unbound; both paths still start a read.
     */
    private void binderDevice(final Context context) {
        // The default 'none' differs from the empty bindAddress used when the user has no UUID, so
        // with nothing stored the bind dialog is shown rather than a false match.
        final String connectAddress = SpUtil.getString(mContext, "ble_last_connect_address",
                "none");
        UserBean user = SqlHelperUtil.getUserbean();
        String bindAddress = "";
        if (user != null && !TextUtils.isEmpty(user.getUUID())) {
            bindAddress = user.getUUID().trim();
        }
        Logger.t(TAG).d("connectAddress=" + connectAddress);
        Logger.t(TAG).d("bindAddress=" + bindAddress);
        if (connectAddress.equals(bindAddress)) {
            SpUtil.saveBoolean(context, "ble_is_binder", true);
            isReadData = true;
            mBleService.readData();

        } else {
            // The dialog is built once and reused while non-null, so its listeners use the
            // connectAddress of the call that built it; each button sets mDisalog back to null so
            // the next mismatch builds a new dialog with its own address.
            if (mDisalog == null) {
                mDisalog = new AlertDialog.Builder(this)
                        .setTitle(mDialogTitle)// 标题
                        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                        .setMessage(mDialogContent)
                        .setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SqlHelperUtil.clearTodaydata();
                                // For accounts, updateMAC starts the read only after the server
                                // answers; tourists have no server record, so the address is saved
                                // to the local user at once.
                                if (!isTourist) {
                                    updateMAC(connectAddress);
                                } else {
                                    UserBean user = SqlHelperUtil.getUserbean();
                                    user.setUUID(connectAddress);
                                    user.save();
                                    isReadData = true;
                                    mBleService.readData();
                                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                                }
                                mDisalog = null;
                            }
                        }).setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // 取消
                                SpUtil.saveBoolean(context, "ble_is_binder", false);
                                isReadData = true;
                                mBleService.readData();
                                mDisalog = null;
                            }
                        }).create();
            }
            // Keeps the same dialog from being shown twice when a second connection broadcast
            // arrives while it is open.
            if (!mDisalog.isShowing()) {
                mDisalog.show();
            }
        }
    }

    /**
     * Sends the new watch address as the user's UUID. Success saves it locally, marks the watch
     * bound and starts a read; an error marks it unbound but still reads; a 401 goes back to login
     * without reading.
     */
    private void updateMAC(final String mac) {
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("update info onError");
                Toast.makeText(mContext, mStrBinderFail, 0).show();
                SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                isReadData = true;
                mBleService.readData();
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                if (response.isSuccessful()) {
                    Logger.t(TAG).d("update info success");
                    Toast.makeText(mContext, mStrBinderSuccess, 0).show();
                    UserBean user = SqlHelperUtil.getUserbean();
                    user.setUUID(mac);
                    user.save();
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                    isReadData = true;
                    mBleService.readData();
                } else if (response.code() == 401) {
                    Toast.makeText(mContext, mStrTokenUnuse, 0).show();
                    bakcTologin();
                }
            }
        };
        Map<String, String> macMap = new HashMap<String, String>();
        macMap.put("UUID", mac);
        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, subscriber);
    }

    /**
     * Reports the device type and the stored firmware version to the user's server profile after
     * each connection; of the responses, only a 401 has an effect, sending the user to login.
     */
    private void updateOADVersionAfterBinder() {
        String oadversion = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("update oad version onError");
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                if (response.isSuccessful()) {
                    Logger.t(TAG).d("update oad version success");
                } else if (response.code() == 401) {
                    Toast.makeText(mContext, mStrTokenUnuse, 0).show();
                    bakcTologin();
                }
            }
        };


        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        Map<String, String> macMap = new HashMap<String, String>();
        macMap.put("DevType", deviceNumber);
        macMap.put("DevVersion", oadversion);
        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, subscriber);
    }

    /**
     * Posts the watch and phone details only when the combination of device number, address and
     * test firmware version differs from the last one posted successfully, and never while the
     * watch is in DFU mode.
     */
    private void updateVersionAfterConnect() {
        Logger.t(TAG).d("updateVersionAfterConnect");
        String oadversionTest = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01");
        final String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        final String address = SpUtil.getString(mContext, "ble_last_connect_address", "address");
        // Example: device number '5', address 'X' and version '00.01.01' give '5_X_00.01.01';
        // reconnecting the same watch on the same firmware builds the same string, so nothing is
        // sent.
        final String updateDeviceInfo = deviceNumber + "_" + address + "_" + oadversionTest;

        String lastDeviceInfo = SpUtil.getString(mContext, "update_device_info", "");

        boolean isDfuModle = SpUtil.getBoolean(mContext, "ble_is_dfulang", false);

        if (!updateDeviceInfo.equals(lastDeviceInfo) && !isDfuModle) {

            Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).d("update oad version onError");
                }

                @Override
                public void onNext(Response<String> response) {
                    // Only a successful post stores the string, so a failed post is tried again on
                    // the next connection.
                    if (response.isSuccessful()) {
                        SpUtil.saveString(mContext, "update_device_info", updateDeviceInfo);
                    }


                }
            };

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("Mac", address);
            jsonObject.addProperty("DeviceNumber", deviceNumber);
            jsonObject.addProperty("VersionNumber", oadversionTest);
            jsonObject.addProperty("AppVersion", BaseUtil.getAppVersion(mContext));
            jsonObject.addProperty("PhoneSystem", "Android_手机型号=" + Build.MODEL + "_手机版本="
                    + Build.VERSION.RELEASE + "_安卓版本=" + Build.VERSION.SDK_INT);

            HttpUtil.getInstance().updateVersionAfterConnect(jsonObject, subscriber);
        }
    }

    /**
     * Clears the saved watch password and address and the connected flag and sets is_logginout. It
     * then opens LoginActivity in a new, cleared task and finishes this activity, so nothing from
     * the old session stays on the back stack.
     */
    private void bakcTologin() {
        SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
        SpUtil.saveString(mContext, "ble_last_connect_address", "");
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SpUtil.saveBoolean(this, "is_logginout", true);
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, LoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        ((Activity) mContext).finish();
    }

    /*-------------------------BLE END-------------------------*/

    @Override
    public void onBackPressed() {
        // Back goes to the home screen instead of finishing, so the activity, its service binding
        // and its receivers stay alive.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        Logger.t(TAG).i("onPause");
        super.onPause();

        MobclickAgent.onPageEnd(TAG_UMENT);  // 手动统计页面
        MobclickAgent.onPause(this);
        // Dropping the handler and shutting down the executor stops step polls while the screen is
        // hidden; onResume builds both again.
        if (mSportHandler != null) {
            mSportHandler = null;
        }
        if (scheduledSport != null) {
            scheduledSport.shutdown();
            scheduledSport = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.t(TAG).e("destrotry");
        // Closes the Bluetooth link and stops the service before unbinding; once it is both
        // stopped and unbound, the platform can destroy the service.
        if (mBleService != null) {
            mBleService.bleClose();
            mBleService.stopSelf();
        }
        if (bindstateble) {
            getApplicationContext().unbindService(mServiceBLEConnection);
            bindstateble = false;
        }

        if (scheduledAuth != null) {
            scheduledAuth.shutdown();
            scheduledAuth = null;
        }

        // Dismissing the dialogs here keeps their windows from leaking after the activity is gone.
        if (mDisalog != null) {
            mDisalog.dismiss();
        }
        if (mOadMustDisalog != null) {
            mOadMustDisalog.dismiss();
        }
        if (mOadHaveDisalog != null) {
            mOadHaveDisalog.dismiss();
        }
        if (mWomenDialog != null) {
            mWomenDialog.dismiss();
        }
        // Removes the local and Bluetooth-state receivers and the phone-state receiver registered
        // in onCreate; each unregister has to match an earlier registration or it throws.
        unRegisterBroadCast();
        unregisterReceiver(phoneStatReceiver);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // No asks the Bluetooth layer to disconnect through a local broadcast, then closes the
            // dialog.
            case R.id.connect_dialog_no: {
                sendBroadCastToUSForDisConnect();
                mPassWordDialog.dismiss();
                break;
            }
            case R.id.connect_dialog_yes: {
                String passpwd = mEdit.getText().toString();
                // Only exactly four digits reach PwdHandler; the dialog stays open until a
                // connection-success or disconnect broadcast closes it.
                if (passpwd.length() == 4) {

                    isHandClickConnect = true;
                    new PwdHandler(mContext)
                            .comfirmPassWord(passpwd);
                } else {
                    Toast.makeText(mContext, mStrPwdIllegal, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    private void sendBroadCastToUSForDisConnect() {
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        // Sent as a local broadcast, so only receivers inside this app see the disconnect request.
        Intent pIntent = new Intent("bbc_want_disconnecting_device");
        pIntent.putExtra("ble_optinon", "我想要断开设备");
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).
                sendBroadcast(pIntent);

    }


    private void showDialogCloseBluetooth() {
        closeBluetooth();

        AlertDialog oadFailDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")// 标题
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage("蓝牙被强制关闭")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        oadFailDialog.setCanceledOnTouchOutside(false);//点击对话框外部不能取消dialog
        oadFailDialog.show();
    }

    /*
       关闭蓝牙
    */
    private void closeBluetooth() {

        BluetoothManager mBManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBAdapter = null;
        if (mBManager != null) {
            mBAdapter = mBManager.getAdapter();
        }

        if (mBAdapter != null) {
            if (mBAdapter.isEnabled()) {
                mBAdapter.disable();
            }
        }
    }

    /*
      断开连接设备：手环
     */
    private void closeDevice() {
        sendDisconnnctToWatch(BleProfile.DISCONNECT_WATCH);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendBroadCastToUSForDisConnect();
    }

    /*
      通过本地广播发送断开命令给设备：手环
     */
    public void sendDisconnnctToWatch(byte[] cmd) {
        Logger.t(TAG).e("发断开给手表");
        // Wraps the given command bytes in a local broadcast with action bbc_batter_server, for
        // the in-app component that writes commands to the watch.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发断开给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @NonNull
    private String getNotifyMacString() {
        // One notify key per watch: 'notify_' plus the stored address, so each watch is asked
        // separately; with no stored address the key is just 'notify_'.
        String mac = SpUtil.getString(mContext, "ble_last_connect_address_wonmendetail", "");
        return "notify_" + mac;
    }
}
