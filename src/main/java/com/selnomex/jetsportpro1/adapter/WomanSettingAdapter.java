package com.selnomex.jetsportpro1.adapter;

import android.content.Context;

import com.selnomex.jetsportpro1.modle.SettingItemContent;

import java.util.List;

/**
 * Rows of the women's status list (SettingPerWomenActivity): a title and one row per status, whose
 * icon marks the current one.
 */
public class WomanSettingAdapter extends RecleViewBaseAdapter {

    public WomanSettingAdapter(Context context, List<SettingItemContent> itemDatas) {
        super(context, itemDatas);
    }
}
