/*
 * Fills a grid with one image cell per ImageState, using each state's drawable as the background
 * and its check flag as the selected state. Cells are inflated once and then reused, with a
 * HolderImage holding the image view stored as the view's tag.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.ImageState;

import java.util.List;

public class MultiAlarmGridAdatper extends BaseAdapter {

    Context mContext;
    List<ImageState> imageStates;

    public MultiAlarmGridAdatper(Context mContext, List<ImageState> imageStates) {
        this.mContext = mContext;
        this.imageStates = imageStates;
    }

    @Override
    public int getCount() {
        return imageStates.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolderImage holder;
        // A recycled convertView already carries its HolderImage tag, so findViewById runs only
        // for newly inflated cells.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multi_alarm, null);
            holder = new HolderImage();
            holder.image = (ImageView) convertView.findViewById(R.id.item_multi_alarm_img);
            convertView.setTag(holder);
        } else {
            holder = (HolderImage) convertView.getTag();
        }
        holder.image.setBackgroundResource(imageStates.get(position).getDrawableID());
        // Both the background and the selected state are set on every call, because a reused cell
        // still shows the state of its previous position.
        holder.image.setSelected(imageStates.get(position).isCheck());

        return convertView;
    }

}
