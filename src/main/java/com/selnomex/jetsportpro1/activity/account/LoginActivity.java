/*
 * Runs the sign-in screen, where one button either logs in or registers depending on a mode field
 * that the sign-up link flips. Login checks the typed credentials, sends them to the server, saves
 * the returned token, account and password as a LoginBean row, and marks the account in
 * preferences. It then fetches the profile and stores it as a UserBean, and that profile decides
 * between the main screen and a profile-setup screen. A successful registration (HTTP 204) runs
 * the same login chain with the same credentials. A guest link skips the server and uses a local
 * "tourister" profile, and onCreate may first point CHttpUtilCommon at a custom base URL taken
 * from preferences.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.httputil.bean.TLoginBean;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.util.Base64CoderUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.PhoneUtil;
import com.selnomex.jetsportpro1.util.RegexUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class LoginActivity extends Activity {
	@BindView(R.id.login_tv_forgetpwd)
	TextView loginTvForgetpwd;
	@BindView(R.id.login_tv_signup)
	TextView loginTvSignup;
	@BindView(R.id.login_et_viewable)
	ImageView loginEtViewable;
	@BindView(R.id.login_et_clear)
	ImageView loginEtClear;
	@BindView(R.id.login_but_login)
	Button loginButLogin;
	@BindString(R.string.command_network_err)
	String networkErr;
	@BindString(R.string.login_log_in)
	String mStrLogin;
	@BindString(R.string.login_sign_up)
	String mStrSignup;
	@BindString(R.string.login_sign_up_or)
	String mStrSignupOr;
	@BindString(R.string.login_err_account_notnull)
	String mStrAccountNotNull;
	@BindString(R.string.login_err_account_invailt)
	String mStrAccountInvailt;
	@BindString(R.string.login_err_pwd_invailt)
	String mStringPwdInVailt;
	@BindString(R.string.login_err_pwd_notnull)
	String mStringPwdNotNull;
	@BindString(R.string.login_success)
	String mStrLoginSucess;
	@BindString(R.string.login_fail_wrong_pwd)
	String mStrLoginFail;
	@BindString(R.string.command_network_err)
	String mNetworkErr;
	@BindString(R.string.login_err_user_exit)
	String mStrUserExit;
	@BindString(R.string.login_err_user_unexit)
	String mStrUserUnExit;
	@BindString(R.string.command_network_err_conectoutime)
	String mStrErrConnectTimeout;
	@BindView(R.id.login_et_username)
	EditText loginEtUsername;
	@BindView(R.id.login_et_pwd)
	EditText loginEtPwd;
	@BindView(R.id.login_applogo)
	ImageView mImageLogo;
	private static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * The activity itself, used as the context for preferences, toasts, intents and the
	 * custom-host checks.
	 */
	private final Context mContext = this;
	private static final int MODE_LOGIN = 0;
	private static final int MODE_SIGNUP = 1;
	private static final String TAG_UMENT = "注册登录界面";
	/**
	 * Sent as the SysType login parameter.
	 */
	final String APP_LOGIN_VERSION = "android-sport";
	/**
	 * Built by a successful login as "token " plus the encoded access token, then stored in the
	 * LoginBean and passed to the profile request.
	 */
	private String auth;
	/**
	 * Holds MODE_LOGIN (0) or MODE_SIGNUP (1) and starts in login mode; clickSignUp flips it and
	 * clickLogin reads it to choose between httpLogin and httpSignUp.
	 */
	private int MODE_VIEW = 0;
	/**
	 * Starts false, and clickViewable flips it on every tap, so the first tap applies masking and
	 * sets it true.
	 */
	boolean flagSignView = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		// Runs at creation, so that when the custom-host flag is set, later profile requests
		// through CHttpUtilCommon use the stored base URL.
		isUserCostomHost();
		setIcon();
	}
	/**
	 * 设置App logo，登录 和注册切换文字
	 */
	private void setIcon() {
        // Same text that setModelView sets for login mode, so the link matches MODE_VIEW's
        // starting value of 0.
        loginTvSignup.setText(mStrSignupOr + " " + mStrSignup);
        // The logo is chosen by package name; any other package keeps the image from the layout.
        if(mContext.getPackageName().equals("com.selnomex.jetsportpro1")){
            mImageLogo.setImageResource(R.drawable.login_logo);
        }else if(mContext.getPackageName().equals("com.timaimee.hband")){
            mImageLogo.setImageResource(R.drawable.login_logo_hband2);
        }
    }


	/**
	 * 使用客户服务器时切换接口地址
	 */
	private void isUserCostomHost() {
		boolean isUserCustomHost = BleInfoUtil.isCustomHost(mContext);
		if(isUserCustomHost){
			Logger.t(TAG).e("使用客户服务器");
			// Falls back to a built-in default address when no custom host has been stored.
			String custom_host = SpUtil.getString(mContext, "custom_service_host","https://api.example:505/api/");
			CHttpUtilCommon.getInstance().changeApiBaseUrl(custom_host);
		}
	}

	/**
	 * 填入上次保存的账号和密码
	 */
	private void setLoginEdit() {
		// executeSingle gives one LoginBean row or null; because every successful login saves the
		// account and password, the fields show the last login. onResume calls this, so returning
		// to the screen overwrites whatever was typed.
		LoginBean loginBean = new Select().from(LoginBean.class).executeSingle();
		if (loginBean != null) {
			String account = loginBean.getAccount();
			String pwd = loginBean.getPwd();
			loginEtUsername.setText(account);
			loginEtPwd.setText(pwd);
		}
	}

	/**
	 * One handler routes all six clickable views.
	 */
	@OnClick({ R.id.login_et_viewable, R.id.login_et_clear, R.id.login_but_login, R.id.login_tv_forgetpwd,
			R.id.login_tv_signup,R.id.login_tv_signup_otherway })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.login_et_viewable:
			clickViewable();
			break;
		case R.id.login_et_clear:
			loginEtPwd.setText("");
			break;
		case R.id.login_but_login:
			clickLogin();
			break;
		case R.id.login_tv_forgetpwd:
			Intent i = new Intent(this, ForgetActivity.class);
			// Passes the account exactly as typed, without the trim that clickLogin applies.
			i.putExtra("account", loginEtUsername.getText().toString());
			startActivity(i);
			break;
		case R.id.login_tv_signup:
			clickSignUp();
			break;
		case R.id.login_tv_signup_otherway:
			// The guest uses the fixed account name "tourister", the same key that
			// defaultTourister looks up.
			String account = "tourister";
			// With no stored row a fresh UserBean takes its place, and its fields go through the
			// same completeness check below.
			UserBean userBean = new Select().from(UserBean.class).where("Accounts=?", account).executeSingle();
			if(userBean == null){
				userBean = new UserBean();
			}
			// These flags are written before navigating, so later screens see a signed-in guest
			// that is not logged out.
			SpUtil.saveBoolean(mContext,"is_firstime_use",false);
			SpUtil.saveBoolean(mContext,"is_logginout",false);
			SpUtil.saveString(mContext,"info_account_name", account);
			SpUtil.saveBoolean(mContext,"account_is_tourist",true);
			// The profile counts as incomplete when the birth date is empty or the skin color is
			// 0; it then goes to setup, otherwise straight to the main screen.
			if (TextUtils.isEmpty(userBean.getBirthDate()) || userBean.getSkinColor() == 0) {
				// Tells the setup screen that the flow came from the guest path; the server-login
				// path stores false here instead.
				SpUtil.saveBoolean(mContext, "register_by_tourist", true);
				defaultTourister();
				Intent intent = new Intent(mContext, RegisterPerSkinColorActivity.class);
				startActivity(intent);
			}else {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Saves a new guest UserBean. It copies sex, size, targets, UUID and birth date from the
	 * stored guest row only when that row has a birth date; otherwise it uses the defaults F,
	 * 60.0, 175, 8000 steps and 8.0 hours with no birth date.
	 */
	private void defaultTourister() {
		UserBean userBean = new UserBean();
		UserBean user = new Select().from(UserBean.class).where("Accounts=?", "tourister").executeSingle();
		userBean.setOnlyOne(false);
		userBean.setAccount("tourister");
		userBean.setNickname("Android");
		if (user != null && !TextUtils.isEmpty(user.getBirthDate())) {
			userBean.setUUID(user.getUUID());
			userBean.setSex(user.getSex());
			userBean.setWeight(user.getWeight());
			userBean.setStature(user.getStature());
			userBean.setTargetStep(user.getTargetStep());
			userBean.setTargetSleepTime(user.getTargetSleepTime());
			userBean.setBirthDate(user.getBirthDate());
		} else {
			userBean.setUUID("");
			userBean.setSex("F");
			userBean.setWeight("60.0");
			userBean.setStature("175");
			userBean.setTargetStep("8000");
			userBean.setTargetSleepTime("8.0");
		}
		userBean.save();
	}

	/**
	 * When the flag is true, it removes the transformation to show plain text with the visible-eye
	 * icon; when false, it masks the text with the gone-eye icon. Each branch then inverts the
	 * flag.
	 */
	private void clickViewable() {
		if (flagSignView) {
			loginEtPwd.setTransformationMethod(null);
			loginEtViewable.setImageResource(R.drawable.login_eye_visiable);
			flagSignView = false;
		} else {
			loginEtPwd.setTransformationMethod(new PasswordTransformationMethod());
			loginEtViewable.setImageResource(R.drawable.login_eye_gone);
			flagSignView = true;
		}
	}

	/**
	 *
	 *http登录请求
	 */
	private void httpLogin(final String username, final String pwd) {
		// On failure the validator has already shown its own toast, and no request is sent.
		boolean vailtUserNameAndPWD = isUserNameAndPWdVailt(username, pwd); // 验证用户名和密码
		if(vailtUserNameAndPWD){
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("username", username);
			paramsMap.put("password", pwd);
			// The IMEI parameter is always sent as an empty string.
			paramsMap.put("ImeiCode", "");
			paramsMap.put("SysType", APP_LOGIN_VERSION);
			paramsMap.put("phoneband", PhoneUtil.getBand());
			paramsMap.put("SysVersion", PhoneUtil.getSysversion());
			Boolean isCustomHost = BleInfoUtil.isCustomHost(mContext);
			if (isCustomHost) {
				// ClientServerNumber is added only in custom-host mode and defaults to an empty
				// string.
				String mobileDevide = SpUtil.getString(mContext, "custom_device_number", "");
				paramsMap.put("ClientServerNumber", mobileDevide);
			}
			Subscriber<Response<TLoginBean>> subscriber = new Subscriber<Response<TLoginBean>>() {
				@Override
				public void onCompleted() {
					unsubscribe();
					Logger.t(TAG).d("login-->onCompleted");
				}

				@Override
				public void onError(Throwable e) {
					Logger.t(TAG).e("login err->" + e.getMessage());
					final String str = e.getMessage();
					// The toast is posted through runOnUiThread. An empty message maps to the
					// generic network error, two exact server texts map to user-not-found and
					// network-error strings, and any other text is appended after the network
					// error.
					LoginActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(TextUtils.isEmpty(str)){
								Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
							}else if(str.equals("用户不存在")){
								Toast.makeText(LoginActivity.this, mStrUserUnExit, Toast.LENGTH_LONG).show();
							}else if(str.equals("网络请求错误")){
								Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
							}
							else{
								Toast.makeText(LoginActivity.this, mNetworkErr + "," + str, Toast.LENGTH_LONG).show();
							}
						}
					});

				}

				@Override
				public void onNext(final Response<TLoginBean> tokenInfo) {
					Logger.t(TAG).e("login-->onNext,tokenInfo=" + tokenInfo.code());
					// isSuccessful covers 2xx codes; only then is a body read and anything saved.
					if (tokenInfo.isSuccessful()) {
						TLoginBean body = tokenInfo.body();
						Logger.t(TAG).d("login-->onNext,tokenInfo=" + tokenInfo.body().toString());
						Logger.t(TAG).d("login-->onNext,tokenInfo=" + body.toString());
						String accessToken = body.getAccessToken();
						auth = "token " + Base64CoderUtil.encode(accessToken);
						//每次用户登录保存登录信息
						LoginBean loginBean = new LoginBean();
						loginBean.setOnlyOne(true);
						loginBean.setAccessToken(auth);
						loginBean.setAccount(username);
						loginBean.setUserId(body.getUserId());
						loginBean.setExpiresIn(body.getExpiresIn());
						loginBean.setRefreshToken(body.getRefreshToken());
						loginBean.setPwd(pwd);
						loginBean.save();
						Toast.makeText(LoginActivity.this, mStrLoginSucess, Toast.LENGTH_LONG).show();
						// The account is marked in preferences as a non-guest before the profile
						// is requested with the new auth header.
						saveHttpAccountInfo(username); //http登录成功后，保存
					    getPersonInfo(username, auth); // 获取个人信息
					} else if(tokenInfo.code() == 401){
						//Token验证失败
						LoginActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A 401 shows the wrong-password message; other non-2xx codes show
								// the same message with the code appended, for example ",err
								// code=500".
								Toast.makeText(LoginActivity.this, mStrLoginFail, Toast.LENGTH_LONG).show();
							}
						});
					}else{
						LoginActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(LoginActivity.this, mStrLoginFail  + ",err code=" + tokenInfo.code(), Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			};
			// The request is keyed by username, and results arrive through the subscriber above.
			HttpUtil.getInstance().login(username, paramsMap, subscriber);
		}
	}

	/**
	 * The auth parameter shadows the field of the same name. It is called only from a successful
	 * login, so the header is always the one that login just built.
	 */
	private void getPersonInfo(final String username,String auth) {
		Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
			@Override
			public void onCompleted() {
				unsubscribe();
				Logger.t(TAG).d("getPersonInfo-->onCompleted");
			}
			@Override
			public void onError(Throwable e) {
				// Logs every stack frame of the failure before showing a generic network error.
				for (int i = 0; i < e.getStackTrace().length; i++){
						Logger.t(TAG).e("getPersonInfo-->" + e.getStackTrace()[i].toString());
				}
				LoginActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onNext(Response<TUserBean> tUserBeanResponse) {
				Logger.t(TAG).e("Response<UserBean>=" + tUserBeanResponse.code());
				if (tUserBeanResponse.isSuccessful()) {
					TUserBean tUserBean = tUserBeanResponse.body();
					Logger.t(TAG).d("getPersonInfo-->onNext," +  tUserBean.toString());
					savePersonInfo(tUserBean, username);
					// Stature comes as text; a value such as "0" parses to 0.0, which is below 1.0
					// and so counts as missing.
					float height = BaseUtil.getFloatValue(tUserBean.getStature());
					// Any one of a missing birth date, a height under 1.0 or a skin color of 0
					// sends the user to setup without finishing this activity. A complete profile
					// opens the main screen, clears the first-use and logged-out flags, and
					// finishes.
					if (TextUtils.isEmpty(tUserBean.getBirthDate())
							|| height < 1.0f || tUserBean.getSkinColorInt()  == 0 ) {
						// ------------------ 判断有不有数据,如果没有则进入新建个人信息界面
						Logger.t(TAG).i("获取个人信息成功,BirthDay is null,跳注册信息");
						Logger.t(TAG).i("user.getBirthDate()="+tUserBean.getBirthDate());
						Logger.t(TAG).i("user.status()="+tUserBean.getStature());
						Logger.t(TAG).i("user.getSkinColorInt()="+tUserBean.getSkinColorInt());
						SpUtil.saveBoolean(mContext, "register_by_tourist", false);
						Intent intent = new Intent(mContext, RegisterPerSkinColorActivity.class);
						startActivity(intent);
					} else {
						startActivity(new Intent(mContext, MainActivity.class));
						SpUtil.saveBoolean(mContext,"is_firstime_use",false);
						SpUtil.saveBoolean(mContext,"is_logginout",false);
						finish();
					}
				} else {
					Logger.t(TAG).e("获取个人信息=" + tUserBeanResponse.code());
					// Non-2xx profile responses show the network error followed by the code.
					Toast.makeText(LoginActivity.this, mNetworkErr + ",err code=" + tUserBeanResponse.code(), Toast.LENGTH_LONG).show();
				}
			}

		};
		CHttpUtilCommon.getInstance().getPersonInfo(subscriber, auth);
	}

	/**
	 * Copies the response into a new UserBean through setUserBean, then sets the birth date and
	 * the account, so the typed username replaces any account value copied from the response.
	 */
	private void savePersonInfo(TUserBean responseUserBean, String username) {
		UserBean userBean = new UserBean();
		userBean.setUserBean(responseUserBean);
		if (responseUserBean.getBirthDate() != null && !TextUtils.isEmpty(responseUserBean.getBirthDate())) {
			String birthday = responseUserBean.getBirthDate();
			// Longer birth dates are cut to their first 10 characters; for example, a 19-character
			// value keeps only characters 0 to 9.
			if (birthday.length() > 10) {
				birthday = birthday.substring(0, 10);
			}
			Logger.t(TAG).d("birthday=" + birthday);
			userBean.setBirthDate(birthday);
		}
		userBean.setAccount(username);
		userBean.save();
		Logger.t(TAG).d("savePersonInfo," + userBean.toString());
	}

	/**
	 * 每次保存用户账号信息
	 * @param username 用户名
	 */
	private void saveHttpAccountInfo(String username) {
		// Replaces any guest state left by the guest path with the logged-in account and a tourist
		// flag of false.
		SpUtil.saveString(mContext, "info_account_name", username);
		SpUtil.saveBoolean(mContext,"account_is_tourist",false);
	}

	/**
	 * The parameter map is built before validation, but the request is sent only when validation
	 * passes.
	 */
	private void httpSignUp(final String username, final String pwd) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("username", username);
		paramsMap.put("password", pwd);
		Boolean isCustomHost = BleInfoUtil.isCustomHost(mContext);
		if (isCustomHost) {
			String mobileDevide = SpUtil.getString(mContext, "custom_device_number", "");
			paramsMap.put("ClientServerNumber", mobileDevide);
		}
		boolean vailtUserNameAndPWD = isUserNameAndPWdVailt(username, pwd); // 验证用户名和密码
		if(vailtUserNameAndPWD){
			Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
				@Override
				public void onCompleted() {
					unsubscribe();
				}

				@Override
				public void onError(Throwable e) {
					Logger.t(TAG).i("注册失败=" + e.getMessage());
					final String str = e.getMessage();
					LoginActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(TextUtils.isEmpty(str)){
								Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
							} else if(str.equals("用户已经存在")){
								Toast.makeText(LoginActivity.this, mStrUserExit, Toast.LENGTH_LONG).show();
							}else if(str.equals("网络请求错误")){
								Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(LoginActivity.this, mNetworkErr + "," + str, Toast.LENGTH_LONG).show();
							}
						}
					});
				}

				@Override
				public void onNext(final Response<String> tokenInfoResponse) {
					Logger.t(TAG).i("注册成功=" + tokenInfoResponse.code());
					Logger.t(TAG).i("注册成功=" + tokenInfoResponse.message());
					// Only 204 counts as success, and it goes straight into httpLogin with the
					// same credentials, which validates them again and runs the full login chain.
					if (tokenInfoResponse.code() == 204) {
						httpLogin(username, pwd);
					} else {
						LoginActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(LoginActivity.this, mNetworkErr + ",err code=" + tokenInfoResponse.code(), Toast.LENGTH_LONG).show();
							}
						});
					}
				}

			};
			HttpUtil.getInstance().register(username, paramsMap, subscriber);
		}
	}

	private void clickLogin() {
		// The connectivity check comes first; offline taps only show a toast.
		if (!BaseUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, networkErr, Toast.LENGTH_SHORT).show();
		} else {
			// The username is trimmed but the password is not, so leading or trailing spaces stay
			// part of the password.
			String username = loginEtUsername.getText().toString().trim();
			String pwd = loginEtPwd.getText().toString();
			if (MODE_VIEW == MODE_LOGIN) { // 执行登陆
				httpLogin(username, pwd); // http登录
			} else if (MODE_VIEW == MODE_SIGNUP) { // 执行注册
				httpSignUp(username, pwd); // http注册
			}
		}
	}

	private void clickSignUp() {
		if (MODE_VIEW == MODE_LOGIN) {
			MODE_VIEW = MODE_SIGNUP;
		} else if (MODE_VIEW == MODE_SIGNUP) {
			MODE_VIEW = MODE_LOGIN;
		}
		// Updates the button and link text so they match the new mode.
		setModelView(MODE_VIEW);
	}

	private void setModelView(int modeView) {
		if (modeView == MODE_LOGIN) {
			loginButLogin.setText(mStrLogin);
			loginTvSignup.setText(mStrSignupOr + " " + mStrSignup);
			loginTvForgetpwd.setVisibility(View.VISIBLE);
		} else if (modeView == MODE_SIGNUP) {
			// Sign-up mode relabels the button, offers login in the link and hides the
			// forgot-password link.
			loginButLogin.setText(mStrSignup);
			loginTvSignup.setText(mStrSignupOr + " " + mStrLogin);
			loginTvForgetpwd.setVisibility(View.GONE);
		}
	}



	/**
	 * 校验用户名和密码格式
	 */
	private boolean isUserNameAndPWdVailt(String username, String pwd) {
		// The checks run in order: empty account, account that is neither an email nor a mobile
		// number, empty password, then password rule. The first failure shows its toast and
		// returns false; for example, "abc" fails the second check whatever the password is.
		boolean flag = false;
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(mContext, mStrAccountNotNull, Toast.LENGTH_SHORT).show();
		} else if (!(RegexUtil.isEmail(username) || RegexUtil.isMobile(username))) {
			Toast.makeText(mContext, mStrAccountInvailt, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(mContext, mStringPwdNotNull, Toast.LENGTH_SHORT).show();
		} else if (!RegexUtil.isPwdVailt(pwd)) {
			Toast.makeText(mContext, mStringPwdInVailt, Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refills the saved credentials on every resume.
		setLoginEdit();
		// The page start is paired with onPageEnd in onPause, which bounds the time counted for
		// this screen.
		MobclickAgent.onPageStart(TAG_UMENT); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG_UMENT);
		MobclickAgent.onPause(this);
	}

}
