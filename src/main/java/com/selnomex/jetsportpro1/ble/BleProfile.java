/*
 * Collects the watch's BLE protocol constants: descriptor UUIDs, custom service and characteristic
 * UUIDs, one-byte command heads, ready-made command frames, and the action strings that received
 * frames are mapped to. Each frame starts with its head byte, and BleProfileUtil picks an action
 * from the first byte of a received packet, so a head, its frames and its action name must be kept
 * in step. Classes implement the interface to use these names unqualified.
 */
package com.selnomex.jetsportpro1.ble;

import java.util.UUID;

/**
 * Every field is implicitly public static final, but the byte arrays are shared and writable: a
 * write into one changes it for every later sender. The sleep, heart-rate, and heart-rate plus
 * SpO2 frame sets each come in threes that differ only in their last byte, 0x00, 0x01 and 0x02.
 */
public interface BleProfile {

    //描述器
    UUID DEC_1 = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
    /**
     * DEC_1 and DEC_2 are 16-bit UUIDs on the Bluetooth base UUID; 0x2902 is the standard client
     * characteristic configuration descriptor, written to enable notifications. The battery and
     * blood-pressure UUIDs end their first field in 0001 for the service, 0002 for reading and
     * 0003 for configuration.
     */
    UUID DEC_2 = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    //电量服务
    UUID BATTERY_SERVICE_UUID = UUID.fromString("F0080001-0451-4000-B000-000000000000");
    //电量读取
    UUID BATTERY_READ_UUID = UUID.fromString("F0080002-0451-4000-B000-000000000000");
    //电量设置
    UUID BATTERY_CONFIG_UUID = UUID.fromString("F0080003-0451-4000-B000-000000000000");

    //血压带服务
    UUID BP_SERVICE_UUID = UUID.fromString("F0020001-0451-4000-B000-000000000000");
    //血压带读取
    UUID BP_READ_UUID = UUID.fromString("F0020002-0451-4000-B000-000000000000");
    //血压带设置
    UUID BP_CONFIG_UUID = UUID.fromString("F0020003-0451-4000-B000-000000000000");
    //手表OAD升级服务
    UUID OAD_UUID = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
    //EP02平台OAD升级服务
    UUID OAD_UUID_EP02_SERVICE = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB");
    //EP02平台oad读取
    UUID OAD_UUID_EP02_READ = UUID.fromString("8EC90001-F315-4F60-9FB8-838830DAEA50");
    //EP02平台oad读写
    UUID OAD_UUID_EP02_CONFIG = UUID.fromString("8EC90002-F315-4F60-9FB8-838830DAEA50");
    //包头
    //睡眠读取
    byte HEAD_SLEEP = (byte) 0xE0;
    //原始数据读取
    byte HEAD_ORIGAL = (byte) 0xD1;
    //血氧原始数据读取
    byte HEAD_SPO2H_ORIGAL = (byte) 0xD2;
    //进入血压模式和关闭
    byte HEAD_BP_MODEL = (byte) 0x91;
    //手表认证密码
    byte HEAD_PWD = (byte) 0xA1;
    //读取当前电量
    byte HEAD_READ_BATTERY = (byte) 0xA0;
    //血氧读取
    byte HEAD_SP_READ = (byte) 0x80;
    //呼吸读取状态
    byte HEAD_BREATH_READ = (byte) 0x82;
    //疲劳度
    byte HEAD_FTG_READ = (byte) 0x81;
    //血压
    byte HEAD_BP = (byte) 0x90;
    //读取运动模式数据
    byte HEAD_SPORT_MODEL_ORIGIN = (byte) 0xd4;
    //进入运动模式和退出运动模式
    byte HEAD_SPORT_MODEL_OPENCLOSE = (byte) 0xd5;
    //运动模式crc
    byte HEAD_SPORT_MODEL_CRC = (byte) 0xd3;
    //读取血压带
    byte HEAD_RATE_CURRENT_READ = (byte) 0xD0;

    //设置个人信息
    byte HEAD_PERSON_INFO = (byte) 0xa3;
    /**
     * Heads above 0x7F need the (byte) cast and are negative in Java: 0xD7 is 215, stored as 215 -
     * 256 = -41. Received bytes are signed too, so the switch in BleProfileUtil matches them
     * without masking. DRINK_READ is this head alone.
     */
    byte HEAD_DRINK = (byte) 0xD7;
    //查找手表
    byte HEAD_FIND_WATCH_BY_PHON = (byte) 0xae;
    //断开手表
    byte HEAD_DISCONNECT_WATCH = (byte) 0xAF;
    //长坐提醒
    byte HEAD_LONG_SEAT = (byte) 0xe1;
    //佩戴检测
    byte HEAD_CHECK_WEAR = (byte) 0xe2;
    //手表动态切换拍照
    byte HEAD_TAKE_PHOTO = (byte) 0xb6;
    //手表个人设置
    byte HEAD_PERSON_WATCH_SETTING = (byte) 0xb8;
    //手表查找手机
    byte HEAD_FIND_PHONE_BY_WATCH = (byte) 0xb5;
    //切换语言
    byte HEAD_CHANGE_WATCH_LANGUAGE = (byte) 0xf4;
    //女性经期设置
    byte HEAD_WOMEN_MENSE_SETTING = (byte) 0x85;
    //心率报警
    byte HEAD_HEART_WARING = (byte) 0xac;
    //hid绑定
    byte HEAD_HID_BIND = (byte) 0xbc;
    //读取当前运动模式
    byte HEAD_READ_CURRENT_SPORT_SPORT_MODEL = (byte) 0xd8;

    //屏幕亮度
    byte HEAD_SCREEN_LIGTH = (byte) 0xb1;
    //设备调试
    byte HEAD_DEVICE_DEBUG = (byte) 0xf1;
    //倒计时
    byte HEAD_COUNT_DOWN = (byte) 0xb2;
    //多闹钟
    byte HEAD_ALARM_MULTI = (byte) 0xb9;
    //运动模式读取
    byte HEAD_SPORT_CURRENT_READ = (byte) 0xa8;
    //读取手表屏幕样式
    byte HEAD_READ_SCREEN_STYLE = (byte) 0xC7;
    //读取手表功能信息
    byte HEAD_DEVICE_FUNCTION = (byte) 0xa7;
    //来电与消息推送
    byte HEAD_PHONE_MESSAGE = (byte) 0xc1;
    //闹钟指令
    byte HEAD_ALARM = (byte) 0xab;
    //夜间翻转指令
    byte HEAD_NIGHT_TURN = (byte) 0xaa;
    //设备条码内容
    byte HEAD_DEVICE_NUMBER = (byte) 0xa4;
    //设置所有的状态
    byte HEAD_ALL_SETTING = (byte) 0xb3;
    //发送内容到手表
    byte HEAD_SEND_CONTENT_TO_WATCH = (byte) 0xc2;
    //设备消息功能
    byte HEAD_DEVICE_MSG_FUNCTION = (byte) 0xad;

    //oad升级指令
    byte OAD_CMD_HEAD = (byte) 0xa2;
    //今天睡眠
    byte[] SLEEP_READ_TODAY = new byte[]{(byte) 0xE0, (byte) 0x00};
    //昨天睡眠
    byte[] SLEEP_READ_YESTERDAY = new byte[]{(byte) 0xE0, (byte) 0x01};
    //前天睡眠
    byte[] SLEEP_READ_BEFORYESTDAY = new byte[]{(byte) 0xE0, (byte) 0x02};

    //今天心率数据
    byte[] ORIGA_READ_TODAY = new byte[]{HEAD_ORIGAL, (byte) 0x01, (byte) 0x00, (byte) 0x00};
    //昨天心率数据
    byte[] ORIGA_READ_YESTERDAY = new byte[]{HEAD_ORIGAL, (byte) 0x01, (byte) 0x00, (byte) 0x01};
    //前天心率数据
    byte[] ORIGA_READ_BEFORYESTDAY = new byte[]{HEAD_ORIGAL, (byte) 0x01, (byte) 0x00, (byte) 0x02};

    //今天心率+血氧数据
    byte[] SPO2H_ORIGA_READ_TODAY = new byte[]{HEAD_SPO2H_ORIGAL, 0x01, 0x00, 0x00};
    //昨天心率+血氧数据
    byte[] SPO2H_ORIGA_READ_YESTERDAY = new byte[]{HEAD_SPO2H_ORIGAL, 0x01, 0x00, 0x01};
    //前天心率+血氧数据
    byte[] SPO2H_ORIGA_READ_BEFORYESTDAY = new byte[]{HEAD_SPO2H_ORIGAL, 0x01, 0x00, 0x02};

    //关闭
    byte[] LONG_SEAT_CLOSE = new byte[]{HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    //开启
    byte[] LONG_SEAT_OPEN = new byte[]{HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
    //数据读取
    byte[] LONG_SEAT_READ = new byte[]{HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02};

    //默认闹钟
    byte[] ALARM_DEFAULT = new byte[]{HEAD_ALARM, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
    //默认读取
    byte[] ALARM_READ = new byte[]{HEAD_ALARM, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x06};

    //开启
    byte[] NIGHT_TURN_OPEN = new byte[]{HEAD_NIGHT_TURN, 0x01};
    //关闭
    byte[] NIGHT_TURN_CLOSE = new byte[]{HEAD_NIGHT_TURN, 0x00};
    //读取
    byte[] NIGHT_TURN_READ = new byte[]{HEAD_NIGHT_TURN, 0x02, 0x00, 0x00, 0x01, 0x01};
    //电池电量读取
    byte[] READ_BATTERY = new byte[]{HEAD_READ_BATTERY, (byte) 0x00};
    //进入普通血压测量模式
    byte[] BP_MODEL_NORMAL = new byte[]{HEAD_BP_MODEL, 0x00, 0x00, 0x00};
    //进入私人血压测量模式
    byte[] BP_MODEL_PRIVATE = new byte[]{HEAD_BP_MODEL, 0x01, 0x00, 0x00};
    //加载血压模式
    byte[] BP_MODEL_READ = new byte[]{HEAD_BP_MODEL, 0x02, 0x00, 0x00};
    //消息推送
    byte[] MSG_CMD = new byte[]{HEAD_PHONE_MESSAGE, 0x01, 0x01, 0x01};
    //电话推送
    byte[] PHONE_CMD = new byte[]{HEAD_PHONE_MESSAGE, 0x01, 0x06, 0x00};
    /**
     * Uses the same head as MSG_CMD and PHONE_CMD with all three trailing bytes zero, where those
     * two send 0x01 in the second byte.
     */
    byte[] MSG_PHONE_CLOSE_CMD = new byte[]{HEAD_PHONE_MESSAGE, 0x00, 0x00, 0x00};
    // 外设升级指令
    byte[] OAD_CMD = new byte[]{OAD_CMD_HEAD, 0x00, 0x00, 0x01};
    //读取条码
    byte[] DEVICENUMBER_CMD = new byte[]{HEAD_DEVICE_NUMBER, 0x01};
    //血压带读取
    byte[] RATE_CURRENT_READ = new byte[]{HEAD_RATE_CURRENT_READ, 0x01};
    //血压带停止读取
    byte[] RATE_CURRENT_CLOSE = new byte[]{HEAD_RATE_CURRENT_READ, 0x00};
    //实时模式取消
    byte[] RATE_CURRENT_SPORT = new byte[]{HEAD_SPORT_CURRENT_READ, 0x00};
    //app控制血压测量
    byte[] READ_BP_NORMAL = new byte[]{HEAD_BP, 0x01, 0x00};
    /**
     * Differs from READ_BP_NORMAL only in its last byte, 0x01 instead of 0x00; the second byte is
     * 0x01 in both, and the CLOSE_BP_ pair uses 0x00 there.
     */
    byte[] READ_BP_PRIVATE = new byte[]{HEAD_BP, 0x01, 0x01};
    //关闭血压测量
    byte[] CLOSE_BP_NORMAL = new byte[]{HEAD_BP, 0x00, 0x00};
    byte[] CLOSE_BP_PRIVATE = new byte[]{HEAD_BP, 0x00, 0x01};
    //订制的默认个人信息
    byte[] PERSON_INFO_SETTING = new byte[]{HEAD_PERSON_INFO, 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01};
    //喝水提醒读取
    byte[] DRINK_READ = new byte[]{HEAD_DRINK};
    //开启找手表
    byte[] FIND_WATCH_BY_PHONE_OPEN = new byte[]{HEAD_FIND_WATCH_BY_PHON, 0x01};
    //关闭找手表
    byte[] FIND_WATCH_BY_PHONE_CLOSE = new byte[]{HEAD_FIND_WATCH_BY_PHON, 0x00};
    //断开蓝牙连接
    byte[] DISCONNECT_WATCH = new byte[]{HEAD_DISCONNECT_WATCH, 0x00};
    //查询是否佩戴
    byte[] CHECK_WEAR_READ = new byte[]{HEAD_CHECK_WEAR, 0x02};
    //开启检测佩戴
    byte[] CHECK_WEAR_OPEN = new byte[]{HEAD_CHECK_WEAR, 0x01};
    //关闭检测佩戴
    byte[] CHECK_WEAR_CLOSE = new byte[]{HEAD_CHECK_WEAR, 0x00};
    //开启拍照模式
    byte[] TAKE_PHOTO_OPEN = new byte[]{HEAD_TAKE_PHOTO, 0x01};
    //关闭拍照模式
    byte[] TAKE_PHOTO_CLOSE = new byte[]{HEAD_TAKE_PHOTO, 0x00};
    //修改中文
    byte[] CHANGE_WATCH_LANGUAGE_ZH = new byte[]{HEAD_CHANGE_WATCH_LANGUAGE, 0x00, 0x00, 0x00, 0x00};
    //修改英文
    byte[] CHANGE_WATCH_LANGUAGE_EN = new byte[]{HEAD_CHANGE_WATCH_LANGUAGE, 0x00, 0x00, 0x00, 0x01};
    //血氧开始
    byte[] SP_READ_START = new byte[]{HEAD_SP_READ, 0x01};
    //血氧结束
    byte[] SP_READ_STOP = new byte[]{HEAD_SP_READ, 0x02};
    //呼吸开始
    byte[] BREATH_READ_START = new byte[]{HEAD_BREATH_READ, 0x01};
    //呼吸结束
    byte[] BREATH_READ_STOP = new byte[]{HEAD_BREATH_READ, 0x02};
    //疲劳度开始
    byte[] FTG_READ_START = new byte[]{HEAD_FTG_READ, 0x01};
    //疲劳度结束
    byte[] FTG_READ_STOP = new byte[]{HEAD_FTG_READ, 0x02};

    //读取心率报警
    byte[] HEART_WARING_READ = new byte[]{HEAD_HEART_WARING, 0x00, 0x00, 0x02};
    //hid绑定
    byte[] HID_BIND = new byte[]{HEAD_HID_BIND, 0x01};
    //当前运动模式
    byte[] RATE_CURRENT_SPORT_MODEL = new byte[]{HEAD_READ_CURRENT_SPORT_SPORT_MODEL, 0x00};
    //广播Action
    String READ_BATTERY_OPRATE = "read_battery_oprate";
    //月经模式设置
    String WOMEN_MENSE_SETTING_OPRATE = "women_mense_setting_oprate";
    //心率报警
    String HEART_WARING_OPRATE = "heart_waring_oprate";
    //睡眠
    String READ_BATTERY_SLEEP = "read_battery_sleep";
    //原始心率
    String READ_BATTERY_ORIGINAL = "read_battery_original";
    //血氧与心率
    String READ_BATTERY_SPO2H_ORIGINAL = "read_battery_spo2h_original";

    /**
     * Not among the actions BleProfileUtil produces from a head byte.
     */
    String GET_IN_CALL = "get_in_call";
    String DEVICE_NUMBER = "device_number";
    /**
     * Produced for head 0xD0, the head of both RATE_CURRENT_READ (second byte 0x01) and
     * RATE_CURRENT_CLOSE (0x00).
     */
    String RATE_CURRENT_READ_OPRATE = "rate_current_read_oprate";
    /**
     * Produced for head 0xF4; the ZH and EN frames differ only in their last byte.
     */
    String CHANGE_WATCH_LANGUAGE_OPRATE = "change_watch_language_oprate";


    /**
     * Produced for head 0x91; the three BP_MODEL_ frames differ only in their second byte, 0x00,
     * 0x01 and 0x02.
     */
    String BP_MODEL_OPRATE = "bp_model_oprate";
    /**
     * Produced for head 0xAB; ALARM_DEFAULT and ALARM_READ are both 11 bytes and differ only in
     * the last, 0x01 versus 0x06.
     */
    String ALARM_OPRATE = "alarm_oprate";
    /**
     * Its value is spelled long_seat_oprate, unlike the constant name. Produced for head 0xE1,
     * whose three 7-byte frames differ only in the last byte.
     */
    String LONG_SERAT_OPRATE = "long_seat_oprate";
    String TAKE_PHOTO_OPRATE = "take_photo_oprate";
    /**
     * Produced for head 0xE2; the frames carry 0x01 to open, 0x00 to close and 0x02 to read as the
     * second byte.
     */
    String CHECK_WEAR_OPRATE = "check_wear_oprate";
    String DISCONNECT_WATCH_OPRATE = "disconnect_watch_oprate";
    String DEVICE_FUNCTION = "device_function";

    /**
     * Produced for head 0xAA; the open and close frames are two bytes, while NIGHT_TURN_READ is
     * six with 0x02 as its second byte.
     */
    String NIGHT_TURN_OPEATE = "night_turn_opeate";

    String DEVICE_MSG_OPRATE = "device_msg_oprate";

    /**
     * BREATH (0x82), FTG (0x81) and SP (0x80) heads each map to their own action; their start
     * frames end in 0x01 and stop frames in 0x02.
     */
    String BREATH_READ_OPRATE = "breath_read_oprate";

    String FTG_READ_OPRATE = "ftg_read_oprate";

    String SP_READ_OPRATE = "sp_read_oprate";

    String HEAD_SEND_CONTENT_TO_WATCH_OPRATE = "head_send_content_to_watch_oprate";
    /**
     * Produced for head 0xB9, separate from HEAD_ALARM 0xAB, which maps to ALARM_OPRATE.
     */
    String MULTI_ALARM_OPRATE = "multi_alarm_oprate";
    String COUNT_DOWN_OPRATE = "count_down_oprate";

    /**
     * Produced for head 0xA8, the head of RATE_CURRENT_SPORT, not for 0xD8, which maps to
     * READ_CURRENT_SPORT_SPORTMODEL_OPRATE.
     */
    String READ_CURRENT_SPORT_OPRATE = "read_current_sport_oprate";

    String PERSON_WATCH_SETTING_OPRATE = "person_watch_setting_oprate";

    String FIND_WATCH_BY_PHON_OPRATE = "find_watch_by_phon_oprate";

    String FIND_PHONE_BY_WATCH_OPERATE = "find_phone_by_watch_operate";

    String DRINK_OPRATE = "drink_oprate";

    /**
     * Produced for head 0xA3; PERSON_INFO_SETTING is that head followed by six 0x01 bytes.
     */
    String PERSON_INFO_OPRATE = "person_info_oprate";

    /**
     * Produced for head 0x90, the head of the READ_BP_ and CLOSE_BP_ frames; head 0x91 maps to
     * BP_MODEL_OPRATE instead.
     */
    String BP_OPRATE = "bp_oprate";

    String READ_CURRENT_SPORT_SPORTMODEL_OPRATE = "read_current_sport_sportmodel_oprate";

    String READ_SCREEN_STYLE_OPRATE = "read_screen_style_oprate";

    String DEVICE_DEBUG_OPRATE = "device_debug_oprate";

    /**
     * The sport-model heads run 0xD3 for CRC, 0xD4 for origin data and 0xD5 for open and close,
     * each with its own action.
     */
    String SPORT_MODEL_CRC_OPRATE = "sport_model_crc_oprate";

    String SPORT_MODEL_OPRATE_ORIGIN = "sport_model_oprate_origin";

    String SPORT_MODEL_OPENCLOSE_OPRATE = "sport_model_openclose_oprate";

    String HID_BIND_OPRATE = "hid_bind_oprate";

    String SCREEN_LIGTH_OPRATE = "screen_ligth_oprate";

    /**
     * Value is spelled pnone_message as it stands; produced for head 0xC1, shared by MSG_CMD,
     * PHONE_CMD and MSG_PHONE_CLOSE_CMD.
     */
    String PHONE_MESSAGE = "pnone_message";

    String ALL_SETTING_OPRATE = "all_setting_oprate";

    /**
     * Produced for HEAD_PWD (0xA1); its bbc_ prefix matches the BleBroadCast actions, but the
     * value equals none of them.
     */
    String BATTERY_PASSWROD_CHECK = "bbc_battery_password_check";

    /**
     * oad升级指令
     */
    String OAD_CMD_OPRATE = "oad_cmd_oprate";

}
