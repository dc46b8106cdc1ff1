/*
 * Carries the text attributes of an app version, plus four integer counters grouped under the
 * upgrade-data heading, all filled and read through plain getters and setters. Nothing here
 * parses, checks or converts a value. The checksum and size stay strings exactly as supplied, and
 * the four counters stay at zero until a setter fills them.
 */
package com.selnomex.jetsportpro1.modle;

public class AppVersion {
    private String Version;
    private String Url;
    private String Type;
    private String Des;

    /**
     * The checksum is kept as text only. No hash is computed or compared in this class.
     */
    private String MD5;
    private String Size;
    private String Mark;
    /*升级数据*/
    private int UiStartPosition;
    /**
     * None of the four counters has a range check, so negative or out-of-order values are stored
     * as given.
     */
    private int UiMidPosition;
    private int UiWritePostion;
    private int UiWriteFileLenth;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public int getUiStartPosition() {
        return UiStartPosition;
    }

    public void setUiStartPosition(int uiStartPosition) {
        UiStartPosition = uiStartPosition;
    }

    public int getUiMidPosition() {
        return UiMidPosition;
    }

    public void setUiMidPosition(int uiMidPosition) {
        UiMidPosition = uiMidPosition;
    }

    public int getUiWritePostion() {
        return UiWritePostion;
    }

    public void setUiWritePostion(int uiWritePostion) {
        UiWritePostion = uiWritePostion;
    }

    public int getUiWriteFileLenth() {
        return UiWriteFileLenth;
    }

    public void setUiWriteFileLenth(int uiWriteFileLenth) {
        UiWriteFileLenth = uiWriteFileLenth;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the counters are not, so an unset string
        // prints as 'null' inside quotes.
        return "AppVersion{" +
                "Version='" + Version + '\'' +
                ", Url='" + Url + '\'' +
                ", Type='" + Type + '\'' +
                ", Des='" + Des + '\'' +
                ", MD5='" + MD5 + '\'' +
                ", Size='" + Size + '\'' +
                ", Mark='" + Mark + '\'' +
                ", UiStartPosition=" + UiStartPosition +
                ", UiMidPosition=" + UiMidPosition +
                ", UiWritePostion=" + UiWritePostion +
                ", UiWriteFileLenth=" + UiWriteFileLenth +
                '}';
    }
}
