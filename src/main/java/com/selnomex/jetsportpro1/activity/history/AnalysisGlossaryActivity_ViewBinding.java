/*
 * Binds the glossary activity's list view, header colour and title string from the inflated layout
 * and resources, and clears the list reference again on unbind.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.widget.ExpandableListView;

import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class AnalysisGlossaryActivity_ViewBinding<T extends AnalysisGlossaryActivity> extends BaseActivity_ViewBinding<T> {
    public AnalysisGlossaryActivity_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);
        // This call throws if glossary_list is missing or is not an ExpandableListView; the quoted
        // field name only labels that error.
        target.mExpandList = finder.findRequiredViewAsType(source, R.id.glossary_list, "field 'mExpandList'", ExpandableListView.class);
        // Resource bindings
        //分析报告活动的背景颜色
        target.headbackcolor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
        //分析报告标题头
        target.mStrHeadTitle = res.getString(R.string.analysis_repo_title);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the activity's list field can
        // still be cleared after the base teardown.
        T target = this.target;

        super.unbind();
        target.mExpandList = null;
    }
}
