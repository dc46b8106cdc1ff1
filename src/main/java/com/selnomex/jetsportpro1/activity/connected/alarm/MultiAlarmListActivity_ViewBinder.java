/*
 * Butter Knife entry point: bind takes Resources from the source's context and returns a new
 * MultiAlarmListActivity_ViewBinding, which does the lookups, as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiAlarmListActivity_ViewBinder implements ViewBinder<MultiAlarmListActivity> {

    @Override
    public Unbinder bind(Finder finder, final MultiAlarmListActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new MultiAlarmListActivity_ViewBinding<>(target, finder, source, res);
    }

}
