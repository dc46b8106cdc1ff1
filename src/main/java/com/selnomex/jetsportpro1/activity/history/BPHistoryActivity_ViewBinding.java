/*
 * Connects BPHistoryActivity's annotated fields to the views and resources of its layout and
 * attaches click listeners that call the activity's handlers. unbind reverses both steps. Every
 * lookup uses ButterKnife's required finders, which fail when an id is absent, so the layout must
 * already be in place when the constructor runs.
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
import com.selnomex.jetsportpro1.view.BPView;

public class BPHistoryActivity_ViewBinding<T extends BPHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of the four clickable views is kept here so that unbind can remove its listener.
   */
  private View view2131624255;

  private View view2131624261;

  private View view2131624253;

  private View view2131624223;

  public BPHistoryActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_bp_date, "field 'mDateTv'", TextView.class);
    target.mBpView = finder.findRequiredViewAsType(source, R.id.history_bpview, "field 'mBpView'", BPView.class);
    // One lookup serves both the mDayRightImg field and the onClickRight listener, so the arrow
    // the activity enables and disables is the same view that receives the clicks.
    View view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
    view2131624255 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in quick succession.
    // The share click also has the activity's own two-second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mBPList = finder.findRequiredViewAsType(source, R.id.history_bp_list, "field 'mBPList'", RecyclerView.class);
    target.mTimeLowest = finder.findRequiredViewAsType(source, R.id.test_lowest_time, "field 'mTimeLowest'", TextView.class);
    target.mTimeHight = finder.findRequiredViewAsType(source, R.id.test_highest_time, "field 'mTimeHight'", TextView.class);
    target.mValueHight = finder.findRequiredViewAsType(source, R.id.test_highest_value, "field 'mValueHight'", TextView.class);
    target.mValueLow = finder.findRequiredViewAsType(source, R.id.test_lowest_value, "field 'mValueLow'", TextView.class);
    view = finder.findRequiredView(source, R.id.history_bp_start, "field 'mStartbut' and method 'startToDetect'");
    target.mStartbut = finder.castView(view, R.id.history_bp_start, "field 'mStartbut'", ImageView.class);
    view2131624261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startToDetect();
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_layout_bp, "field 'rootview'", LinearLayout.class);
    // The left arrow and the share icon are bound to no field; they are looked up only to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.sleep_top_left, "method 'onClickLeft'");
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // The colour takes the theme into account, and both strings come straight from res at bind
    // time.
    target.bpHeadBackColor = Utils.getColor(res, theme, R.color.app_background);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_bp);
    target.mStrNull = res.getString(R.string.history_bp_null);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so that, after super.unbind, the view fields can be set to
    // null and the activity no longer holds its views.
    T target = this.target;
    super.unbind();

    target.mDateTv = null;
    target.mBpView = null;
    target.mDayRightImg = null;
    target.mBPList = null;
    target.mTimeLowest = null;
    target.mTimeHight = null;
    target.mValueHight = null;
    target.mValueLow = null;
    target.mStartbut = null;
    target.rootview = null;

    // Each saved view loses its listener before its reference is dropped, so none of them can
    // still call back into the activity.
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624261.setOnClickListener(null);
    view2131624261 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
  }
}
