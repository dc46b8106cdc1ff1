/*
 * Connects HeartHistoryActivity's views, click handlers, color and string to its fields when
 * constructed, and releases them in unbind. Each lookup is a required one that fails if the id is
 * absent from the inflated layout. The four clickable views get listeners that forward to the
 * activity's methods. Those views are kept here so unbind can detach the listeners and clear the
 * activity's view fields.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.BlockPercentView;
import com.selnomex.jetsportpro1.view.HeartRateView;

public class HeartHistoryActivity_ViewBinding<T extends HeartHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove its click listener; the other three view fields do the same.
   */
  private View sleepTopRightView;

  private View historyHeartStartView;

  private View sleepTopLeftView;

  private View headImgRightView;

  public HeartHistoryActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding handles the header fields first, including the view later bound by
    // head_img_right.
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_heart_date, "field 'mDateTv'", TextView.class);
    target.heartRateView = finder.findRequiredViewAsType(source, R.id.history_heart_rateview, "field 'heartRateView'", HeartRateView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string appears in
    // the error if the id is missing.
    view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
    sleepTopRightView = view;
    // A debouncing listener drops a second click that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mHeartRateList = finder.findRequiredViewAsType(source, R.id.history_heart_list, "field 'mHeartRateList'", RecyclerView.class);
    target.mBlockPercent = finder.findRequiredViewAsType(source, R.id.history_heart_blockpercent, "field 'mBlockPercent'", BlockPercentView.class);
    target.mBlockView = finder.findRequiredViewAsType(source, R.id.history_heart_blockView, "field 'mBlockView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.history_heart_start, "field 'mStartbut' and method 'startToDetect'");
    target.mStartbut = finder.castView(view, R.id.history_heart_start, "field 'mStartbut'", ImageView.class);
    historyHeartStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startToDetect();
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_heart_layout, "field 'rootview'", LinearLayout.class);
    // The left arrow is bound for its click only; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.sleep_top_left, "method 'onClickLeft'");
    sleepTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    // The share button; onClick adds its own 2-second throttle on top of the debouncing.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // The color is resolved against the theme and the title string is read from resources.
    target.heartBackColor = Utils.getColor(res, theme, R.color.app_background);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_heart);
  }

  @Override
  public void unbind() {
    // A local reference used to clear the target's fields after the base binding unbinds.
    T target = (T) this.target;
    super.unbind();

    // Clearing the fields stops the activity holding its views after unbind.
    target.mDateTv = null;
    target.heartRateView = null;
    target.mDayRightImg = null;
    target.mHeartRateList = null;
    target.mBlockPercent = null;
    target.mBlockView = null;
    target.mStartbut = null;
    target.rootview = null;

    // Detaching the listeners stops the views keeping the target reachable through their handlers.
    sleepTopRightView.setOnClickListener(null);
    sleepTopRightView = null;
    historyHeartStartView.setOnClickListener(null);
    historyHeartStartView = null;
    sleepTopLeftView.setOnClickListener(null);
    sleepTopLeftView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
