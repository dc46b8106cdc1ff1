/*
 * Fills LaunchActivity's background view and the four update-dialog strings; unbind clears only
 * the view field.
 */
package com.selnomex.jetsportpro1.activity;

import android.content.res.Resources;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
  protected T target;

  public LaunchActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.mRelative = finder.findRequiredViewAsType(source, R.id.launch_bg, "field 'mRelative'", RelativeLayout.class);
    // Strings are read once from resources here; they are plain values, so unbind leaves them set.
    target.mStrTitle = res.getString(R.string.launch_appupdate_title);
    target.mStrContent = res.getString(R.string.launch_appupdate_content);
    target.mStryes = res.getString(R.string.launch_appupdate_yes);
    target.mStrno = res.getString(R.string.launch_appupdate_no);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelative = null;

    this.target = null;
  }
}
