package com.selnomex.jetsportpro1.modle;

/**
 * The WeChat-sport binding answer: errcode 0 (or 10005, already bound) means bound.
 */
public class WechatSportBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    @Override
    public String toString() {
        return "WechatSportBean{errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }
}
