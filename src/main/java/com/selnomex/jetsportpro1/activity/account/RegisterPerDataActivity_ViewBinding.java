/*
 * Binds RegisterPerDataActivity's two wheel pickers and its next button on top of the base
 * activity bindings. The next button gets a debouncing listener that calls the activity's OnClick.
 * The header title string is loaded from resources. unbind clears the base bindings first, then
 * these fields and the listener.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;

public class RegisterPerDataActivity_ViewBinding<T extends RegisterPerDataActivity> extends BaseActivity_ViewBinding<T> {
  private View registerdataImgNextView;

  public RegisterPerDataActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    // The base constructor binds the fields declared for BaseActivity before this class adds the
    // screen-specific ones.
    super(target, finder, source);

    View view;
    target.mWeight = finder.findRequiredViewAsType(source, R.id.register_weight, "field 'mWeight'", LoopView.class);
    target.mHeight = finder.findRequiredViewAsType(source, R.id.register_height, "field 'mHeight'", LoopView.class);
    view = finder.findRequiredView(source, R.id.registerdata_img_next, "method 'OnClick'");
    registerdataImgNextView = view;
    // Rapid repeat taps are debounced, so onClickNext does not start the next screen twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.mStrHeadTitle = res.getString(R.string.head_title_personaldata);
  }

  @Override
  public void unbind() {
    // Captured before the base unbind runs, so the nulling below does not read this.target after
    // the base class has finished.
    T target = this.target;

    super.unbind();

    target.mWeight = null;
    target.mHeight = null;

    // Removing the listener releases the anonymous listener that captured the activity.
    registerdataImgNextView.setOnClickListener(null);
    registerdataImgNextView = null;
  }
}
