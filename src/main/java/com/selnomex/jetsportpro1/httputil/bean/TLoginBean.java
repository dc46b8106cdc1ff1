/*
 * Holds the sign-in reply's access token, user id, expiry and refresh token, all as strings,
 * filled in by JSON mapping and read only through the getters.
 */
package com.selnomex.jetsportpro1.httputil.bean;

/**
 * The sign-in answer. Field names match the JSON keys exactly.
 */
public class TLoginBean {

    private String AccessToken;
    private String UserId;
    /**
     * Kept as the text that was received; nothing here parses it as a number or a time.
     */
    private String ExpiresIn;
    private String RefreshToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getUserId() {
        return UserId;
    }

    public String getExpiresIn() {
        return ExpiresIn;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    @Override
    public String toString() {
        return "TLoginBean{" +
                "AccessToken='" + AccessToken + '\'' +
                ", UserId='" + UserId + '\'' +
                ", ExpiresIn='" + ExpiresIn + '\'' +
                ", RefreshToken='" + RefreshToken + '\'' +
                '}';
    }
}
