/*
 * Lists sport history rows whose maps hold ready-made strings: "time" plus one value per kind,
 * "value_step", "value_dis" and "value_burn". The SportListItem kind given to the constructor, or
 * later to setDatatype, picks which value and icon every row shows, so one data list serves all
 * three views. setDatatype changes the kind and redraws every row.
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
import com.selnomex.jetsportpro1.activity.history.SportHistroyActivity;

import java.util.List;
import java.util.Map;

public class HistorySportBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<Map<String, String>> itemData;
    SportHistroyActivity.SportListItem type;

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public HistorySportBaseAdapter(Context context, List<Map<String, String>> array, SportHistroyActivity.SportListItem itemtype) {
        mLayoutInflater = LayoutInflater.from(context);
        type = itemtype;
        itemData = array;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historysport(mLayoutInflater.inflate(R.layout.item_history_sport, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder_historysport) holder).mTime.setText(itemData.get(position).get("time"));

        //set image and sport data
        int imgId;
        // STEP and DISTANCE each get their own branch; any other kind, null included, falls
        // through to the kcal icon and "value_burn".
        if (type == SportHistroyActivity.SportListItem.STEP) {
            imgId = R.drawable.history_sport_step;
            ((ItemViewHolder_historysport) holder).mValue.setText(itemData.get(position).get("value_step"));
        } else if (type == SportHistroyActivity.SportListItem.DISTANCE) {
            imgId = R.drawable.history_sport_distance;
            ((ItemViewHolder_historysport) holder).mValue.setText(itemData.get(position).get("value_dis"));
        } else {
            imgId = R.drawable.history_sport_kcal;
            ((ItemViewHolder_historysport) holder).mValue.setText(itemData.get(position).get("value_burn"));
        }
        ((ItemViewHolder_historysport) holder).mImg.setImageResource(imgId);
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    /**
     * Without notifyDataSetChanged, rows already on screen would keep showing the old kind until
     * they were rebound.
     */
    public void setDatatype(SportHistroyActivity.SportListItem sportListItem) {
        type = sportListItem;
        notifyDataSetChanged();
    }


    public static class ItemViewHolder_historysport extends RecyclerView.ViewHolder {

        @BindView(R.id.history_sport_vlaue)
        TextView mValue;
        @BindView(R.id.history_sport_img)
        ImageView mImg;
        @BindView(R.id.history_sport_time)
        TextView mTime;

        ItemViewHolder_historysport(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
