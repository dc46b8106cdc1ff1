/*
 * Wires ShowSPUActivity's userinfo field to R.id.back_userinfo on construction, after the base
 * class has bound its own views, and clears it again on unbind.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class ShowSPUActivity_ViewBinding<T extends ShowSPUActivity>
        extends BaseActivity_ViewBinding<T> {
    public ShowSPUActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // Required lookup: a missing view, or one of another type, raises an exception rather than
        // leaving the field null.
        target.userinfo = finder.findRequiredViewAsType(source, R.id.back_userinfo, "field 'userinfo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        super.unbind();

        target.userinfo = null;
    }
}
