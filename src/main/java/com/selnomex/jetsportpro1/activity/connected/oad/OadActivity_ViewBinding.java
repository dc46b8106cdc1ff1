/*
 * Fills OadActivity's view and string fields when the binder constructs it, and clears the views
 * again in unbind. The constructor first lets BaseActivity_ViewBinding bind the base fields. It
 * then looks up six required views and the upload button, whose debounced click calls
 * downloadAndupdate. Last, it loads fifteen resource strings. unbind nulls the seven view fields
 * and detaches the click listener, but leaves the string fields set.
 */
package com.selnomex.jetsportpro1.activity.connected.oad;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class OadActivity_ViewBinding<T extends OadActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can still reach the button and remove its listener after target.mUploadButton
   * has been cleared.
   */
  private View oadUploadButtonView;

  public OadActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.oadVersionLocalTv = finder.findRequiredViewAsType(source, R.id.oad_localversion, "field 'oadVersionLocalTv'", TextView.class);
    target.oadVersionNetTv = finder.findRequiredViewAsType(source, R.id.oad_netversion, "field 'oadVersionNetTv'", TextView.class);
    target.oadDescripe = finder.findRequiredViewAsType(source, R.id.oad_descripe, "field 'oadDescripe'", TextView.class);
    target.mTextUploading = finder.findRequiredViewAsType(source, R.id.oad_Uploading, "field 'mTextUploading'", TextView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.oad_upload_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTextPercentage = finder.findRequiredViewAsType(source, R.id.oad_upload_progress_gv, "field 'mTextPercentage'", TextView.class);
    View view;
    // Looked up once as a plain View so the same lookup serves both the field cast and the
    // listener; the description names both uses so the error for a missing view mentions each.
    view = finder.findRequiredView(source, R.id.oad_update, "field 'mUploadButton' and method 'downloadAndupdate'");
    target.mUploadButton = finder.castView(view, R.id.oad_update, "field 'mUploadButton'", Button.class);
    oadUploadButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls downloadAndupdate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.downloadAndupdate();
      }
    });
    // Strings are read once from the Resources the binder passed in, so they follow the locale in
    // effect at bind time; unbind does not clear them.
    target.mStrHeadTitle = res.getString(R.string.head_title_oad);
    target.mStrupdateInfo = res.getString(R.string.oad_down_progress );
    target.mOadNewVersion = res.getString(R.string.oad_new_version );
    target.mDescripe = res.getString(R.string.oad_tip_descripe );
    target.isNews = res.getString(R.string.aboutus_isnew );
    target.mSettingFail = res.getString(R.string.command_network_err );
    target.mStrIsNews = res.getString(R.string.oad_isnew );
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast );
    target.mIsDowning = res.getString(R.string.oad_isdowning);
    target.mDownSuccess = res.getString(R.string.oad_download_success );
    target.mStrDownloadFail = res.getString(R.string.oad_download_fail );
    target.startOAD = res.getString(R.string.oad_button);
    target.mStringContent =  res.getString(R.string.oad_dfu_update_fail);
    target.mStringTitle =  res.getString(R.string.main_oad_dialog_title);
    target.mStringOk =  res.getString(R.string.main_oad_dialog_ok);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields below are cleared on the same target,
    // whatever the base class does to this.target.
    T target = this.target;
    super.unbind();
    target.oadVersionLocalTv = null;
    target.oadVersionNetTv = null;
    target.oadDescripe = null;
    target.mTextUploading = null;
    target.mProgressBar = null;
    target.mTextPercentage = null;
    target.mUploadButton = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the
    // button no longer keeps the activity reachable.
    oadUploadButtonView.setOnClickListener(null);
    oadUploadButtonView = null;
  }
}
