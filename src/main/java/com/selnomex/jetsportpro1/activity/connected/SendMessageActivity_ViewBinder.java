/*
 * Lets ButterKnife bind SendMessageActivity's views by creating a SendMessageActivity_ViewBinding
 * for the target, finder and source it receives.
 */
package com.selnomex.jetsportpro1.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendMessageActivity_ViewBinder implements ViewBinder<SendMessageActivity> {
  @Override public Unbinder bind(Finder finder, SendMessageActivity target, Object source) {
    return new SendMessageActivity_ViewBinding<>(target, finder, source);
  }
}
