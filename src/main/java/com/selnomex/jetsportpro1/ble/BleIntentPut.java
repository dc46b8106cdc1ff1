/*
 * Keys for Intent extras carrying a BLE device's name, address and password, plus a command and an
 * option.
 */
package com.selnomex.jetsportpro1.ble;

public interface BleIntentPut {
    String BLE_DEVICE_NAME = "ble_device_name";
    String BLE_DEVICE_ADDRESS = "ble_device_address";
    String BLE_PWD = "ble_pwd";
    String BLE_CMD = "ble_cmd";
    String BLE_OPTION = "ble_optinon";
}
