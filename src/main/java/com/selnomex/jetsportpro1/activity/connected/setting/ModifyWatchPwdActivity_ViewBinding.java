/*
 * Connects the activity to its layout. The constructor looks up the three password EditTexts and
 * the button by id, routes button clicks to the activity's onClick through a
 * DebouncingOnClickListener, and fills the string fields from resources. unbind clears the view
 * fields and detaches the button's listener after the superclass unbinds, so the activity no
 * longer holds these views or receives clicks.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class ModifyWatchPwdActivity_ViewBinding<T extends ModifyWatchPwdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept as a field only so unbind can remove the click listener from this view.
   */
  private View view2131624413;

  public ModifyWatchPwdActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // These required lookups throw if an id is missing or the view has the wrong type, so the
    // layout must contain all three EditTexts and the button.
    target.mOriginPwd = finder.findRequiredViewAsType(source, R.id.modify_pwdwatch_origin, "field 'mOriginPwd'", EditText.class);
    target.mNewPwd = finder.findRequiredViewAsType(source, R.id.modify_pwdwatch_new, "field 'mNewPwd'", EditText.class);
    target.mAgainPwd = finder.findRequiredViewAsType(source, R.id.modify_pwdwatch_again, "field 'mAgainPwd'", EditText.class);
    view2131624413 = finder.findRequiredView(source, R.id.modify_watchpwd_but, "method 'onClick'");
    view2131624413.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStrHeadTitle = res.getString(R.string.head_title_resetpwd);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrLengthisfour = res.getString(R.string.modify_watchpwd_err_length);
    target.mStroldPwdWrong = res.getString(R.string.modify_watchpwd_err_oldpwd);
    target.mStrNotSame = res.getString(R.string.modify_watchpwd_err_notsame);
    target.mStrmodifySuccess = res.getString(R.string.modify_watchpwd_success);
    target.mStrmodifyfail = res.getString(R.string.modify_watchpwd_fail);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the fields below can still be
    // cleared through it afterwards.
    T target = this.target;
    super.unbind();

    target.mOriginPwd = null;
    target.mNewPwd = null;
    target.mAgainPwd = null;

    view2131624413.setOnClickListener(null);
    view2131624413 = null;
  }
}
