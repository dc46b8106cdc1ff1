/*
 * Sends the stored user profile to the device and reads the device's acknowledgement. setPerson
 * broadcasts the 7-byte frame from getPersonCmd under action "bbc_batter_server". getReturnData
 * maps the status byte of a reply to a personInfoSetting value.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;

public class PersonHandle {
	Context mContext;

	public PersonHandle(Context context) {
		this.mContext = context;
	}

	public static enum personInfoSetting {//个人信息设置
		SETTING_PERSONINF_SUCCESS, SETTING_PERSONINF_FAIL, SETTING_PERSONINF_UNKONW
	};

	public void setPerson() {
		Intent mIntent = new Intent("bbc_batter_server");
		mIntent.putExtra("ble_cmd", getPersonCmd());
		mIntent.putExtra("ble_optinon", "设置个人信息");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);

	}

	/**
	 * The frame is 0xa3, then stature, weight and age, each taken from index 3 of
	 * ConvertHelper.intToBytes. Next comes sex: 0 for "F" and 1 for anything else. Last is the
	 * step target, cast to short and split by hiUint16 and loUint16. When SqlHelperUtil returns no
	 * user, all seven bytes stay zero and setPerson still sends them.
	 */
	private byte[] getPersonCmd() {
		byte[] value = new byte[7];

		UserBean userbean = SqlHelperUtil.getUserbean();
		if (userbean != null){
			int sex = 1;
			if (userbean.getSex().equals("F")) {//1为男0为女
				sex = 0;
			}

			String statureStr = userbean.getStature();
			String weightStr = userbean.getWeight();
			String targetStep = userbean.getTargetStep();
			int stature = BaseUtil.getInterValue(statureStr);
			int weight = BaseUtil.getInterValue(weightStr);
			int age = userbean.getAge();
			int stepsTarget = BaseUtil.getInterValue(targetStep);
			value[0] = (byte) 0xa3;
			value[1] = ConvertHelper.intToBytes(stature)[3];
			value[2] = ConvertHelper.intToBytes(weight)[3];
			value[3] = ConvertHelper.intToBytes(age)[3];
			value[4] = (byte) sex;
			value[5] = ConvertHelper.hiUint16((short) stepsTarget);
			value[6] = ConvertHelper.loUint16((short) stepsTarget);
		}

		return value;
	}

	public personInfoSetting getReturnData(byte[] value) {
		personInfoSetting oprate = personInfoSetting.SETTING_PERSONINF_UNKONW;
		// Byte 1 is the status: 1 means success and 0 means failure. A reply under 2 bytes, or any
		// other status, gives SETTING_PERSONINF_UNKONW.
		if (value.length < 2) {// 长度不够
			oprate = personInfoSetting.SETTING_PERSONINF_UNKONW;
		} else {
			byte status = value[1];
			// 00表示设置失败，01表示设置成功
			if (status == 1) {
				oprate = personInfoSetting.SETTING_PERSONINF_SUCCESS;
			} else if (status == 0) {
				oprate = personInfoSetting.SETTING_PERSONINF_FAIL;
			} else {
				oprate = personInfoSetting.SETTING_PERSONINF_UNKONW;
			}
		}
		return oprate;
	}

}
