/*
 * Callback passing an item position and its new checked state.
 */
package com.selnomex.jetsportpro1.activity.callback;

public interface OnRecycleViewToggleCallback {
    void OnRecycleViewToggleClick(int position,boolean isChecked);
}
