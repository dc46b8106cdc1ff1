/*
 * Registration step where a woman picks a status from four checkboxes that behave as a single
 * choice. Each check change unchecks the other boxes, recomputes womenstatus from whichever box is
 * still checked and updates the status text. The skip image then routes to the next screen for
 * that status, saves a WomenBean for the stored account name, and forwards the skin colour, sex
 * and birth extras received from the previous step.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.List;

public class RegisterPerWomenActivity extends BaseActivity implements
																CompoundButton.OnCheckedChangeListener {


	private static final String TAG = RegisterPerWomenActivity.class.getSimpleName();
	private static final String TAG_UMENT = "注册个人信息设置界面-女性设置";


	@BindString(R.string.head_title_women)
	String mStrHeadTitle;
    @BindString(R.string.women_status_skip)
    String mStatusSkip;
    @BindString(R.string.women_status_menes)
    String mStatusMenes;
    @BindString(R.string.women_status_preready)
    String mStatusPreready;
    @BindString(R.string.women_status_preing)
    String mStatusPreing;
    @BindString(R.string.women_status_mamami)
    String mStatusMamami;

	@BindView(R.id.registerinfo_women_skipimg)
	ImageView mRegisterSkipImg;
	@BindView(R.id.registerinfo_women_tip)
	TextView mRegisterWomanTip;
	@BindView(R.id.registerinfo_women_status)
	TextView mRegisterWomanStatusTv;

	/**
	 * getCheckStatus and resetCheckStatus look only at the boxes in this list.
	 */
	@BindViews({R.id.registerinfo_women_menses,
		R.id.registerinfo_women_pregnantready,
		R.id.registerinfo_women_pregnanting,
		R.id.registerinfo_women_mamami})
	List<CheckBox> mCheckBoxList;

	private Context mContext = this;
	/**
	 * The status starts as NONE until a box is checked, which makes the skip image lead to
	 * RegisterPerDataActivity.
	 */
	WomenStatus womenstatus = WomenStatus.NONE;
	private int skinValue;
	private String sexValue;
	private String bornValue;
	@Override
	public View initVew() {
		View view =LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women, null);
		return view;
	}

	@Override
	public void initData() {
		initHeadView();
		getIntentData();
		setCheckListener();
	}

	private void initHeadView(){
		//设置标题内容
		baseHeadTv.setText(mStrHeadTitle);
		//隐藏右侧图片
		baseImgRight.setVisibility(View.INVISIBLE);
		mHeadLayout.setBackgroundColor(getResources().getColor(R.color.progress_text));
	}

	private void getIntentData(){

		// If the extra is missing, the skin colour defaults to 0. Missing sex or birth extras stay
		// null and are forwarded as they are.
		skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
		bornValue = getIntent().getStringExtra("registerinfo_person_born");
		sexValue= getIntent().getStringExtra("registerinfo_person_sex");
	}

	private void setCheckListener(){
		// The activity is the listener for all four boxes, so every change goes through
		// onCheckedChanged.
		for(CheckBox check:mCheckBoxList){
			check.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		onResume(this, TAG_UMENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause(this, TAG_UMENT);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
		int id = compoundButton.getId();
		if(flag){
			resetCheckStatus(id);

		}
		getCheckStatus();

		changeStatusText();
	}

	private void resetCheckStatus(int id){
		for(CheckBox check:mCheckBoxList){
			if(check.getId() != id){
				check.setChecked(false);
			}
		}
	}

	private void getCheckStatus(){
		// The status is reset first so that having no box checked gives NONE. Because only one box
		// stays checked, the scan finds at most one match.
		womenstatus = WomenStatus.NONE;
		for(CheckBox check:mCheckBoxList){
			if(check.isChecked()){
				getWonmentStatus(check.getId());
			}
		}
	}

	private void getWonmentStatus(int id){
		switch (id){
			case R.id.registerinfo_women_menses:
				womenstatus = WomenStatus.MENES;
				break;
			case R.id.registerinfo_women_pregnantready:
				womenstatus = WomenStatus.PREREADY;
				break;
			case R.id.registerinfo_women_pregnanting:
				womenstatus = WomenStatus.PREING;
				break;
			case R.id.registerinfo_women_mamami:
				womenstatus = WomenStatus.MAMAMI;
				break;
		}
	}

	/**
	 * Each status has its own label, and NONE shows the skip wording.
	 */
	private void changeStatusText(){
		switch (womenstatus){
			case NONE:
				mRegisterWomanStatusTv.setText(mStatusSkip);
				break;
			case MENES:
				mRegisterWomanStatusTv.setText(mStatusMenes);
				break;
			case PREREADY:
				mRegisterWomanStatusTv.setText(mStatusPreready);
				break;
			case PREING:
				mRegisterWomanStatusTv.setText(mStatusPreing);
				break;
			case MAMAMI:
				mRegisterWomanStatusTv.setText(mStatusMamami);
				break;
		}
	}

	@OnClick(R.id.registerinfo_women_skipimg)
	public void onSkipClick(){
		Intent nextInent = null;
		// MENES and PREREADY both open RegisterPerMensesActivity. Each of the other statuses has
		// its own screen.
		switch (womenstatus){
			case NONE:
				nextInent = new Intent(mContext,RegisterPerDataActivity.class);
				break;
			case MENES:
				nextInent = new Intent(mContext,RegisterPerMensesActivity.class);
				break;
			case PREREADY:
				nextInent = new Intent(mContext,RegisterPerMensesActivity.class);
				break;
			case PREING:
				nextInent = new Intent(mContext,RegisterPerPreingActivity.class);
				break;
			case MAMAMI:
				nextInent = new Intent(mContext,RegisterPerMaMaMiActivity.class);
				break;
		}
		// If no account name is stored, an empty name is saved.
		String accountInfo = SpUtil.getString(mContext, "info_account_name", "");

		// A new WomenBean is built and saved on every click, with the enum's stored value.
		WomenBean wonmenBean = new WomenBean();
		wonmenBean.setAccount(accountInfo);
		wonmenBean.setWomenstatus(womenstatus.getValue());
		wonmenBean.save();

		// The values received from the previous step are passed on unchanged so that later screens
		// can use them.
		nextInent.putExtra("registerinfo_person_skincolor",skinValue);
		nextInent.putExtra("registerinfo_person_sex",sexValue);
		nextInent.putExtra("registerinfo_person_born",bornValue);
		startActivity(nextInent);
	}

}
