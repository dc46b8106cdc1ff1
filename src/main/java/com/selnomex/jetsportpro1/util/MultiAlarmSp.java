/*
 * Keeps every alarm of every device as one JSON array string in an instance field, one object per
 * alarm, matched by its MAFlag or BluetoothAddress key. Each public operation reads the current
 * string with getMultiString, parses it into a JSONArray in a private helper, adds, updates,
 * filters or removes objects, and hands the re-serialised text to saveMultiString, which replaces
 * the field. getJsonObject and getMultiAlarmSetting are the two converters between
 * MultiAlarmSetting and a JSON object, so the key names in both must stay the same. Nothing is
 * written outside this object.
 */
package com.selnomex.jetsportpro1.util;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放一个list，将其转换为json字符串,返回或者取出
 */

public class MultiAlarmSp {

    private static final String MULTIALARM = "multialarm";
    /**
     * Holds JSON array text, or "" for an empty store; only saveMultiString assigns it.
     */
    private String jsonString = "";

    /**
     * 存入其中一个闹钟
     */
    public void saveMultiAlarmOne(MultiAlarmSetting multiAlarmSetting) {
        String multiString = getMultiString();  //多个闹钟的json
        // Shadows the field. If getAlarmJson throws, this stays "" and saveMultiString then
        // empties the whole store.
        String jsonString = "";
        try {
            jsonString = getAlarmJson(multiString, multiAlarmSetting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveMultiString(jsonString);
    }

    /**
     * 逐个保存列表中的闹钟
     */
    public void saveMultiAlarmList(List<MultiAlarmSetting> multiAlarmSettingList) {
        // A null or empty list changes nothing. Entries are merged in order, so a later entry with
        // the same address and id overwrites an earlier one, and each merge re-parses the whole
        // string.
        if (multiAlarmSettingList != null && !multiAlarmSettingList.isEmpty()) {
            for (MultiAlarmSetting multiAlarmSetting : multiAlarmSettingList) {
                //存入其中一个闹钟
                saveMultiAlarmOne(multiAlarmSetting);
            }
        }
    }

    /**
     * 返回一个mac地址的所有闹钟
     *
     * @param bluetoothAddress mac地址
     */
    public List<MultiAlarmSetting> getMultiAlarmSetting(String bluetoothAddress) {
        String multiString = getMultiString();  //多个mac的json
        List<MultiAlarmSetting> multiAlarmSettingList = null;
        try {
            multiAlarmSettingList = getMultiListByJson(multiString, bluetoothAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getMultiListByJson never returns null, so this runs only after a JSONException and
        // yields an immutable empty list. The normal path yields an ArrayList even when nothing
        // matches.
        if (multiAlarmSettingList == null) {
            multiAlarmSettingList = Collections.emptyList();
        }
        return multiAlarmSettingList;
    }

    /**
     * 解绑一个mac的所有闹钟
     *
     * @param mac 注销的那个设备的地址
     */
    public void deleteAllAlarmMac(String mac) {

        String multiString = getMultiString();  //多个mac的json
        try {

            String alarmJsonString = deleteAllalarm(multiString, mac);
            // Saving inside the try means a parse failure leaves the store unchanged.
            saveMultiString(alarmJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除某个mac 的 一个闹钟编号
     *
     * @param mac         mac
     * @param alarmSerial 闹钟序列
     */
    public void deleteAlarmId(String mac, int alarmSerial) {

        String multiString = getMultiString();  //多个mac的json

        String alarmJsonString = null;
        try {
            alarmJsonString = deleteOneAlarm(multiString, mac, alarmSerial);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so after a JSONException the value is still null, which
        // saveMultiString turns into "", emptying the store.
        saveMultiString(alarmJsonString);
    }

    private void saveMultiString(String multiMacString) {
        jsonString = isEmpty(multiMacString) ? "" : multiMacString;
    }

    public String getMultiString() {
        return jsonString;
    }

    private String getAlarmJson(String multiMacString, MultiAlarmSetting setting) throws JSONException {
        String alarmJsonString = multiMacString;
        // A null setting or an empty address returns the store unchanged.
        if (null != setting && !isEmpty(setting.getBluetoothAddress())) {      //要存入的闹钟非空
            if (!isEmpty(multiMacString)) {    //存储多mac的闹钟的字符非空的情况

                boolean isAlarmExist = false;  //存储mac表示多个字符串中是否有与需要存入的闹钟一样的标识
                int macPostion = 0;       //相同标识的闹钟在数组中的位置

                // Built the same way as the MAFlag that getJsonObject writes, so an alarm saved
                // earlier with the same address and id is found.
                String alarmFlag = setting.getBluetoothAddress() + "-" + setting.getAlarmId();  //要存入的闹钟的mac对应标识

                JSONArray jsonArray = new JSONArray(multiMacString);  //多个闹钟字符归为一个数组
                // Stops at the first match; getString throws JSONException when an element has no
                // MAFlag key.
                for (int i = 0; i < jsonArray.length(); i++) {     //多个
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);   //取出其中一个闹钟对象
                    String flag = jsonObject.getString("MAFlag");  //获取标识
                    if (flag.equals(alarmFlag)) {           //查找的标识与存入的标识一致，表示查询到了
                        isAlarmExist = true;
                        macPostion = i;  //找到这个相同标识的闹钟的数组位置
                        break;
                    }
                }
                if (isAlarmExist) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(macPostion);  //取出其中一个闹钟对象
                    // Writes the new values into the object still held by jsonArray, so
                    // jsonArray.toString() below includes the update; the reassignment returns
                    // that same object. Example: a store holding one alarm with flag "AA-1", saved
                    // again with address AA and id 1, keeps one element; saved with id 2, it grows
                    // to two.
                    jsonObject = getJsonObject(setting, jsonObject);
                } else {
                    JSONObject jsonObject = getJsonObject(setting, null);
                    jsonArray.put(jsonObject);  //新增一个闹钟对象
                }

                alarmJsonString = jsonArray.toString();

            } else {       //存储多mac的闹钟的字符为空的情况
                // With no stored text, the result is a one-element array holding just this alarm.
                JSONArray jsonArray = new JSONArray();
                JSONObject mDatatreamJsonObject = getJsonObject(setting, null);
                jsonArray.put(mDatatreamJsonObject);
                alarmJsonString = jsonArray.toString();
            }
        }
        return alarmJsonString;
    }

    //删除一个mac的所有闹钟
    private String deleteAllalarm(String multiMacString, String macName) throws JSONException {
        String jsonString = "";
        // An empty store gives ""; otherwise the result is array text, which is "[]" when every
        // alarm belonged to this address.
        if (!isEmpty(multiMacString)) {

            JSONArray jsonArraySrc = new JSONArray(multiMacString);
            JSONArray jsonArrayNew = new JSONArray();

            for (int i = 0; i < jsonArraySrc.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArraySrc.get(i);
                String currentMac = jsonObject.getString("BluetoothAddress");  //蓝牙地址
                // Keeps alarms whose address differs by exact string comparison; a null macName
                // matches nothing, so all alarms are kept.
                if (!currentMac.equals(macName)) {   //不一样则添加到新的数组
                    jsonArrayNew.put(jsonObject);  //添加
                }
            }
            jsonString = jsonArrayNew.toString();
        }
        return jsonString;
    }

    //删除某个mac的一个闹钟
    private String deleteOneAlarm(String multiMacString, String macName, int id) throws JSONException {
        String jsonString = "";
        if (!isEmpty(multiMacString)) {

            // Uses the same flag format that getJsonObject writes, so mac "AA" and id 2 give
            // "AA-2".
            String alarmFlag = macName + "-" + id;

            boolean isAlarmExist = false;  //存储mac表示多个字符串中是否有与需要删除的闹钟一样的标识
            int macPostion = 0;       //相同标识的闹钟在数组中的位置

            JSONArray jsonArray = new JSONArray(multiMacString);  //多个闹钟字符归为一个数组
            for (int i = 0; i < jsonArray.length(); i++) {     //多个
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);   //取出其中一个闹钟对象
                String flag = jsonObject.getString("MAFlag");  //获取标识
                if (flag.equals(alarmFlag)) {           //查找的标识与要删除的标识一致，表示查询到了
                    isAlarmExist = true;
                    macPostion = i;  //找到这个相同标识的闹钟的数组位置
                    break;
                }
            }
            // Only the first matching element is removed; with no match, the array is
            // re-serialised unchanged.
            if (isAlarmExist) {
                jsonArray.remove(macPostion);
            }

            jsonString = jsonArray.toString();
        }
        return jsonString;
    }

    private String getMultiAlarmJson(List<MultiAlarmSetting> multiAlarmSettingList) throws JSONException {
        String jsonString = "";
        if (multiAlarmSettingList != null && !multiAlarmSettingList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < multiAlarmSettingList.size(); i++) {
                MultiAlarmSetting multiAlarmSetting = multiAlarmSettingList.get(i);
                JSONObject mDatatreamJsonObject = getJsonObject(multiAlarmSetting, null);
                jsonArray.put(mDatatreamJsonObject);
            }
            jsonString = jsonArray.toString();
        }
        return jsonString;
    }

    //取出一个mac的所有闹钟
    private List<MultiAlarmSetting> getMultiListByJson(String multiMacString, String btMac) throws JSONException {

        List<MultiAlarmSetting> alarmList = new ArrayList<>();  //这个设备的闹钟

        if (!isEmpty(multiMacString)) {
            JSONArray jsonArray = new JSONArray(multiMacString);  //返回的数据全部
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String mac = jsonObject.getString("BluetoothAddress");
                // Filters by exact address string and keeps stored order; getString throws
                // JSONException for an element without BluetoothAddress, which aborts the whole
                // lookup.
                if (btMac.equals(mac)) {  //查询出这个相同mac地址的所有闹钟，

                    MultiAlarmSetting multiAlarmSetting = getMultiAlarmSetting(jsonObject);  //通过某个闹钟对象一个属性

                    alarmList.add(multiAlarmSetting);
                }
            }
        }
        return alarmList;
    }

    @NonNull
    //通过某个闹钟对象一个属性
    private MultiAlarmSetting getMultiAlarmSetting(JSONObject jsonObject) throws JSONException {
        // getString, getInt and getBoolean throw JSONException when a key is missing, so every key
        // written by getJsonObject except repeatStatus and unRepeatDate is required. MAFlag is
        // taken as stored rather than rebuilt.
        MultiAlarmSetting multiAlarmSetting = new MultiAlarmSetting();
        multiAlarmSetting.setBluetoothAddress(jsonObject.getString("BluetoothAddress"));
        multiAlarmSetting.setMAFlag(jsonObject.getString("MAFlag"));
        multiAlarmSetting.setAlarmId(jsonObject.getInt("alarmId"));
        multiAlarmSetting.setAlarmHour(jsonObject.getInt("alarmHour"));
        multiAlarmSetting.setAlarmMinute(jsonObject.getInt("alarmMinute"));
        multiAlarmSetting.setRepeatStatus(jsonObject.optString("repeatStatus", null));
        multiAlarmSetting.setScene(jsonObject.getInt("scene"));
        multiAlarmSetting.setUnRepeatDate(jsonObject.optString("unRepeatDate", null));
        multiAlarmSetting.setOpen(jsonObject.getBoolean("isOpen"));
        return multiAlarmSetting;
    }

    /**
     * 初始化以及写入数据的方法
     */
    private JSONObject getJsonObject(MultiAlarmSetting multiAlarmSetting,
                                     JSONObject mDatatreamJsonObject) throws JSONException {
        // A null target creates a new object; an existing one is overwritten key by key in place,
        // which is how getAlarmJson updates an alarm inside its array.
        if (mDatatreamJsonObject == null){
            mDatatreamJsonObject = new JSONObject();
        }
        // The flag is rebuilt from address and id, ignoring the setting's own MAFlag field.
        mDatatreamJsonObject.put("MAFlag",multiAlarmSetting.getBluetoothAddress()+"-"+
                multiAlarmSetting.getAlarmId());
        mDatatreamJsonObject.put("BluetoothAddress",multiAlarmSetting.getBluetoothAddress());
        mDatatreamJsonObject.put("alarmId",multiAlarmSetting.getAlarmId());
        mDatatreamJsonObject.put("alarmHour",multiAlarmSetting.getAlarmHour());
        mDatatreamJsonObject.put("alarmMinute",multiAlarmSetting.getAlarmMinute());
        // put with a null value removes the key; reading the alarm back gives null for this key
        // and unRepeatDate when they are missing.
        mDatatreamJsonObject.put("repeatStatus",multiAlarmSetting.getRepeatStatus());
        mDatatreamJsonObject.put("scene",multiAlarmSetting.getScene());
        mDatatreamJsonObject.put("unRepeatDate",multiAlarmSetting.getUnRepeatDate());
        mDatatreamJsonObject.put("isOpen",multiAlarmSetting.isOpen());
        return mDatatreamJsonObject;
    }


    /**
     * str是否是空字符
     *
     * @return true or false
     */
    public static boolean isEmpty(CharSequence str) {
        // True for null or zero length; used for both the stored text and addresses.
        if (null == str || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
