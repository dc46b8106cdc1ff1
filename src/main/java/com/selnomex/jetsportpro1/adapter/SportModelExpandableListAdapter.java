/*
 * Binds sport-mode history as an expandable list of monthly groups holding workout records, with
 * groupData and childData matched by index. Group rows show a month label built from a
 * "year-month" string and a kcal total. Child rows show a morning or afternoon day label, sport
 * time, average rate, step count and kcal. Localised format strings are loaded once in the
 * constructor. The delete-flag methods only store and return the flag; child binding here does not
 * read it.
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
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.List;
import java.util.Map;

/**
 * 运动模式历史记录 通过继承BaseExpandableListAdapter来管理记载的数据 样式为 group(月份) ，child（每次运动）
 */
public class SportModelExpandableListAdapter extends BaseExpandableListAdapter {
	// 分组数据
	public List<Map<String, String>> groupData;
	// 每组具体内容
	public List<List<SportModelHeadBean>> childData;
	Context context;
	private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;
	private android.view.View.OnClickListener onclickListener;

	// 是否显示 删除按钮
	private boolean visiblityFlag = false;

	// 上午/下午及年月的格式字符串
	private String mStrMoriing ;
	private String mStrAfternoon ;
	private String mStrYearMonth ;
	private String mStrMonth ;
    private boolean isOnch = false;
	private int type;

	public SportModelExpandableListAdapter(Context context, List<Map<String, String>> groupData,
			List<List<SportModelHeadBean>> childData, CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener,
			android.view.View.OnClickListener onclickListener,int type) {

		// The preference is read once, so later changes to it are not seen by this adapter.
		isOnch = SpUtil.getBoolean(context,"is_open_fuction_inch",false);
		mStrMoriing = context.getString(R.string.sport_model_moring);
		mStrAfternoon = context.getString(R.string.sport_model_after);
		// mStrYearMonth is formatted with year and month, and mStrMonth with the month alone.
		mStrYearMonth = context.getString(R.string.sport_model_yearamonth);
		mStrMonth = context.getString(R.string.sport_model_month);
		this.childData = childData;
		this.groupData = groupData;
		this.context = context;
		this.onCheckedChangeclickListener = onCheckedChangeclickListener;
		this.onclickListener = onclickListener;
		// The type value is only stored.
		this.type = type;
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
		// Returns the whole map, not a string; getGroupView reads its keys directly.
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
		GroupHolder groupHolder;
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

		// A map without "group_text_month" throws NullPointerException here.
		String group_text_month = groupData.get(groupPosition).get("group_text_month").toString();
		groupHolder.month.setText(getMonthStr(group_text_month));
		// A missing sum key is concatenated as "null", giving "nullkcal".
		groupHolder.sum.setText(groupData.get(groupPosition).get("group_text_sum_distace")+"kcal");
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
			convertView = View.inflate(context, R.layout.item_gps_child, null);
			childHolder.leftImg = (ImageView) convertView.findViewById(R.id.tv_gps_left_img);
			childHolder.middleValue = (TextView) convertView.findViewById(R.id.tv_gps_middle_value);
			childHolder.middleValueFormat = (TextView) convertView.findViewById(R.id.tv_gps_middle_value_format);
			childHolder.leftButtom = (TextView) convertView.findViewById(R.id.tv_gps_left_bottom);
			childHolder.rigthone = (TextView) convertView.findViewById(R.id.tv_gps_right_one);
			childHolder.rightwo = (TextView) convertView.findViewById(R.id.tv_gps_right_two);
			childHolder.righthree = (TextView) convertView.findViewById(R.id.tv_gps_right_three);
			childHolder.stepLayout = (LinearLayout) convertView.findViewById(R.id.layout_step);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		TimeBean time = childData.get(groupPosition).get(childPosition).getStartTime();
		time.getDateAndClockForSleepSecond();
		// Hour 12 and later select the afternoon format and earlier hours the morning one; for
		// example hour 11 uses mStrMoriing with the day number as text.
		if(time.getHour() >= 12){
			childHolder.leftButtom.setText(String.format(mStrAfternoon,time.getDay()+""));
		}else{
			childHolder.leftButtom.setText(String.format(mStrMoriing,time.getDay()+""));
		}
		childHolder.rigthone.setText(childData.get(groupPosition).get(childPosition).getSportTimeStr());
        // String concatenation converts the numeric rate and step count into text for setText.
        childHolder.rightwo.setText(childData.get(groupPosition).get(childPosition).getAverrate()+"");
        childHolder.righthree.setText(childData.get(groupPosition).get(childPosition).getStepCount()+"");
		childHolder.middleValue.setText(childData.get(groupPosition).get(childPosition).getKcalStr());
		childHolder.middleValueFormat.setText("kcal");
		// The same kcal icon and unit label are set on every row.
		childHolder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_kcal);
		return convertView;
	}

	/**
	 * 删除travel对象
	 * 
	 * @param groupPosition
	 * @param childPosition
	 */
	private void deleteTravel(int groupPosition, int childPosition) {

		// Removes only from the inner list; an emptied group stays, and the list needs notifying
		// to redraw.
		childData.get(groupPosition).remove(childPosition);

	}

	/**
	 * The holders cache the views found once per inflated row.
	 */
	static class GroupHolder {
		TextView month;
		ImageView image;
		TextView sum;
	}

	static class ChildHolder {
		TextView leftButtom;
		ImageView leftImg;
		TextView middleValue;
		TextView middleValueFormat;
		TextView rigthone;
		TextView rightwo;
		TextView righthree;
		LinearLayout stepLayout;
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
		
		deleteBtn.setVisibility(View.VISIBLE);

	}

	// 设置删除按钮不可见
	public void setCheckBoxInVis(CheckBox deleteStatue, Button deleteBtn) {
		// GONE removes the button from the layout, unlike INVISIBLE.
		deleteBtn.setVisibility(View.GONE);

	}

	/**
	 * The flag is only stored here and returned by getFlag.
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

	// "年-月" 格式：当年只显示月份，否则显示年和月
	private String getMonthStr(String monthText){
		// Example: with the system year Y, the text "Y-05" becomes mStrMonth formatted with "05",
		// and any other year gives mStrYearMonth with both parts. Text without "-" is returned
		// unchanged. The year is matched as exact text.
		String[] split = monthText.split("-");

		if(split.length >= 2){
			if(split[0].equals(""+TimeBean.getSysYear())){
				monthText = String.format(mStrMonth,split[1]);
			}else{
				monthText = String.format(mStrYearMonth,split[0],split[1]);
			}
		}

		return monthText;
	}
}
