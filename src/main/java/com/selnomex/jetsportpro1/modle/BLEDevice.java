/*
 * Carries one scan result's rssi, name and address. The constructor sets them once and the class
 * exposes them only through getters, so a list of them can be sorted and logged.
 */
package com.selnomex.jetsportpro1.modle;

/**
 * A device found by the scan screen. Lists sort with the strongest signal (highest rssi) first.
 */
public class BLEDevice implements Comparable<BLEDevice> {
    private int rssi;
    private String name;
    private String address;

    public BLEDevice(int rssi, String name, String address) {
        this.rssi = rssi;
        this.name = name;
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int compareTo(BLEDevice other) {
        // A negative result puts this device first when its rssi is larger. For -50 against -70,
        // other.rssi - rssi is -70 - (-50) = -20, so -50 sorts ahead.
        return other.rssi - rssi;
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "rssi=" + rssi +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
