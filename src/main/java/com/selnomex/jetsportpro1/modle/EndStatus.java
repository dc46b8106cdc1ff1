/*
 * Lists the reasons a data request routine stops, each carrying a fixed int code from 1 to 4 that
 * getValue returns.
 */
package com.selnomex.jetsportpro1.modle;

/**
 * 数据请求函数结束的原因
 */
public enum EndStatus {
    /**
     * 函数正常结束
     */
    NORMAL(1),
    /**
     * 手动结束
     */
    HANDER(2),
    /**
     * 手表蓝牙断开
     */
    DISCONNECTBLUETOOTH(3),
    /**
     * 蓝牙繁忙
     */
    BUSY(4);

    private int value;

    EndStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
