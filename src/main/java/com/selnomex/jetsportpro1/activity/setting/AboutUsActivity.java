/*
 * Shows the installed app version on an about screen, asks a server for the newest version, and
 * downloads and opens the newer package when the update row is tapped. initData fills the labels
 * and calls getAppNetVersion when no server version is known yet. That call's subscriber stores
 * the server's AppVersion in a field and sets the update hint. A tap goes through
 * downloadUserServer, which either queries again, reports the app as current, opens a browser
 * link, or checks the saved file's MD5 and then installs it or starts diaologRemand and
 * downloadApp. downloadApp streams the body to filepath_app through writeResponseBodyToDisk, shows
 * progress, and installs when the checksum matches.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnDownLoadProgressListener;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.modle.AppVersion;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.MD5;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

public class AboutUsActivity extends BaseActivity {
    private static final String TAG = AboutUsActivity.class.getSimpleName();
    /**
     * Page label passed, together with this activity, to BaseActivity's two-argument onResume and
     * onPause overloads.
     */
    private static final String TAG_UMENT = "关于我们界面";
    /**
     * Set when the field is initialised, so every method and callback uses this activity as its
     * Context.
     */
    private Context mContext = AboutUsActivity.this;
    @BindView(R.id.aboutus_version)
    TextView mAppVerisonLocalTv;
    @BindView(R.id.aboutus_appversion)
    TextView mAppVerisonNetTv;
    @BindView(R.id.aboutus_update_tv)
    TextView mUpdateInfo;

    @BindString(R.string.head_title_aboutus)
    String mStrHeadTitle;
    @BindString(R.string.aboutus_update)
    String mStrUpdateStr;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.aboutus_isnew)
    String isNews;
    @BindString(R.string.aboutus_click_download)
    String clickDownLoad;
    @BindString(R.string.aboutus_click_install)
    String clickInstall;
    @BindString(R.string.aboutus_isnew)
    String mStrIsNew;
    @BindString(R.string.aboutus_downloadapk_remand)
    String mStrRemand;
    @BindString(R.string.aboutus_downloadapk_content_isnotwifi)
    String mStrIsnotWifi;
    @BindString(R.string.aboutus_downloadapk_ok)
    String mOk;
    @BindString(R.string.aboutus_downloadapk_cancle)
    String mcancle;
    @BindString(R.string.aboutus_net_err)
    String mNeterr;
    @BindString(R.string.aboutus_donwloading)
    String mDownloading;
    @BindString(R.string.aboutus_donwload_success)
    String mDownloadSuccess;
    @BindString(R.string.aboutus_donwload_fail)
    String mDownloadFail;
    @BindView(R.id.aboutus_appicon)
    ImageView mImageViewLogo;
    @BindView(R.id.aboutus_update)
    RelativeLayout mUpateRelate;
    /**
     * Installed version, filled from BaseUtil.getAppVersion in initData and compared against the
     * server version.
     */
    private String mAppVersionLocal = "";
    /**
     * Server version; while it is empty, both initData and downloadUserServer call
     * getAppNetVersion instead of deciding anything.
     */
    private String mAppVersionIntent = "";
    Bitmap bitmap;
    /**
     * Last successful server response. It stays null until one arrives, and downloadUserServer and
     * the download subscriber read its URL and MD5 from it.
     */
    AppVersion appVersion;
    /**
     * Ends with a separator so that the file name can be appended directly.
     */
    public final static String DirPath = Environment.getExternalStorageDirectory() + File.separator + "hband" + File.separator;
    /**
     * One fixed download path, so each new download overwrites the previous package.
     */
    private String filepath_app = DirPath + "hband.apk";
    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.activity_aboutus, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mAppVersionLocal = BaseUtil.getAppVersion(this);
        mAppVersionIntent = SpUtil.getString(mContext, mAppVersionIntent, "");
        // Enabled on entry; downloadApp disables the row while a transfer runs.
        mUpateRelate.setEnabled(true);

        mAppVerisonLocalTv.setText(appName + " " + mAppVersionLocal);
        mAppVerisonNetTv.setText(mAppVersionIntent);
        // An empty argument shows the update label with no suffix; later calls fill in a bracketed
        // state such as the download or install hint.
        mUpdateInfo.setText(String.format(mStrUpdateStr, ""));

        // The server is queried only when no version was found in SpUtil.
        if (TextUtils.isEmpty(mAppVersionIntent))
            getAppNetVersion();

        Logger.t(AboutUsActivity.TAG).i("packagename:" + mContext.getPackageName());
        // The logo depends on the running package name; any other package keeps the image from the
        // layout.
        if (mContext.getPackageName().equals("com.selnomex.jetsportpro1")) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_logo);
            mImageViewLogo.setImageBitmap(bitmap);
        } else {
            if (mContext.getPackageName().equals("com.timaimee.hband")) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_logo_hband2);
                mImageViewLogo.setImageBitmap(bitmap);
            }
        }
    }

    //创建存放
    private void creatFile(){
        // Creates the folder so that the FileOutputStream in writeResponseBodyToDisk can create
        // filepath_app inside it.
        File dirsFile = new File(DirPath);
        if (!dirsFile.exists()) {
            dirsFile.mkdir();
        }
    }

    public void getAppNetVersion() {
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        Logger.t(TAG).e("deviceNumber="+deviceNumber);
        // With no device number, or "0", no request is sent, so the labels and appVersion stay as
        // they are.
        if (TextUtils.isEmpty(deviceNumber) || deviceNumber.equals("0")) {
            return;
        }

        Subscriber<Response<AppVersion>> subscriber = new Subscriber<Response<AppVersion>>() {
            @Override
            public void onCompleted() {
                Logger.t(AboutUsActivity.TAG).e("response,completed");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(AboutUsActivity.TAG).e("response,err=" + e.getMessage());
            }

            @Override
            public void onNext(Response<AppVersion> response) {
                // Unsuccessful responses, null bodies and empty versions change nothing, leaving
                // mAppVersionIntent empty for the next attempt.
                if (response.isSuccessful()) {
                    appVersion = response.body();
                    if (appVersion != null) {
                        Logger.t(AboutUsActivity.TAG).i("response=" + appVersion.toString());
                        String version = appVersion.getVersion();
                        if (version != null && !TextUtils.isEmpty(version)) {
                            mAppVersionIntent = version;
                            mAppVerisonNetTv.setText(mAppVersionIntent);

                            //当前是最新版
                            if (BaseUtil.compareVersion(mAppVersionIntent, mAppVersionLocal) < 1) {
                                Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();
                                mUpdateInfo.setText(String.format(mStrUpdateStr, "(" + isNews + ")"));
                            } else {

                                //判断文件是否存在
                                File appFile = new File(filepath_app);
                                // A saved package counts only if its lowercase MD5 equals the
                                // server's. A null server MD5 becomes "", and a mismatch or
                                // missing file gives the download hint.
                                if (appFile.exists()) {
                                    String md5sum = MD5.md5sum(filepath_app).toLowerCase();
                                    String mdNetsum = appVersion.getMD5() == null ? "" : appVersion.getMD5().toLowerCase();
                                    if (!mdNetsum.equals(md5sum)) {
                                        mUpdateInfo.setText(String.format(mStrUpdateStr, "(" + clickDownLoad + ")"));
                                    }else{
                                        mUpdateInfo.setText(String.format(mStrUpdateStr, "(" + clickInstall + ")"));
                                    }
                                }else{
                                    mUpdateInfo.setText(String.format(mStrUpdateStr, "(" + clickDownLoad + ")"));
                                }
                            }
                        }
                    }
                }
            }
        };

        // The device number and installed version are read again for the request. The endpoint
        // depends on the package name, and any other package sends nothing.
        String devicenumber = BleInfoUtil.getDeviceNumber(mContext);
        String appVersion = BaseUtil.getAppVersion(mContext);
        if (mContext.getPackageName().equals("com.selnomex.jetsportpro1")) {
            HttpUtil.getInstance().getAppChinaVersion(subscriber, devicenumber, appVersion);
        } else {
            if (mContext.getPackageName().equals("com.timaimee.hband")) {
                HttpUtil.getInstance().getAppGoogleVersion(subscriber, devicenumber, appVersion);
            }
        }
    }

    /**
     * Bound to the update row's click by AboutUsActivity_ViewBinding.
     */
    @OnClick(R.id.aboutus_update)
    public void downloadapk() {
        downloadUserServer();//服务器
    }

    /**
     * Hands the URL to a chooser for an app that can view it; nothing is written to filepath_app
     * on this path.
     */
    private void downloadUserWeb(String url) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse(url));
        it = Intent.createChooser(it, null);
        startActivity(it);
    }

    /**
     * Decides what a tap does. With no server version, or no stored response, it queries again. A
     * version that is not newer only shows a toast. Otherwise the second package opens the URL in
     * a browser, and the first package installs the saved file if its MD5 matches, or downloads it
     * again.
     */
    private void downloadUserServer() {
        if (TextUtils.isEmpty(mAppVersionIntent)) {
            getAppNetVersion();
        } else if (BaseUtil.compareVersion(mAppVersionIntent, mAppVersionLocal) < 1) {
            Logger.t(AboutUsActivity.TAG).e("当前是最新版本");
            Toast.makeText(mContext, mStrIsNew, Toast.LENGTH_SHORT).show();
        } else {
            // appVersion can be null even when mAppVersionIntent is set, because initData may take
            // the version from SpUtil without any response.
            if (appVersion == null) {
                getAppNetVersion();
            }else{
                if (TextUtils.isEmpty(appVersion.getVersion())) {
                    Logger.t(AboutUsActivity.TAG).e("appVersion.getVersion() is null");
                    getAppNetVersion();
                }else{
                    if (mContext.getPackageName().equals("com.timaimee.hband")){
                        downloadUserWeb(appVersion.getUrl());
                    }else{
                        //检查文件是否MD5是否-致
                        File appFile = new File(filepath_app);
                        if (!appFile.exists()) {
                            Logger.t(AboutUsActivity.TAG).e("文件不存在");
                            diaologRemand(appVersion.getUrl());
                        } else {
                            String mdNetsum = appVersion.getMD5() == null ? "" : appVersion.getMD5().toLowerCase();
                            // Without a server checksum the saved file can't be verified, so the
                            // version is queried again instead of installing.
                            if (TextUtils.isEmpty(mdNetsum)) {
                                getAppNetVersion();
                            } else {
                                String md5sum = MD5.md5sum(filepath_app).toLowerCase();
                                //一致
                                if (mdNetsum.equals(md5sum)) {
                                    InstallAPP();
                                } else {
                                    Logger.t(AboutUsActivity.TAG).e("md5不一致，appmd5=" + mdNetsum + ",md5=" + md5sum);
                                    diaologRemand(appVersion.getUrl());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the network check stands between the tap and the download; offline, it shows the
     * network error toast and nothing is started.
     */
    public void diaologRemand(final String url) {
        if (!BaseUtil.isNetworkConnected(mContext.getApplicationContext())) {
            Toast.makeText(mContext, mNeterr, Toast.LENGTH_SHORT).show();
        } else {
            downloadApp(url);
        }
    }

    public void downloadApp(String url) {
        Logger.t(TAG).i("downloadApp");
        // Disabling the row blocks a second tap during a transfer; every subscriber path enables
        // it again on the UI thread.
        mUpateRelate.setEnabled(false);
        Toast.makeText(mContext, mDownloading, Toast.LENGTH_SHORT).show();
        creatFile();

        OnDownLoadProgressListener progressListener = new OnDownLoadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Long integer percent: 1572864 of 3145728 bytes gives 100*1572864/3145728 = 50,
                // and the megabyte values are 1.5 and 3.0 before getPositionDouble is applied.
                Logger.t(AboutUsActivity.TAG).d(" %d%% done\n", (100 * bytesRead) / contentLength);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double bRead = bytesRead / 1024.0 / 1024.0;
                        bRead = BaseUtil.getPositionDouble(bRead, 2);
                        double cLength = contentLength / 1024.0 / 1024.0;
                        cLength = BaseUtil.getPositionDouble(cLength, 2);
                        String text = (100 * bytesRead) / contentLength + "%" + "(" + bRead + "M/" + cLength + "M)";
                        mUpdateInfo.setText(String.format(mStrUpdateStr, text));
                        // Once all bytes are read, the progress suffix is cleared from the label.
                        if(bytesRead==contentLength){
                            mUpdateInfo.setText(String.format(mStrUpdateStr, ""));
                        }
                    }
                });
            }
        };

        final File file = new File(filepath_app);
        Subscriber<Response<ResponseBody>> subscriber = new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUpateRelate.setEnabled(true);
                    }
                });

                Logger.t(AboutUsActivity.TAG).e("downloadApp,completed...");
            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUpateRelate.setEnabled(true);
                    }
                });
                Logger.t(AboutUsActivity.TAG).e("downloadApp,err...");
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                Logger.t(AboutUsActivity.TAG).i("downloadApp,writer...");
                // A null body counts as a failure without touching the file.
                boolean is = responseBodyResponse.body() != null && writeResponseBodyToDisk(responseBodyResponse.body(), file);
                if (is) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mDownloadSuccess, Toast.LENGTH_SHORT).show();
                            mUpateRelate.setEnabled(true);
                        }
                    });

                    Logger.t(AboutUsActivity.TAG).i("downloadApp,下载成功");
                    // Installation starts only when the written file's MD5 matches the server's;
                    // on a mismatch the file stays on disk and no message is shown.
                    String mdNetsum = appVersion.getMD5() == null ? "" : appVersion.getMD5().toLowerCase();
                    String md5sum = MD5.md5sum(filepath_app).toLowerCase();
                    if (mdNetsum.equals(md5sum)) {
                        InstallAPP();
                    }
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mUpateRelate.setEnabled(true);
                        }
                    });
                }
            }
        };
        // HttpUtil reports progress to progressListener and delivers the response to the
        // subscriber.
        HttpUtil.getInstance().downloadFile(url, progressListener, subscriber);
    }

    /**
     * Copies the body to the file in 4096-byte chunks until read returns -1, then flushes and
     * returns true. An IOException while copying shows the failure toast and returns false. The
     * outer catch handles errors from close, so a failing close turns even a finished copy into
     * false. fileSize is used only in the log, and OkHttp reports -1 when the length is unknown.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File futureStudioIconFile) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            final int DOWNLOAD_CHUNK_SIZE = 4096;
            try {
                byte[] fileReader = new byte[DOWNLOAD_CHUNK_SIZE];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Logger.t(TAG).d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, mDownloadFail, Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(mContext, mDownloadFail, Toast.LENGTH_SHORT).show();
                }
            });
            Logger.t(TAG).e("file download,IOException,err: " + e.getMessage());
            return false;
        }
    }

    /**
     * Opens filepath_app with ACTION_VIEW and the Android package MIME type, so the system
     * installer can handle it.
     */
    private void InstallAPP() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(new File(filepath_app)), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * Sends the page label to BaseActivity's tracking overload after the normal resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    /**
     * Sends the page label to BaseActivity's tracking overload after the normal pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
