/*
 * Wires a SettingFragment to its layout through ButterKnife. The constructor resolves each
 * required view by resource id into the fragment's fields, attaches debounced click handlers that
 * forward to onClickEvent, and copies string resources into fields. unbind undoes the view side
 * once: it nulls the view fields, detaches both listeners and drops the target, while the string
 * fields keep their values.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.view.HeadIconCircleImg;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the head icon's listener, because the fragment's mHeadIcon field is
   * nulled before the listeners are detached.
   */
  private View mHeadIconView;

  /**
   * The nickname row is bound only for its click and has no fragment field, so this reference is
   * the only handle unbind has to detach it.
   */
  private View mNicknameLayoutView;

  public SettingFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.mHeadImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHeadImgLeft'", ImageView.class);
    target.mHeadImgRight = finder.findRequiredViewAsType(source, R.id.head_img_right, "field 'mHeadImgRight'", ImageView.class);
    target.mHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'mHeadTv'", TextView.class);
    // Looked up as a plain View and cast afterwards, so the same object serves as both the
    // mHeadIcon field and the click target. A missing id or a wrong view type makes ButterKnife
    // throw here, during binding.
    View view = finder.findRequiredView(source, R.id.fragment_setting_headicon, "field 'mHeadIcon' and method 'onClickEvent'");
    target.mHeadIcon = finder.castView(view, R.id.fragment_setting_headicon, "field 'mHeadIcon'", HeadIconCircleImg.class);
    mHeadIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mNickNameView = finder.findRequiredViewAsType(source, R.id.fragment_setting_nickname, "field 'mNickNameView'", TextView.class);
    target.mSettingRecycleView = finder.findRequiredViewAsType(source, R.id.fragment_setting_list, "field 'mSettingRecycleView'", RecyclerView.class);
    // Both click targets share onClickEvent, which has to tell them apart by the View it receives.
    view = finder.findRequiredView(source, R.id.fragment_setting_layout_nickname, "method 'onClickEvent'");
    mNicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    // Strings are read once from the Resources passed in and are not refreshed until the next
    // bind.
    target.mStrSettingTitle = res.getString(R.string.main_tab_setting);
    target.mStrUnconnect = res.getString(R.string.fgm_setting_unconnect);
    target.mStrMyDevice = res.getString(R.string.fgm_setting_item_mydevice);
    target.mStrSetgoal = res.getString(R.string.fgm_setting_item_setgoal);
    target.mStrMore = res.getString(R.string.fgm_setting_item_more);
    target.mStrExit = res.getString(R.string.fgm_setting_item_exit);
    target.mStrActivity = res.getString(R.string.fgm_setting_content_activity);
    target.mStrSleep = res.getString(R.string.fgm_setting_content_sleep);
    target.mStrAbout = res.getString(R.string.fgm_setting_content_aboutus);
    target.mStrFeedback = res.getString(R.string.setting_fragment_feedback);
    target.mStrThreeapp = res.getString(R.string.setting_fragment_title_threeapp);
    target.mStrWechatSport = res.getString(R.string.setting_fragment_wechatsport);
    target.mileKm = res.getString(R.string.pwsetting_milekm);
    target.mStrHelpDoc = res.getString(R.string.head_title_auto_helper);
    target.mStringKg = res.getString(R.string.settingfragment_kg);
    target.mStringInch = res.getString(R.string.settingfragment_inch);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast instead of dereferencing the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadImgLeft = null;
    target.mHeadImgRight = null;
    target.mHeadTv = null;
    target.mHeadIcon = null;
    target.mNickNameView = null;
    target.mSettingRecycleView = null;

    mHeadIconView.setOnClickListener(null);
    mHeadIconView = null;
    mNicknameLayoutView.setOnClickListener(null);
    mNicknameLayoutView = null;

    this.target = null;
  }
}
