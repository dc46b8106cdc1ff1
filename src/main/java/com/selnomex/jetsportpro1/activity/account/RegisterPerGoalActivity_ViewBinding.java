/*
 * Binds the activity's three views, three button click handlers and five string resources on top
 * of the base binding, and undoes the view and listener links on unbind. Every button routes
 * through a debouncing listener to the activity's single OnClick, which branches on the view id.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;

public class RegisterPerGoalActivity_ViewBinding<T extends RegisterPerGoalActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View addView;
  private View doneView;
  private View subView;

  public RegisterPerGoalActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // Required lookups make binding fail if an id is missing from the layout or has another view
    // type, instead of leaving a null field behind.
    target.mGoalStep = finder.findRequiredViewAsType(source, R.id.registergoal_step, "field 'mGoalStep'", LoopView.class);
    target.mGoalSleep = finder.findRequiredViewAsType(source, R.id.registergoal_sleep, "field 'mGoalSleep'", TextView.class);
    target.mGoalTip = finder.findRequiredViewAsType(source, R.id.register_goalsetting_tip, "field 'mGoalTip'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.registergoal_img_add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registergoal_img_done, "method 'OnClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registergoal_img_sub, "method 'OnClick'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // Strings are read once at bind time, so the format string for the goal tip is ready before
    // initData uses it.
    target.mStrGoalTip = res.getString(R.string.register_goalsetting_tip);
    target.mStrHeadTitle = res.getString(R.string.head_title_goalsettng);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mSettingFail = res.getString(R.string.command_network_err);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mGoalStep = null;
    target.mGoalSleep = null;
    target.mGoalTip = null;

    // Clearing the listeners stops a late click from reaching an activity that is no longer bound.
    addView.setOnClickListener(null);
    addView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
