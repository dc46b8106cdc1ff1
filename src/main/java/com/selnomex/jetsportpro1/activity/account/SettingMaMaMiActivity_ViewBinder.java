/*
 * Creates the binding for SettingMaMaMiActivity, reading Resources from the source's context so
 * string fields can be bound.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingMaMaMiActivity_ViewBinder
        implements ViewBinder<SettingMaMaMiActivity> {
    @Override
    public Unbinder bind(Finder finder, SettingMaMaMiActivity target, Object source) {
        // The Resources come from the source's context, so strings follow that context's
        // configuration.
        Resources res = finder.getContext(source).getResources();
        return new SettingMaMaMiActivity_ViewBinding<>(target, finder, source, res);
    }
}
