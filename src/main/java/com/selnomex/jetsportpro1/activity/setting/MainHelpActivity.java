/*
 * Shows a help screen that explains how to keep the app running in the background and which
 * permissions it currently holds. During initData it picks the display name, fills two text views
 * with menu paths built from bound strings, and runs a fixed sequence of text passes over the help
 * views. On every resume it re-reads the notification-listener setting and four runtime
 * permissions, then relabels and recolours the matching rows. Clicks go through onRebootSetting
 * and onPermissionSelect, which dispatch on view id to helper classes or to system settings, while
 * the header's right icon opens MessageSettingHelpActivity.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.util.AutoStartSettingUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BatterySettingUtil;
import com.selnomex.jetsportpro1.util.PermissionSettingUtil;

import java.util.ArrayList;
import java.util.List;

public class MainHelpActivity extends BaseActivity {
    private static final String TAG = MainHelpActivity.class.getSimpleName();
    private static final String TAG_UMENT = "帮助文档";

    /**
     * Set in the field initializer to the activity itself, and used for inflating, the
     * package-name check and the permission checks.
     */
    private Context mContext = this;
    @BindView(R.id.autoboot_xx_title)
    TextView mAutobootTitleXX;
    @BindView(R.id.autoboot_xx)
    TextView mAutobootXX;
    @BindView(R.id.autoboot_descripter)
    TextView mMq00;//描述说明
    @BindView(R.id.mqa1)
    TextView mMq01;
    @BindView(R.id.mqa2)
    TextView mMq02;
    @BindView(R.id.mqa3)
    TextView mMq03;
    @BindView(R.id.mqa4)
    TextView mMq04;
    @BindView(R.id.mqa5)
    TextView mMq05;
    @BindView(R.id.mqa6)
    TextView mMq06;
    @BindView(R.id.mqa7)
    TextView mMq07;
    @BindView(R.id.mqa8)
    TextView mMq08;
    @BindView(R.id.mqa9)
    TextView mMq09;
    @BindView(R.id.mqa10)
    TextView mMq10;


    /**
     * These lists collect the views that receive the two-tab refresh pass; arrayListBand only ever
     * holds mMq01.
     */
    List<TextView> arrayListA = new ArrayList<>();
    List<TextView> arrayListBand = new ArrayList<>();

    @BindString(R.string.setting_batter)
    String mBatter;
    @BindString(R.string.setting_batter_protect)
    String mBatterProtect;
    @BindString(R.string.setting_allow_backrun)
    String mAllowBackrun;
    @BindString(R.string.setting_lockapp)
    String mLockapp;
    @BindString(R.string.setting_unclear)
    String mUnclear;
    @BindString(R.string.setting_normal)
    String mNormal;
    @BindString(R.string.setting_batter_manager)
    String mBatterManager;
    @BindString(R.string.setting_unmoniter_app)
    String mUnmoniterApp;
    @BindString(R.string.setting_add)
    String mAdd;
    @BindString(R.string.setting_manager_app)
    String mManagerApp;
    @BindString(R.string.setting_allow_autorun)
    String mAllowAutorun;
    @BindString(R.string.setting_open)
    String mOpen;
    @BindString(R.string.setting_permission)
    String mPermission;
    @BindString(R.string.setting_singlepermission)
    String mSinglePermission;
    @BindString(R.string.setting_autorun)
    String mAutorun;
    @BindString(R.string.setting_aimanager)
    String mAimanager;
    @BindString(R.string.setting_runautoapp)
    String mRunautoapp;
    @BindString(R.string.setting_manager_autoapp)
    String mManagerAutoapp;
    @BindString(R.string.main_tab_setting)
    String mSetting;
    @BindString(R.string.autoboot_title_descripter_expamle)
    String mDescripterExpamle;
    @BindString(R.string.head_title_auto_helper)
    String mStrHeadTitle;
    /**
     * Inserted into every menu path built below; initData may replace it before any text is built.
     */
    String mAppName = "H Band";

    @Override
    public View initVew() {
        // Inflated without a parent, so any layout params on the XML root are not applied against
        // a container.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_main_help, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The name check must run before changeTextContent, because the format calls copy mAppName
        // into the text at that moment; a later change would not reach the views.
        if (mContext.getPackageName().equals("com.timaimee.hband")) {
            mAppName = "H Band 2.0";
        }
        changeTextContent();
    }

    /**
     * Order matters here. mMq02 and mMq04 get their full text before add_T refreshes them. mMq01
     * gets its example sentence only after add_T, so add_Band refreshes it a second time with that
     * sentence included.
     */
    private void changeTextContent() {
        BaseUtil.replaceXX(mAutobootTitleXX);
        BaseUtil.replaceXX(mAutobootXX);
        appendBatterySetting();
        appendAutoRebootSetting();
        add_T();
        addExpamle(mMq01);
        addExpamle(mMq03);
        add_Band();
    }

    private void appendBatterySetting() {
        // Each pattern has exactly as many %s as arguments passed; the third joins its last item
        // with a space instead of a dash. With label "1.(…)" and strings S, B, P, A, R, the first
        // entry becomes "1.(…)-S-B-P-A-R".
        String oppoStr = "%s-%s-%s-%s-%s-%s";
        String huaweiStr = "%s-%s-%s-%s-%s-%s";
        String samsumStr = "%s-%s-%s-%s-%s-%s %s";
        StringBuffer str = new StringBuffer();
        str.append(String.format(oppoStr, "1.(OPPO)", mSetting, mBatter, mBatterProtect, mAppName, mAllowBackrun));
        // A newline plus two tabs indents each later entry, matching the two-tab string handed to
        // the refresh pass.
        str.append("\n\t\t");
        str.append(String.format(huaweiStr, "2.(HUAWEI)", mSetting, mBatter, mLockapp, mAppName, mUnclear));
        str.append("\n\t\t");
        str.append(String.format(samsumStr, "3.(SAMSUNG)", mSetting, mNormal, mBatterManager, mUnmoniterApp, mAdd, mAppName));
        mMq02.setText(str.toString());
    }

    private void appendAutoRebootSetting() {
        String oppoStr = "%s-%s-%s-%s-%s-%s";
        // Here the second and third patterns take seven parts, all joined by dashes, and
        // mAllowBackrun is reused from the battery strings for the first entry.
        String huaweiStr = "%s-%s-%s-%s-%s-%s-%s";
        String samsumStr = "%s-%s-%s-%s-%s-%s-%s";
        StringBuffer str = new StringBuffer();
        str.append(String.format(oppoStr, "1.(OPPO)", mSetting, mManagerApp, mAppName, mAllowBackrun, mOpen));
        str.append("\n\t\t");
        str.append(String.format(huaweiStr, "2.(HUAWEI)", mSetting, mManagerApp, mAppName, mPermission, mSinglePermission, mAutorun));
        str.append("\n\t\t");
        str.append(String.format(samsumStr, "3.(SAMSUNG)", mSetting, mBatter, mAimanager, mRunautoapp, mManagerAutoapp, mAppName));
        mMq04.setText(str.toString());
    }

    private void add_T() {
        // Covers mMq00 through mMq10 plus mAutobootXX; mAutobootTitleXX only goes through
        // replaceXX.
        arrayListA.add(mMq00);
        arrayListA.add(mMq01);
        arrayListA.add(mMq02);
        arrayListA.add(mMq03);
        arrayListA.add(mMq04);

        arrayListA.add(mAutobootXX);
        arrayListA.add(mMq05);
        arrayListA.add(mMq06);
        arrayListA.add(mMq07);
        arrayListA.add(mMq08);
        arrayListA.add(mMq09);
        arrayListA.add(mMq10);

        for (TextView tv : arrayListA) {
            BaseUtil.refreshTextView(tv, "\t\t");
        }
    }

    private void add_Band() {
        arrayListBand.add(mMq01);

        for (TextView tv : arrayListBand) {
            BaseUtil.refreshTextView(tv, "\t\t");
        }
    }

    private void addExpamle(TextView mqa) {
        // Both cases of the placeholder are replaced, and the result is written back to the field,
        // so the second call finds nothing left to replace and appends the same sentence.
        mDescripterExpamle = mDescripterExpamle.replace("XX", "OPPO、HUAWEI、SAMSUNG");
        mDescripterExpamle = mDescripterExpamle.replace("xx", "OPPO、HUAWEI、SAMSUNG");

        // For example, text "Tip" becomes "Tip," followed by the example sentence and a full-width
        // full stop.
        String setText = mqa.getText().toString();
        setText += ("," + mDescripterExpamle + "。");
        mqa.setText(setText);
    }

    @OnClick(R.id.head_img_right)
    public void onHelp() {
        startActivity(new Intent(this, MessageSettingHelpActivity.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // Runs on every resume, so the labels catch up after the user grants or revokes a
        // permission in system settings and then returns.
        checkPermission();
    }


    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }


    @BindView(R.id.autoboot_help_text_0_2)
    TextView mPermissionNotifition;

    @BindView(R.id.autoboot_help_text_2_1)
    TextView mPermissionContactSMS;
    @BindView(R.id.autoboot_help_text_2_2)
    TextView mPermissionSMS;

    @BindView(R.id.autoboot_help_text_1_2)
    TextView mPermissionPhone;
    @BindView(R.id.autoboot_help_text_1_3)
    TextView mPermissionCallLog;

    @BindView(R.id.autoboot_help_text_1_1)
    TextView mPermissionContactPhone;

    @BindColor(R.color.app_color_helper_one)
    int colorApp;
    @BindColor(R.color.app_background)
    int colorBackground;

    /**
     * Public and View-taking so it can serve as a click handler; any id other than the two listed
     * does nothing.
     */
    public void onRebootSetting(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.autoboot_setting:
                new AutoStartSettingUtil(this).toAutoStartUI();
                break;
            case R.id.autoboot_battery_setting:
                new BatterySettingUtil(this).toBatteryUI();
                break;
        }
    }

    public void onPermissionSelect(View view) {
        int id = view.getId();
        switch (id) {
            // The notification row opens system settings directly, while all five permission rows
            // share one helper that opens the permission screen.
            case R.id.autoboot_help_text_0_2:
                startToNotifiyActivity();
                break;
            case R.id.autoboot_help_text_1_1:
            case R.id.autoboot_help_text_1_2:
            case R.id.autoboot_help_text_1_3:
            case R.id.autoboot_help_text_2_1:
            case R.id.autoboot_help_text_2_2:
                new PermissionSettingUtil(this).toPerssionUI();
                break;
        }
    }

    private void checkPermission() {

        String setting = getResources().getString(R.string.autoreboot_setting);
        String open = getResources().getString(R.string.autoreboot_open);
        String reboot = getResources().getString(R.string.autoreboot_reboot);

        // Across every row, a granted or enabled state uses colorApp and a denied one uses
        // colorBackground.
        if (isNotifitionEnable()) {
            mPermissionNotifition.setTextColor(colorApp);
            mPermissionNotifition.setText(reboot);
        } else {
            mPermissionNotifition.setTextColor(colorBackground);
            mPermissionNotifition.setText(setting);
        }


        int permissionCheckContact = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
        int permissionCheckPhone = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        int permissionCheckCallLog = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
        int permissionCheckSMS = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);


        // -1 is PackageManager.PERMISSION_DENIED; any other result, in practice PERMISSION_GRANTED
        // (0), is shown as granted.
        if (permissionCheckSMS == -1) {
            mPermissionSMS.setText(setting);//设置
            mPermissionSMS.setTextColor(colorBackground);
        } else {
            mPermissionSMS.setText(open);//开启
            mPermissionSMS.setTextColor(colorApp);
        }


        if (permissionCheckPhone == -1) {
            mPermissionPhone.setText(setting);//设置
            mPermissionPhone.setTextColor(colorBackground);
        } else {
            mPermissionPhone.setText(open);//开启
            mPermissionPhone.setTextColor(colorApp);
        }

        if (permissionCheckCallLog == -1) {
            mPermissionCallLog.setText(setting);//设置
            mPermissionCallLog.setTextColor(colorBackground);
        } else {
            mPermissionCallLog.setText(open);//开启
            mPermissionCallLog.setTextColor(colorApp);
        }

        // The contacts permission drives two rows, the contact entries under both the phone group
        // and the SMS group.
        if (permissionCheckContact == -1) {
            mPermissionContactPhone.setText(setting);//设置
            mPermissionContactSMS.setText(setting);//设置
            mPermissionContactPhone.setTextColor(colorBackground);
            mPermissionContactSMS.setTextColor(colorBackground);
        } else {
            mPermissionContactPhone.setText(open);//开启
            mPermissionContactSMS.setText(open);//开启
            mPermissionContactPhone.setTextColor(colorApp);
            mPermissionContactSMS.setTextColor(colorApp);
        }


    }


    private void startToNotifiyActivity() {
        // Raw action string for the system notification-listener settings page; no extras are
        // passed.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);
    }


    /**
     * The secure setting holds flattened component names separated by colons, and the app counts
     * as enabled if any entry's package equals its own. For "a.b/.Svc:c.d/.Other" with package
     * c.d, the second entry matches and the method returns true.
     */
    private boolean isNotifitionEnable() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        // A null or empty setting means no listeners are enabled, so the method returns false.
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // An entry that fails to parse yields null and is skipped rather than ending the
                // scan.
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
