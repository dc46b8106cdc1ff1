/*
 * Binds the views, click handlers and string resources of SettingMaMaMiActivity when constructed,
 * and releases them in unbind. The constructor looks up each view in source through the Finder and
 * writes it into the target's field. For each clickable row it attaches a debounced listener that
 * calls the matching target method, and keeps that view in its own field. unbind dereferences
 * those stored views without null checks, so it must run after the constructor and only once; it
 * clears the target's view fields and detaches every listener set here.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class SettingMaMaMiActivity_ViewBinding<T extends SettingMaMaMiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Only views that received a click listener are held here, so that unbind can remove the
   * listener again; the other bound views are reached through target.
   */
  private View viewChangeMenseLaster;

  private View viewChangeGendar;

  private View viewChangeBirthday;

  private View viewChangeMenseLength;

  private View viewChangeMenseInterval;

  private View viewOnSaveClick;

  public SettingMaMaMiActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    // The base binding runs first, so the members it binds are in place before the ones below.
    super(target, finder, source);

    // findRequiredViewAsType throws with the quoted field name when the id is absent from the
    // layout or the view has another type, so dropping one of these ids breaks binding at once
    // rather than later.
    target.mBabyBirthdayTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_bady_birthday, "field 'mBabyBirthdayTv'", TextView.class);
    target.mBabyGendarTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_bady_gendar, "field 'mBabyGendarTv'", TextView.class);
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    target.mPredictionToggle = finder.findRequiredViewAsType(source, R.id.setting_mamami_toggle_layout, "field 'mPredictionToggle'", RelativeLayout.class);
    // The start-day row is both a field and a click target, so it is looked up once, cast into
    // mMamamiLasterMenesDay, and the same View gets the listener.
    View view = finder.findRequiredView(source, R.id.setting_mamami_menses_laster, "field 'mMamamiLasterMenesDay' and method 'changeMenseLaster'");
    target.mMamamiLasterMenesDay = finder.castView(view, R.id.setting_mamami_menses_laster, "field 'mMamamiLasterMenesDay'", RelativeLayout.class);
    viewChangeMenseLaster = view;
    // The debounced listener ignores further taps until the current one has been handled, then
    // forwards to the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    target.mMamamiToggle = finder.findRequiredViewAsType(source, R.id.setting_mamami_toggle, "field 'mMamamiToggle'", ToggleButton.class);
    // These rows only need a listener, so there is no target field and no cast; view is reused for
    // each lookup.
    view = finder.findRequiredView(source, R.id.setting_mamami_bady_gendar, "method 'changeGendar'");
    viewChangeGendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGendar();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_bady_birthday, "method 'changeBirthday'");
    viewChangeBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_menses_length, "method 'changeMenseLength'");
    viewChangeMenseLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_menses_interval, "method 'changeMenseInterval'");
    viewChangeMenseInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.mamimi_button_save, "method 'onSaveClick'");
    viewOnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // Strings are resolved once from res at bind time and are not updated later.
    target.mStrHeadTitle = res.getString(R.string.head_title_mamami);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrpopsex = res.getString(R.string.profile_pop_sex);
    target.mFurture = res.getString(R.string.womendetail_furture);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the fields below can still be cleared
    // even if the base call drops its own reference.
    T target = this.target;
    super.unbind();

    // Nulling the view fields lets the views be collected while the activity object is still
    // referenced.
    target.mBabyBirthdayTv = null;
    target.mBabyGendarTv = null;
    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;
    target.mPredictionToggle = null;
    target.mMamamiLasterMenesDay = null;
    target.mMamamiToggle = null;

    // Each anonymous listener holds target, so removing it from its view breaks that reference
    // before the stored view is cleared.
    viewChangeMenseLaster.setOnClickListener(null);
    viewChangeMenseLaster = null;
    viewChangeGendar.setOnClickListener(null);
    viewChangeGendar = null;
    viewChangeBirthday.setOnClickListener(null);
    viewChangeBirthday = null;
    viewChangeMenseLength.setOnClickListener(null);
    viewChangeMenseLength = null;
    viewChangeMenseInterval.setOnClickListener(null);
    viewChangeMenseInterval = null;
    viewOnSaveClick.setOnClickListener(null);
    viewOnSaveClick = null;
  }
}
