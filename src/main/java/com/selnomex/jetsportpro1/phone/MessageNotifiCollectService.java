/*
 * Forwards selected phone notifications to a paired watch. When a notification is posted, the
 * package and id pick a one-byte message type (or -1 to skip), checked against per-app "open" and
 * "support" preference flags. If the stored BLE-connected flag is set, the notification becomes
 * "nick:text". That text is UTF-8 encoded, cut into 20-byte packets carrying 14 payload bytes
 * each, and scheduled on a shared Timer 120 ms apart. Each packet goes out as a local broadcast.
 * The stored "msgPostNumber" preference caps how many packets are numbered and sent, and each new
 * message replaces the Timer, dropping packets still pending from the previous one.
 */
package com.selnomex.jetsportpro1.phone;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessageNotifiCollectService extends NotificationListenerService {
    private static final String TAG = MessageNotifiCollectService.class.getSimpleName();
    private Context mContext = MessageNotifiCollectService.this;

    /**
     * Package names compared against the lower-cased source package in isNeedAndCanSendMsg; the
     * phone, in-call, messaging and contacts packages are excluded outright rather than mapped to
     * a type.
     */
    private static final String NOTIFIY_PACKAGE_PHONE = "com.android.phone";
    private static final String NOTIFIY_PACKAGE_PHONE_INCALLUI = "com.android.incallui";
    private static final String NOTIFIY_PACKAGE_MESSAGE = "com.android.mms";
    private static final String NOTIFIY_PACKAGE_MESSAGE_CONTACT = "com.android.contacts";
    private static final String NOTIFIY_PACKAGE_WECHAT = "com.tencent.mm";
    private static final String NOTIFIY_PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String NOTIFIY_PACKAGE_QQ_LITE = "com.tencent.qqlite";
    private static final String NOTIFIY_PACKAGE_QQ_INTERNATIONAL = "com.tencent.mobileqqi";
    private static final String NOTIFIY_PACKAGE_SINA = "com.sina.weibo";
    private static final String NOTIFIY_PACKAGE_FACEBOOK_MSG = "com.facebook.orca";
    private static final String NOTIFIY_PACKAGE_FACEBOOK_SOCAI = "com.facebook.katana";
    private static final String NOTIFIY_PACKAGE_TWIITER = "com.twitter.android";
    private static final String NOTIFIY_PACKAGE_FLICKR = "com.yahoo.mobile.client.android.flickr";
    private static final String NOTIFIY_PACKAGE_LINKIN = "com.linkedin.android";
    private static final String NOTIFIY_PACKAGE_WHATSAPP = "com.whatsapp";
    private static final String NOTIFIY_PACKAGE_LINE = "jp.naver.line.android";
    private static final String NOTIFIY_PACKAGE_INSTAGRAM = "com.instagram.android";
    private static final String NOTIFIY_PACKAGE_SNAPCHAT = "com.snapchat.android";
    private static final String NOTIFIY_PACKAGE_SKYPE_RAIDER = "com.skype.raider";
    private static final String NOTIFIY_PACKAGE_SKYPE_ROVER = "com.skype.rover";
    private static final String NOTIFIY_PACKAGE_SKYPE_POLARIS = "com.skype.polaris";
    private static final String NOTIFIY_PACKAGE_SKYPE_OFFIC = "com.microsoft.office.lync";
    private static final String NOTIFIY_PACKAGE_GMAIL = "com.google.android.gm";


    /**
     * Each pair holds the last values read from preferences for one app group; they are
     * overwritten on every check in isNeedAndCanSendMsg and read nowhere else.
     */
    boolean isOpenQQ, isSupportQQ;
    boolean isOpenWechat, isSupportWechat;
    boolean isOpenSina, isSupportSina;
    boolean isOpenFackbook, isSupportFacebook;
    boolean isOpenTwitter, isSupportTwiiter;
    boolean isOpenFlickr, isSupportFlickr;
    boolean isOpenLinkedIn, isSupportLinkedIn;
    boolean isOpenWhatsApp, isSupportWhatsApp;
    boolean isOpenLines, isSupportLines;
    boolean isOpenInstagram, isSupportInstagram;
    boolean isOpenSnapChat, isSupportSnaChat;
    boolean isOpenSkype, isSupportSkype;
    boolean isOpenGmail, isSupportGmail;
    boolean isOpenOther, isSupportOther;

    /**
     * Shared by every send; replaced per message so that cancelling it discards the prior
     * message's unsent packets, and cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Holds one 20-byte packet and hands it to sendContentToWatch when the Timer fires, which
     * happens on the Timer's background thread, not the main thread.
     */
    class sendContent extends TimerTask {
        private byte[] smgCmd;
        public sendContent(byte[] cmd){
            smgCmd =cmd;
        }
        public void run() {
               sendContentToWatch(smgCmd);
        }
    }

    /**
     * Default packet cap of 4, overwritten from the "msgPostNumber" preference in both
     * getMessageByteList and send before it is used.
     */
    private static int MAX_SEND_PACKAGE = 4;
    /**
     * START_STICKY asks the system to recreate the service after it is killed for memory.
     */
    @Override



    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.t(TAG).e( "onStartCommand");
        return START_STICKY ;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Looks through the running services for this component hosted in the current process id; if
     * no match is found it re-toggles the component, but if the service list is null it only logs
     * and returns.
     */
    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, MessageNotifiCollectService.class);
        Logger.t(TAG).i("ensureCollectorRunning collectorComponent: " + collectorComponent);
        boolean collectorRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the limit on how many running services are returned.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            Logger.t(TAG).i("ensureCollectorRunning() runningServices is NULL");
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                Logger.t(TAG).i("ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " + android.os.Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: " + service.clientCount
                        + ", clientLabel: " + ((service.clientLabel == 0) ? "0" : "(" + getResources().getString(service.clientLabel) + ")"));
                // A matching entry in another process does not count, so a listener entry left
                // over from an earlier process still triggers the toggle.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            Logger.t(TAG).i("ensureCollectorRunning: collector is running");
            return;
        }
        Logger.t(TAG).i("ensureCollectorRunning: collector not running, reviving...");
        toggleNotificationListenerService();
    }

    /**
     * Disables and then re-enables this listener component so the package manager records it as
     * changed; DONT_KILL_APP keeps the current process alive across both calls.
     */
    private void toggleNotificationListenerService() {
        Logger.t(TAG).i("toggleNotificationListenerService() called");
        ComponentName thisComponent = new ComponentName(this, MessageNotifiCollectService.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onDestroy() {
        Logger.t(TAG).i("------------onDestroy------------------");
        // Cancelling here stops any packets still scheduled from running after the service is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        stopForeground(true);
    }

    /**
     * Payload bytes per 20-byte packet: 6 header bytes plus 14 (0x0e) bytes fill the packet
     * exactly. It also scales the nickname limit in getNoftymsg.
     */
    final int ONE_PACKAGE_CONNECT_LENGHT = 0x0e;
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * Reads the title and text extras and hands them on; any exception during extraction or
     * sending is printed and the notification is dropped.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        try {
            Notification mNotification = sbn.getNotification();
            String packageName = sbn.getPackageName();
            int id = sbn.getId();
            Logger.t(TAG).i("packgername:-----" + packageName);
            Logger.t(TAG).i("id:-----" + id);


            if (mNotification != null) {
                Bundle extras = mNotification.extras;
                CharSequence notificationTitle = extras.getCharSequence(Notification.EXTRA_TITLE);
                CharSequence notificationText = extras.getCharSequence(Notification.EXTRA_TEXT);
                extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
                Logger.t(TAG).i("extars->title:-----" + notificationTitle);
                Logger.t(TAG).i("extars->Text:-----" + notificationText);
                // Empty titles and texts are replaced so the later toString calls never see null
                // and the watch always gets a non-empty sender and body.
                if (TextUtils.isEmpty(notificationTitle)) {
                    notificationTitle = "xx";
                }
                if (TextUtils.isEmpty(notificationText)) {
                    notificationText = mContext.getString(R.string.msg_setting_getnewmsg);
                }
                getNoftymsg(packageName, id, notificationTitle.toString(), notificationText.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.t(TAG).i("------------------------------");
    }

    /**
     * Runs the steps in order: type lookup, connection check, nickname trimming, logging to file,
     * packet building, scheduling. Nothing is sent when the type is -1 or the stored connection
     * flag is false.
     */
    private void getNoftymsg(String packageName, int id, String notificationTitle, String notificationText) {
        Logger.t(TAG).i("getNoftymsg,packageName=" + packageName + ",id=" + id + ",notificationTitle=" + notificationTitle + ",notificationText=" + notificationText);

        byte typecmd = isNeedAndCanSendMsg(packageName, id);
        if (typecmd == -1) return;

        // The connection state is read from preferences, not from the BLE link, so it reflects
        // whatever the connection code last stored.
        boolean connectioned = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (connectioned) {
            // The title limit comes from "nickname_post_number": 0 gives 12, otherwise 14 times
            // the count, e.g. 2 gives 28 passed to ConvertHelper.getNickString.
            int nickNameTitleNumber = SpUtil.getInt(mContext,"nickname_post_number",0);
            Logger.t(TAG).e("NICKNAME_POST_NUMBER="+nickNameTitleNumber);
            String nickName="";
            if(nickNameTitleNumber==0){
                nickName=ConvertHelper.getNickString(notificationTitle,12);
            }else{
                nickName=ConvertHelper.getNickString(notificationTitle,ONE_PACKAGE_CONNECT_LENGHT*nickNameTitleNumber);
            }
            // The separator is always added, so contentMsg holds at least ":" even when the
            // nickname comes back empty.
            String contentMsg = nickName + ":" + notificationText.toString();
            Logger.t(TAG).i("contentMsg->" + contentMsg);
            if (TextUtils.isEmpty(contentMsg)) {
                return;
            }

            try {

                // Logs the source package, id and character length before building packets; the
                // file write is skipped silently when storage is not mounted.
                writeFile(SputilVari.FILE_NAME_WRITE, "通知内容->" + packageName + "[" + id + "]:length=" + contentMsg.length());
                List<byte[]> smgCmdList = getMessageByteList(typecmd, contentMsg);
                send(smgCmdList);
            } catch (Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Schedules at most msgPostNumber packets from the list, in order, one every 120 ms starting
     * immediately.
     */
    private void send(List<byte[]> smgCmdList) throws InterruptedException {
        if (smgCmdList == null || smgCmdList.isEmpty()) {
            return;
        }
        int sendpackCount = smgCmdList.size();
        // Re-read here as well, so the send cap matches the value used to number the packets
        // unless the preference changes between the two reads.
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext,"msgPostNumber",4);
        if (sendpackCount > MAX_SEND_PACKAGE) sendpackCount = MAX_SEND_PACKAGE;
        Logger.t(TAG).e("MAX_SEND_PACKAGE="+MAX_SEND_PACKAGE+",sendpackCount："+sendpackCount);
        // A cancelled Timer cannot take new tasks, so an existing one is always cancelled and
        // replaced; cancelling also throws away any packets from the previous message not yet run.
        if(timer==null){
            timer = new Timer();
        }else{
            try{
                timer.cancel();
                timer =null;
            }catch ( RuntimeException e){
                e.printStackTrace();
            }finally {
                timer = new Timer();
            }
        }
        for (int currentPackage = 0; currentPackage < sendpackCount; currentPackage++) {
            byte[] smgCmd = smgCmdList.get(currentPackage);
            writeFile(SputilVari.FILE_NAME_WRITE, "循环发送->" + currentPackage + ":" + ConvertHelper.byte2HexForShow(Arrays.copyOf(smgCmd, Math.min(6, smgCmd.length))));
            // Delay is 120 ms times the index: with a cap of 4, packets fire at 0, 120, 240 and
            // 360 ms.
            timer.schedule(new sendContent(smgCmd), 120*currentPackage);
            Logger.t(TAG).i("cmdlist->currentPackage=" + currentPackage + ",content=" + ConvertHelper.byte2HexForShow(smgCmd));
        }
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Wraps one packet in a local broadcast with action "bbc_batter_server" and extra "ble_cmd";
     * whatever receives it within this process does the actual transmission.
     */
    public void sendContentToWatch(byte[] cmd) {
        Logger.t(TAG).e("发内容给手表");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发内容给手表");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Packet layout: byte 0 is 0xc2, byte 1 the type, byte 2 the payload length, byte 3 the capped
     * packet total, byte 4 the 1-based index, byte 5 is 0x02, and bytes 6 to 19 hold the payload.
     */
    private List<byte[]> getMessageByteList(byte typecmd, String content) throws Exception {
        byte[] byteUtfArray = content.getBytes("UTF-8");
        int byteLenght = byteUtfArray.length;
        // Ceiling division by 14: a 30-byte message gives 30/14 = 2 with remainder 2, so 3
        // packets.
        int allPackage = (byteLenght / ONE_PACKAGE_CONNECT_LENGHT);
        if (byteLenght % ONE_PACKAGE_CONNECT_LENGHT != 0) {
            allPackage = allPackage + 1;
        }
        // Only the total written into byte 3 is capped; every packet is still built. With 6
        // packets and a cap of 4, each packet says 4 total, and send transmits just the first
        // four.
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext,"msgPostNumber",4);
        int readsendAllPackage = allPackage;
        if (allPackage > MAX_SEND_PACKAGE) readsendAllPackage = MAX_SEND_PACKAGE;
        Logger.t(TAG).i("cmdlist->" + content + ",byteLenght=" + byteLenght + ",allPackage=" + allPackage + ",content=" + ConvertHelper.byte2HexForShow(byteUtfArray));


        List<byte[]> bytelist = new ArrayList<>(allPackage);
        for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
            // New arrays start zeroed, so a short last packet has zero padding after its payload.
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0xc2;
            cmd[1] = typecmd;
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
            cmd[4] = ConvertHelper.loUint16((short) currentPackage);
            cmd[5] = (byte) 0x2;
            if (currentPackage == allPackage) {
                // Remaining bytes for the final packet: for 30 bytes and 3 packets, 30 - 2*14 = 2,
                // written to byte 2 and copied from offset 28.
                int lastPackageLenght = byteLenght - ((currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT);
                cmd[2] = ConvertHelper.loUint16((short) lastPackageLenght);
                byte lastPackageLenghtByte = ConvertHelper.loUint16((short) lastPackageLenght);
                // The copy length is the byte from loUint16, at most 14 here, so the copy ends by
                // index 19 of the packet.
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, lastPackageLenghtByte);
            } else {
                cmd[2] = ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, ONE_PACKAGE_CONNECT_LENGHT);
            }
            bytelist.add(cmd);
        }
        return bytelist;
    }

    /***
     * 判断消息是否达到上传要求
     ***/
    private byte isNeedAndCanSendMsg(String packageName, int id) {
        // Watch-side type codes per app group; the value placed in byte 1 of every packet of the
        // message.
        final byte qqCmd = 0x03;
        final byte wechatCmd = 0x02;
        final byte sinaCmd = 0x04;
        final byte facebookCmd = 0x05;
        final byte twitterCmd = 0x06;
        final byte flickrCmd = 0x07;
        final byte linkedInCmd = 0x08;
        final byte whatsAppCmd = 0x09;
        final byte lineCmd = 0x0a;
        final byte instagramCmd = 0x0b;
        final byte snapChatCmd = 0x0c;
        final byte skypeCmd = 0x0d;
        final byte gmailCmd = 0x0e;
        final byte otherCmd = 0x11;

        byte typecmd = -1;
        // Comparison is case-insensitive because every constant is lower case.
        String packageRealyName = packageName.toLowerCase();
        // Packages that are empty or are the phone, in-call, messaging or contacts packages skip
        // all branches and return -1, so calls and texts are never forwarded from here.
        if (!TextUtils.isEmpty(packageRealyName) && !TextUtils.equals(NOTIFIY_PACKAGE_MESSAGE, packageRealyName) && !TextUtils.equals(NOTIFIY_PACKAGE_MESSAGE_CONTACT, packageRealyName)
                && !TextUtils.equals(NOTIFIY_PACKAGE_PHONE_INCALLUI, packageRealyName) && !TextUtils.equals(NOTIFIY_PACKAGE_PHONE, packageRealyName)) {
            //短信和来电不做处理
            if (packageRealyName.equals(NOTIFIY_PACKAGE_WECHAT)) {
                //微信
                isOpenWechat = SpUtil.getBoolean(mContext, "msg_is_open_wechat", false);
                isSupportWechat = SpUtil.getBoolean(mContext, "msg_is_support_wechat", false);
                if (isSupportWechat && isOpenWechat) {
                    typecmd = wechatCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_QQ)|| packageRealyName.equals(NOTIFIY_PACKAGE_QQ_LITE)||packageRealyName.equals(NOTIFIY_PACKAGE_QQ_INTERNATIONAL)) {
                //QQ
                if (id == 0x79 || id == R.drawable.notification_bg_low || id == 2130838536 || id ==0x109) {
                    isOpenQQ = SpUtil.getBoolean(mContext, "msg_is_open_qq", false);
                    isSupportQQ = SpUtil.getBoolean(mContext, "msg_is_support_qq", false);
                    if (isSupportQQ && isOpenQQ) {
                        typecmd = qqCmd;
                    }
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_SINA) && id == 10004) {
                //新浪微博
                isOpenSina = SpUtil.getBoolean(mContext, "msg_is_open_sina", false);
                isSupportSina = SpUtil.getBoolean(mContext, "msg_is_support_sina", false);
                if (isOpenSina && isSupportSina) {
                    typecmd = sinaCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_FACEBOOK_MSG) || packageRealyName.equals(NOTIFIY_PACKAGE_FACEBOOK_SOCAI)) {
                //脸书
                isOpenFackbook = SpUtil.getBoolean(mContext, "msg_is_open_facebook", false);
                isSupportFacebook = SpUtil.getBoolean(mContext, "msg_is_support_facebook", false);
                if (isSupportFacebook && isOpenFackbook) {
                    typecmd = facebookCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_TWIITER)) {
                //twiitter
                isOpenTwitter = SpUtil.getBoolean(mContext, "msg_is_open_twitter", false);
                isSupportTwiiter = SpUtil.getBoolean(mContext, "msg_is_support_twitter", false);
                if (isSupportTwiiter && isOpenTwitter) {
                    typecmd = twitterCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_FLICKR)) {                                //Flickr
                isOpenFlickr = SpUtil.getBoolean(mContext, "msg_is_open_flickr", false);
                isSupportFlickr = SpUtil.getBoolean(mContext, "msg_is_support_flickr", false);
                if (isSupportFlickr && isOpenFlickr) {
                    typecmd = flickrCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_LINKIN)) {                        //LinkedIn
                isOpenLinkedIn = SpUtil.getBoolean(mContext, "msg_is_open_linkedin", false);
                isSupportLinkedIn = SpUtil.getBoolean(mContext, "msg_is_support_linkedin", false);
                if (isSupportLinkedIn && isOpenLinkedIn) {
                    typecmd = linkedInCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_WHATSAPP)) {                        //WhatsAPP
                isOpenWhatsApp = SpUtil.getBoolean(mContext, "msg_is_open_whatsapp", false);
                isSupportWhatsApp = SpUtil.getBoolean(mContext, "msg_is_support_whatsapp", false);
                if (isSupportWhatsApp && isOpenWhatsApp) {
                    typecmd = whatsAppCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_LINE)) {                        //Line
                isOpenLines = SpUtil.getBoolean(mContext, "msg_is_open_line", false);
                isSupportLines = SpUtil.getBoolean(mContext, "msg_is_support_line", false);
                if (isSupportLines && isOpenLines) {
                    typecmd = lineCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_INSTAGRAM)) {                        //Instagram
                isOpenInstagram = SpUtil.getBoolean(mContext, "msg_is_open_instagram", false);
                isSupportInstagram = SpUtil.getBoolean(mContext, "msg_is_support_instagram", false);
                if (isSupportInstagram && isOpenInstagram) {
                    typecmd = instagramCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_SNAPCHAT)) {                        //SNAPCHAT
                isOpenSnapChat = SpUtil.getBoolean(mContext, "msg_is_open_snapchat", false);
                isSupportSnaChat = SpUtil.getBoolean(mContext, "msg_is_support_snapchat", false);
                if (isSupportSnaChat && isOpenSnapChat) {
                    typecmd = snapChatCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_SKYPE_OFFIC) || packageRealyName.equals(NOTIFIY_PACKAGE_SKYPE_POLARIS)
                    || packageRealyName.equals(NOTIFIY_PACKAGE_SKYPE_ROVER) || packageRealyName.equals(NOTIFIY_PACKAGE_SKYPE_RAIDER)) {                    //Skype
                isOpenSkype = SpUtil.getBoolean(mContext, "msg_is_open_skype", false);
                isSupportSkype = SpUtil.getBoolean(mContext, "msg_is_support_skype", false);
                if (isSupportSkype && isOpenSkype) {
                    typecmd = skypeCmd;
                }
            } else if (packageRealyName.equals(NOTIFIY_PACKAGE_GMAIL)) {
                //gmail
                isOpenGmail = SpUtil.getBoolean(mContext, "msg_is_open_gmail", false);
                isSupportGmail = SpUtil.getBoolean(mContext, "msg_is_support_gmail", false);
                if (isOpenGmail && isSupportGmail) {
                    typecmd = gmailCmd;
                }
            } else {
                //other
                isSupportOther = SpUtil.getBoolean(mContext, "msg_is_support_other", false);
                isOpenOther = SpUtil.getBoolean(mContext, "msg_is_open_other", false);
                if (isSupportOther && isOpenOther) {
                    typecmd = otherCmd;
                }
            }
        }
        return typecmd;
    }

    /**
     * Appends a timestamped line plus a blank line to the file named by fileNameWrite, only when
     * external storage is mounted; the SputilVari.PATH directory is created first if absent, and
     * every write error is ignored.
     */
    private void writeFile(String fileNameWrite, String log) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file_path = new File(SputilVari.PATH);
            if (!file_path.exists()) {
                file_path.mkdirs();
            }
            File mFile = new File(fileNameWrite);

            try {
                long time = System.currentTimeMillis();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS");
                String d = format.format(new Date(time));
                // FileWriter in append mode keeps earlier entries; the writer is closed right
                // after each entry, so every call reopens the file.
                PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(mFile, true)));
                pw.println(d + ":-->" + log);
                pw.println();
                pw.close();
            } catch (Exception e) {

            }
        }
    }

}
