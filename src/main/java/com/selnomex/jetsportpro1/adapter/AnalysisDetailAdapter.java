/*
 * Backs a list of timed readings; each row shows a formatted time and a value from one map in the
 * list. Each map is keyed by "time" and "value". When type is 5 it also needs "breahbreakvalue",
 * whose column is shown only for that type. Rows reuse their views through a holder stored in the
 * view tag.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.List;
import java.util.Map;

public class AnalysisDetailAdapter extends BaseAdapter {

    List<Map<String, Float>> spo2hValue;
    /**
     * Passed to DateUtil to choose the time format.
     */
    boolean mModelIs24;
    /**
     * Type 5 turns on the extra column and shows "--" for zero readings.
     */
    int type;

    LayoutInflater mLayoutInflater;

    public AnalysisDetailAdapter(Context context, List<Map<String, Float>> spo2hValue, boolean is24, int type) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.spo2hValue = spo2hValue;
        this.mModelIs24 = is24;
        this.type = type;
    }

    @Override
    public int getCount() {
        return spo2hValue.size();
    }

    @Override
    public Object getItem(int i) {
        return spo2hValue.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Spo2hHolder mSpo2hHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_sp_child_detail, null);
            mSpo2hHolder = new Spo2hHolder();
            mSpo2hHolder.spTime = (TextView) convertView.findViewById(R.id.item_sp_child_detail_time);
            mSpo2hHolder.spValue = (TextView) convertView.findViewById(R.id.item_sp_child_detail_value);
            mSpo2hHolder.spBreathTime = (TextView) convertView.findViewById(R.id.item_sp_child_detail_breathcount);
            convertView.setTag(mSpo2hHolder);
        } else {
            mSpo2hHolder = (Spo2hHolder) convertView.getTag();
        }
        // A missing key unboxes null and throws a NullPointerException, so every map must hold
        // these entries.
        float valueInt = spo2hValue.get(position).get("time");
        float value = spo2hValue.get(position).get("value");
        // The time is truncated to int before formatting.
        String colck = DateUtil.getSpo2hTimeString((int) valueInt, mModelIs24);
        mSpo2hHolder.spTime.setText(colck);
        // Values are truncated, not rounded: 97.8 shows as "97". For types other than 5, a zero
        // shows as "0".
        String text = "" + (int) value;
        if (type == 5) {
            if (value == 0.0f) {
                text = "--";
            } else {
                text = "" + (int) value;
            }
        }
        mSpo2hHolder.spValue.setText(text);

        if (type == 5) {
            mSpo2hHolder.spBreathTime.setVisibility(View.VISIBLE);
            // A zero break value shows as "--": 0.0 gives "--" and 3.0 gives "3".
            float breakCountTime = spo2hValue.get(position).get("breahbreakvalue");
            String breakCountTime1 = "" + (int) breakCountTime;
            if (breakCountTime == 0.0f){
                breakCountTime1 = "--";
            }
            mSpo2hHolder.spBreathTime.setText(breakCountTime1);
        } else {
            mSpo2hHolder.spBreathTime.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class Spo2hHolder {
        TextView spTime;
        TextView spValue;
        TextView spBreathTime;
    }

    /**
     * Returns the raw "time" float of a row, and throws if the key is missing.
     */
    public float getItemTime(int position) {
        float value = 0f;
        value = spo2hValue.get(position).get("time");
        return value;
    }
}
