/*
 * Receives a device's client number and URL from getDeviceNumber in HttpUtil. Gson fills the
 * private fields by their exact names there, so the capitalised names must match the response
 * keys.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TClientNumber {
    @Override
    public String toString() {
        return "TClientNumber{" +
                "ClientNumber='" + ClientNumber + '\'' +
                ", ClientUrl='" + ClientUrl + '\'' +
                '}';
    }


    private String ClientNumber;
    private String ClientUrl;

    public String getClientNumber() {
        return ClientNumber;
    }

    public void setClientNumber(String ClientNumber) {
        this.ClientNumber = ClientNumber;
    }

    public String getClientUrl() {
        return ClientUrl;
    }

    public void setClientUrl(String ClientUrl) {
        this.ClientUrl = ClientUrl;

    }


}
