/*
 * Creates the Butter Knife binding for BleScanActivity: it takes the Context from the finder's
 * source, gets its Resources and passes them to BleScanActivity_ViewBinding, which does the
 * wiring.
 */
package com.selnomex.jetsportpro1.ble;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleScanActivity_ViewBinder implements ViewBinder<BleScanActivity> {
    @Override
    public Unbinder bind(Finder finder, BleScanActivity target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        return new BleScanActivity_ViewBinding<>(target, finder, source, res);
    }
}
