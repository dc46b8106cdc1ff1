/*
 * Binds the home screen's views, click handlers, colors and strings onto a HomeFragment, and later
 * undoes the view and listener part. The constructor asks the Finder to look up each view by
 * resource id inside the given source, casts it to the type of the matching target field and
 * stores it there. Views that must also react to taps get a DebouncingOnClickListener that calls a
 * method on the target, and those views are also kept in private fields of this class. Colors and
 * strings are resolved at the end of the constructor. unbind() nulls the view fields on the
 * target, detaches each stored listener and then forgets the target, so it works once per instance
 * and a second call throws.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.view.BPView;
import com.selnomex.jetsportpro1.view.HeartRateView;
import com.selnomex.jetsportpro1.view.HomeCircleView;
import com.selnomex.jetsportpro1.view.MyGridView;
import com.selnomex.jetsportpro1.view.SleepCustomView;
import com.selnomex.jetsportpro1.view.SportBarView;

/**
 * The type parameter lets one binding serve HomeFragment or any subclass, since every field and
 * method it touches is reached through T. Implementing Unbinder gives the owner a single handle
 * whose unbind() reverses the view and listener wiring done in the constructor.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind(); a null value is what unbind()
   * checks to reject a repeated call.
   */
  protected T target;

  /**
   * Each of these private fields keeps a view that received a click listener, so unbind() can
   * still reach it to remove the listener. For the sleep, sport and "next" views the target has no
   * field at all, so these references are the only way back to them.
   */
  private View headImgRightView;

  private View headTvCenterView;

  private View layBpView;

  private View disconnectView;

  private View laySpo2hView;

  private View spo2hChartView;

  private View layHeartView;

  private View daystautusVisableView;

  private View detailNodataView;

  private View todayTvView;

  private View yesterdayTvView;

  private View beforeYesterdayTvView;

  private View laySleepView;

  private View laySportView;

  private View daystautusNextView;

  /**
   * Every lookup here is a required one, so the constructor runs only against a layout that
   * contains all these ids. The quoted description passed with each lookup names the field and
   * handler, so a failed lookup can say which binding broke. The target parameter is final because
   * the anonymous listeners below capture it.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    target.mHomeImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHomeImgLeft'", ImageView.class);
    // Scratch variable reused for each view that is both a field and a click target: it is found
    // once, cast into the field, saved in a private field here and then given its listener, so all
    // three uses share one instance.
    View view;
    view = finder.findRequiredView(source, R.id.head_img_right, "field 'mHomeImgRight' and method 'showHistory'");
    // castView checks that the already found view has the declared type before it goes into the
    // field; a plain ImageView field would reject any other widget at this point.
    target.mHomeImgRight = finder.castView(view, R.id.head_img_right, "field 'mHomeImgRight'", ImageView.class);
    headImgRightView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap on this icon calls showHistory() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter rather than this.target, so clearing
        // this.target in unbind() alone would not stop the call; that is why unbind() also removes
        // every listener.
        target.showHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.head_tv_center, "field 'mHomeHeadTv' and method 'showdb'");
    target.mHomeHeadTv = finder.castView(view, R.id.head_tv_center, "field 'mHomeHeadTv'", TextView.class);
    headTvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showdb();
      }
    });
    target.currentStep = finder.findRequiredViewAsType(source, R.id.fragment_home_currnetStep, "field 'currentStep'", TextView.class);
    target.currentSleep = finder.findRequiredViewAsType(source, R.id.fragment_home_currnetSleep, "field 'currentSleep'", TextView.class);
    target.homeCircleView = finder.findRequiredViewAsType(source, R.id.fragment_home_maincircle, "field 'homeCircleView'", HomeCircleView.class);
    target.homeSleepView = finder.findRequiredViewAsType(source, R.id.fragment_home_sleepview, "field 'homeSleepView'", SleepCustomView.class);
    target.sportBarView = finder.findRequiredViewAsType(source, R.id.fragment_home_sportview, "field 'sportBarView'", SportBarView.class);
    target.heartRateView = finder.findRequiredViewAsType(source, R.id.fragment_home_heartview, "field 'heartRateView'", HeartRateView.class);
    target.bpView = finder.findRequiredViewAsType(source, R.id.fragment_home_bpview, "field 'bpView'", BPView.class);
    target.mLasterHeartTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_time, "field 'mLasterHeartTimeTv'", TextView.class);
    target.mLaterheartTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart, "field 'mLaterheartTv'", TextView.class);
    target.mLaterBpTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbp_time, "field 'mLaterBpTimeTv'", TextView.class);
    target.mLaterBpTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbp, "field 'mLaterBpTv'", TextView.class);
    target.sleepTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_sleeptime, "field 'sleepTimeTv'", TextView.class);
    // The separator line is stored as a plain View, so no cast is needed and findRequiredView
    // alone is enough.
    target.mBpviewLine = finder.findRequiredView(source, R.id.fragment_home_bpview_line, "field 'mBpviewLine'");
    view = finder.findRequiredView(source, R.id.fragment_home_lay_bp, "field 'mBpLinerview' and method 'toHistoryView'");
    target.mBpLinerview = finder.castView(view, R.id.fragment_home_lay_bp, "field 'mBpLinerview'", LinearLayout.class);
    layBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Several views share toHistoryView and pass the clicked view along: the blood pressure,
        // SpO2 and heart blocks, the SpO2 chart, the no-data text, and the sleep, sport and "next"
        // views. The handler can therefore tell them apart by view id.
        target.toHistoryView(p0);
      }
    });
    // Tapping the disconnect banner calls disconnect() with no argument, unlike the history views,
    // which pass the clicked view.
    view = finder.findRequiredView(source, R.id.fragment_home_disconnectview, "field 'mDisconnectView' and method 'disconnect'");
    target.mDisconnectView = finder.castView(view, R.id.fragment_home_disconnectview, "field 'mDisconnectView'", RelativeLayout.class);
    disconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnect();
      }
    });
    target.mLargestSprotTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lastsport, "field 'mLargestSprotTv'", TextView.class);
    target.mSporLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_sport, "field 'mSporLasterLay'", LinearLayout.class);
    target.mHeartLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_heart, "field 'mHeartLasterLay'", LinearLayout.class);
    target.mBPLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_bp, "field 'mBPLasterLay'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.fragment_home_lay_spo2h, "field 'mSpo2hLasterlayout' and method 'toHistoryView'");
    target.mSpo2hLasterlayout = finder.castView(view, R.id.fragment_home_lay_spo2h, "field 'mSpo2hLasterlayout'", LinearLayout.class);
    laySpo2hView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mSpo2hLine = finder.findRequiredView(source, R.id.fragment_home_spo2hview_line, "field 'mSpo2hLine'");
    // The chart itself is clickable as well as its surrounding SpO2 layout, so a tap that lands on
    // the chart still reaches toHistoryView with the chart as the view.
    view = finder.findRequiredView(source, R.id.fragment_home_spo2hview, "field 'mChartViewSpo2h' and method 'toHistoryView'");
    target.mChartViewSpo2h = finder.castView(view, R.id.fragment_home_spo2hview, "field 'mChartViewSpo2h'", LineChart.class);
    spo2hChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mLayoutWear = finder.findRequiredViewAsType(source, R.id.fgm_home_bottom_wear_layout, "field 'mLayoutWear'", RelativeLayout.class);
    target.mRelativelayoutReadState = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate, "field 'mRelativelayoutReadState'", LinearLayout.class);
    target.mReadStateTv = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate_tv, "field 'mReadStateTv'", TextView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mHeartLine = finder.findRequiredView(source, R.id.fragment_home_heartview_line, "field 'mHeartLine'");
    view = finder.findRequiredView(source, R.id.fragment_home_lay_heart, "field 'mLineartHeart' and method 'toHistoryView'");
    target.mLineartHeart = finder.castView(view, R.id.fragment_home_lay_heart, "field 'mLineartHeart'", LinearLayout.class);
    layHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mFunctionLine = finder.findRequiredView(source, R.id.fragment_home_function_line, "field 'mFunctionLine'");
    target.mLayoutFunction = finder.findRequiredViewAsType(source, R.id.fgm_home_functionlayout, "field 'mLayoutFunction'", LinearLayout.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.fgm_homefunction_gridview, "field 'mGridView'", MyGridView.class);
    target.mWomanDayLinearLayout = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_bg, "field 'mWomanDayLinearLayout'", LinearLayout.class);
    target.mWomanDayText = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_day, "field 'mWomanDayText'", TextView.class);
    // Unlike its neighbouring views, this one routes to showDay() rather than toHistoryView, so a
    // tap on it reaches its own handler.
    view = finder.findRequiredView(source, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable' and method 'showDay'");
    target.mWomanVisable = finder.castView(view, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable'", LinearLayout.class);
    daystautusVisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDay();
      }
    });
    target.mWomanViableImg = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_img, "field 'mWomanViableImg'", ImageView.class);
    target.mWomanDaynumber = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_number, "field 'mWomanDaynumber'", TextView.class);
    target.mWomanDaystatus = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_status, "field 'mWomanDaystatus'", TextView.class);
    target.mWomanline = finder.findRequiredView(source, R.id.home_lay_woman_line, "field 'mWomanline'");
    target.mWomanLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_woman, "field 'mWomanLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.fgm_detail_nodata, "field 'mWomanNodata' and method 'toHistoryView'");
    target.mWomanNodata = finder.castView(view, R.id.fgm_detail_nodata, "field 'mWomanNodata'", TextView.class);
    detailNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    // The today, yesterday and day-before views all call onClickEvent with the tapped view, so the
    // handler has to tell the three apart by identity or id, for example to swap mColorSeclect and
    // mColorUnseclect between them.
    view = finder.findRequiredView(source, R.id.fragment_home_tv_today, "field 'todayTv' and method 'onClickEvent'");
    target.todayTv = finder.castView(view, R.id.fragment_home_tv_today, "field 'todayTv'", TextView.class);
    todayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_tv_yesterday, "field 'yestodayTv' and method 'onClickEvent'");
    target.yestodayTv = finder.castView(view, R.id.fragment_home_tv_yesterday, "field 'yestodayTv'", TextView.class);
    yesterdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_tv_beforeyesterday, "field 'beforeyesterdayTv' and method 'onClickEvent'");
    target.beforeyesterdayTv = finder.castView(view, R.id.fragment_home_tv_beforeyesterday, "field 'beforeyesterdayTv'", TextView.class);
    beforeYesterdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.moveImg0 = finder.findRequiredViewAsType(source, R.id.fragment_home_move0, "field 'moveImg0'", ImageView.class);
    target.moveImg1 = finder.findRequiredViewAsType(source, R.id.fragment_home_move1, "field 'moveImg1'", ImageView.class);
    target.moveImg2 = finder.findRequiredViewAsType(source, R.id.fragment_home_move2, "field 'moveImg2'", ImageView.class);
    // The description names only a method because the target keeps no field for this layout;
    // laySleepView is the sole reference used later to detach the listener.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_sleep, "method 'toHistoryView'");
    laySleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_lay_sport, "method 'toHistoryView'");
    laySportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    // Has the same shape as the sleep and sport bindings: there is no target field, only a
    // listener that forwards to toHistoryView, and the view is kept here for unbind().
    view = finder.findRequiredView(source, R.id.fgm_detail_daystautus_next, "method 'toHistoryView'");
    daystautusNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });

    // Colors are resolved once, here, through the given theme; a later theme change does not
    // update these int fields unless the binding is created again.
    target.noDataColor = Utils.getColor(res, theme, R.color.app_color_helper_sp);
    target.mColorUnseclect = Utils.getColor(res, theme, R.color.fragment_home_day_tv_unseclet);
    target.mColorSeclect = Utils.getColor(res, theme, R.color.fragment_home_day_tv_seclet);
    // Strings come from res at bind time, so they follow the locale active when the binding was
    // made.
    target.mStrHomeTitle = res.getString(R.string.main_tab_home);
    target.mStrLaster = res.getString(R.string.fgm_home_block_bpm_laster);
    target.stringNoData = res.getString(R.string.command_nodata);
    target.mIsReading = res.getString(R.string.home_fgm_isreading);
    target.mEndReading = res.getString(R.string.home_fgm_endreading);
  }

  /**
   * Clears the target's view fields first, then removes each listener from the views stored here,
   * then drops the target. Color and string fields on the target keep their values, since only
   * view references are cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Makes a second unbind() fail loudly instead of calling setOnClickListener on view fields
    // that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the target from keeping views after its layout is gone; any
    // target code that reads one of them after unbind() will meet null.
    target.mHomeImgLeft = null;
    target.mHomeImgRight = null;
    target.mHomeHeadTv = null;
    target.currentStep = null;
    target.currentSleep = null;
    target.homeCircleView = null;
    target.homeSleepView = null;
    target.sportBarView = null;
    target.heartRateView = null;
    target.bpView = null;
    target.mLasterHeartTimeTv = null;
    target.mLaterheartTv = null;
    target.mLaterBpTimeTv = null;
    target.mLaterBpTv = null;
    target.sleepTimeTv = null;
    target.mBpviewLine = null;
    target.mBpLinerview = null;
    target.mDisconnectView = null;
    target.mLargestSprotTv = null;
    target.mSporLasterLay = null;
    target.mHeartLasterLay = null;
    target.mBPLasterLay = null;
    target.mSpo2hLasterlayout = null;
    target.mSpo2hLine = null;
    target.mChartViewSpo2h = null;
    target.mLayoutWear = null;
    target.mRelativelayoutReadState = null;
    target.mReadStateTv = null;
    target.mProgressBar = null;
    target.mHeartLine = null;
    target.mLineartHeart = null;
    target.mFunctionLine = null;
    target.mLayoutFunction = null;
    target.mGridView = null;
    target.mWomanDayLinearLayout = null;
    target.mWomanDayText = null;
    target.mWomanVisable = null;
    target.mWomanViableImg = null;
    target.mWomanDaynumber = null;
    target.mWomanDaystatus = null;
    target.mWomanline = null;
    target.mWomanLayout = null;
    target.mWomanNodata = null;
    target.todayTv = null;
    target.yestodayTv = null;
    target.beforeyesterdayTv = null;
    target.moveImg0 = null;
    target.moveImg1 = null;
    target.moveImg2 = null;

    // Each listener captures the target, so removing it means the surviving views no longer hold
    // the fragment through their click handlers. Each stored reference is then nulled right after
    // its listener is removed.
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
    headTvCenterView.setOnClickListener(null);
    headTvCenterView = null;
    layBpView.setOnClickListener(null);
    layBpView = null;
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    laySpo2hView.setOnClickListener(null);
    laySpo2hView = null;
    spo2hChartView.setOnClickListener(null);
    spo2hChartView = null;
    layHeartView.setOnClickListener(null);
    layHeartView = null;
    daystautusVisableView.setOnClickListener(null);
    daystautusVisableView = null;
    detailNodataView.setOnClickListener(null);
    detailNodataView = null;
    todayTvView.setOnClickListener(null);
    todayTvView = null;
    yesterdayTvView.setOnClickListener(null);
    yesterdayTvView = null;
    beforeYesterdayTvView.setOnClickListener(null);
    beforeYesterdayTvView = null;
    laySleepView.setOnClickListener(null);
    laySleepView = null;
    laySportView.setOnClickListener(null);
    laySportView = null;
    daystautusNextView.setOnClickListener(null);
    daystautusNextView = null;
    // Done last so that the null check at the top only fires on a repeated call, never partway
    // through the first one.
    this.target = null;
  }
}
