/*
 * Builds and sends commands for the night-time wrist-turn screen wake, and decodes the device's
 * replies. open, close, read and setting each wrap a command byte array in a local broadcast with
 * action "bbc_batter_server". The bytes go under "ble_cmd" and a display label under
 * "ble_optinon"; setting builds its bytes through getCmd. getReturnData decodes a reply and stores
 * the on/off flag under "is_night_trun_wrist". On a successful long reply it also stores the time
 * window and levels through save, then shows toasts and returns a NightTurnWristOprate.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

public class NightTurnWristHandler {
    /**
     * Outcome returned by getReturnData. UNKONW covers replies that are too short, result bytes it
     * does not recognise and operation bytes it does not recognise.
     */
    public static enum NightTurnWristOprate {
        OPEN_SUCCESS,//打开夜间转腕亮屏成功
        OPEN_FAIL,//打开夜间设置失败
        CLOSE_SUCCESS,//关闭夜间转腕亮屏成功
        CLOSE_FAIL,//关闭夜间转腕亮屏失败
		READ_SUCCESS,// 读取成功
		READ_FAIL,// 读取失败
        UNKONW
    }

    /**
     * Used for local broadcasts, string resources, toasts and SpUtil storage. Because
     * getReturnData shows toasts, it has to be called on a thread that has a Looper.
     */
    private Context mContext;
    private static final String TAG = NightTurnWristHandler.class.getSimpleName();

    public NightTurnWristHandler(Context context) {
        this.mContext = context;
    }

    /**
     * 关闭夜间转腕亮屏
     */
    public void close() {
        // Only receivers registered in this process through LocalBroadcastManager for this action
        // get the broadcast. The call returns nothing about the outcome; getReturnData decodes
        // replies separately.
        Intent mIntent = new Intent("bbc_batter_server");
        mIntent.putExtra("ble_cmd", BleProfile.NIGHT_TURN_CLOSE);
        mIntent.putExtra("ble_optinon", "关闭夜间亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);

    }

    /**
     * 打开夜间转腕亮屏
     */
    public void open() {
        Intent mIntent = new Intent("bbc_batter_server");
        mIntent.putExtra("ble_cmd", BleProfile.NIGHT_TURN_OPEN);
        mIntent.putExtra("ble_optinon", "打开夜间亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);

    }
    /**
     * 读取夜间转腕亮屏
     */
    public void read() {
    	Intent mIntent = new Intent("bbc_batter_server");
    	mIntent.putExtra("ble_cmd", BleProfile.NIGHT_TURN_READ);
    	mIntent.putExtra("ble_optinon", "读取夜间亮屏");
    	LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    	
    }
    
    /**
     * 配置夜间亮屏，并开启功能
     * 
     * @param startTime
     *            开始时间:转化为分
     * @param endTime
     *            结束时间:转化为分
     */
    public void setting(int startTime, int endTime , boolean isDefaultSetting , int TurnWristTimes) {

        // Unlike open, the bytes come from getCmd, so the window, mode and turn count go out in
        // one frame under open's label.
        Intent mIntent = new Intent("bbc_batter_server");
        mIntent.putExtra("ble_cmd", getCmd(startTime, endTime , isDefaultSetting , TurnWristTimes));
        mIntent.putExtra("ble_optinon", "打开夜间亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);

    }

    /**
     * 获取夜间转腕亮屏配置指令
     * 
     * @param startTime
     *            开始时间:转化为分
     * @param endTime
     *            结束时间:转化为分
     * @return
     * */
    private byte[] getCmd(int startTime, int endTime, boolean isDefaultSetting, int turnTime) {

        // 20-byte frame starting with opcode 0xaa; bytes 7 to 19 are left at zero.
        byte[] value = new byte[20];
        value[0] = (byte) 0xaa;

        // Byte 1 is 1 for the default setting and 0 otherwise.
        if (isDefaultSetting) {
            value[1] = 1;
        } else {
            value[1] = 0;
        }
        
        // Minutes are split into an hour byte and a minute byte, each taken from index 3 of
        // ConvertHelper.intToBytes. A start of 1350 minutes gives 22 and 30, which is 22:30.
        value[2] = ConvertHelper.intToBytes(startTime / 60)[3];
        value[3] = ConvertHelper.intToBytes(startTime % 60)[3];
        value[4] = ConvertHelper.intToBytes(endTime / 60)[3];
        value[5] = ConvertHelper.intToBytes(endTime % 60)[3];

        // Only turnTime % 60 is sent, so 75 becomes 15 while values from 0 to 59 pass unchanged.
        value[6] = ConvertHelper.intToBytes(turnTime % 60)[3];

        return value;
    }

    /**
     * 解析夜间转腕亮屏的返回数据：第二字节为结果(01成功，00失败)，第三字节为操作
     * 
     * @param value
     * @return
     */
    public NightTurnWristOprate getReturnData(byte[] value) {
        NightTurnWristOprate isSuccess = NightTurnWristOprate.UNKONW;

        // Fewer than 3 bytes cannot hold the result at index 1 and the switch at index 2.
        if (value.length < 3) {//长度不够
            isSuccess = NightTurnWristOprate.UNKONW;
        } else {
        	// All four strings are loaded up front, even on paths that show no toast.
        	String str_open_success = mContext.getString(R.string.setting_nightturn_open_success);
        	String str_open_fail = mContext.getString(R.string.setting_nightturn_open_fail);
        	String str_close_success = mContext.getString(R.string.setting_nightturn_close_success);
        	String str_close_fail = mContext.getString(R.string.setting_nightturn_close_fail);
        	// A reply of exactly 3 bytes is the short form. Index 2 is the switch: 1 is on, 0 is
        	// off, and any other value leaves the stored flag alone. Index 1 is the result and is
        	// always reported as an open outcome; a result other than 0 or 1 gives OPEN_FAIL
        	// without a toast.
        	if(value.length <= 3){
        		byte result = value[1];
        		byte switch_on = value[2];	
        		if (switch_on == 1) {// 打开了夜间转腕亮屏
        			SpUtil.saveBoolean(mContext, "is_night_trun_wrist", true);
        		} else if (switch_on == 0) {// 关闭了夜间转腕
        			SpUtil.saveBoolean(mContext, "is_night_trun_wrist", false);
        		}
        		if (result == 1) {/* 打开夜间转腕亮屏成功 */
        			Toast.makeText(mContext, str_open_success, Toast.LENGTH_SHORT).show();
        			isSuccess = NightTurnWristOprate.OPEN_SUCCESS;
        		} else if (result == 0) {
        			Toast.makeText(mContext, str_open_fail, Toast.LENGTH_SHORT).show();
        			isSuccess = NightTurnWristOprate.OPEN_FAIL;
        		} else {
        			isSuccess = NightTurnWristOprate.OPEN_FAIL;
        		}
        		
        	}else{
        		byte open = 1;
        		byte close = 0;
        		byte read = 2;
        		byte success = 1;
        		byte fail = 0;
        		// The long form reads receiveCode indices 3 to 9 as start hour, start minute, end
        		// hour, end minute, switch, level and one more field, so a reply needs at least 10
        		// entries.
        		int[] receiveCode = ConvertHelper.byte2HexToIntArr(value);
        		
        		int start_time_hour = receiveCode[3];
        		int start_time_min = receiveCode[4];
        		
        		int end_time_hour = receiveCode[5];
        		int end_time_min = receiveCode[6];
        		
        		int switch_on = receiveCode[7];						// 是否打开夜间转腕亮屏
        		int night_open_level = receiveCode[8];
        		int is_have_night = receiveCode[9];
        		
        		// In the long form the switch uses 2 for off, unlike the short form's 0; any other
        		// value leaves the flag unchanged.
        		if (switch_on == 1) {// 打开了夜间转腕亮屏
        			SpUtil.saveBoolean(mContext, "is_night_trun_wrist", true);
        		} else if (switch_on ==2) {// 关闭了夜间转腕
        			SpUtil.saveBoolean(mContext, "is_night_trun_wrist", false);
        		}
        		byte result = value[1];	
        		byte is_open_ornot = value[2];
        		// Settings are saved on any successful reply, including a read. Index 9 is passed
        		// as the default level and index 8 as the custom level.
        		if (result == success) {
        			save(start_time_hour, start_time_min, end_time_hour, end_time_min, is_have_night, night_open_level);
        		}
        		if(result==success || result==fail ){
        			// Index 2 selects the operation: 1 is open, 0 is close and 2 is read. For open
        			// and close the flag is written again from the outcome, overriding the value
        			// saved from index 7 above. A failed open stores false and a failed close
        			// stores true.
        			if(is_open_ornot==open||is_open_ornot==close||is_open_ornot==read){
        				if (is_open_ornot == open) {
                		// 0x01表示打开夜间转腕亮屏功能
                			if (result == success) {/* 打开夜间转腕亮屏成功 */
                				SpUtil.saveBoolean(mContext, "is_night_trun_wrist", true);
                				Toast.makeText(mContext, str_open_success, Toast.LENGTH_SHORT).show();
                				isSuccess = NightTurnWristOprate.OPEN_SUCCESS;
                			} else { // 打开失败
                				SpUtil.saveBoolean(mContext, "is_night_trun_wrist", false);
                				Toast.makeText(mContext, str_open_fail, Toast.LENGTH_SHORT).show();
                				Logger.t(TAG).e("设置失败- 打开夜间亮屏：" + ConvertHelper.byte2HexForShow(value));
                				isSuccess = NightTurnWristOprate.OPEN_FAIL;
                			}
                		} else if (is_open_ornot == close) {
                			// 0x00表示关闭夜间转腕亮屏功能
                			if (result == success) {
                				Toast.makeText(mContext, str_close_success, Toast.LENGTH_SHORT).show();
                				SpUtil.saveBoolean(mContext, "is_night_trun_wrist", false);
                				isSuccess = NightTurnWristOprate.CLOSE_SUCCESS;
                			} else {
                				Toast.makeText(mContext, str_close_fail, Toast.LENGTH_SHORT).show();
                				Logger.t(TAG).e("设置失败-关闭夜间夜间亮屏：" + ConvertHelper.byte2HexForShow(value));
                				SpUtil.saveBoolean(mContext, "is_night_trun_wrist", true);
                				isSuccess = NightTurnWristOprate.CLOSE_FAIL;
                			}
        				}else if (is_open_ornot == read) {
                			// 0x02表示读取夜间转腕亮屏状态功能
                			if (result == success) {
                				// A read shows no toast and writes no flag here; it only logs the
                				// reply in hex.
                				Logger.t(TAG).e("读取成功：" + ConvertHelper.byte2HexForShow(value));
                				isSuccess = NightTurnWristOprate.READ_SUCCESS;
                			} else {// 读取失败
                				Logger.t(TAG).e("读取失败：" + ConvertHelper.byte2HexForShow(value));
                				isSuccess = NightTurnWristOprate.READ_FAIL;
                			}
                		}
        			}
        		}else{
        			isSuccess = NightTurnWristOprate.UNKONW;
        		}
        	}
        }
        return isSuccess;
    }

    /**
     * 保存夜间转腕的设置
     * 
     * @param start_time_hour
     *            ：开始时间的小时
     * @param start_time_min
     *            ：开始时间的分钟
     * @param end_time_hour
     *            ：结束时间的小时
     * @param end_time_min
     *            ：结束时间的分钟
     * @param level_default
     *            ：默认亮度等级
     * @param level_custom
     *            ：自定义亮度等级
     */
    private void save(int start_time_hour, int start_time_min, int end_time_hour, int end_time_min,
            int level_default, int level_custom) {
    	//保持到本地的是以时间的分为单位
    	SpUtil.saveInt(mContext, "night_turn_start_time" , (start_time_hour * 60 + start_time_min));
    	// Because times are kept in minutes, the saved values use the same unit that setting and
    	// getCmd take. An hour of 22 and a minute of 30 become 1350, which getCmd splits back into
    	// 22 and 30.
    	SpUtil.saveInt(mContext, "night_turn_end_time", (end_time_hour * 60 + end_time_min));
    	SpUtil.saveInt(mContext, "night_turn_level_default" , level_default);
    	SpUtil.saveInt(mContext, "night_turn_level_custom", level_custom);
        Logger.t(TAG).i("起始时间："+start_time_hour +":"+start_time_min );
        Logger.t(TAG).i("结束时间："+end_time_hour +":"+end_time_min);
    }

}
