/*
 * Callback taking a service UUID, a write UUID and bytes.
 */
package com.selnomex.jetsportpro1.activity.callback;

import java.util.UUID;

/**
 * ble的write的回调接口.
 */

public interface OnBleWriteCallback {
    void bleWritecallback(UUID mUUId_SERVICE,UUID mUUId_WRITE,byte[] value);
}
