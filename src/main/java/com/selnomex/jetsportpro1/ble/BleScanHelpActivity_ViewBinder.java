/*
 * Creates the Butter Knife binding for BleScanHelpActivity by getting Resources from the source's
 * Context and passing them to BleScanHelpActivity_ViewBinding, which sets the title string.
 */
package com.selnomex.jetsportpro1.ble;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleScanHelpActivity_ViewBinder implements ViewBinder<BleScanHelpActivity> {
    @Override
    public Unbinder bind(Finder finder, BleScanHelpActivity target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        return new BleScanHelpActivity_ViewBinding<>(target, finder, source, res);
    }
}
