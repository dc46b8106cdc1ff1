package com.selnomex.jetsportpro1.activity.callback;

/**
 * 下载进度的接口.
 */

public interface OnDownLoadProgressListener {
    /**
     * Progress arrives as bytes left, not bytes done: with 1000 total and 250 remaining, 750 bytes
     * are done, which is 75%.
     */
    void update(long totalBytes, long remainingBytes, boolean done);
}
