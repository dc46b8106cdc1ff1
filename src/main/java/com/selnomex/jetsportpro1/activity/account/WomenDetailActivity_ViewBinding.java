/*
 * Connects a WomenDetailActivity to its layout through ButterKnife's Finder. The constructor fills
 * the activity's view fields with required views, attaches click listeners that call activity
 * methods on four of them, and copies a long list of string resources into fields. unbind must run
 * only after the constructor has finished: it releases the base binding, nulls every view field it
 * set and detaches the four listeners. Views that carry a listener are also kept in this binding's
 * own fields so unbind can reach them, including the back-to-today view, which has no activity
 * field at all.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class WomenDetailActivity_ViewBinding<T extends WomenDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these four fields holds a clicked view so unbind can remove its listener; each is set
   * once in the constructor and nulled in unbind.
   */
  private View mLayoutMenseView;

  private View mLayoutContraceptionView;

  private View headImgEditImgView;

  private View backToTodayView;

  /**
   * target is final because the anonymous listeners capture it, so each click calls a method on
   * the same activity instance passed in here.
   */
  public WomenDetailActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    // super runs first, as Java requires, so whatever BaseActivity_ViewBinding binds is in place
    // before any field below is set.
    super(target, finder, source);

    // Every findRequiredViewAsType call looks the id up in source and casts it; a missing id or
    // wrong view type fails here during binding, with the quoted field name in the error.
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.womendetail_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLayoutStart = finder.findRequiredViewAsType(source, R.id.womendetail_layout_mensestart, "field 'mLayoutStart'", LinearLayout.class);
    target.mLayoutEnd = finder.findRequiredViewAsType(source, R.id.womendetail_layout_mensesend, "field 'mLayoutEnd'", LinearLayout.class);
    target.mLayoutNotify = finder.findRequiredViewAsType(source, R.id.womendetail_layout_notify, "field 'mLayoutNotify'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is first found untyped and then
    // cast into the field; the description names both the field and the method, so an error points
    // at either.
    View view = finder.findRequiredView(source, R.id.womendetail_layout_laster_mense, "field 'mLayoutMense' and method 'showMensseLasterChange'");
    target.mLayoutMense = finder.castView(view, R.id.womendetail_layout_laster_mense, "field 'mLayoutMense'", LinearLayout.class);
    mLayoutMenseView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after the first one, so a quick double tap runs showMensseLasterChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showMensseLasterChange();
      }
    });
    target.mLayoutHaveSex = finder.findRequiredViewAsType(source, R.id.womendetail_layout_havesex, "field 'mLayoutHaveSex'", LinearLayout.class);
    target.mLayoutFlowPain = finder.findRequiredViewAsType(source, R.id.womendetail_layout_mense_flowAndpain, "field 'mLayoutFlowPain'", LinearLayout.class);
    target.mLayoutPreCheckup = finder.findRequiredViewAsType(source, R.id.womendetail_layout_prenatalcheckup, "field 'mLayoutPreCheckup'", LinearLayout.class);
    target.mLayoutNote = finder.findRequiredViewAsType(source, R.id.womendetail_layout_note, "field 'mLayoutNote'", LinearLayout.class);
    target.mToggleHaveSex = finder.findRequiredViewAsType(source, R.id.womendetail_toggle_havesex, "field 'mToggleHaveSex'", ToggleButton.class);
    target.mToggleHaveEnd = finder.findRequiredViewAsType(source, R.id.womendetail_toggle_end, "field 'mToggleHaveEnd'", ToggleButton.class);
    target.mToggleNotify = finder.findRequiredViewAsType(source, R.id.womendetail_toggle_notify, "field 'mToggleNotify'", ToggleButton.class);
    target.mToggleHaveStart = finder.findRequiredViewAsType(source, R.id.womendetail_toggle_start, "field 'mToggleHaveStart'", ToggleButton.class);
    // The view variable is reused for the next clickable view; the earlier one is already saved in
    // mLayoutMenseView, so overwriting it loses nothing.
    view = finder.findRequiredView(source, R.id.womendetail_layout_contraception, "field 'mLayoutContraception' and method 'onContraception'");
    target.mLayoutContraception = finder.castView(view, R.id.womendetail_layout_contraception, "field 'mLayoutContraception'", LinearLayout.class);
    mLayoutContraceptionView = view;
    // Clicks on the contraception row go to onContraception with the same debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onContraception();
      }
    });
    target.mContraceptionWayTv = finder.findRequiredViewAsType(source, R.id.womendetail_contraception_tv, "field 'mContraceptionWayTv'", TextView.class);
    target.mLayoutNone = finder.findRequiredViewAsType(source, R.id.womendetail_layout_none, "field 'mLayoutNone'", LinearLayout.class);
    target.mLayoutNoneTv = finder.findRequiredViewAsType(source, R.id.womendetail_layout_none_status, "field 'mLayoutNoneTv'", TextView.class);
    target.mWomenDetailDayTv = finder.findRequiredViewAsType(source, R.id.womendetail_day, "field 'mWomenDetailDayTv'", TextView.class);
    target.mWomenDetailStatusDayTv = finder.findRequiredViewAsType(source, R.id.womendetail_status, "field 'mWomenDetailStatusDayTv'", TextView.class);
    target.mRatingBarFlow = finder.findRequiredViewAsType(source, R.id.womendetail_ratingbar_flow, "field 'mRatingBarFlow'", RatingBar.class);
    target.mRatingBarPaint = finder.findRequiredViewAsType(source, R.id.womendetail_ratingbar_pain, "field 'mRatingBarPaint'", RatingBar.class);
    target.mLayoutTip = finder.findRequiredViewAsType(source, R.id.womendetail_layout_tip, "field 'mLayoutTip'", LinearLayout.class);
    target.detailBaseHead = finder.findRequiredViewAsType(source, R.id.women_detail_head, "field 'detailBaseHead'", RelativeLayout.class);
    target.womenBaseHeadTv = finder.findRequiredViewAsType(source, R.id.women_deatil_head_tv_center, "field 'womenBaseHeadTv'", TextView.class);
    target.womenBaseImgLeft = finder.findRequiredViewAsType(source, R.id.women_deatil_head_img_left, "field 'womenBaseImgLeft'", ImageView.class);
    target.womenBaseImgRight = finder.findRequiredViewAsType(source, R.id.women_deatil_head_img_right, "field 'womenBaseImgRight'", ImageView.class);
    target.womenHeadLayout = finder.findRequiredViewAsType(source, R.id.women_deatil_head_layout, "field 'womenHeadLayout'", RelativeLayout.class);
    // Like the two rows above, the edit icon is found once, cast into headImgEditImg and given a
    // listener that calls settingWomenDetail.
    view = finder.findRequiredView(source, R.id.women_deatil_head_img_edit, "field 'headImgEditImg' and method 'settingWomenDetail'");
    target.headImgEditImg = finder.castView(view, R.id.women_deatil_head_img_edit, "field 'headImgEditImg'", ImageView.class);
    headImgEditImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.settingWomenDetail();
      }
    });
    target.womenSettinglasterTv = finder.findRequiredViewAsType(source, R.id.women_detail_setting_laster_mense, "field 'womenSettinglasterTv'", TextView.class);
    // This view has no activity field: only the click method is bound, so the description names
    // just the method, and backToTodayView is the only reference kept for unbind.
    view = finder.findRequiredView(source, R.id.womendetail_layout_none_backtotoday, "method 'updateCalendarToday'");
    backToTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateCalendarToday();
      }
    });
    // String fields are read once through res at bind time, so the activity sees text for the
    // configuration current at binding, and this class never refreshes these values later.
    target.mStrHeadTitle = res.getString(R.string.head_title_women_detail);
    target.mDay = res.getString(R.string.womendetail_stauts_day);
    target.mChildBirthday = res.getString(R.string.womendetail_stauts_childbirth);
    target.mPreingStatus = res.getString(R.string.womendetail_preing_stauts);
    target.mStatusMense = res.getString(R.string.womendetail_preing_stauts_mense);
    target.mStatusNextMense = res.getString(R.string.womendetail_preing_stauts_nextmense);
    target.mStatusNextMenseStr = res.getString(R.string.womendetail_preing_stauts_nextmensestr);
    target.mStatusOvalue = res.getString(R.string.womendetail_preing_stauts_ovalue);
    target.mPrereadyTip = res.getString(R.string.womendetail_stauts_preready_tip);
    target.mStrExceptionMenseDay = res.getString(R.string.womendetail_exception);
    target.mSericutyDay = res.getString(R.string.womendetail_sericuty);
    target.mbabyBirthday = res.getString(R.string.womendetail_babybirthday);
    // Weekday names are loaded as two sets of seven, full names first and short names after, each
    // set starting at Sunday.
    target.mWeekSundayAll = res.getString(R.string.calendar_week_sunday_all);
    target.mWeekMondayAll = res.getString(R.string.calendar_week_monday_all);
    target.mWeekTuesdayAll = res.getString(R.string.calendar_week_tuesday_all);
    target.mWeekWendesdayAll = res.getString(R.string.calendar_week_wendesday_all);
    target.mWeekThursdayAll = res.getString(R.string.calendar_week_thursday_all);
    target.mWeekFridayAll = res.getString(R.string.calendar_week_friday_all);
    target.mWeekSaturdayAll = res.getString(R.string.calendar_week_saturday_all);
    target.mWeekSunday = res.getString(R.string.calendar_week_sunday);
    target.mWeekMonday = res.getString(R.string.calendar_week_monday);
    target.mWeekTuesday = res.getString(R.string.calendar_week_tuesday);
    target.mWeekWendesday = res.getString(R.string.calendar_week_wendesday);
    target.mWeekThursday = res.getString(R.string.calendar_week_thursday);
    target.mWeekFriday = res.getString(R.string.calendar_week_friday);
    target.mWeekSaturday = res.getString(R.string.calendar_week_saturday);
    target.mMenseStatusSecurity = res.getString(R.string.womendetail_stauts_security);
    target.mMenseStatusMenstrual = res.getString(R.string.womendetail_stauts_menstrual);
    target.mMenseStatusOvulation = res.getString(R.string.womendetail_stauts_ovulation);
    target.mMenseStatusOvulationDDay = res.getString(R.string.womendetail_stauts_ovulation_day);
    target.mStrContraceWayNone = res.getString(R.string.womendetail_detail_none);
    target.mStrContraceWayComdom = res.getString(R.string.womendetail_detail_comdom);
    target.mStrContraceWayMedic = res.getString(R.string.womendetail_detail_medicine);
    target.mStrContraceWayNature = res.getString(R.string.womendetail_detail_nature);
    // Five pain-level strings and then five flow-level strings, numbered 1 to 5 in their resource
    // ids, are stored in separate fields.
    target.mLevelPiant1 = res.getString(R.string.womendtail_level_paint_1);
    target.mLevelPiant2 = res.getString(R.string.womendtail_level_paint_2);
    target.mLevelPiant3 = res.getString(R.string.womendtail_level_paint_3);
    target.mLevelPiant4 = res.getString(R.string.womendtail_level_paint_4);
    target.mLevelPiant5 = res.getString(R.string.womendtail_level_paint_5);
    target.mLevelFlow1 = res.getString(R.string.womendtail_level_flow_1);
    target.mLevelFlow2 = res.getString(R.string.womendtail_level_flow_2);
    target.mLevelFlow3 = res.getString(R.string.womendtail_level_flow_3);
    target.mLevelFlow4 = res.getString(R.string.womendtail_level_flow_4);
    target.mLevelFlow5 = res.getString(R.string.womendtail_level_flow_5);
    target.mCannotSex = res.getString(R.string.womendetail_cannotsex);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrPasstime = res.getString(R.string.womendetail_pasttimes);
    target.mStrFurturetime = res.getString(R.string.womendetail_furture);
    // mStringTitle reads the same main_oad_dialog_title resource as
    // SettingPerWomenActivity_ViewBinding, so editing that string changes both screens; the OK
    // text here comes from command_pop_ok instead of main_oad_dialog_ok.
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStrContent = res.getString(R.string.womendetail_dialog_content);
    target.mStringOk = res.getString(R.string.command_pop_ok);
    target.mDialogTitle = res.getString(R.string.womendetail_dialog_title);
  }

  /**
   * This method dereferences the four saved views without checking them, so it relies on being
   * called once, after a complete constructor.
   */
  @Override
  public void unbind() {
    // target is captured before super.unbind() runs, so the nulling below does not depend on
    // this.target after the base class has finished.
    T target = (T) this.target;

    super.unbind();

    // Each view field set in the constructor is nulled so the activity holds no layout views after
    // unbinding; the string fields are left as they are.
    target.mViewpager = null;
    target.mLayoutStart = null;
    target.mLayoutEnd = null;
    target.mLayoutNotify = null;
    target.mLayoutMense = null;
    target.mLayoutHaveSex = null;
    target.mLayoutFlowPain = null;
    target.mLayoutPreCheckup = null;
    target.mLayoutNote = null;
    target.mToggleHaveSex = null;
    target.mToggleHaveEnd = null;
    target.mToggleNotify = null;
    target.mToggleHaveStart = null;
    target.mLayoutContraception = null;
    target.mContraceptionWayTv = null;
    target.mLayoutNone = null;
    target.mLayoutNoneTv = null;
    target.mWomenDetailDayTv = null;
    target.mWomenDetailStatusDayTv = null;
    target.mRatingBarFlow = null;
    target.mRatingBarPaint = null;
    target.mLayoutTip = null;
    target.detailBaseHead = null;
    target.womenBaseHeadTv = null;
    target.womenBaseImgLeft = null;
    target.womenBaseImgRight = null;
    target.womenHeadLayout = null;
    target.headImgEditImg = null;
    target.womenSettinglasterTv = null;

    // Listeners are removed before each saved view is dropped, so the views stop calling into
    // target through the captured reference.
    mLayoutMenseView.setOnClickListener(null);
    mLayoutMenseView = null;
    mLayoutContraceptionView.setOnClickListener(null);
    mLayoutContraceptionView = null;
    headImgEditImgView.setOnClickListener(null);
    headImgEditImgView = null;
    // backToTodayView has no activity field, so this is the only place its listener is removed.
    backToTodayView.setOnClickListener(null);
    backToTodayView = null;
  }
}
