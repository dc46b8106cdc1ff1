/*
 * Callback with one no-argument method, named for a dialog retry.
 */
package com.selnomex.jetsportpro1.activity.callback;

public interface OnDialogRetryListener {
    void onDialogRetry();
}
