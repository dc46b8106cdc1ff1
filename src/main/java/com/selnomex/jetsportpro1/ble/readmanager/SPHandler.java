/*
 * Starts and stops blood-oxygen readings on the device and decodes the results. readCurrentSp and
 * closeCurrentSp broadcast fixed BleProfile commands under action "bbc_batter_server". getSPObject
 * turns a reply into an SPObject, whose enum getters map the raw state numbers to SPRATE and
 * WATCHSTATE.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.util.ConvertHelper;

public class SPHandler {
	private Context mContext;

	public SPHandler(Context context) {
		this.mContext = context;
	}

	public void readCurrentSp() {

		String toastStr = "读取当前血氧";
		byte[] cmd = BleProfile.SP_READ_START;
		Intent mIntent = new Intent("bbc_batter_server");
		mIntent.putExtra("ble_cmd", cmd);
		mIntent.putExtra("ble_optinon", toastStr);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
	}

	public void closeCurrentSp() {
		String option = "关闭当前血氧";
		byte[] cmd = BleProfile.SP_READ_STOP;

		Intent mIntent = new Intent("bbc_batter_server");
		mIntent.putExtra("ble_cmd", cmd);
		mIntent.putExtra("ble_optinon", option);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
	}

	/**
	 * 获得血氧的结果
	 * 
	 * @param value
	 */
	public SPObject getSPObject(byte[] value) {
		// A reply under 4 bytes returns this empty object. Its zero fields read as NOT_SUPPORT and
		// FREE through the enum getters.
		SPObject spobject = new SPObject();
		if (value.length >= 4) {
			int code[] = ConvertHelper.byte2HexToIntArr(value);
			// value[2] is a signed byte, so 0xff reads as -1 and matches (byte) 0xff. That marker
			// makes the method return null, which callers must check for.
			int state = value[2];
			if (state == (byte) 0xff) {
				spobject = null;
			} else {
				// The fields come from indices 1, 2 and 3 of the converted array: availability,
				// watch state, then the reading.
				spobject.setSpState(code[1]);
				spobject.setWatchState(code[2]);
				spobject.setValue(code[3]);
			}
		}

		return spobject;
	}

	/**
	 * 血氧功能状态
	 */
	public static enum SPRATE {
		NOT_SUPPORT, CLOSE, OPEN, UNKONW
	}

	public static enum WATCHSTATE {
		FREE, // 0空闲状态
		DETECT_BP, // 1手环正在检测血压
		DETECT_HEART, // 2手环正在检测心率
		DETECT_AUTO_FIVE, // 3手环正在自动五分钟心率检测
		DETECT_SP, // 4手环正在检测血氧
		DETECT_FTG, // 5手环正在疲劳检测
		UNKONW
	}

	/**
	 * It is an inner, non-static class, so creating one from outside needs an SPHandler instance;
	 * getSPObject fills it through its setters.
	 */
	public class SPObject {

		/** 血氧可用状态 */
		private int spState;

		/** Sp的值 */
		private int value;

		/** 手环的当前状态 */
		private int watchState;

		public SPObject() {

		}

		public SPObject(int spState, int watchState, int value) {
			this.spState = spState;
			this.watchState = watchState;
			this.value = value;
		}

		public int getSpState() {
			return spState;
		}

		public void setSpState(int spState) {
			this.spState = spState;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getWatchState() {
			return watchState;
		}

		public void setWatchState(int watchState) {
			this.watchState = watchState;
		}

		/**
		 * byte转换成spstate枚举型
		 * 
		 * @return
		 */
		public SPRATE getSpstateEnum() {
			SPRATE result;
			// 1 maps to OPEN and 2 to CLOSE, which differs from SPRATE's declaration order, so
			// ordinal() cannot stand in for this mapping.
			if (spState == 0) {
				result = SPRATE.NOT_SUPPORT;// 设备不支持血氧功能
			} else if (spState == 1) {
				result = SPRATE.OPEN;// 打开了测量模式
			} else if (spState == 2) {
				result = SPRATE.CLOSE;// 关闭了测量模式
			} else {
				result = SPRATE.UNKONW;// 异常状态
			}
			return result;
		}

		/**
		 * byte转换成watchState
		 * 
		 * @return
		 */
		public WATCHSTATE getWatchstateEnum() {
			WATCHSTATE result;
			// Codes 0 to 5 follow the declaration order of WATCHSTATE.
			if (watchState == 0) {
				result = WATCHSTATE.FREE;
			} else if (watchState == 1) {
				result = WATCHSTATE.DETECT_BP;
			} else if (watchState == 2) {
				result = WATCHSTATE.DETECT_HEART;
			} else if (watchState == 3) {
				result = WATCHSTATE.DETECT_AUTO_FIVE;
			} else if (watchState == 4) {
				result = WATCHSTATE.DETECT_SP;
			} else if (watchState == 5) {
				result = WATCHSTATE.DETECT_FTG;
			} else {
				// Unknown watch states map to UNKONW.
				result = WATCHSTATE.UNKONW;
			}
			return result;
		}

	}
}
