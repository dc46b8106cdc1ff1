/*
 * Binds SleepHistroyActivity's views, click handlers and string resources onto its fields, and
 * undoes the view part in unbind. The constructor first runs the base binding. It then looks up
 * each view by id through the Finder, attaches click listeners, and reads the strings from the
 * Resources passed in. Every click goes through a DebouncingOnClickListener that forwards to a
 * method on the target. Five clickable views are also kept in this binding so unbind can detach
 * their listeners, which means unbind relies on the constructor having run.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.SleepCustomView;

public class SleepHistroyActivity_ViewBinding<T extends SleepHistroyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from the top-right view; the four View
   * fields below play the same part for their own views.
   */
  private View mSleepTopRightView;

  private View mSleepBottomLeftView;

  private View mSleepBottomRightView;

  private View mSleepTopLeftView;

  private View mHeadImgRightView;

  /**
   * Order of work is base binding, then view fields, then click targets, then strings. The text
   * passed with each lookup names the field or method the view is for, so a failed lookup can say
   * which binding broke.
   */
  public SleepHistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_sleep_date, "field 'mDateTv'", TextView.class);
    target.mState = finder.findRequiredViewAsType(source, R.id.history_sleep_state, "field 'mState'", TextView.class);
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.history_sleep_ratingbar, "field 'mRatingbar'", RatingBar.class);
    target.sleepCustomView = finder.findRequiredViewAsType(source, R.id.history_sleep_sleepview, "field 'sleepCustomView'", SleepCustomView.class);
    target.mDownandUpTv = finder.findRequiredViewAsType(source, R.id.history_sleep_downanduptime, "field 'mDownandUpTv'", TextView.class);
    target.mDuartionTv = finder.findRequiredViewAsType(source, R.id.history_sleep_duration, "field 'mDuartionTv'", TextView.class);
    target.mAwakeTv = finder.findRequiredViewAsType(source, R.id.history_sleep_awketime, "field 'mAwakeTv'", TextView.class);
    target.mDownTv = finder.findRequiredViewAsType(source, R.id.history_sleep_downtime, "field 'mDownTv'", TextView.class);
    target.mWakeupTv = finder.findRequiredViewAsType(source, R.id.history_sleep_wakeuptime, "field 'mWakeupTv'", TextView.class);
    target.mDeepTv = finder.findRequiredViewAsType(source, R.id.history_sleep_deeptime, "field 'mDeepTv'", TextView.class);
    target.mLightTv = finder.findRequiredViewAsType(source, R.id.history_sleep_lighttime, "field 'mLightTv'", TextView.class);
    // This view is both a target field and a click source, so it is found once as a plain View,
    // cast for the field, and stored here for unbind.
    View view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
    mSleepTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    // Both bottom views forward to the same onClickSleepView with the clicked view, so the target
    // has to tell them apart by the view it receives.
    view = finder.findRequiredView(source, R.id.sleep_bottom_left, "field 'mSleepBottomLeft' and method 'onClickSleepView'");
    target.mSleepBottomLeft = finder.castView(view, R.id.sleep_bottom_left, "field 'mSleepBottomLeft'", ImageView.class);
    mSleepBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSleepView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_bottom_right, "field 'mSleepBottomRight' and method 'onClickSleepView'");
    target.mSleepBottomRight = finder.castView(view, R.id.sleep_bottom_right, "field 'mSleepBottomRight'", ImageView.class);
    mSleepBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSleepView(p0);
      }
    });
    target.mSleepBottomTime = finder.findRequiredViewAsType(source, R.id.sleep_bottom_time, "field 'mSleepBottomTime'", LinearLayout.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_sleep_layout, "field 'rootview'", LinearLayout.class);
    // The top-left and head-right views only carry click handlers; they are stored in this binding
    // but not on the target.
    view = finder.findRequiredView(source, R.id.sleep_top_left, "method 'onClickLeft'");
    mSleepTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    mHeadImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Strings are resolved once from the Resources given to the constructor; unbind leaves them in
    // place because they hold no view.
    target.mStrHeadTitle = res.getString(R.string.head_title_history_sleep);
    target.mStrStateNull = res.getString(R.string.history_sleep_state_null);
    target.mStrStateOneBad = res.getString(R.string.history_sleep_state_one_bad);
    target.mStrStateTwoNormal = res.getString(R.string.history_sleep_state_two_normal);
    target.mStrStateThreeGood = res.getString(R.string.history_sleep_state_three_good);
    target.mStrStatefourVerygood = res.getString(R.string.history_sleep_state_four_verygood);
    target.mStrStatefivePerfer = res.getString(R.string.history_sleep_state_five_perfer);
    target.mStrState = res.getString(R.string.history_sleep_state);
  }

  /**
   * Copies target to a local before calling super.unbind, so the clearing below does not depend on
   * the field after the base class has run.
   */
  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mDateTv = null;
    target.mState = null;
    target.mRatingbar = null;
    target.sleepCustomView = null;
    target.mDownandUpTv = null;
    target.mDuartionTv = null;
    target.mAwakeTv = null;
    target.mDownTv = null;
    target.mWakeupTv = null;
    target.mDeepTv = null;
    target.mLightTv = null;
    target.mDayRightImg = null;
    target.mSleepBottomLeft = null;
    target.mSleepBottomRight = null;
    target.mSleepBottomTime = null;
    target.rootview = null;

    // Each listener is removed before its reference is dropped, so the view stops holding an
    // anonymous listener that captures the target activity.
    mSleepTopRightView.setOnClickListener(null);
    mSleepTopRightView = null;
    mSleepBottomLeftView.setOnClickListener(null);
    mSleepBottomLeftView = null;
    mSleepBottomRightView.setOnClickListener(null);
    mSleepBottomRightView = null;
    mSleepTopLeftView.setOnClickListener(null);
    mSleepTopLeftView = null;
    mHeadImgRightView.setOnClickListener(null);
    mHeadImgRightView = null;
  }
}
