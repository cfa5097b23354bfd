package com.jaltatia.cloud.context;

import android.util.Pair;

import com.jaltatia.cloud.define.EnumAccountStatus;

import java.io.Serializable;
import java.util.Map;

/**
 * The signed-in cloud account: credentials, token, profile and the server URLs it was given.
 */
public class TCAccountBean implements Serializable {
    private String accountId;
    private String email;
    private String cloudUserName;
    private String password;
    private String token;
    private String nickName;
    private String avatarUrl;
    private String appServerUrl;
    private String appServerUrlV2;
    private EnumAccountStatus accountStatus;
    private Map<String, Pair<String, Long>> appServerMap;

    public TCAccountBean() {
    }

    public TCAccountBean(String cloudUserName, String password) {
        this.cloudUserName = cloudUserName;
        this.password = password;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public String getAppServerUrlV2() {
        return appServerUrlV2;
    }

    public void setAppServerUrlV2(String appServerUrlV2) {
        this.appServerUrlV2 = appServerUrlV2;
    }

    public EnumAccountStatus getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(EnumAccountStatus accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Map<String, Pair<String, Long>> getAppServerMap() {
        return appServerMap;
    }

    public void setAppServerMap(Map<String, Pair<String, Long>> appServerMap) {
        this.appServerMap = appServerMap;
    }
}
