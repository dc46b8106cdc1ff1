/*
 * Binds DEMOActivity: after the base binding it only copies the about-us head title into
 * mStrHeadTitle, and with no views of its own it adds no unbind.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class DEMOActivity_ViewBinding<T extends DEMOActivity> extends BaseActivity_ViewBinding<T> {
  public DEMOActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mStrHeadTitle = res.getString(R.string.head_title_aboutus);
  }
}
