/*
 * Binds the message-setting screen's views, click handlers and resource values onto a
 * MessageSettingActivity using ButterKnife's Finder, and releases the view references again in
 * unbind(). The constructor first lets the base binding run, then assigns each toggle and row view
 * by id, then attaches a click and a long-click handler to one header view, and finally copies
 * colours and strings into the target. unbind() reverses this for the views and the header
 * listeners only. The only state shared between the two methods is the headRightView field, which
 * the constructor stores so unbind() can later detach the listeners.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

/**
 * Binding type for the message-setting activity; T lets a subclass of MessageSettingActivity reuse
 * the same binding while the fields are still assigned through the subclass instance.
 */
public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Header view that received the click and long-click listeners; kept only so unbind() can remove
   * them, since the listeners themselves are not otherwise reachable from here.
   */
  private View headRightView;

  /**
   * Runs the whole binding eagerly: every lookup below either succeeds or throws, so a layout
   * missing any listed id fails here, at bind time, rather than later when the activity first
   * touches the field.
   */
  public MessageSettingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding runs first, so anything it binds is already in place before the
    // screen-specific fields below are assigned.
    super(target, finder, source);

    // Twenty notification toggles, one per message source, each looked up by id and cast to
    // ToggleButton; the quoted description only feeds ButterKnife's error message when the id is
    // absent or the view is not a ToggleButton.
    target.mTogglePhonecall = finder.findRequiredViewAsType(source, R.id.msg_setting_phonecalltoggle, "field 'mTogglePhonecall'", ToggleButton.class);
    target.mTogglePhonenote = finder.findRequiredViewAsType(source, R.id.msg_setting_phonenotetoggle, "field 'mTogglePhonenote'", ToggleButton.class);
    target.mToggleWechat = finder.findRequiredViewAsType(source, R.id.msg_setting_wechattoggle, "field 'mToggleWechat'", ToggleButton.class);
    target.mToggleQQ = finder.findRequiredViewAsType(source, R.id.msg_setting_qqtoggle, "field 'mToggleQQ'", ToggleButton.class);
    target.mToggleSina = finder.findRequiredViewAsType(source, R.id.msg_setting_sinatoggle, "field 'mToggleSina'", ToggleButton.class);
    // From here on the toggle ids drop the "toggle" suffix used above, but they are still required
    // to be ToggleButton instances.
    target.mToggleFacebook = finder.findRequiredViewAsType(source, R.id.msg_setting_facebook, "field 'mToggleFacebook'", ToggleButton.class);
    target.mToggleTwitter = finder.findRequiredViewAsType(source, R.id.msg_setting_twitter, "field 'mToggleTwitter'", ToggleButton.class);
    target.mToggleFlickr = finder.findRequiredViewAsType(source, R.id.msg_setting_flickr, "field 'mToggleFlickr'", ToggleButton.class);
    target.mToggleLinkIn = finder.findRequiredViewAsType(source, R.id.msg_setting_linkedin, "field 'mToggleLinkIn'", ToggleButton.class);
    target.mToggleWhatsApp = finder.findRequiredViewAsType(source, R.id.msg_setting_whatsapp, "field 'mToggleWhatsApp'", ToggleButton.class);
    target.mToggleLines = finder.findRequiredViewAsType(source, R.id.msg_setting_lines, "field 'mToggleLines'", ToggleButton.class);
    target.mToggleInstagram = finder.findRequiredViewAsType(source, R.id.msg_setting_instagram, "field 'mToggleInstagram'", ToggleButton.class);
    target.mToggleSnapChat = finder.findRequiredViewAsType(source, R.id.msg_setting_snapchat, "field 'mToggleSnapChat'", ToggleButton.class);
    target.mToggleSkype = finder.findRequiredViewAsType(source, R.id.msg_setting_skype, "field 'mToggleSkype'", ToggleButton.class);
    target.mToggleGmail = finder.findRequiredViewAsType(source, R.id.msg_setting_gmail, "field 'mToggleGmail'", ToggleButton.class);
    target.mToggleAliwawa = finder.findRequiredViewAsType(source, R.id.msg_setting_aliwawa, "field 'mToggleAliwawa'", ToggleButton.class);
    target.mToggleDindin = finder.findRequiredViewAsType(source, R.id.msg_setting_dindin, "field 'mToggleDindin'", ToggleButton.class);
    target.mToggleCompanyQQ = finder.findRequiredViewAsType(source, R.id.msg_setting_companyqq, "field 'mToggleCompanyQQ'", ToggleButton.class);
    target.mToggleCompanyWeChat = finder.findRequiredViewAsType(source, R.id.msg_setting_companywechat, "field 'mToggleCompanyWeChat'", ToggleButton.class);
    target.mToggleOther = finder.findRequiredViewAsType(source, R.id.msg_setting_other, "field 'mToggleOther'", ToggleButton.class);
    // Each source also has a row group: a RelativeLayout container, a divider-style line, and for
    // most sources a label and an icon, so hiding or recolouring a source touches up to four
    // fields.
    target.mLayPhone = finder.findRequiredViewAsType(source, R.id.msg_setting_phone_lay, "field 'mLayPhone'", RelativeLayout.class);
    // Lines are fetched with findRequiredView rather than the typed variant, so any View subclass
    // is accepted for them and no cast can fail.
    target.mLinePhone = finder.findRequiredView(source, R.id.msg_setting_phone_line, "field 'mLinePhone'");
    // The phone row's icon uses its own msg_setting_phone id and the row has no label field,
    // unlike the rows below.
    target.imgPhone = finder.findRequiredViewAsType(source, R.id.msg_setting_phone, "field 'imgPhone'", ImageView.class);
    target.mLayMsg = finder.findRequiredViewAsType(source, R.id.msg_setting_msg_lay, "field 'mLayMsg'", RelativeLayout.class);
    target.mLineMsg = finder.findRequiredView(source, R.id.msg_setting_msg_line, "field 'mLineMsg'");
    // Labels and icons share numbered ids: the message row uses img1, then WeChat uses content2
    // and img2, and the numbering runs in row order to the "other" row at content19 and img19; for
    // example the WhatsApp row is number 9, so it binds item_connnect_content9 and
    // item_connnect_img9.
    target.imgMsg = finder.findRequiredViewAsType(source, R.id.item_connnect_img1, "field 'imgMsg'", ImageView.class);
    target.mLayWechat = finder.findRequiredViewAsType(source, R.id.msg_setting_wechat_lay, "field 'mLayWechat'", RelativeLayout.class);
    target.mLineWechat = finder.findRequiredView(source, R.id.msg_setting_wechat_line, "field 'mLineWechat'");
    // Label and icon ids are shared item ids rather than per-source names, so reordering rows in
    // the layout means renumbering these lookups to keep each source's text and icon paired.
    target.tvWechat = finder.findRequiredViewAsType(source, R.id.item_connnect_content2, "field 'tvWechat'", TextView.class);
    target.imgWechat = finder.findRequiredViewAsType(source, R.id.item_connnect_img2, "field 'imgWechat'", ImageView.class);
    target.mLayQQ = finder.findRequiredViewAsType(source, R.id.msg_setting_qq_lay, "field 'mLayQQ'", RelativeLayout.class);
    target.mLineQQ = finder.findRequiredView(source, R.id.msg_setting_qq_line, "field 'mLineQQ'");
    target.tvQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_content3, "field 'tvQQ'", TextView.class);
    target.imgQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_img3, "field 'imgQQ'", ImageView.class);
    target.mLaySina = finder.findRequiredViewAsType(source, R.id.msg_setting_sina_lay, "field 'mLaySina'", RelativeLayout.class);
    target.mLineSina = finder.findRequiredView(source, R.id.msg_setting_sina_line, "field 'mLineSina'");
    target.tvSina = finder.findRequiredViewAsType(source, R.id.item_connnect_content4, "field 'tvSina'", TextView.class);
    target.imgSina = finder.findRequiredViewAsType(source, R.id.item_connnect_img4, "field 'imgSina'", ImageView.class);
    target.mLayFacebook = finder.findRequiredViewAsType(source, R.id.msg_setting_facebook_lay, "field 'mLayFacebook'", RelativeLayout.class);
    target.mLineFacebook = finder.findRequiredView(source, R.id.msg_setting_facebook_line, "field 'mLineFacebook'");
    target.tvFacebook = finder.findRequiredViewAsType(source, R.id.item_connnect_content5, "field 'tvFacebook'", TextView.class);
    target.imgFacebook = finder.findRequiredViewAsType(source, R.id.item_connnect_img5, "field 'imgFacebook'", ImageView.class);
    target.mLayTwitter = finder.findRequiredViewAsType(source, R.id.msg_setting_twitter_lay, "field 'mLayTwitter'", RelativeLayout.class);
    target.mLineTwitter = finder.findRequiredView(source, R.id.msg_setting_twitter_line, "field 'mLineTwitter'");
    target.tvTwitter = finder.findRequiredViewAsType(source, R.id.item_connnect_content6, "field 'tvTwitter'", TextView.class);
    target.imgTwitter = finder.findRequiredViewAsType(source, R.id.item_connnect_img6, "field 'imgTwitter'", ImageView.class);
    target.mLayFlicker = finder.findRequiredViewAsType(source, R.id.msg_setting_flickr_lay, "field 'mLayFlicker'", RelativeLayout.class);
    target.mLineFlicker = finder.findRequiredView(source, R.id.msg_setting_flickr_line, "field 'mLineFlicker'");
    target.tvFlicker = finder.findRequiredViewAsType(source, R.id.item_connnect_content7, "field 'tvFlicker'", TextView.class);
    target.imgFlickr = finder.findRequiredViewAsType(source, R.id.item_connnect_img7, "field 'imgFlickr'", ImageView.class);
    target.mLayLinkIn = finder.findRequiredViewAsType(source, R.id.msg_setting_linkedin_lay, "field 'mLayLinkIn'", RelativeLayout.class);
    target.mLineLinkIn = finder.findRequiredView(source, R.id.msg_setting_linkedin_line, "field 'mLineLinkIn'");
    target.tvLinkIn = finder.findRequiredViewAsType(source, R.id.item_connnect_content8, "field 'tvLinkIn'", TextView.class);
    target.imgLinkedIn = finder.findRequiredViewAsType(source, R.id.item_connnect_img8, "field 'imgLinkedIn'", ImageView.class);
    target.mLayWhatsApp = finder.findRequiredViewAsType(source, R.id.msg_setting_whatsapp_lay, "field 'mLayWhatsApp'", RelativeLayout.class);
    target.mLineWhatsApp = finder.findRequiredView(source, R.id.msg_setting_whatsapp_line, "field 'mLineWhatsApp'");
    target.tvWhatsApp = finder.findRequiredViewAsType(source, R.id.item_connnect_content9, "field 'tvWhatsApp'", TextView.class);
    target.imgWhatsApp = finder.findRequiredViewAsType(source, R.id.item_connnect_img9, "field 'imgWhatsApp'", ImageView.class);
    target.mLayLinesApp = finder.findRequiredViewAsType(source, R.id.msg_setting_lines_lay, "field 'mLayLinesApp'", RelativeLayout.class);
    // This row's line id is msg_setting_line_line while its layout is msg_setting_lines_lay; the
    // two names differ, so edits here must follow the ids as written.
    target.mLineLinesApp = finder.findRequiredView(source, R.id.msg_setting_line_line, "field 'mLineLinesApp'");
    target.tvLines = finder.findRequiredViewAsType(source, R.id.item_connnect_content10, "field 'tvLines'", TextView.class);
    target.imgLine = finder.findRequiredViewAsType(source, R.id.item_connnect_img10, "field 'imgLine'", ImageView.class);
    target.mLayInstagramApp = finder.findRequiredViewAsType(source, R.id.msg_setting_instagram_lay, "field 'mLayInstagramApp'", RelativeLayout.class);
    target.mLineInstagramApp = finder.findRequiredView(source, R.id.msg_setting_instagram_line, "field 'mLineInstagramApp'");
    target.tvInstagram = finder.findRequiredViewAsType(source, R.id.item_connnect_content11, "field 'tvInstagram'", TextView.class);
    target.imgInstagram = finder.findRequiredViewAsType(source, R.id.item_connnect_img11, "field 'imgInstagram'", ImageView.class);
    target.mLaySnapchatApp = finder.findRequiredViewAsType(source, R.id.msg_setting_snapchat_lay, "field 'mLaySnapchatApp'", RelativeLayout.class);
    target.mLineSnapchatApp = finder.findRequiredView(source, R.id.msg_setting_snapchat_line, "field 'mLineSnapchatApp'");
    target.tvSnapchat = finder.findRequiredViewAsType(source, R.id.item_connnect_content12, "field 'tvSnapchat'", TextView.class);
    target.imgSnapchat = finder.findRequiredViewAsType(source, R.id.item_connnect_img12, "field 'imgSnapchat'", ImageView.class);
    target.mLaySkypeApp = finder.findRequiredViewAsType(source, R.id.msg_setting_skype_lay, "field 'mLaySkypeApp'", RelativeLayout.class);
    target.mLineSkypeApp = finder.findRequiredView(source, R.id.msg_setting_skype_line, "field 'mLineSkypeApp'");
    target.tvSkype = finder.findRequiredViewAsType(source, R.id.item_connnect_content13, "field 'tvSkype'", TextView.class);
    target.imgSkype = finder.findRequiredViewAsType(source, R.id.item_connnect_img13, "field 'imgSkype'", ImageView.class);
    target.mLayGmailApp = finder.findRequiredViewAsType(source, R.id.msg_setting_gmail_lay, "field 'mLayGmailApp'", RelativeLayout.class);
    target.mLineGmailApp = finder.findRequiredView(source, R.id.msg_setting_gmail_line, "field 'mLineGmailApp'");
    target.tvGmail = finder.findRequiredViewAsType(source, R.id.item_connnect_content14, "field 'tvGmail'", TextView.class);
    target.imgGmail = finder.findRequiredViewAsType(source, R.id.item_connnect_img14, "field 'imgGmail'", ImageView.class);
    target.mLayAliwawaApp = finder.findRequiredViewAsType(source, R.id.msg_setting_aliwawa_lay, "field 'mLayAliwawaApp'", RelativeLayout.class);
    target.mLineAliwawaApp = finder.findRequiredView(source, R.id.msg_setting_aliwawa_line, "field 'mLineAliwawaApp'");
    target.tvAliwawa = finder.findRequiredViewAsType(source, R.id.item_connnect_content15, "field 'tvAliwawa'", TextView.class);
    target.imgAliwawa = finder.findRequiredViewAsType(source, R.id.item_connnect_img15, "field 'imgAliwawa'", ImageView.class);
    target.mLayDindinApp = finder.findRequiredViewAsType(source, R.id.msg_setting_dindin_lay, "field 'mLayDindinApp'", RelativeLayout.class);
    target.mLineDindinApp = finder.findRequiredView(source, R.id.msg_setting_dindin_line, "field 'mLineDindinApp'");
    target.tvDindin = finder.findRequiredViewAsType(source, R.id.item_connnect_content16, "field 'tvDindin'", TextView.class);
    target.imgDindin = finder.findRequiredViewAsType(source, R.id.item_connnect_img16, "field 'imgDindin'", ImageView.class);
    target.mLayCompanyQQApp = finder.findRequiredViewAsType(source, R.id.msg_setting_companyqq_lay, "field 'mLayCompanyQQApp'", RelativeLayout.class);
    target.mLineCompanyQQApp = finder.findRequiredView(source, R.id.msg_setting_companyqq_line, "field 'mLineCompanyQQApp'");
    target.tvCompanyQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_content17, "field 'tvCompanyQQ'", TextView.class);
    target.imgCompanyQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_img17, "field 'imgCompanyQQ'", ImageView.class);
    target.mLayCompanyWeChatApp = finder.findRequiredViewAsType(source, R.id.msg_setting_companywechat_lay, "field 'mLayCompanyWeChatApp'", RelativeLayout.class);
    target.mLineCompanyWeChatApp = finder.findRequiredView(source, R.id.msg_setting_companywechat_line, "field 'mLineCompanyWeChatApp'");
    target.tvCompanyWeChat = finder.findRequiredViewAsType(source, R.id.item_connnect_content18, "field 'tvCompanyWeChat'", TextView.class);
    target.imgCompanyWeChat = finder.findRequiredViewAsType(source, R.id.item_connnect_img18, "field 'imgCompanyWeChat'", ImageView.class);
    target.mLayOtherApp = finder.findRequiredViewAsType(source, R.id.msg_setting_other_lay, "field 'mLayOtherApp'", RelativeLayout.class);
    target.mLineOtherApp = finder.findRequiredView(source, R.id.msg_setting_other_line, "field 'mLineOtherApp'");
    target.tvOther = finder.findRequiredViewAsType(source, R.id.item_connnect_content19, "field 'tvOther'", TextView.class);
    target.imgOther = finder.findRequiredViewAsType(source, R.id.item_connnect_img19, "field 'imgOther'", ImageView.class);
    // One header view serves two handlers, which is why its description names both methods in case
    // the lookup fails.
    View view = finder.findRequiredView(source, R.id.head_img_right, "method 'onSettingMsg' and method 'onShareMsg'");
    // ButterKnife's debouncing listener drops further clicks until its pending re-enable has run,
    // so a rapid double tap calls onSettingMsg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; that capture is what ties the
        // header view to the activity until unbind() removes the listener.
        target.onSettingMsg();
      }
    });
    // The long-click result comes straight from onShareMsg: returning true consumes the gesture,
    // so Android does not also deliver a normal click on release, while false lets the click
    // handler run as well.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onShareMsg();
      }
    });
    // Stored only after both listeners are set, so unbind() always finds a view that has them
    // attached.
    headRightView = view;

    // Colours are resolved through ButterKnife's Utils.getColor with the theme, so themed colour
    // resources resolve against the activity theme; the results are plain int values copied once.
    target.supportColor = Utils.getColor(res, theme, R.color.item_setting_content);
    target.unSupportColor = Utils.getColor(res, theme, R.color.text_second);
    // Strings are read once at bind time and kept as plain values; a configuration change that
    // alters these resources is only reflected when a new binding is created.
    target.mStrHeadTitle = res.getString(R.string.head_title_msgetting);
    // The target field isNotConnected receives a string value here, not a boolean, despite what
    // its name suggests.
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContent = res.getString(R.string.main_oad_dialog_content);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.openSuccess = res.getString(R.string.setting_longseat_open_success);
    target.mStrCallLog = res.getString(R.string.call_log);
    target.mStrContact = res.getString(R.string.please_contact);
    target.mStrPhone = res.getString(R.string.please_phone);
    target.mStrSMS = res.getString(R.string.please_sms);
    target.mStrMessageSettingOne = res.getString(R.string.please_messaget_setting_one);
    target.mStrMessageSetting = res.getString(R.string.please_messaget_setting);
  }

  /**
   * Clears what the constructor bound so the activity stops holding views; it is meant to be
   * called once per binding.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the clearing below goes
    // through this reference whatever the base binding does with its own.
    T target = this.target;

    super.unbind();

    // Only view fields are set to null; the colour and string fields assigned in the constructor
    // are left as they are, since they hold values rather than references into the view hierarchy.
    target.mTogglePhonecall = null;
    target.mTogglePhonenote = null;
    target.mToggleWechat = null;
    target.mToggleQQ = null;
    target.mToggleSina = null;
    target.mToggleFacebook = null;
    target.mToggleTwitter = null;
    target.mToggleFlickr = null;
    target.mToggleLinkIn = null;
    target.mToggleWhatsApp = null;
    target.mToggleLines = null;
    target.mToggleInstagram = null;
    target.mToggleSnapChat = null;
    target.mToggleSkype = null;
    target.mToggleGmail = null;
    target.mToggleAliwawa = null;
    target.mToggleDindin = null;
    target.mToggleCompanyQQ = null;
    target.mToggleCompanyWeChat = null;
    target.mToggleOther = null;
    // Row containers, lines, labels and icons are cleared in the same order they were bound, one
    // assignment per lookup in the constructor, so adding a lookup there needs a matching null
    // here.
    target.mLayPhone = null;
    target.mLinePhone = null;
    target.imgPhone = null;
    target.mLayMsg = null;
    target.mLineMsg = null;
    target.imgMsg = null;
    target.mLayWechat = null;
    target.mLineWechat = null;
    target.tvWechat = null;
    target.imgWechat = null;
    target.mLayQQ = null;
    target.mLineQQ = null;
    target.tvQQ = null;
    target.imgQQ = null;
    target.mLaySina = null;
    target.mLineSina = null;
    target.tvSina = null;
    target.imgSina = null;
    target.mLayFacebook = null;
    target.mLineFacebook = null;
    target.tvFacebook = null;
    target.imgFacebook = null;
    target.mLayTwitter = null;
    target.mLineTwitter = null;
    target.tvTwitter = null;
    target.imgTwitter = null;
    target.mLayFlicker = null;
    target.mLineFlicker = null;
    target.tvFlicker = null;
    target.imgFlickr = null;
    target.mLayLinkIn = null;
    target.mLineLinkIn = null;
    target.tvLinkIn = null;
    target.imgLinkedIn = null;
    target.mLayWhatsApp = null;
    target.mLineWhatsApp = null;
    target.tvWhatsApp = null;
    target.imgWhatsApp = null;
    target.mLayLinesApp = null;
    target.mLineLinesApp = null;
    target.tvLines = null;
    target.imgLine = null;
    target.mLayInstagramApp = null;
    target.mLineInstagramApp = null;
    target.tvInstagram = null;
    target.imgInstagram = null;
    target.mLaySnapchatApp = null;
    target.mLineSnapchatApp = null;
    target.tvSnapchat = null;
    target.imgSnapchat = null;
    target.mLaySkypeApp = null;
    target.mLineSkypeApp = null;
    target.tvSkype = null;
    target.imgSkype = null;
    target.mLayGmailApp = null;
    target.mLineGmailApp = null;
    target.tvGmail = null;
    target.imgGmail = null;
    target.mLayAliwawaApp = null;
    target.mLineAliwawaApp = null;
    target.tvAliwawa = null;
    target.imgAliwawa = null;
    target.mLayDindinApp = null;
    target.mLineDindinApp = null;
    target.tvDindin = null;
    target.imgDindin = null;
    target.mLayCompanyQQApp = null;
    target.mLineCompanyQQApp = null;
    target.tvCompanyQQ = null;
    target.imgCompanyQQ = null;
    target.mLayCompanyWeChatApp = null;
    target.mLineCompanyWeChatApp = null;
    target.tvCompanyWeChat = null;
    target.imgCompanyWeChat = null;
    target.mLayOtherApp = null;
    target.mLineOtherApp = null;
    target.tvOther = null;
    target.imgOther = null;

    // Removing both listeners drops the header view's references to the captured target;
    // afterwards headRightView is null, so a second unbind() call would hit a null reference at
    // this point.
    headRightView.setOnClickListener(null);
    headRightView.setOnLongClickListener(null);
    // Releasing the stored header view completes the cleanup; nothing in this binding refers to
    // any view after this.
    headRightView = null;
  }
}
