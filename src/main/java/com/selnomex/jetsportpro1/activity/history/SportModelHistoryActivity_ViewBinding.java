/*
 * Binds a SportModelHistoryActivity's charts, text views, scroll view, colors and strings, and
 * later releases them. The constructor finds each required view in the given source through the
 * Finder and stores it in the target's field. It then routes the three selector buttons to the
 * target's onSelectStep and reads colors with the given theme and strings from res. unbind calls
 * the parent first, then sets the view fields to null and detaches the listeners from the three
 * button views kept in this binding's private fields.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class SportModelHistoryActivity_ViewBinding<T extends SportModelHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the step button view so unbind can remove its click listener; the next two fields do the
   * same for the distance and kcal buttons.
   */
  private View view2131625126;

  private View view2131625127;

  private View view2131625128;

  public SportModelHistoryActivity_ViewBinding(final T target, Finder finder, Object source,
                                               Resources res, Resources.Theme theme) {
    // The parent binds the fields shared with the base activity before this class binds its own.
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is missing or the view is not a LineChart, and the
    // quoted description names the field in that error, so a layout without this id fails at bind
    // time.
    target.chartViewStep = finder.findRequiredViewAsType(source, R.id.sport_model_history_step, "field 'chartViewStep'", LineChart.class);
    target.chartViewRate = finder.findRequiredViewAsType(source, R.id.sport_model_history_rate, "field 'chartViewRate'", LineChart.class);
    target.chartViewSport = finder.findRequiredViewAsType(source, R.id.sport_model_history_sport, "field 'chartViewSport'", LineChart.class);
    target.tvKcal = finder.findRequiredViewAsType(source, R.id.sport_model_kcal, "field 'tvKcal'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.sport_model_date, "field 'tvDate'", TextView.class);
    target.tvSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_sporttime, "field 'tvSportTime'", TextView.class);
    target.tvPeisu = finder.findRequiredViewAsType(source, R.id.sport_model_peisu, "field 'tvPeisu'", TextView.class);
    target.tvOxgenSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_oxgensporttime, "field 'tvOxgenSportTime'", TextView.class);
    target.tvAverate = finder.findRequiredViewAsType(source, R.id.sport_model_averate, "field 'tvAverate'", TextView.class);
    target.tvStep = finder.findRequiredViewAsType(source, R.id.sport_model_step, "field 'tvStep'", TextView.class);
    target.tvDistanced = finder.findRequiredViewAsType(source, R.id.sport_model_distance, "field 'tvDistanced'", TextView.class);
    target.tvPauseTime = finder.findRequiredViewAsType(source, R.id.sport_model_pausetime, "field 'tvPauseTime'", TextView.class);
    target.tvPauseCount = finder.findRequiredViewAsType(source, R.id.sport_model_pasuecount, "field 'tvPauseCount'", TextView.class);
    // The view is looked up untyped first because the same instance is both cast into a field and
    // given a listener, and the description names both uses for the error.
    View view = finder.findRequiredView(source, R.id.sport_model_but_step, "field 'tvButStep' and method 'onSelectStep'");
    target.tvButStep = finder.castView(view, R.id.sport_model_but_step, "field 'tvButStep'", TextView.class);
    view2131625126 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so quick repeated taps reach onSelectStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onSelectStep with the clicked view, so the activity must
        // tell step, distance and kcal apart by that view.
        target.onSelectStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sport_model_but_dis, "field 'tvButDis' and method 'onSelectStep'");
    target.tvButDis = finder.castView(view, R.id.sport_model_but_dis, "field 'tvButDis'", TextView.class);
    view2131625127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sport_model_but_kcal, "field 'tvButKcal' and method 'onSelectStep'");
    target.tvButKcal = finder.castView(view, R.id.sport_model_but_kcal, "field 'tvButKcal'", TextView.class);
    view2131625128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStep(p0);
      }
    });
    target.tvStepUnit = finder.findRequiredViewAsType(source, R.id.sport_model_stepunit, "field 'tvStepUnit'", TextView.class);
    target.tvSportUnit = finder.findRequiredViewAsType(source, R.id.sport_model_sportunit, "field 'tvSportUnit'", TextView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView_sportmodel_history, "field 'mScrollView'", ScrollView.class);

    // Utils.getColor resolves each color against the given theme, so a themed color resource
    // yields the activity theme's value.
    target.bpHeadBackColor = Utils.getColor(res, theme, R.color.app_color_helper_four);
    target.colorRed = Utils.getColor(res, theme, R.color.sport_model_chartview_tv);
    target.colorWhite = Utils.getColor(res, theme, R.color.white);
    target.white = Utils.getColor(res, theme, R.color.white);
    target.sportbut = Utils.getColor(res, theme, R.color.fgm_viewpager_head);

    // Strings are read once here and stored as plain values on the target.
    target.mUnitMinute = res.getString(R.string.minute);
    target.mUnitStep = res.getString(R.string.fgm_home_step_unit);
    target.mUnitkcal = res.getString(R.string.gps_kcal_s);
    target.mUnitkm = res.getString(R.string.fgm_fitness_km);

    target.mStrHeadTitle = res.getString(R.string.sport_model_data_detail);
    target.mStrSportTime = res.getString(R.string.sport_model_item_sportime);
    target.mStrPeisu = res.getString(R.string.sport_model_item_peisu);
    target.mStrOxgenSporttime = res.getString(R.string.sport_model_item_oxgensporttime);
    target.mStrAverate = res.getString(R.string.sport_model_item_averate);
    target.mStrStep = res.getString(R.string.register_goalsetting_step);
    target.mStrDistance = res.getString(R.string.history_sport_distances);
    target.mStrPauseTime = res.getString(R.string.sport_model_item_pausetime);
    target.mStrPauseCount = res.getString(R.string.sport_model_item_pausecount);
  }

  @Override
  public void unbind() {
    // The target is held in a local so the clearing below does not rely on this.target after the
    // parent's unbind.
    T target = this.target;

    super.unbind();

    // Setting the view fields to null releases the target's references to the views, so any use of
    // them after unbind sees null.
    target.chartViewStep = null;
    target.chartViewRate = null;
    target.chartViewSport = null;
    target.tvKcal = null;
    target.tvDate = null;
    target.tvSportTime = null;
    target.tvPeisu = null;
    target.tvOxgenSportTime = null;
    target.tvAverate = null;
    target.tvStep = null;
    target.tvDistanced = null;
    target.tvPauseTime = null;
    target.tvPauseCount = null;
    target.tvButStep = null;
    target.tvButDis = null;
    target.tvButKcal = null;
    target.tvStepUnit = null;
    target.tvSportUnit = null;
    target.mScrollView = null;

    // Removing each listener releases the anonymous listener that holds the target; unbind must
    // run only once, because the saved views are null on a second call.
    view2131625126.setOnClickListener(null);
    view2131625126 = null;
    view2131625127.setOnClickListener(null);
    view2131625127 = null;
    view2131625128.setOnClickListener(null);
    view2131625128 = null;
  }
}
