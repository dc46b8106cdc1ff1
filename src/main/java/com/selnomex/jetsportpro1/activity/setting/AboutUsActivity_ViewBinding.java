/*
 * Fills AboutUsActivity's annotated view and string fields from the given source and resources,
 * and connects the update row's click to downloadapk. The constructor runs after the base binding.
 * Each required lookup fails on a missing id or a wrong type instead of leaving a null field.
 * unbind clears only the view fields and the click listener; the string fields keep their values.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the update row so that unbind can remove its listener.
   */
  private View view2131624081;

  public AboutUsActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    target.mAppVerisonLocalTv = finder.findRequiredViewAsType(source, R.id.aboutus_version, "field 'mAppVerisonLocalTv'", TextView.class);
    target.mAppVerisonNetTv = finder.findRequiredViewAsType(source, R.id.aboutus_appversion, "field 'mAppVerisonNetTv'", TextView.class);
    target.mUpdateInfo = finder.findRequiredViewAsType(source, R.id.aboutus_update_tv, "field 'mUpdateInfo'", TextView.class);
    target.mImageViewLogo = finder.findRequiredViewAsType(source, R.id.aboutus_appicon, "field 'mImageViewLogo'", ImageView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.aboutus_update, "field 'mUpateRelate' and method 'downloadapk'");
    target.mUpateRelate = finder.castView(view, R.id.aboutus_update, "field 'mUpateRelate'", RelativeLayout.class);
    view2131624081 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap calls downloadapk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.downloadapk();
      }
    });
    // Strings are read from res once, at bind time; changing a resource needs a new binding.
    target.mStrHeadTitle = res.getString(R.string.head_title_aboutus);
    target.mStrUpdateStr = res.getString(R.string.aboutus_update);
    target.appName = res.getString(R.string.app_name);
    target.isNews = res.getString(R.string.aboutus_isnew);
    target.clickDownLoad = res.getString(R.string.aboutus_click_download);
    target.clickInstall = res.getString(R.string.aboutus_click_install);
    target.mStrIsNew = res.getString(R.string.aboutus_isnew);
    target.mStrRemand = res.getString(R.string.aboutus_downloadapk_remand);
    target.mStrIsnotWifi = res.getString(R.string.aboutus_downloadapk_content_isnotwifi);
    target.mOk = res.getString(R.string.aboutus_downloadapk_ok);
    target.mcancle = res.getString(R.string.aboutus_downloadapk_cancle);
    target.mNeterr = res.getString(R.string.aboutus_net_err);
    target.mDownloading = res.getString(R.string.aboutus_donwloading);
    target.mDownloadSuccess = res.getString(R.string.aboutus_donwload_success);
    target.mDownloadFail = res.getString(R.string.aboutus_donwload_fail);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mAppVerisonLocalTv = null;
    target.mAppVerisonNetTv = null;
    target.mUpdateInfo = null;
    target.mImageViewLogo = null;
    target.mUpateRelate = null;

    // Removing the listener stops the row from keeping a reference to the activity after
    // unbinding.
    view2131624081.setOnClickListener(null);
    view2131624081 = null;
  }
}
