/*
 * Turns the title and text typed on this screen into 20-byte command frames and broadcasts them
 * in-process, spaced in time, under a "ble_cmd" extra. sendSocail picks a path by spinner
 * position: calls, short messages, or other app types, and each path splits UTF-8 bytes into
 * 14-byte payloads behind a six-byte header (fixed first byte, type, payload length, total count,
 * 1-based index, flag). Two values read through SpUtil, "msgPostNumber" and
 * "nickname_post_number", decide how many frames go out and how many bytes the name part may take.
 * Frames are delayed either through the shared timer field, which onDestroy cancels, or through
 * fresh Timers; every path ends in sendContentToWatch.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SendMessageActivity extends Activity {


    private static final String TAG = SendMessageActivity.class.getSimpleName();
    Context mContext = this;
    @BindView(R.id.spinner1)
    Spinner spinner;
    @BindView(R.id.title_socail)
    EditText editSocailText;
    @BindView(R.id.content_socail)
    EditText contentSocailText;

    /**
     * Upper bound on frames actually broadcast per message. It is static, so all instances share
     * it, and it is reloaded from "msgPostNumber" (default 4) in onCreate and again in each
     * send().
     */
    private static int MAX_SEND_PACKAGE = 4;
    /**
     * Payload bytes per frame: a 20-byte frame minus the six header bytes at indices 0 to 5.
     * Several builders declare a local copy with the same value.
     */
    private final int ONE_PACKAGE_CONNECT_LENGHT = 14;
    /**
     * Used only by send(). Each send replaces it, so frames of an earlier message that are still
     * pending are dropped.
     */
    Timer timer;

    //delay between two scheduled packages (ms)
    final int DIFF_TIME = 120;

    /**
     * Spinner index of the chosen type. It starts at 0, so the call path is used until another
     * item is picked.
     */
    int selectPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendmessage);
        ButterKnife.bind(this);

        // Loaded before any frame is built, because the builders cap the header's total-count byte
        // against this value.
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext,"msgPostNumber",4);
        initSpinner();
    }

    @Override
    protected void onDestroy() {
        // Stops frames still queued by send() from being broadcast after the screen is gone.
        // Frames queued by sendPhoneOne or sendMessage run on their own Timers and are not reached
        // here.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void initSpinner() {
        // Order matters: sendSocail turns the selected index into the frame type, so moving an
        // entry changes the type byte that is sent. Index 15 is handled separately.
        String[] data = {"phone", "msg", "Wechat", "QQ", "Sina", "Facebook", "Twiiter", "Flickr", "Linkin", "Whatsapp", "Line", "Instagram", "Snapchat", "Skype", "Gmail", "other"};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
        spinner.setAdapter(spinnerArrayAdapter);
    }

    @OnItemSelected(R.id.spinner1)
    public void onItem(AdapterView<?> parent, View view, int pos, long id) {
        // Only stored here; sendSocail reads it when the submit button is pressed.
        selectPosition = pos;
    }

    @OnClick(R.id.clean_btn)
    public void onClose() {
        // The prebuilt close command is sent as it is, with no framing and no delay.
        sendContentToWatch(BleProfile.MSG_PHONE_CLOSE_CMD);
    }

    @OnClick(R.id.submit_socail)
    public void sendSocail() {
        String notificationTitle = editSocailText.getText().toString();
        String notificationText = contentSocailText.getText().toString();
        // Index 0 takes the call layout and index 1 the short-message layout. Each of these builds
        // its own frames.
        if (selectPosition == 0) {
            sendPhone(notificationTitle, notificationText);
        } else if (selectPosition == 1) {
            sendMsg(notificationTitle, notificationText);
        } else if (selectPosition == 15) {
            //"other" is sent with type 17
            sendSocialMessage(notificationTitle, notificationText, (byte) 17);
        } else {
            // Other app types use the spinner index itself, passed through ConvertHelper.loUint16,
            // as the type byte at frame index 1.
            byte cmd = ConvertHelper.loUint16((short)selectPosition);
            sendSocialMessage(notificationTitle, notificationText, cmd);
        }
    }

    private void sendSocialMessage(String notificationTitle, String notificationText, byte typecmd) {
        String contentMsg = "";
        //send post number
        int NICKNAME_POST_NUMBER = SpUtil.getInt(mContext, "nickname_post_number", 0);
        Logger.t(TAG).e("NICKNAME_POST_NUMBER="+NICKNAME_POST_NUMBER);
        if(NICKNAME_POST_NUMBER==0){//一包信息
             // Name and text are joined with a colon and framed as one byte stream, so a long name
             // uses up frames that the text would otherwise get.
             contentMsg =  ConvertHelper.getNickString(notificationTitle,12)+":"+notificationText.toString();
        }else{//多包
             contentMsg =  ConvertHelper.getNickString(notificationTitle,NICKNAME_POST_NUMBER*14)+":"+notificationText.toString();
        }
        Logger.t(TAG).i("contentMsg->"+contentMsg);
        if (!TextUtils.isEmpty(contentMsg)) {
            try {
                // Every frame is built here, but send() broadcasts at most "msgPostNumber" of
                // them.
                List<byte[]> smgCmdList = getMessageByteList(typecmd,contentMsg);
                    send(smgCmdList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendPhone(String nickname, String phonenumber) {
        boolean isHaveContactName = true;
        int NICKNAME_POST_NUMBER = SpUtil.getInt(mContext, "nickname_post_number", 0);
        // The call command is broadcast at once. The name frames follow on timers, so they are
        // broadcast after it.
        sendContentToWatch(BleProfile.PHONE_CMD);
        try {
            // With no contact name, the number itself becomes the payload and the flag byte
            // becomes 0.
            if (TextUtils.isEmpty(nickname)) {//无联系人的情况
                nickname = phonenumber;
                isHaveContactName = false;
            }
            Logger.t(TAG).e("取发送内容："+nickname);
            Logger.t(TAG).e("NICKNAME_POST_NUMBER="+NICKNAME_POST_NUMBER);
            // With 0, one frame is built from getNickByte with a 12-byte limit and sent after 500
            // ms. Otherwise the name is split into 14-byte frames, and at most
            // NICKNAME_POST_NUMBER of them are sent.
            if(NICKNAME_POST_NUMBER==0) {//一包来电
                byte[] smgPhoneCmd = getPhoneByte(isHaveContactName, nickname);
                sendPhoneOne(smgPhoneCmd);
                Logger.t(TAG).e("最终发送byte:"+ConvertHelper.byte2HexForShow(smgPhoneCmd));
            }else{
                List<byte[]> smgPhoneCmdList = getPhoneListByte(isHaveContactName,nickname,NICKNAME_POST_NUMBER);
                sendMessage(smgPhoneCmdList,NICKNAME_POST_NUMBER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(String title, String msgContent) {
        // The flag comes from the message text being non-empty, not from the title.
        boolean ishaveContact = TextUtils.isEmpty(msgContent) ? false : true;
        try {
            int NICKNAME_POST_NUMBER = SpUtil.getInt(mContext, "nickname_post_number", 0);
            Logger.t(TAG).e("NICKNAME_POST_NUMBER="+NICKNAME_POST_NUMBER);
            if(NICKNAME_POST_NUMBER==0){//单包的昵称
                List<byte[]> smgCmdList = getMsgByteList0(ishaveContact, title, msgContent);
                // Both layouts are sent through sendMessage, capped at MAX_SEND_PACKAGE frames.
                sendMessage(smgCmdList,MAX_SEND_PACKAGE);
            }else{//多包的昵称
                List<byte[]> smgPhoneCmdList = getMsgByteListn(ishaveContact,title,msgContent,NICKNAME_POST_NUMBER);
                sendMessage(smgPhoneCmdList,MAX_SEND_PACKAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * byte array init
     * 消息内容序号从1开始，总包数是消息内容的总包数+消息题目总包。
     */
    private List<byte[]> getMsgByteList0(boolean isHaveContactName, String title, String content) throws Exception {
        //title byte array
        byte[] byteTitle = ConvertHelper.getNickByte(title,12);
        // The whole title goes into frame 1, so its byte length must not exceed 14. A longer title
        // makes the copy into indices 6..19 throw.
        int byteTitleLenght = byteTitle.length;
        //one package length
        final int ONE_PACKAGE_CONNECT_LENGHT = 14;
        //content byte array
        byte[] byteConntentArray = content.getBytes("UTF-8");
        int byteContentLenght = byteConntentArray.length;

        // The count is one frame for the title plus ceil(length/14) for the text. Example: 30 text
        // bytes give 30/14+1 = 3, and the remainder 2 adds one, so 4 frames: title, bytes 0-13,
        // 14-27, 28-29. Empty text gives a single title frame.
        int allPackage = (byteContentLenght / ONE_PACKAGE_CONNECT_LENGHT + 1);
        if (byteContentLenght % ONE_PACKAGE_CONNECT_LENGHT != 0)
            allPackage += 1;

        //read send package
        int readsendAllPackage = allPackage;
        // Only the header's total field is capped. The list still holds every frame, and
        // sendMessage drops the surplus.
        if (allPackage > MAX_SEND_PACKAGE) {
            readsendAllPackage = MAX_SEND_PACKAGE;
        }

        Logger.t(TAG)
                .e("cmdlist->byteTitleLenght=" + byteTitleLenght + ",byteContentLenght=" + byteContentLenght + ",allPackage=" + allPackage);
        Logger.t(TAG).e("cmdlist->byteTitle=" + title + ",byteTitleArray=" + ConvertHelper.byte2HexForShow(byteTitle));
        Logger.t(TAG).e("cmdlist->byteContent=" + content + ",byteContentArray=" + ConvertHelper.byte2HexForShow(byteConntentArray));
        List<byte[]> bytelist = new ArrayList<>(allPackage);
        // Frame n (n >= 2) carries text bytes from offset (n-2)*14, because frame 1 holds the
        // title.
        for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
            byte[] cmd = new byte[20];
            cmd[0] = -62;
            cmd[1] = 1;//short message command
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);//all package
            cmd[4] = ConvertHelper.loUint16((short)currentPackage);//the currentPackage
            // Flag 2 marks a text frame. Frame 1 overwrites it with the contact flag.
            cmd[5] = 2;
            /**
             * 第一包
             */
            if (currentPackage == 1 ) {
                if (isHaveContactName) {//是否有联系人
                    cmd[5] = 1;
                } else {
                    cmd[5] = 0;
                }
                cmd[2] = ConvertHelper.loUint16((short)byteTitleLenght);//byte array length
                System.arraycopy(byteTitle, 0, cmd, 6, byteTitleLenght);
            }
            /**
             * 第n包
             */
            else if (currentPackage == allPackage) {//the end package (the last package)
                // Text bytes left, 1 to 14. Example: with 30 bytes, frame 4 gets 30 - 2*14 = 2;
                // with 28 bytes, the last frame 3 gets 28 - 14 = 14.
                int lastPackageLenght = byteContentLenght - ((currentPackage - 2) * ONE_PACKAGE_CONNECT_LENGHT);
                cmd[2] = ConvertHelper.loUint16((short)lastPackageLenght);
                byte lastPackageLenghtByte = ConvertHelper.loUint16((short)lastPackageLenght);
                System.arraycopy(byteConntentArray, (currentPackage - 2) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, lastPackageLenghtByte);

            } else {//other
                System.arraycopy(byteConntentArray, (currentPackage - 2) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, ONE_PACKAGE_CONNECT_LENGHT);//-2 0,1
                cmd[2] = ConvertHelper.loUint16((short)ONE_PACKAGE_CONNECT_LENGHT);
            }
            bytelist.add(cmd);
        }

        for (int i = 0; i < bytelist.size(); i++) {
            Logger.t(TAG).e("cmdlist->" + i + "," + ConvertHelper.byte2HexForShow(bytelist.get(i)));
        }

        return bytelist;

    }

    /**
     * byte array init
     * 消息题目在前消息内容在后
     */
    public List<byte[]> getMsgByteListn(boolean isHaveContactName,String title,String content,int nickNameTitleNumber) throws Exception {
        Logger.t(TAG).i("***************************************");
        Logger.t(TAG).i("nickNameTitleNumber="+nickNameTitleNumber);
        Logger.t(TAG).i("MAX_SEND_PACKAGE="+MAX_SEND_PACKAGE);
        Logger.t(TAG).i("isHaveContactName="+isHaveContactName);
        Logger.t(TAG).i("title="+title);
        Logger.t(TAG).i("content="+content);
        Logger.t(TAG).i("***************************************");
        //title byte array
        byte[] titleByte = ConvertHelper.getNickByte(title,nickNameTitleNumber*14);
        int titlePackageLength = titleByte.length;
        int titlePackage = titlePackageLength / ONE_PACKAGE_CONNECT_LENGHT;
        if (titlePackageLength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
            titlePackage++;
        }
        // This keeps the title within its allowed frame count even if getNickByte returns more
        // bytes. The last title frame is clamped to 14 bytes below to match.
        if(titlePackage>nickNameTitleNumber){
            titlePackage = nickNameTitleNumber;
        }
        Logger.t(TAG).i("titlePackage="+titlePackage);
        Logger.t(TAG).i("ti="+new String(titleByte,"UTF-8"));
        //content byte array
        byte[] contentByte = content.getBytes("UTF-8");
        int contentByteLength = contentByte.length;
        int contentPackage = contentByteLength / ONE_PACKAGE_CONNECT_LENGHT;
        if (contentByteLength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
            contentPackage++;
        }
        Logger.t(TAG).i("contentPackage="+contentPackage);

        // Example: n=2, MAX_SEND_PACKAGE=4, 20 title bytes (2 frames) and 50 text bytes (4 frames)
        // give allPackage 6.
        int allPackage = titlePackage + contentPackage;
        //if all package >set_max_number,the current send allpakagenumber=set_max_number
        int readsendAllPackage = allPackage;
        if (allPackage > MAX_SEND_PACKAGE) {
            readsendAllPackage = MAX_SEND_PACKAGE;
        }
        // The total is min(allPackage, MAX_SEND_PACKAGE) but never below titlePackage, so the
        // title is never cut. In the example the total is 4, which leaves frames 3 and 4 for text.
        if (titlePackage > readsendAllPackage) {
            readsendAllPackage = titlePackage;
        }
        Logger.t(TAG).i("readsendAllPackage="+readsendAllPackage);
        Logger.t(TAG).i("titleByte->" + ConvertHelper.byte2HexForShow(titleByte));
        List<byte[]> bytelist = new ArrayList<>(allPackage);
        for (int currentPackage = 1; currentPackage <= titlePackage; currentPackage++) {
            byte[] cmd = new byte[20];
            cmd[0] = -62;
            cmd[1] = 1;//short message command
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);//all package
            cmd[4] = ConvertHelper.loUint16((short)currentPackage);//the currentPackage

            // Every title frame carries the contact flag, not only the first.
            if (isHaveContactName) {//是否有联系人
                cmd[5] = 1;
            } else {
                cmd[5] = 0;
            }
            //最后一包
            if (currentPackage == titlePackage) {
                // Title bytes left for this frame, clamped to 14 when the frame limit cut the
                // title. Example: 20 bytes in 2 frames gives 20 - 14 = 6 for frame 2.
                int lastPackageLenght = titlePackageLength - (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT;
                if (lastPackageLenght > ONE_PACKAGE_CONNECT_LENGHT) {
                    lastPackageLenght = ONE_PACKAGE_CONNECT_LENGHT;
                }
                cmd[2] = ConvertHelper.loUint16((short)lastPackageLenght);
                byte lastPackageLenghtByte = ConvertHelper.loUint16((short)lastPackageLenght);
                System.arraycopy(titleByte, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, lastPackageLenghtByte);
            } else {
                cmd[2] = ConvertHelper.loUint16((short)ONE_PACKAGE_CONNECT_LENGHT);
                System.arraycopy(titleByte, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, ONE_PACKAGE_CONNECT_LENGHT);
            }
            bytelist.add(cmd);
        }
        for (int i = 0; i < bytelist.size(); i++) {
            Logger.t(TAG).i("cmdlistn->" + i + "," + ConvertHelper.byte2HexForShow(bytelist.get(i)));
        }
        Logger.t(TAG).i("----------");

        /**
         * 内容byte
         */
        Logger.t(TAG).i("contentByte->" + ConvertHelper.byte2HexForShow(contentByte));
        // This loop runs only to readsendAllPackage, so unlike the other builders this list is
        // already truncated. When the title takes every slot, no text frame is added.
        for (int currentPackage = titlePackage + 1; currentPackage <= readsendAllPackage; currentPackage++) {
            Logger.t(TAG).i("position->" + (currentPackage - titlePackage - 1));
            byte[] cmd = new byte[20];
            cmd[0] = -62;
            cmd[1] = 1;//short message command
            cmd[3] = ConvertHelper.loUint16((short)readsendAllPackage);//all package
            cmd[4] = ConvertHelper.loUint16((short)currentPackage);//the currentPackage
            cmd[5] = 2;
            //最后一包
            if (currentPackage == readsendAllPackage) {
                Logger.t(TAG).i("contentByteLength->"+contentByteLength);
                Logger.t(TAG).i("titlePackage->"+titlePackage);
                // Text bytes left from this frame's offset, clamped to 14 when the text is
                // truncated. In the example, frame 4 gets 50 - (4-2-1)*14 = 36, clamped to 14,
                // copied from offset 14, so text bytes 0-27 are sent.
                int lastPackageLenght = contentByteLength - (readsendAllPackage - titlePackage - 1) * ONE_PACKAGE_CONNECT_LENGHT;
                if (lastPackageLenght > ONE_PACKAGE_CONNECT_LENGHT) {
                    lastPackageLenght = ONE_PACKAGE_CONNECT_LENGHT;
                }
                cmd[2] = ConvertHelper.loUint16((short)lastPackageLenght);
                Logger.t(TAG).i("lastPackageLenght->"+lastPackageLenght);
                byte lastPackageLenghtByte = ConvertHelper.loUint16((short)lastPackageLenght);

                System.arraycopy(contentByte, (currentPackage - titlePackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, lastPackageLenghtByte);
            } else {
                cmd[2] = ConvertHelper.loUint16((short)ONE_PACKAGE_CONNECT_LENGHT);
                System.arraycopy(contentByte, (currentPackage - titlePackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, ONE_PACKAGE_CONNECT_LENGHT);
            }
            bytelist.add(cmd);
        }
        for (int i = 0; i < bytelist.size(); i++) {
            Logger.t(TAG).i("cmdlistn->" + i + "," + ConvertHelper.byte2HexForShow(bytelist.get(i)));
        }

        return bytelist;

    }

    //socail message
    private List<byte[]> getMessageByteList(byte typecmd, String content) throws Exception {
        //one package length
        final int ONE_PACKAGE_CONNECT_LENGHT = 14;

        // A plain split of the whole string into ceil(length/14) frames, indexed from 1, with flag
        // 2 in every frame. Empty input gives an empty list, which send() ignores.
        byte[] byteUtfArray = content.getBytes("UTF-8");
        int byteLenght = byteUtfArray.length;
        int allPackage = byteLenght / ONE_PACKAGE_CONNECT_LENGHT;
        if (byteLenght % ONE_PACKAGE_CONNECT_LENGHT != 0)
            allPackage++;
        //read send package
        int readsendAllPackage = allPackage;
        // Only the header total is capped. All frames are built, and send() broadcasts the first
        // MAX_SEND_PACKAGE of them.
        if (allPackage > MAX_SEND_PACKAGE) {
            readsendAllPackage = MAX_SEND_PACKAGE;
        }

        Logger.t(TAG)
                .i("cmdlist->" + content + ",byteLenght=" + byteLenght + ",allPackage=" + allPackage + ",content=" + ConvertHelper.byte2HexForShow(byteUtfArray));
        List<byte[]> bytelist = new ArrayList<>(allPackage);
        for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
            byte[] cmd = new byte[20];
            cmd[0] = -62;
            cmd[1] = typecmd;//message type command
            cmd[3] = ConvertHelper.loUint16((short)readsendAllPackage);//all package
            cmd[4] = ConvertHelper.loUint16((short)currentPackage);//the currentPackag.
                cmd[5] = 2;
            if (currentPackage == allPackage) {//the end package (the last package)
                // Example: with 40 bytes there are 3 frames, and frame 3 gets 40 - 2*14 = 12
                // bytes.
                int lastPackageLenght = byteLenght - (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT;
                cmd[2] = ConvertHelper.loUint16((short)lastPackageLenght);
                byte lastPackageLenghtByte = ConvertHelper.loUint16((short)lastPackageLenght);
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, lastPackageLenghtByte);
            } else {//其他包
                cmd[2] = ConvertHelper.loUint16((short)ONE_PACKAGE_CONNECT_LENGHT);
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, ONE_PACKAGE_CONNECT_LENGHT);
            }
            bytelist.add(cmd);
        }
        return bytelist;
    }

    /**
     * byte array init
     */
    private byte[] getPhoneByte(boolean isHaveContactName, String content) throws Exception {
        // This is a single-frame call notice, so total and index are both 1. The name bytes must
        // fit the 14 payload slots at indices 6..19.
        byte[] byteUtfArray = ConvertHelper.getNickByte(content,12);
        int byteLenght = byteUtfArray.length;
        byte[] cmd = new byte[20];
        cmd[0] = -62;
        cmd[1] = 0;//phone command
        cmd[2] = ConvertHelper.loUint16((short)byteLenght);
        cmd[3] = 1;
        cmd[4] = 1;
        if (isHaveContactName) {
            cmd[5] = 1;
        } else {
            cmd[5] = 0;
        }
        Logger.t(TAG).e("最终发送内容[byte]：" + ConvertHelper.byte2HexForShow(byteUtfArray));
        Logger.t(TAG).e("最终发送内容[byte],byteLenght：" + byteLenght);
        System.arraycopy(byteUtfArray, 0, cmd, 6, byteLenght);
        return cmd;
    }


    private void send(List<byte[]> smgCmdList) throws InterruptedException {
        if (smgCmdList != null && !smgCmdList.isEmpty()) {
            int sendpackCount = smgCmdList.size();

            // The limit is read again here, so a changed setting takes effect on the next submit
            // without reopening the screen.
            MAX_SEND_PACKAGE = SpUtil.getInt(mContext,"msgPostNumber",4);
            //if sendpackCount > MAX_SEND_PACKAGE , sendpackCount = MAX_SEND_PACKAGE
            if (sendpackCount > MAX_SEND_PACKAGE) {
                sendpackCount = MAX_SEND_PACKAGE;
            }
            Logger.t(TAG).e("MAX_SEND_PACKAGE=" + MAX_SEND_PACKAGE+",sendpackCount："+sendpackCount);
            // Cancelling the earlier timer discards its pending frames, so a quick second submit
            // replaces the first message instead of interleaving with it. The finally block always
            // leaves a fresh Timer.
            if (timer == null) {
                timer = new Timer();
            } else {
                try {
                    timer.cancel();
                    timer = null;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    timer = new Timer();
                }
            }

            for (int currentPackage = 0; currentPackage < sendpackCount; currentPackage++) {
                byte[] smgCmd = smgCmdList.get(currentPackage);
                // Frame i fires at i*120 ms, for example 0, 120, 240 and 360 ms for four frames.
                // All of them run in order on the one timer thread.
                timer.schedule(new sendContent(smgCmd), currentPackage * DIFF_TIME);
                Logger.t(TAG).i("cmdlist->currentPackage=" + currentPackage + ",content=" + ConvertHelper.byte2HexForShow(smgCmd));
            }
        }
    }
    private void sendPhoneOne(byte[] smgPhoneCmd){
        // Each call gets its own Timer, separate from the timer field, so onDestroy does not
        // cancel it. The 500 ms delay lets the call command broadcast first.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                sendContentToWatch(smgPhoneCmd);
            }
        }, 500);
    }

    private void sendMessage(List<byte[]> smgCmdList,int maxPackage) throws InterruptedException {
        if (smgCmdList != null && !smgCmdList.isEmpty()) {
            int sendpackCount = smgCmdList.size();
            if (sendpackCount > maxPackage) {
                sendpackCount = maxPackage;
            }
            Logger.t(TAG).e("MAX_SEND_PACKAGE=" + maxPackage+",sendpackCount："+sendpackCount);
            for (int currentPackage = 0; currentPackage < sendpackCount; currentPackage++) {
                final byte[] smgCmd = smgCmdList.get(currentPackage);
                // Each loop pass sleeps 100 ms on the calling thread and then schedules the frame
                // 100 ms later on its own Timer. Frames therefore go out roughly 100 ms apart, and
                // the caller is blocked for count*100 ms.
                Thread.sleep(100);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendContentToWatch(smgCmd);
                    }
                }, 100);
                Logger.t(TAG).e("cmdlist->currentPackage=" + currentPackage + ",content=" +
                        ConvertHelper.byte2HexForShow(smgCmd));
            }
        }
    }

    /**
     * byte array init
     */
    private List<byte[]> getPhoneListByte(boolean isHaveContactName, String content, int postNumber) throws UnsupportedEncodingException {
        //one package length
        final int ONE_PACKAGE_CONNECT_LENGHT = 14;
        // Same split as getMessageByteList, but with type 0 and the contact flag in every frame,
        // and the header total capped at postNumber. Example: 30 bytes give 3 frames; with
        // postNumber 2 the header says 2, and sendPhone's sendMessage call sends only frames 1 and
        // 2.
        byte[] byteUtfArray = content.getBytes("UTF-8");
        int byteLenght = byteUtfArray.length;

        int allPackage = byteLenght / ONE_PACKAGE_CONNECT_LENGHT;
        if (byteLenght % ONE_PACKAGE_CONNECT_LENGHT != 0)
            allPackage++;
        //read send package
        int readsendAllPackage = allPackage;
        if (allPackage > postNumber) {
            readsendAllPackage = postNumber;
        }
        Logger.t(TAG).i("cmdlist->" + content + ",byteLenght=" + byteLenght + ",allPackage=" + allPackage + ",content=" + ConvertHelper.byte2HexForShow(byteUtfArray));

        List<byte[]> bytelist = new ArrayList<>(allPackage);

        for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
            byte[] cmd = new byte[20];
            cmd[0] = -62;
            cmd[1] = 0;//phone command
            cmd[3] = ConvertHelper.loUint16((short)readsendAllPackage);//all package

            cmd[4] = ConvertHelper.loUint16((short)currentPackage);//the currentPackag.

            if (isHaveContactName) {
                cmd[5] = 1;
            } else {
                cmd[5] = 0;
            }

            if (currentPackage == allPackage) {//the end package (the last package)
                int lastPackageLenght = byteLenght - (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT;
                cmd[2] = ConvertHelper.loUint16((short)lastPackageLenght);
                byte lastPackageLenghtByte = ConvertHelper.loUint16((short)lastPackageLenght);
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, lastPackageLenghtByte);
            } else {//其他包
                cmd[2] = ConvertHelper.loUint16((short)ONE_PACKAGE_CONNECT_LENGHT);
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, ONE_PACKAGE_CONNECT_LENGHT);
            }
            bytelist.add(cmd);
        }
        return bytelist;
    }

    public void sendContentToWatch(byte[] cmd) {
        Logger.t(TAG).e("发内容给手表");
        // LocalBroadcastManager delivers this only within the app's process, to receivers
        // registered for this action. The frame travels in the "ble_cmd" extra.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发内容给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Timer task that broadcasts one frame on the Timer's thread. send() creates one per scheduled
     * frame.
     */
    class sendContent extends TimerTask {
        private byte[] smgCmd;

        public sendContent(byte[] cmd) {
            this.smgCmd = cmd;
        }

        @Override
        public void run() {
            sendContentToWatch(smgCmd);
        }
    }
}
