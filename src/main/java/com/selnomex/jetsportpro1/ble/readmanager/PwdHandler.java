/*
 * Handles the password and clock exchange with the device. pwdTrans builds the 0xa1 frame from a
 * password, a state byte and the current time from getSysBytetime, and changWatchPassWord
 * broadcasts that frame. comfirmPassWord instead broadcasts the plain password under a different
 * action. getReturnData decodes the 20-byte status reply, storing feature and switch flags through
 * SpUtil before mapping the result byte to a Pwd value. getTime and convertTimeToBytes build the
 * same seven-byte time layout starting from a formatted string.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

public class PwdHandler {
    private static final String TAG = PwdHandler.class.getSimpleName();

    /**
     * Outcome of getReturnData; every value except UNKNOW matches one result code from 0 to 6.
     */
    public static enum Pwd {
        CHECK_FAIL, //校验未成功
        CHECK_SUCCESS,    //校验成功
        SETTING_FAIL,  //设置失败
        SETTING_SUCCESS,//设置成功
        READ_FAIL,//查看失败
        READ_SUCCESS,//查看成功
        CHECK_AND_TIME_SUCCESS,//校验和对时成功
        UNKNOW
    }

    private Context mContext;

    public PwdHandler(Context context) {
        this.mContext = context;
    }


    /**
     * Static, so it takes the Context it uses to write flags. Replies under 20 bytes are logged
     * and return UNKNOW without touching any stored flag.
     */
    public static Pwd getReturnData(Context context, byte[] value) {
        Pwd isSuccess = Pwd.UNKNOW;

        if (value.length < 20) {//状态返回中长度不够20
            Logger.t(TAG).e("睡眠数据长度有误");
            isSuccess = Pwd.UNKNOW;
        } else {
        	int checkfail = 0;
			int checksuccess = 1;
			int settingfail = 2;
			int meetsuccess = 3;
			int readfail = 4;
			int readsuccess = 5;
			int matschecksuccess = 6;
			
			
			// The result code is at index 3, and the feature bytes are at indices 11, 18 and 19.
			byte result = value[3];
			byte isOpenNighTurnwrist = value[11];
			byte isOpenFindPhone = value[18];
			byte isOpenCheckWear = value[19];
			
            // The flags are written before the result code is examined, so they are updated even
            // when the result is a failure or unknown.
            if (isOpenNighTurnwrist == 0) {// 关闭了夜间转腕
            	SpUtil.saveBoolean(context, "is_night_trun_wrist", false);
            } else if (isOpenNighTurnwrist == 1) {//打开了夜间转腕亮屏
                SpUtil.saveBoolean(context, "is_night_trun_wrist", true);
            }
            
            // For find-phone and wear-check, 0 means the device lacks the feature. Any non-zero
            // value marks it present, and only 1 marks it switched on, so 2 means present but off.
            if(isOpenFindPhone == 0){//是否有这个功能
            	SpUtil.saveBoolean(context, "fuction_find_phone", false);
            }else{//有这个功能
            	SpUtil.saveBoolean(context, "fuction_find_phone", true);
            	
            	if(isOpenFindPhone == 1){//是否开此功能
            		SpUtil.saveBoolean(context, "is_open_find_phone", true);
            	}else{
            		SpUtil.saveBoolean(context, "is_open_find_phone", false);
            	}
            }
            
            if(isOpenCheckWear == 0){
            	SpUtil.saveBoolean(context, "fuction_check_wear", false);
            }else{
            	SpUtil.saveBoolean(context, "fuction_check_wear", true);
            	
            	if(isOpenCheckWear == 1){
            		SpUtil.saveBoolean(context, "is_open_check_wear", true);
            	}else{
            		SpUtil.saveBoolean(context, "is_open_check_wear", false);
            	}
            }
            // Codes are 0 check failed, 1 check passed, 2 setting failed, 3 setting succeeded, 4
            // read failed, 5 read succeeded and 6 password and time both checked. Anything else is
            // UNKNOW.
            if (result == checksuccess) {//密码检验成功
                Logger.t(TAG).i("密码检验成功");
                isSuccess = Pwd.CHECK_SUCCESS;
            } else if (result == checkfail) {
                Logger.t(TAG).i("密码检验失败");
                isSuccess = Pwd.CHECK_FAIL;

            } else if (result == meetsuccess) {
                Logger.t(TAG).i("密码设置成功");
                isSuccess = Pwd.SETTING_SUCCESS;
            } else if (result == settingfail) {
                Logger.t(TAG).i("密码设置失败");
                isSuccess = Pwd.SETTING_FAIL;

            }else if (result == readsuccess) {
                Logger.t(TAG).i("密码查看成功");
                isSuccess = Pwd.READ_SUCCESS;
            }
            else if (result == readfail) {
                Logger.t(TAG).i("密码查看失败");
                isSuccess = Pwd.READ_FAIL;

            }
            else if (result == matschecksuccess) {
                Logger.t(TAG).i("密码和时间都校验成功");
                isSuccess = Pwd.CHECK_AND_TIME_SUCCESS;
            }
            
            else {
                Logger.t(TAG).i("未知情况");
                isSuccess = Pwd.UNKNOW;
            }
        }
        return isSuccess;
    }


    /**
     * 密码转换(即从UI设置给设备)，及转化为设备认识的标准类型，再发送
     * @param SettingtNewPassWord ：输入的密码
     *  @param state ：设置状态，1 为修改密码
     * @param isShowTimeMode24 上述时间是否是24小时制，是true，否则为12小时
     * @return
     */
    public static byte[] pwdTrans(String SettingtNewPassWord, byte state, boolean isShowTimeMode24) {
        int mPwd;
        try {
            // A password that does not parse as a decimal integer becomes 0, because every
            // exception is caught here.
            mPwd = Integer.parseInt(SettingtNewPassWord, 10);
        } catch (Exception e) {
            mPwd = 0;
        }
		byte[] pwdbyte = ConvertHelper.intToBytes(mPwd);

        byte[] time = getSysBytetime();
        Logger.t(TAG).e("原，设置时间byte=" + ConvertHelper.byte2HexForShow(time));
        
        byte is24Mode = 0x00;// 0x01表示24小时制
        if (isShowTimeMode24) {
            is24Mode = 0x01;
        }
        // The 13-byte frame is 0xa1, then indices 3 and 2 of intToBytes for the password, then the
        // state. For any state other than 1 it adds the seven time bytes, the 24-hour flag and a
        // trailing 1. With state 1, which changWatchPassWord uses, bytes 4 to 12 stay zero.
        byte[] finalcmd = new byte[13];
        finalcmd[0] = (byte) 0xa1;
		finalcmd[1] = pwdbyte[3];
		finalcmd[2] = pwdbyte[2];
        finalcmd[3] = state;
        if (state != 0x01) {
            finalcmd[4] = time[0];
            finalcmd[5] = time[1];
            finalcmd[6] = time[2];
            finalcmd[7] = time[3];
            finalcmd[8] = time[4];
            finalcmd[9] = time[5];
            finalcmd[10] = time[6];
            finalcmd[11] = is24Mode;
            finalcmd[12] = 0x01;
        }
        return finalcmd;
    }


    /**
     * 获取系统当前时间的byte[]形式
     *
     * @return
     */
    public static byte[] getSysBytetime() {
        // The seven bytes are year high, year low, month, day, hour, minute and second. Every
        // field after the year passes through loUint16 after a cast to short.
        byte[] timesByte = new byte[7];
        
        int year = TimeBean.getSysYear();
        int month = TimeBean.getSysMonth();
        int day = TimeBean.getSysDay();
        int hour = TimeBean.getSysHour();
		int min = TimeBean.getSysMiute();
        int second = TimeBean.getSysSecond();
        
     // 年份的十六进制前补0,例如年份为2015,则year_hex为"07df"
      		String year_hex = "0" + Integer.toHexString(year);

      		// The "0" prefix widens a three-digit hex year to four digits: 2024 is 0x7e8, giving
      		// "07e8" and the bytes 0x07 and 0xe8. The split is right only for years whose hex has
      		// three digits, from 256 to 4095.
      		timesByte[0] = ConvertHelper.HexStringToBinary(year_hex.substring(0, 2))[0];
      		timesByte[1] = ConvertHelper.HexStringToBinary(year_hex.substring(2, 4))[0];		
      		timesByte[2] = ConvertHelper.loUint16((short) month);
      		timesByte[3] = ConvertHelper.loUint16((short) day);
      		timesByte[4] = ConvertHelper.loUint16((short) hour);
      		timesByte[5] = ConvertHelper.loUint16((short) min);
      		timesByte[6] = ConvertHelper.loUint16((short) second);
      				
        Logger.t(TAG).e("设置时间=" + year + "," + (month) + "," + day + "," + hour + "," + min + "," + second);
        Logger.t(TAG).e("现，设置时间byte=" + ConvertHelper.byte2HexForShow(timesByte));

        return timesByte;
    }

    /**
     * 获取系统当前时间的byte[]形式
     *
     * @return
     */
    public static byte[] getTime() {
        // Gives the same layout as getSysBytetime, but builds it from DateUtil's formatted string
        // rather than TimeBean fields.
        String time = DateUtil.getSystemTimeSimple();
        Logger.t(TAG).i("本地时间为：" + time);
        byte[] cmd = convertTimeToBytes(time);
        return cmd;
    }

    /**
     * 将时间转换成byte数据
     *
     * @param time ：格式为 yyyyMMddHHmmss
     * @return
     */
    private static byte[] convertTimeToBytes(String time) {
        // Expects at least 14 characters in yyyyMMddHHmmss order; shorter input makes substring
        // throw.
        String[] times = new String[6];
        times[0] = time.substring(0, 4);// 年
        times[1] = time.substring(4, 6);

        times[2] = time.substring(6, 8);

        times[3] = time.substring(8, 10);

        times[4] = time.substring(10, 12);

        times[5] = time.substring(12, 14);

        int[] itmesInt = new int[times.length];
        for (int i = 0; i < itmesInt.length; i++) {
            itmesInt[i] = Integer.parseInt(times[i]);
        }

        // Each number is turned into hex and padded to an even length. 2024 becomes "7e8" then
        // "07e8", and 5 becomes "05"; a two-digit result such as 59 ("3b") is left as is.
        for (int i = 0; i < itmesInt.length; i++) {
            times[i] = Integer.toHexString(itmesInt[i]);
            if (times[i].length() == 1) {
                times[i] = "0" + times[i];

            } else if (times[i].length() == 3) {
                times[i] = "0" + times[i];
            }
        }
        // The four-character year is split into two bytes, and month through second fill indices 2
        // to 6. For example, "20240305123000" gives 07 e8 03 05 0c 1e 00, each converted by
        // HexStringToBinary.
        String[] timesHex = new String[7];
        timesHex[0] = times[0].substring(0, 2);
        timesHex[1] = times[0].substring(2, 4);

        for (int i = 2; i < timesHex.length; i++) {
            timesHex[i] = times[i - 1];
        }
        byte[] timesByte = new byte[timesHex.length];

        for (int i = 0; i < timesByte.length; i++) {
            timesByte[i] = ConvertHelper.HexStringToBinary(timesHex[i])[0];
        }
        return timesByte;
    }


    /**
     * 修改密码
     *
     * @param newStr
     * @param is24Hour
     */
    public void changWatchPassWord(String newStr, boolean is24Hour) {
        // State 1 marks a password change, so pwdTrans leaves the time fields zero.
        byte[] finalcmd = PwdHandler.pwdTrans(newStr, (byte) 0x01, is24Hour);
        Intent mIntent = new Intent("bbc_batter_server");
        mIntent.putExtra("ble_cmd", finalcmd);
        mIntent.putExtra("ble_optinon", "修改密码");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);

    }

    /**
     * 密码校验
     *
     * @param paspwd
     */
    public void comfirmPassWord(String paspwd) {
        Logger.t(TAG).i("sendBroadCastToUSForComfirPwd..");
        // Unlike the other senders, this uses action "bbc_want_password_check" and carries the
        // password as a string under "ble_pwd" instead of a byte frame.
        Intent mIntent = new Intent("bbc_want_password_check");
        mIntent.putExtra("ble_pwd", paspwd);
        mIntent.putExtra("ble_optinon", "我想要发送密码");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    }

}
