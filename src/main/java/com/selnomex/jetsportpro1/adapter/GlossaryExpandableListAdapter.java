/*
 * Adapts an AGlossary to an ExpandableListView: group rows come from getGroupList, and each group
 * has exactly one child, taken from getChildList at the same index. Each row inflates its layout
 * only when there is no convertView to reuse, then shows its item's toString.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.glossary.AGlossary;

/**
 * Shows one glossary term: each group title with its one text below it.
 */
public class GlossaryExpandableListAdapter extends BaseExpandableListAdapter {

    Context context;
    AGlossary glossary;

    public GlossaryExpandableListAdapter(Context context, AGlossary glossary) {
        this.context = context;
        this.glossary = glossary;
    }

    @Override
    public int getGroupCount() {
        return glossary.getGroupList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return glossary.getGroupList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child list is read by group index, so it must hold at least as many entries as the
        // group list.
        return glossary.getChildList().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with one child per group, every child id is 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row already has its layout, so only its text is reset.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_glossary_group, null);
        }
        ((TextView) convertView.findViewById(R.id.item_glossary_group_tv)).setText(getGroup(groupPosition).toString());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_glossary_child, null);
        }
        ((TextView) convertView.findViewById(R.id.item_glossary_child_tv)).setText(getChild(groupPosition, childPosition).toString());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the list delivers no clicks for the text rows.
        return false;
    }
}
