/*
 * Binds HeartWarningActivity's views, click handlers and string resources when constructed, and
 * undoes the view and listener bindings in unbind. The constructor uses the Finder to find two
 * TextViews and three clickable views in source. It sends each click to the target's OnClickEvent
 * through a debouncing listener and fills six string fields from Resources. The three View fields
 * keep the clickable views so unbind can detach their listeners, which means unbind has to run
 * after the constructor.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class HeartWarningActivity_ViewBinding<T extends HeartWarningActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131624232;

  private View view2131624236;

  private View view2131624240;

  /**
   * Every lookup is a required one, so source must contain all five ids, and both content views
   * must be TextViews.
   */
  public HeartWarningActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    target.mHighValuetv = finder.findRequiredViewAsType(source, R.id.heartwarning_item_content1, "field 'mHighValuetv'", TextView.class);
    target.mLowValuetv = finder.findRequiredViewAsType(source, R.id.heartwarning_item_content2, "field 'mLowValuetv'", TextView.class);
    view = finder.findRequiredView(source, R.id.heartwarning_item1, "method 'OnClickEvent'");
    view2131624232 = view;
    // All three clickable views reach the single OnClickEvent, which has to tell them apart by
    // view id; the debouncing listener can drop a click that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heartwarning_item2, "method 'OnClickEvent'");
    view2131624236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heartwarning_but, "method 'OnClickEvent'");
    view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // These are plain string assignments, so unbind leaves them in place and clears only the views
    // and listeners.
    target.mStrHeadTitle = res.getString(R.string.head_title_heartWaring);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrStartTime = res.getString(R.string.setting_longseat_poptitle1);
    target.mStrEndTime = res.getString(R.string.setting_longseat_poptitle2);
    target.mStrhowlong = res.getString(R.string.setting_longseat_poptitle3);
    target.mStrErr1 = res.getString(R.string.setting_invild);
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind, so the clearing below works on that
    // local reference.
    HeartWarningActivity target = (HeartWarningActivity) this.target;
    super.unbind();

    target.mHighValuetv = null;
    target.mLowValuetv = null;

    // Each View field is nulled right after its listener is removed, so unbind is meant for a
    // single call.
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
  }
}
