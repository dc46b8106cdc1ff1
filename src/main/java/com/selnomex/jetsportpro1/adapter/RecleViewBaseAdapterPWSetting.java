package com.selnomex.jetsportpro1.adapter;

import android.content.Context;

import com.selnomex.jetsportpro1.modle.SettingItemContent;

import java.util.List;

/**
 * Rows of the per-watch switches (PersonWatchSettingActivity): toggle rows. Rendered and
 * dispatched as in RecleViewBaseAdapter.
 */
public class RecleViewBaseAdapterPWSetting extends RecleViewBaseAdapter {

    public RecleViewBaseAdapterPWSetting(Context context, List<SettingItemContent> itemDatas) {
        super(context, itemDatas);
    }
}
