/*
 * Keeps twenty rows, call, SMS and eighteen apps, in parallel per-row arrays; four apps have no
 * frame byte and stay hidden. initData gathers the bound views into those arrays, hooks a click on
 * each toggle and draws every row from preferences. A click saves that row's preference, sends one
 * frame built from all rows, then asks for whatever permission or notification access the row
 * needs. The reply receiver, registered in initData and removed in onDestroy, redraws after each
 * reply and shows the success toast only for a reply that follows a sent change.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.connected.SendMessageActivity;
import com.selnomex.jetsportpro1.activity.setting.MessageSettingHelpActivity;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.ble.readmanager.DeviceFucitonHandler;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Which calls, SMS and app notifications the phone forwards to the watch. Each toggle is saved in
 * its msg_is_open_* preference (read by PhoneStatReceiver and MessageNotifiCollectService) and sent
 * to the watch as a 0xAD frame; the watch's device_msg_oprate reply is stored by
 * DeviceFucitonHandler and redrawn here.
 */
public class MessageSettingActivity extends BaseActivity {
    /**
     * Logger tag for the dump of each reply frame.
     */
    private static final String TAG = MessageSettingActivity.class.getSimpleName();
    /**
     * Page name handed to the base class's onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "消息提醒设置界面";
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * The activity itself, used for preferences, dialogs, toasts and the local broadcast manager.
     */
    private Context mContext = this;

    /**
     * Toggles, row layouts, separator lines and text views are bound by id; initData regroups the
     * ones it uses into per-row arrays.
     */
    @BindView(R.id.msg_setting_phonecalltoggle) ToggleButton mTogglePhonecall;
    @BindView(R.id.msg_setting_phonenotetoggle) ToggleButton mTogglePhonenote;
    @BindView(R.id.msg_setting_wechattoggle) ToggleButton mToggleWechat;
    @BindView(R.id.msg_setting_qqtoggle) ToggleButton mToggleQQ;
    @BindView(R.id.msg_setting_sinatoggle) ToggleButton mToggleSina;
    @BindView(R.id.msg_setting_facebook) ToggleButton mToggleFacebook;
    @BindView(R.id.msg_setting_twitter) ToggleButton mToggleTwitter;
    @BindView(R.id.msg_setting_flickr) ToggleButton mToggleFlickr;
    @BindView(R.id.msg_setting_linkedin) ToggleButton mToggleLinkIn;
    @BindView(R.id.msg_setting_whatsapp) ToggleButton mToggleWhatsApp;
    @BindView(R.id.msg_setting_lines) ToggleButton mToggleLines;
    @BindView(R.id.msg_setting_instagram) ToggleButton mToggleInstagram;
    @BindView(R.id.msg_setting_snapchat) ToggleButton mToggleSnapChat;
    @BindView(R.id.msg_setting_skype) ToggleButton mToggleSkype;
    @BindView(R.id.msg_setting_gmail) ToggleButton mToggleGmail;
    @BindView(R.id.msg_setting_aliwawa) ToggleButton mToggleAliwawa;
    @BindView(R.id.msg_setting_dindin) ToggleButton mToggleDindin;
    @BindView(R.id.msg_setting_companyqq) ToggleButton mToggleCompanyQQ;
    @BindView(R.id.msg_setting_companywechat) ToggleButton mToggleCompanyWeChat;
    @BindView(R.id.msg_setting_other) ToggleButton mToggleOther;

    /**
     * Each row has a layout and a separator line that updateRows hides together when the frame has
     * no byte for that row.
     */
    @BindView(R.id.msg_setting_phone_lay) RelativeLayout mLayPhone;
    @BindView(R.id.msg_setting_phone_line) View mLinePhone;
    @BindView(R.id.msg_setting_phone) ImageView imgPhone;
    @BindView(R.id.msg_setting_msg_lay) RelativeLayout mLayMsg;
    @BindView(R.id.msg_setting_msg_line) View mLineMsg;
    @BindView(R.id.item_connnect_img1) ImageView imgMsg;
    @BindView(R.id.msg_setting_wechat_lay) RelativeLayout mLayWechat;
    @BindView(R.id.msg_setting_wechat_line) View mLineWechat;
    @BindView(R.id.item_connnect_content2) TextView tvWechat;
    @BindView(R.id.item_connnect_img2) ImageView imgWechat;
    @BindView(R.id.msg_setting_qq_lay) RelativeLayout mLayQQ;
    @BindView(R.id.msg_setting_qq_line) View mLineQQ;
    @BindView(R.id.item_connnect_content3) TextView tvQQ;
    @BindView(R.id.item_connnect_img3) ImageView imgQQ;
    @BindView(R.id.msg_setting_sina_lay) RelativeLayout mLaySina;
    @BindView(R.id.msg_setting_sina_line) View mLineSina;
    @BindView(R.id.item_connnect_content4) TextView tvSina;
    @BindView(R.id.item_connnect_img4) ImageView imgSina;
    @BindView(R.id.msg_setting_facebook_lay) RelativeLayout mLayFacebook;
    @BindView(R.id.msg_setting_facebook_line) View mLineFacebook;
    @BindView(R.id.item_connnect_content5) TextView tvFacebook;
    @BindView(R.id.item_connnect_img5) ImageView imgFacebook;
    @BindView(R.id.msg_setting_twitter_lay) RelativeLayout mLayTwitter;
    @BindView(R.id.msg_setting_twitter_line) View mLineTwitter;
    @BindView(R.id.item_connnect_content6) TextView tvTwitter;
    @BindView(R.id.item_connnect_img6) ImageView imgTwitter;
    @BindView(R.id.msg_setting_flickr_lay) RelativeLayout mLayFlicker;
    @BindView(R.id.msg_setting_flickr_line) View mLineFlicker;
    @BindView(R.id.item_connnect_content7) TextView tvFlicker;
    @BindView(R.id.item_connnect_img7) ImageView imgFlickr;
    @BindView(R.id.msg_setting_linkedin_lay) RelativeLayout mLayLinkIn;
    @BindView(R.id.msg_setting_linkedin_line) View mLineLinkIn;
    @BindView(R.id.item_connnect_content8) TextView tvLinkIn;
    @BindView(R.id.item_connnect_img8) ImageView imgLinkedIn;
    @BindView(R.id.msg_setting_whatsapp_lay) RelativeLayout mLayWhatsApp;
    @BindView(R.id.msg_setting_whatsapp_line) View mLineWhatsApp;
    @BindView(R.id.item_connnect_content9) TextView tvWhatsApp;
    @BindView(R.id.item_connnect_img9) ImageView imgWhatsApp;
    @BindView(R.id.msg_setting_lines_lay) RelativeLayout mLayLinesApp;
    @BindView(R.id.msg_setting_line_line) View mLineLinesApp;
    @BindView(R.id.item_connnect_content10) TextView tvLines;
    @BindView(R.id.item_connnect_img10) ImageView imgLine;
    @BindView(R.id.msg_setting_instagram_lay) RelativeLayout mLayInstagramApp;
    @BindView(R.id.msg_setting_instagram_line) View mLineInstagramApp;
    @BindView(R.id.item_connnect_content11) TextView tvInstagram;
    @BindView(R.id.item_connnect_img11) ImageView imgInstagram;
    @BindView(R.id.msg_setting_snapchat_lay) RelativeLayout mLaySnapchatApp;
    @BindView(R.id.msg_setting_snapchat_line) View mLineSnapchatApp;
    @BindView(R.id.item_connnect_content12) TextView tvSnapchat;
    @BindView(R.id.item_connnect_img12) ImageView imgSnapchat;
    @BindView(R.id.msg_setting_skype_lay) RelativeLayout mLaySkypeApp;
    @BindView(R.id.msg_setting_skype_line) View mLineSkypeApp;
    @BindView(R.id.item_connnect_content13) TextView tvSkype;
    @BindView(R.id.item_connnect_img13) ImageView imgSkype;
    @BindView(R.id.msg_setting_gmail_lay) RelativeLayout mLayGmailApp;
    @BindView(R.id.msg_setting_gmail_line) View mLineGmailApp;
    @BindView(R.id.item_connnect_content14) TextView tvGmail;
    @BindView(R.id.item_connnect_img14) ImageView imgGmail;
    @BindView(R.id.msg_setting_aliwawa_lay) RelativeLayout mLayAliwawaApp;
    @BindView(R.id.msg_setting_aliwawa_line) View mLineAliwawaApp;
    @BindView(R.id.item_connnect_content15) TextView tvAliwawa;
    @BindView(R.id.item_connnect_img15) ImageView imgAliwawa;
    @BindView(R.id.msg_setting_dindin_lay) RelativeLayout mLayDindinApp;
    @BindView(R.id.msg_setting_dindin_line) View mLineDindinApp;
    @BindView(R.id.item_connnect_content16) TextView tvDindin;
    @BindView(R.id.item_connnect_img16) ImageView imgDindin;
    @BindView(R.id.msg_setting_companyqq_lay) RelativeLayout mLayCompanyQQApp;
    @BindView(R.id.msg_setting_companyqq_line) View mLineCompanyQQApp;
    @BindView(R.id.item_connnect_content17) TextView tvCompanyQQ;
    @BindView(R.id.item_connnect_img17) ImageView imgCompanyQQ;
    @BindView(R.id.msg_setting_companywechat_lay) RelativeLayout mLayCompanyWeChatApp;
    @BindView(R.id.msg_setting_companywechat_line) View mLineCompanyWeChatApp;
    @BindView(R.id.item_connnect_content18) TextView tvCompanyWeChat;
    @BindView(R.id.item_connnect_img18) ImageView imgCompanyWeChat;
    @BindView(R.id.msg_setting_other_lay) RelativeLayout mLayOtherApp;
    @BindView(R.id.msg_setting_other_line) View mLineOtherApp;
    @BindView(R.id.item_connnect_content19) TextView tvOther;
    @BindView(R.id.item_connnect_img19) ImageView imgOther;

    /**
     * Text colours for a supported and an unsupported app row.
     */
    @BindColor(R.color.item_setting_content) int supportColor;
    @BindColor(R.color.text_second) int unSupportColor;

    @BindString(R.string.head_title_msgetting) String mStrHeadTitle;
    @BindString(R.string.command_ble_disconnect_toast) String isNotConnected;
    @BindString(R.string.main_oad_dialog_title) String mStringTitle;
    @BindString(R.string.main_oad_dialog_content) String mStringContent;
    @BindString(R.string.main_oad_dialog_ok) String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no) String mStringNo;
    /**
     * Shown once, after the reply to a sent change.
     */
    @BindString(R.string.setting_longseat_open_success) String openSuccess;
    /**
     * Labels for refused permissions in the permission dialog; see getPermissionName for which
     * permission gets which.
     */
    @BindString(R.string.call_log) String mStrCallLog;
    @BindString(R.string.please_contact) String mStrContact;
    @BindString(R.string.please_phone) String mStrPhone;
    @BindString(R.string.please_sms) String mStrSMS;
    /**
     * Format string that receives the comma-joined labels of the refused permissions.
     */
    @BindString(R.string.please_messaget_setting_one) String mStrMessageSettingOne;
    /**
     * Message of the dialog that offers the notification listener settings.
     */
    @BindString(R.string.please_messaget_setting) String mStrMessageSetting;

    /**
     * Row order: call, SMS, then the apps in the order of the watch's frame. The call and SMS rows
     * have no support key (always supported) and no text view.
     */
    private static final String[] OPEN_KEYS = {
            SputilVari.MSG_IS_OPEN_PHONECALL, SputilVari.MSG_IS_OPEN_PHONENOTE,
            SputilVari.MSG_IS_OPEN_WECHAT, SputilVari.MSG_IS_OPEN_QQ, SputilVari.MSG_IS_OPEN_SINA,
            SputilVari.MSG_IS_OPEN_FACEBOOK, SputilVari.MSG_IS_OPEN_TWITTER, SputilVari.MSG_IS_OPEN_FLICKR,
            SputilVari.MSG_IS_OPEN_LINKEDIN, SputilVari.MSG_IS_OPEN_WHATSAPP, SputilVari.MSG_IS_OPEN_LINE,
            SputilVari.MSG_IS_OPEN_INSTAGRAM, SputilVari.MSG_IS_OPEN_SNAPCHAT, SputilVari.MSG_IS_OPEN_SKYPE,
            SputilVari.MSG_IS_OPEN_GMAIL, SputilVari.MSG_IS_OPEN_ALIWAWA, SputilVari.MSG_IS_OPEN_DINDIN,
            SputilVari.MSG_IS_OPEN_COMPANY_QQ, SputilVari.MSG_IS_OPEN_COMPANY_WECHAT, SputilVari.MSG_IS_OPEN_OTHER};
    /**
     * null marks a row with no support flag, which isSupport treats as always supported.
     */
    private static final String[] SUPPORT_KEYS = {
            null, null,
            SputilVari.MSG_IS_SUPPORT_WECHAT, SputilVari.MSG_IS_SUPPORT_QQ, SputilVari.MSG_IS_SUPPORT_SINA,
            SputilVari.MSG_IS_SUPPORT_FACEBOOK, SputilVari.MSG_IS_SUPPORT_TWITTER, SputilVari.MSG_IS_SUPPORT_FLICKR,
            SputilVari.MSG_IS_SUPPORT_LINKEDIN, SputilVari.MSG_IS_SUPPORT_WHATSAPP, SputilVari.MSG_IS_SUPPORT_LINE,
            SputilVari.MSG_IS_SUPPORT_INSTAGRAM, SputilVari.MSG_IS_SUPPORT_SNAPCHAT, SputilVari.MSG_IS_SUPPORT_SKYPE,
            SputilVari.MSG_IS_SUPPORT_GMAIL, SputilVari.MSG_IS_SUPPORT_ALIWAWA, SputilVari.MSG_IS_SUPPORT_DINDIN,
            SputilVari.MSG_IS_SUPPORT_COMPANY_QQ, SputilVari.MSG_IS_SUPPORT_COMPANY_WECHAT, SputilVari.MSG_IS_SUPPORT_OTHER};
    /**
     * Byte of each row in the 0xAD frame (the same bytes DeviceFucitonHandler reads from the
     * reply). The four apps without a byte cannot be set on the watch, so their rows stay hidden.
     */
    private static final int[] FRAME_INDEX = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, -1, -1, -1, -1, 19};
    /**
     * The two rows with their own permission checks in onToggle; both keep their frame bytes and
     * are never hidden.
     */
    private static final int ROW_PHONE = 0;
    private static final int ROW_SMS = 1;

    /**
     * Filled in initData; together with OPEN_KEYS, SUPPORT_KEYS and FRAME_INDEX these must hold
     * the same twenty rows in the same order, since every loop indexes them all by one row number.
     */
    private ToggleButton[] mToggles;
    private View[] mLays;
    private View[] mLines;
    /**
     * Holds null for the call and SMS rows, so the colouring step skips them.
     */
    private TextView[] mTexts;

    /** Set when a toggle was sent, so only the reply to it shows the success toast. */
    private boolean isSetting = false;

    /**
     * LocalBroadcastManager delivers on the main thread, so onReceive can change the views
     * directly.
     */
    private final BroadcastReceiver mMsgBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already admits only this action; the check keeps any other intent from
            // redrawing or toasting.
            if (BleProfile.DEVICE_MSG_OPRATE.equals(intent.getAction())) {
                // ble_cmd carries the watch's raw reply bytes.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).i("data=" + ConvertHelper.byte2HexForShow(data));
                // updateRows reads preferences, so it must come after the handler has stored this
                // reply; in the other order the screen would show the previous state.
                DeviceFucitonHandler.getDeviceMsgSupportData(mContext, data);
                updateRows();
                // A reply with no change pending redraws silently; clearing the flag keeps a later
                // unrequested reply from showing the toast.
                if (isSetting) {
                    isSetting = false;
                    Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_message_setting, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The right header image opens the help screen on a tap and the test-message screen on a
        // long press.
        baseImgRight.setImageResource(R.drawable.fgm_setting_helper);
        baseImgRight.setVisibility(View.VISIBLE);

        // The per-row view arrays below follow OPEN_KEYS order exactly.
        mToggles = new ToggleButton[]{mTogglePhonecall, mTogglePhonenote, mToggleWechat, mToggleQQ,
                mToggleSina, mToggleFacebook, mToggleTwitter, mToggleFlickr, mToggleLinkIn, mToggleWhatsApp,
                mToggleLines, mToggleInstagram, mToggleSnapChat, mToggleSkype, mToggleGmail, mToggleAliwawa,
                mToggleDindin, mToggleCompanyQQ, mToggleCompanyWeChat, mToggleOther};
        mLays = new View[]{mLayPhone, mLayMsg, mLayWechat, mLayQQ, mLaySina, mLayFacebook, mLayTwitter,
                mLayFlicker, mLayLinkIn, mLayWhatsApp, mLayLinesApp, mLayInstagramApp, mLaySnapchatApp,
                mLaySkypeApp, mLayGmailApp, mLayAliwawaApp, mLayDindinApp, mLayCompanyQQApp,
                mLayCompanyWeChatApp, mLayOtherApp};
        mLines = new View[]{mLinePhone, mLineMsg, mLineWechat, mLineQQ, mLineSina, mLineFacebook,
                mLineTwitter, mLineFlicker, mLineLinkIn, mLineWhatsApp, mLineLinesApp, mLineInstagramApp,
                mLineSnapchatApp, mLineSkypeApp, mLineGmailApp, mLineAliwawaApp, mLineDindinApp,
                mLineCompanyQQApp, mLineCompanyWeChatApp, mLineOtherApp};
        mTexts = new TextView[]{null, null, tvWechat, tvQQ, tvSina, tvFacebook, tvTwitter, tvFlicker,
                tvLinkIn, tvWhatsApp, tvLines, tvInstagram, tvSnapchat, tvSkype, tvGmail, tvAliwawa, tvDindin,
                tvCompanyQQ, tvCompanyWeChat, tvOther};

        for (int i = 0; i < mToggles.length; i++) {
            // Copied into a final local so each listener keeps its own row index.
            final int row = i;
            // A click, not a checked-change listener, so redrawing from preferences sends nothing.
            mToggles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToggle(row);
                }
            });
        }
        // Drawn from whatever preferences already hold, before any reply arrives.
        updateRows();
        // Registered here and removed in onDestroy, so replies are handled for the screen's whole
        // life, including while it is paused.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMsgBroadcast,
                new IntentFilter(BleProfile.DEVICE_MSG_OPRATE));
    }

    /**
     * An app counts as unsupported until a reply marks it, because its flag defaults to false; the
     * call and SMS rows skip the lookup.
     */
    private boolean isSupport(int row) {
        return SUPPORT_KEYS[row] == null || SpUtil.getBoolean(mContext, SUPPORT_KEYS[row], false);
    }

    /**
     * Calls default to on and everything else to off, as PhoneStatReceiver and
     * MessageNotifiCollectService read them.
     */
    private boolean isOpen(int row) {
        return SpUtil.getBoolean(mContext, OPEN_KEYS[row], row == ROW_PHONE);
    }

    /**
     * Redraws every row from the preferences: an unsupported app is greyed out with its toggle off
     * and disabled.
     */
    private void updateRows() {
        for (int i = 0; i < mToggles.length; i++) {
            // Rows with no frame byte are hidden and skipped, so their preferences are never read
            // or drawn.
            if (FRAME_INDEX[i] < 0) {
                mLays[i].setVisibility(View.GONE);
                mLines[i].setVisibility(View.GONE);
                continue;
            }
            boolean support = isSupport(i);
            // A disabled toggle takes no taps, so onToggle only runs for supported or hidden rows.
            mToggles[i].setEnabled(support);
            // An unsupported row shows off even when its saved choice is on; the preference itself
            // is left as it is.
            mToggles[i].setChecked(support && isOpen(i));
            if (mTexts[i] != null) {
                mTexts[i].setTextColor(support ? supportColor : unSupportColor);
            }
        }
    }

    private void onToggle(int row) {
        // The button has already flipped itself before the click listener runs, so this is the new
        // state the user asked for.
        boolean open = mToggles[row].isChecked();
        // The connection flag defaults to not connected; when it is false the tap is undone and
        // nothing is saved or sent.
        if (!SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
            mToggles[row].setChecked(!open);
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved before the frame is built, because getMsgSettingCmd reads every row back from
        // preferences.
        SpUtil.saveBoolean(mContext, OPEN_KEYS[row], open);
        // Set before sending so the toast waits for the watch's reply, not for the send.
        isSetting = true;
        // The frame carries every row at once, not only the one that changed.
        settingMsg(getMsgSettingCmd());
        // Permissions are asked for only when a row is turned on; turning one off asks nothing.
        if (open) {
            if (row == ROW_PHONE) {
                // Only the ones still refused are requested, all in one prompt.
                checkPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_CONTACTS);
            } else if (row == ROW_SMS) {
                checkPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
            } else if (!isNotifitionEnable()) {
                showNotifitionDialog();
            }
        }
    }

    /**
     * 20-byte frame: 0xAD, 0x01 (setting), then per row 0 unsupported, 1 on, 2 off, at the row's
     * byte.
     */
    private byte[] getMsgSettingCmd() {
        // Bytes not written below stay 0: no row maps to 17 or 18. Example: call on, SMS off, only
        // the first app row supported and on gives cmd[2]=1, cmd[3]=2, cmd[4]=1, and 0 in cmd[5]
        // to cmd[16] and cmd[19].
        byte[] cmd = new byte[20];
        cmd[0] = BleProfile.HEAD_DEVICE_MSG_FUNCTION;
        cmd[1] = 0x01;
        for (int i = 0; i < FRAME_INDEX.length; i++) {
            if (FRAME_INDEX[i] < 0) {
                continue;
            }
            // Unsupported overrides the saved choice, matching how updateRows draws the row.
            if (!isSupport(i)) {
                cmd[FRAME_INDEX[i]] = 0x00;
            } else if (isOpen(i)) {
                cmd[FRAME_INDEX[i]] = 0x01;
            } else {
                cmd[FRAME_INDEX[i]] = 0x02;
            }
        }
        return cmd;
    }

    private void settingMsg(byte[] cmd) {
        // Handed through the local broadcast manager to whatever listens for this action;
        // ble_optinon labels the operation alongside the frame.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "消息提醒设置");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * When every permission is already granted no request is made, so no result callback follows.
     */
    private void checkPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), REQUEST_PERMISSION);
        }
    }

    /**
     * Names what is still refused and offers the help screen, whose rows open the settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        List<String> names = new ArrayList<>();
        // Bounded by both arrays, which come back empty when the request is interrupted.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Kept unique because more than one permission can fall to the same label through the
            // default case.
            String name = getPermissionName(permissions[i]);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // Everything granted: no dialog.
        if (names.isEmpty()) {
            return;
        }
        // Example: call log and contacts refused fills the format string with those two labels
        // joined by a comma and a space.
        new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setMessage(String.format(mStrMessageSettingOne, TextUtils.join(", ", names)))
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, MessageSettingHelpActivity.class));
                    }
                })
                .setNegativeButton(mStringNo, null)
                .create().show();
    }

    /**
     * READ_PHONE_STATE and any permission not listed get the phone label.
     */
    private String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CALL_LOG:
                return mStrCallLog;
            case Manifest.permission.READ_CONTACTS:
                return mStrContact;
            case Manifest.permission.READ_SMS:
                return mStrSMS;
            default:
                return mStrPhone;
        }
    }

    private void showNotifitionDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setMessage(mStrMessageSetting)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system screen where notification listeners are switched on;
                        // access cannot be granted from here.
                        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    }
                })
                .setNegativeButton(mStringNo, null)
                .create().show();
    }

    /**
     * True when one of this app's notification listeners is enabled in the secure setting.
     */
    private boolean isNotifitionEnable() {
        // The setting is a colon-separated list of the flattened component names of enabled
        // listeners, and may be empty or null.
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            for (String name : flat.split(":")) {
                ComponentName cn = ComponentName.unflattenFromString(name);
                // Matches on package only, so any listener service of this app counts; entries
                // that do not parse are skipped.
                if (cn != null && TextUtils.equals(getPackageName(), cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick(R.id.head_img_right)
    void onSettingMsg() {
        startActivity(new Intent(mContext, MessageSettingHelpActivity.class));
    }

    /**
     * A long press opens the screen that sends test calls, SMS and app messages to the watch.
     */
    @OnLongClick(R.id.head_img_right)
    boolean onShareMsg() {
        startActivity(new Intent(mContext, SendMessageActivity.class));
        // Returning true consumes the long press, so the tap handler does not also open the help
        // screen.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; without it the manager would keep delivering
        // replies to the destroyed activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMsgBroadcast);
    }
}
