package com.selnomex.jetsportpro1.adapter;

/**
 * Row kinds for a settings-style list, each needing its own row layout.
 */
public enum ListItemType {

    //电量
    ITEM_BATTERY,
    //有两项显示内容的,需要左右两张图
    ITEM_2CONTENT,
    //1项显示的,左边图标,右边箭头
    ITEM_1CONTENT,
    //标题行
    ITEM_TITLE,
    //一个button,用于绑定,解绑
    ITEM_BUTTON,
    //用于显示开机,关机等操作.只有一个切换
    ITEM_TOGGLE,
}
