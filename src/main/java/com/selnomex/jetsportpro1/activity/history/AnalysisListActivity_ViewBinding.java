/*
 * Binds AnalysisListActivity's annotated members through Butter Knife. The constructor finds each
 * required view in the source, casts it to the declared type and stores it on the target. It
 * attaches debouncing click listeners that call onClickLeft, onClickRight and onClick. It also
 * reads the six colours and the string labels from resources. unbind reverses the view part by
 * clearing the view fields and detaching the three listeners.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class AnalysisListActivity_ViewBinding<T extends AnalysisListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131624301;
  private View view2131624303;
  private View view2131624223;

  public AnalysisListActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // Lets the base binding bind the shared header members before this screen's own views.
    super(target, finder, source);

    target.headImgBacklayout = finder.findRequiredViewAsType(source, R.id.head_img_backlayout, "field 'headImgBacklayout'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so the failure reported for an absent
    // view points to both uses.
    view = finder.findRequiredView(source, R.id.spo2h_list_date_left, "field 'spo2hListDateLeft' and method 'onClickLeft'");
    target.spo2hListDateLeft = finder.castView(view, R.id.spo2h_list_date_left, "field 'spo2hListDateLeft'", ImageView.class);
    view2131624301 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the main
    // thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.spo2hListDate = finder.findRequiredViewAsType(source, R.id.spo2h_list_date, "field 'spo2hListDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.spo2h_list_date_right, "field 'spo2hListDateRight' and method 'onClickRight'");
    target.spo2hListDateRight = finder.castView(view, R.id.spo2h_list_date_right, "field 'spo2hListDateRight'", ImageView.class);
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRight();
      }
    });
    target.spo2hListDateRela = finder.findRequiredViewAsType(source, R.id.spo2h_list_date_rela, "field 'spo2hListDateRela'", RelativeLayout.class);
    target.spo2hListContentItemCenter = finder.findRequiredViewAsType(source, R.id.spo2h_list_content_item_center, "field 'spo2hListContentItemCenter'", TextView.class);
    target.spo2hListContentItemLeft = finder.findRequiredViewAsType(source, R.id.spo2h_list_content_item_left, "field 'spo2hListContentItemLeft'", TextView.class);
    target.spo2hListContentItemRigth = finder.findRequiredViewAsType(source, R.id.spo2h_list_content_item_right, "field 'spo2hListContentItemRigth'", TextView.class);
    target.spo2hList = finder.findRequiredViewAsType(source, R.id.spo2h_list, "field 'spo2hList'", ListView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_spo2h_list_layout, "field 'rootview'", LinearLayout.class);
    // This view is bound only for its click method; no field on the target holds it.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });

    // Colours are resolved against the theme and strings plainly from resources. These are values,
    // not views, so unbind leaves them in place.
    target.mSpo2hBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
    target.mHeartBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_heart);
    target.mSleepBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_sleep);
    target.mRatevBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_ratev);
    target.mBeathBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_beath);
    target.mLowspBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_lowspo2h);
    target.strBreahBreak = res.getString(R.string.title_item_breathbreak);
    target.strTime = res.getString(R.string.analysis_list_time);
    target.averge = res.getString(R.string.alalysis_tilte_item_averge);
    target.timeMin = res.getString(R.string.analysis_time_min);
    target.timeSecond = res.getString(R.string.analysis_time_second);
    target.titleLowsp = res.getString(R.string.alalysis_tilte_item_lowspo2h);
    target.titleBeath = res.getString(R.string.alalysis_tilte_item_breath);
    target.titleRateV = res.getString(R.string.alalysis_tilte_item_ratevaraive);
    target.titleSleep = res.getString(R.string.alalysis_tilte_item_sleep);
    target.titleHeart = res.getString(R.string.alalysis_tilte_item_heart);
    target.titleSpo2h = res.getString(R.string.alalysis_tilte_item_spo2h);
    target.titleTimeSquare = res.getString(R.string.analysis_list_timesquare);
    target.titleAddValue = res.getString(R.string.analysis_list_addValue);
    target.strMax = res.getString(R.string.analysis_list_maxvalue);
    target.strAve = res.getString(R.string.alalysis_tilte_item_averge);
    target.strMin = res.getString(R.string.analysis_list_minvalue);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after super.unbind runs.
    T target = this.target;

    super.unbind();

    // Clearing the view fields stops the activity from holding on to its views after unbinding.
    target.headImgBacklayout = null;
    target.spo2hListDateLeft = null;
    target.spo2hListDate = null;
    target.spo2hListDateRight = null;
    target.spo2hListDateRela = null;
    target.spo2hListContentItemCenter = null;
    target.spo2hListContentItemLeft = null;
    target.spo2hListContentItemRigth = null;
    target.spo2hList = null;
    target.rootview = null;

    // Each listener is detached before its reference is dropped, so a later click cannot reach the
    // unbound target.
    view2131624301.setOnClickListener(null);
    view2131624301 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
  }
}
