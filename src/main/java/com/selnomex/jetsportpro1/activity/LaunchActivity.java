/*
 * Launch screen that decides where the app goes next. onCreate picks the layout, finishes
 * duplicate launches and resets several stored flags; onResume then, when online, uploads any
 * crash log and, if a device number is stored, asks the server for the latest app version. Every
 * outcome of that check either shows an update dialog or calls selectNext, which posts a
 * SelectNext runnable after a delay; onPause cancels it, so the flow restarts on each resume.
 * SelectNext opens the login or main screen from stored flags and the saved user, then finishes
 * this activity.
 */
package com.selnomex.jetsportpro1.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.account.LoginActivity;
import com.selnomex.jetsportpro1.activity.setting.AboutUsActivity;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.modle.AppVersion;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.FileUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 启动页面，检测版本并上传崩溃日志后进入登录界面或主界面
 */
public class LaunchActivity extends Activity {

    /**
     * Tag for Logger output; TAG_UMENT below is the separate page name reported to analytics.
     */
    private final String
            TAG = LaunchActivity.class.getSimpleName();

    private Context mContext;
    private static final String TAG_UMENT = "第一张显示界面";
    @BindView(R.id.launch_bg)
    RelativeLayout mRelative;
    @BindString(R.string.launch_appupdate_title)
    String mStrTitle;
    @BindString(R.string.launch_appupdate_content)
    String mStrContent;
    @BindString(R.string.launch_appupdate_yes)
    String mStryes;
    @BindString(R.string.launch_appupdate_no)
    String mStrno;


    /**
     * Read from preferences in onCreate (first use defaults to true, logout to false) and checked
     * by SelectNext to force the login screen.
     */
    private boolean isFirstimeUse;
    private boolean isLoginOut;
    Bitmap bitmap;
    /**
     * Holds the delayed SelectNext; both selectNext and onPause clear it, so leaving the screen
     * within the delay cancels navigation.
     */
    private final Handler mHandler = new Handler();

    /**
     * 初始化LaunchActivity
     *
     * @param savedInstanceState 数据包
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        // The layout is chosen by application package name; the two packages use different launch
        // layouts.
        if (mContext.getPackageName().equals("com.selnomex.jetsportpro1")) {
            setContentView(R.layout.activity_launch);
        } else if (mContext.getPackageName().equals("com.timaimee.hband")) {
            setContentView(R.layout.activity_launch_google);
        }

        // When this activity is not the root of its task, for example the launcher icon is tapped
        // while the app already runs, it finishes at once so the existing screens come back
        // instead of a second launch flow.
        if (!isTaskRoot()) {
            finish();
        } else {
            ButterKnife.bind(this);

            // These flags are reset on every creation: no new version is known yet, no device
            // connection has succeeded and the phone state starts at 0.
            SpUtil.saveBoolean(mContext, "version_is_new_app", false);
            //保存连接失败和成功的状态
            SpUtil.saveBoolean(this, "ble_is_connect_device_success", false);
            SpUtil.saveInt(mContext, "phone_laster_state", 0);
            isFirstimeUse = SpUtil.getBoolean(this, "is_firstime_use", true);
            isLoginOut = SpUtil.getBoolean(this, "is_logginout", false);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so after leaving for AboutUsActivity or pausing,
        // the crash upload and version check run again.
        if (BaseUtil.isNetworkConnected(getApplicationContext())) {
            //网络正常的情况下才可以去上传错误日志
            uploadCrashLog();//上传错误日志
            String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
            Logger.t(TAG).e("deviceNumber=" + deviceNumber);
            if (TextUtils.isEmpty(deviceNumber) || deviceNumber.equals("0")) {
                //设备不存在的情况下，不需要做版本升级的监测
                selectNext();
            } else {
                getAppNetVersion();
            }

        } else {
            selectNext();
        }
        //统计：界面开始
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);

        // The base URL switch happens after the crash upload and version request above were
        // already issued in this call.
        if (BleInfoUtil.isCustomHost(mContext)) {
            //使用客户服务器
            Logger.t(TAG).e("使用客户服务器");

            // Falls back to a default host when no custom host has been stored.
            String url = SpUtil.getString(mContext, "custom_service_host", "https://www.service-host.example:505/api/");
            CHttpUtilCommon.getInstance().changeApiBaseUrl(url);
        }

    }


    /**
     * 执行下一步操作，判断本地是否保存有用户数据，如果没有就进入登录界面，如果有就进入主界面
     */
    private void selectNext() {

        // The 2000 ms delay keeps the launch screen visible. mHandler is bound to the main
        // thread's looper. Only one navigation is kept pending at a time.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new SelectNext(), 2000);
    }


    /**
     * 检测服务器上是否有新的app版本，如果有提醒用户更新app
     */
    public void getAppNetVersion() {
        // Every path through this subscriber ends in selectNext or the update dialog: a failed
        // HTTP status, a missing body or a null version go straight on, as does an error reaching
        // onError.
        Subscriber<Response<AppVersion>> subscriber = new Subscriber<Response<AppVersion>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("response,completed");
            }

            @Override
            public void onError(Throwable e) {
                selectNext();
                Logger.t(TAG).e("response,err=" + e.getMessage());
            }

            @Override
            public void onNext(Response<AppVersion> responseBodyResponse) {
                if (responseBodyResponse.isSuccessful()) {
                    AppVersion appVersion = responseBodyResponse.body();
                    if (appVersion == null) {
                        selectNext();
                        return;
                    }
                    Logger.t(TAG).i("response=" + appVersion.toString());
                    String appVersionVersion = appVersion.getVersion();
                    if (appVersionVersion == null) {
                        selectNext();
                    } else {


                        // The server's version string is stored under version_app before the
                        // comparison, so it is kept even when no update is offered.
                        SpUtil.saveString(mContext, "version_app", appVersionVersion);

                        String mAppVersionLocal = BaseUtil.getAppVersion(mContext);

                        String mAppVersionIntent = appVersionVersion;


                        // Numeric parts are compared in order, and < 1 means equal or older.
                        // "2.0" vs "1.9" and "1.10" vs "1.9" are both positive and show the dialog.
                        if (BaseUtil.compareVersion(mAppVersionIntent, mAppVersionLocal) < 1) {
                            selectNext();
                        } else {
                            // The flag is set once the dialog is shown and stays true until
                            // onCreate clears it on the next creation.
                            needUpdateApp();
                            //保存标记，代表APP有新的版本
                            SpUtil.saveBoolean(mContext, "version_is_new_app", true);
                        }
                        return;
                    }


                } else {
                    selectNext();
                }
            }
        };

        String devicenumber = BleInfoUtil.getDeviceNumber(mContext);
        String appVersion = BaseUtil.getAppVersion(mContext);
        // The endpoint follows the package name: one package asks the China version endpoint, the
        // other the Google one, both with the stored device number and the local app version.
        if (mContext.getPackageName().equals("com.selnomex.jetsportpro1")) {

            HttpUtil.getInstance().getAppChinaVersion(subscriber, devicenumber, appVersion);
        } else if (mContext.getPackageName().equals("com.timaimee.hband")) {

            HttpUtil.getInstance().getAppGoogleVersion(subscriber, devicenumber, appVersion);
        }

    }

    /**
     * APP版本号检测，如果是一个新版本，需要提醒用户，用户有必要去升级最新的版本
     */
    private void needUpdateApp() {
        //提醒用户是否跳转APP升级界面
        AlertDialog mDisalog = new AlertDialog.Builder(this).setTitle(mStrTitle).setCancelable(false)
                .setMessage(mStrContent).setPositiveButton(mStryes,
                        new DialogInterface.OnClickListener() {
                            // Returning from AboutUsActivity resumes this activity, whose onResume
                            // repeats the version check and may show the dialog again.
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                //跳转到APP的操作
                                startActivity(new Intent(mContext, AboutUsActivity.class));

                            }
                        }).setNegativeButton(mStrno,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                //取消升级
                                selectNext();
                            }
                        }).create();
        // Together with setCancelable(false) the dialog can only close through a button: yes opens
        // AboutUsActivity without finishing this screen, no continues with selectNext.
        mDisalog.setCanceledOnTouchOutside(false);
        mDisalog.show();


    }

    /**
     * 判断app有无奔溃情况，如果有就上传奔溃日志
     */
    private void uploadCrashLog() {
        //上传APP未处理的奔溃异常
        //  /storage/sdcard0/hband/crash.log
        String FILE_PATH_NAME = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "hband" + File.separator + "crash.log";


        // An empty string, which getCrashString also returns when the file cannot be read, means
        // there is nothing to upload.
        String crashLog = getCrashString(FILE_PATH_NAME);
        if (TextUtils.isEmpty(crashLog)) {

        } else {

            JsonArray jsonArray = new JsonArray();
            // The whole log goes as a single string element of the Data array; Mac carries a fixed
            // text value rather than a device address.
            jsonArray.add(crashLog);

            JsonObject uploadJson = new JsonObject();
            uploadJson.addProperty("DataType", "Android,系统崩溃");
            uploadJson.addProperty("ErrorNote", "运动类APP");
            uploadJson.add("Data", jsonArray);
            uploadJson.addProperty("Mac", "无");

            Subscriber<Response<String>> responseBodySubscriber = new Subscriber<Response<String>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                    Logger.t(TAG).d("uploadCrashLog onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).d("uploadCrashLog onError");
                }

                @Override
                public void onNext(Response<String> responseBodyResponse) {
                    Logger.t(TAG).d("uploadCrashLog 成功," + responseBodyResponse.body().toString());

                    //上传崩溃日志后将文件删除
                    File file = new File(FILE_PATH_NAME);
                    // The file is deleted only after a response arrives, whatever its HTTP status;
                    // on an error onError leaves it in place, so the upload is retried on the next
                    // resume.
                    if (file.exists()) {
                        file.delete();
                    }

                }
            };
            HttpUtil.getInstance().uploadCrashLog(uploadJson, responseBodySubscriber);

        }
    }


    /**
     * Reads the whole file through FileUtil; an IOException, such as a missing file, is logged and
     * turns into an empty string.
     */
    public String getCrashString(String mFilePath) {

        String content = "";
        try {
            content = FileUtil.readFile(mFilePath);

        } catch (IOException e) {
            Logger.t(TAG).e("文件不存在 ");
            e.printStackTrace();
        }

        return content;
    }


    @Override
    public void onPause() {
        super.onPause();

        //统计：界面结束
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
        // Drops a pending SelectNext, so going to the background within the delay does not open
        // the next screen; onResume schedules it again.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * 判断本地是否有用户信息存储是线程实现
     */
    class SelectNext implements Runnable {

        /**
         * Checks run in order: first use or the logout flag, then no stored user, then an
         * incomplete profile (empty birth date, skin colour 0, or stature below 1 after
         * BaseUtil.getInterValue) all lead to LoginActivity; only a complete saved user reaches
         * MainActivity.
         */
        @Override
        public void run() {
            //判断是否有本地用户保存
            UserBean user = SqlHelperUtil.getUserbean();


            if (isFirstimeUse || isLoginOut) {

                startActivity(new Intent(mContext, LoginActivity.class));

            } else if (user == null) {
                startActivity(new Intent(mContext, LoginActivity.class));

            } else {
                if (TextUtils.isEmpty(user.getBirthDate()) || user.getSkinColor() == 0 || BaseUtil.getInterValue(user.getStature()) < 1) {
                    startActivity(new Intent(mContext, LoginActivity.class));

                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }
            // Finishing after either startActivity removes the launch screen from the back stack.
            finish();
        }
    }


}
