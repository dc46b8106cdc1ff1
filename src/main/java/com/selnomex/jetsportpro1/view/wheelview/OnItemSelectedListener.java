/*
 * Callback interface receiving a selected item's text through onSelect.
 */
package com.selnomex.jetsportpro1.view.wheelview;

public interface OnItemSelectedListener {
    void onSelect(String text);
}
