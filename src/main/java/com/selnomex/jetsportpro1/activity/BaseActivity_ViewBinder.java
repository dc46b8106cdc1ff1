/*
 * Lets ButterKnife bind a BaseActivity by creating a BaseActivity_ViewBinding, which also serves
 * as the returned Unbinder.
 */
package com.selnomex.jetsportpro1.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
