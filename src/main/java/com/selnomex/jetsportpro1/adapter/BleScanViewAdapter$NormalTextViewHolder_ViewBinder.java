/*
 * Hands NormalTextViewHolder binding to BleScanViewAdapter$NormalTextViewHolder_ViewBinding, which
 * finds and assigns the holder's three text views.
 */
package com.selnomex.jetsportpro1.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleScanViewAdapter$NormalTextViewHolder_ViewBinder implements ViewBinder<BleScanViewAdapter.NormalTextViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BleScanViewAdapter.NormalTextViewHolder target, Object source) {
    return new BleScanViewAdapter$NormalTextViewHolder_ViewBinding<>(target, finder, source);
  }
}
