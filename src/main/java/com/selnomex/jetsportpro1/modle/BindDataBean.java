/*
 * Plain holder that pairs an account with a Bluetooth address and a bind flag. It has only the
 * default constructor, so every value arrives through a setter.
 */
package com.selnomex.jetsportpro1.modle;

public class BindDataBean {
    private String account;
    private String bluetoothAddress;
    /**
     * This is false until setBind(true) is called.
     */
    private boolean isBind;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    @Override
    public String toString() {
        // Both strings are quoted, so unset ones print as 'null'.
        return "BindDataBean{" +
                "account='" + account + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", isBind=" + isBind +
                '}';
    }
}
