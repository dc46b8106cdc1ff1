/*
 * Binds DrinkHistoryActivity. After the base binding it looks up the required drink_list
 * RecyclerView and copies the drink head title string. unbind keeps target in a local before the
 * base unbind, then nulls only the RecyclerView field.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class DrinkHistoryActivity_ViewBinding<T extends DrinkHistoryActivity> extends BaseActivity_ViewBinding<T> {
  public DrinkHistoryActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mDrinkRecycleView = finder.findRequiredViewAsType(source, R.id.drink_list, "field 'mDrinkRecycleView'", RecyclerView.class);
    target.mStrHeadTitle = res.getString(R.string.head_title_drink);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mDrinkRecycleView = null;
  }
}
