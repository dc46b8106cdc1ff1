/*
 * Takes the Resources from the bind source's context and returns a new CameraActivity_ViewBinding,
 * which acts as the Unbinder for the activity.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 视图绑定类
 */

public final class CameraActivity_ViewBinder implements ViewBinder<CameraActivity> {

    @Override
    public Unbinder bind(Finder finder, CameraActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new CameraActivity_ViewBinding<>(target, finder, source , res);
    }
}
