/*
 * Wires ForgetActivity's annotated members. The constructor looks up four views, attaches
 * debounced click listeners that forward to OnClick on three of them, and fills sixteen string
 * fields from resources. unbind clears the view fields and listeners and may run only once.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  /**
   * Kept for unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * The clickable views are held so unbind can detach their listeners.
   */
  private View viewSecuritycode;
  private View viewReset;
  private View viewBackToLogin;

  public ForgetActivity_ViewBinding(final T target, Finder finder, Object source,
                                    Resources res) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup fail with a message naming the
    // field.
    target.forgetEtUsername = finder.findRequiredViewAsType(source, R.id.forget_et_username,
        "field 'forgetEtUsername'", EditText.class);
    target.forgetEtSeucritycode = finder.findRequiredViewAsType(source, R.id.forget_et_seucritycode,
        "field 'forgetEtSeucritycode'", EditText.class);
    // The security-code view is both a field and a click target, so it is looked up once and then
    // cast for the field.
    View view = finder.findRequiredView(source, R.id.forget_tv_securitycode, "field 'forgetTvSecuritycode' and method 'OnClick'");
    target.forgetTvSecuritycode = finder.castView(view, R.id.forget_tv_securitycode, "field 'forgetTvSecuritycode'", TextView.class);
    viewSecuritycode = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.forgetEtPwd = finder.findRequiredViewAsType(source, R.id.forget_et_pwd, "field 'forgetEtPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.forget_but_reset, "method 'OnClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_tv_backtologin, "method 'OnClick'");
    viewBackToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Strings are read once at bind time and are left in place by unbind.
    target.mStrNetworkErr = res.getString(R.string.command_network_err);
    target.mStrSecutrity = res.getString(R.string.forget_security_code);
    target.mStrTimeSecond = res.getString(R.string.command_time_second);
    target.mStrUserUnExit = res.getString(R.string.login_err_user_unexit);
    target.mStrResetfail = res.getString(R.string.forget_reset_fail);
    target.mStrAccountNotNull = res.getString(R.string.login_err_account_notnull);
    target.mStrAccountInvailt = res.getString(R.string.login_err_account_invailt);
    target.mStringPwdNotNull = res.getString(R.string.login_err_pwd_notnull);
    target.mStringPwdInVailt = res.getString(R.string.login_err_pwd_invailt);
    target.mStringCodeNotNull = res.getString(R.string.forget_verifcode_notnull);
    target.mStringCodeInvailt = res.getString(R.string.forget_verifcode_invalit);
    target.mStrVerifcodeExpired = res.getString(R.string.forget_verifcode_expired);
    target.mStrVeriFail = res.getString(R.string.forget_verif_verifcode_fail);
    target.mStrSendVerifCodeSuccess = res.getString(R.string.forget_send_verifcode_success);
    target.mStrSendVerifCodefail = res.getString(R.string.forget_send_verifcode_fail);
    target.mStrResetSuccess = res.getString(R.string.forget_reset_success);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetEtUsername = null;
    target.forgetEtSeucritycode = null;
    target.forgetTvSecuritycode = null;
    target.forgetEtPwd = null;

    // Removing the listeners keeps the views from holding references back to the activity after
    // unbinding.
    viewSecuritycode.setOnClickListener(null);
    viewSecuritycode = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewBackToLogin.setOnClickListener(null);
    viewBackToLogin = null;

    this.target = null;
  }
}
