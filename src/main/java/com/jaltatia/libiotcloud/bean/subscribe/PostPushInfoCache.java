/*
 * Holds a login token, device token, locale, app version and timestamp, and is Serializable, so
 * instances can be written with Java serialization. isInfoChanged compares supplied values against
 * these fields, and updatePostPushInfo overwrites all five at once.
 */
package com.jaltatia.libiotcloud.bean.subscribe;

import android.text.TextUtils;

import java.io.Serializable;

public class PostPushInfoCache implements Serializable {

    private String loginToken;
    private String deviecToken;
    private String locale;
    private String appVersion;
    private long timestamp;

    /**
     * Leaves every string null and timestamp 0, so isInfoChanged reports a change for any non-null
     * argument.
     */
    public PostPushInfoCache() {
    }

    public PostPushInfoCache(String loginToken, String deviceToken, String locale, String appVersion, long timestamp) {
        this.loginToken = loginToken;
        this.deviecToken = deviceToken;
        this.locale = locale;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviecToken() {
        return deviecToken;
    }

    public String getLocale() {
        return locale;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * TextUtils.equals treats two nulls as equal. The limit is 86,400,000 ms: cached 0 against
     * 86,400,001 counts as changed, while exactly 86,400,000 does not. Math.abs makes an earlier
     * timestamp count the same as a later one.
     */
    public boolean isInfoChanged(String token, String deviceToken, String locale, String appVersion, long timestamp) {
        return !TextUtils.equals(loginToken, token)
                || !TextUtils.equals(deviecToken, deviceToken)
                || !TextUtils.equals(this.locale, locale)
                || !TextUtils.equals(this.appVersion, appVersion)
                // 是否在24小时以外
                || Math.abs(timestamp - this.timestamp) > 24 * 60 * 60 * 1000;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviecToken(String deviecToken) {
        this.deviecToken = deviecToken;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Does the same assignments as the five-argument constructor, but on an existing instance.
     */
    public void updatePostPushInfo(String loginToken, String deviecToken, String locale, String appVersion, long timestamp) {
        this.loginToken = loginToken;
        this.deviecToken = deviecToken;
        this.locale = locale;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }
}
