/*
 * Callback with one no-argument method, onMainAction, returning nothing.
 */
package com.selnomex.jetsportpro1.activity.callback;

/**
 * 监听设置MainActivity的状态.
 */

public interface OnMainListener {
    void onMainAction();
}
