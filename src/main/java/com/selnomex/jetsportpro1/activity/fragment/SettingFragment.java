/*
 * Builds the settings screen: a header with avatar and nickname over a RecyclerView of rows for
 * the device, goals, distance unit, about, feedback, help and logout, filled from SpUtil
 * preferences and the stored user. onCreateView inflates and binds once and calls initView.
 * onResume rebuilds the rows, applies goals and connection state, and re-registers a local
 * receiver whose connect, disconnect, battery and watch-setting events rebuild or patch the rows.
 * Row taps go by position or by first text to other screens, a unit context menu, or logout.
 * Commands for the watch leave as local broadcasts with action "bbc_batter_server" and a "ble_cmd"
 * byte array.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.account.LoginActivity;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.activity.connected.BleConnectSuccess;
import com.selnomex.jetsportpro1.activity.setting.AboutUsActivity;
import com.selnomex.jetsportpro1.activity.setting.FeedbackActivity;
import com.selnomex.jetsportpro1.activity.setting.MainHelpActivity;
import com.selnomex.jetsportpro1.activity.setting.ProfileActivity;
import com.selnomex.jetsportpro1.activity.setting.SetSleepGoalActivity;
import com.selnomex.jetsportpro1.activity.setting.SetSportGoalActivity;
import com.selnomex.jetsportpro1.activity.setting.WechatSportActivity;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.adapter.ListItemType;
import com.selnomex.jetsportpro1.adapter.RecleViewBaseAdapterSetting;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.ble.BleScanActivity;
import com.selnomex.jetsportpro1.modle.SettingItemContent;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.HeadIconCircleImg;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 */
public class SettingFragment extends Fragment implements OnRecycleViewClickCallback {

	
	/**
	 * Page name given to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
	 * the two calls stay paired under one name.
	 */
	private static final String TAG_UMENT = "设置主界面";

	private static final String TAG = SettingFragment.class.getSimpleName();
	
	private Context mContext;
	/**
	 * Backing list shared with the adapter, so it is cleared and refilled in place rather than
	 * replaced; after initDataList, index 1 is the device and battery row that updateBattery,
	 * updateDeviceName and the click handler address by position.
	 */
	private List<SettingItemContent> mSettingDataList = new ArrayList<SettingItemContent>(16);
	//headView
	@BindView(R.id.head_img_left) ImageView mHeadImgLeft;
	@BindView(R.id.head_tv_center) TextView mHeadTv;
	@BindView(R.id.head_img_right) ImageView mHeadImgRight;
	//head_icon
	@BindView(R.id.fragment_setting_headicon) HeadIconCircleImg mHeadIcon;
	@BindView(R.id.fragment_setting_nickname) TextView mNickNameView;
	//Others
	@BindView(R.id.fragment_setting_list) RecyclerView mSettingRecycleView;
	/**
	 * Several of these labels also act as keys, because rows are found and clicks dispatched by
	 * comparing a row's first text with them; two labels with equal text would land in the same
	 * branch.
	 */
	@BindString(R.string.fgm_setting_item_mydevice) String mStrMyDevice;
	@BindString(R.string.fgm_setting_item_setgoal) String mStrSetgoal;
	@BindString(R.string.fgm_setting_item_more) String mStrMore;
	@BindString(R.string.fgm_setting_item_exit) String mStrExit;
	@BindString(R.string.fgm_setting_content_activity) String mStrActivity;
	@BindString(R.string.fgm_setting_content_sleep) String mStrSleep;
	@BindString(R.string.fgm_setting_content_aboutus) String mStrAbout;
	@BindString(R.string.setting_fragment_title_threeapp) String mStrThreeapp;
	@BindString(R.string.setting_fragment_wechatsport) String mStrWechatSport;
	@BindString(R.string.fgm_setting_unconnect) String mStrUnconnect;
	@BindString(R.string.main_tab_setting) String mStrSettingTitle;
	@BindString(R.string.setting_fragment_feedback) String mStrFeedback;
	@BindString(R.string.head_title_auto_helper) String mStrHelpDoc;
	@BindString(R.string.settingfragment_inch) String mStringInch;
	@BindString(R.string.settingfragment_kg) String mStringKg;
	@BindString(R.string.pwsetting_milekm) String mileKm;
	@BindString(R.string.command_setting_success) String mSettingSuccess;
	/**
	 * Created in initRecyleView; every update method calls notifyDataSetChanged on it, so those
	 * methods need initView to have run first.
	 */
	RecleViewBaseAdapterSetting settingAdateter;
	//用户是否为游客
	boolean isTourist;
	
	//定义图片缓存对象
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	/**
	 * Kept across view recreation so that inflation and binding happen once; also the anchor view
	 * for the unit context menu.
	 */
	private View settingRootView;
	/**
	 * Folder names under the external "hband" directory; only TOURISTFILE is used here, to find
	 * the tourist's head.jpg.
	 */
	public static final String ACCOUNTFILE = "account";
	public static final String TOURISTFILE = "tourist";
	//目标数据
	String targetSport = "5000";
	String targetSleep = "7";
	String nickname = "nickname";
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.t(TAG).d("SettingFragment creat view");
		// Only the first call inflates, binds and runs initView; later calls reuse the same view.
		if(settingRootView ==null){
			settingRootView = inflater.inflate(R.layout.fragment_settings, null);
			ButterKnife.bind(this,settingRootView);
			initView();
		}
		// A reused view can still be attached to its previous container, and Android throws when a
		// child that already has a parent is added again, so it is detached first.
		ViewGroup p = (ViewGroup) settingRootView.getParent();  
		if (p != null) {  
			p.removeView(settingRootView);  
		}
		return settingRootView;
	}
	
	/**
	 * Registered in onResume and unregistered in onDestroyView; being registered through
	 * LocalBroadcastManager, it only sees intents sent that way within this process.
	 */
	private final BroadcastReceiver settingFragment = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// Connect and disconnect both call disConnnectView, which reads the stored connection
			// flag itself, so one handler serves both events.
			if (action.equals("bbc_connecting_device_success")) {
				Logger.t(TAG).i("连接上了");
				disConnnectView();
			}
			
			if (action.equals("bbc_disconnected_device_success")) {
				Logger.t(TAG).i("断开了");
				disConnnectView();
			}

			// A battery update patches row 1 in place from the stored level and name instead of
			// rebuilding the whole list.
			if (action.equals("battery_update_level")) {
				int batteryImg = SpUtil.getInt(mContext, "info_battery_level", -1);
				updateBattery(batteryImg);
				String deviceName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
				updateDeviceName(deviceName);
			}
			
			if (action.equals("person_watch_setting_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
				// Only a reply whose byte at index 1 equals 0x02 rebuilds the list; other replies
				// are only logged. The array needs at least two bytes for this check.
				byte type = (byte) 0x02;
				if(data[1] == type){
					initDataList();
					settingAdateter.notifyDataSetChanged();
				}
			}
		}
	};


	
	/**
	 * Runs once per inflated view; it caches the Activity as mContext, which everything else here
	 * uses, and sets up the image loader before the header and list.
	 */
	private void initView(){
		mContext = getActivity();
		isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
		
		mHeadIcon.setBorderColor(getResources().getColor(R.color.white));
		
		// ImageLoader.getInstance returns a process-wide singleton; destroying it before init lets
		// the configuration below take effect again.
		if(imageLoader != null){
			imageLoader.destroy();
		}
		
		//定义配置类
		ImageLoaderConfiguration mConfig = ImageLoaderConfiguration.createDefault(mContext);
		
		//初始化图片缓存及顯示配置
		options = new DisplayImageOptions.Builder()
						.cacheInMemory(false)
						.cacheOnDisc(true)
						.displayer(new RoundedBitmapDisplayer(5))
						.build();
		//获取imageloader对象
		imageLoader = ImageLoader.getInstance();
		//初始化imageloader
		imageLoader.init(mConfig);
		
		initHeadView();
		initRecyleView();
	}

	/**
	 * initAvatar depends on the loader created in initView, and update patches the rows that
	 * initDataList has just rebuilt. Unregistering before registering leaves exactly one
	 * registration, however many times the fragment resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG_UMENT);
		initAvatar();
		initDataList();
		update();
		unRegisterLocalBroadCaster();
		registerLocalBroadCaster();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG_UMENT);
	}
	
	
	/**
	 * Rebuilds the rows through disConnnectView, then, if a stored user exists, copies its goals
	 * and nickname. The step goal is rounded up to a multiple of 1000: 5200 becomes (5 + 1) * 1000
	 * = 6000, while 5000 stays 5000. With no user, the default fields remain.
	 */
	private void update(){
		disConnnectView();
		UserBean usebean = SqlHelperUtil.getUserbean();
		if(usebean != null){
			targetSport = usebean.getTargetStep();
			targetSleep = usebean.getTargetSleepTime();
			nickname = usebean.getNickname();
			int stepCount = BaseUtil.getInterValue(targetSport);
			if(stepCount % 1000 !=0){
				stepCount = (stepCount / 1000 + 1 ) * 1000;
			}
			updateGoalSport("" + stepCount);
			updateGoalSleep(targetSleep);
			updateNickName(nickname);
		}
		
	}
	
	/**
	 * Copies the last stored battery level (-1 if none) and device name ("None" if none) into row
	 * 1; used when the stored flag says a device is connected.
	 */
	private void getDevicenameAndBattery(){
		int batteryImg = SpUtil.getInt(mContext, "info_battery_level", -1);
		updateBattery(batteryImg);
		String deviceName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
		updateDeviceName(deviceName);
	}
	
	private void initHeadView(){
		mHeadImgLeft.setVisibility(View.GONE);
		mHeadTv.setText(mStrSettingTitle);
		mHeadImgRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * The adapter reports row taps back to OnRecycleViewClick on this fragment.
	 */
	private void initRecyleView(){
		mSettingRecycleView.setLayoutManager(new LinearLayoutManager(mContext));//布局管理器
		settingAdateter = new RecleViewBaseAdapterSetting(mContext, mSettingDataList);
		settingAdateter.setBleItemOnclick(this);
		mSettingRecycleView.setHasFixedSize(true);
		mSettingRecycleView.setAdapter(settingAdateter);
		mSettingRecycleView.setItemAnimator(new DefaultItemAnimator());
		//decoration
		DividerItemDecoration decor = new DividerItemDecoration(mContext,1,false);
		Logger.t(TAG).e("Draw line...");
		mSettingRecycleView.addItemDecoration(decor);
	}
	
	/**
	 * Loads the stored user's icon when it is non-empty. For tourists, an existing local head.jpg
	 * is then requested as a file URI on the same image view, after the user icon.
	 */
	public void initAvatar() {
		UserBean usebean = SqlHelperUtil.getUserbean();
		//游客和普通用户初始化方法
		if (usebean != null){
			if(!TextUtils.isEmpty(usebean.getIcon())){
				imageLoader.displayImage(usebean.getIcon(), mHeadIcon, options);
			}
		}
		if(isTourist){
			String filePath = Environment.getExternalStorageDirectory()
					+ File.separator + "hband"
					+ File.separator + TOURISTFILE
					+ File.separator
					+ "head.jpg";
			File file = new File(filePath);
			if (file.exists()) {
				// 本地地址转换成URI地址
				String decodedImgUri = Uri.fromFile(new File(filePath)).toString();
				imageLoader.displayImage(decodedImgUri, mHeadIcon, options);
			}
		}
	}

	/**
	 * Rebuilds the rows in fixed order: device title, device row at index 1 with battery image 0,
	 * goal title, step goal, sleep goal, more title, optional unit row, about, feedback, optional
	 * third-party rows, help, and the exit button. It does not notify the adapter, so its callers
	 * do.
	 */
	private void initDataList(){
		if(!mSettingDataList.isEmpty()){
			mSettingDataList.clear();
		}
		//data process
		int stepCount = BaseUtil.getInterValue(targetSport);
		if(stepCount % 1000 !=0){
			stepCount = (stepCount / 1000 + 1 ) * 1000;
		}
		
		String deviceName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
		
		//title detail content
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_TITLE)
				.setTitle(mStrMyDevice)
				.build());
		
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_BATTERY)
				.setImg(R.drawable.fgm_setting_watch)
				.setContent0(deviceName)
				.setBatteryImgId(0)
				.build());
		
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_TITLE)
				.setTitle(mStrSetgoal)
				.build());
		
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_2CONTENT)
				.setImg(R.drawable.fgm_setting_activity)
				.setContent0(mStrActivity)
				.setContent1("" + stepCount)
				.build());
		
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_2CONTENT)
				.setImg(R.drawable.fgm_setting_sleep)
				.setContent0(mStrSleep)
				.setContent1(targetSleep)
				.build());
		
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_TITLE)
				.setTitle(mStrMore)
				.build());
		
		// The unit row appears only when the show flag is set; when the open flag is true its
		// value is the inch label, otherwise the kg label, and the same flag sets its check state.
		boolean isHaveMilekm = SpUtil.getBoolean(mContext, "is_show_fuction_inch", false);
		boolean isOpenMilekm = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
		String str;
		if(isHaveMilekm){
			if(isOpenMilekm){
				str = mStringInch;
			}else{
				str = mStringKg;
			}
			mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_2CONTENT)
				.setImg(R.drawable.pwsetting_milekm)
				.setContent0(mileKm)
				.setContent1(str)
				.setCheck(isOpenMilekm)
				.build());
		}
		
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_1CONTENT)
				.setImg(R.drawable.fgm_setting_about)
				.setContent0(mStrAbout)
				.build());
		
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_1CONTENT)
				.setImg(R.drawable.fgm_setting_feedback)
				.setContent0(mStrFeedback)
				.build());
		
		boolean isConnected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		SpUtil.getBoolean(mContext, "fuction_wechat_sport", false);
		boolean isSupportWechatSport = false;
		
		if(isConnected && isSupportWechatSport){
			mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_TITLE)
				.setTitle(mStrThreeapp)
				.build());
			mSettingDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_1CONTENT)
					.setImg(R.drawable.msg_setting_wechat)
					.setContent0(mStrWechatSport)
					.build());	
		}
		
		//判断手机版本，如果低于6.0，不显示，高于或等于6.0，显示帮助入口
		if(Build.VERSION.SDK_INT > 22){
			mSettingDataList.add(new SettingItemContent.Builder()
			.setItemType(ListItemType.ITEM_1CONTENT)
			.setImg(R.drawable.fgm_setting_helper)
			.setContent0(mStrHelpDoc)
			.build());
		}
		
		// The only row with a button name; OnRecycleViewClick treats any row with a non-empty
		// button name as logout.
		mSettingDataList.add(new SettingItemContent.Builder()
				.setItemType(ListItemType.ITEM_BUTTON)
				.setButname(mStrExit)
				.build());
		
	}


	/**
	 * Maps stored levels 0 to 4 to their drawable ids and -1, the disconnected state, to 0; any
	 * other value is passed on unchanged. The result is written to row 1 only when the list holds
	 * at least two rows.
	 */
	private void updateBattery(int battery){
		switch (battery) {
		case -1:
			battery = 0;
			break;
		case 0:
			battery = R.drawable.fgm_setting_battery_0;
			break;
		case 1:
			battery = R.drawable.fgm_setting_battery_1;
			break;
		case 2:
			battery = R.drawable.fgm_setting_battery_2;
			break;
		case 3:
			battery = R.drawable.fgm_setting_battery_3;
			break;
		case 4:
			battery = R.drawable.fgm_setting_battery_4;
			break;
		default:
			break;
		}
		if(mSettingDataList.size() >= 2){
			mSettingDataList.get(1).setBatteryImgId(battery);
			settingAdateter.notifyDataSetChanged();			
		}

	}
	
	/**
	 * Writes to index 1 without a size check, so the list must already have been built by
	 * initDataList.
	 */
	private void updateDeviceName(String name){
		mSettingDataList.get(1).setContent0(name);
		settingAdateter.notifyDataSetChanged();
	}
	
	/**
	 * Updates the first row whose first text equals the activity label and stops there; if no row
	 * matches, nothing changes but the adapter is still notified.
	 */
	private void updateGoalSport(String activity){
		for (SettingItemContent itemContent : mSettingDataList) {
			if (itemContent.getContent0().equals(mStrActivity)) {
				itemContent.setContent1(activity);
				break;
			}
		}
		settingAdateter.notifyDataSetChanged();
	}
	
	private void updateGoalSleep(String sleep){
		for (SettingItemContent itemContent : mSettingDataList) {
			if (itemContent.getContent0().equals(mStrSleep)) {
				itemContent.setContent1(sleep);
				break;
			}
		}
		settingAdateter.notifyDataSetChanged();
	}
	
	/**
	 * Re-reads the stored unit flag, so it reflects the choice that onContextItemSelected has just
	 * saved.
	 */
	private void updateInchToKm(){
		boolean isOpenMilekm = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
		for (SettingItemContent itemContent : mSettingDataList) {
			if(itemContent.getContent0().equals(mileKm)){
				if(isOpenMilekm){
					itemContent.setContent1(mStringInch);
				}else{
					itemContent.setContent1(mStringKg);
				}
				break;
			}
		}
		settingAdateter.notifyDataSetChanged();
	}
	
	private void updateNickName(String nickname){
		mNickNameView.setText(nickname);
	}

	
	/**
	 * Both the avatar and the nickname area open the profile screen.
	 */
	@OnClick({ R.id.fragment_setting_layout_nickname, R.id.fragment_setting_headicon})
	public void onClickEvent(View view){
		int id = view.getId();
		switch (id) {
		case R.id.fragment_setting_headicon:
		case R.id.fragment_setting_layout_nickname:
			startActivity(new Intent(mContext, ProfileActivity.class));
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Any row with a button name logs out. Otherwise row 1 opens the device screen, and other rows
	 * are matched by first text against the labels. Rows that match nothing, such as titles, do
	 * nothing.
	 */
	@Override
	public void OnRecycleViewClick(int position) {
		String content0 = mSettingDataList.get(position).getContent0();
		String buttonName = mSettingDataList.get(position).getButtonName();
		if(!TextUtils.isEmpty(buttonName)){
			bakcTologin();
		}else{
			if(position == 1){
				startToDevice();
			}else if(TextUtils.equals(content0, mStrActivity)){
				startTargetSport();
			}else if(TextUtils.equals(content0, mStrSleep)){
				startTargetSleep();
			}else if(TextUtils.equals(content0, mStrFeedback)){
				startActivity(new Intent(mContext, FeedbackActivity.class));
			}else if(TextUtils.equals(content0, mStrHelpDoc)){
				startActivity(new Intent(mContext, MainHelpActivity.class));
			}else if(TextUtils.equals(content0, mStrAbout)){
				startActivity(new Intent(mContext, AboutUsActivity.class));
			}else if(TextUtils.equals(content0, mStrWechatSport)){
				startActivity(new Intent(mContext, WechatSportActivity.class));
			}
			else if(TextUtils.equals(content0, mileKm)){
				showSelectionMenu();
			}
		}
	}
	
	/**
	 * The listener is set on the root view before showContextMenu, which makes the system call
	 * onCreateContextMenu. Both entries share item id 0, so onContextItemSelected tells them apart
	 * by their order: 1 for kg, 2 for inch.
	 */
	private void showSelectionMenu(){
		settingRootView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				menu.add(0,0,1,mStringKg);
				menu.add(0,0,2,mStringInch);
			}
		});
		settingRootView.showContextMenu();
	}
	
	/**
	 * For order 1 or 2, saves the chosen unit flag and builds the matching watch command. It then
	 * refreshes the unit row, shows a toast and broadcasts the command.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = item.getOrder();
		Logger.t(TAG).i("position="+position+",item id="+item.getItemId());
		byte[] cmd = new byte[20];
		switch (position) {
		case 1:
			cmd = getPWSettingCmd(false);
			SpUtil.saveBoolean(mContext, "is_open_fuction_inch", false);
			break;
		case 2:
			SpUtil.saveBoolean(mContext, "is_open_fuction_inch", true);
			cmd = getPWSettingCmd(true);
			break;
		default:
			break;
		} 
		updateInchToKm();
		Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_LONG).show();
		personWatchSetting(cmd);
		return super.onContextItemSelected(item);
	}
	
	/**
	 * Hands the command to whatever receiver listens for "bbc_batter_server" through
	 * LocalBroadcastManager, with a description string under "ble_optinon".
	 */
	public void personWatchSetting(byte[] cmd) {
		Intent longSeat = new Intent("bbc_batter_server");
		longSeat.putExtra("ble_cmd", cmd);
		longSeat.putExtra("ble_optinon", "手表个性化设置");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
	}
	
	
	/**
	 * Starts from the array returned by BleInfoUtil.getB8Cmd and overwrites only byte 2. When the
	 * "fuction_inch" flag is set it writes 2 for inch and 1 for the other choice; when the flag is
	 * unset it writes 0.
	 */
	private byte[] getPWSettingCmd(boolean isInch){
		byte[] cmd = new byte[20];
		cmd = BleInfoUtil.getB8Cmd(mContext);
		byte isShowMileKm = 0,kmToInch = 1,inchToKm = 2;
		boolean isHaveMilekm = SpUtil.getBoolean(mContext, "fuction_inch", false);
		if(isHaveMilekm){
			if(isInch){
				cmd[2] = inchToKm;
			}else {
				cmd[2] = kmToInch;
			}
		}else {
			cmd[2] = isShowMileKm;
		}
		return cmd;
	}
	
	/**
	 * Opens the connected-device screen or the scan screen, depending on the stored connection
	 * flag.
	 */
	private void startToDevice(){
		boolean isConnected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		if(isConnected){
			startActivity(new Intent(mContext,BleConnectSuccess.class));
		}else {
			startActivity(new Intent(mContext, BleScanActivity.class));
		}
	}
	
	/**
	 * Passes the stored goal string, not the rounded value shown in the list.
	 */
	private void startTargetSport(){
		Intent intent = new Intent(mContext, SetSportGoalActivity.class);
		intent.putExtra("goalsport", targetSport);
		startActivity(intent);
	}
	
	private void startTargetSleep(){
		Intent intent = new Intent(mContext, SetSleepGoalActivity.class);
		intent.putExtra("goalsleep", targetSleep);
		startActivity(intent);
	}
	
	
	/**
	 * If a device is connected, the disconnect command is broadcast first. Then the logout flag is
	 * set, the stored device password and address and the connection flag are cleared, and login
	 * starts in a new, cleared task. The cast works because initView set mContext from
	 * getActivity.
	 */
	private void bakcTologin(){
		boolean flag = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    	if(flag){
    		sendDisconnnctToWatch(BleProfile.DISCONNECT_WATCH);
    	}
		SpUtil.saveBoolean(mContext, "is_logginout", true);
		SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
		SpUtil.saveString(mContext, "ble_last_connect_address", "");
		SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
		Logger.t(TAG).d("bakcTologin");
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, LoginActivity.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mIntent);
		((Activity)mContext).finish();
	}
	
	
	/**
	 * 发送断开
	 */
	public void sendDisconnnctToWatch(byte[] cmd) {
		Logger.t(TAG).e("发断开给手表");
		Intent disConnect = new Intent("bbc_batter_server");
		disConnect.putExtra("ble_cmd", cmd);
		disConnect.putExtra("ble_optinon", "发断开给手表");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(disConnect);
	}

	/**
	 * Uses mContext, so it needs initView to have run.
	 */
	private void registerLocalBroadCaster(){
		LocalBroadcastManager.getInstance(mContext).registerReceiver(settingFragment, getFilter());
	}

	private void unRegisterLocalBroadCaster(){
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(settingFragment);
	}

	/**
	 * Holds the four actions the receiver handles; a new action here also needs its own branch in
	 * onReceive.
	 */
	private IntentFilter getFilter(){
		final IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("bbc_connecting_device_success");
		mIntentFilter.addAction("bbc_disconnected_device_success");
		mIntentFilter.addAction("battery_update_level");
		mIntentFilter.addAction("person_watch_setting_oprate");
		return mIntentFilter;
	}
	
	/**
	 * Unregistered here rather than in onPause, so the rows keep receiving updates while the
	 * fragment is paused and its view still exists.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unRegisterLocalBroadCaster();
	}
	
	/**
	 * Rebuilds the rows, then fills row 1 from the stored name and battery level when the stored
	 * flag says connected. Otherwise it shows the unconnected label with battery image 0. Both
	 * branches end in adapter notifications.
	 */
	private void disConnnectView(){
		initDataList();
		boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		if(connected){
			getDevicenameAndBattery();
		}else{
			updateBattery(-1);//-1表示断开状态
			updateDeviceName(mStrUnconnect);
		}
	}
	

}
