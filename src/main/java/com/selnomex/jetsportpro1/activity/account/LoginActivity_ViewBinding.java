/*
 * Wires LoginActivity to its layout with Butter Knife. The constructor finds each view by resource
 * id, casts it into the matching activity field, and gives the clickable ones a debouncing
 * listener that forwards to the activity's single OnClick handler. It also copies fourteen string
 * resources into the activity's fields. unbind undoes all of this: it nulls the view fields,
 * removes the listeners and drops the target, so it can run only once per binding.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

/**
 * The target reference also marks whether the binding is still live, since unbind checks it and
 * clears it last. The six View fields exist only so their click listeners can be removed later.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * This and the other View fields are kept only for listener removal; the activity's own fields
   * are nulled separately in unbind.
   */
  private View loginEtClearView;

  private View loginEtViewableView;

  private View loginButLoginView;

  private View loginTvForgetpwdView;

  private View loginTvSignupView;

  private View loginTvSignupOtherwayView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.login_et_clear, "field 'loginEtClear' and method 'OnClick'");
    target.loginEtClear = finder.castView(view, R.id.login_et_clear, "field 'loginEtClear'", ImageView.class);
    loginEtClearView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six listeners calls the same OnClick, so the activity must tell the views
        // apart by the clicked view's id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_et_viewable, "field 'loginEtViewable' and method 'OnClick'");
    target.loginEtViewable = finder.castView(view, R.id.login_et_viewable, "field 'loginEtViewable'", ImageView.class);
    loginEtViewableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_but_login, "field 'loginButLogin' and method 'OnClick'");
    target.loginButLogin = finder.castView(view, R.id.login_but_login, "field 'loginButLogin'", Button.class);
    loginButLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd' and method 'OnClick'");
    target.loginTvForgetpwd = finder.castView(view, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd'", TextView.class);
    loginTvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_signup, "field 'loginTvSignup' and method 'OnClick'");
    target.loginTvSignup = finder.castView(view, R.id.login_tv_signup, "field 'loginTvSignup'", TextView.class);
    loginTvSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three views have no click handler, so no View reference is kept for them and unbind
    // only nulls the activity field.
    target.loginEtUsername = finder.findRequiredViewAsType(source, R.id.login_et_username, "field 'loginEtUsername'", EditText.class);
    target.loginEtPwd = finder.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
    target.mImageLogo = finder.findRequiredViewAsType(source, R.id.login_applogo, "field 'mImageLogo'", ImageView.class);
    // This view has a click handler but no activity field, so the listener is reachable only
    // through the reference stored here.
    view = finder.findRequiredView(source, R.id.login_tv_signup_otherway, "method 'OnClick'");
    loginTvSignupOtherwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // Strings are resolved once, at bind time, from the Resources passed in; mNetworkErr and
    // networkErr both come from the same resource.
    target.mStrErrConnectTimeout = res.getString(R.string.command_network_err_conectoutime);
    target.mStrUserUnExit = res.getString(R.string.login_err_user_unexit);
    target.mStrLoginSucess = res.getString(R.string.login_success);
    target.mStrLoginFail = res.getString(R.string.login_fail_wrong_pwd);
    target.mStrAccountNotNull = res.getString(R.string.login_err_account_notnull);
    target.mStrAccountInvailt = res.getString(R.string.login_err_account_invailt);
    target.mStringPwdNotNull = res.getString(R.string.login_err_pwd_notnull);
    target.mStringPwdInVailt = res.getString(R.string.login_err_pwd_invailt);
    target.mStrUserExit = res.getString(R.string.login_err_user_exit);
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.networkErr = res.getString(R.string.command_network_err);
    target.mStrLogin = res.getString(R.string.login_log_in);
    target.mStrSignup = res.getString(R.string.login_sign_up);
    target.mStrSignupOr = res.getString(R.string.login_sign_up_or);
  }

  @Override
  public void unbind() {
    // The local copy is read first so the state check and the field clearing use one value before
    // this.target is reset.
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginEtClear = null;
    target.loginEtViewable = null;
    target.loginButLogin = null;
    target.loginTvForgetpwd = null;
    target.loginTvSignup = null;
    target.loginEtUsername = null;
    target.loginEtPwd = null;
    target.mImageLogo = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // no longer reference it.
    loginEtClearView.setOnClickListener(null);
    loginEtClearView = null;
    loginEtViewableView.setOnClickListener(null);
    loginEtViewableView = null;
    loginButLoginView.setOnClickListener(null);
    loginButLoginView = null;
    loginTvForgetpwdView.setOnClickListener(null);
    loginTvForgetpwdView = null;
    loginTvSignupView.setOnClickListener(null);
    loginTvSignupView = null;
    loginTvSignupOtherwayView.setOnClickListener(null);
    loginTvSignupOtherwayView = null;

    // Cleared last, after every other step has succeeded, so the already-cleared check in the next
    // unbind call is reliable.
    this.target = null;
  }
}
