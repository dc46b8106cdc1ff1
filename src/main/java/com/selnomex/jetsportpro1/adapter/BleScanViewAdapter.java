/*
 * Shows scanned BLE devices in a RecyclerView, one row per device with its name, address and
 * signal strength. Each holder binds its views through ButterKnife. Row taps are forwarded, with
 * the row position, to the callback set by setBleItemOnclick. The adapter reads the list it was
 * given directly, so changes to that list appear after the usual RecyclerView notify calls.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.modle.BLEDevice;

import java.util.List;

public class BleScanViewAdapter extends RecyclerView.Adapter<BleScanViewAdapter.NormalTextViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<BLEDevice> itemData;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    OnRecycleViewClickCallback mBleCallback;

    public BleScanViewAdapter(Context context, List<BLEDevice> data) {
        itemData = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.item_connect_device, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        holder.mBleName.setText(itemData.get(position).getName());
        holder.mBleAddress.setText(itemData.get(position).getAddress());
        // An RSSI of 0 is shown as an empty field rather than "0".
        if (itemData.get(position).getRssi() == 0) {
            holder.mBleRssi.setText("");
        } else {
            holder.mBleRssi.setText("" + itemData.get(position).getRssi());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return itemData == null ? 0 : itemData.size();
    }

    public void setBleItemOnclick(OnRecycleViewClickCallback bleCallback) {
        mBleCallback = bleCallback;
    }

    /**
     * Non-static so its click listener can reach the adapter's mBleCallback.
     */
    public class NormalTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ble_list_name)
        TextView mBleName;

        @BindView(R.id.ble_list_address)
        TextView mBleAddress;

        @BindView(R.id.ble_list_rssi)
        TextView mBleRssi;


        NormalTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBleCallback.OnRecycleViewClick(getPosition());
                    Log.d("NormalTextViewHolder", "onClick--> position = " + getPosition());
                }
            });
        }
    }
}
