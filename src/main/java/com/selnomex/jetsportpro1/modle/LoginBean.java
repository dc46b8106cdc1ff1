/*
 * Stores one account's login session as an ActiveAndroid row in the Login table. The row holds the
 * account, the user id, the access and refresh tokens with their ExpiresIn string, and pwd, each
 * exposed through a getter and a setter. The unique onlyOne column, together with REPLACE on
 * conflict, keeps rows from piling up when a new session is saved.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 保存登陆信息
 */
@Table(name = "Login")
public class LoginBean extends Model{
    /**
     * This boolean column is unique and conflicts replace, so saving a bean whose onlyOne matches
     * a stored row removes that row first. If every save uses the same value, the table holds a
     * single login.
     */
    @Column(name = "onlyOnes",onUniqueConflict = Column.ConflictAction.REPLACE,unique = true)
    private boolean onlyOne;
    @Column(name = "Accounts")
    private String Account;
    @Column(name = "UserIds")
    private String UserId;
    @Column(name = "ExpiresIns")
    private String ExpiresIn;
    @Column(name = "AccessTokens")
    private String AccessToken;

    @Column(name = "RefreshTokens")
    private String RefreshToken;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Column(name = "pwds")
    private String pwd;
    public LoginBean() {
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getExpiresIn() {
        return ExpiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        ExpiresIn = expiresIn;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public boolean isOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "onlyOne=" + onlyOne +
                ", Account='" + Account + '\'' +
                ", UserId='" + UserId + '\'' +
                ", ExpiresIn='" + ExpiresIn + '\'' +
                ", AccessToken='" + AccessToken + '\'' +
                ", RefreshToken='" + RefreshToken + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}
