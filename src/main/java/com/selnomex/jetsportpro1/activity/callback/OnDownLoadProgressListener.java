package com.selnomex.jetsportpro1.activity.callback;

/**
 * 下载进度的接口.
 */

public interface OnDownLoadProgressListener {
    /**
     * Progress arrives as bytes done and the whole length: 750 of 1000 is 75%.
     */
    void update(long bytesRead, long contentLength, boolean done);
}
