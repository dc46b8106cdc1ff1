/*
 * Wires SettingPerPreingActivity to its layout. It finds four required views and stores them in
 * the target's fields, then puts click listeners on four more ids that call changeExpectday,
 * changePrediction, showIntellingView and onSaveClick. It also loads the three @BindString fields
 * from Resources. unbind undoes this: it nulls the target's view fields and removes each click
 * listener.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class SettingPerPreingActivity_ViewBinding<T extends SettingPerPreingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields hold the clickable views only so unbind can detach their listeners later.
   */
  private View view2131624693;

  private View view2131624699;

  private View view2131624771;

  private View view2131624775;

  public SettingPerPreingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // The description strings name the field or method in the error raised when a required view is
    // not found.
    target.mPreExpectionDayTv = finder.findRequiredViewAsType(source, R.id.setting_preing_content_expectedday, "field 'mPreExpectionDayTv'", TextView.class);
    target.mPrePredictionTv = finder.findRequiredViewAsType(source, R.id.setting_preing_content_prediction, "field 'mPrePredictionTv'", TextView.class);
    target.mInterllingView = finder.findRequiredViewAsType(source, R.id.preing_intelling_view, "field 'mInterllingView'", LinearLayout.class);
    target.mIntellimgImgRight = finder.findRequiredViewAsType(source, R.id.profile_item_arrow_intelling, "field 'mIntellimgImgRight'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.preing_expectedday, "method 'changeExpectday'");
    view2131624693 = view;
    // DebouncingOnClickListener drops quick repeat clicks, so one tap opens only one popup or
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeExpectday();
      }
    });
    view = finder.findRequiredView(source, R.id.preing_prediction, "method 'changePrediction'");
    view2131624699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePrediction();
      }
    });
    view = finder.findRequiredView(source, R.id.preing_intelling, "method 'showIntellingView'");
    view2131624771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIntellingView();
      }
    });
    view = finder.findRequiredView(source, R.id.preing_button_save, "method 'onSaveClick'");
    view2131624775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // String fields are filled at bind time, before initData's initHeadView reads mStrHeadTitle.
    target.mStrHeadTitle = res.getString(R.string.head_title_preing);
    target.mMustOverToday = res.getString(R.string.settingpreing_mustovertoday);
    target.mWomenDetailFurture = res.getString(R.string.womendetail_furture);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // After unbind, any activity code that touches these view fields gets null.
    super.unbind();
    target.mPreExpectionDayTv = null;
    target.mPrePredictionTv = null;
    target.mInterllingView = null;
    target.mIntellimgImgRight = null;

    // Removing the listeners drops the views' references to the target.
    view2131624693.setOnClickListener(null);
    view2131624693 = null;
    view2131624699.setOnClickListener(null);
    view2131624699 = null;
    view2131624771.setOnClickListener(null);
    view2131624771 = null;
    view2131624775.setOnClickListener(null);
    view2131624775 = null;
  }
}
