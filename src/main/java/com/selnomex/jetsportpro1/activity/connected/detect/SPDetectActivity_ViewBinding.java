/*
 * Wires an SPDetectActivity to its layout: the constructor looks up each required view by id and
 * stores it in the target's fields, attaches debounced click listeners that call onClickDetect and
 * onClick, and fills the string fields from Resources. unbind undoes this after the base class
 * unbinds its own part, nulling the view fields and removing both listeners, so the activity must
 * not use those views after that.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.HomeCircleView;

import pl.droidsonroids.gif.GifImageView;

public class SPDetectActivity_ViewBinding<T extends SPDetectActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Keeps the detect button view so unbind can remove its listener.
     */
    private View view2131624789;
    /**
     * Keeps the header's right image view for the same reason.
     */
    private View view2131624223;

    public SPDetectActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        // The base class binds its own fields before this class binds the SP-specific ones.
        super(target, finder, source);

        // Throws an exception naming the field if the id is missing from the layout or has another
        // view type.
        target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.sp_middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
        target.mBpState = finder.findRequiredViewAsType(source, R.id.spdetect_states, "field 'mBpState'", TextView.class);
        target.mSpCircleView = finder.findRequiredViewAsType(source, R.id.spdetect_circleview, "field 'mSpCircleView'", HomeCircleView.class);
        View view;
        // One lookup serves both the field and the click method, so the description names both.
        view = finder.findRequiredView(source, R.id.sp_detect_but, "field 'mSpDectectBut' and method 'onClickDetect'");
        target.mSpDectectBut = finder.castView(view, R.id.sp_detect_but, "field 'mSpDectectBut'", ImageView.class);
        view2131624789 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls onClickDetect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDetect();
            }
        });
        target.mGifImageView = finder.findRequiredViewAsType(source, R.id.spdetect_gifview, "field 'mGifImageView'", GifImageView.class);
        target.rootview = finder.findRequiredViewAsType(source, R.id.detect_sp_layout, "field 'rootview'", LinearLayout.class);
        // Bound only to a method, so the view is stored here but not on the target.
        view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
        view2131624223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        // Strings are read once at bind time and do not follow a later configuration change.
        target.mStrHeadTitle = res.getString(R.string.head_title_sp_detect);
        target.mStrClickToStart = res.getString(R.string.dpdetect_clicktostart);
        target.mStrTestInvalit = res.getString(R.string.dpdetect_test_invalit);
        target.mStrNone = res.getString(R.string.history_sleep_state_null);
        target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
        target.mStrRemind = res.getString(R.string.command_remaind);
        target.mStrOK = res.getString(R.string.command_pop_ok);
        target.mStrSaveTitle = res.getString(R.string.dpdetect_dialog_save_title);
        target.mStrSaveContent = res.getString(R.string.sp_state_showdialog);
        target.mStrSaveOk = res.getString(R.string.dpdetect_dialog_save_ok);
        target.mStrSaveNo = res.getString(R.string.dpdetect_dialog_save_no);
        target.mDeviceBusy = res.getString(R.string.watch_is_busy);
        target.mStrUnsupport = res.getString(R.string.unsupport_function);
        target.mWearError = res.getString(R.string.heartdetect_wearerr);
        target.mStrSpErr = res.getString(R.string.sp_state_err);
        target.mStrSpLow = res.getString(R.string.sp_state_low);
        target.mStrSptooLow = res.getString(R.string.sp_state_toolow);
        target.mStrSpNormal = res.getString(R.string.sp_state_normal);
        target.mStrinvalit = res.getString(R.string.dpdetect_bpinvalit);
    }

    @Override
    public void unbind() {
        // Keeps a local reference so the target's fields can still be cleared after super.unbind
        // runs.
        T target = this.target;
        super.unbind();

        target.mMiddleProgressTv = null;
        target.mBpState = null;
        target.mSpCircleView = null;
        target.mSpDectectBut = null;
        target.mGifImageView = null;
        target.rootview = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        view2131624789.setOnClickListener(null);
        view2131624789 = null;
        view2131624223.setOnClickListener(null);
        view2131624223 = null;
    }
}
