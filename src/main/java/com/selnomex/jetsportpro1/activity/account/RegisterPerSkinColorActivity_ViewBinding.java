/*
 * Wires RegisterPerSkinColorActivity after the base binding. Each of the six colour images is
 * found once, cast into its ImageView field and given a debounced listener that passes the tapped
 * view to onSelectImg. The next button gets a listener that calls onClickNext, and two strings are
 * loaded from resources. The seven View fields keep every clickable view so unbind() can detach
 * them. unbind() runs the base unbind, then nulls the image fields, then removes each listener and
 * drops each reference.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class RegisterPerSkinColorActivity_ViewBinding<T extends RegisterPerSkinColorActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The fields are named by resource id, and their order here does not follow the colour
   * numbering.
   */
  private View view2131624706;

  private View view2131624709;

  private View view2131624711;

  private View view2131624707;

  private View view2131624710;

  private View view2131624708;

  private View view2131624712;

  public RegisterPerSkinColorActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView before it is stored.
    view = finder.findRequiredView(source, R.id.register_skin_color_1, "field 'skinColor1' and method 'onSelectImg'");
    target.skinColor1 = finder.castView(view, R.id.register_skin_color_1, "field 'skinColor1'", ImageView.class);
    view2131624706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because onSelectImg switches on its id to choose the
        // position.
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_2, "field 'skinColor2' and method 'onSelectImg'");
    target.skinColor2 = finder.castView(view, R.id.register_skin_color_2, "field 'skinColor2'", ImageView.class);
    view2131624709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_3, "field 'skinColor3' and method 'onSelectImg'");
    target.skinColor3 = finder.castView(view, R.id.register_skin_color_3, "field 'skinColor3'", ImageView.class);
    view2131624711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_4, "field 'skinColor4' and method 'onSelectImg'");
    target.skinColor4 = finder.castView(view, R.id.register_skin_color_4, "field 'skinColor4'", ImageView.class);
    view2131624707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_5, "field 'skinColor5' and method 'onSelectImg'");
    target.skinColor5 = finder.castView(view, R.id.register_skin_color_5, "field 'skinColor5'", ImageView.class);
    view2131624710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_6, "field 'skinColor6' and method 'onSelectImg'");
    target.skinColor6 = finder.castView(view, R.id.register_skin_color_6, "field 'skinColor6'", ImageView.class);
    view2131624708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    // The next button only gets a listener and is not stored on the activity.
    view = finder.findRequiredView(source, R.id.registerskin_img_next, "method 'onClickNext'");
    view2131624712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });

    // Both strings are read from resources at bind time, so the activity sees them before its
    // initData runs.
    target.mStrHeadTitle = res.getString(R.string.register_skin_title);
    target.mustSelectStr = res.getString(R.string.register_skin_mustselect);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() and that copy is used to clear the fields.
    T target = this.target;

    super.unbind();
    target.skinColor1 = null;
    target.skinColor2 = null;
    target.skinColor3 = null;
    target.skinColor4 = null;
    target.skinColor5 = null;
    target.skinColor6 = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured target.
    view2131624706.setOnClickListener(null);
    view2131624706 = null;
    view2131624709.setOnClickListener(null);
    view2131624709 = null;
    view2131624711.setOnClickListener(null);
    view2131624711 = null;
    view2131624707.setOnClickListener(null);
    view2131624707 = null;
    view2131624710.setOnClickListener(null);
    view2131624710 = null;
    view2131624708.setOnClickListener(null);
    view2131624708 = null;
    view2131624712.setOnClickListener(null);
    view2131624712 = null;
  }
}
