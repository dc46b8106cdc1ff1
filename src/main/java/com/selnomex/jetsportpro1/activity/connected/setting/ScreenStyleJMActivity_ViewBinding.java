/*
 * Fills the activity's annotated fields (three views, the button with its click handler, and four
 * strings) and clears the views and click listener again on unbind.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class ScreenStyleJMActivity_ViewBinding<T extends ScreenStyleJMActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View butView;

  public ScreenStyleJMActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    target.mMainPager = finder.findRequiredViewAsType(source, R.id.screenstyle_jm_pager, "field 'mMainPager'", ViewPager.class);
    target.mIndicatorMainTitle = finder.findRequiredViewAsType(source, R.id.screenstyle_jm_indicator_title, "field 'mIndicatorMainTitle'", TabPageIndicator.class);
    target.mIndicatorMainUnderline = finder.findRequiredViewAsType(source, R.id.screenstyle_jm_indicator_underline, "field 'mIndicatorMainUnderline'", UnderlinePageIndicator.class);
    // One lookup serves both the 'but' field and the click binding, so this view must exist and be
    // a Button.
    view = finder.findRequiredView(source, R.id.screenstyle_jm_but, "field 'but' and method 'onSelectStyle'");
    target.but = finder.castView(view, R.id.screenstyle_jm_but, "field 'but'", Button.class);
    butView = view;
    // Debounced, so taps in quick succession call onSelectStyle once rather than sending several
    // style commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStyle();
      }
    });
    // Strings are read once at bind time; the activity uses them for its title and outer page
    // titles.
    target.mStrHeadTitle = res.getString(R.string.screen_style);
    target.screenStyle1 = res.getString(R.string.screen_style_1);
    target.screenStyle2 = res.getString(R.string.screen_style_2);
    target.screenStyle3 = res.getString(R.string.screen_style_3);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after super.unbind().
    T target = this.target;
    super.unbind();

    target.mMainPager = null;
    target.mIndicatorMainTitle = null;
    target.mIndicatorMainUnderline = null;
    target.but = null;

    // Removing the listener drops the button's reference to this binding and to its target.
    butView.setOnClickListener(null);
    butView = null;
  }
}
