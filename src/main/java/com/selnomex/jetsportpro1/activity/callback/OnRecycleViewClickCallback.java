/*
 * Callback passing the position of a clicked RecyclerView item.
 */
package com.selnomex.jetsportpro1.activity.callback;

public interface OnRecycleViewClickCallback {
    void OnRecycleViewClick(int position);
}
