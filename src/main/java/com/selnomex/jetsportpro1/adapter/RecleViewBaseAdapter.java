/*
 * Turns each SettingItemContent into one of three holders: title, button, or a shared content row
 * whose parts are shown or hidden by ListItemType. The view type is the enum ordinal, which
 * onCreateViewHolder decodes back. Callbacks are set after construction and may be absent. A tap
 * reports the row's position at the moment of the tap, and a toggle writes its state back into the
 * item before reporting.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewToggleCallback;
import com.selnomex.jetsportpro1.modle.SettingItemContent;

import java.util.List;

/**
 * Settings-style list (the connected-device screen) built from SettingItemContent rows, one view
 * type per ListItemType. A tap on any row but a title goes to the click callback with its
 * position; flipping a toggle stores the new state in the row and goes to the toggle callback.
 * Rows: title (title), 1content (icon, text), 2content (icon, text, value), battery (icon, text,
 * battery image), toggle (icon, text, switch), button (button name). A non-empty content0_1 is
 * shown as a second line under the text.
 */
public class RecleViewBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * The caller's list is held as given, so the adapter reads whatever the caller puts in it;
     * changes appear only after the caller notifies the adapter.
     */
    List<SettingItemContent> itemData;
    private OnRecycleViewClickCallback mItemClick;
    private OnRecycleViewToggleCallback mToggleClick;

    public RecleViewBaseAdapter(Context context, List<SettingItemContent> itemDatas) {
        mLayoutInflater = LayoutInflater.from(context);
        itemData = itemDatas;
    }

    /**
     * Until this is set, or when it is set to null, row taps are ignored; setToggleOnclick works
     * the same way for switches.
     */
    public void setBleItemOnclick(OnRecycleViewClickCallback itemClick) {
        mItemClick = itemClick;
    }

    public void setToggleOnclick(OnRecycleViewToggleCallback toggleClick) {
        mToggleClick = toggleClick;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal of the row's ListItemType is the view type, so only rows of the same type
        // share recycled holders.
        return itemData.get(position).getItemType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType; every type other than title and button shares the content
        // layout.
        ListItemType type = ListItemType.values()[viewType];
        if (type == ListItemType.ITEM_TITLE) {
            return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_setting_title, parent, false));
        } else if (type == ListItemType.ITEM_BUTTON) {
            return new ButtonViewHolder(mLayoutInflater.inflate(R.layout.item_setting_button, parent, false));
        }
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_setting_content, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SettingItemContent item = itemData.get(position);
        // A title row gets no listener and returns before any click wiring.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).mTitle.setText(item.getTitle());
            return;
        }
        View.OnClickListener rowClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClick != null) {
                    // getAdapterPosition is read at tap time rather than the bound position, so a
                    // row that moved since binding reports where it is now; a row being removed
                    // reports RecyclerView.NO_POSITION.
                    mItemClick.OnRecycleViewClick(holder.getAdapterPosition());
                }
            }
        };
        if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).mButton.setText(item.getButtonName());
            ((ButtonViewHolder) holder).mButton.setOnClickListener(rowClick);
            return;
        }
        ContentViewHolder content = (ContentViewHolder) holder;
        ListItemType type = item.getItemType();
        // Every part of the content row is set on each bind, whether it is visible or not, because
        // a recycled holder still carries the previous row's image, text, visibility and switch
        // state.
        content.itemView.setOnClickListener(rowClick);
        setImage(content.mImg, item.getImgId());
        content.mContent0.setText(item.getContent0());
        content.mContent0_1.setText(item.getContent0_1());
        // The second line shows only when content0_1 is non-empty; TextUtils.isEmpty counts null
        // as empty.
        content.mContent0_1.setVisibility(TextUtils.isEmpty(item.getContent0_1()) ? View.GONE : View.VISIBLE);
        content.mContent1.setText(item.getContent1());
        content.mContent1.setVisibility(type == ListItemType.ITEM_2CONTENT ? View.VISIBLE : View.GONE);
        // A row that is not a battery row passes 0, which setImage turns into a hidden image.
        setImage(content.mBattery, type == ListItemType.ITEM_BATTERY ? item.getBatteryImgId() : 0);
        content.mToggle.setVisibility(type == ListItemType.ITEM_TOGGLE ? View.VISIBLE : View.GONE);
        // setChecked does not fire the OnClickListener set below, so restoring the stored state
        // sends no toggle callback.
        content.mToggle.setChecked(item.isChecked());
        content.mToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, the button has already flipped, so isChecked is the
                // new state; storing it in the item lets the next bind restore it.
                boolean isChecked = ((ToggleButton) view).isChecked();
                item.setCheck(isChecked);
                if (mToggleClick != null) {
                    mToggleClick.OnRecycleViewToggleClick(holder.getAdapterPosition(), isChecked);
                }
            }
        });
    }

    /**
     * Image id 0 hides the image.
     */
    private void setImage(ImageView view, int resId) {
        if (resId == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(resId);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    /**
     * Each holder looks up its views once, so binding needs no findViewById.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        TitleViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.item_setting_title);
        }
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        Button mButton;

        ButtonViewHolder(View itemView) {
            super(itemView);
            mButton = (Button) itemView.findViewById(R.id.item_setting_button);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mContent0;
        TextView mContent0_1;
        TextView mContent1;
        ImageView mBattery;
        ToggleButton mToggle;

        ContentViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.item_setting_img);
            mContent0 = (TextView) itemView.findViewById(R.id.item_setting_content0);
            mContent0_1 = (TextView) itemView.findViewById(R.id.item_setting_content0_1);
            mContent1 = (TextView) itemView.findViewById(R.id.item_setting_content1);
            mBattery = (ImageView) itemView.findViewById(R.id.item_setting_battery);
            mToggle = (ToggleButton) itemView.findViewById(R.id.item_setting_toggle);
        }
    }
}
