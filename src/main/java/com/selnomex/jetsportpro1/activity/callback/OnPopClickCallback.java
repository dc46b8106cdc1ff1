/*
 * Callback that passes a string array when a pop click occurs.
 */
package com.selnomex.jetsportpro1.activity.callback;

public interface OnPopClickCallback {
    void OnPopClickC(String[] etinfo);
}
