package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Resolves Resources from the finder's context for the source and creates the binding that wires
 * RegisterPerMensesActivity's views, listeners and title string.
 */
public final class RegisterPerMensesActivity_ViewBinder implements ViewBinder<RegisterPerMensesActivity> {
    @Override
    public Unbinder bind(Finder finder, RegisterPerMensesActivity target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();

        return new RegisterPerMensesActivity_ViewBinding<>(target, finder, source, res);
    }
}
