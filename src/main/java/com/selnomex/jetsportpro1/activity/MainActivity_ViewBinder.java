/*
 * Fills MainActivity's text fields from string resources, covering tab labels and dialog and
 * status messages; no views or listeners are bound, so bind returns Unbinder.EMPTY and nothing has
 * to be cleared later.
 */
package com.selnomex.jetsportpro1.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selnomex.jetsportpro1.R;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    // bindToTarget is static and only needs Resources, so it can fill the fields without a Finder.
    bindToTarget(target, res);
    return Unbinder.EMPTY;
  }

  /**
   * Each field is assigned from res on every call, so the text follows whatever Resources are
   * passed in.
   */
  public static void bindToTarget(MainActivity target, Resources res) {
    target.mStrTabHome = res.getString(R.string.main_tab_home);
    target.mStrTabfitness = res.getString(R.string.main_tab_fitness);
    target.mStrTabSetting = res.getString(R.string.main_tab_setting);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContent = res.getString(R.string.main_oad_dialog_content);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    // mStringNo and mDialogNo read the same resource, as do mStrTokenUnuser and mStrTokenUnuse, so
    // each pair holds equal text.
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);

    target.mWomanContent = res.getString(R.string.main_dialog_remandwoman);
    target.mWomanOpenNotify = res.getString(R.string.women_first_connect);
    target.mConnectSucces = res.getString(R.string.connected_success);
    target.mPwdWrong = res.getString(R.string.login_fail_wrong_pwd);
    target.mStrTokenUnuser = res.getString(R.string.main_token_unuse);
    target.mDialogTitle = res.getString(R.string.fgm_home_binder_dialog_title);
    target.mDialogContent = res.getString(R.string.fgm_home_binder_dialog_content);
    target.mDialogoK = res.getString(R.string.fgm_home_binder_dialog_ok);
    target.mDialogNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStrBinderSuccess = res.getString(R.string.main_binder_success);

    target.mStrBinderFail = res.getString(R.string.main_binder_fail);

    target.mStrTokenUnuse = res.getString(R.string.main_token_unuse);
    target.mStrPwdIllegal = res.getString(R.string.ble_connect_pwd_illegal);
  }
}
