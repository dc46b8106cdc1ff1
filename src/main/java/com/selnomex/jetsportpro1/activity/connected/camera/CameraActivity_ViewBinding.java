/*
 * Binds the camera screen's surface view, its image buttons and its strings onto CameraActivity,
 * and undoes the bindings in unbind. All four clickable views send their clicks to the same
 * onCamerOnclick, which tells them apart by view id. Each clickable View is also kept here, so
 * unbind can remove its listener. unbind must run once, after the constructor, because it
 * dereferences those held views.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

/**
 * 视图绑定类
 */

public class CameraActivity_ViewBinding<T extends CameraActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * These four views are held only so unbind can detach their click listeners.
     */
    private View cameraImgView;

    private View cameraFlashView;

    private View cameraShutterView;

    private View cameraChangeView;

    /**
     * Each lookup is required, so a missing id or a wrong view type throws, and the quoted
     * description names the field. No theme is taken because this screen binds strings only.
     */
    public CameraActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        View view;
        target.surfaceView=finder.findRequiredViewAsType(source,R.id.camera_surfaceview,"field 'surfaceView'", CameraSurfaceView.class);
        view=finder.findRequiredView(source,R.id.camera_btn_img,"field 'mImageView' and method 'onCamerOnclick'");
        target.mImageView=finder.castView(view, R.id.camera_btn_img,"field 'mImageView'",ImageView.class);
        cameraImgView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCamerOnclick(v);
            }
        });

        view=finder.findRequiredView(source,R.id.camera_btn_flash,"field 'mImageFlash' and method 'onCamerOnclick'");
        target.mImageFlash=finder.castView(view, R.id.camera_btn_flash,"field 'mImageFlash'", ImageView.class);
        cameraFlashView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCamerOnclick(v);
            }
        });

        view=finder.findRequiredView(source,R.id.camera_btn_shutter,"field 'mShutterBtn' and method 'onCamerOnclick'");
        target.mShutterBtn=finder.castView(view,R.id.camera_btn_shutter,"field 'mShutterBtn'", ImageView.class);
        cameraShutterView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCamerOnclick(v);
            }
        });

        // The camera-switch button has no field on the target and is bound only for its click.
        view=finder.findRequiredView(source,R.id.camera_btn_change,"method 'onCamerOnclick'");
        cameraChangeView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCamerOnclick(v);
            }
        });

        // These strings are read from Resources once, when the binding is built.
        target.mStrHeadTitle = res.getString(R.string.title_camera);
        target.mStrNopermission = res.getString(R.string.camera_no_permission);
        target.mSettingSuccess = res.getString(R.string.command_setting_success);
        target.openFail = res.getString(R.string.command_setting_fail);
    }

    @Override
    public void unbind() {
        // The target is read into a local because it is still used after super.unbind.
        T target =this.target;

        super.unbind();

        // Clears the view fields so the activity stops holding views. The string fields keep their
        // values.
        target.surfaceView = null;
        target.mImageView = null;
        target.mImageFlash = null;
        target.mShutterBtn = null;

        // Removing the listeners stops clicks from reaching the activity through these views after
        // unbind.
        cameraImgView.setOnClickListener(null);
        cameraImgView = null;

        cameraFlashView.setOnClickListener(null);
        cameraFlashView = null;

        cameraShutterView.setOnClickListener(null);
        cameraShutterView = null;

        cameraChangeView.setOnClickListener(null);
        cameraChangeView = null;
    }
}
