/*
 * Wires RegisterPerPreingActivity after the base binding has run. Four required views are assigned
 * to the activity's fields, four other views get debounced click listeners that call the
 * activity's handlers, and the header title is read from string resources. The four View fields
 * keep the clickable views so that unbind() can detach their listeners. unbind() is meant to
 * follow the constructor: it runs the base unbind, then clears the activity fields, then removes
 * each listener and drops each view reference.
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

public class RegisterPerPreingActivity_ViewBinding<T extends RegisterPerPreingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields is named by a resource id and holds a clickable view only between
   * construction and unbind().
   */
  private View view2131624693;

  private View view2131624699;

  private View view2131624696;

  private View view2131624702;

  public RegisterPerPreingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout mismatch shows up at bind time.
    target.mPreExpectionDayTv = finder.findRequiredViewAsType(source, R.id.preing_content_expectedday, "field 'mPreExpectionDayTv'", TextView.class);
    target.mPrePreLasterTv = finder.findRequiredViewAsType(source, R.id.preing_content_prediction, "field 'mPrePreLasterTv'", TextView.class);
    target.mInterllingView = finder.findRequiredViewAsType(source, R.id.registerinfo_preing_intelling_view, "field 'mInterllingView'", LinearLayout.class);
    target.mIntellimgImgRight = finder.findRequiredViewAsType(source, R.id.registerinfo_profile_item_arrow_intelling, "field 'mIntellimgImgRight'", ImageView.class);
    view = finder.findRequiredView(source, R.id.preing_expectedday, "method 'changeExpectday'");
    view2131624693 = view;
    // The debounced listener drops rapid repeat taps, so one tap causes one handler call.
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
    view = finder.findRequiredView(source, R.id.registerinfo_preing_intelling, "method 'showIntellingView'");
    view2131624696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIntellingView();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_skip_preing, "method 'onSkipClick'");
    view2131624702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });

    target.mStrHeadTitle = res.getString(R.string.head_title_preing);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() and the copy is used for all the clearing below.
    T target = this.target;

    super.unbind();
    target.mPreExpectionDayTv = null;
    target.mPrePreLasterTv = null;
    target.mInterllingView = null;
    target.mIntellimgImgRight = null;

    // The listeners are anonymous classes that hold the final target, so removing them stops these
    // views from keeping the activity reachable.
    view2131624693.setOnClickListener(null);
    view2131624693 = null;
    view2131624699.setOnClickListener(null);
    view2131624699 = null;
    view2131624696.setOnClickListener(null);
    view2131624696 = null;
    view2131624702.setOnClickListener(null);
    view2131624702 = null;
  }
}
