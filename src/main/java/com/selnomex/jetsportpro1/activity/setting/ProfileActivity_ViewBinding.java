/*
 * Binds ProfileActivity's profile views, click handling and strings, and undoes the view side on
 * unbind. The constructor stores nine view fields on the target, attaches a debouncing listener to
 * ten clickable views that all forward to target.onClickEvent, and copies nineteen strings from
 * Resources. The ten clickable views are also kept in this binding's own fields, since eight of
 * them have no field on the target. This lets unbind detach every listener after it clears the
 * nine target fields, while the strings stay in place.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.HeadIconCircleImg;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listeners; each field is set once in the constructor.
   */
  private View headIconView;
  private View womenImgView;
  private View nicknameView;
  private View sexView;
  private View birthdayView;
  private View weightView;
  private View heightView;
  private View bmiView;
  private View skinColorView;
  private View butView;

  /**
   * target is final because each anonymous listener captures it. No Theme is taken because only
   * strings, not colors, are read.
   */
  public ProfileActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    // Lookup and cast are split so the same view can be kept in headIconView and given a listener.
    // castView requires a HeadIconCircleImg, and the description names both the field and the
    // method for error messages.
    target.mHeadIcon = finder.castView(view = finder.findRequiredView(source, R.id.profile_headicon, "field 'mHeadIcon' and method 'onClickEvent'"), R.id.profile_headicon, "field 'mHeadIcon'", HeadIconCircleImg.class);
    headIconView = view;
    // DebouncingOnClickListener drops a click that arrives before a task posted on the main thread
    // re-enables clicks after the last one. The gate is shared by every such listener, so a quick
    // double tap, even across two views, calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These seven fields get no listener here; contentSkin must be an ImageView and the other six
    // must be TextViews.
    target.contentNickname = finder.findRequiredViewAsType(source, R.id.profile_nickname_content, "field 'contentNickname'", TextView.class);
    target.contentSex = finder.findRequiredViewAsType(source, R.id.profile_sex_content, "field 'contentSex'", TextView.class);
    target.contentBirthday = finder.findRequiredViewAsType(source, R.id.profile_birthday_content, "field 'contentBirthday'", TextView.class);
    target.contentWeight = finder.findRequiredViewAsType(source, R.id.profile_weight_content, "field 'contentWeight'", TextView.class);
    target.contentHeight = finder.findRequiredViewAsType(source, R.id.profile_height_content, "field 'contentHeight'", TextView.class);
    target.contentBmi = finder.findRequiredViewAsType(source, R.id.profile_bmi_content, "field 'contentBmi'", TextView.class);
    target.contentSkin = finder.findRequiredViewAsType(source, R.id.profile_skincolor_content, "field 'contentSkin'", ImageView.class);
    target.mProfileWomenImg = finder.castView(view = finder.findRequiredView(source, R.id.profile_women, "field 'mProfileWomenImg' and method 'onClickEvent'"), R.id.profile_women, "field 'mProfileWomenImg'", ImageView.class);
    womenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Row views with no target field: the reference lives only in this binding. Since all ten
    // views share onClickEvent, that method can tell them apart only through the view passed in.
    nicknameView = view = finder.findRequiredView(source, R.id.profile_nickname, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    sexView = view = finder.findRequiredView(source, R.id.profile_sex, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    birthdayView = view = finder.findRequiredView(source, R.id.profile_birthday, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    weightView = view = finder.findRequiredView(source, R.id.profile_weight, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    heightView = view = finder.findRequiredView(source, R.id.profile_height, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    bmiView = view = finder.findRequiredView(source, R.id.profile_bmi, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    skinColorView = view = finder.findRequiredView(source, R.id.profile_skincolor, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    butView = view = finder.findRequiredView(source, R.id.profile_but, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Strings are read once at bind time, so the fields hold the text current when binding ran.
    // mSettingFail takes command_network_err and mCannotOverToday takes womendetail_furture, so
    // changing that text means editing those keys.
    target.mStrHeadTitle = res.getString(R.string.head_title_profile);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrNickName = res.getString(R.string.profile_nickname_dialog_titile);
    target.mStrProfileyes = res.getString(R.string.profile_nickname_dialog_yes);
    target.mStrProfileno = res.getString(R.string.profile_nickname_dialog_no);
    target.mStrpopsex = res.getString(R.string.profile_pop_sex);
    target.mStrpopbirthday = res.getString(R.string.profile_pop_birthday);
    target.mStrpopweight = res.getString(R.string.profile_pop_weight);
    target.mStrpopheight = res.getString(R.string.profile_pop_height);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContentF = res.getString(R.string.profile_dialog_contentf);
    target.mStringContentM = res.getString(R.string.profile_dialog_contentm);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mUpdateSuccess = res.getString(R.string.profile_update_success);
    target.mSettingFail = res.getString(R.string.command_network_err);
    target.mCannotOverToday = res.getString(R.string.womendetail_furture);
    target.updateImgSuccess = res.getString(R.string.profile_updateimg_success);
  }

  /**
   * Call once per binding: the stored views are nulled after use, and the listener removal below
   * dereferences them.
   */
  @Override public void unbind() {
    // The target is copied to a local first, so the clearing does not rely on what super.unbind
    // leaves in this.target.
    T target = this.target;

    super.unbind();

    target.mHeadIcon = null;
    target.contentNickname = null;
    target.contentSex = null;
    target.contentBirthday = null;
    target.contentWeight = null;
    target.contentHeight = null;
    target.contentBmi = null;
    target.contentSkin = null;
    target.mProfileWomenImg = null;

    // Removing each listener drops the anonymous class, and the target it captured, from views
    // that may outlive this binding; each field is then nulled.
    headIconView.setOnClickListener(null);
    headIconView = null;
    womenImgView.setOnClickListener(null);
    womenImgView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    bmiView.setOnClickListener(null);
    bmiView = null;
    skinColorView.setOnClickListener(null);
    skinColorView = null;
    butView.setOnClickListener(null);
    butView = null;
  }
}
