/*
 * Forwards phone events to a paired watch as 20-byte command packets, sent as local broadcasts on
 * the "bbc_batter_server" action. onReceive sorts broadcasts into outgoing calls, incoming SMS and
 * any other action, which it reads as a call-state change. Call changes go through inCallNumber,
 * which also restores a saved ringer mode. SMS text goes through getMessage, which builds packets
 * with getMsgByteList0 or getMsgByteListn and staggers them on a Timer through sendMessage. Static
 * fields (incomingFlag, inPhoneNumber, MAX_SEND_PACKAGE, previousMuteMode) and shared preferences
 * carry state between broadcasts, and each step appends a timestamped line to a log file through
 * writeFile.
 */
package com.selnomex.jetsportpro1.phone;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.FileUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneStatReceiver extends BroadcastReceiver {

	private static final String TAG = PhoneStatReceiver.class.getSimpleName();
	/**
	 * Static so it is shared by every receiver instance. It is set true when the phone rings and
	 * cleared only by an outgoing call, and it gates the close command and the ringer restore on
	 * IDLE and OFFHOOK.
	 */
	private static boolean incomingFlag = false;
	/**
	 * Static copy of the ringing number, kept so later IDLE and OFFHOOK broadcasts can log it.
	 */
	private static String inPhoneNumber = null;

	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	public static final String SMS_DELIVER_ACTION = "android.provider.Telephony.SMS_DELIVER";

	/**
	 * A new instance starts at IDLE, so onReceive reloads this from the "phone_laster_state"
	 * preference before use and saves it back afterwards.
	 */
	public int lastCallstate = TelephonyManager.CALL_STATE_IDLE;
	/**
	 * Static packet cap for SMS sends. getMessage overwrites it from the "msgPostNumber"
	 * preference (default 4), and sendNullMessage, getMsgByteList0 and getMsgByteListn all read
	 * it, so getMessage must run first for the stored value to apply.
	 */
	private static int MAX_SEND_PACKAGE =4;//发送总包数

	/**
	 * Payload bytes per packet: a 20-byte packet minus its 6-byte header leaves 14.
	 */
	final int ONE_PACKAGE_CONNECT_LENGHT = 14;//1包最多放连接字数
	/**
	 * Delays in milliseconds. The first packet goes out 400 ms after scheduling, and each later
	 * packet 120 ms after the one before.
	 */
	final int DIFF_TIME_FIRST = 400;
	final int DIFF_TIME =120;

	/**
	 * Per-instance timer reused by sendMessage. A new send cancels it, so packets still pending
	 * from an earlier send on this instance are dropped.
	 */
	Timer timer = null;

	/**
	 * Set on each onReceive and read later from timer threads by sendContent0 and
	 * resetPhoneModel(Context), so those need onReceive to have run on this instance.
	 */
	Context contexts;
	NotificationManager notificationManager = null;
	@Override
	public void onReceive(final Context context, final Intent intent) {
		//获得相关的上下文
		contexts =context;
		// Needed by resetPhoneModel(Context) to check notification policy access.
		notificationManager = (NotificationManager) contexts.getSystemService(Context.NOTIFICATION_SERVICE);
		//获取action
		final String action = intent.getAction();
		Logger.t(TAG).e("action state:" + action);

		if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			writeFile(SputilVari.FILE_NAME_WRITE,"接收到电话监听[外打]");;
			// 获取播出去的电话号码
			outCallNumber(intent);
		} else if (action.equals(SMS_RECEIVED_ACTION) || action.equals(SMS_DELIVER_ACTION)) {
			writeFile(SputilVari.FILE_NAME_WRITE,"接收到短信监听[收到短信]");;
			// SMS is forwarded only when both preferences are true. Each defaults to false.
			boolean isBleConnectSuccess = SpUtil.getBoolean(context,"ble_is_connect_device_success", false);
			boolean flag2 = SpUtil.getBoolean(context,"msg_is_open_phonenote", false);
			writeFile(SputilVari.FILE_NAME_WRITE,"收到短信");;
			if (isBleConnectSuccess && flag2) {
				writeFile(SputilVari.FILE_NAME_WRITE,"向下发命令C2");
				// Timer tasks run on a background thread, so onReceive returns before either one
				// fires.
				final Timer smsTimer = new Timer();
				// At 10 ms the MSG_CMD header goes out first, so it reaches the watch ahead of the
				// content packets.
				smsTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						writeFile(SputilVari.FILE_NAME_WRITE,"发送C1");
						sendPhoneMessage(context,BleProfile.MSG_CMD);
					}
				},10);
				// At 200 ms the SMS is parsed and sent. sendMessage then adds its own 400 ms or
				// more, so the first content packet leaves about 600 ms after the broadcast
				// arrived.
				smsTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						writeFile(SputilVari.FILE_NAME_WRITE,"发送C1");
						getMessage(context,intent);
						// Cancelling after the last task ends this Timer's thread. The 10 ms task
						// has already run by then.
						smsTimer.cancel();
					}
				}, 200);

			}
		}
		else if(action.equals("pnone_message")){
			//来电静音
			Logger.t(TAG).e("来电静音");

		}
		else {
			// Any action not matched above is handled as a phone-state change.
			writeFile(SputilVari.FILE_NAME_WRITE,"接收到电话监听[来电]");;
			lastCallstate = SpUtil.getInt(context, "phone_laster_state",TelephonyManager.CALL_STATE_IDLE);
			Logger.t(TAG).e("上last callState="+lastCallstate);
			//获取来电
			lastCallstate = inCallNumber(context, intent);
			// Persisting the result lets the next broadcast, possibly on a new instance, start
			// from this state.
			SpUtil.saveInt(context,"phone_laster_state",lastCallstate);
			Logger.t(TAG).e("下last callState="+lastCallstate);

		}
	}

	/**
	 * 发送消息到摄像机模块
	 *
	 */
	private void sendToCamerActivity(Context context) {
		// Local broadcast with no extras. It is sent on every call-state change while connected,
		// even when call alerts are off.
		Intent intent = new Intent("get_in_call");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	/**
	 * 获取播出去的电话
	 */
	private void outCallNumber(Intent intent) {
		// Clearing the flag keeps the IDLE and OFFHOOK states of an outgoing call from sending
		// close commands or restoring the ringer.
		incomingFlag = false;
		String outPhoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		Logger.t(TAG).e("you are call the number:" + outPhoneNumber);
	}
	/**
	 * 获取来电电话，监听接听、挂断电话
	 *
	 * <br>当电话状态是1，有电话来
	 * <br>当电话状态是2，接听电话
	 * <br>当电话状态是0,挂断电话
	 *
	 * <br>当挂掉电话（或拒接电话），我们默认使用系统模式
	 */
	private int  inCallNumber(Context context, Intent intent) {
		writeFile(SputilVari.FILE_NAME_WRITE,"-----------inCallNumber start---------------");

		writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[inCallNumber]");
		int callState = TelephonyManager.CALL_STATE_IDLE;
		// 获取电话管理器的对象telephonyManager
		TelephonyManager telephonyManager = null;

		// If the lookup throws, callState stays IDLE and no ringer restore takes place.
		try {
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// 获取通话状态，是否是接听和来电
			callState = telephonyManager.getCallState();
			// 根据电话状态设置不同的模式
			resetPhoneModel(context, callState);
		} catch (Exception e) {
			writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[inCallNumber],resetPhoneModel fail");
		}
		// 获取手机设置是否打开来电提醒
		boolean isOpenPhoneCall = SpUtil.getBoolean(context,"msg_is_open_phonecall", true);
		// Call alerts default to on and the connection flag defaults to off, so an unset
		// connection skips everything below.
		boolean connect = SpUtil.getBoolean(context,"ble_is_connect_device_success", false);
		//如果没有连接的话，按照系统正常走
		if(!connect){
			writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[电话响铃]-未连接");
			// Returns the state loaded in onReceive unchanged, so the saved state is written back
			// as it was.
			return lastCallstate;

		}
		else {
			//发送CAMER回去，触发摄像头的命令
			sendToCamerActivity(context);
			// 如果没有打开来电提醒功能，走系统接听
			if (!isOpenPhoneCall) {
				writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[电话响铃]-未打开来电");
				return lastCallstate;
			} else {
				Logger.t(TAG).e("callState=" + callState);
				// Only this path records the new state. The early returns above leave it as
				// loaded.
				lastCallstate = callState;
				writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[switch]");
				switch (callState) {
					case TelephonyManager.CALL_STATE_IDLE:
						writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[CALL_STATE_IDLE]");
						// Sends the close command only if the phone had rung; an outgoing call
						// leaves the flag false.
						if (incomingFlag) {
							writeFile(SputilVari.FILE_NAME_WRITE,"往手表发关闭震动命令[挂断电话]");
							Logger.t(TAG).e("state:IDLE-->挂了，the  number:" + inPhoneNumber);
							sendPhoneMessage(context, BleProfile.MSG_PHONE_CLOSE_CMD);
						}
						break;
					case TelephonyManager.CALL_STATE_RINGING:
					{
						writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[电话响铃]");
						incomingFlag = true;// 标识当前是来电
						inPhoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
						Logger.t(TAG).e("state:RINGING-->来电,the number:" + inPhoneNumber);
						boolean isHaveContactName = true;
						String contactName = getContactName(context, inPhoneNumber);//通过电话号码找联系人名字
						Logger.t(TAG).e("联系人："+contactName+",电话:"+inPhoneNumber);
						// Returns when both contact name and number are empty. No PHONE_CMD is
						// sent then, but the state is already RINGING.
						if(TextUtils.isEmpty(contactName) && TextUtils.isEmpty(inPhoneNumber)){
							return lastCallstate;
						}
						// PHONE_CMD goes out at once, and the name packets follow at least 400 ms
						// later through a timer.
						sendPhoneMessage(context, BleProfile.PHONE_CMD);
						if(TextUtils.isEmpty(contactName)){
							isHaveContactName = false;
							contactName = inPhoneNumber;
						}
						try {
							Logger.t(TAG).e("取发送内容："+contactName);
							int nickNameTitleNumber = SpUtil.getInt(context,"nickname_post_number", 0);
							Logger.t(TAG).e("NICKNAME_POST_NUMBER="+nickNameTitleNumber);
							// A stored count of 0 selects one fixed packet. Any other value n
							// splits the name into up to n packets, and n also caps how many are
							// sent.
							if(nickNameTitleNumber==0){
								byte[] smgPhoneCmd = getPhoneByte(isHaveContactName,contactName);
								sendPhoneOne(context,smgPhoneCmd);
								Logger.t(TAG).e("最终发送byte:"+ConvertHelper.byte2HexForShow(smgPhoneCmd));
							}
							else {
								List<byte[]> smgPhoneCmdList = getPhoneListByte(isHaveContactName,contactName,nickNameTitleNumber);
								sendMessage(context,smgPhoneCmdList,nickNameTitleNumber);
							}

						}  catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
					// 接听状态 通话活动状态，表示建立通话连接
					case TelephonyManager.CALL_STATE_OFFHOOK:
						writeFile(SputilVari.FILE_NAME_WRITE,"往手表发来电命令[CALL_STATE_OFFHOOK]");
						if (incomingFlag) {
							writeFile(SputilVari.FILE_NAME_WRITE,"往手表发关闭震动命令[接起电话]");
							Logger.t(TAG).e("state:OFFHOOK-->接电话,the number:" + inPhoneNumber);
							sendPhoneMessage(context, BleProfile.MSG_PHONE_CLOSE_CMD);
						}
						break;
				}
				writeFile(SputilVari.FILE_NAME_WRITE,"-----------inCallNumber end---------------");
				return lastCallstate;
			}

		}
	}
	private void resetPhoneModel(Context context,int callState) {
		// Restores the ringer only for IDLE or OFFHOOK after a ring. RINGING and other states do
		// nothing. It runs before this broadcast updates incomingFlag, so it sees the flag left by
		// an earlier ringing broadcast.
		switch (callState) {
			case TelephonyManager.CALL_STATE_IDLE://无电话活动状态
				if (incomingFlag) {
					try {
						resetPhoneModel(context);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			case  TelephonyManager.CALL_STATE_OFFHOOK://电话活动状态，表示建立通话连接
				if (incomingFlag) {
					try {
						resetPhoneModel(context);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
		}
	}

	/**
	 * Sends one packet after DIFF_TIME_FIRST on its own Timer, which it cancels after running to
	 * end its thread.
	 */
	private  void sendPhoneOne(final Context context, final byte[] smgPhoneCmd){
		final Timer phoneTimer = new Timer();
		phoneTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendContentToWatch(context,smgPhoneCmd);
				phoneTimer.cancel();
			}
		},DIFF_TIME_FIRST);

	}



	//获取手机短信内容
	private void getMessage(Context context, Intent intent){
		SmsMessage[] message = null;
		// Updates the shared static cap before any packet list is built.
		MAX_SEND_PACKAGE = SpUtil.getInt(context,"msgPostNumber", 4);
		//获取Bundle
		Bundle bundle = intent.getExtras();
		if(bundle == null){
			writeFile(SputilVari.FILE_NAME_WRITE,"Bundle为空，内容发空");
			sendNullMessage(context);
			return;
		}
		// With a null bundle or null pdus, a placeholder message is sent instead, so the watch
		// still gets content after the MSG_CMD header.
		Object[] pdus = (Object[]) bundle.get("pdus");
		Logger.t(TAG).e("getMessage");
		//没有短信的时候
		if (pdus == null) {
			writeFile(SputilVari.FILE_NAME_WRITE,"pdus为空，内容发空");
			sendNullMessage(context);
		} else {
			writeFile(SputilVari.FILE_NAME_WRITE,"依次发送C2");
			message = new SmsMessage[pdus.length];
			StringBuffer msgContentBuffer = new StringBuffer();
			String phoneNumber = "";
			//获取短信
			for (int i = 0; i < pdus.length; i++) {
				// pdus[i]字节数组就是一个短信
				message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				// A multi-part SMS arrives as several PDUs: the bodies are joined in order, and
				// the sender from the last PDU is the one used.
				phoneNumber = message[i].getDisplayOriginatingAddress();
				msgContentBuffer.append(message[i].getDisplayMessageBody());
			}

			//获得短信内容
			String msgContent = msgContentBuffer.toString();

			boolean ishaveContact = true;
			//通过电话号码找联系人名字
			String contactName = getContactName(context, phoneNumber);
			Logger.t(TAG).e("getMessage:phoneNumber->"+phoneNumber + ",contactName-->" + contactName+",msgContent-->"+msgContent);
			String title;
			//如果联系人为空
			if(TextUtils.isEmpty(contactName)){
				ishaveContact = false;
				// The pattern matches any run of whitespace, so all spaces inside the number are
				// removed, not just the ends.
				title = phoneNumber.trim().replaceAll("\\s*", "");//去空格
			}
			else {
				 title = contactName;
			}
			try {
				int nickNameTitleNumber = SpUtil.getInt(context,"nickname_post_number", 0);
				Logger.t(TAG).e("NICKNAME_POST_NUMBER="+nickNameTitleNumber);
				// Same switch as the call path: 0 gives a fixed 12-limit title packet, and any
				// other value gives a title of up to that many packets. Both lists are capped at
				// MAX_SEND_PACKAGE when sent.
				if(nickNameTitleNumber==0){
					List<byte[]> smgCmdList = getMsgByteList0(ishaveContact, title,msgContent);
					sendMessage(context,smgCmdList,MAX_SEND_PACKAGE);
				}
				else {
					List<byte[]> smgPhoneCmdList = getMsgByteListn(ishaveContact, title,msgContent,nickNameTitleNumber);
					sendMessage(context,smgPhoneCmdList,MAX_SEND_PACKAGE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//短信为空时，手机名发送空
	private void sendNullMessage(Context context) {
		try {
			// The literal text "null" is sent as both title and content, with the flag for no
			// contact.
			List<byte[]> pSmgCmdList = getMsgByteList0(false, "null", "null");
			sendMessage(context,pSmgCmdList, MAX_SEND_PACKAGE);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//短信分包定时发送
	private void sendMessage(final Context context, final List<byte[]> smgCmdList, int maxPackage) throws InterruptedException {
		// A null or empty list schedules nothing and leaves the timer untouched.
		if ((smgCmdList != null) && !smgCmdList.isEmpty()) {
			int sendpackCount = smgCmdList.size();

			if (sendpackCount > maxPackage) {
				sendpackCount = maxPackage;
			}
			Logger.t(TAG).e("MAX_SEND_PACKAGE=" + maxPackage +",sendpackCount：" +sendpackCount);
			// Replaces any existing timer with a new one, so a second SMS on this instance
			// supersedes packets still pending from the first.
			if(timer ==null){
				timer = new Timer();
			}else {
				try {
					timer.cancel();
					timer = null;
				}  catch (RuntimeException e) {
					e.printStackTrace();
				}
			   finally {
					timer=new Timer();
				}

			}
			// Packet k is due at 400 + 120·k ms, so four packets go out at 400, 520, 640 and 760
			// ms. Entries past the cap are never scheduled.
			for(int currentPackage=0; currentPackage<sendpackCount;currentPackage++) {
				byte[] smgCmd = smgCmdList.get(currentPackage);


				if(currentPackage==0) {
					timer.schedule(new sendContent0(smgCmd),DIFF_TIME_FIRST);
				}
				else {
					timer.schedule(new sendContent0(smgCmd),DIFF_TIME*currentPackage+DIFF_TIME_FIRST);
				}
				Logger.t(TAG).e("cmdlist->currentPackage="+currentPackage+",content="+ConvertHelper.byte2HexForShow(smgCmd));
			}

		}
	}
	/**
	 * Timer task for one packet. It sends through the contexts field captured in onReceive, not a
	 * context of its own.
	 */
	class sendContent0 extends TimerTask{
		private byte[] smgCmd;
		public sendContent0(byte[] cmd){
			this.smgCmd = cmd;

		}
		@Override
		public void run() {
			sendContentToWatch(contexts,smgCmd);
		}
	}
	//去发短信
	public void sendContentToWatch(Context context, byte[] cmd){
		//发送内容
		Intent i = new Intent("bbc_batter_server");
		// Hands the packet to whatever listens for "bbc_batter_server" under "ble_cmd", with a
		// text label under "ble_optinon".
		i.putExtra("ble_cmd",cmd);
		i
				.putExtra("ble_optinon",
						"发内容给手表");
		LocalBroadcastManager.getInstance(context).sendBroadcast(i);
	}
	/**
	 * Same broadcast as sendContentToWatch, differing only in the label text.
	 */
	public void sendPhoneMessage(Context context, byte[] cmd){
		//发送来电信息模块
		Intent i1 = new Intent("bbc_batter_server");
		i1.putExtra("ble_cmd",cmd);
		i1
				.putExtra("ble_optinon",
						"来电信息模块");
		LocalBroadcastManager.getInstance(context).sendBroadcast(i1);

	}


	/**
	 * 返回Byte数组
	 * @param isHaveContactName
	 * @param content
	 * @param postNumber 发送总包数
	 * @return Cmd数组
	 * @throws UnsupportedEncodingException
	 */
	private List<byte[]> getPhoneListByte(boolean isHaveContactName,String content,int postNumber) throws UnsupportedEncodingException {
		//取联系人名字
		byte[] byteUtfArray = content.getBytes("UTF-8");
		int byteLenght = byteUtfArray.length;
		// Rounds up: a 30-byte name gives 30/14 = 2 remainder 2, so 3 packets.
		int allPackage = byteLenght / ONE_PACKAGE_CONNECT_LENGHT;
		if (byteLenght % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			allPackage++;
		}
		//发送包数 的限制
		int readsendAllPackage = allPackage;
		// The cap changes only the total written into byte 3. Every packet is still built, and the
		// caller's sendMessage cap decides how many go out.
		if(allPackage >postNumber){//如果发送的比长度多的话
			readsendAllPackage = postNumber;
		}
		Logger.t(TAG).i("cmdlist->"+content + ",byteLenght="+byteLenght + ",allPackage="+allPackage+",content="+ConvertHelper.byte2HexForShow(byteUtfArray));
		List<byte[]> bytelist = new ArrayList<byte[]>(allPackage);
		for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
			// Layout: 0xc2, kind (0x00 call, 0x01 message), payload length, declared total,
			// 1-based index, flag (1 contact name, 0 number, 2 SMS text), then up to 14 payload
			// bytes. Byte slices can split a multi-byte UTF-8 character across packets.
			byte[] cmd = new byte[20];
			cmd[0] = (byte) 0xc2;
			cmd[1] = (byte) 0x00;
			cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
			cmd[4] = ConvertHelper.loUint16((short) currentPackage);

			if(isHaveContactName){
				cmd[5] = 0x1;
			}
			else {
				cmd[5] = 0x0;
			}

			if(currentPackage==allPackage){
				// Last-packet length is the remainder. For 30 bytes, packet 3 holds 30 − 2·14 = 2
				// bytes.
				int lastPackageLenght = byteLenght-(currentPackage-1)*ONE_PACKAGE_CONNECT_LENGHT;
				cmd[2] = ConvertHelper.loUint16((short) (lastPackageLenght));
				byte lastPackageLenghtByte =ConvertHelper.loUint16((short) (lastPackageLenght));
				System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,lastPackageLenghtByte);
			}
			else {
				cmd[2] = ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
				System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,ONE_PACKAGE_CONNECT_LENGHT);
			}
			bytelist.add(cmd);
		}
		return bytelist;
	}

	private byte[] getPhoneByte(boolean isHaveContactName,String content) throws Exception {
		// The packet is declared as 1 of 1, with the payload taken from ConvertHelper.getNickByte
		// using limit 12.
		byte[] byteUtfArray = ConvertHelper.getNickByte(content, 12);
		int byteLenght = byteUtfArray.length;
		byte[] cmd = new byte[20];
		cmd[0] = (byte) 0xc2;
		cmd[1] = (byte) 0x00;
		cmd[2] = ConvertHelper.loUint16((short) (byteLenght));
		cmd[3] = 0x01;
		cmd[4] = 0x01;

		if(isHaveContactName){
			cmd[5] = 0x1;
		}
		else {
			cmd[5] = 0x0;
		}
		Logger.t(TAG).e("最终发送内容[byte]："+ConvertHelper.byte2HexForShow(byteUtfArray));
		Logger.t(TAG).e("最终发送内容[byte],byteLenght："+byteLenght );
		// The copy at offset 6 fits only if the returned array is at most 14 bytes. A longer one
		// throws, and inCallNumber's catch absorbs it.
		System.arraycopy(byteUtfArray, 0,cmd,6, byteLenght);
		return cmd;
	}


	/**
	 *
	 * @param isHaveContactName 是否有联系人名字
	 * @param title 标题，即是联系人名字/电话
	 * @param content 短信内容
	 * @param nickNameTitleNumber  标题包数
	 * @return Cmd数组
	 * @throws Exception
	 */
	public List<byte[]> getMsgByteListn(boolean isHaveContactName,String title, String content, int nickNameTitleNumber) throws Exception {
		Logger.t(TAG).i("***************************************");
		Logger.t(TAG).i("nickNameTitleNumber=" + nickNameTitleNumber);
		Logger.t(TAG).i("MAX_SEND_PACKAGE=" + MAX_SEND_PACKAGE);
		Logger.t(TAG).i("isHaveContactName=" + isHaveContactName);
		Logger.t(TAG).i("title=" + title);
		Logger.t(TAG).i("content=" + content);
		Logger.t(TAG).i("***************************************");

		//添加标题码,即是联系人名字
		byte[] titleByte = ConvertHelper.getNickByte(title, nickNameTitleNumber*ONE_PACKAGE_CONNECT_LENGHT);

		//标题包长度
		int titlePackageLength = titleByte.length;
		//标题包数
		int titlePackage = titlePackageLength / ONE_PACKAGE_CONNECT_LENGHT;
		// Rounds the title up to whole packets, then caps it at nickNameTitleNumber.
		if (titlePackageLength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			titlePackage++;
		}
		if(titlePackage > nickNameTitleNumber){//标题包数不超过nickNameTitleNumber
			titlePackage = nickNameTitleNumber;
		}
		Logger.t(TAG).i("titlePackage="+titlePackage);
		Logger.t(TAG).i("ti="+new String(titleByte, "UTF-8"));
		//添加内容
		byte[] contentByte = content.getBytes("UTF-8");
		int contentByteLength = contentByte.length;

		int contentPackage = contentByteLength / ONE_PACKAGE_CONNECT_LENGHT;
		if (contentByteLength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			contentPackage++;
		}
		Logger.t(TAG).i("contentPackage="+contentPackage);
		int allPackage = titlePackage + contentPackage;
		int readsendAllPackage = allPackage;
		// The declared total is min(title + content packets, MAX_SEND_PACKAGE), but never less
		// than the title packet count.
		if(allPackage>MAX_SEND_PACKAGE)
		{
			readsendAllPackage = MAX_SEND_PACKAGE;
		}

		if(titlePackage > readsendAllPackage){
			readsendAllPackage = titlePackage;
		}

		Logger.t(TAG).i("readsendAllPackage="+readsendAllPackage);
		Logger.t(TAG).i("titleByte->"+ConvertHelper.byte2HexForShow(titleByte));
		List<byte[]> bytelist = new ArrayList<byte[]>(allPackage);
		int currentPackage;
		//标题包
		for(currentPackage = 1; currentPackage <=titlePackage; currentPackage++) {
			byte[] cmd = new byte[20];
			cmd[0] = (byte) 0xc2;
			cmd[1] = (byte) 0x01;
			cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
			cmd[4] = ConvertHelper.loUint16((short) currentPackage);
			if(isHaveContactName){
				cmd[5] = 0x1;
			}
			else {
				cmd[5] = 0x0;
			}

			if(currentPackage==titlePackage){
				int lastPackageLenght = titlePackageLength-(currentPackage-1)*ONE_PACKAGE_CONNECT_LENGHT;
				// Caps the last title slice at 14 when the title was longer than the capped packet
				// count could hold.
				if(lastPackageLenght>ONE_PACKAGE_CONNECT_LENGHT){
					lastPackageLenght = ONE_PACKAGE_CONNECT_LENGHT;
				}
				cmd[2] = ConvertHelper.loUint16((short) (lastPackageLenght));
				byte lastPackageLenghtByte =ConvertHelper.loUint16((short) (lastPackageLenght));
				System.arraycopy(titleByte, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,lastPackageLenghtByte);
			}
			else {
				cmd[2] = ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
				System.arraycopy(titleByte, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,ONE_PACKAGE_CONNECT_LENGHT);
			}
			bytelist.add(cmd);
		}
		for(int i=0;i<bytelist.size();i++){
			Logger.t(TAG).i("cmdlistn->"+i+","+ConvertHelper.byte2HexForShow(bytelist.get(i)));
		}
		Logger.t(TAG).i("----------");
		//标题包之后接着发内容包
		Logger.t(TAG).i("contentByte->"+ConvertHelper.byte2HexForShow(contentByte));
		// Content packets run only up to the declared total, so content beyond the cap is never
		// built.
		for( currentPackage = titlePackage+1; currentPackage <=readsendAllPackage; currentPackage++) {
			Logger.t(TAG).i("position->"+(currentPackage-titlePackage-1));
			byte[] cmd = new byte[20];
			cmd[0] = (byte) 0xc2;
			cmd[1] = (byte) 0x01;
			cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
			cmd[4] = ConvertHelper.loUint16((short) currentPackage);
			cmd[5] = 0x2;

			if(currentPackage==readsendAllPackage){
				Logger.t(TAG).i("contentByteLength->"+contentByteLength);
				Logger.t(TAG).i("titlePackage->"+titlePackage);
				// Example with cap 4, one 10-byte title packet and 50 content bytes: total 4, and
				// packets 2–4 carry bytes 0–13, 14–27 and 28–41. For packet 4 this gives 50 − 2·14
				// = 22, cut to 14. With 20 content bytes the total is 3, and packet 3 holds 20 −
				// 14 = 6.
				int lastPackageLenght = contentByteLength-(readsendAllPackage-titlePackage-1)*ONE_PACKAGE_CONNECT_LENGHT;
				if(lastPackageLenght>ONE_PACKAGE_CONNECT_LENGHT)
				{
					lastPackageLenght = ONE_PACKAGE_CONNECT_LENGHT;
				}
				cmd[2] = ConvertHelper.loUint16((short) (lastPackageLenght));
				Logger.t(TAG).i("lastPackageLenght->"+lastPackageLenght);
				byte lastPackageLenghtByte =ConvertHelper.loUint16((short) (lastPackageLenght));
				System.arraycopy(contentByte, (0+currentPackage - titlePackage-1) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,lastPackageLenghtByte);

			}
			else {
				cmd[2] = ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
				System.arraycopy(contentByte, (currentPackage-titlePackage-1) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,ONE_PACKAGE_CONNECT_LENGHT);
			}
			bytelist.add(cmd);
		}
		for(int i=0;i<bytelist.size();i++){
			Logger.t(TAG).i("cmdlistn->"+i+","+ConvertHelper.byte2HexForShow(bytelist.get(i)));
		}
		return bytelist;
	}


	private List<byte[]> getMsgByteList0(boolean isHaveContactName,String title,String content) throws Exception {
		byte[] byteTitle = ConvertHelper.getNickByte(title, 12);
		int byteTitleLenghts = byteTitle.length;
		byte[] byteConntentArray = content.getBytes("UTF-8");
		//byteContentLenght 单位是byte
		int byteContentLenght = byteConntentArray.length;


		// Packet count is one title packet plus the content rounded up to whole packets: 30 bytes
		// gives 1 + 2 + 1 = 4. Empty content gives only the title packet.
		int allPackage = byteContentLenght / ONE_PACKAGE_CONNECT_LENGHT;
		allPackage = allPackage+1;

		if (byteContentLenght % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			allPackage++;
		}
		//发送包数 的限制
		int readsendAllPackage = allPackage;
		if(allPackage >MAX_SEND_PACKAGE){//如果发送的比长度多的话
			readsendAllPackage = MAX_SEND_PACKAGE;
		}

		Logger.t(TAG).e("cmdlist->byteTitleLenght="+byteTitleLenghts + ",byteContentLenght="+byteContentLenght+",allPackage="+allPackage);
		Logger.t(TAG).e("cmdlist->byteTitle="+title +",byteTitleArray="+ConvertHelper.byte2HexForShow(byteTitle));
		Logger.t(TAG).e("cmdlist->byteContent="+content+",byteContentArray="+ConvertHelper.byte2HexForShow(byteConntentArray));
		List<byte[]> bytelist = new ArrayList<byte[]>(allPackage);

		// Builds every packet. Only byte 3 reflects MAX_SEND_PACKAGE, and sendMessage drops the
		// surplus.
		for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
			byte[] cmd = new byte[20];
			cmd[0] = (byte) 0xc2;
			cmd[1] = (byte) 0x01;
			cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
			cmd[4] = ConvertHelper.loUint16((short) currentPackage);
			cmd[5] = 0x2;
			// Packet 1 carries the title and replaces the default flag 2 with the contact flag.
			if(currentPackage==1){
				if(isHaveContactName){
					cmd[5] = 0x1;
				}
				else {
					cmd[5] = 0x0;
				}
				cmd[2] = ConvertHelper.loUint16((short) (byteTitleLenghts));
				System.arraycopy(byteTitle, 0,cmd,6,byteTitleLenghts);
			}
			else if(currentPackage==allPackage){
				// Content starts in packet 2, hence the offset of 2. For 30 bytes, packet 4 holds
				// 30 − 2·14 = 2 bytes.
				int lastPackageLenght = byteContentLenght-(currentPackage-2)*ONE_PACKAGE_CONNECT_LENGHT;
				cmd[2] = ConvertHelper.loUint16((short) (lastPackageLenght));
				byte lastPackageLenghtByte =ConvertHelper.loUint16((short) (lastPackageLenght));
				System.arraycopy(byteConntentArray, (currentPackage - 2) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,lastPackageLenghtByte);
			}
			else {
				System.arraycopy(byteConntentArray, (currentPackage - 2) * ONE_PACKAGE_CONNECT_LENGHT,cmd,6,ONE_PACKAGE_CONNECT_LENGHT);
				cmd[2] = ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
			}
			bytelist.add(cmd);
		}
		for(int i=0;i<bytelist.size();i++){
			Logger.t(TAG).e("cmdlist->"+i+","+ConvertHelper.byte2HexForShow(bytelist.get(i)));
		}
		return bytelist;
	}



	/**
	 * Returns the display name of the first PhoneLookup match. It returns null when there is no
	 * match, the cursor is null or any exception occurs.
	 */
	public String getContactName(Context context, String phoneNumber) {
		String contactName = null;
		try {
			ContentResolver cr = context.getContentResolver();
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
			Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
			if (cursor == null) {
				contactName = null;
			} else {
				String contact = null;
				if (cursor.moveToFirst()) {
					contact = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
					contactName =contact;
				}
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}

		} catch (Exception e) {
		}
		return contactName;
	}

	//将日志写到手机的sdCard
	private void writeFile(String fileName, String fileConent){
		//首先判断手机的sdCard的状态
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			//第一步指定目录
			File dir=new File(FileUtil.PATH);
			// Creates FileUtil.PATH if needed, but writes to the path in fileName as given.
			// Nothing is logged unless external storage is mounted.
			if(!dir.exists()){
				dir.mkdirs();
			}
			//第二步指定文件
			File txtFile = new File(fileName);
			//第三步将文件写到手机sdCard
			try {
				long current = System.currentTimeMillis();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS");
				String time = sdf.format(new Date(current));
				// Opens in append mode and writes the entry followed by a blank line. Write errors
				// are ignored.
				PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(txtFile, true)));
				pw.println(time+":-->"+fileConent);
				pw.println();
				//写完要关闭文件输入流
				pw.close();
			}
			catch(Exception e){

			}
		}
	}

	AudioManager audioManager;
	/**
	 * Static ringer mode to restore, mirrored in the "previousMuteMode" preference; -1 means none.
	 */
	private static int previousMuteMode = -1;

	/**
	 * -1 means no saved ringer mode. On API 23 and above without notification policy access, that
	 * access screen is opened instead of setting the mode. In every case the saved mode is reset to
	 * -1 afterwards.
	 */
	private void resetPhoneModel(Context context) {
		Logger.t(TAG).i("来电静音 resetPhoneModel");
		if (audioManager == null)
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// 读取之前静音的模式
		previousMuteMode = SpUtil.getInt(contexts, "previousMuteMode", previousMuteMode);
		// 如果之前不为系统默认模式，则恢复之前模式
		if (previousMuteMode != -1) {
			// The mode is not applied when the access check opens settings, yet it is still reset
			// below, so it is not retried.
			if (Build.VERSION.SDK_INT >= 23 && !notificationManager.isNotificationPolicyAccessGranted()) {//如果安卓版本大于等于23，打开通知策略权限设置
					Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
					// A new-task flag is required to start an activity from a non-activity context
					// such as this receiver's.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					contexts.startActivity(intent);
			}
			else {
				audioManager.setRingerMode(previousMuteMode);
			}

		}
		// 将模式重置为默认模式-1
		previousMuteMode = -1;
		// Saving -1 keeps a later broadcast or instance from restoring the same mode again.
		SpUtil.saveInt(contexts, "previousMuteMode", previousMuteMode);
	}

}
