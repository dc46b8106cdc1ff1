/*
 * Wires RegisterPerInfoActivity's views to its fields. It looks up the two sex images, the three
 * date wheels and the next button in the source, routes all three clicks to the activity's
 * onClick, and loads the header title string. The clickable views are also kept in fields so that
 * unbind can detach their listeners after clearing the activity's view fields.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;

public class RegisterPerInfoActivity_ViewBinding<T extends RegisterPerInfoActivity> extends BaseActivity_ViewBinding<T> {
  private View maleImgView;
  private View femaleImgView;
  private View nextView;

  public RegisterPerInfoActivity_ViewBinding(final T target, Finder finder, Object source,Resources res) {
    super(target, finder, source);

    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.registerinfo_img_male, "field 'maleImg' and method 'onClick'");
    target.maleImg = finder.castView(view, R.id.registerinfo_img_male, "field 'maleImg'", ImageView.class);
    maleImgView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on next
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_img_female, "field 'femaleImg' and method 'onClick'");
    target.femaleImg = finder.castView(view, R.id.registerinfo_img_female, "field 'femaleImg'", ImageView.class);
    femaleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBornYear = finder.findRequiredViewAsType(source, R.id.register_born_year, "field 'mBornYear'", LoopView.class);
    target.mBornMonth = finder.findRequiredViewAsType(source, R.id.register_born_month, "field 'mBornMonth'", LoopView.class);
    target.mBornDay = finder.findRequiredViewAsType(source, R.id.register_born_day, "field 'mBornDay'", LoopView.class);
    // The next button is needed only for its click, so no activity field receives it.
    view = finder.findRequiredView(source, R.id.registerinfo_img_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.mStrHeadTitle = res.getString(R.string.head_title_personalsetting);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.maleImg = null;
    target.femaleImg = null;
    target.mBornYear = null;
    target.mBornMonth = null;
    target.mBornDay = null;

    // Detaching the listeners means the views no longer hold callbacks into the activity.
    maleImgView.setOnClickListener(null);
    maleImgView = null;
    femaleImgView.setOnClickListener(null);
    femaleImgView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
