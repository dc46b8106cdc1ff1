/*
 * Binds MessageSettingHelpActivity's views, colors and header title, and releases the views again
 * on unbind. The constructor lets the base binding run first, then looks up seventeen TextViews by
 * id as required views, resolves two colors against the given theme and reads the title string.
 * unbind clears only those seventeen view fields and leaves the colors and title as they were. The
 * bound on T lets the same binding serve subclasses of the activity.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class MessageSettingHelpActivity_ViewBinding<T extends MessageSettingHelpActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Takes a Theme as well as Resources because the colors are resolved through Utils.getColor with
   * that theme. The quoted descriptions name the field to report when a lookup fails.
   */
  public MessageSettingHelpActivity_ViewBinding(T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // Required lookups fail if the id is absent from the inflated layout or the view is not a
    // TextView, so any layout change must keep all seventeen ids.
    target.mPermissionSMS = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_2_2, "field 'mPermissionSMS'", TextView.class);
    target.mPermissionContactSMS = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_2_1, "field 'mPermissionContactSMS'", TextView.class);
    target.mPermissionCallLog = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_3, "field 'mPermissionCallLog'", TextView.class);
    target.mPermissionPhone = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_2, "field 'mPermissionPhone'", TextView.class);
    target.mPermissionContactPhone = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_1, "field 'mPermissionContactPhone'", TextView.class);
    target.mPermissionNotifition = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_0_2, "field 'mPermissionNotifition'", TextView.class);
    target.mNotifitionTitleXX = finder.findRequiredViewAsType(source, R.id.notification_xx_title, "field 'mNotifitionTitleXX'", TextView.class);
    target.mNotifitionXX = finder.findRequiredViewAsType(source, R.id.notification_xx, "field 'mNotifitionXX'", TextView.class);
    target.mMq11 = finder.findRequiredViewAsType(source, R.id.message_q1_1, "field 'mMq11'", TextView.class);
    target.mMq12 = finder.findRequiredViewAsType(source, R.id.message_q1_2, "field 'mMq12'", TextView.class);
    target.mMq13 = finder.findRequiredViewAsType(source, R.id.message_q1_3, "field 'mMq13'", TextView.class);
    target.mMq22 = finder.findRequiredViewAsType(source, R.id.message_q2_2, "field 'mMq22'", TextView.class);
    target.mMq31 = finder.findRequiredViewAsType(source, R.id.message_q3_1, "field 'mMq31'", TextView.class);
    target.mMq32 = finder.findRequiredViewAsType(source, R.id.message_q3_2, "field 'mMq32'", TextView.class);
    target.mMq33 = finder.findRequiredViewAsType(source, R.id.message_q3_3, "field 'mMq33'", TextView.class);
    target.mMq41 = finder.findRequiredViewAsType(source, R.id.message_q4_1, "field 'mMq41'", TextView.class);
    target.mMq42 = finder.findRequiredViewAsType(source, R.id.message_q4_2, "field 'mMq42'", TextView.class);
    target.colorBackground = Utils.getColor(res, theme, R.color.app_background);
    target.colorApp = Utils.getColor(res, theme, R.color.app_color_helper_one);
    target.mStrHeadTitle = res.getString(R.string.head_title_messagesetting_helper);
  }

  @Override public void unbind() {
    // The target is read into a local before the base unbind runs, so the clearing below does not
    // depend on what the base leaves in this.target.
    T target = this.target;

    super.unbind();

    // Only view references are nulled, so the activity stops holding the view tree;
    // colorBackground, colorApp and mStrHeadTitle stay set.
    target.mPermissionSMS = null;
    target.mPermissionContactSMS = null;
    target.mPermissionCallLog = null;
    target.mPermissionPhone = null;
    target.mPermissionContactPhone = null;
    target.mPermissionNotifition = null;
    target.mNotifitionTitleXX = null;
    target.mNotifitionXX = null;
    target.mMq11 = null;
    target.mMq12 = null;
    target.mMq13 = null;
    target.mMq22 = null;
    target.mMq31 = null;
    target.mMq32 = null;
    target.mMq33 = null;
    target.mMq41 = null;
    target.mMq42 = null;
  }
}
