/*
 * Builds a read-only diagnostic screen that shows the app's stored configuration as one block of
 * text. initData calls a fixed sequence of section builders. Each one appends a titled block, set
 * off by dash lines, to the shared StringBuffer sb, and the whole buffer then goes into the
 * userinfo TextView in one setText call. Sections draw on per-uid network counters from
 * TrafficStats, ActiveAndroid tables for user and login rows, and many SpUtil preference keys,
 * where a missing key shows the default passed at that read. The order of calls in initData is the
 * order of the sections on screen.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Binder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.activeandroid.query.Select;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ShowSPUActivity extends BaseActivity {
    private static final String TAG = ShowSPUActivity.class.getSimpleName();
    /**
     * Holds the activity itself, so every SpUtil read and the layout inflater use this activity as
     * their context.
     */
    private Context mContext = this;
    /**
     * Assigned by ShowSPUActivity_ViewBinding from R.id.back_userinfo; it receives the whole
     * report text at the end of initData.
     */
    @BindView(R.id.back_userinfo)
    TextView userinfo;

    @Override
    public View initVew() {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container here.
        return LayoutInflater.from(mContext).inflate(R.layout.show_spu, null);
    }

    @Override
    public void initData() {
        initHeadView("配置信息");
        // Each call below only appends to sb, and nothing is shown until setText, so a new section
        // must be called before that line to appear.
        getTrafficStats();
        setuserinfo();
        loginInfo();
        bleInfo();
        functionInfo();
        settingInfo();
        nightHandler();
        alarmInfo();
        bpInfo();
        other();
        newyear();
        // Single write of the accumulated text; sb is never cleared, so it holds every section
        // appended so far.
        userinfo.setText(sb.toString());

    }

    /**
     * 能获取到应用从开机启动到当前手机的总流量(接收+发送)。
     */
    private void getTrafficStats() {
        sb.append("流量信息\n");
        sb.append("-------------------------\n");
        // Despite its name, callingPid holds the value returned by getUid, which is what the
        // per-uid TrafficStats counters take.
        int callingPid = getUid();
        //接收字节数/uid===除1024变为kb===再除1024变为Mb
        long allReciver = TrafficStats.getUidRxBytes(callingPid); //应用程序接收到的字节数总数/uid
        sb.append("\t\t流量信息:pid=" + callingPid);
        sb.append("\n");
        // Integer division truncates each unit: 3,145,728 bytes print as 3072 KB and 3 MB, while
        // 1,000 bytes print as 0 KB and 0 MB.
        sb.append("App收到的=[" + allReciver + "B]=[" + allReciver / 1024 + "KB]=[" + allReciver / 1024 / 1024 + "MB]");
        //发送字节数/uid===除1024(kB)===再除1024(MB)
        long allSend = TrafficStats.getUidTxBytes(callingPid); //应用程序发送的字节数总数/uid
        sb.append("\n");
        sb.append("App发送的=[" + allSend + "B]=[" + allSend / 1024 + "KB]=[" + allSend / 1024 / 1024 + "MB]");
        //注意：TrafficStats.getUidRxBytes(uid)  统计的流量单位是：byte。 需要转换下,因为咱们一般都是使用kb做单位
        sb.append("\n");
        // The total is the plain sum of the received and sent counters and is converted the same
        // way.
        long allApp = allReciver + allSend;
        sb.append("App总共流量=[" + allApp + "B]=[" + allApp / 1024 + "KB]=[" + allApp / 1024 / 1024 + "MB]");
    }

    /**
     * Looks up this app's own package through PackageManager and returns the uid from its
     * ApplicationInfo.
     */
    private int getUid() {
        PackageManager pm = getPackageManager();
        // This fallback, the calling process id reported by Binder, is kept only if the package
        // lookup throws.
        int packageUid = Binder.getCallingPid();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            packageUid = pi.applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageUid;
    }


    private Long getTotalBytesManual(int localUid) {
        File dir = new File("/proc/uid_stat/");
        String[] children = dir.list();
        if (!Arrays.asList(children).contains(String.valueOf(localUid))) {
            return 0L;
        }

        File uidFileDir = new File("/proc/uid_stat/" + String.valueOf(localUid));
        File uidActualFileReceived = new File(uidFileDir, "tcp_rcv");
        File uidActualFileSent = new File(uidFileDir, "tcp_snd");

        String textReceived = "0";
        String textSent = "0";
        try {
            BufferedReader brReceived = new BufferedReader(new FileReader(uidActualFileReceived));
            BufferedReader brSent = new BufferedReader(new FileReader(uidActualFileSent));
            String receivedLine;
            if ((receivedLine = brReceived.readLine()) != null) {
                textReceived = receivedLine;
            }

            String sentLine;
            if ((sentLine = brSent.readLine()) != null) {
                textSent = sentLine;
            }
        } catch (IOException e) {
            // Values that could not be read stay at "0".
        }
        return Long.valueOf(textReceived) + Long.valueOf(textSent);
    }

    /**
     * Shared report buffer; every section method appends to it in call order, and initData reads
     * it once at the end.
     */
    StringBuffer sb = new StringBuffer();

    private void setuserinfo() {
        // Reads every UserBean row through ActiveAndroid and writes each row's toString on its own
        // tab-indented line; an empty table leaves only the title and dash lines.
        List<UserBean> userBeanList = new Select().from(UserBean.class).execute();
        sb.append("\n个人信息\n");
        sb.append("-------------------------\n");
        for (int i = 0; i < userBeanList.size(); i++) {
            sb.append("\t\t" + userBeanList.get(i).toString());
            sb.append("\n");
        }
        sb.append("-------------------------\n");
    }

    private void loginInfo() {
        // executeSingle yields one LoginBean or null; on null the whole login section, title
        // included, is left out.
        LoginBean loginBean = new Select().from(LoginBean.class).executeSingle();
        if (loginBean != null) {
            sb.append("登录信息\n");
            sb.append("-------------------------\n");
            sb.append("\t\t" + loginBean.toString());
            sb.append("\n");
            sb.append("-------------------------\n");
        }
    }

    private void bleInfo() {
        // Missing keys fall back to "无" (none) for strings, false for flags and 0 for battery
        // level, so the line is complete even with nothing stored.
        String address = SpUtil.getString(mContext, "ble_last_connect_address", "无");
        String pwd = SpUtil.getString(mContext, "ble_last_connect_pwd", "无");
        String name = SpUtil.getString(mContext, "ble_last_connect_name", "无");
        boolean isconneced = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        boolean isbinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        String info_oadverison = SpUtil.getString(mContext, "info_oadverison", "无");
        String info_oadverison_fortest = SpUtil.getString(mContext, "info_oadverison_fortest", "无");
        int infoBattery = SpUtil.getInt(mContext, "info_battery_level", 0);
        // The device number comes from BleInfoUtil rather than from a direct preference read.
        String info_devicenumber = BleInfoUtil.getDeviceNumber(mContext);
        sb.append("蓝牙信息\n");
        sb.append("-------------------------\n");
        // All Bluetooth fields go on one tab-indented line, joined by full-width commas.
        sb.append("\t\t地址：" + address);
        sb.append("，密码：" + pwd);
        sb.append("，名字：" + name);
        sb.append("，连接成功：" + isconneced);
        sb.append("，绑定：" + isbinder);
        sb.append("，正式版本：" + info_oadverison);
        sb.append("，测试版本：" + info_oadverison_fortest);
        sb.append("，电池等级：" + infoBattery);
        sb.append("，设备号：" + info_devicenumber);
        sb.append("\n");
        sb.append("-------------------------\n");
    }

    private void functionInfo() {
        sb.append("功能信息\n");
        sb.append("-------------------------\n");
        // First group: whether each feature or message source is supported; each defaults to false
        // when its key is absent.
        boolean fuction_bp = SpUtil.getBoolean(mContext, "fuction_bp", false);
        boolean fuction_longseat = SpUtil.getBoolean(mContext, "fuction_longseat", false);
        boolean fuction_heatwaring = SpUtil.getBoolean(mContext, "heartWaringFuction", false);
        boolean fuction_drink = SpUtil.getBoolean(mContext, "fuction_drink", false);
        boolean isSupportWechat = SpUtil.getBoolean(mContext, "msg_is_support_wechat", false);
        boolean isSupportQQ = SpUtil.getBoolean(mContext, "msg_is_support_qq", false);
        boolean isSupportSina = SpUtil.getBoolean(mContext, "msg_is_support_sina", false);
        boolean isSupportFacebook = SpUtil.getBoolean(mContext, "msg_is_support_facebook", false);
        boolean isSupportTwiiter = SpUtil.getBoolean(mContext, "msg_is_support_twitter", false);
        boolean isSupportFlickr = SpUtil.getBoolean(mContext, "msg_is_support_flickr", false);
        boolean isSupportLinkedIn = SpUtil.getBoolean(mContext, "msg_is_support_linkedin", false);
        boolean isSupportwhatsapp = SpUtil.getBoolean(mContext, "msg_is_support_whatsapp", false);
        boolean isHaveFindPhone = SpUtil.getBoolean(mContext, "fuction_find_phone", false);
        boolean isHaveCheckWear = SpUtil.getBoolean(mContext, "fuction_check_wear", false);


        // Second group: whether each message source is switched on; each is printed beside its
        // support flag below.
        boolean isOpenWechat = SpUtil.getBoolean(mContext, "msg_is_open_wechat", false);
        boolean isOpenQQ = SpUtil.getBoolean(mContext, "msg_is_open_qq", false);
        boolean isOpenSina = SpUtil.getBoolean(mContext, "msg_is_open_sina", false);
        boolean isOpenFackbook = SpUtil.getBoolean(mContext, "msg_is_open_facebook", false);
        boolean isOpenTwitter = SpUtil.getBoolean(mContext, "msg_is_open_twitter", false);
        boolean isOpenFlickr = SpUtil.getBoolean(mContext, "msg_is_open_flickr", false);
        boolean isOpenLinkedIn = SpUtil.getBoolean(mContext, "msg_is_open_linkedin", false);
        boolean isOpenWhatsapp = SpUtil.getBoolean(mContext, "msg_is_open_whatsapp", false);

        // Enabled state for find-phone and wear detection, paired below with isHaveFindPhone and
        // isHaveCheckWear.
        boolean isfindPhone = SpUtil.getBoolean(mContext, "is_open_find_phone", false);
        boolean isCheckWear = SpUtil.getBoolean(mContext, "is_open_check_wear", false);



        sb.append("\t\t血压功能：" + fuction_bp);
        sb.append("，\n久坐功能：" + fuction_longseat);
        sb.append("，\n心率警告：" + fuction_heatwaring);
        sb.append("，\n饮酒功能：" + fuction_drink);
        // Each entry from here on prints the support flag first, then the enabled flag after 是否开启
        // (whether enabled).
        sb.append("，\n防丢功能：" + isHaveFindPhone + ",是否开启=" + isfindPhone);
        sb.append("，\n佩戴检测：" + isHaveCheckWear + ",是否开启=" + isCheckWear);
        sb.append("，\n微信功能：" + isSupportWechat + ",是否开启=" + isOpenWechat);
        sb.append("，\nQQ功能：" + isSupportQQ+ ",是否开启=" + isOpenQQ);
        sb.append("，\n新浪功能：" + isSupportSina+ ",是否开启=" + isOpenSina);
        sb.append("，\nfacebook功能：" + isSupportFacebook+ ",是否开启=" + isOpenFackbook);
        sb.append("," + "\ntwitter功能：" + isSupportTwiiter+ ",是否开启=" + isOpenTwitter);
        sb.append("，\nflickr功能：" + isSupportFlickr+ ",是否开启=" + isOpenFlickr);
        sb.append("，\nlinkedin功能：" + isSupportLinkedIn+ ",是否开启=" + isOpenLinkedIn);
        sb.append("，\nwhatsapp功能：" + isSupportwhatsapp+ ",是否开启=" + isOpenWhatsapp);
        sb.append("\n");
        sb.append("-------------------------\n");
    }

    private void settingInfo() {
        sb.append("久坐信息\n");
        sb.append("-------------------------\n");
        // Sedentary-reminder settings; the times and the interval print as the raw stored
        // integers, or 0 when unset.
        boolean isopenlongseat = SpUtil.getBoolean(mContext, "is_open_longseat", false);
        int startime = SpUtil.getInt(mContext, "long_seat_start_time", 0);
        int endtime = SpUtil.getInt(mContext, "long_seat_end_time", 0);
        int howlong = SpUtil.getInt(mContext, "long_seat_howlong_time", 0);
        sb.append("\t\t打开久坐：" + isopenlongseat);
        sb.append("，开始久坐：" + startime);
        sb.append("，结束久坐：" + endtime);
        sb.append("，间隔：" + howlong);
        sb.append("\n");
        sb.append("-------------------------\n");
    }

    private void nightHandler() {
        sb.append("转腕信息\n");
        sb.append("-------------------------\n");
        // The same is_night_trun_wrist key is read again in other(), so its value appears in two
        // sections.
        boolean is_open_night_trun_wrist = SpUtil.getBoolean(mContext, "is_night_trun_wrist", false);
        int night_turn_start_time = SpUtil.getInt(mContext, "night_turn_start_time", 0);
        int night_turn_end_time = SpUtil.getInt(mContext, "night_turn_end_time", 0);
        sb.append("\t\t打开转腕：" + is_open_night_trun_wrist);
        sb.append("，开始转腕：" + night_turn_start_time);
        sb.append("，结束转腕：" + night_turn_end_time);
        sb.append("\n");
        sb.append("-------------------------\n");
    }


    private void alarmInfo() {
        sb.append("闹钟信息\n");
        sb.append("-------------------------\n");
        // Three fixed alarm slots, numbered 1 to 3 in the key names; open flags default to false
        // and times to 0.
        boolean alarm_open_1 = SpUtil.getBoolean(mContext, "alarm_open_1", false);
        boolean alarm_open_2 = SpUtil.getBoolean(mContext, "alarm_open_2", false);
        boolean alarm_open_3 = SpUtil.getBoolean(mContext, "alarm_open_3", false);
        int alarm_time_1 = SpUtil.getInt(mContext, "alarm_time_1", 0);
        int alarm_time_2 = SpUtil.getInt(mContext, "alarm_time_2", 0);
        int alarm_time_3 = SpUtil.getInt(mContext, "alarm_time_3", 0);
        sb.append("\t\t闹钟1打开：" + alarm_open_1);
        sb.append("，闹钟1：" + alarm_time_1);
        sb.append("，闹钟2打开：" + alarm_open_2);
        sb.append("，闹钟2：" + alarm_time_2);
        sb.append("，闹钟3打开：" + alarm_open_3);
        sb.append("，闹钟3：" + alarm_time_3);
        sb.append("\n");
        sb.append("-------------------------\n");
    }

    private void bpInfo() {
        sb.append("血压信息\n");
        sb.append("-------------------------\n");
        // Blood-pressure settings are stored as strings with an empty default, so an unset value
        // prints nothing after its label.
        String bp_setting_model = SpUtil.getString(mContext, "bp_setting_model", "");
        String bp_setting_hight = SpUtil.getString(mContext, "bp_setting_hight", "");
        String bp_setting_low = SpUtil.getString(mContext, "bp_setting_low", "");
        sb.append("\t\t血压模式（0=通用）：" + bp_setting_model);
        sb.append("，血压高：" + bp_setting_hight);
        sb.append("，血压底：" + bp_setting_low);
        sb.append("\n");
        sb.append("-------------------------\n");
    }

    private void other() {
        sb.append("夜间转腕信息\n");
        sb.append("-------------------------\n");
        // Re-reads the key already shown by nightHandler, this time under its own section title.
        boolean is_open_night_trun_wrist = SpUtil.getBoolean(mContext, "is_night_trun_wrist", false);
        sb.append("\t\t夜间转腕：" + is_open_night_trun_wrist);
        sb.append("\n");

        // Call notifications default to true when the key is absent; every other boolean read in
        // this class defaults to false.
        boolean msg_is_open_phonecall = SpUtil.getBoolean(mContext, "msg_is_open_phonecall", true);
        boolean msg_is_open_phonenote = SpUtil.getBoolean(mContext, "msg_is_open_phonenote", false);
        // Closes the night-wrist block before the phone block opens, since that block appends no
        // closing line of its own.
        sb.append("-------------------------\n");
        sb.append("电话信息\n");
        sb.append("-------------------------\n");
        sb.append("\t\t电话：" + msg_is_open_phonecall);
        sb.append("，信息：" + msg_is_open_phonenote);
        sb.append("\n");
        sb.append("-------------------------\n");
    }

    private void newyear() {
        sb.append("新年改版信息\n");
        sb.append("-------------------------\n");
        boolean fuction_have_connect_watch = SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women", false);
        sb.append("\t\t是否连接有女性功能有表：" + fuction_have_connect_watch);
        sb.append("\n");

        // A boxed Boolean here; string concatenation prints it as true or false, the same as the
        // primitive flags.
        Boolean isServiceHost = SpUtil.getBoolean(mContext, "is_custom_service", false);
        // Custom server host, empty when unset, printed as stored after its flag.
        String hostUrl = SpUtil.getString(mContext, "custom_service_host", "");
        sb.append("-------------------------\n");
        sb.append("\n是否使用客户服务器："+isServiceHost);
        sb.append("\n客户服务器主机："+hostUrl+"\n");

        // The packet count defaults to 4 when the key has never been written.
        int msg = SpUtil.getInt(mContext,"msgPostNumber",4);
        sb.append("\n总共传多少包："+msg+"\n");

        // Flag for the newer km/kcal calculation; it and the sport-mode flag below are each
        // followed by their own dash line.
        boolean kmisnew = SpUtil.getBoolean(mContext,"km_is_new",false);
        sb.append("\nkm,kcal是否用的新算法："+kmisnew+"\n");
        sb.append("-------------------------\n");

        boolean isSupportFuctionSportModel = SpUtil.getBoolean(mContext,"fuction_sport_model",false);
        sb.append("\nkm,kcal是否运动模式的表："+isSupportFuctionSportModel+"\n");
        sb.append("-------------------------\n");
    }
}
