/*
 * ButterKnife binder for BleConnectSuccess: takes Resources from the source's context and returns
 * a BleConnectSuccess_ViewBinding, which does the binding and serves as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleConnectSuccess_ViewBinder implements ViewBinder<BleConnectSuccess> {
  @Override public Unbinder bind(Finder finder, BleConnectSuccess target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BleConnectSuccess_ViewBinding<>(target, finder, source, res);
  }
}
