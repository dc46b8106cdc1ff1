/*
 * Reports which of five Oprate kinds finished; the isSleep parameter carries any kind.
 */
package com.selnomex.jetsportpro1.activity.callback;

/**
 * 大量数据下载完成的接口
 */

public interface OnReadFinishCallBack {
    void readFinish(OnReadFinishCallBack.Oprate isSleep);
    enum Oprate{
        SLEEP,
        ORIGINAL,
        SPO2H_ORIGINAL,
        SPORT_MODEL,
        DRINK
    }
}
