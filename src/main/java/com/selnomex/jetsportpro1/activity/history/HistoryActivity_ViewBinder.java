/*
 * Butter Knife binder for HistoryActivity: it looks up Resources from the source's context and
 * returns the binding that wires the views and strings.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryActivity_ViewBinder implements ViewBinder<HistoryActivity> {
	@Override
	public Unbinder bind(Finder finder, HistoryActivity target, Object source) {
		Resources res = finder.getContext(source).getResources();
		return new HistoryActivity_ViewBinding<>(target, finder, source, res);
	}
}
