/*
 * ButterKnife factory for ShowSPUActivity: bind returns a new ShowSPUActivity_ViewBinding that
 * wires the activity's views from the given source.
 */
package com.selnomex.jetsportpro1.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowSPUActivity_ViewBinder
  implements ViewBinder<ShowSPUActivity>
{
  @Override
  public Unbinder bind(Finder finder, ShowSPUActivity target, Object source)
  {
    return new ShowSPUActivity_ViewBinding<>(target, finder, source);
  }
}
