/*
 * Binds monthly groups of fitness Travel records to an expandable list, with groupData and
 * childData matched by index so that childData.get(i) holds the rows of group i. Group rows show
 * each map's "group_text" entry and an arrow that follows the expanded state. Child rows show
 * start time, description, formatted distance and use time. The delete flag is read only while a
 * child row is being bound, so toggling it takes effect only when rows are rebound. Each row's
 * checkbox and button carry a "group,child" tag, which lets the shared caller listeners tell which
 * record was touched.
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
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.BaseUtil;

import java.util.List;
import java.util.Map;

/**
 * 健身历史记录 通过继承BaseExpandableListAdapter来管理记载的数据 健身历史记录的样式为 group(月份) ，child（每日）
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
	// 分组数据
	public List<Map<String, String>> groupData;
	// 每组具体内容
	public List<List<Travel>> childData;
	/**
	 * One listener instance is shared by every child checkbox, and it is attached only while the
	 * delete flag is on.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;
	private android.view.View.OnClickListener onclickListener;

	// 是否显示 删除按钮
	private boolean visiblityFlag = false;

	Context context;

	/**
	 * The lists are kept by reference, so later edits made by the caller appear once the list
	 * rebinds.
	 */
	public MyExpandableListAdapter(Context context, List<Map<String, String>> groupData,
			List<List<Travel>> childData, CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener,
			android.view.View.OnClickListener onclickListener) {
		super();
		this.childData = childData;
		this.groupData = groupData;
		this.context = context;
		this.onCheckedChangeclickListener = onCheckedChangeclickListener;
		this.onclickListener = onclickListener;
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Needs one inner list per group; if childData is shorter than groupData, this throws
		// IndexOutOfBoundsException.
		return childData.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// A map without the "group_text" key returns null here, and toString then throws
		// NullPointerException.
		return groupData.get(groupPosition).get("group_text").toString();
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
		// The id is the position within the group, so it changes when earlier rows are removed;
		// hasStableIds below reports this.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		// A holder is built only for a newly inflated row and is stored in its tag, so recycled
		// rows skip the findViewById lookups.
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = View.inflate(context, R.layout.item_fitness_history, null);
			groupHolder.month = (TextView) convertView.findViewById(R.id.tv_list_month);
			groupHolder.image = (ImageView) convertView.findViewById(R.id.iv_list_img);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		groupHolder.month.setText(getGroup(groupPosition).toString());
		// The arrow is set on every bind because a recycled view may come from a group in the
		// other state.
		if (isExpanded) {
			groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
		} else {
			groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = View.inflate(context, R.layout.item_fitness_histroy_child, null);
			childHolder.starTtime = (TextView) convertView.findViewById(R.id.tv_gps_start_time);
			childHolder.description = (TextView) convertView.findViewById(R.id.tv_gps_description);
			childHolder.distance = (TextView) convertView.findViewById(R.id.tv_gps_distance);
			childHolder.userTime = (TextView) convertView.findViewById(R.id.tv_gps_usetime);

			childHolder.deleteStatue = (CheckBox) convertView.findViewById(R.id.cb_state);
			childHolder.deleteBtn = (Button) convertView.findViewById(R.id.btn_delete);

			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// The flag is read fresh on each bind, so rows follow the latest setVisibilityFlag or
		// setInVisibilityFlag call.
		boolean flag = getFlag();
		if (flag) {
			setCheckBoxVis(childHolder.deleteStatue, childHolder.deleteBtn);
			childHolder.deleteStatue.setOnCheckedChangeListener(onCheckedChangeclickListener);
			// The listener is attached before the box is unchecked, so a recycled box that was
			// checked reports false to the caller's listener.
			childHolder.deleteStatue.setChecked(false);
			childHolder.deleteBtn.setOnClickListener(onclickListener);
		} else {
			// This branch only hides the button; listeners attached while the flag was on stay on
			// the recycled views.
			setCheckBoxInVis(childHolder.deleteStatue, childHolder.deleteBtn);
		}

		// 标记所在的组和子项位置，格式为 "group,child"
		childHolder.deleteStatue.setTag(groupPosition + "," + childPosition);
		// The tags are rewritten on every bind because a recycled view can move to another
		// position; callers split the text on "," to get the group and child indices.
		childHolder.deleteBtn.setTag(groupPosition + "," + childPosition);
		childHolder.starTtime.setText(childData.get(groupPosition).get(childPosition).getStartTime());
        childHolder.description.setText(childData.get(groupPosition).get(childPosition).getDescription());
        // String concatenation turns the value returned by BaseUtil.getPositionDouble into text
        // for setText.
        childHolder.distance.setText(""+BaseUtil.getPositionDouble(childData.get(groupPosition).get(childPosition).getDistnce(),2));
        childHolder.userTime.setText(childData.get(groupPosition).get(childPosition).getUseTime());

		return convertView;
	}

	/**
	 * 删除travel对象
	 * 
	 * @param groupPosition
	 * @param childPosition
	 */
	private void deleteTravel(int groupPosition, int childPosition) {

		// Removes the row from its inner list only; the group stays even when it becomes empty,
		// and the list does not refresh until it is notified.
		childData.get(groupPosition).remove(childPosition);

	}

	/**
	 * The view holders cache child views found once per inflated row.
	 */
	static class GroupHolder {
		TextView month;
		ImageView image;
	}

	static class ChildHolder {
		TextView starTtime;
		TextView description;
		TextView distance;
		TextView userTime;
		CheckBox deleteStatue;
		Button deleteBtn;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// 获取 前面的选择框的状态 选择 or not
	public boolean getCheckBoxStatue(CheckBox deleteStatue) {

		return deleteStatue.isChecked();

	}

	// 设置删除按钮可见
	public void setCheckBoxVis( CheckBox deleteStatue, Button deleteBtn) {
		
		// Only the button's visibility is changed here; the checkbox argument is not touched.
		deleteBtn.setVisibility(View.VISIBLE);

	}

	// 设置删除按钮不可见
	public void setCheckBoxInVis(CheckBox deleteStatue, Button deleteBtn) {
		deleteBtn.setVisibility(View.GONE);

	}

	/**
	 * The flag is only stored; rows pick it up on their next bind.
	 */
	public void setVisibilityFlag() {
		visiblityFlag = true;

	}

	public void setInVisibilityFlag() {
		visiblityFlag = false;
	}

	public boolean getFlag() {
		return visiblityFlag;
	}
}
