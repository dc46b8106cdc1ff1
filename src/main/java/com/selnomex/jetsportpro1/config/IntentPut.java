/*
 * Shared string keys for a Bluetooth connect type and five registration profile fields, plus two
 * int codes for that connect type; each field is implicitly public static final.
 */
package com.selnomex.jetsportpro1.config;

public interface IntentPut {
    String BLE_CONNECT_TYPE =  "connect_type";

    String PERSON_WEIGHT =  "registerinfo_person_weight";
    String PERSON_HEIGHT =  "registerinfo_person_height";
    String PERSON_SKINCOLOR =  "registerinfo_person_skincolor";
    String PERSON_SEX=  "registerinfo_person_sex";
    String PERSON_B0RN="registerinfo_person_born";

    //判断是否是一级菜单下的连接蓝牙界面,只有一级菜单传入0
    /**
     * 一级菜单
     */
    int    TYPE_AUTO_CONNECT=0;
    /**
     * 二级菜单
     */
    int TYPE_HANDLE_CONNECT=1;
}
