/*
 * Lists blood oxygen readings, each a map whose "value" key holds the percentage and whose "time"
 * key holds a time that DateUtil.getSpo2hTimeString turns into a 24- or 12-hour label. Each row
 * shows the time, the value with a percent sign and a level icon from getImgId. Row clicks go to
 * the callback set by setBleItemOnclick, and getItemTime lets the caller read the time at a
 * clicked position.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.List;
import java.util.Map;

public class HistorySpo2hBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<Map<String, Integer>> spo2hValue;
    boolean mModelIs24;
    OnRecycleViewClickCallback mOnClickCallback;

    public HistorySpo2hBaseAdapter(Context context, List<Map<String, Integer>> array, boolean is24Model) {
        mLayoutInflater = LayoutInflater.from(context);
        spo2hValue = array;
        mModelIs24 = is24Model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historySpo2h(mLayoutInflater.inflate(R.layout.item_sp_child_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every map must hold both keys: a missing key yields null, which fails when unboxed to
        // int.
        int spValue = spo2hValue.get(position).get("value");
        int timeFloat = spo2hValue.get(position).get("time");
        int imgId = getImgId(spValue);
        String time = DateUtil.getSpo2hTimeString(timeFloat, mModelIs24);

        ((ItemViewHolder_historySpo2h) holder).spValue.setText(spValue + "%");
        ((ItemViewHolder_historySpo2h) holder).spTime.setText(time);
        ((ItemViewHolder_historySpo2h) holder).splevelImg.setImageResource(imgId);
    }

    private int getImgId(int spValue) {
        // The bands are tested from the bottom: below 70 err, 70 to 89 too low, 90 to 94 low, and
        // 95 and up normal. For example, 92 fails the first two tests and gets the low icon.
        return spValue < 70 ? R.drawable.sp_level_0_err
                : spValue < 90 ? R.drawable.sp_level_1_toolow
                : spValue < 95 ? R.drawable.sp_level_2_low
                : R.drawable.sp_level_3_normal;
    }

    @Override
    public int getItemCount() {
        return spo2hValue.size();
    }

    public float getItemTime(int postiton) {
        // The stored Integer is unboxed and widened to float.
        return spo2hValue.get(postiton).get("time");
    }

    /**
     * Not static, so each holder reaches its adapter's mOnClickCallback.
     */
    public class ItemViewHolder_historySpo2h extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sp_child_history_time)
        TextView spTime;
        @BindView(R.id.item_sp_child_history_value)
        TextView spValue;
        @BindView(R.id.item_sp_child_history_levelimg)
        ImageView splevelImg;

        ItemViewHolder_historySpo2h(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setBleItemOnclick must be called before the first click, because
                    // mOnClickCallback starts out null.
                    mOnClickCallback.OnRecycleViewClick(getPosition());
                    Log.d("NormalTextViewHolder", "onClick"+"--> position = "+getPosition());
                }
            });
        }
    }
    
    //点击事件
    public void setBleItemOnclick(OnRecycleViewClickCallback bleCallback){
        mOnClickCallback = bleCallback;
    }
}
