/*
 * Backs an expandable history list of GPS travels, where each group is a map with a month text and
 * a distance sum. Each child is a Travel shown with its day, pace text, duration and either
 * distance or calories. The type chosen at construction decides that last value: 0 shows distance
 * in km, or in miles when the stored inch setting is on, and any other value shows kcal. groupData
 * and childData are parallel by index, and rows reuse views through holders kept in the view tags.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.gps.util.TimeUtil;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.LButil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.List;
import java.util.Map;

public class GpsExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    public List<Map<String, String>> groupData;
    public List<List<Travel>> childData;
    private int type;
    private boolean isOpenInch;

    public GpsExpandableListAdapter(Context context, List<Map<String, String>> groupData, List<List<Travel>> childData,
                                    CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener,
                                    View.OnClickListener onclickListener, int type) {
        // The inch preference is read once here, so a change to the setting shows only in a newly
        // built adapter.
        isOpenInch =  SpUtil.getBoolean(context,"is_open_fuction_inch",false);
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        // Month suffix from resources, appended to every group's month text.
        mMonth = context.getResources().getString(R.string.history_month);
        this.onCheckedChangeclickListener = onCheckedChangeclickListener;
        this.onclickListener = onclickListener;
        this.type = type;
    }

    private View.OnClickListener onclickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_gps_group, null);
            groupHolder.month = (TextView) convertView.findViewById(R.id.gps_group_month);
            groupHolder.image = (ImageView) convertView.findViewById(R.id.gps_group_img);
            groupHolder.sum = (TextView) convertView.findViewById(R.id.gps_group_sum);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Both map keys must be present, because a missing one returns null and calling toString
        // on it throws NullPointerException.
        groupHolder.month.setText(groupData.get(groupPosition).get("group_text_month").toString() + mMonth);
        groupHolder.sum.setText(groupData.get(groupPosition).get("group_text_sum_distace").toString());

        // The arrow is set as the background, not the image source, on each bind, so recycled
        // group views match their expanded state.
        if (isExpanded) {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
        } else {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_gps_child, null);
            childHolder.leftImg = (ImageView) convertView.findViewById(R.id.tv_gps_left_img);
            childHolder.middleValue = (TextView) convertView.findViewById(R.id.tv_gps_middle_value);
            childHolder.middleValueFormat = (TextView) convertView.findViewById(R.id.tv_gps_middle_value_format);
            childHolder.leftButtom = (TextView) convertView.findViewById(R.id.tv_gps_left_bottom);
            childHolder.description = (TextView) convertView.findViewById(R.id.tv_gps_right_one);
            childHolder.userTime = (TextView) convertView.findViewById(R.id.tv_gps_right_two);
            childHolder.step = (TextView) convertView.findViewById(R.id.tv_gps_right_three);
            childHolder.stepLayout = (LinearLayout) convertView.findViewById(R.id.layout_step);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        String startTime = childData.get(groupPosition).get(childPosition).getStartTime();
        // The afternoon label is the default and is replaced by the morning label when
        // TimeUtil.isMoring accepts the start time. The day from TimeUtil.getDay and this label
        // together form the bottom-left text.
        String dateStatue = "下午";
        if (TimeUtil.isMoring(startTime)) {
            dateStatue = "上午";
        }

        childHolder.leftButtom.setText(TimeUtil.getDay(startTime) + "号" + dateStatue);
        childHolder.description.setText(childData.get(groupPosition).get(childPosition).getPeiSu());
        childHolder.userTime.setText(childData.get(groupPosition).get(childPosition).getUseTime());
        childHolder.step.setText(childData.get(groupPosition).get(childPosition).getUseTime());


        // Type 0 hides the step layout and shows distance, while other types show calories.
        if (type == 0) {
            childHolder.stepLayout.setVisibility(View.GONE);
            // Distance is rounded through BaseUtil.getPositionDouble with 2 and shown. With inches
            // on, the rounded value is converted by LButil.kmToLBKM2 and replaces that text, and
            // the unit becomes mile instead of km.
            double distance = BaseUtil.getPositionDouble(childData.get(groupPosition).get(childPosition).getDistnce(), 2);
            childHolder.middleValue.setText(distance+"");
            if (isOpenInch){
                distance = LButil.kmToLBKM2(distance);
                childHolder.middleValue.setText(distance+"");
            }
            childHolder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_man);
            childHolder.middleValueFormat.setText("km");
            if (isOpenInch){childHolder.middleValueFormat.setText("mile");}

        } else {
            childHolder.middleValue.setText(BaseUtil.getPositionDouble(childData.get(groupPosition).get(childPosition).getCal(), 2) + "");
            childHolder.middleValueFormat.setText("kcal");
            childHolder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_kcal);
        }


        return convertView;
    }

    /**
     * Removes the child from the backing list only, so the view updates once the adapter is
     * notified.
     */
    private void deleteTravel(int groupPosition, int childPosition) {
        childData.get(groupPosition).remove(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Flag set by setVisibilityFlag, cleared by setInVisibilityFlag and read through getFlag; row
     * rendering does not read it.
     */
    private boolean visiblityFlag = false;
    private String mMonth;

    public boolean getCheckBoxStatue(CheckBox deleteStatue) {
        return deleteStatue.isChecked();
    }


    /**
     * Makes the delete button visible, and setCheckBoxInVis hides it again.
     */
    public void setCheckBoxVis(CheckBox deleteStatue, Button deleteBtn) {
        deleteBtn.setVisibility(View.VISIBLE);

    }


    public void setCheckBoxInVis(CheckBox deleteStatue, Button deleteBtn) {
        deleteBtn.setVisibility(View.GONE);
    }

    public void setVisibilityFlag() {
        visiblityFlag = true;
    }

    public void setInVisibilityFlag() {
        visiblityFlag = false;
    }

    public boolean getFlag() {
        return visiblityFlag;
    }


    /**
     * Views of a child row, found once when its layout is inflated and reused while the view is
     * recycled.
     */
    static class ChildHolder {
        ImageView leftImg;
        TextView middleValue;
        TextView leftButtom;
        TextView description;
        TextView userTime;
        TextView step;
        TextView middleValueFormat;
        LinearLayout stepLayout;
    }

    static class GroupHolder {
        TextView month;
        ImageView image;
        TextView sum;
    }
}
