/*
 * Connects MainHelpActivity's fields to its layout and resources, and detaches them again. The
 * constructor looks up 19 required text views by id and attaches a debounced click listener on the
 * header's right icon that calls onHelp. It then copies two theme-aware colours and 21 strings
 * from the resources into the activity. unbind clears the view fields and removes the single
 * listener, leaving the colours and strings set.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class MainHelpActivity_ViewBinding<T extends MainHelpActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The only view given a listener here, kept so unbind can remove it; the activity has no field
   * for this view.
   */
  private View headImgRightView;

  public MainHelpActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view is not a
    // TextView, so every one of these ids must exist in the inflated layout.
    target.mPermissionSMS = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_2_2, "field 'mPermissionSMS'", TextView.class);
    target.mPermissionContactSMS = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_2_1, "field 'mPermissionContactSMS'", TextView.class);
    target.mPermissionPhone = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_2, "field 'mPermissionPhone'", TextView.class);
    target.mPermissionCallLog = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_3, "field 'mPermissionCallLog'", TextView.class);
    target.mPermissionContactPhone = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_1, "field 'mPermissionContactPhone'", TextView.class);
    target.mPermissionNotifition = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_0_2, "field 'mPermissionNotifition'", TextView.class);
    target.mAutobootTitleXX = finder.findRequiredViewAsType(source, R.id.autoboot_xx_title, "field 'mAutobootTitleXX'", TextView.class);
    target.mAutobootXX = finder.findRequiredViewAsType(source, R.id.autoboot_xx, "field 'mAutobootXX'", TextView.class);
    target.mMq00 = finder.findRequiredViewAsType(source, R.id.autoboot_descripter, "field 'mMq00'", TextView.class);
    target.mMq01 = finder.findRequiredViewAsType(source, R.id.mqa1, "field 'mMq01'", TextView.class);
    target.mMq02 = finder.findRequiredViewAsType(source, R.id.mqa2, "field 'mMq02'", TextView.class);
    target.mMq03 = finder.findRequiredViewAsType(source, R.id.mqa3, "field 'mMq03'", TextView.class);
    target.mMq04 = finder.findRequiredViewAsType(source, R.id.mqa4, "field 'mMq04'", TextView.class);
    target.mMq05 = finder.findRequiredViewAsType(source, R.id.mqa5, "field 'mMq05'", TextView.class);
    target.mMq06 = finder.findRequiredViewAsType(source, R.id.mqa6, "field 'mMq06'", TextView.class);
    target.mMq07 = finder.findRequiredViewAsType(source, R.id.mqa7, "field 'mMq07'", TextView.class);
    target.mMq08 = finder.findRequiredViewAsType(source, R.id.mqa8, "field 'mMq08'", TextView.class);
    target.mMq09 = finder.findRequiredViewAsType(source, R.id.mqa9, "field 'mMq09'", TextView.class);
    target.mMq10 = finder.findRequiredViewAsType(source, R.id.mqa10, "field 'mMq10'", TextView.class);
    // Bound only for its click; the debouncing listener collapses rapid repeated taps into a
    // single onHelp call.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onHelp'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });

    // Resolved through the theme so theme-dependent colour resources give the right value;
    // checkPermission uses colorApp for granted rows and colorBackground for denied ones.
    target.colorBackground = Utils.getColor(res, theme, R.color.app_background);
    target.colorApp = Utils.getColor(res, theme, R.color.app_color_helper_one);
    // These fields are the format inputs for the help text that changeTextContent reads.
    // String.format would print "null" for any of them left unset.
    target.mStrHeadTitle = res.getString(R.string.head_title_auto_helper);
    target.mSetting = res.getString(R.string.main_tab_setting);
    target.mBatter = res.getString(R.string.setting_batter);
    target.mBatterProtect = res.getString(R.string.setting_batter_protect);
    target.mAllowBackrun = res.getString(R.string.setting_allow_backrun);
    target.mLockapp = res.getString(R.string.setting_lockapp);
    target.mUnclear = res.getString(R.string.setting_unclear);
    target.mNormal = res.getString(R.string.setting_normal);
    target.mBatterManager = res.getString(R.string.setting_batter_manager);
    target.mUnmoniterApp = res.getString(R.string.setting_unmoniter_app);
    target.mAdd = res.getString(R.string.setting_add);
    target.mManagerApp = res.getString(R.string.setting_manager_app);
    target.mAllowAutorun = res.getString(R.string.setting_allow_autorun);
    target.mOpen = res.getString(R.string.setting_open);
    target.mPermission = res.getString(R.string.setting_permission);
    target.mSinglePermission = res.getString(R.string.setting_singlepermission);
    target.mAutorun = res.getString(R.string.setting_autorun);
    target.mAimanager = res.getString(R.string.setting_aimanager);
    target.mRunautoapp = res.getString(R.string.setting_runautoapp);
    target.mManagerAutoapp = res.getString(R.string.setting_manager_autoapp);
    // The activity's addExpamle later overwrites this same field with its substituted form, so
    // after initialisation the activity holds the edited text, not this raw value.
    target.mDescripterExpamle = res.getString(R.string.autoboot_title_descripter_expamle);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the field clearing below still has the activity.
    T target = this.target;

    super.unbind();

    // Only view fields are cleared; the colour ints and strings copied in the constructor stay on
    // the activity.
    target.mPermissionSMS = null;
    target.mPermissionContactSMS = null;
    target.mPermissionPhone = null;
    target.mPermissionCallLog = null;
    target.mPermissionContactPhone = null;
    target.mPermissionNotifition = null;
    target.mAutobootTitleXX = null;
    target.mAutobootXX = null;
    target.mMq00 = null;
    target.mMq01 = null;
    target.mMq02 = null;
    target.mMq03 = null;
    target.mMq04 = null;
    target.mMq05 = null;
    target.mMq06 = null;
    target.mMq07 = null;
    target.mMq08 = null;
    target.mMq09 = null;
    target.mMq10 = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
