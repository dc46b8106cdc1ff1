/*
 * Shows the watch's switchable features as a list of toggles and keeps them in step with the
 * connected watch over in-process local broadcasts. initDataList builds one row per feature whose
 * stored capability flag is set. Flipping a row either calls a feature handler or broadcasts a
 * 20-byte packet built by getPWSettingCmd. Each reply arrives at mPWSettingBroadcaster, which
 * passes the bytes to the matching handler, toasts a result where the reply carries one, and
 * re-reads preferences into the rows. Rows are matched by their display text in mConnectDataList,
 * a list shared with the adapter.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewToggleCallback;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.adapter.ListItemType;
import com.selnomex.jetsportpro1.adapter.RecleViewBaseAdapterPWSetting;
import com.selnomex.jetsportpro1.ble.readmanager.AllSettingHanlder;
import com.selnomex.jetsportpro1.ble.readmanager.CheckWearHanlder;
import com.selnomex.jetsportpro1.ble.readmanager.FindWathchByPhoneHanlder;
import com.selnomex.jetsportpro1.ble.readmanager.NightTurnWristHandler;
import com.selnomex.jetsportpro1.modle.AllSettingBean;
import com.selnomex.jetsportpro1.modle.AllSettingData;
import com.selnomex.jetsportpro1.modle.SettingItemContent;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonWatchSettingActivity extends BaseActivity implements
		OnRecycleViewClickCallback, OnRecycleViewToggleCallback {
	/**
	 * Page name handed to the BaseActivity onResume/onPause overloads below.
	 */
	private static final String TAG_UMENT = "开关设置界面";

	/**
	 * Field initialisers run when the activity is constructed, so this is the activity itself; the
	 * receiver, dialogs and handlers all use it.
	 */
	private Context mContext = this;

	private static final String TAG = PersonWatchSettingActivity.class.getSimpleName();

	@BindView(R.id.personwatchsetting_list)
	RecyclerView mPwsettingRecylerView;

	/**
	 * These bound strings are both row labels and row identifiers: the toggle handler, getIsCheck
	 * and every update method find a row by comparing its content0 with one of them, so two
	 * features with identical text would be confused.
	 */
	@BindString(R.string.bleconnected_item_checkwear)
	String checkWear;

	@BindString(R.string.bleconnected_item_findphone)
	String findPhone;

	@BindString(R.string.bleconnected_item_nightTurnWirst)
	String nightTurnWirst;

	@BindString(R.string.pwsetting_hour24)
	String hour24;

	@BindString(R.string.pwsetting_heart)
	String fiveHeart;

	@BindString(R.string.pwsetting_bp)
	String fiveBp;

	@BindString(R.string.pwsetting_overremain)
	String sportOverRemain;

	@BindString(R.string.pwsetting_voicebpheart)
	String voicebpheart;

	@BindString(R.string.pwsetting_findphoneui)
	String findphoneui;

	@BindString(R.string.pwsetting_stopwatch)
	String stopwatch;

	@BindString(R.string.pwsetting_spo2h_monitor)
	String spo2hMonitor;

	/**
	 * Toast shown instead of sending anything when the stored connection flag is false.
	 */
	@BindString(R.string.command_ble_disconnect_toast)
	String isNotConnected;

	@BindString(R.string.head_title_personwatchsetting)
	String mStrHeadTitle;

	/**
	 * Message body of the reminder dialog shown after enabling voice or find-phone UI.
	 */
	@BindString(R.string.pwsetting_remain)
	String mStringContent;

	@BindString(R.string.main_oad_dialog_title)
	String mStringTitle;

	@BindString(R.string.main_oad_dialog_ok)
	String mStringOk;

	@BindString(R.string.command_setting_success)
	String mSettingSuccess;

	@BindString(R.string.command_setting_fail)
	String mSettingFail;

	/**
	 * Created in initRecyleView; every update method calls notifyDataSetChanged on it, so it must
	 * exist before any reply broadcast can arrive.
	 */
	RecleViewBaseAdapterPWSetting pwSettingAdaper;

	/**
	 * Shared by reference with the adapter, so an adapter position is an index here. The 8 is only
	 * an initial capacity; initDataList can add up to ten rows.
	 */
	List<SettingItemContent> mConnectDataList = new ArrayList<SettingItemContent>(8);

	private final BroadcastReceiver mPWSettingBroadcaster = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, final Intent intent) {
			final String action = intent.getAction();
			// Each branch takes the raw reply from the ble_cmd extra, lets the matching handler
			// parse it, then refreshes only the affected row from preferences.
			if (action.equals("night_turn_opeate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("data="+ConvertHelper.byte2HexForShow(data));
				new NightTurnWristHandler(mContext).getReturnData(data);
				updateToggleNightTure();
			} else if (action.equals("find_watch_by_phon_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("data="+ConvertHelper.byte2HexForShow(data));
				new FindWathchByPhoneHanlder(mContext).handler(data);
				updateToggleFindphone();
			} else if (action.equals("check_wear_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("data="+ConvertHelper.byte2HexForShow(data));
				new CheckWearHanlder(mContext).handlerCheckWear(data);
				updateToggleCheckWear();
			} else if (action.equals("person_watch_setting_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("data="+ConvertHelper.byte2HexForShow(data));
				// The second reply byte is the result: 0 gives the failure toast, any other value
				// the success toast. The grouped rows are refreshed either way.
				byte oprate = data[1];
				if (oprate == 0) {
					Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
				}
				updateTogglePWSetting();
			} else if (action.equals("all_setting_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				// Only an AllSettingData result equal to SETTING_SUCCESS counts as success; any
				// other result shows the failure toast before the SpO2 row is refreshed.
				AllSettingData settingData = new AllSettingHanlder(
						mContext.getApplicationContext()).handler(data);
				if (settingData.getOprateResult().equals(
						AllSettingHanlder.ALLSETTIN_OPRATE.SETTING_SUCCESS)) {
					Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
				}
				updateSpo2hNightMonitor();
			} else if (action.equals("bbc_disconnected_device_success")) {

			}
		}
	};

	@Override
	public View initVew() {
		// Inflated without a parent and returned for BaseActivity to install as the content view.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.activity_personwatchsetting, null);
		return view;
	}

	@Override
	public void initData() {
		// Order matters: initRecyleView creates the adapter before the receiver is registered, so
		// an early reply never meets a null adapter.
		initHeadView(mStrHeadTitle);
		initRecyleView();
		registerBroadcaseter();
	}

	private void initRecyleView() {
		// The rows must be filled before the adapter is built so the first layout already shows
		// them.
		initDataList();
		mPwsettingRecylerView.setLayoutManager(new LinearLayoutManager(
				mContext));
		pwSettingAdaper = new RecleViewBaseAdapterPWSetting(mContext,
				mConnectDataList);
		pwSettingAdaper.setBleItemOnclick(this);
		pwSettingAdaper.setToggleOnclick(this);
		// Row changes never resize the RecyclerView itself, so it can skip re-measuring on data
		// changes.
		mPwsettingRecylerView.setHasFixedSize(true);
		mPwsettingRecylerView.setAdapter(pwSettingAdaper);
		mPwsettingRecylerView.setItemAnimator(new DefaultItemAnimator());
		mPwsettingRecylerView
				.addItemDecoration(new DividerItemDecoration(mContext,
						1, true));
	}

	private void registerBroadcaseter() {
		// Registration with LocalBroadcastManager only receives broadcasts sent inside this
		// process; it is undone in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mPWSettingBroadcaster, getFilter());
	}

	/**
	 * Only these five actions reach the receiver.
	 */
	private IntentFilter getFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("night_turn_opeate");
		intentFilter.addAction("find_watch_by_phon_oprate");
		intentFilter.addAction("check_wear_oprate");
		intentFilter.addAction("person_watch_setting_oprate");
		intentFilter.addAction("all_setting_oprate");
		return intentFilter;
	}

	public void unregisterBroadcaseter() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mPWSettingBroadcaster);
	}

	private void initDataList() {
		// Clearing first lets this run again without duplicating rows.
		if (!mConnectDataList.isEmpty()) {
			mConnectDataList.clear();
		}

		// 晚上翻腕

		boolean isNightTuen = SpUtil.getBoolean(
				mContext, "is_night_trun_wrist", false);
		boolean isNightSetting = SpUtil.getBoolean(
				mContext, "nightTurnsettingFuction", false);
		// The night-turn row is added only when "nightTurnsettingFuction" is false, which includes
		// the unset case, since the default is false.
		if (!isNightSetting) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.connect_success_night)
					.setContent0(nightTurnWirst).setCheck(isNightTuen).build());
		}

		// 查找手机
		boolean isHaveFindPhone = SpUtil.getBoolean(
				mContext, "fuction_find_phone", false);

		boolean isOpenfindPhone = SpUtil.getBoolean(
				mContext, "is_open_find_phone", false);
		if (isHaveFindPhone) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.connect_success_findphone)
					.setContent0(findPhone).setCheck(isOpenfindPhone).build());
		}

		// 佩戴检测
		boolean isHaveCheckWear = SpUtil.getBoolean(
				mContext, "fuction_check_wear", false);
		boolean isOpenCheckWear = SpUtil.getBoolean(
				mContext, "is_open_check_wear", false);
		// With the skin flag set, the wear row appears only if skin-based wear detection is open;
		// without it the row always appears. Both flags default to true here, so unset values
		// still show the row.
		if (isHaveCheckWear) {
			boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", true);
			boolean isOpenCheckWearBySkin = SpUtil.getBoolean(mContext,
					"is_open_wear_detect_skin", true);
			if (isHaveSkin) {
				if (isOpenCheckWearBySkin) {
					mConnectDataList
							.add(new SettingItemContent.Builder()
									.setItemType(ListItemType.ITEM_TOGGLE)
									.setImg(R.drawable.connect_success_checkwear)
									.setContent0(checkWear)
									.setCheck(isOpenCheckWear).build());
				}
			} else {
				mConnectDataList.add(new SettingItemContent.Builder()
						.setItemType(ListItemType.ITEM_TOGGLE)
						.setImg(R.drawable.connect_success_checkwear)
						.setContent0(checkWear).setCheck(isOpenCheckWear)
						.build());
			}

		}

		// 五分钟心率监测
		boolean isHaveFiveHeart = SpUtil
				.getBoolean(mContext, "fuction_fivemiute_heart", false);
		boolean isOpenFiveHeart = SpUtil.getBoolean(mContext,
				"is_open_fuction_fiveminute_heart", false);
		// Each remaining block follows one pattern: the "fuction_" flag decides whether the row
		// exists, the "is_open_" flag sets its starting switch state, and block order is row
		// order.
		if (isHaveFiveHeart) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.pwsetting_fiveheart)
					.setContent0(fiveHeart).setCheck(isOpenFiveHeart).build());
		}

		// 五分钟血压监测
		boolean isHaveFiveBP = SpUtil.getBoolean(
				mContext, "fuction_fivemiute_bp", false);
		boolean isOpenFiveBP = SpUtil.getBoolean(
				mContext, "is_open_fuction_fiveminute_bp", false);
		if (isHaveFiveBP) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.pwsetting_fivebp).setContent0(fiveBp)
					.setCheck(isOpenFiveBP).build());
		}

		// 运动过度提醒
		boolean isHaveSportOverRemain = SpUtil.getBoolean(
				mContext, "fuction_sport_over_remain", false);
		boolean isOpenSportOverRemain = SpUtil.getBoolean(
				mContext, "is_open_sport_over_remain", false);
		if (isHaveSportOverRemain) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.pwsetting_oversport)
					.setContent0(sportOverRemain)
					.setCheck(isOpenSportOverRemain).build());
		}

		// 语音提醒
		boolean isHaveVoice = SpUtil.getBoolean(
				mContext, "fuction_voice_bp_heart", false);
		boolean isOpenVoice = SpUtil.getBoolean(
				mContext, "is_open_voice_bp_heart", false);
		if (isHaveVoice) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.pwsetting_voice).setContent0(voicebpheart)
					.setCheck(isOpenVoice).build());
		}
		// 手表查找手机UI
		boolean isHaveFindPhoneUi = SpUtil.getBoolean(
				mContext, "fuction_find_phone_ui", false);
		boolean isOpenFindPhoneUi = SpUtil.getBoolean(
				mContext, "is_open_find_phone_ui", false);

		if (isHaveFindPhoneUi) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.pwsetting_findphoneui)
					.setContent0(findphoneui).setCheck(isOpenFindPhoneUi)
					.build());
		}

		// 秒表
		boolean isHaveStopWatch = SpUtil.getBoolean(
				mContext, "fuction_stop_watch", false);
		boolean isOpenStopWatch = SpUtil.getBoolean(
				mContext, "is_open_stop_watch", false);
		if (isHaveStopWatch) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.pwsetting_stopwatch)
					.setContent0(stopwatch).setCheck(isOpenStopWatch).build());
		}

		// 夜间血氧检测
		boolean isHaveNightMonitor = SpUtil.getBoolean(mContext, "fuction_spo2h", false);
		// Row shown for "fuction_spo2h"; its switch comes from "is_open_spoh2_night_monitor", the
		// same key updateSpo2hNightMonitor reads.
		boolean isOpenLowMonitor = SpUtil.getBoolean(mContext,
				"is_open_spoh2_night_monitor", false);
		if (isHaveNightMonitor) {
			mConnectDataList.add(new SettingItemContent.Builder()
					.setItemType(ListItemType.ITEM_TOGGLE)
					.setImg(R.drawable.pwsetting_spo2hauto)
					.setContent0(spo2hMonitor).setCheck(isOpenLowMonitor)
					.build());
		}
	}

	/**
	 * Connection state comes from a stored preference, not from a live Bluetooth query.
	 */
	private boolean isConnected() {
		boolean isConntcted = SpUtil.getBoolean(
				mContext, "ble_is_connect_device_success", false);
		return isConntcted;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResume(this, TAG_UMENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause(this, TAG_UMENT);
	}

	/**
	 * Plain row taps do nothing; only the switch callback below acts.
	 */
	@Override
	public void OnRecycleViewClick(final int position) {
	}

	private void showRemandDialog() {
		// The dialog cannot be cancelled by back or by touching outside; the OK listener is empty,
		// so the button only dismisses it.
		AlertDialog oadFailDialog = new AlertDialog.Builder(
				mContext)
				.setTitle(mStringTitle)
				.setIconAttribute(android.R.attr.alertDialogIcon)
				.setCancelable(false)
				.setMessage(mStringContent)
				.setPositiveButton(mStringOk,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();
		oadFailDialog.setCanceledOnTouchOutside(false);
		oadFailDialog.show();
	}

	@Override
	public void OnRecycleViewToggleClick(final int position, boolean flag) {
		if (!isConnected()) {
			Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
		} else {
			// position indexes mConnectDataList directly, which is valid because the adapter
			// renders that same list.
			String content0 = mConnectDataList.get(position).getContent0();
			// These are separate ifs, not else-ifs. A label matches at most one feature, except
			// voicebpheart and findphoneui, which take both the packet branch and the dialog
			// branch.
			if (content0.equals(findPhone)) {
				if (flag) {
					new FindWathchByPhoneHanlder(mContext).openFindphone();
				} else {
					new FindWathchByPhoneHanlder(mContext).closeFindphone();
				}
			}
			if (content0.equals(checkWear)) {
				if (flag) {
					new CheckWearHanlder(mContext).openCheckOpen();
				} else {
					new CheckWearHanlder(mContext).closeCheckOpen();
				}
			}
			if (content0.equals(nightTurnWirst)) {
				if (flag) {
					new NightTurnWristHandler(mContext).open();
				} else {
					new NightTurnWristHandler(mContext).close();
				}
			}
			if (content0.equals(hour24) || content0.equals(fiveHeart)
					|| content0.equals(fiveBp)
					|| content0.equals(sportOverRemain)
					|| content0.equals(voicebpheart)
					|| content0.equals(findphoneui)
					|| content0.equals(stopwatch)) {
				// The packet carries the state of all grouped settings at once, not only the
				// toggled one.
				personWatchSetting(getPWSettingCmd(content0, flag));
			}
			if (content0.equals(findphoneui) || content0.equals(voicebpheart)) {
				if (flag) {
					showRemandDialog();
				}
			}
			// 血氧夜间检测
			if (content0.equals(spo2hMonitor)) {
				// The night SpO2 switch goes through AllSettingHanlder with fixed numeric fields
				// and 1 for on, 0 for off; the reply returns as "all_setting_oprate".
				new AllSettingHanlder(mContext).setting(new AllSettingBean(
						AllSettingHanlder.ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR,
						22, 0, 8, 0, 0, flag?1:0));
			}
		}
	}

	/**
	 * Sends the packet under the "bbc_batter_server" action with the bytes in ble_cmd, the same
	 * extra key the replies use, plus a text label.
	 */
	public void personWatchSetting(byte[] cmd) {
		Intent longSeat = new Intent(
				"bbc_batter_server");
		longSeat.putExtra("ble_cmd", cmd);
		longSeat.putExtra("ble_optinon",
                "手表个性化设置");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
	}

	/**
	 * Builds the full packet. Byte 0 is 0xb8 and byte 1 is 1. Byte 2 is the step unit, byte 3 the
	 * clock format, bytes 4-9 the six grouped toggles, byte 10 the low-SpO2 reminder and byte 11
	 * skin detection. Most slots use 0 for unsupported, 1 for on and 2 for off.
	 */
	private byte[] getPWSettingCmd(String content, boolean flag) {
		byte set = 1;
		// Java zeroes the array, so bytes 12-19 are always 0.
		byte[] pwdSettingCmd = new byte[20];
		pwdSettingCmd[0] = (byte) 0xb8;
		pwdSettingCmd[1] = set;
		// Each slot first gets the row's current switch state (1 on, 2 off), or 0 when no row has
		// that label.
		pwdSettingCmd[4] = getIsCheck(fiveHeart);
		pwdSettingCmd[5] = getIsCheck(fiveBp);
		pwdSettingCmd[6] = getIsCheck(sportOverRemain);
		pwdSettingCmd[7] = getIsCheck(voicebpheart);
		pwdSettingCmd[8] = getIsCheck(findphoneui);
		pwdSettingCmd[9] = getIsCheck(stopwatch);
        boolean isHaveLowRemain = SpUtil.getBoolean(
                mContext, "fuction_spoh2_low_remain", false);
        boolean isOpenLowRemain = SpUtil.getBoolean(
                mContext, "is_open_spoh2_low_remain", false);
        if (isHaveLowRemain) {
            if (isOpenLowRemain) {
                pwdSettingCmd[10] = 1;
            } else {
                pwdSettingCmd[10] = 2;
            }
        } else {
            pwdSettingCmd[10] = 0;
        }

		// 记步单位
		boolean isHaveMilekm = SpUtil.getBoolean(
				mContext, "fuction_inch", false);
		boolean isOpenMilekm = SpUtil.getBoolean(
				mContext, "is_open_fuction_inch", false);
		// The step-unit byte reverses the usual pattern: 2 when "is_open_fuction_inch" is set, 1
		// when it is not, 0 when the feature is absent.
		if (isHaveMilekm) {
			if (isOpenMilekm) {
				pwdSettingCmd[2] = 2;
			} else {
				pwdSettingCmd[2] = 1;
			}
		} else {
			pwdSettingCmd[2] = 0;
		}

        // Unlike initDataList, both skin flags default to false here, so an unset capability
        // encodes as 0.
        boolean isHaveSkin = SpUtil.getBoolean(
                mContext, "fuction_skin", false);
        boolean isOpenWearDetectSkin = SpUtil.getBoolean(
                mContext, "is_open_wear_detect_skin", false);
        if (isHaveSkin) {
            if (isOpenWearDetectSkin) {
                pwdSettingCmd[11] = 1;
            } else {
                pwdSettingCmd[11] = 2;
            }
        } else {
            pwdSettingCmd[11] = 0;
        }

		// Byte 3 follows the phone's system clock setting: 1 for 24-hour, 2 for 12-hour.
		boolean mAlarmModelIs24 = android.text.format.DateFormat
				.is24HourFormat(mContext);
		if (mAlarmModelIs24) {
			pwdSettingCmd[3] = 1;
		} else {
			pwdSettingCmd[3] = 2;
		}
		Logger.t(TAG).i("person_watch_setting_oprate,select="+content+":"+flag);
		// Must run after the getIsCheck fills so the toggled feature's new value overwrites the
		// row's stored state.
		whichBeingSelect(content, flag, pwdSettingCmd);
		return pwdSettingCmd;
	}

	/**
	 * For each of the six grouped features: if its capability flag is unset, the slot is forced to
	 * 0. If the feature is supported and is the one toggled, the slot gets 1 or 2 from flag.
	 * Otherwise the getIsCheck value stays. Example: turning the stopwatch on with stopwatch
	 * supported and five-minute BP unsupported gives byte 9 = 1 and byte 5 = 0.
	 */
	private void whichBeingSelect(String content, boolean flag,
			byte[] pwdSettingCmd) {
		byte none = 0x00;
		byte open = 1;
		byte close = 2;
		boolean isHaveFiveHeart = SpUtil.getBoolean(
                mContext, "fuction_fivemiute_heart", false);
		if (isHaveFiveHeart) {
			if (content.equals(fiveHeart)) {
				if (flag) {
					pwdSettingCmd[4] = open;
				} else {
					pwdSettingCmd[4] = close;
				}
			}
		}else {
			pwdSettingCmd[4] = none;
		}

		boolean isHaveFiveBP = SpUtil.getBoolean(
				mContext, "fuction_fivemiute_bp", false);
		if (isHaveFiveBP) {
			if (content.equals(fiveBp)) {
				if (flag) {
					pwdSettingCmd[5] = open;
				} else {
					pwdSettingCmd[5] = close;
				}
			}
		}else {
			pwdSettingCmd[5] = none;
		}

		boolean isHaveRemain = SpUtil.getBoolean(
				mContext, "fuction_sport_over_remain", false);
		if (isHaveRemain) {
			if (content.equals(sportOverRemain)) {
				if (flag) {
					pwdSettingCmd[6] = open;
				} else {
					pwdSettingCmd[6] = close;
				}
			}
		}else {
			pwdSettingCmd[6] = none;
		}

		boolean isHaveVoiceBpHeart = SpUtil.getBoolean(
				mContext, "fuction_voice_bp_heart", false);
		if (isHaveVoiceBpHeart) {
			if (content.equals(voicebpheart)) {
				if (flag) {
					pwdSettingCmd[7] = open;
				} else {
					pwdSettingCmd[7] = close;
				}
			}
		}else {
			pwdSettingCmd[7] = none;
		}

		boolean isHaveFindUI = SpUtil.getBoolean(
				mContext, "fuction_find_phone_ui", false);
		if (isHaveFindUI) {
			if (content.equals(findphoneui)) {
				if (flag) {
					pwdSettingCmd[8] = open;
				} else {
					pwdSettingCmd[8] = close;
				}
			}
		}else{
			pwdSettingCmd[8] = none;
		}

		boolean isHaveStopWatch = SpUtil.getBoolean(
				mContext, "fuction_stop_watch", false);
		if (isHaveStopWatch) {
			if (content.equals(stopwatch)) {
				if (flag) {
					pwdSettingCmd[9] = open;
				} else {
					pwdSettingCmd[9] = close;
				}
			}
		} else {
			pwdSettingCmd[9] = none;
		}
	}

	/**
	 * Scans every row without stopping, so the last row with a matching label decides. Returns 0
	 * when no row matches, for example when the feature's row was never added.
	 */
	private byte getIsCheck(String content) {
		byte cmd = 0;
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(content)) {
				Logger.t(TAG).i("person_watch_setting_oprate,"+content+":"+itemContent.isChecked());
				if (itemContent.isChecked()) {
					cmd = 1;
				} else {
					cmd = 2;
				}
			}
		}
		return cmd;
	}

	/**
	 * Each update method copies one preference into the first row with the matching label and
	 * stops. It then notifies the whole adapter, even if no row matched.
	 */
	public void updateSpo2hNightMonitor() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(spo2hMonitor)) {
				boolean isopenturnNightMonitor = SpUtil.getBoolean(mContext,
						"is_open_spoh2_night_monitor", false);
				itemContent.setCheck(isopenturnNightMonitor);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	public void updateToggleNightTure() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(nightTurnWirst)) {
				boolean isopenturnwrister = SpUtil.getBoolean(mContext,
						"is_night_trun_wrist", false);
				itemContent.setCheck(isopenturnwrister);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	public void updateToggleFindphone() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(findPhone)) {
				boolean isopenfindphone = SpUtil.getBoolean(mContext,
						"is_open_find_phone", false);
				itemContent.setCheck(isopenfindphone);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	public void updateToggleCheckWear() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(checkWear)) {
				boolean ischeckwear = SpUtil.getBoolean(mContext,
						"is_open_check_wear", false);
				itemContent.setCheck(ischeckwear);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	/**
	 * No break here: a single grouped reply refreshes every grouped row from its own preference.
	 */
	public void updateTogglePWSetting() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(hour24)) {
				// the 24-hour item is left unchanged
			} else if (itemContent.getContent0().equals(fiveHeart)) {
				boolean isOpenFiveHeart = SpUtil.getBoolean(mContext,
						"is_open_fuction_fiveminute_heart", false);
				itemContent.setCheck(isOpenFiveHeart);
			} else if (itemContent.getContent0().equals(fiveBp)) {
				boolean isOpenFiveBp = SpUtil.getBoolean(mContext,
						"is_open_fuction_fiveminute_bp", false);
				itemContent.setCheck(isOpenFiveBp);
			} else if (itemContent.getContent0().equals(sportOverRemain)) {
				boolean isOpenSportOver = SpUtil.getBoolean(mContext,
						"is_open_sport_over_remain", false);
				itemContent.setCheck(isOpenSportOver);
			} else if (itemContent.getContent0().equals(voicebpheart)) {
				boolean isOpenBpHeart = SpUtil.getBoolean(mContext,
						"is_open_voice_bp_heart", false);
				itemContent.setCheck(isOpenBpHeart);
			} else if (itemContent.getContent0().equals(findphoneui)) {
				boolean isOpenFindPhoneUI = SpUtil.getBoolean(mContext,
						"is_open_find_phone_ui", false);
				itemContent.setCheck(isOpenFindPhoneUI);
			} else if (itemContent.getContent0().equals(stopwatch)) {
				boolean isOpenStopWatch = SpUtil.getBoolean(mContext,
						"is_open_stop_watch", false);
				itemContent.setCheck(isOpenStopWatch);
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Unregistering pairs with the registration in initData, so no reply can touch the adapter
		// after the activity is gone.
		super.onDestroy();
		unregisterBroadcaseter();
	}
}
