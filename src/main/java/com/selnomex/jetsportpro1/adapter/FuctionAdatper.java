/*
 * Feeds a grid of function icons, where each item is a map whose imageid entry is a drawable
 * resource id. getView sets that image on the ImageView of a new or recycled cell.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selnomex.jetsportpro1.R;

import java.util.List;
import java.util.Map;

public class FuctionAdatper extends BaseAdapter{
    private List<Map<String, Integer>> mImageData;
    LayoutInflater mLayoutInflater;

    public FuctionAdatper(Context mContext,List<Map<String,Integer>> mImageId){
        mImageData=mImageId;
        mLayoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mImageData.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GridHold mGridHold;
        if (convertView==null){
            // The holder is stored on the tag so that recycled cells skip findViewById.
            convertView = mLayoutInflater.inflate(R.layout.item_homefuctionview,null);
            mGridHold = new GridHold();
            mGridHold.mImageView = (ImageView)convertView.findViewById(R.id.item_gridview_fuctionview);
            convertView.setTag(mGridHold);
        }else {
            mGridHold = (GridHold)convertView.getTag();
        }
        Map<String, Integer> mImageId = mImageData.get(position);
        // Every map must hold the imageid key, because a missing entry gives null and unboxing it
        // to int throws NullPointerException.
        mGridHold.mImageView.setImageResource(mImageId.get("imageid"));
        return convertView;
    }

    static class GridHold{
        ImageView mImageView;
    }

}
