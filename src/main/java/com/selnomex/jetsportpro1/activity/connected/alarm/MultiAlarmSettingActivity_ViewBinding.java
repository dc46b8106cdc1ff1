/*
 * Binds the alarm-setting screen's views, click handlers, colors and strings onto the activity,
 * and releases them again in unbind. The constructor looks up each view by id in the source and
 * stores it in a field of the target. For each clickable view it also keeps the raw View in a
 * private field of this class, so unbind can later detach the listener. All seven weekday views
 * share onWeekListClick and pass the clicked view along, so one handler can tell which day was
 * tapped. unbind must follow the constructor exactly once, because it dereferences the held views
 * without checking them.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;

public class MultiAlarmSettingActivity_ViewBinding<T extends MultiAlarmSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener that the constructor sets on the clear button.
   */
  private View clearAlarmView;

  /**
   * The seven weekday views are kept here as well as in the target's text fields, because unbind
   * needs them to detach their listeners.
   */
  private View weekOneView;

  private View weekTwoView;

  private View weekThreeView;

  private View weekFourView;

  private View weekFiveView;

  private View weekSixView;

  private View weekSevenView;

  /**
   * These three views have no field on the target because they are bound for clicks only, so this
   * class holds the only reference that unbind can use.
   */
  private View relayArrowView;

  private View unRepeatDateLayoutView;

  private View headImgRightView;

  /**
   * Every lookup is required: if an id is missing from the layout or has the wrong type, the
   * finder throws, and the quoted description names the field or method that failed. The theme is
   * used only for the color lookups at the end.
   */
  public MultiAlarmSettingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding runs first, so its fields are bound before this screen's fields.
    super(target, finder, source);

    // Reused as scratch for each clickable lookup, and overwritten each time after its value has
    // been saved in a private field.
    View view;
    // The 24-hour layout and its hour and minute wheels. The 12-hour set follows below and adds a
    // time-format wheel.
    target.mLayout24 = finder.findRequiredViewAsType(source, R.id.multi_alarm_24, "field 'mLayout24'", LinearLayout.class);
    target.mMultiAlarmHour24 = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_hour24, "field 'mMultiAlarmHour24'", LoopView.class);
    target.mMultiAlarmMinute24 = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_minute24, "field 'mMultiAlarmMinute24'", LoopView.class);
    // Uses findRequiredView and then castView rather than findRequiredViewAsType, because the
    // uncast View is also needed for the listener and for unbind.
    view = finder.findRequiredView(source, R.id.multi_clearalarm, "field 'mMultiClearAlarm' and method 'onClearAlarm'");
    target.mMultiClearAlarm = finder.castView(view, R.id.multi_clearalarm, "field 'mMultiClearAlarm'", Button.class);
    this.clearAlarmView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // re-enabled on the main thread, so a quick double tap triggers onClearAlarm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAlarm();
      }
    });
    target.mLayout12 = finder.findRequiredViewAsType(source, R.id.multi_alarm_12, "field 'mLayout12'", LinearLayout.class);
    target.mMultiAlarmHour = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_hour, "field 'mMultiAlarmHour'", LoopView.class);
    target.mMultiAlarmMinute = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_minute, "field 'mMultiAlarmMinute'", LoopView.class);
    target.mMultiAlarmTimeFormat = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_timeformat, "field 'mMultiAlarmTimeFormat'", LoopView.class);
    target.mTextUnRepeatDate = finder.findRequiredViewAsType(source, R.id.multialarm_unrepeatdate, "field 'mTextUnRepeatDate'", TextView.class);
    target.mTextUnRepeatDateArrow = finder.findRequiredViewAsType(source, R.id.multialarm_unrepeatdate_arrow, "field 'mTextUnRepeatDateArrow'", TextView.class);
    // The clicked view p0 is passed through, so onWeekListClick can find which of the seven days
    // fired. The same pattern repeats for week_two through week_seven.
    view = finder.findRequiredView(source, R.id.week_one, "field 'mTextWeekOne' and method 'onWeekListClick'");
    target.mTextWeekOne = finder.castView(view, R.id.week_one, "field 'mTextWeekOne'", TextView.class);
    this.weekOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_two, "field 'mTextWeekTwo' and method 'onWeekListClick'");
    target.mTextWeekTwo = finder.castView(view, R.id.week_two, "field 'mTextWeekTwo'", TextView.class);
    this.weekTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_three, "field 'mTextWeekThree' and method 'onWeekListClick'");
    target.mTextWeekThree = finder.castView(view, R.id.week_three, "field 'mTextWeekThree'", TextView.class);
    this.weekThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_four, "field 'mTextWeekFour' and method 'onWeekListClick'");
    target.mTextWeekFour = finder.castView(view, R.id.week_four, "field 'mTextWeekFour'", TextView.class);
    this.weekFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_five, "field 'mTextWeekFive' and method 'onWeekListClick'");
    target.mTextWeekFive = finder.castView(view, R.id.week_five, "field 'mTextWeekFive'", TextView.class);
    this.weekFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_six, "field 'mTextWeekSix' and method 'onWeekListClick'");
    target.mTextWeekSix = finder.castView(view, R.id.week_six, "field 'mTextWeekSix'", TextView.class);
    this.weekSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_seven, "field 'mTextWeekSeven' and method 'onWeekListClick'");
    target.mTextWeekSeven = finder.castView(view, R.id.week_seven, "field 'mTextWeekSeven'", TextView.class);
    this.weekSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekListClick(p0);
      }
    });
    target.mGridView = finder.findRequiredViewAsType(source, R.id.multi_scene_gridview, "field 'mGridView'", GridView.class);
    target.mSelectSceneImage = finder.findRequiredViewAsType(source, R.id.multi_alarm_selectscene, "field 'mSelectSceneImage'", ImageView.class);
    target.mArrowImage = finder.findRequiredViewAsType(source, R.id.multi_alarm_arrow, "field 'mArrowImage'", ImageView.class);
    target.gridViewLayout = finder.findRequiredViewAsType(source, R.id.linearlay_gridview, "field 'gridViewLayout'", LinearLayout.class);
    // Bound for its click method only, so the target gets no field for this view.
    view = finder.findRequiredView(source, R.id.multi_alarm_relayarrow, "method 'arrowChange'");
    this.relayArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrowChange();
      }
    });
    view = finder.findRequiredView(source, R.id.multialarm_unrepeatdate_layout, "method 'onUnrepeartClick'");
    this.unRepeatDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnrepeartClick();
      }
    });
    // The head's right image acts as the save action and is also click-only.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onSaveAlarm'");
    this.headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAlarm();
      }
    });
    // Colors are resolved through the theme, so themed color resources give the value for the
    // activity's theme.
    target.selectColor = Utils.getColor(res, theme, R.color.white);
    target.defaultColor = Utils.getColor(res, theme, R.color.text_one);
    // Strings are read once at bind time. A configuration change after binding does not update
    // them unless the views are bound again.
    target.mStrHeadTitle = res.getString(R.string.head_title_alarm);
    target.mTimeError = res.getString(R.string.multialarm_time_error);
    target.mDataError = res.getString(R.string.multialarm_data_error);
    target.mMultiEveryDay = res.getString(R.string.multialarm_everyday);
    // The seven weekday labels, which follow the same order as the week_one to week_seven views.
    target.mMultiString1 = res.getString(R.string.multialarm_1);
    target.mMultiString2 = res.getString(R.string.multialarm_2);
    target.mMultiString3 = res.getString(R.string.multialarm_3);
    target.mMultiString4 = res.getString(R.string.multialarm_4);
    target.mMultiString5 = res.getString(R.string.multialarm_5);
    target.mMultiString6 = res.getString(R.string.multialarm_6);
    target.mMultiString7 = res.getString(R.string.multialarm_7);
  }

  @Override
  public void unbind() {
    // The target is kept in a local first because it is still used after super.unbind has run.
    T target = this.target;

    super.unbind();

    // Nulls every view field so the activity stops holding views. The color and string fields are
    // left as they are.
    target.mLayout24 = null;
    target.mMultiAlarmHour24 = null;
    target.mMultiAlarmMinute24 = null;
    target.mMultiClearAlarm = null;
    target.mLayout12 = null;
    target.mMultiAlarmHour = null;
    target.mMultiAlarmMinute = null;
    target.mMultiAlarmTimeFormat = null;
    target.mTextUnRepeatDate = null;
    target.mTextUnRepeatDateArrow = null;
    target.mTextWeekOne = null;
    target.mTextWeekTwo = null;
    target.mTextWeekThree = null;
    target.mTextWeekFour = null;
    target.mTextWeekFive = null;
    target.mTextWeekSix = null;
    target.mTextWeekSeven = null;
    target.mGridView = null;
    target.mSelectSceneImage = null;
    target.mArrowImage = null;
    target.gridViewLayout = null;

    // Each listener's anonymous class refers to the target, so removing the listeners stops the
    // views from calling into the activity after unbind. Calling unbind a second time fails on
    // these fields, which are now null.
    this.clearAlarmView.setOnClickListener(null);
    this.clearAlarmView = null;
    this.weekOneView.setOnClickListener(null);
    this.weekOneView = null;
    this.weekTwoView.setOnClickListener(null);
    this.weekTwoView = null;
    this.weekThreeView.setOnClickListener(null);
    this.weekThreeView = null;
    this.weekFourView.setOnClickListener(null);
    this.weekFourView = null;
    this.weekFiveView.setOnClickListener(null);
    this.weekFiveView = null;
    this.weekSixView.setOnClickListener(null);
    this.weekSixView = null;
    this.weekSevenView.setOnClickListener(null);
    this.weekSevenView = null;
    this.relayArrowView.setOnClickListener(null);
    this.relayArrowView = null;
    this.unRepeatDateLayoutView.setOnClickListener(null);
    this.unRepeatDateLayoutView = null;
    this.headImgRightView.setOnClickListener(null);
    this.headImgRightView = null;
  }
}
