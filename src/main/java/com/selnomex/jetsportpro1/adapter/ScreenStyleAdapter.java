/*
 * Lists allCount screen-style options. Row 0 shows the default-style string, and every other row
 * shows the styles string followed by its index. A selection image is visible only on the row
 * equal to selectItem, which is fixed at construction since no setter exists.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;

public class ScreenStyleAdapter extends BaseAdapter {
	String styleStr;
	String defaultStyleStr;
	private int allCount;
	private int selectItem;

	LayoutInflater mLayoutInflater;

	public ScreenStyleAdapter(Context mContext, int allCount, int selectItem) {
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		defaultStyleStr = mContext.getString(R.string.screen_style_defalut);
		styleStr = mContext.getString(R.string.sytles);

		this.allCount = allCount;
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return allCount;
	}

	@Override
	public Object getItem(int i) {
		return allCount;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		StyleHolder mStyleHolder;
		if (convertView == null) {
			// Inflating without a parent uses the item layout's own root and does not attach it.
			convertView = mLayoutInflater.inflate(R.layout.item_screen_style, null);
			mStyleHolder = new StyleHolder();
			mStyleHolder.selectImage = (ImageView) convertView.findViewById(R.id.screen_style_seletimg);
			mStyleHolder.content = (TextView) convertView.findViewById(R.id.screen_style_head);
			convertView.setTag(mStyleHolder);
		} else {
			mStyleHolder = (StyleHolder) convertView.getTag();
		}

		// Example: position 3 shows styleStr + "3", while position 0 always shows defaultStyleStr.
		if (position == 0) {
			mStyleHolder.content.setText(defaultStyleStr);
		} else {
			mStyleHolder.content.setText(styleStr + position);
		}

		if (selectItem == position) {
			mStyleHolder.selectImage.setVisibility(View.VISIBLE);
		} else {

			// INVISIBLE keeps the image's space, so the labels stay aligned whether or not a row
			// is selected.
			mStyleHolder.selectImage.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	static class StyleHolder {
		ImageView selectImage;
		TextView content;
	}

}
