/*
 * Binds the views, click handlers and two strings that SettingPerMensesActivity declares with
 * annotations, and releases them in unbind. The constructor finds each view in source, writes it
 * into the activity's field, and gives the four clickable rows (start day, length, interval, save)
 * debounced listeners that call the matching methods. Those four views are also kept here so
 * unbind can detach their listeners; unbind dereferences them without null checks, so it must
 * follow the constructor and run only once.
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

public class SettingPerMensesActivity_ViewBinding<T extends SettingPerMensesActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View viewChangeMenseLaster;

  private View viewChangeMenseLength;

  private View viewChangeMenseInterval;

  private View viewOnSaveClick;

  public SettingPerMensesActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // A missing id or wrong view type makes findRequiredViewAsType throw with the quoted field
    // name, failing at bind time.
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    target.mMensesShowTv = finder.findRequiredViewAsType(source, R.id.menses_button_show, "field 'mMensesShowTv'", TextView.class);
    target.mPredictionToggle = finder.findRequiredViewAsType(source, R.id.setting_menses_toggle_layout, "field 'mPredictionToggle'", RelativeLayout.class);
    // The start-day row serves as field and click target, so one lookup feeds both the cast and
    // the listener.
    View view = finder.findRequiredView(source, R.id.setting_menses_laster, "field 'mMenesLasterMenesDay' and method 'changeMenseLaster'");
    target.mMenesLasterMenesDay = finder.castView(view, R.id.setting_menses_laster, "field 'mMenesLasterMenesDay'", RelativeLayout.class);
    viewChangeMenseLaster = view;
    // Debounced: further taps are ignored until this one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    target.mMenseToggle = finder.findRequiredViewAsType(source, R.id.setting_menses_toggle, "field 'mMenseToggle'", ToggleButton.class);
    // Rows bound only for clicks have no target field, so the lookup result is not cast.
    view = finder.findRequiredView(source, R.id.setting_menses_length, "method 'changeMenseLength'");
    viewChangeMenseLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_menses_interval, "method 'changeMenseInterval'");
    viewChangeMenseInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.menses_button_save, "method 'onSaveClick'");
    viewOnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // Resolved once from res when binding, before the activity's initData uses them.
    target.mStrHeadTitle = res.getString(R.string.head_title_menes);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields below stay reachable even if the base call drops
    // its reference.
    T target = this.target;
    super.unbind();

    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;
    target.mMensesShowTv = null;
    target.mPredictionToggle = null;
    target.mMenesLasterMenesDay = null;
    target.mMenseToggle = null;

    // Each listener holds target, so detaching it releases the activity from these views.
    viewChangeMenseLaster.setOnClickListener(null);
    viewChangeMenseLaster = null;
    viewChangeMenseLength.setOnClickListener(null);
    viewChangeMenseLength = null;
    viewChangeMenseInterval.setOnClickListener(null);
    viewChangeMenseInterval = null;
    viewOnSaveClick.setOnClickListener(null);
    viewOnSaveClick = null;
  }
}
