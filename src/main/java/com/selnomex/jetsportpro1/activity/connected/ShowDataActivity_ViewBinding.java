/*
 * Runs the base activity binding, then assigns the show_itemsRecyclerView view to RecyclerList.
 * unbind releases the base bindings before setting RecyclerList back to null.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class ShowDataActivity_ViewBinding<T extends ShowDataActivity> extends BaseActivity_ViewBinding<T> {
  public ShowDataActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the layout lacks this id or the view is not a RecyclerView.
    target.RecyclerList = finder.findRequiredViewAsType(source, R.id.show_itemsRecyclerView, "field 'RecyclerList'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.RecyclerList = null;
  }
}
