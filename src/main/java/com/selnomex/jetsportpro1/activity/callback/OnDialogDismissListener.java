/*
 * Callback reporting a dialog dismissal with an integer success code.
 */
package com.selnomex.jetsportpro1.activity.callback;

public interface OnDialogDismissListener {
    void onDialogdismiss(int successCode);
}
