/*
 * Assigns a BLE list row holder's name, address and RSSI text views from the source view, failing
 * if any is missing, and clears them on unbind.
 */
package com.selnomex.jetsportpro1.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class BleScanViewAdapter$NormalTextViewHolder_ViewBinding<T extends BleScanViewAdapter.NormalTextViewHolder> implements Unbinder {
  protected T target;

  public BleScanViewAdapter$NormalTextViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBleName = finder.findRequiredViewAsType(source, R.id.ble_list_name, "field 'mBleName'", TextView.class);
    target.mBleAddress = finder.findRequiredViewAsType(source, R.id.ble_list_address, "field 'mBleAddress'", TextView.class);
    target.mBleRssi = finder.findRequiredViewAsType(source, R.id.ble_list_rssi, "field 'mBleRssi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBleName = null;
    target.mBleAddress = null;
    target.mBleRssi = null;

    this.target = null;
  }
}
