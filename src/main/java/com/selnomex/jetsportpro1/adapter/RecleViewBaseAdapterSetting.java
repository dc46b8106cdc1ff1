package com.selnomex.jetsportpro1.adapter;

import android.content.Context;

import com.selnomex.jetsportpro1.modle.SettingItemContent;

import java.util.List;

/**
 * Rows of the Settings tab (SettingFragment): device and battery row, goals, units, about, help
 * and the sign-out button. Rendered and dispatched as in RecleViewBaseAdapter.
 */
public class RecleViewBaseAdapterSetting extends RecleViewBaseAdapter {

    public RecleViewBaseAdapterSetting(Context context, List<SettingItemContent> itemDatas) {
        super(context, itemDatas);
    }
}
