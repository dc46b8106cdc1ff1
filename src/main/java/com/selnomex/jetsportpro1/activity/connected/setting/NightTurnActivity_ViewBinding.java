/*
 * Fills NightTurnActivity's annotated fields and wires its click handlers: the constructor looks
 * up five views by id, attaches listeners to four clickable views and loads seven strings from
 * resources. The clickable views are kept in fields so that unbind can detach their listeners;
 * unbind also clears the five view fields but leaves the strings in place. The fields stay null
 * until this constructor runs, so code that reads them, such as initData, depends on it having run
 * first.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class NightTurnActivity_ViewBinding<T extends NightTurnActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The four clickable views, kept only so that unbind can detach their listeners.
   */
  private View sensitivityButView;

  private View nightTurnItem1View;

  private View nightTurnItem2View;

  private View nightTurnButView;

  public NightTurnActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has the wrong type, so the layout must contain every one of these views.
    target.mStartTimetv = finder.findRequiredViewAsType(source, R.id.nightturn_item_content1, "field 'mStartTimetv'", TextView.class);
    target.mEndTimetv = finder.findRequiredViewAsType(source, R.id.nightturn_item_content2, "field 'mEndTimetv'", TextView.class);
    target.mLevelTv = finder.findRequiredViewAsType(source, R.id.nightturn_item_sensitivity_tv, "field 'mLevelTv'", TextView.class);
    target.mLevelSeekbar = finder.findRequiredViewAsType(source, R.id.nightturn_item_sensitivity_seekbar, "field 'mLevelSeekbar'", SeekBar.class);
    target.mSensitivityView = finder.findRequiredViewAsType(source, R.id.nightturn_item_sensitivity, "field 'mSensitivityView'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.nightturn_item_sensitivity_but, "method 'onClick'");
    sensitivityButView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Both time rows and the save button share OnClickEvent, which tells them apart by the view
    // passed as p0.
    view = finder.findRequiredView(source, R.id.nightturn_item1, "method 'OnClickEvent'");
    nightTurnItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nightturn_item2, "method 'OnClickEvent'");
    nightTurnItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nightturn_but, "method 'OnClickEvent'");
    nightTurnButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });

    // The strings are read once here, so they keep the locale the resources had at bind time.
    target.mStrHeadTitle = res.getString(R.string.night_turn);
    target.sensitiviy = res.getString(R.string.sensitivity);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrStartTime = res.getString(R.string.setting_longseat_poptitle1);
    target.mStrEndTime = res.getString(R.string.setting_longseat_poptitle2);
    target.mStrhowlong = res.getString(R.string.setting_longseat_poptitle3);
    target.mStrErr1 = res.getString(R.string.setting_invild);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so that the clearing below still has
    // it.
    T target = this.target;

    super.unbind();

    target.mStartTimetv = null;
    target.mEndTimetv = null;
    target.mLevelTv = null;
    target.mLevelSeekbar = null;
    target.mSensitivityView = null;

    // Each listener is removed as well as each reference dropped, so these views no longer call
    // into the activity.
    sensitivityButView.setOnClickListener(null);
    sensitivityButView = null;
    nightTurnItem1View.setOnClickListener(null);
    nightTurnItem1View = null;
    nightTurnItem2View.setOnClickListener(null);
    nightTurnItem2View = null;
    nightTurnButView.setOnClickListener(null);
    nightTurnButView = null;
  }
}
