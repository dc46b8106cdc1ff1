/*
 * Binds ScreenStyleActivity's Butter Knife fields: the constructor finds the required list view by
 * id and loads the title string, and unbind, after the base unbind, clears only the list view.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.widget.ListView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

/**
 * 自动生成的ViewBinding文件<BR>
 **/

public class ScreenStyleActivity_ViewBinding<T extends ScreenStyleActivity>
        extends BaseActivity_ViewBinding<T> {
    public ScreenStyleActivity_ViewBinding(T target, Finder finder,
                                           Object source, Resources res) {
        super(target, finder, source);

        target.styleListView = finder.findRequiredViewAsType(source,
                R.id.screen_style_list, "field 'styleListView'",
                ListView.class);

        target.mStrHeadTitle = res.getString(R.string.screen_style);
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), which may clear the inherited reference.
        T target = this.target;

        super.unbind();

        target.styleListView = null;

    }
}
