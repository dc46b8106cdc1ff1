/*
 * Runs the base binding for BleScanHelpActivity, then sets its header title from resources; with
 * no views or listeners of its own, it adds no unbind.
 */
package com.selnomex.jetsportpro1.ble;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class BleScanHelpActivity_ViewBinding<T extends BleScanHelpActivity> extends BaseActivity_ViewBinding<T> {
    public BleScanHelpActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        target.mStrHeadTitle = res.getString(R.string.head_title_blescan_help);
    }
}
