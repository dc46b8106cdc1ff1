/*
 * Feeds a grid one thumbnail per picture path. getView reuses a recycled row when given one, finds
 * its image view and decodes the path through ImageLoader at thumbnail size on every call.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selnomex.jetsportpro1.R;

import java.util.List;

/**
 * The photo wall's grid: one thumbnail per picture path.
 */
public class PhotoWallAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Not copied: every count and lookup reads the caller's list as it is at that moment.
     */
    private final List<String> mImageUrls;

    public PhotoWallAdapter(Context context, List<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are stable only while the list order is.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_photo_wall, null);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.photo_wall_item_img);
        // Decodes on the main thread each time a row is bound; nothing is cached between calls.
        photo.setImageBitmap(ImageLoader.getInstance().decodeSampledBitmapFromResource(mImageUrls.get(position)));
        return convertView;
    }
}
