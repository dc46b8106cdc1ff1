/*
 * Fills BaseActivity's header fields from the source view and routes clicks on the back layout to
 * target.back(); unbind reverses both. The type parameter lets subclasses of BaseActivity use the
 * same binding.
 */
package com.selnomex.jetsportpro1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public BaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.baseHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'baseHeadTv'", TextView.class);
    target.baseImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'baseImgLeft'", ImageView.class);
    target.baseImgRight = finder.findRequiredViewAsType(source, R.id.head_img_right, "field 'baseImgRight'", ImageView.class);
    target.mHeadLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    // The back layout has no field on the target, so its view is kept here to detach the listener
    // in unbind.
    view = finder.findRequiredView(source, R.id.head_img_backlayout, "method 'back'");
    backLayoutView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseHeadTv = null;
    target.baseImgLeft = null;
    target.baseImgRight = null;
    target.mHeadLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
