/*
 * Lets the user change the wristband's four-digit password. A click reads the three fields and
 * checks them in turn: length, the old entry against the value SpUtil stores under
 * "ble_last_connect_pwd", that both new entries match, and the connection flag. It then either
 * closes at once when the password is unchanged, or hands the new password to PwdHandler. The
 * result comes back as one of two local broadcasts: the receiver registered in initData shows a
 * toast and, on success, stores the password and finishes. newStr is shared between the click and
 * the receiver, and onDestroy unregisters the receiver.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.ble.readmanager.PwdHandler;
import com.selnomex.jetsportpro1.util.SpUtil;

/**
 * 修改手环密码界面
 */
public class ModifyWatchPwdActivity extends BaseActivity {
    private Context mContext = this;
    private static final String TAG = ModifyWatchPwdActivity.class.getSimpleName();

    @BindView(R.id.modify_pwdwatch_origin)
    EditText mOriginPwd;
    @BindView(R.id.modify_pwdwatch_new)
    EditText mNewPwd;
    @BindView(R.id.modify_pwdwatch_again)
    EditText mAgainPwd;
    @BindString(R.string.head_title_resetpwd)
    String mStrHeadTitle;
    @BindString(R.string.modify_watchpwd_err_length)
    String mStrLengthisfour;
    @BindString(R.string.modify_watchpwd_err_oldpwd)
    String mStroldPwdWrong;
    @BindString(R.string.modify_watchpwd_err_notsame)
    String mStrNotSame;
    @BindString(R.string.modify_watchpwd_success)
    String mStrmodifySuccess;
    @BindString(R.string.modify_watchpwd_fail)
    String mStrmodifyfail;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;

    /**
     * These hold what the latest click read; the receiver later saves newStr, so a success
     * broadcast stores whatever the most recent click entered.
     */
    String originStr;
    String newStr;
    String againStr;
    private static final String TAG_UMENT = "重置密码界面";

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_modify_watch, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // Registering here means result broadcasts are handled for as long as this screen exists,
        // until onDestroy removes the receiver.
        registerBroadcaseter();
    }


    /**
     * 判断手环是否连接状态
     *
     * @return false：未连接 true:已连接
     */
    private boolean isConnected() {
        // Falls back to false when nothing is stored under this key, so in that case the device
        // counts as disconnected.
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    @OnClick(R.id.modify_watchpwd_but)
    public void onClick(View view) {
        // Trimming drops surrounding spaces, so " 1234 " passes the four-character check as
        // "1234". The checks below are nested, and each failure shows only its own toast; for
        // example, a three-character old password reports the length message even if it is also
        // wrong.
        originStr = mOriginPwd.getText().toString().trim();
        newStr = mNewPwd.getText().toString().trim();
        againStr = mAgainPwd.getText().toString().trim();

        //密码长度需要4位
        if (originStr.length() == 4 && newStr.length() == 4 && mAgainPwd.length() == 4) {
            //判断原密码是否正确
            if (isOldPwdRight()) {
                //密码一致为同一个密码
                if (newStr.equals(againStr)) {
                    //判断手环是否已连接，未连接则提示
                    if (isConnected()) {
                        //新密码与原密码一致，不进行修改直接结束
                        if (originStr.equals(newStr)) {
                            // When the new password equals the old one, no command is sent: the
                            // same string is stored again and the screen closes.
                            Toast.makeText(mContext, mStrmodifySuccess, Toast.LENGTH_SHORT).show();
                            //把新密码保存入sp
                            SpUtil.saveString(mContext, "ble_last_connect_pwd", newStr);
                            finish();
                        } else {//发送命令修改密码
                            //如果为24小时制传true，12小时制传false
                            boolean isOpenHour24 = DateFormat.is24HourFormat(mContext);
                            // Nothing is toasted, saved or closed here; the screen stays open
                            // until the receiver handles the success or failure broadcast.
                            new PwdHandler(mContext).changWatchPassWord(newStr, isOpenHour24);
                        }
                    } else {
                        Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, mStrNotSame, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, mStroldPwdWrong, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, mStrLengthisfour, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 判断原密码是否正确
     *
     * @return true 密码正确
     */
    private boolean isOldPwdRight() {
        boolean flag = false;
        String oldpwd = SpUtil.getString(mContext, "ble_last_connect_pwd", "");
        if (oldpwd.equals(originStr)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 注册广播
     */
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mModifyWatchPwdBroadcaster, getFilter());
    }

    /**
     * Only these two actions reach the receiver; any other action is never delivered to it.
     */
    private IntentFilter getFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bbc_password_modify_fail");
        intentFilter.addAction("bbc_password_modify_success");
        return intentFilter;
    }

    /**
     * On failure the screen stays open so the user can try again; on success the password from the
     * last click is stored before closing.
     */
    private final BroadcastReceiver mModifyWatchPwdBroadcaster = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("bbc_password_modify_fail")) {
                Toast.makeText(mContext, mStrmodifyfail, Toast.LENGTH_SHORT).show();
            } else if (action.equals("bbc_password_modify_success")) {
                Toast.makeText(mContext, mStrmodifySuccess, Toast.LENGTH_SHORT).show();
                //把新密码保存入sp
                SpUtil.saveString(mContext, "ble_last_connect_pwd", newStr);
                finish();
            }
        }
    };

    /**
     * Pairs with registerBroadcaseter and is called from onDestroy before super.onDestroy runs.
     */
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mModifyWatchPwdBroadcaster);
    }


    @Override
    protected void onDestroy() {
        unregisterBroadcaseter();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen and TAG_UMENT to the two-argument overload on each resume; onPause
        // mirrors this with the same tag.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
