/*
 * Shows blood-oxygen readings grouped under string headers, with groupData and childData matched
 * by index. Group rows show the header text and an arrow image that follows the expanded state.
 * Child rows show an SPBean's time, a level image chosen from its level, and its value followed by
 * "%". The 12- or 24-hour time format is fixed by the flag given at construction.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.SPBean;

import java.util.List;

public class SpExpandListAdapter extends BaseExpandableListAdapter{

    public List<String> groupData;
    public List<List<SPBean>> childData;
    Context context;
    /**
     * When false, children show the 12-hour clock; when true, they show the clock with seconds.
     */
    boolean mModelIs24 ;

    public SpExpandListAdapter(Context context, List<String> groupData,List<List<SPBean>> childData, boolean modelIs24) {
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        mModelIs24 = modelIs24;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If childData has fewer lists than groupData, this throws IndexOutOfBoundsException.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition).toString();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, yet they are reported as stable.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if(convertView==null){
            groupHolder=new GroupHolder();
            convertView=View.inflate(context,R.layout.item_sp_group,null);
            groupHolder.grounpText=(TextView)convertView.findViewById(R.id.item_sp_group_tv);
            groupHolder.arrow=(ImageView)convertView.findViewById(R.id.item_sp_group_arrow);
            convertView.setTag(groupHolder);
        }else {
            groupHolder=(GroupHolder)convertView.getTag();
        }

        // getGroup already returns a String, so this toString only repeats the conversion.
        groupHolder.grounpText.setText(getGroup(groupPosition).toString());
        if(isExpanded){
            groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow_down);
        }else{
            groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if(convertView==null){
            childHolder=new ChildHolder();
            convertView=View.inflate(context,R.layout.item_sp_child,null);
            childHolder.spTime=(TextView)convertView.findViewById(R.id.item_sp_child_time);
            childHolder.splevelImg=(ImageView)convertView.findViewById(R.id.item_sp_child_levelimg);
            childHolder.spValue=(TextView)convertView.findViewById(R.id.item_sp_child_value);
            convertView.setTag(childHolder);
        }else {
            childHolder=(ChildHolder)convertView.getTag();
        }

        SPBean spBean = childData.get(groupPosition).get(childPosition);
        String colck;
        // Example: with mModelIs24 false the row shows getColck12(); with it true the row shows
        // getColckAndSecond().
        if(!mModelIs24){
            colck = spBean.getTime().getColck12();
            childHolder.spTime.setText(colck);
        }else {
            colck = spBean.getTime().getColckAndSecond();
            childHolder.spTime.setText(colck);
        }

        // The bean's integer level is mapped to a drawable by getImageSourceId below.
        childHolder.splevelImg.setImageResource(getImageSourceId(spBean.getLevel()));
        // Concatenation appends the percent sign; for example a value of 97 shows "97%".
        childHolder.spValue.setText(spBean.getSpvalue()+"%");

        return convertView;
    }

    /**
     * 根据血氧灯等级，获得源文件id，有效值 0-3
     * 健壮性
     * @param level
     * @return
     */
    private int getImageSourceId(int level){
        // Any level outside -1 to 3 leaves imageid at 0, which is not a drawable id.
        int imageid = 0;
        switch (level){

            // Level -1 falls through to the same error image as level 0.
            case -1:
            case 0:
                imageid = R.drawable.sp_level_0_err;
                break;
            case 1:
                imageid = R.drawable.sp_level_1_toolow;
                break;
            case 2:
                imageid = R.drawable.sp_level_2_low;
                break;
            case 3:
                imageid = R.drawable.sp_level_3_normal;
                break;
        }
        return imageid;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder{
        TextView grounpText;
        ImageView arrow;
    }

    static class ChildHolder{
        TextView spTime;   //00:00
        ImageView splevelImg;  //灯状图
        TextView spValue;      //0%
    }
}
