/*
 * Reads the device number from a connected band, then checks its firmware version and whether the
 * account should move to a custom server. readDevicenumber broadcasts the read command and clears
 * the "version_is_new_oad" flag. getReturnData takes the reply bytes, stores the number and starts
 * up to two asynchronous HTTP requests. compareTheOad either sets the flag back to true or
 * broadcasts "must_update_oad". isChangeHost asks whether the number maps to a client server:
 * tourist accounts just store that host, while others go through loginCustomHost, which saves a
 * token and switches the API base URL on success.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.httputil.bean.TClientNumber;
import com.selnomex.jetsportpro1.httputil.bean.TLoginBean;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.modle.OadBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.Base64CoderUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.PhoneUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class DeviceHandler {
    private static final String TAG = DeviceHandler.class.getSimpleName();

    /**
     * Every method here depends on this context, for SpUtil preferences and for the
     * LocalBroadcastManager instance.
     */
    Context mContext;


    public DeviceHandler(Context context) {
        mContext = context;

    }


    public void readDevicenumber() {
        /**读取设备号*/
        sendCmd(BleProfile.DEVICENUMBER_CMD, "读取设备号");

        // The flag is cleared before the reply arrives, so it stays false until compareTheOad
        // receives a server version that the local firmware meets or exceeds.
        SpUtil.saveBoolean(mContext, "version_is_new_oad", false);

    }

    /**
     * This does not write to BLE itself. It broadcasts an intent with action "bbc_batter_server",
     * carrying the command bytes under "ble_cmd" and a readable label under "ble_optinon". A
     * receiver registered for that action does the actual write.
     */
    public void sendCmd(byte[] cmd, String optition) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", optition);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Replies shorter than two bytes are ignored. The device number is element 1 of the array from
     * ConvertHelper.byte2HexToIntArr, stored as its decimal string under "info_devicenumber".
     */
    public void getReturnData(byte[] value) {
        if (value.length >= 2) {
            int[] arrs = ConvertHelper.byte2HexToIntArr(value);
            String deviceNum = "" + arrs[1];
            SpUtil.saveString(mContext, "info_devicenumber", deviceNum);
            // The version check runs for every accepted reply. The host lookup below is skipped
            // whenever BleInfoUtil.isCustomHost already returns true.
            compareTheOad(deviceNum);
            // 获取设备号，判断该设备是否需要转服务器
            if (!BleInfoUtil.isCustomHost(mContext)) {
                isChangeHost(deviceNum);
            }

        }

    }

    /**
     * The local version comes from "info_oadverison", defaulting to "00.01.01" when nothing is
     * saved. Both version strings go through BaseUtil.VerisonStrTranInt and are compared as ints;
     * a local value equal to or above the server value counts as up to date.
     */
    private void compareTheOad(final String devicetype) {
        final String oadLocalVerison = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        final Subscriber<Response<OadBean>> deviceOadVersion = new Subscriber<Response<OadBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("compareTheOad onError");
            }

            @Override
            public void onNext(Response<OadBean> response) {
                // Unsuccessful responses and errors only log, which leaves the flag false and
                // sends no update broadcast.
                if (response.isSuccessful()) {

                    OadBean bean = response.body();
                    Logger.t(TAG).i("oadbean=" + response.body().toString());

                    OadBean.Version3Bean zipbean = bean.getVersion3();
                    int oadlocalnumber = BaseUtil.VerisonStrTranInt(oadLocalVerison);
                    int bandnetnumber = BaseUtil.VerisonStrTranInt(zipbean.getNewVersion());
                    if (oadlocalnumber >= bandnetnumber) {
                        SpUtil.saveBoolean(mContext, "version_is_new_oad", true);
                        Logger.t(TAG).e("compareTheOad 当前是最新版本");
                    } else {
                        // The broadcast carries no extras; receivers only learn that an update is
                        // required.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("must_update_oad"));
                    }
                }
            }
        };

        String testVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");//内测号
        Map<String, String> map = new HashMap<>();
        map.put("type", "android");
        //devicetype 设备号
        map.put("devicetype", devicetype);
        map.put("testVersion", testVersion);

        // The request is asynchronous, so when getReturnData returns, neither the flag nor the
        // update broadcast has been decided yet.
        HttpUtil.getInstance().getOadVersion(map, deviceOadVersion);
    }

    /**
     * The server answers with a client number and URL for this device number. A client number of
     * "0" leaves all stored state unchanged.
     */
    private void isChangeHost(final String deviceNumber) {
        Logger.t(TAG).i("isChangeHost");
        Subscriber<Response<TClientNumber>> tClientNumberResponse = new Subscriber<Response<TClientNumber>>() {


            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(Response<TClientNumber> tClientNumberResponse) {
                Logger.t(TAG).i("onNext");
                if (tClientNumberResponse.isSuccessful()) {
                    TClientNumber body = tClientNumberResponse.body();
                    Logger.t(TAG).i("compareTheOad tClientNumberResponse=" + body.toString());
                    // isCustomHost is checked again when the reply arrives, because the state may
                    // have changed since the request was sent.
                    if (!BleInfoUtil.isCustomHost(mContext)) {
                        Logger.t(TAG).i("compareTheOad is NOT CustomHost =" + body.toString());
                        boolean isIsTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
                        if (!TextUtils.equals(body.getClientNumber(), "0")) {
                            if (isIsTourist) {
                                Logger.t(TAG).i("compareTheOad is isTourist =" + body.toString());


                                // Tourist accounts only record the host and number. No login is
                                // made and the API base URL is not changed here.
                                SpUtil.saveBoolean(mContext, "is_custom_service", true);
                                SpUtil.saveString(mContext, "custom_service_host", body.getClientUrl());
                                SpUtil.saveString(mContext, "custom_device_number", body.getClientNumber());
                            } else {
                                Logger.t(TAG).i("compareTheOad is NOT isTourist =" + body.toString());
                                loginCustomHost(body.getClientNumber(), body.getClientUrl());

                            }
                        }
                    }
                }
            }
        };


        HttpUtil.getInstance().getDeviceNumber(deviceNumber, tClientNumberResponse);
    }

    /**
     * Credentials come from SqlHelperUtil. A missing user or login record leaves UUID, username or
     * password as empty strings, and the request is still sent.
     */
    private void loginCustomHost(final String devicenumber, final String url) {
        Logger.t(TAG).i("loginCustomHost is NOT isTourist");
        String UUIDS = "";
        String username = "";
        String pwd = "";
        UserBean userbean = SqlHelperUtil.getUserbean();
        if (userbean != null) {
            UUIDS = userbean.getUUID();
        }
        final LoginBean login = SqlHelperUtil.getLogin();
        if (login != null) {
            username = login.getAccount();
            pwd = login.getPwd();
        }
        Subscriber<Response<TLoginBean>> subscriber = new Subscriber<Response<TLoginBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(Response<TLoginBean> tLoginBean) {
                if (tLoginBean.isSuccessful()) {
                    Logger.t(TAG).i("loginCustomHost onNext");
                    // The returned access token is Base64-encoded and prefixed with "token "
                    // before being stored on the login record. When the login record is null, the
                    // token is dropped but the host switch below still happens.
                    String encode = Base64CoderUtil.encode(tLoginBean.body().getAccessToken());
                    String s = "token " + encode;
                    if (login != null) {
                        login.setAccessToken(s);
                        login.save();
                    }

                    SpUtil.saveBoolean(mContext, "is_custom_service", true);
                    SpUtil.saveString(mContext, "custom_service_host", url);
                    SpUtil.saveString(mContext, "custom_device_number", devicenumber);
                    // The preferences are written first, then the shared HTTP client is pointed at
                    // the new host.
                    CHttpUtilCommon.getInstance().changeApiBaseUrl(url);


                }
            }
        };
        Map<String, String> object = new HashMap<>();
        object.put("UserName", username);
        object.put("Password", pwd);
        object.put("ClientServerNumber", devicenumber);
        object.put("UUID", UUIDS);
        // ImeiCode is always sent empty.
        object.put("ImeiCode", "");
        object.put("SysType", "android-jessportpro");
        object.put("SysVersion", PhoneUtil.getSysversion());
        object.put("PhoneBand", PhoneUtil.getBand());

        HttpUtil.getInstance().convertDevice(object, subscriber);
    }
}
