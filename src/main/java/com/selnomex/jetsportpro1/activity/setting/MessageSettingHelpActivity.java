/*
 * Shows a help screen for setting up message push and keeps its permission rows in step with the
 * system. After the layout is inflated, initData sets the header title and reformats the help
 * paragraphs through BaseUtil. Each onResume reruns checkPermission, which reads the notification
 * listener setting and four runtime permissions, then labels and colors each row as set or not
 * set. Taps routed to onPermissionSelect open either the notification listener settings screen or
 * the screen PermissionSettingUtil opens, and the next resume shows the result.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.PermissionSettingUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingHelpActivity extends BaseActivity {

  private static final String TAG = MessageSettingHelpActivity.class.getSimpleName();
  private static final String TAG_UMENT = "消息推送帮助界面";

  @BindString(R.string.head_title_messagesetting_helper)
  String mStrHeadTitle;
  /**
   * Color for rows whose access is missing; checkPermission always pairs it with the setting text.
   */
  @BindColor(R.color.app_background)
  int colorBackground;
  /**
   * Color for rows whose permission is granted or whose notification listener is enabled.
   */
  @BindColor(R.color.app_color_helper_one)
  int colorApp;

  /**
   * Notification listener row: it is the only row that shows the reboot text rather than the open
   * text when enabled, and its id sends onPermissionSelect to the listener settings screen.
   */
  @BindView(R.id.autoboot_help_text_0_2)
  TextView mPermissionNotifition;

  @BindView(R.id.autoboot_help_text_2_2)
  TextView mPermissionSMS;

  /**
   * This row and mPermissionContactPhone both follow READ_CONTACTS, so the contacts state appears
   * twice.
   */
  @BindView(R.id.autoboot_help_text_2_1)
  TextView mPermissionContactSMS;

  @BindView(R.id.autoboot_help_text_1_3)
  TextView mPermissionCallLog;

  @BindView(R.id.autoboot_help_text_1_2)
  TextView mPermissionPhone;

  @BindView(R.id.autoboot_help_text_1_1)
  TextView mPermissionContactPhone;

  @BindView(R.id.notification_xx_title)
  TextView mNotifitionTitleXX;

  @BindView(R.id.notification_xx)
  TextView mNotifitionXX;

  @BindView(R.id.message_q1_1)
  TextView mMq11;

  @BindView(R.id.message_q1_2)
  TextView mMq12;

  @BindView(R.id.message_q1_3)
  TextView mMq13;

  @BindView(R.id.message_q2_2)
  TextView mMq22;

  @BindView(R.id.message_q3_1)
  TextView mMq31;

  @BindView(R.id.message_q3_2)
  TextView mMq32;

  @BindView(R.id.message_q3_3)
  TextView mMq33;

  @BindView(R.id.message_q4_1)
  TextView mMq41;

  @BindView(R.id.message_q4_2)
  TextView mMq42;

  /**
   * Refers to the activity itself; the initializer runs when the instance is built, so it is set
   * before initVew uses it.
   */
  private Context mContext = this;

  /**
   * Filled by add_T and only ever appended to, so each call to add_T adds the same ten views
   * again.
   */
  List<TextView> arrayListA = new ArrayList<TextView>();

  String mAppName = "H Band";

  @Override public View initVew() {
    // Inflating with a null root returns the layout tree unattached, to be used as the content
    // view.
    View view = LayoutInflater.from(mContext).inflate(R.layout.activity_messagesetting_help, null);

    return view;
  }

  @Override public void initData() {
    initHeadView(mStrHeadTitle);

    changeTextContent();
  }

  @Override public void onResume() {
    super.onResume();
    // Checks again on each resume because the user may have changed access in system settings
    // while this screen was hidden.
    onResume(this, TAG_UMENT);
    checkPermission();
  }

  private void changeTextContent() {
    // Both notification texts go through replaceXX before add_T runs, so mNotifitionXX is
    // refreshed after its replacement.
    BaseUtil.replaceXX(mNotifitionTitleXX);

    BaseUtil.replaceXX(mNotifitionXX);

    add_T();
  }

  private void add_T() {
    arrayListA.add(mMq11);
    arrayListA.add(mMq12);
    arrayListA.add(mMq13);
    arrayListA.add(mNotifitionXX);

    arrayListA.add(mMq22);
    arrayListA.add(mMq31);
    arrayListA.add(mMq32);
    arrayListA.add(mMq33);
    arrayListA.add(mMq41);
    arrayListA.add(mMq42);
    // Every collected view, mNotifitionXX included, gets the same two-tab argument.
    for (TextView textView : arrayListA) {
      BaseUtil.refreshTextView(textView, "\t\t");
    }
  }

  @Override public void onPause() {
    super.onPause();
    onPause(this, TAG_UMENT);
  }

  /**
   * Only six row ids act; any other view falls to default and nothing happens.
   */
  public void onPermissionSelect(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.autoboot_help_text_1_1:
      case R.id.autoboot_help_text_1_2:
      case R.id.autoboot_help_text_1_3:
      case R.id.autoboot_help_text_2_1:
      case R.id.autoboot_help_text_2_2:
        // The contacts, phone, call log and SMS rows share one destination, and each tap builds a
        // new PermissionSettingUtil.
        new PermissionSettingUtil(this).toPerssionUI();
        break;

      case R.id.autoboot_help_text_0_2:
        startToNotifiyActivity();
        break;

      default:
        break;
    }
  }

  private void checkPermission() {
    String setting = getResources().getString(R.string.autoreboot_setting);
    String open = getResources().getString(R.string.autoreboot_open);
    String reboot = getResources().getString(R.string.autoreboot_reboot);

    //检查消息推送权限
    if (isNotifitionEnable()) {
      mPermissionNotifition.setTextColor(colorApp);
      mPermissionNotifition.setText(reboot);
    } else {
      mPermissionNotifition.setTextColor(colorBackground);
      mPermissionNotifition.setText(setting);
    }

    //检查其他权限
    int permissionCheckContact =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
    int permissionCheckPhone =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
    int permissionCheckCallLog =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
    int permissionCheckSMS =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);
    // Only PERMISSION_DENIED counts as missing; any other result shows the row as open.
    if (permissionCheckSMS == PackageManager.PERMISSION_DENIED) {
      mPermissionSMS.setText(setting);
      mPermissionSMS.setTextColor(colorBackground);
    } else {
      mPermissionSMS.setText(open);
      mPermissionSMS.setTextColor(colorApp);
    }

    if (permissionCheckPhone == PackageManager.PERMISSION_DENIED) {
      mPermissionPhone.setText(setting);
      mPermissionPhone.setTextColor(colorBackground);
    } else {
      mPermissionPhone.setText(open);
      mPermissionPhone.setTextColor(colorApp);
    }

    if (permissionCheckCallLog == PackageManager.PERMISSION_DENIED) {
      mPermissionCallLog.setText(setting);
      mPermissionCallLog.setTextColor(colorBackground);
    } else {
      mPermissionCallLog.setText(open);
      mPermissionCallLog.setTextColor(colorApp);
    }

    // One READ_CONTACTS result drives two rows, so their labels and colors always agree.
    if (permissionCheckContact == PackageManager.PERMISSION_DENIED) {
      mPermissionContactPhone.setText(setting);
      mPermissionContactSMS.setText(setting);
      mPermissionContactPhone.setTextColor(colorBackground);
      mPermissionContactSMS.setTextColor(colorBackground);
    } else {
      mPermissionContactPhone.setText(open);
      mPermissionContactSMS.setText(open);
      mPermissionContactPhone.setTextColor(colorApp);
      mPermissionContactSMS.setTextColor(colorApp);
    }
  }

  /**
   * 跳转到消息推送权限界面
   */
  private void startToNotifiyActivity() {
    // The action string equals Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS. No check is made
    // that an activity resolves it, and startActivity throws ActivityNotFoundException when none
    // does.
    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    startActivity(intent);
  }

  private boolean isNotifitionEnable() {
    String pkgName = getPackageName();
    // The value is a colon-separated list of flattened component names, one for each enabled
    // listener.
    final String flat = Settings.Secure.getString(getContentResolver(),
        "enabled_notification_listeners");
    // A null or empty value means no listener is enabled, so the method falls through to false.
    if (!TextUtils.isEmpty(flat)) {
      final String[] names = flat.split(":");
      for (int i = 0; i < names.length; i++) {
        // unflattenFromString gives null for an entry without a slash, and such entries are
        // skipped. Example: for "pkg.one/.ListenerA:pkg.two/.ListenerB" and package pkg.two, the
        // first entry yields pkg.one with no match, then the second yields pkg.two and returns
        // true.
        final ComponentName cn = ComponentName.unflattenFromString(names[i]);
        if (cn != null) {
          if (TextUtils.equals(pkgName, cn.getPackageName())) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
