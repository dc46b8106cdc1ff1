/*
 * Shows a list of blood pressure readings, one row per BPBean in the list given to the
 * constructor. onCreateViewHolder inflates the row layout, and the holder binds its three views.
 * onBindViewHolder then fills in the time in 24- or 12-hour form, the reading as high/low and a
 * level icon chosen from BaseUtil.getBloodLevel. The list is kept by reference, not copied, so
 * callers who change it must notify the adapter themselves.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.BaseUtil;

import java.util.List;

public class HistoryBPBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<BPBean> itemData;
    boolean mModelIs24;

    /**
     * Codes that onBindViewHolder compares with the result of BaseUtil.getBloodLevel to pick the
     * row icon.
     */
    int result_low = -1;
    int result_normal = 0;
    int result_high = 1;
    int result_err = 255;

    public HistoryBPBaseAdapter(Context context, List<BPBean> array, boolean is24Model) {
        mLayoutInflater = LayoutInflater.from(context);
        itemData = array;
        mModelIs24 = is24Model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historybp(mLayoutInflater.inflate(R.layout.item_history_bp, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A reading with high value 120 and low value 80 is shown as "120/80".
        int highpressure = itemData.get(position).getHighValue();
        int lowpressure = itemData.get(position).getLowValue();
        TimeBean time = itemData.get(position).getTime();
        String timeString = time.getColck();
        if (mModelIs24) {
            timeString = time.getColck();
        } else {
            timeString = time.getColck12();
        }

        ((ItemViewHolder_historybp) holder).mTime.setText(timeString);

        ((ItemViewHolder_historybp) holder).mValue.setText(highpressure + "/" + lowpressure);

        // Stays 0 when the level matches none of the low, normal or high codes.
        int imgId = 0;

        int level = BaseUtil.getBloodLevel(highpressure, lowpressure);
        if (level == result_low) {
            imgId = R.drawable.history_bplist_low;
        } else if (level == result_normal) {
            imgId = R.drawable.history_bplist_normal;
        } else if (level == result_high) {
            imgId = R.drawable.history_bplist_high;
        }

        ((ItemViewHolder_historybp) holder).mImg.setImageResource(imgId);
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }


    public static class ItemViewHolder_historybp extends RecyclerView.ViewHolder {

        @BindView(R.id.history_bp_time)
        TextView mTime;
        @BindView(R.id.history_bp_img)
        ImageView mImg;
        @BindView(R.id.history_bp_vlaue)
        TextView mValue;

        ItemViewHolder_historybp(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
