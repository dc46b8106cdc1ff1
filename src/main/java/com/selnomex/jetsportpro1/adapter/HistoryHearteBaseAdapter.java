/*
 * Shows heart rate history, one row per HalfHourRate, with the entry's clock time, its rate and an
 * icon for the activity level derived from its sport value. onCreateViewHolder inflates each
 * holder once, and onBindViewHolder refills it as RecyclerView recycles rows. The list passed in
 * is kept by reference. mModelIs24 chooses between getColck and getColck12 for every row.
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
import com.selnomex.jetsportpro1.modle.HalfHourRate;

import java.util.List;

public class HistoryHearteBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<HalfHourRate> itemData;
    boolean mModelIs24;

    public HistoryHearteBaseAdapter(Context context, List<HalfHourRate> array, boolean is24Model) {
        mLayoutInflater = LayoutInflater.from(context);
        itemData = array;
        mModelIs24 = is24Model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historyheart(mLayoutInflater.inflate(R.layout.item_history_heart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //set time
        String time;
        if (mModelIs24) {
            time = itemData.get(position).getTime().getColck();
        } else {
            time = itemData.get(position).getTime().getColck12();
        }
        ((ItemViewHolder_historyheart) holder).mHeartTime.setText(time);

        //set heart rate
        int rateInt = itemData.get(position).getRate();
        // A rate of 0 is shown as "--" rather than "0"; any other value, negative included, is
        // printed as is.
        if (rateInt == 0) {
            ((ItemViewHolder_historyheart) holder).mHeartValue.setText("--");
        } else {
            ((ItemViewHolder_historyheart) holder).mHeartValue.setText(rateInt + "");
        }

        //heart rate sport level
        int imgId = 0;

        int sportValue = itemData.get(position).getSportValue();
        // The thresholds are inclusive upper bounds checked in rising order: up to 220 rest, 700
        // move, 1400 moderate, 3200 mass, and anything higher strenuous. For example, 500 fails
        // the first test and passes the second, giving the move icon; 3201 falls through to
        // strenuous.
        if (sportValue <= 220) {
            imgId = R.drawable.history_heart_rest;
        } else if (sportValue <= 700) {
            imgId = R.drawable.history_heart_move;
        }
        else if (sportValue <= 1400) {
            imgId = R.drawable.history_heart_moderrate;
        }
        else if (sportValue <= 3200) {
            imgId = R.drawable.history_heart_mass;
        } else {
            imgId = R.drawable.history_heart_strenuous;
        }

        ((ItemViewHolder_historyheart) holder).mSportVauleImg.setImageResource(imgId);
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }


    public static class ItemViewHolder_historyheart extends RecyclerView.ViewHolder {

        @BindView(R.id.history_heart_time)
        TextView mHeartTime;
        @BindView(R.id.history_heart_sportvalue)
        ImageView mSportVauleImg;
        @BindView(R.id.history_heart_vlaue)
        TextView mHeartValue;

        ItemViewHolder_historyheart(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
