/*
 * Lists individual blood-oxygen samples, each stored as a map with float "time" and "value"
 * entries. The time is cut to an int and turned into clock text by DateUtil using the 24-hour
 * flag. The value is shown followed by "%".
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
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.List;
import java.util.Map;

public class Spo2hDetailAdapter extends BaseAdapter{

    /**
     * Each map must hold both the "time" and "value" keys that getView reads.
     */
    List<Map<String, Float>> spo2hValue;
    boolean mModelIs24;

    LayoutInflater mLayoutInflater;

    public Spo2hDetailAdapter(Context mContext, List<Map<String, Float>> spo2hValue, boolean modelIs24) {
        this.spo2hValue = spo2hValue;
        mModelIs24 = modelIs24;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return spo2hValue.size();
    }

    @Override
    public Object getItem(int i) {
        return spo2hValue.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Spo2hHolder mSpo2hHolder;
        if (convertView==null) {
            convertView = mLayoutInflater.inflate(R.layout.item_sp_child_detail, null);
            mSpo2hHolder = new Spo2hHolder();
            mSpo2hHolder.spTime = (TextView) convertView.findViewById(R.id.item_sp_child_detail_time);
            mSpo2hHolder.spValue = (TextView) convertView.findViewById(R.id.item_sp_child_detail_value);
            convertView.setTag(mSpo2hHolder);
        }else{
            mSpo2hHolder = (Spo2hHolder) convertView.getTag();
        }

        // A missing key returns null, and unboxing that into a float throws NullPointerException.
        float valueInt = spo2hValue.get(position).get("time");
        float value = spo2hValue.get(position).get("value");
        getImgId(value);

        // The cast drops the fraction; for example 600.7 becomes 600 before formatting.
        String colck = DateUtil.getSpo2hTimeString((int)valueInt, mModelIs24);
        mSpo2hHolder.spTime.setText(colck);
        // A float prints with a decimal, so a value of 96 shows as "96.0%".
        mSpo2hHolder.spValue.setText(value +"%");

        return convertView;
    }

    private int getImgId(float value) {
        int imgId ;

        // Thresholds are checked in ascending order; for example 92 is not below 70 or 90 but is
        // below 95, so it maps to the low image.
        if(value < 70){
            imgId = R.drawable.sp_level_0_err;
        }else if(value < 90){
            imgId = R.drawable.sp_level_1_toolow;
        }else if(value < 95){
            imgId = R.drawable.sp_level_2_low;
        }else{
            imgId = R.drawable.sp_level_3_normal;
        }

        return imgId;
    }

    /**
     * The holder caches the views of one inflated row.
     */
    static class Spo2hHolder{
        TextView spTime;   //00:00
        ImageView splevelImg;  //灯状图
        TextView spValue;      //0%
    }
}
