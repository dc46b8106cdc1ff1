/*
 * Wires SetSleepGoalActivity's annotated fields to its layout and resources. The constructor looks
 * up the tip text and the wheel by id, attaches a debounced click on setgoal_ok that calls
 * uploadGoal, and fills the four string fields. unbind reverses only the view part, clearing the
 * view fields and the click listener.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;

public class SetSleepGoalActivity_ViewBinding<T extends SetSleepGoalActivity> extends BaseActivity_ViewBinding<T> {
  private View setgoalOkView;

  public SetSleepGoalActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mGoalTip = finder.findRequiredViewAsType(source, R.id.setgoal_tip, "field 'mGoalTip'", TextView.class);
    target.mGoalPick = finder.findRequiredViewAsType(source, R.id.setgoal_pick, "field 'mGoalPick'", LoopView.class);
    View view;
    // findRequiredView fails if the layout has no setgoal_ok view; the view is kept so unbind can
    // detach its listener.
    view = finder.findRequiredView(source, R.id.setgoal_ok, "method 'uploadGoal'");
    setgoalOkView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadGoal();
      }
    });
    target.mStrHeadTitle = res.getString(R.string.head_title_sleepgoal);
    target.mStrGoalTip = res.getString(R.string.setgoal_tip_sleep);
    target.mUpdateSuccess = res.getString(R.string.setgoal_updatesleep_success);
    target.mSettingFail = res.getString(R.string.command_network_err);
  }

  @Override
  public void unbind() {
    SetSleepGoalActivity target = this.target;

    super.unbind();

    // Only the view references are cleared; the string fields filled in the constructor keep their
    // values.
    target.mGoalTip = null;
    target.mGoalPick = null;

    setgoalOkView.setOnClickListener(null);
    setgoalOkView = null;
  }
}
