/*
 * Lets a user reset a forgotten password for an account entered as a mobile number or an email
 * address. Tapping the security-code view checks the account format and asks the server whether
 * the account exists. If it does, a countdown starts and a code is requested: by SMS through
 * SMSSDK for mobiles, or, for email, by generating a 4-digit code locally, storing it in
 * preferences with the email and time, and asking the server to mail it. Tapping reset validates
 * all three fields and checks the code locally (email) or through SMSSDK (mobile) before sending
 * the reset request. The SMS handler registered from onCreate is unregistered in onDestroy.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.RegexUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;

public class ForgetActivity extends Activity {
    private final String TAG= ForgetActivity.class.getSimpleName();

    @BindString(R.string.command_network_err) String mStrNetworkErr;
    @BindString(R.string.forget_security_code) String mStrSecutrity;
    @BindString(R.string.command_time_second) String mStrTimeSecond;
    @BindString(R.string.login_err_user_unexit) String mStrUserUnExit;
    @BindString(R.string.forget_reset_fail) String mStrResetfail;
    @BindString(R.string.login_err_account_notnull) String mStrAccountNotNull;
    @BindString(R.string.login_err_account_invailt) String mStrAccountInvailt;
    @BindString(R.string.login_err_pwd_notnull) String mStringPwdNotNull;
    @BindString(R.string.login_err_pwd_invailt) String mStringPwdInVailt;
    @BindString(R.string.forget_verifcode_notnull) String mStringCodeNotNull;
    @BindString(R.string.forget_verifcode_invalit) String mStringCodeInvailt;
    @BindString(R.string.forget_verifcode_expired) String mStrVerifcodeExpired;
    @BindString(R.string.forget_verif_verifcode_fail) String mStrVeriFail;
    @BindString(R.string.forget_send_verifcode_success) String mStrSendVerifCodeSuccess;
    @BindString(R.string.forget_send_verifcode_fail) String mStrSendVerifCodefail;
    @BindString(R.string.forget_reset_success) String mStrResetSuccess;

    /**
     * Page name passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
     * the two calls always use the same value.
     */
    private static final String TAG_UMENT = "\u627e\u56de\u5bc6\u7801\u754c\u9762";
    /**
     * Countdown length in milliseconds: 2*60*1000 = 120000, so the security-code view stays
     * disabled for 120 ticks of INTERVAL.
     */
    private  static  int ONE_MINUTE=2*60*1000;
    private  static  int INTERVAL= 1000;
    private Context mContext = this;
    /**
     * A stored email code counts as expired when BaseUtil.getDiffereTime between now and its send
     * time is greater than 30; exactly 30 still passes.
     */
    private static int CODE_VALIT_TIME=30;

    /**
     * Created once in initData; each start() in startSendCodeView restarts the same countdown.
     */
    private TaskTimer mTaskTimer;
    /**
     * Country code passed both to the SMS code request and to its submission, so the two use the
     * same number.
     */
    private String mCountry = "86";

    @BindView(R.id.forget_et_username)
    EditText forgetEtUsername;
    @BindView(R.id.forget_et_seucritycode)
    EditText forgetEtSeucritycode;
    @BindView(R.id.forget_tv_securitycode)
    TextView forgetTvSecuritycode;
    @BindView(R.id.forget_et_pwd)
    EditText forgetEtPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding must come before initData, because initData writes into forgetEtUsername.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Shows the remaining wait on the security-code view and makes it tappable again when the
     * countdown ends.
     */
    class TaskTimer extends CountDownTimer{ /**
     * @param millisInFuture
     *            The number of millis in the future from the call to
     *            {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive
     *            {@link #onTick(long)} callbacks.
     */
        public TaskTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Only the security-code view is restored here; the username field keeps whatever
            // enabled state the send path left it in.
            forgetTvSecuritycode.setText(mStrSecutrity);
            forgetTvSecuritycode.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division. For example, 119500 ms left gives 119, shown
            // as "119" plus the seconds suffix.
            forgetTvSecuritycode.setText( (int) millisUntilFinished / 1000 + mStrTimeSecond);
        }
    }

    void initData() {
        mTaskTimer = new TaskTimer(ONE_MINUTE, INTERVAL);
        // Pre-fills the account passed by the caller under the "account" extra.
        forgetEtUsername.setText(getIntent().getStringExtra("account"));
        registerSMS();
    }


    private EventHandler mEventHandler;
    private void registerSMS() {
        mEventHandler = new EventHandler() {
            // The SMSSDK callback for every request this screen makes. View changes inside are
            // posted with runOnUiThread.
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {// callback completed
                    Logger.t(TAG).i("FPAc-\u56de\u8c03\u5b8c\u6210");
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// verification code submitted
                        Logger.t(TAG).i("FPAc-\u63d0\u4ea4\u9a8c\u8bc1\u7801\u6210\u529f");
                        // A successful code submission is the only point where the mobile reset
                        // request is sent.
                        registerByPhone();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// verification code requested
                        Logger.t(TAG).i("FPAc-\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
                    } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {// countries that support verification codes
                        Logger.t(TAG).i("FPAc-\u8fd4\u56de\u652f\u6301\u53d1\u9001\u9a8c\u8bc1\u7801\u7684\u56fd\u5bb6\u5217\u8868"+data.toString());
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    // the error message is a JSON object with "detail" and "status"
                    try {
                        // On error, data is treated as a Throwable whose message is JSON with
                        // "detail" and "status". A failed cast or parse is caught and only
                        // printed, so no toast appears.
                        Throwable throwable = (Throwable) data;
                        throwable.printStackTrace();
                        JSONObject object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail");
                        final int status = object.optInt("status");
                        Logger.t(TAG).i("SMSSDK RESULT_ERROR,des=" + des + "status=" + status );
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               Toast.makeText(mContext,des,Toast.LENGTH_SHORT) .show();
                           }
                       });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This event-specific handling runs whether or not the error toast above could
                    // be built.
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// submitting verification code failed
                        Logger.t(TAG).i("FPAc-\u63d0\u4ea4\u9a8c\u8bc1\u7801\u5931\u8d25");
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// requesting verification code failed
                        // A failed code request unlocks the username field so the account can be
                        // corrected; the countdown keeps running.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                forgetEtUsername.setEnabled(true);
                            }
                        });
                        Logger.t(TAG).i("FPAc-\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25");
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(mEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to views of a destroyed activity.
        mTaskTimer.cancel();
        SMSSDK.unregisterEventHandler(mEventHandler);
    }

    /**
     * One handler serves all three clickable views and dispatches on the view id.
     */
    @OnClick({R.id.forget_but_reset, R.id.forget_tv_backtologin,R.id.forget_tv_securitycode })
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.forget_tv_backtologin:// back to login
                finish();
                break;
            case R.id.forget_tv_securitycode:// get verification code
                onclickSecurity();
                break;
            case R.id.forget_but_reset:// reset password
                onclickReset();
                break;
        }
    }

    /**
     * The format check runs first, so only an email or mobile-shaped account reaches the existence
     * request, which then sends the code.
     */
    private void onclickSecurity() {
        String username =forgetEtUsername.getText().toString().trim();
        if( isUserNameVailt(username) ) {
            // The returned boolean is not used here; the existence answer arrives later in the
            // subscriber.
            isUsernameExit(username);
        }
    }
    private void onclickReset() {
        String username =forgetEtUsername.getText().toString().trim();
        String newpwd = forgetEtPwd.getText().toString().trim();
        String code = forgetEtSeucritycode.getText().toString().trim();
        // Validation stops at the first failing field, and each check shows its own toast.
        if( isUserNameAndCodeAndPWdVailt(username,code,newpwd) ) {
            Logger.t(TAG).i("isUserNameAndCodeAndPWdVailt OK");
            // Any account that passes validation and is not an email is handled as a mobile
            // number.
            if(RegexUtil.isEmail(username)){
                Logger.t(TAG).i("registerByEmail");
                registerByEmail(code,username,newpwd);
            }
            else{
                Logger.t(TAG).i("registerByPhone");
                // Asynchronous. On success, afterEvent calls registerByPhone, which sends the
                // reset.
                SMSSDK.submitVerificationCode(mCountry, username, code);
            }
    }
    }

    private void registerByEmail(String code, String username,String newpwd) {
        if (isCodeUnExpiredAndRigth( code, username) ) {
            httpResetPwd(username,newpwd);
        }
    }

    private void registerByPhone(){
        // The fields are read again because the SMS callback carries no form values.
        String username =forgetEtUsername.getText().toString().trim();
        String newpwd = forgetEtPwd.getText().toString().trim();
        httpResetPwd(username,newpwd);
    }

    /**
     * The body is lowercased and compared with "true", so "True" also sends a code. A null body or
     * a transport error shows the network-error toast. The method's return value does not carry
     * the answer.
     */
    private boolean isUsernameExit(final String username) {
        Subscriber<Response<String>> personExitSubscriber =new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }
            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("isPersonExit="+e.getLocalizedMessage());
                Toast.makeText(mContext,mStrNetworkErr,Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(Response<String> stringResponse) {
                if(stringResponse.body()==null){
                    Toast.makeText(mContext,mStrNetworkErr,Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.t(TAG).d("isPersonExit="+stringResponse.body().toString());
                if(TextUtils.equals("true",stringResponse.body().toString().toLowerCase())){
                    sendSecurityCode(username);
                }
                else{
                    Toast.makeText(mContext,mStrUserUnExit,Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpUtil.getInstance().isPersonExit(username, personExitSubscriber);
        return false;
    }

    /**
     * The countdown and field locking start before the request is sent. The mobile check runs
     * first, so an account matching both patterns is handled as a mobile.
     */
    private void sendSecurityCode(String username) {
        startSendCodeView();
        if( RegexUtil.isMobile(username) ) {
            Logger.t(TAG).i("\u4fee\u6539\u624b\u673a\u5bc6\u7801");
            SMSSDK.getVerificationCode(mCountry, username);
        }
        else if( RegexUtil.isEmail(username) ) {
            Logger.t(TAG).i("\u4fee\u6539\u90ae\u7bb1\u5bc6\u7801");
            SendVerifCodeEmail(username);
        }
    }

    private void startSendCodeView() {
        mTaskTimer.start();
        forgetTvSecuritycode.setEnabled(false);
        forgetEtUsername.setEnabled(false);
    }

    /**
     * Three checks in order, each with its own toast on failure: the code is not expired, the code
     * equals the stored "register_code", and the email equals the stored "register_email". Missing
     * preferences read as "0".
     */
    private boolean isCodeUnExpiredAndRigth( String code, String email) {
        boolean result = false;
        if (!isVerifyCodeExpired()) {
            String code_sp = SpUtil.getString(this, "register_code", "0");
            Logger.t(TAG).i("code=" + code + ",codeSp=" + code_sp);
            if(!code.equals(code_sp) ){
                Toast.makeText(mContext, mStrVeriFail, Toast.LENGTH_SHORT).show();
            } else {
                String email_sp = SpUtil.getString(this, "register_email", "0");
                Logger.t(TAG).i("email=" + email + ",emailSP=" + email_sp);
                if(!email.equals(email_sp)){
                    Toast.makeText(mContext, mStrAccountInvailt, Toast.LENGTH_SHORT).show();
                }
                else{
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean isVerifyCodeExpired() {
        boolean result = false;
        // "0" means no email code was ever stored. Here a toast is shown but false is returned, so
        // the caller goes on to compare the 4-character code with the default "0", which cannot
        // match.
        String time_sp = SpUtil.getString(this, "register_time", "0");
        if (time_sp.equals("0")) {
            Toast.makeText(mContext, mStrVeriFail, Toast.LENGTH_SHORT).show();
        } else {
            String time_curr = BaseUtil.getCurrtime();
            int valitTime= BaseUtil.getDiffereTime(time_curr,time_sp);
            if(valitTime> CODE_VALIT_TIME){
                Toast.makeText(mContext, mStrVerifcodeExpired, Toast.LENGTH_SHORT).show();
                result = true;
            }
        }
        return result;
    }

    /**
     * Short-circuits in the order account, code, password, so at most one toast appears.
     */
    private boolean isUserNameAndCodeAndPWdVailt(String username, String code, String newpwd) {
        boolean result = false;
        if( isUserNameVailt(username) ) {
            Logger.t(TAG).i("isUserNameVailt OK");
            if( isVerifCodeVailt(code) ) {
                Logger.t(TAG).i("isVerifCodeVailt OK");
                if( isPwdValit(newpwd) ) {
                    Logger.t(TAG).i("isPwdValit OK");
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * An empty account gets the not-null toast. Otherwise it must match RegexUtil's email or
     * mobile pattern.
     */
    private boolean isUserNameVailt(String username) {
        boolean result = false;
        if(TextUtils.isEmpty(username)){
            Toast.makeText(mContext,mStrAccountNotNull,Toast.LENGTH_SHORT).show();
        } else if( RegexUtil.isEmail(username) || RegexUtil.isMobile(username)) {
            result = true;
        }
        else{
            Toast.makeText(mContext,mStrAccountInvailt,Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean isVerifCodeVailt(String code) {
        boolean result = false;
        if(TextUtils.isEmpty(code)){
            Toast.makeText(mContext,mStringCodeNotNull,Toast.LENGTH_SHORT).show();
        } else if( code.length() !=4){
            Toast.makeText(mContext,mStringCodeInvailt,Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    private boolean isPwdValit(String newpwd) {
        boolean result = false;
        if(TextUtils.isEmpty(newpwd)){
            Toast.makeText(mContext, mStringPwdNotNull, Toast.LENGTH_SHORT).show();
        }else if(!RegexUtil.isPwdVailt(newpwd)){
            Toast.makeText(mContext, mStringPwdInVailt, Toast.LENGTH_SHORT).show();
        }
        else{
            result = true;
        }
        return result;
    }

    // email verification: the code is generated locally, stored and mailed by the server
    private void SendVerifCodeEmail(String email) {
        // The code is saved before the request goes out. Each send overwrites the stored email,
        // code and time, so only the latest code passes isCodeUnExpiredAndRigth.
        String code = BaseUtil.getRandomCode(4);
        SaveTheInfo(email,code);

        Map<String,String> emailMap = new HashMap<>();
        emailMap.put("useremail",  email);
        emailMap.put("vericode",code);
        // Fixed type and language values sent with every email request.
        emailMap.put("type","android-sport");
        emailMap.put("language","ch");
        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            // A transport failure stops the countdown and restores the security-code view and the
            // username field.
            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("sendEmailCode="+e.getMessage());
                Toast.makeText(mContext, mStrNetworkErr, Toast.LENGTH_SHORT).show();
                mTaskTimer.cancel();
                forgetTvSecuritycode.setText(mStrSecutrity);
                forgetTvSecuritycode.setEnabled(true);
                forgetEtUsername.setEnabled(true);
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i(""+response.code());
                Logger.t(TAG).i(response.message());
                // String.valueOf turns a null body into "null", which matches neither "true" nor
                // "false" and lands in the last branch.
                if(TextUtils.equals("true",String.valueOf(response.body()).toLowerCase())){
                    Toast.makeText(mContext, mStrSendVerifCodeSuccess, Toast.LENGTH_SHORT).show();
                }
               else if(TextUtils.equals("false",String.valueOf(response.body()).toLowerCase()) ){
                    Toast.makeText(mContext, mStrSendVerifCodefail, Toast.LENGTH_SHORT).show();
                    mTaskTimer.cancel();
                    forgetTvSecuritycode.setText(mStrSecutrity);
                    forgetEtUsername.setEnabled(true);
                }
                else{
                    // Any other body is handled like a failure (countdown stopped, username
                    // unlocked) but shows no toast.
                    mTaskTimer.cancel();
                    forgetTvSecuritycode.setText(mStrSecutrity);
                    forgetEtUsername.setEnabled(true);
                }
            }
        };
        CHttpUtilCommon.getInstance().sendEmailCode(emailMap,subscriber);
    }

    /**
     * These three keys are the ones isCodeUnExpiredAndRigth and isVerifyCodeExpired read back. The
     * time comes from BaseUtil.getCurrtime so that BaseUtil.getDiffereTime can compare it later.
     */
    private void SaveTheInfo(String email,String code) {
        SpUtil.saveString(mContext, "register_email",  email);
        SpUtil.saveString(mContext, "register_code", code);
        SpUtil.saveString(mContext, "register_time", BaseUtil.getCurrtime());
    }

    /**
     * Posts the account under "username" and the new password under "NewPassword". Both email and
     * mobile paths end here.
     */
    private void httpResetPwd( final String username,final String newPwd) {
        Map<String,String> forgetMap = new HashMap<>();
        forgetMap.put("username",username);
        forgetMap.put("NewPassword",newPwd);
        Logger.t(TAG).i("username="+username);
        Subscriber<Response<String>>  subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }
            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("\u4fee\u6539\u5931\u8d25="+e.getMessage());
                forgetEtUsername.setEnabled(true);
                Toast.makeText(mContext, mStrResetfail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                Logger.t(TAG).i("\u4fee\u6539\u6210\u529f="+stringResponse.code());
                Logger.t(TAG).i("\u4fee\u6539\u6210\u529fMSG="+stringResponse.message());
                // Success is judged only by an HTTP 2xx status; the body is not inspected.
                if(stringResponse.isSuccessful()){
                    // Reuses the first stored LoginBean or creates one, then saves the account and
                    // new password into it, so a later login screen can read the new credentials.
                    LoginBean loginBeans = new Select().from(LoginBean.class).executeSingle();
                    if(loginBeans==null){
                        loginBeans= new LoginBean();
                    }
                    loginBeans.setOnlyOne(true);
                    loginBeans.setAccount(username);
                    loginBeans.setPwd(newPwd);
                    loginBeans.save();
                    // The screen finishes before the toast, which uses mContext captured at
                    // construction.
                    finish();
                    Toast.makeText(mContext,mStrResetSuccess,Toast.LENGTH_SHORT).show();
                }
                else{
                    forgetEtUsername.setEnabled(true);
                    Toast.makeText(mContext, mStrResetfail, Toast.LENGTH_SHORT).show();
                }

            }
        };
        CHttpUtilCommon.getInstance().forgetPwd(forgetMap,subscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }
}
