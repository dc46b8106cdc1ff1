/*
 * Runs a firmware update for a band over Bluetooth LE. It fetches the newest firmware record from
 * the server and compares it with the version saved in preferences. When the button is tapped and
 * an update is needed, it downloads the zip to external storage (or reuses a copy whose MD5
 * matches). It then hands the file to the Nordic DFU service, either after sending the enter-OAD
 * command and scanning for the derived address, or after asking for the current link to drop. DFU
 * events drive the progress UI, append to a shared log and, on error, retry up to four times
 * before the log is uploaded and a failure dialog shown. Leaving the screen after an attempt
 * restores the last-connect address and broadcasts a reconnect request.
 */
package com.selnomex.jetsportpro1.activity.connected.oad;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnDownLoadProgressListener;
import com.selnomex.jetsportpro1.ble.readmanager.BatteryHandler;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.modle.OadBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.MD5;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.dfu.DfuLogListener;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

/**
 * OAD
 */
public class OadActivity extends BaseActivity implements BluetoothAdapter.LeScanCallback {
    /**
     * 保存数据
     **/
    private static final String DATA_DEVICE = "device";
    /**
     * Page label that onResume and onPause pass to the BaseActivity overloads taking an activity
     * and a name.
     */
    private static final String TAG_UMENT = "固件升级界面";
    /**
     * Bundle keys that save() reads when state is restored; the Uri read under the second key is
     * later passed to setZip next to the file path.
     */
    private static final String DATA_FILE_PATH = "file_path";
    private static final String DATA_FILE_STREAM = "file_stream";
    private static final String PREFS_DEVICE_NAME = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_DEVICE_NAME";
    /**
     * Request code for the system enable-Bluetooth prompt started by showBLEDialog.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    @BindString(R.string.head_title_oad)
    String mStrHeadTitle;
    @BindString(R.string.command_network_err)
    String mSettingFail;
    @BindString(R.string.oad_new_version)
    String mOadNewVersion;
    @BindString(R.string.oad_download_fail)
    String mStrDownloadFail;
    @BindString(R.string.oad_download_success)
    String mDownSuccess;
    @BindString(R.string.oad_isdowning)
    String mIsDowning;
    @BindString(R.string.oad_isnew)
    String mStrIsNews;
    @BindString(R.string.oad_button)
    String startOAD;
    @BindView(R.id.oad_upload_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.oad_upload_progress_gv)
    TextView mTextPercentage;
    @BindView(R.id.oad_Uploading)
    TextView mTextUploading;
    @BindView(R.id.oad_update)
    Button mUploadButton;
    @BindString(R.string.aboutus_isnew)
    String isNews;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    private static final String TAG = OadActivity.class.getSimpleName();
    /**
     * Download folder on external storage; creatFile makes it on demand. The package always lands
     * at the fixed oad_path, so each download overwrites the previous file.
     */
    public static final String dir_path = Environment.getExternalStorageDirectory() + File.separator + "hband" + File.separator;
    public static final String oad_path = dir_path + "hband.zip";
    @BindView(R.id.oad_localversion)
    TextView oadVersionLocalTv;
    @BindView(R.id.oad_netversion)
    TextView oadVersionNetTv;
    @BindView(R.id.oad_descripe)
    TextView oadDescripe;
    @BindString(R.string.oad_tip_descripe)
    String mDescripe;
    @BindString(R.string.oad_dfu_update_fail)
    String mStringContent;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    private Context mContext = this;
    Intent service;
    /**
     * Stays null until getNetOadVersion receives a body with a non-null version3. While it is
     * null, downloadAndupdate only requests the version again.
     */
    OadBean.Version3Bean zipBean;
    /**
     * Set by scanDfuService. BluetoothOpen reads it to fail the update when Bluetooth turns off,
     * and onDestroy reads it to request a reconnect.
     */
    boolean isDfuing = false;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothManager mBluetoothManager;
    Handler mHanlder = new Handler();
    /**
     * Read in initView only when a last-connect address exists, so it stays null when none was
     * saved.
     */
    private String oadLocalVerison;
    private String oadNetVerison;
    private String mFilePath;
    private Uri mFileStreamUri;
    private String mName;
    /**
     * Last-connect address from preferences; the two fields below are derived from it in initView.
     */
    private String mAddress;
    private String mAddressDelOne;
    private String mAddressAddOne;
    /**
     * Address that onLeScan matches and enterOAD targets; scanDfuService sets it according to
     * isDfuModle.
     */
    private String mScanAddress;
    @BindString(R.string.oad_down_progress)
    String mStrupdateInfo;
    /**
     * Read from preferences in initView. It picks the branch in scanDfuService and decides in
     * needAutoConnect whether the saved address is shifted.
     */
    private boolean isDfuModle = false;//是否是安卓手机连接设备后的第二次连接，使用上次连接的地址，去掉oad mac地址需要减1
    /**
     * Set by enterOAD so later scan results cannot start a second DFU run; nothing in this class
     * clears it.
     */
    boolean isupload = false;
    /**
     * Counts DFU errors across retries. showErrorMessage retries while the count is below 5, so
     * the fifth error ends the attempt.
     */
    private int failCount = 0;
    /**
     * Holds at most one pending delayed action; cancelTimer runs before each new schedule and
     * again in onDestroy.
     */
    private Timer mTimer;
    /**
     * Gathers DFU listener and log messages plus retry markers. updateOadLog uploads it after the
     * final failure.
     */
    StringBuffer mOadUpdateLog=new StringBuffer();
    /**
     * @return 返回主体view
     */
    @Override
    public View initVew() {
        View view = View.inflate(mContext, R.layout.activity_oad_custom, null);
        return view;
    }

    /**
     * 逻辑数据处理 *
     */
    @Override
    public void initData() {
        // initView runs before the server request because it loads oadLocalVerison, which the
        // response handler compares against.
        initHeadView(mStrHeadTitle);
        initView();
        // Fills the server-version label with an empty value until the response supplies the real
        // version.
        oadVersionNetTv.setText(String.format(mOadNewVersion, ""));
        // Keeps the screen on while this page is open, so the display does not sleep during a
        // transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //show net  oad verison and descripe to user
        getNetOadVersion();
        //注册回调
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
        // Both listeners are unregistered in onDestroy; until then they receive progress and log
        // events from the DFU service.
        DfuServiceListenerHelper.registerLogListener(this, mDfuLogListener);

        // Watches Bluetooth being switched on or off so that an update in progress can be failed.
        registerSysBroadCaster();//注册广播
    }

    /**
     * 注册广播
     */
    private void registerSysBroadCaster() {
        // Listens only for adapter state changes; BluetoothOpen acts only when the adapter is off.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态改变
        registerReceiver(BluetoothOpen, filter);
    }

    private void clearStringBuffer() {
        // Empties the log so each attempt starts fresh. It is called when a scan starts, after
        // success and in onDestroy.
        if(mOadUpdateLog.length()!=0){
            mOadUpdateLog.setLength(0);
        }
    }

    @Override
    public void save(Bundle state) {
        // Restores the firmware path and stream Uri only when a saved Bundle exists; otherwise
        // both keep their current values.
        if (state != null) {
            mFilePath = state.getString(DATA_FILE_PATH);
            mFileStreamUri = state.getParcelable(DATA_FILE_STREAM);
        }
    }

    private void isBLESupported() {
        // Closes the page when the phone has no BLE hardware feature.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            finish();
        }
    }

    private boolean isBLEEnabled() {
        // Also caches the adapter in mBluetoothAdapter. scanDfuService and onLeScan use that
        // field, so this check must run before a scan starts.
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // A null adapter means there is no Bluetooth, which counts as disabled.
        return mBluetoothAdapter == null ? false : mBluetoothAdapter.isEnabled();
    }

    private void showBLEDialog() {
        // Opens the system prompt to turn Bluetooth on; the user then taps the update button
        // again.
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
    }


    private void initView() {
        // Makes sure the download folder exists before any file is written.
        creatFile();
        mAddress = SpUtil.getString(mContext, "ble_last_connect_address", "");//获取已经连接及上次连接的地址
        isDfuModle = SpUtil.getBoolean(mContext, "ble_is_dfulang", false);
        Logger.t(TAG).e("isDfuModle=" + isDfuModle);
        // With no saved address, the derived addresses and local version stay unset and the
        // local-version label is not filled.
        if (!TextUtils.isEmpty(mAddress)) {
            // The first derived address is what the scan looks for after the enter-OAD command in
            // scanDfuService.
            mAddressAddOne = BaseUtil.TranslateBlueAddressAdd(mAddress);
            mAddressDelOne = BaseUtil.TranslateBlueAddressDelete(mAddress);
            // Falls back to default version strings when preferences hold none. The first value is
            // used for comparison and the second only for display.
            oadLocalVerison = SpUtil.getString(mContext, "info_oadverison", "00.01.01");//读取oad正式版本号
            String showOadVersion = SpUtil.getString(mContext, "info_oadverison_forshow", "00.01.01.00");//显示的oad版本号
            oadVersionLocalTv.setText(showOadVersion);//显示版本号
        }
    }

    /**
     * 创建存放固件目录
     */
    private void creatFile() {
        File savefile = new File(dir_path);
        if (!savefile.exists()) {
            savefile.mkdir();
        }
    }

    /**
     * 获取服务器版本号
     */
    private void getNetOadVersion() {
        // Handles the version request. Errors and non-2xx replies show the network-failure toast.
        // An empty body or a missing version3 shows the up-to-date text. Otherwise the record is
        // stored in zipBean and shown.
        Subscriber<Response<OadBean>> sub = new Subscriber<Response<OadBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("onError");
                Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<OadBean> response) {
                Logger.t(TAG).e("onNext");
                if (response.isSuccessful()) {
                    OadBean oad = response.body();
                    if (oad == null) {//have a good Ruquest,但是没有数据
                        oadDescripe.setText(mDescripe + " " + isNews);
                        Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();
                    } else {//表示返回数据了
                        if (oad.getVersion3() == null) {//没有新的xml数据
                            oadDescripe.setText(mDescripe + " " + isNews);
                            Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();
                        } else {//有新版本
                            zipBean = oad.getVersion3();
                            oadVersionNetTv.setText(String.format(mOadNewVersion, zipBean.getNewVersion()));//显示用户服务器版本
                            oadDescripe.setText(mDescripe + " " + zipBean.getDes());//显示新更新内容
                          // This comparison only shows a toast. Whether to download is decided
                          // again when the button is tapped.
                          int localVersionNumber = BaseUtil.VerisonStrTranInt(oadLocalVerison);
                          int netVersionNumber = BaseUtil.VerisonStrTranInt(zipBean.getNewVersion());

                            // Equal versions count as current, so only a strictly larger server
                            // number is treated as an update.
                            if (localVersionNumber >= netVersionNumber) {
                                Logger.t(TAG).e("当前是最新版本");
                                Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                } else {
                    Logger.t(TAG).e("onNext else");
                    Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Query values: platform, device number and the test-firmware version saved in
        // preferences, defaulting when absent.
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        String testVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");
        Map<String, String> map = new HashMap<>();
        map.put("type", "android");
        map.put("devicetype", deviceNumber);
        map.put("testVersion", testVersion);
        HttpUtil.getInstance().getOadVersion(map, sub);
    }

    /**
     * downloadOad and updateOad oadUrl
     */
    @OnClick(R.id.oad_update)
    public void downloadAndupdate() {
        // Checks in order: BLE support, adapter on, device connected, server record present,
        // server version non-empty, newer version, then file present with a matching MD5. Each
        // failed check shows a message or refetches and stops; the user has to tap again.
        isBLESupported();
        if (!isBLEEnabled()) {//如果蓝牙未开启弹出蓝牙对话框
            showBLEDialog();
        } else {
            // The connection state comes from a preference flag, not from querying the adapter.
            boolean isConnect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            if (!isConnect) {//当前没有设备连接时,不允许OAD操作
                Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            } else {//设备已经连接,校验版本号,及是否需要下载安装包
                if (zipBean == null) {//网络连接异常未拿到数据
                    Logger.t(TAG).e("拿不到网络版本");
                    // Refetches the record instead of proceeding; the next tap can continue once
                    // zipBean is filled.
                    getNetOadVersion();
                } else {
                    oadNetVerison = zipBean.getNewVersion();
                    if (TextUtils.isEmpty(oadNetVerison)) {//如果内部服务器版本号为空
                        Logger.t(TAG).e("zipBean.getVersion() is null");
                        getNetOadVersion();
                    } else {
                        int localVersionNumber = BaseUtil.VerisonStrTranInt(oadLocalVerison);
                        int netVersionNumber = BaseUtil.VerisonStrTranInt(oadNetVerison);

                        if (localVersionNumber >= netVersionNumber) {//服务器oad版本和本地相同，不需要下载更新
                            Logger.t(TAG).e("当前是最新版本");
                            Toast.makeText(mContext, mStrIsNews, Toast.LENGTH_SHORT).show();
                        } else { //ready to updateOad and downdload
                            // An existing file is reused only when its digest matches the server
                            // MD5; a missing file is downloaded at once.
                            File appFile = new File(oad_path);
                            String oadNetUrl = zipBean.getNewUrl();
                            if (!appFile.exists()) {//如果安装包文件不存在,开始下载
                                Logger.t(TAG).e("文件不存在");
                                downloadOad(oadNetUrl);
                            } else {//存在情况下判断md5是否一致
                                String mdNetsum = zipBean.getNewMD5();
                                // Without a server MD5 the local file cannot be checked, so the
                                // record is requested again.
                                if (TextUtils.isEmpty(mdNetsum)) {
                                    getNetOadVersion();//请求重新获取mdnet
                                } else {
                                    // Both digests are lowercased, so hex case differences do not
                                    // cause a needless re-download.
                                    String md5sum = MD5.md5sum(oad_path).toLowerCase();
                                    if (!mdNetsum.toLowerCase().equals(md5sum)) {//md5值不一致
                                        Logger.t(TAG).e("md5不一致，appmd5=" + mdNetsum + ",md5=" + md5sum);
                                        downloadOad(oadNetUrl);
                                    } else {
                                      // The package on disk is current and verified, so the device
                                      // update starts directly.
                                      scanDfuService();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 下载安装包
     */
    public void downloadOad(String oadUrl) {
        Logger.t(TAG).e("downloadApp");
        android.widget.Toast.makeText(mContext, mIsDowning, Toast.LENGTH_SHORT).show();
        creatFile();//创建绝对路径
        OnDownLoadProgressListener progressListener = new OnDownLoadProgressListener() {
            @Override
            public void update(final long bytesRead, final long contentLength, boolean done) {
                // Percent uses integer math. For example, 786432 of 1572864 bytes gives 50, and
                // the megabyte figures become 0.75 and 1.5 after rounding to two decimals.
                Logger.t(TAG).d("update, %d%% done\n", 100 * bytesRead / contentLength);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double bRead = BaseUtil.getPositionDouble(bytesRead / 1024.0 / 1024.0, 2);//精确2位小数
                        double cLength = BaseUtil.getPositionDouble(contentLength / 1024.0 / 1024.0, 2);//精确2位小数
                        String s = 100 * bytesRead / contentLength + "%(" + bRead + "M" + "/" + cLength + "M)";
                        if (bytesRead == contentLength) {//下载完成
                        }
                    }
                });

            }
        };


        // The response is always written to the fixed package path, replacing any earlier file.
        final File file = new File(OadActivity.oad_path);
        Subscriber<Response<ResponseBody>> subscriber = new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("downloadApp,completed...");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("downloadApp,err...");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, mStrDownloadFail, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                Logger.t(TAG).e("downloadApp,writer...");
                // A response without a body is not written, and saved stays false.
                final boolean saved = responseBodyResponse.body() != null && writeResponseBodyToDisk(responseBodyResponse.body(), file);
                if (saved) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing server MD5 is compared as an empty string. The UI part of
                            // the check runs on the main thread through runOnUiThread.
                            String mdNetsum = zipBean.getNewMD5() == null ? "" : zipBean.getNewMD5().toLowerCase();
                            String md5sum = MD5.md5sum(oad_path).toLowerCase();
                            if (mdNetsum.equals(md5sum)) {
                                Toast.makeText(mContext, mDownSuccess, Toast.LENGTH_SHORT).show();
                                // Only a download whose digest matches the server value goes on to
                                // the device update.
                                scanDfuService();
                            } else {
                                Toast.makeText(mContext, mStrDownloadFail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    Logger.t(TAG).e("downloadApp,下载成功");
                }
            }
        };
        // HttpUtil performs the request and reports progress through the listener and the result
        // through the subscriber.
        HttpUtil.getInstance().downloadFile(oadUrl, progressListener, subscriber);

    }

    //保存安装包
    private boolean writeResponseBodyToDisk(ResponseBody body, File file) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies the body in 4 KB chunks until read returns -1 at end of stream.
                byte[] fileReader = new byte[4096];

                // Used only for the log line; OkHttp reports -1 when the length is unknown.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Logger.t(TAG).d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                // Flushes before reporting success; both streams are closed in the finally block
                // either way.
                outputStream.flush();
                return true;
            } catch (IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                Logger.t(TAG).e("file download,err: " + e.getMessage());
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            Logger.t(TAG).e("file download,IOException,err: " + e.getMessage());
            return false;
        }
    }

    private void scanDfuService() {

        Logger.t(TAG).e("可以uploadOad");
        // Starts each attempt with an empty log, marks the update as running and locks the button
        // behind the progress display.
        clearStringBuffer();
        isDfuing=true;
        showProgressBar();
        // needAutoConnect writes an address back when the page is destroyed.
        SpUtil.saveString(mContext, "ble_last_connect_address", "");//清除当前连接地址，防止再次进入连接该设备
      if (!isDfuModle) {
            // Normal mode: the device is sent the enter-OAD command, and after 6 s a scan looks
            // for the derived address; onLeScan starts DFU when that address appears.
            mScanAddress = mAddressAddOne;
            Logger.t(TAG).e("固件升级广播,进入固件升级");
            BatteryHandler.enterOadCmd(mContext);
            cancelTimer();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                public void run() {
                    // Runs on the Timer's background thread, not the main thread.
                    mBluetoothAdapter.startLeScan(OadActivity.this);
                }
            }, 6000);//6s后开始扫描
        } else {
            Logger.t(TAG).e("直接固件升级");
           // DFU mode: no scan is made and the update targets the saved address directly.
           mScanAddress = mAddress;//此地址只用于连接回话，不会关联该地址数据存储空间,
            // The broadcast asks the part of the app that holds the link to disconnect, and the
            // DFU service starts 3 s later.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("bbc_want_disconnecting_device"));
            cancelTimer();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                public void run() {
                    enterOAD(mScanAddress);
                }
            }, 3000);//3s后开始升级
        }
    }


    private void cancelTimer() {
        // Cancelling stops any pending scan or DFU start, so a new schedule never overlaps an old
        // one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 开始进入升级模式 *
     */
    private void enterOAD(String address) {
        isupload = true;//防止重复进入
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // The Toast is posted to the main thread because enterOAD can be
                              // called from the Timer thread or from the scan callback.
                              Toast.makeText((Context) OadActivity.this, startOAD, Toast.LENGTH_SHORT).show();
                          }
                      }
        );
        // Reads the last-connect name with "None" as the default.
        mName = SpUtil.getString(mContext, "ble_last_connect_name", "None");//name 主要用于后续绑定(oad谨慎操作)
        mFilePath = oad_path;
        // Builds the DFU request for the given address with the saved device name, and keepBond
        // false.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(mName)
                .setKeepBond(false);
        mFilePath = oad_path;
        // The Uri is non-null only when restored in save(); the fixed package path is passed with
        // it.
        starter.setZip(mFileStreamUri, mFilePath);
        // Starts DfuService; its progress and errors come back through the listeners registered in
        // initData.
        starter.start(this, DfuService.class);
    }

    private void showErrorMessage(int code) {
        // Each error resets the UI first. For example, failCount 1 to 4 restore the progress bar
        // and call enterOAD again, while 5 uploads the log and shows the failure dialog.
        failCount++;
        clearUI();
        Logger.t(TAG).e("showErrorMessage");
        try {
            // Pauses the calling thread for 300 ms before the next attempt.
            Thread.currentThread().sleep(300);
        } catch (Exception e) {
        }
        if (failCount < 5) {
            Logger.t(TAG).e("再试一次=" + failCount);
            // Records the retry count in the log so that an uploaded failure report shows every
            // attempt.
            mOadUpdateLog.append("\n再试一次="+failCount);
            showProgressBar();
            enterOAD(mScanAddress);
        } else {
            updateOadLog();
            showOadFailDialog();
        }

    }

    /**
     * 显示oad更新失败信息,连接失败或者获取文件列表失败
     */
    private void showOadFailDialog() {
        // Not cancellable, either by back or by touching outside; the only button closes the page.
        AlertDialog oadFailDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .create();
        oadFailDialog.setCanceledOnTouchOutside(false);//点击对话框外部时不关闭
        oadFailDialog.show();
    }

    private void showFileTransferSuccessMessage() {
        Logger.t(TAG).e("保存固件升级后的版本");
        // Hides the progress display before closing.
        clearUI();
        SqlHelperUtil.updateSuccessClearReadVersion(mAddress);//清除存储的读取到的版本---对于dfu升级还是很重要的
        Toast.makeText(OadActivity.this, R.string.oad_dfu_update_success, Toast.LENGTH_SHORT).show();
        // Stops the service only if the service field was set.
        if (service != null) {
            stopService(service);
        }
        clearStringBuffer();
        // Finishing leads to onDestroy, where isDfuing is still true, so the last-connect address
        // is restored and a reconnect is requested.
        finish();

    }


    /**
     * 显示进度条
     */
    private void showProgressBar() {
        // Disables the button and shows an indeterminate bar until DFU events report a percent.
        mUploadButton.setEnabled(false);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.VISIBLE);
        mTextPercentage.setVisibility(View.VISIBLE);
        mTextUploading.setVisibility(View.GONE);
    }

    /**
     * 初始化进度条信息
     */
    private void clearUI() {
        // Restores the idle state and re-enables the button, so a later tap can start over.
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextPercentage.setVisibility(View.INVISIBLE);
        mTextUploading.setVisibility(View.GONE);
        mUploadButton.setEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending scan or DFU start so it cannot fire after the page is gone.
        cancelTimer();
        clearStringBuffer();
        //service
        if (service != null) {
            stopService(service);
        }
        // Stops an LE scan the timer may have started; this is skipped while the adapter is off.
        if (mBluetoothAdapter != null) {//停止扫描
            if (mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.stopLeScan(this);
            }
        }
        // True once any attempt has started, whatever its outcome, so the previous connection is
        // restored.
        if (isDfuing) {
            //重启连接
            needAutoConnect();
        }
        isDfuing = false;//退出oad
        // Matches the registrations in initData; the receiver is also removed here.
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        DfuServiceListenerHelper.unregisterLogListener(this, mDfuLogListener);
        unRegisterSysBroadCaster();
        finish();//关闭固件升级页面
    }

    /**
     * 手动断开连接地址后,重新连接
     */
    private void needAutoConnect() {
        // Rebuilds the address from mAddress because scanDfuService cleared the saved value; in
        // DFU mode the delete variant is saved instead.
        String reConnnectAddress = mAddress;
        if (isDfuModle) {//dfu已经断开连接保存的是一个地址:原地址-1
            reConnnectAddress = BaseUtil.TranslateBlueAddressDelete(mAddress);
        }
        SpUtil.saveString(mContext, "ble_last_connect_address", reConnnectAddress);
        // Asks another part of the app to reconnect to the address just saved.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("auto_connect_device"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the page label to the BaseActivity tracking overloads.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void unRegisterSysBroadCaster() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态改变
        // Removes the receiver registered in registerSysBroadCaster; initData and onDestroy run
        // this pair once each.
        unregisterReceiver(BluetoothOpen);
    }


    private final BroadcastReceiver BluetoothOpen = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // Reads the adapter state afresh instead of using the intent extras.
                BluetoothManager bmanger = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
                BluetoothAdapter adpter = bmanger.getAdapter();
                // Turning Bluetooth on is only logged; turning it off fails an update in progress.
                if (adpter.isEnabled()) {
                    Logger.t(TAG).i("蓝牙打开");
                } else {
                    Logger.t(TAG).i("蓝牙关闭");
                    if (isDfuing) {
                        // Shows the failure dialog, whose button closes the page.
                        showOadFailDialog();//oad过程中蓝牙断开
                    }

                }
            }
        }
    };

    //oad连接日志输出
    private final DfuLogListener mDfuLogListener = new DfuLogListener() {
        @Override
        public void onLogEvent(final String deviceAddress, final int level, final String message) {
            // Adds each DFU service log message to the report that is uploaded on failure.
            mOadUpdateLog.append("\n" + message);
            Logger.t(TAG).e("deviceAddress=" + deviceAddress + ",message=" + message);
        }
    };

    /**
     * 更新进度条
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        // Each callback adds a line to the upload log and most also update the status text;
        // connecting and starting keep the bar indeterminate.
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceConnecting");
            mProgressBar.setIndeterminate(true);
            mTextPercentage.setText(R.string.dfu_status_connecting);
            Logger.t(TAG).e("onDeviceConnecting");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDfuProcessStarting");
            mProgressBar.setIndeterminate(true);
            mTextPercentage.setText(R.string.dfu_status_starting);
            Logger.t(TAG).e("onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDfuProcessStarted");
            Logger.t(TAG).e("onDfuProcessStarted");
            super.onDfuProcessStarted(deviceAddress);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed,
                                      final int currentPart, final int partsTotal) {
            Logger.t(TAG).e("onProgressChanged-" + percent);
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            // Switches the bar to determinate and shows the percent from the DFU service, 0 to
            // 100.
            mProgressBar.setIndeterminate(false);
            mProgressBar.setProgress(percent);
            mTextPercentage.setText(getString(R.string.oad_progress, percent));
            mProgressBar.setIndeterminate(false);//设置进度条为确定模式
            mOadUpdateLog.append("\nmDfuProgressListener onProgressChanged=" + percent);
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {
            super.onDeviceConnected(deviceAddress);
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceConnected");
        }


        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            super.onEnablingDfuMode(deviceAddress);
            mOadUpdateLog.append("\nmDfuProgressListener onEnablingDfuMode");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            // Validation has no percent, so the bar goes back to indeterminate.
            mProgressBar.setIndeterminate(true);
            mOadUpdateLog.append("\nmDfuProgressListener onFirmwareValidating");
            mTextPercentage.setText(R.string.dfu_status_validating);
            super.onFirmwareValidating(deviceAddress);
            Logger.t(TAG).e("onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceDisconnecting");
            // Shows the disconnecting status while the service ends the link.
            mProgressBar.setIndeterminate(true);
            mTextPercentage.setText(R.string.dfu_status_disconnecting);
            super.onDeviceDisconnecting(deviceAddress);
            Logger.t(TAG).e("onDeviceDisconnecting");

        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            // Only recorded; completion and errors are handled by their own callbacks.
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceDisconnected");
            super.onDeviceDisconnected(deviceAddress);
            Logger.t(TAG).e("onDeviceDisconnected");

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            // Shows the completed status first, then waits 200 ms before the success path.
            super.onDfuCompleted(deviceAddress);
            mOadUpdateLog.append("\nmDfuProgressListener onDfuCompleted");
            Logger.t(TAG).e("onDfuCompleted");
            mTextPercentage.setText(R.string.dfu_status_completed);
            Log.e(TAG, "固件升级结束");
            // The Handler is created on the thread running this callback and posts the success
            // routine to its looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The success path clears the stored version and closes the page; a
                    // notification is then cancelled by its id.
                    showFileTransferSuccessMessage();
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(283);
                }
            }, 200);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            // Only recorded and logged; no retry is triggered here.
            mOadUpdateLog.append("\nmDfuProgressListener onDfuAborted");
            Logger.t(TAG).e("onDfuAborted");
            super.onDfuAborted(deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            mOadUpdateLog.append("\nmDfuProgressListener onError");
            // Logs the numeric error, the error type and the message before the retry logic runs.
            Logger.t(TAG).e("onError=" + error + ",errorType=" + errorType + ",message=" + message);
            super.onError(deviceAddress, error, errorType, message);
            // Every DFU error goes through showErrorMessage, which either retries or ends the
            // attempt.
            showErrorMessage(0);
        }
    };


    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // Scan results arrive for every advertising device until the scan is stopped.
        String deviceaddress = bluetoothDevice.getAddress();
        Logger.t(TAG).e("address=" + deviceaddress);
        // Exact string match against the derived target; once isupload is set, further matches are
        // ignored.
        if (deviceaddress.equals(mScanAddress) && !isupload) {
            mScanAddress = deviceaddress;
            // Stops scanning before starting DFU so no further results arrive for this attempt.
            mBluetoothAdapter.stopLeScan(this);
            enterOAD(mScanAddress);
        }
    }


    /**
     * 上传固件升级失败日志
     */
    private void updateOadLog() {
        JsonObject jsonObject = new JsonObject();
        // Builds the failure report: last account, phone model and OS, app version, device number,
        // firmware versions, MAC address and the collected log.
        String testVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");
        String userinfo = "";
        UserBean user = SqlHelperUtil.getUserbean();
        // With no stored user the account field is sent as an empty string.
        if (user != null) {
            userinfo = user.getAccount();
        }
        jsonObject.addProperty("UserInfo", userinfo);//APP最近登录账号
        jsonObject.addProperty("PhoneInfo", "手机型号=" + Build.MODEL + "_手机版本=" + Build.VERSION.RELEASE + "_安卓版本=" + Build.VERSION.SDK_INT);//安卓版本
        jsonObject.addProperty("AppInfo", BaseUtil.getAppVersion(mContext));
        jsonObject.addProperty("DeviceInfo", "设备号=" + BleInfoUtil.getDeviceNumber(mContext)
                + "_正式版本号=" + oadLocalVerison
                + "_测试版本号=" + testVersion + "_Mac=" + mAddress);//连接mac地址
        jsonObject.addProperty("OadInfo", mOadUpdateLog.toString());//oad升级

        // The upload result is ignored; every subscriber callback is empty, and the failure dialog
        // appears regardless.
        HttpUtil.getInstance().updateErrorOad(jsonObject, new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<String> stringResponse) {

            }
        });
    }

}
