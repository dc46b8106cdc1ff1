/*
 * Backs an expandable list of fatigue records, where each group is a string heading and each child
 * is an FtgBean shown with its time, a level image and a level label. The group and child lists
 * are parallel, so childData must hold one inner list for each entry in groupData at the same
 * index. Row views are recycled through holder objects kept in each view's tag. The constructor's
 * is24 flag picks the clock format for every child row.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.FtgBean;

import java.util.List;

public class FtgExpandListAdapter extends BaseExpandableListAdapter{
    Context context;
    public List<String> groupData;
    public List<List<FtgBean>> childData;
    boolean mModelIs24;
    /**
     * The lists are kept as given, not copied, so callers that edit them must notify the list
     * afterwards.
     */
    public FtgExpandListAdapter(Context context, List<String> groupData, List<List<FtgBean>> childData,boolean is24) {
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        mModelIs24=is24;
        // The level labels are cached here so getStateStr does no resource lookups while rows are
        // drawn.
        getResouce(context);
    }
    String mStrFtg1;
    String mStrFtg2;
    String mStrFtg3;
    String mStrFtg4;
    private void getResouce(Context context) {
        mStrFtg1 = context.getResources().getString(R.string.ftg_level_1);
        mStrFtg2 = context.getResources().getString(R.string.ftg_level_2);
        mStrFtg3 = context.getResources().getString(R.string.ftg_level_3);
        mStrFtg4 = context.getResources().getString(R.string.ftg_level_4);

    }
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
        // toString makes the group a plain string, and getGroupView reads its text through this
        // method.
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

    /**
     * Ids are positions only, so children in different groups share ids; hasStableIds returns
     * false to match.
     */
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
            // A null convertView means there is no view to reuse, so the layout is inflated and
            // its looked-up views are stored in a holder on the tag. Otherwise the tagged holder
            // is reused and only the data is rebound.
            if (convertView == null) {
                groupHolder = new GroupHolder();
                convertView = View.inflate(context, R.layout.item_sp_group, null);
                groupHolder.grounpText = (TextView) convertView.findViewById(R.id.item_sp_group_tv);
                groupHolder.arrow = (ImageView) convertView.findViewById(R.id.item_sp_group_arrow);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            groupHolder.grounpText.setText(getGroup(groupPosition).toString());
            // The arrow is set from the expanded state on every bind, because a recycled view may
            // carry another group's icon.
            if (isExpanded) {
                groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow_down);
            }else {
                groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow);
            }
        return convertView;


    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_sp_child, null);
            childHolder.spTime = (TextView) convertView.findViewById(R.id.item_sp_child_time);
            childHolder.splevelImg = (ImageView) convertView.findViewById(R.id.item_sp_child_levelimg);
            childHolder.spValue = (TextView) convertView.findViewById(R.id.item_sp_child_value);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        FtgBean FtgBean = childData.get(groupPosition).get(childPosition);
        // Outside 24-hour mode the bean's time is shown with getColck12; in 24-hour mode it is
        // shown with getColckAndSecond.
        if (!mModelIs24) {
            String mClock = FtgBean.getTime().getColck12();
            childHolder.spTime.setText(mClock);
        }else {
            String mClock = FtgBean.getTime().getColckAndSecond();
            childHolder.spTime.setText(mClock);

        }
        childHolder.splevelImg.setImageResource(getImageSourceId(FtgBean.getLevel()));
        childHolder.spValue.setText(getStateStr(FtgBean.getLevel()));
        return convertView;
    }

    /**
     * Levels 0 and 1 share the first tea image and levels 2 to 4 have their own, while any other
     * level returns 0.
     */
    private int getImageSourceId(int level) {
        int imageid = 0;
        switch (level) {
            case 1:
                imageid = R.drawable.ftg_level_tea_1;
                break;

            case 0:
                imageid = R.drawable.ftg_level_tea_1;
                break;

            case 2:
                imageid = R.drawable.ftg_level_tea_2;
                break;

            case 3:
                imageid = R.drawable.ftg_level_tea_3;
                break;

            case 4:
                imageid = R.drawable.ftg_level_tea_4;
                break;

            default:
                break;

        }
        return imageid;

    }

    /**
     * Only levels 2, 3 and 4 change the label, so everything else, including 0, shows the level-1
     * label, which matches the image chosen for 0.
     */
    private String getStateStr(int level) {
        String strFtg = mStrFtg1;

        if (level == 1) {
            strFtg = mStrFtg1;
        } else if (level == 2) {
            strFtg = mStrFtg2;
        } else if (level == 3) {
            strFtg = mStrFtg3;
        } else if (level == 4) {
            strFtg = mStrFtg4;
        }

        return strFtg;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

    }

    /**
     * Views of a child row, looked up once per inflated layout and reused along with it.
     */
    static class ChildHolder {
        TextView spTime;
        TextView spValue;
        ImageView splevelImg;

    }

    static class GroupHolder {
        TextView grounpText;
        ImageView arrow;

    }
}
