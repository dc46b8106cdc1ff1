package com.selnomex.jetsportpro1.adapter;

import android.content.Context;

import com.selnomex.jetsportpro1.modle.SettingItemContent;

import java.util.List;

/**
 * Rows of the multi-alarm list (MultiAlarmListActivity): section titles, one-time alarms (time
 * with the date under it) and repeating alarms (time with the repeat days under it and an on/off
 * switch). Rendered and dispatched as in RecleViewBaseAdapter.
 */
public class RecleViewBaseAdapterAlarm extends RecleViewBaseAdapter {

    public RecleViewBaseAdapterAlarm(Context context, List<SettingItemContent> itemDatas) {
        super(context, itemDatas);
    }
}
