/*
 * Shows a list of strings in a RecyclerView, one item_showdata row per string, with each row's
 * text set straight from the list on every bind.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;

import java.util.List;

/**
 * One text row per string, for the debug data dumps of ShowDataActivity.
 */
public class ShowDataBaseAdapter extends RecyclerView.Adapter<ShowDataBaseAdapter.ItemViewHolder_ShowData> {

    private final LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept as it is; its size and entries are read again on each count and
     * bind.
     */
    List<String> itemData;

    public ShowDataBaseAdapter(Context context, List<String> itemDatas) {
        mLayoutInflater = LayoutInflater.from(context);
        itemData = itemDatas;
    }

    @Override
    public ItemViewHolder_ShowData onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_ShowData(mLayoutInflater.inflate(R.layout.item_showdata, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder_ShowData holder, int position) {
        // Only the text changes from row to row, so a recycled holder needs no other reset.
        holder.mContent.setText(itemData.get(position));
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    /**
     * Holds the row's single TextView so that binding skips findViewById.
     */
    static class ItemViewHolder_ShowData extends RecyclerView.ViewHolder {
        TextView mContent;

        ItemViewHolder_ShowData(View view) {
            super(view);
            mContent = (TextView) view.findViewById(R.id.item_showdata_content);
        }
    }
}
