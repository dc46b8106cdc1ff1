/*
 * Supplies the Butter Knife binder for the drink row holder: each bind call builds a new binding
 * that fills the holder's text views from the source, and that binding can later clear them.
 */
package com.selnomex.jetsportpro1.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinder implements ViewBinder<DrinkBaseAdapter.ItemViewHolder_Drink> {
  @Override
  public Unbinder bind(Finder finder, DrinkBaseAdapter.ItemViewHolder_Drink target, Object source) {
    return new DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding<>(target, finder, source);
  }
}
