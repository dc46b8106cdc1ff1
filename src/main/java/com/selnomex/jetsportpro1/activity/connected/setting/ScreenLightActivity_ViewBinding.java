/*
 * Fills ScreenLightActivity's Butter Knife fields: the constructor looks up the toggle, layout and
 * seek bar by id and loads the title string, and unbind clears only the three view fields.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

/**
 * 自动生成的ViewBinding文件<BR>
 **/

public class ScreenLightActivity_ViewBinding<T extends ScreenLightActivity>
        extends BaseActivity_ViewBinding<T> {
    public ScreenLightActivity_ViewBinding(T target, Finder finder,
                                           Object source, Resources res) {
        super(target, finder, source);

        // findRequiredViewAsType finds each id in the source and casts it to the given class; the
        // quoted field name goes into the error when a view is missing or of another type.
        target.mToggleScreenLight = finder.findRequiredViewAsType(source,
                R.id.screenlight_toggle, "field 'mToggleScreenLight'",
                ToggleButton.class);
        target.mSettingLayout = finder.findRequiredViewAsType(source,
                R.id.screenlight_layout, "field 'mSettingLayout'",
                LinearLayout.class);
        target.mSeekBar = finder.findRequiredViewAsType(source,
                R.id.screenlight_seekbar, "field 'mSeekBar'",
                SeekBar.class);

        target.mStrHeadTitle = res.getString(R.string.bleconnect_screenlight);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), which may clear the inherited reference, so the
        // fields can still be nulled.
        T target = this.target;

        super.unbind();

        target.mToggleScreenLight = null;
        target.mSettingLayout = null;
        target.mSeekBar=null;

    }
}
