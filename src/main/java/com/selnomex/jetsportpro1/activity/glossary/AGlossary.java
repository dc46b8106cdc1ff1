package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One glossary term of the SpO2 night report: a head and groups of text, each group a title with
 * one text below it. Subclasses fill it from string resources.
 */
public abstract class AGlossary {
    private final Context mContext;
    private final String head;
    private final List<String> groupList = new ArrayList<>();
    private final List<String> childList = new ArrayList<>();

    /**
     * Every term has a "what it is" and a "what to know" group.
     */
    public AGlossary(Context context, int headRes, int whatRes, int noteRes) {
        mContext = context;
        head = context.getString(headRes);
        addGroup(R.string.glossary_group_what, whatRes);
        addGroup(R.string.glossary_group_note, noteRes);
    }

    private void addGroup(int titleRes, int textRes) {
        groupList.add(mContext.getString(titleRes));
        childList.add(mContext.getString(textRes));
    }

    public String getHead() {
        return head;
    }

    public List<String> getGroupList() {
        return groupList;
    }

    /**
     * The text of each group, at the group's index.
     */
    public List<String> getChildList() {
        return childList;
    }
}
