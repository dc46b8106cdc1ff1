/*
 * Lets the user bind the connected band to WeChat Sport over the network, and shows whether it is
 * already bound. initData reads the last connected MAC and the device number. setBindButton then
 * compares that MAC with the MAC saved after the last successful bind to pick the button label. A
 * tap runs onBinder, which stops on a missing MAC, an already-bound MAC or no network. Otherwise
 * it shows the progress bar and posts the lowercased, colon-free MAC with the device number. A
 * success reply saves the MAC under the bound-MAC key, and later label checks and taps compare
 * against that key.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.modle.WechatSportBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import retrofit2.Response;

import rx.Subscriber;

public class WechatSportActivity extends BaseActivity{
    private final static String TAG = WechatSportActivity.class.getSimpleName();
    private final static String TAG_UMENT = "微信运动设置界面";

    private Context mContext = this;

    @BindView(R.id.wechatsport_binder)
    TextView mBinderTv;

    @BindView(R.id.wechatsport_progress)
    ProgressBar mProgressbar;

    @BindString(R.string.head_wechatsport_title)
    String mStrHeadTitle;

    @BindString(R.string.wechatsport_bind)
    String mBindDevice;

    @BindString(R.string.wechatsport_unbind)
    String mUnBindDevice;

    @BindString(R.string.command_network_err_conectoutime)
    String mNetworkOvertimeErr;

    @BindString(R.string.command_network_err)
    String mNetworkErr;

    @BindString(R.string.main_binder_fail)
    String mBinderFail;

    /**
     * MAC of the last connected device, read once in initData. It is empty when none has been
     * stored, and an empty value blocks binding.
     */
    String connectMac;
    /**
     * Sent as deviceNumber in the bind request.
     */
    String connectDevicenumber;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_wechatsport, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // Read only in initData, so setBindButton and onBinder both work from this snapshot.
        connectMac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        connectDevicenumber = BleInfoUtil.getDeviceNumber(mContext);
        setBindButton();
    }

    /**
     * 显示按钮
     *
     */
    private void setBindButton() {
        String lasterBinderMac = SpUtil.getString(mContext, "ble_last_binder_wechatsport", "");
        // An empty MAC never counts as bound, even when the saved bound MAC is also empty and
        // TextUtils.equals would match the two.
        if (!TextUtils.isEmpty(connectMac)) {
            if (TextUtils.equals(connectMac, lasterBinderMac)) {
                mBinderTv.setText(mBindDevice);
            } else {
                mBinderTv.setText(mUnBindDevice);
            }
        } else {
            mBinderTv.setText(mUnBindDevice);
        }
    }

    @OnClick(R.id.wechatsport_binder)
    public void onBinder(){
        String lasterBinderMac = SpUtil.getString(mContext, "ble_last_binder_wechatsport", "");
        // Checks run in order: missing MAC, then already bound to this MAC, then network. A
        // request goes out only when all three pass.
        if (TextUtils.isEmpty(connectMac)) {
            Toast.makeText(mContext, "mac null", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.equals(connectMac, lasterBinderMac)) {
            Toast.makeText(mContext, mBindDevice, Toast.LENGTH_SHORT).show();
            return;
        } else if (!BaseUtil.isNetworkConnected(mContext.getApplicationContext())) {
            Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Shown here and hidden again in onError or onNext.
            mProgressbar.setVisibility(View.VISIBLE);
            binderDeviceToWechat();
        }
    }

    /***
     * 绑定微信运动
     */
    private void binderDeviceToWechat() {

        Subscriber<Response<WechatSportBean>> subscriber = new Subscriber<Response<WechatSportBean>>() {
            @Override
            public void onCompleted() {
                // Releases the subscription once the stream ends.
                unsubscribe();
                Logger.t(TAG).d("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, mNetworkOvertimeErr, Toast.LENGTH_SHORT).show();
                mProgressbar.setVisibility(View.GONE);
                Logger.t(TAG).d("onError");
            }

            @Override
            public void onNext(Response<WechatSportBean> response) {
                Logger.t(TAG).d("onNext");
                mProgressbar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
                } else {
                    WechatSportBean wsb = response.body();
                    // A successful response with an empty body falls through with no message and
                    // no state change.
                    if (wsb != null) {
                        // Both 0 and 10005 count as a successful bind: the label switches to bound
                        // and the MAC is saved. Any other code only logs errmsg and errcode and
                        // shows the bind-failed toast.
                        if (wsb.getErrcode() == 0 || wsb.getErrcode() == 10005) {
                            Logger.t(TAG).d("onNext,success!");
                            mBinderTv.setText(mBindDevice);
                            // Saving this MAC is what makes later setBindButton and onBinder calls
                            // treat the device as bound.
                            SpUtil.saveString(mContext, "ble_last_binder_wechatsport", connectMac);
                        } else {
                            Logger.t(TAG).d("onNext,failed,geterrmsg="+wsb.getErrmsg()+",errcode="+wsb.getErrcode());
                            Toast.makeText(mContext, mBinderFail, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };

        JsonObject mBinderMap = new JsonObject();
        // The server gets the MAC without separators, as built by convertMac.
        mBinderMap.addProperty("mac", convertMac(connectMac));
        mBinderMap.addProperty("deviceNumber", connectDevicenumber);
        HttpUtil.getInstance().binderWechatSport(mBinderMap, subscriber);
    }

    /**
     * Lowercases the MAC and joins the parts between colons, e.g. "AA:BB:CC:01:02:03" becomes
     * "aabbcc010203"; a string with no colons is only lowercased. A null mac would throw, but
     * onBinder returns on an empty MAC before calling this.
     */
    private String convertMac(String mac){

        String[] str = mac.toLowerCase().split(":");
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<str.length;i++){
            sb.append(str[i]);
        }

        Logger.t(TAG).d(sb.toString());
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen's label to BaseActivity's two-argument onResume, paired with the
        // onPause call below.
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
