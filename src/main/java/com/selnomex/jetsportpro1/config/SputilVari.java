/*
 * Gathers, as implicitly public static final constants, the string keys for app settings, device
 * feature flags, watch and account state and message switches, plus a few file paths under one
 * external storage folder. Most members are compile-time string constants that callers inline, so
 * reading them never initializes the interface; only PATH and the paths built from it run code,
 * once, when the interface is first initialized. Values are found by the exact string, so changing
 * a string cuts it off from anything saved under the old one, while renaming a constant alone is
 * harmless.
 */
package com.selnomex.jetsportpro1.config;

import android.os.Environment;

import java.io.File;

/**
 * 键值对存储的key(SharedPreferences)
 */
public interface SputilVari {
    /**
     * Computed once, at interface initialization, from the external storage directory; it ends
     * with a separator so file names append directly, e.g. a root of /storage/emulated/0 gives
     * /storage/emulated/0/hband/.
     */
    String PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "hband" + File.separator;
    /**
     * Built from PATH at the same moment, so with the root above it is
     * /storage/emulated/0/hband/share.png; being final, it keeps that value for the life of the
     * process.
     */
    String SHARE_PNG_PATH = PATH + "share.png";
    /**
     * This log and the two after it sit in PATH's folder and differ only in file name.
     */
    String FILE_NAME_WRITE = PATH + "write.log";
    String FILE_NAME_CHANGE = PATH + "change.log";
    String FILE_NAME_GPS = PATH + "gps.log";




    String VERSION_APP = "version_app";//app 版本号
    String VERSION_IS_NEW_APP = "version_is_new_app";//是否有新版本
    String VERSION_IS_NEW_OAD = "version_is_new_oad";//是否有新的oad版本


    /**
     * Alarms use three numbered slots, each a time key paired with an open key of the same number;
     * adding a slot needs both keys.
     */
    String ALARM_TIME_1="alarm_time_1";
    String ALARM_OPEN_1="alarm_open_1";
    String ALARM_TIME_2 = "alarm_time_2";
    String ALARM_OPEN_2 = "alarm_open_2";
    String ALARM_TIME_3 = "alarm_time_3";
    String ALARM_OPEN_3 = "alarm_open_3";
    String MULTI_ALARM = "multi_alarm";
    String MULTI_ALARM_TYPE = "multi_alarm_type";



    /**
     * Feature keys with a _SHOW twin (sport model, SPO2H, FTG) and find phone's _UI twin are
     * distinct strings, so each pair is stored as two independent entries.
     */
    String FUCTION_SPORT_MODEL = "fuction_sport_model";
    String FUCTION_SPORT_MODEL_SHOW = "fuction_sport_model_show";
    String FUCTION_FIND_PHONE = "fuction_find_phone";
    String FUCTION_FIND_PHONE_UI = "fuction_find_phone_ui";
    String FUCTION_CHECK_WEAR = "fuction_check_wear";
    String FUCTION_BREATH = "fuction_breath";
    String FUCTION_COUNTDOWN = "fuction_countdown";
    String FUCTION_STOP_WATCH = "fuction_stop_watch";
    String FUCTION_CAMERA = "fuction_camera";
    String FUCTION_BP = "fuction_bp";
    String FUCTION_SPO2H = "fuction_spo2h";
    String FUCTION_SPO2H_SHOW = "fuction_spo2h_show";
    /**
     * Its stored string is camel case, unlike the snake_case FUCTION_ strings around it; since
     * lookup matches the exact string, it must stay as written to reach values saved under it.
     */
    String FUCTION_HEARTWARING = "heartWaringFuction";
    String FUCTION_FIVEMIUTE_BP = "fuction_fivemiute_bp";
    String FUCTION_FIVEMIUTE_HEART = "fuction_fivemiute_heart";
    String FUCTION_VOICE_BP_HEART = "fuction_voice_bp_heart";
    String FUCTION_HOUR_FORMAT = "fuction_hour_format";//时间制式
    String FUCTION_LONGSEAT = "fuction_longseat";//久坐提醒


    String FUCTION_INCH = "fuction_inch";//是否支持英寸
    String FUCTION_HID = "fuction_hid";//是否支持防丢器
    String FUCTION_HAVE_WOMEN = "fuction_have_women";//是否有女性提醒
    String FUCTION_DRINK = "fuction_drink";
    String FUCTION_FTG = "fuction_ftg";
    String FUCTION_FTG_SHOW = "fuction_ftg_show";
    /**
     * Its string equals FUCTION_SPO2H's, so both constants address one stored entry and a write
     * through either changes what the other reads.
     */
    String FUCTION_SPOH2_NIGHT_MONITOR = "fuction_spo2h";
    String FUCTION_SPOH2_LOW_REMAIN = "fuction_spoh2_low_remain";
    String FUCTION_SPORT_OVER_REMAIN = "fuction_sport_over_remain";
    String FUCTION_DATA_DAY = "fuction_data_day";
    String FUCTION_HEATWARING = "fuction_heatwaring";
    String FUCTION_SKIN = "fuction_skin";
    String FUCTION_WECHAT_SPORT = "fuction_wechat_sport";
    String FUCTION_SCREEN_STYLE = "fuction_screen_style";
    /**
     * 屏幕样式  0:白天，1：夜晚
     */
    String LAST_SCREEN_STYLE = "last_screen_style";//自动切换屏幕
    String FUCTION_SCREEN_STYLE_COUNT = "fuction_screen_style_count"; //屏幕样式多少，白天+夜晚
    /**
     * Also camel case like FUCTION_HEARTWARING, and kept exact for the same reason.
     */
    String FUCTION_NIGHTTURN_SETTING = "nightTurnsettingFuction"; //夜间转腕设置

    //////////////////////////////////手表数据///////////////////
    String INFO_DEVICENUMBER_FORM_CONNECT = "info_devicenumber_form_connect";//连接后获取到的设备编号
    String INFO_REGISTER_TIME = "register_time";//创建设备时的系统时间
    String INFO_REGISTER_CODE = "register_code";//手机号码或者邮箱登陆
    String INFO_REGISTER_EMAIL = "register_email";//email
    String INFO_ACCOUNT_NAME = "info_account_name";//昵称或者邮箱或者手机号码
    String INFO_DEVICENUMBER = "info_devicenumber";//设备编号
    String INFO_BATTERY_LEVEL = "info_battery_level";//电池电量
    /**
     * The update, display and test OAD versions are three separate entries, so each can hold a
     * different value without overwriting the others.
     */
    String INFO_OADVERISON = "info_oadverison";//oad 更新用
    String INFO_OADVERISON_FORSHOW = "info_oadverison_forshow";//oad 显示用
    String INFO_OADVERISON_FORTEST = "info_oadverison_fortest";//oad 测试用

    /////////////////////  第一次进入程序//////////////////////////
    String MSGPOSTNUMBER = "msgPostNumber";//消息推送 标识
    /**
     * The constant name and its stored string are spelled differently; only the string is stored,
     * so code should go through the constant.
     */
    String IS_FISRTIME_USR = "is_firstime_use";//第一次进入程序
    String IS_REMIND_AFTER_SP_DETECT = "is_remind_after_sp_detect";//是否提醒血氧
    String IS_HAVE_SHOW_BOTTOM_VIEW = "is_have_show_bottom_view";//是否显示底部视图
    String IS_LOGGINOUT = "is_logginout";//是否退出登陆
    String IS_CUSTOM_SERVICE = "is_custom_service";//是否连接自定义服务
    String ACCOUNT_IS_TOURIST = "account_is_tourist";//是否以游客登陆
    String BLE_IS_CONNECT_DEVICE_SUCCESS = "ble_is_connect_device_success";//蓝牙是否已经连接成功
    String BLE_IS_BINDER = "ble_is_binder";//已经配对
    String BLE_LAST_BINDER_WECHATSPORT = "ble_last_binder_wechatsport";//最后一个配对的微信运动的蓝牙地址
    String BLE_IS_DFULANG = "ble_is_dfulang";//蓝牙是否位于bootloader模式，留作判断如何连接手表
    String BLE_LAST_CONNECT_ADDRESS = "ble_last_connect_address";//最后连接的设备地址
    String BLE_LAST_CONNECT_ADDRESS_WONMENDETAIL = "ble_last_connect_address_wonmendetail";//连接女性设备的地址
    String BLE_LAST_CONNECT_PASSWORD = "ble_last_connect_pwd";//上一次绑定的设备密码
    String BLE_LAST_CONNECT_NAME = "ble_last_connect_name";//上一次绑定的设备名字
    String PREVIOUS_MUTE_MODE = "previousMuteMode";//静音模式
    String IS_SLEEP_UPDATE = "is_sleep_update"; //是否更新手表上的睡眠数据
    String KM_IS_NEW = "km_is_new"; //是否有新的快运动历史数据
    String HAVE_CONNECT_SCREENLIGHT = "have_connect_screenlight";//是否连接过设备
    String UPDATE_DEVICE_INFO = "update_device_info";  // 更新手表界面
    String IS_SHOW_FUCTION_INCH = "is_show_fuction_inch";//是否需要显示英寸
    /**
     * Its value is upper case and equals the constant name, unlike the lower-case strings
     * elsewhere; matching is exact, so the case must be kept.
     */
    String IS_SHOW_FRAMGMENT_WOMAN_STATUE = "IS_SHOW_FRAMGMENT_WOMAN_STATUE";//女性界面显示状态

    //特征触发保存键⚠️
    String PHONE_LASTER_STATE = "phone_laster_state";  //判断是否该保存运动数据啊亲

    //app屏幕模式设置⚠️屏幕
    String SCREENLIGHT_AUTOSETTING = "screenlight_autosetting";//app屏幕自动亮度
    String SCREENLIGHT_LEVEL = "screenlight_level";//app屏幕亮度等级
    //夜间转腕
    //是否开启夜间转腕
    String IS_OPEN_NIGHT_TRUN_WRIST = "is_night_trun_wrist";


    String IS_HAVE_CONNECT_BP_DEVICE = "is_have_connect_bp_device";
    String IS_HAVE_CONNECT_HEART_DETECT = "is_have_connect_heart_detect";
    String IS_HAVE_FUCTION_HEART_DETECT = "is_have_fuction_heart_detect";
    String FUCTION_HAVE_CONNECT_WATCH_WOMEN = "fuction_have_connect_watch_women";//连接过 女性健康手表
    String IS_HAVE_DRINK_DATA = "is_have_drink_data";//饮酒数据   是否有测量过


    /**
     * 自定义服务 地址
     */
    String CUSTOM_SERVICE_HOST = "custom_service_host";
    /**
     * 自定义服务 设备编号
     */
    String CUSTOM_DEVICE_NUMBER = "custom_device_number";

    /////////////////////设置/////////////////////////
    String LONG_SEAT_HOWLONG_TIME="long_seat_howlong_time"; //久坐时间
    /**
     * Duration, start and end of the long-seat reminder are separate entries alongside the
     * IS_OPEN_LONG_SEAT switch, so each is saved and read on its own.
     */
    String LONG_SEAT_START_TIME = "long_seat_start_time";  // 久坐开始时间
    String LONG_SEAT_END_TIME = "long_seat_end_time";  // 久坐结束时间
    String IS_OPEN_LONG_SEAT = "is_open_longseat";  //是否开启久坐
    String IS_OPEN_STOP_WATCH="is_open_stop_watch";//是否设置秒表设置
    String IS_OPEN_FIND_PHONE="is_open_find_phone";//是否设置手机查找
    String IS_OPEN_FIND_PHONE_UI="is_open_find_phone_ui";//是否设置手机查找
    String IS_OPEN_CHECK_WEAR="is_open_check_wear";//是否开启佩戴检测
    String IS_OPEN_WEAR_DETECT_SKIN="is_open_wear_detect_skin";//佩戴检测肤色开关


    /**
     * One of three inch-related entries, with FUCTION_INCH and IS_SHOW_FUCTION_INCH, each under
     * its own string, so setting one leaves the others unchanged.
     */
    String IS_OPEN_FUCTION_INCH="is_open_fuction_inch";//是否显示英寸测量
    String IS_OPEN_FUCTION_FIVEMINUTE_BP="is_open_fuction_fiveminute_bp";//是否开启自动五分钟测量血压
    String IS_OPEN_FUCTION_FIVEMINUTE_HEART="is_open_fuction_fiveminute_heart";//是否开启自动五分钟测量心率

    String IS_OPEN_VOICE_BP_HEART="is_open_voice_bp_heart";//是否开启血压心率语音播报

    String  IS_OPEN_SPORT_OVER_REMAIN="is_open_sport_over_remain";//运动结束提醒
    String  IS_OPEN_SPOH2_LOW_REMAIN="is_open_spoh2_low_remain";//低血氧浓度提醒
    String  IS_OPEN_SPOH2_NIGHT_MONITOR="is_open_spoh2_night_monitor";//夜间血氧监听开关
    String  IS_OPEN_HEART_WARING="is_open_heart_waring";//心率提醒开关
    /**
     * The default level and the custom selector are separate entries, so setting the selector to 1
     * does not erase the stored default level.
     */
    String  NIGHT_TURN_LEVEL_DEFAULT = "night_turn_level_default";//夜间转腕默认选择  1高  2低
    String  NIGHT_TURN_LEVEL_CUSTOM = "night_turn_level_custom";//夜间转腕默选择/自定义义  0默认  1自定义
    /**
     * Start and end of the night turn window are stored as two entries, so each bound is written
     * on its own.
     */
    String  NIGHT_TURN_START_TIME = "night_turn_start_time";//夜间转腕开始
    String  NIGHT_TURN_END_TIME = "night_turn_end_time";//夜间转腕结束




    /**
     * High and low heart alert values are separate entries; nothing in these keys orders one
     * against the other.
     */
    String  HEART_WARING_HIGHRATE = "heart_waring_highrate";//心率提醒高值
    String  HEART_WARING_LOWRATE = "heart_waring_lowrate";//心率提醒低值

    ///////////////血压设置//////////////
    String BP_SETTING_HIGHT="bp_setting_hight";
    String BP_SETTING_LOW="bp_setting_low";
    String BP_SETTING_MODEL="bp_setting_model";

    String  SPORT_MODEl_DAY = "sport_model_day";    //选择界面

    /**
     * Its string keeps a capital A, unlike most keys here, and must match exactly.
     */
    String ANGIO_ADJUSTER="angio_Adjuster";//血管调节仪

    String LASTER_INCH_WEIGHT = "laster_inch_weight";  //上次英寸测量的体重,叫体重其实是使用的时候的英寸半身长

    String LASTER_INCH_WEIGHT_ONE = "laster_inch_weight_one"; //上次英寸测量的体重,真实体重1,KG，四舍五入的值
    String LASTER_INCH_WEIGHT_TWO = "laster_inch_weight_two";  //上次英寸测量的体重,真实体重2,点后一位

    String LASTER_BP_DETECT_MODEL = "laster_bp_detect_model";  ////检测血压模式

    /**
     * The support keys cover eighteen message sources and the open keys twenty; every support key
     * has an open key with the same suffix.
     */
    String MSG_IS_SUPPORT_QQ = "msg_is_support_qq";//qq采用自定义
    String MSG_IS_SUPPORT_WECHAT = "msg_is_support_wechat";
    String MSG_IS_SUPPORT_INSTAGRAM = "msg_is_support_instagram";
    String MSG_IS_SUPPORT_FACEBOOK = "msg_is_support_facebook";
    String MSG_IS_SUPPORT_TWITTER = "msg_is_support_twitter";
    String MSG_IS_SUPPORT_GMAIL = "msg_is_support_gmail";
    String MSG_IS_SUPPORT_WHATSAPP = "msg_is_support_whatsapp";
    String MSG_IS_SUPPORT_LINE = "msg_is_support_line";
    String MSG_IS_SUPPORT_COMPANY_QQ = "msg_is_support_company_qq";
    String MSG_IS_SUPPORT_COMPANY_WECHAT = "msg_is_support_company_wechat";
    String MSG_IS_SUPPORT_SKYPE = "msg_is_support_skype";
    String MSG_IS_SUPPORT_SINA = "msg_is_support_sina";
    String MSG_IS_SUPPORT_ALIWAWA = "msg_is_support_aliwawa";
    String MSG_IS_SUPPORT_FLICKR = "msg_is_support_flickr";
    String MSG_IS_SUPPORT_SNAPCHAT = "msg_is_support_snapchat";
    String MSG_IS_SUPPORT_LINKEDIN = "msg_is_support_linkedin";
    String MSG_IS_SUPPORT_DINDIN = "msg_is_support_dindin";
    String MSG_IS_SUPPORT_OTHER = "msg_is_support_other";
    String MSG_IS_OPEN_QQ = "msg_is_open_qq";
    String MSG_IS_OPEN_WECHAT = "msg_is_open_wechat";
    /**
     * Phone call and phone note have an open key but no matching support key.
     */
    String MSG_IS_OPEN_PHONECALL = "msg_is_open_phonecall";
    String MSG_IS_OPEN_PHONENOTE = "msg_is_open_phonenote";
    String MSG_IS_OPEN_INSTAGRAM = "msg_is_open_instagram";
    String MSG_IS_OPEN_FACEBOOK = "msg_is_open_facebook";
    String MSG_IS_OPEN_TWITTER = "msg_is_open_twitter";
    String MSG_IS_OPEN_GMAIL = "msg_is_open_gmail";
    String MSG_IS_OPEN_WHATSAPP = "msg_is_open_whatsapp";
    String MSG_IS_OPEN_LINE = "msg_is_open_line";
    String MSG_IS_OPEN_COMPANY_QQ = "msg_is_open_company_qq";
    String MSG_IS_OPEN_COMPANY_WECHAT = "msg_is_open_company_wechat";
    String MSG_IS_OPEN_SKYPE = "msg_is_open_skype";
    String MSG_IS_OPEN_SINA = "msg_is_open_sina";
    String MSG_IS_OPEN_ALIWAWA = "msg_is_open_aliwawa";
    String MSG_IS_OPEN_FLICKR = "msg_is_open_flickr";
    String MSG_IS_OPEN_SNAPCHAT = "msg_is_open_snapchat";
    String MSG_IS_OPEN_LINKEDIN = "msg_is_open_linkedin";
    String MSG_IS_OPEN_DINDIN = "msg_is_open_dindin";
    String MSG_IS_OPEN_OTHER = "msg_is_open_other";

    String NICKNAME_POST_NUMBER = "nickname_post_number";  //用户昵称

    /**
     * A different string from ACCOUNT_IS_TOURIST's, so the two are stored and read as separate
     * entries.
     */
    String REGISTER_BY_TOURIST = "register_by_tourist";

    String LASTER_FITNESS_SELECTPAGE = "laster_fitness_selectpage";  //快运动界面离开时的页面

     String IS_B8_ALL_ZREO="is_b8_all_zreo";//是否b8的数据为0

}
