/*
 * Resolves the source's context through the Finder and builds a FitSportFragment_ViewBinding from
 * its resources alone, since that binding's constructor takes no theme, and returns it as the
 * Unbinder.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FitSportFragment_ViewBinder implements ViewBinder<FitSportFragment> {
  @Override public Unbinder bind(Finder finder, FitSportFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new FitSportFragment_ViewBinding<>(target, finder, source, res);
  }
}
