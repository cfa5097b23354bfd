/*
 * Holds an account profile as plain fields behind getters and setters, with no checks or derived
 * values, so each getter returns exactly what the matching setter last stored, or the Java default
 * when nothing was set.
 */
package com.jaltatia.cloud.bean.account.result;

public class CloudUserResult {

    private String accountId;
    private String avatarUrl;
    private String countryCode;
    private String email;
    /**
     * Primitive, so an unset flag reads as false and cannot be told apart from an explicit false;
     * it is read through isDoiCountry() and written through setDoiCountry().
     */
    private boolean isDoiCountry;
    private String mobile;
    private String nickname;
    /**
     * Kept as a raw string; nothing here parses or validates it, so any format check or time
     * comparison happens outside this class.
     */
    private String regTime;
    private String registerType;
    /**
     * An int rather than a boolean, 0 when never set, and stored as given with no range check.
     */
    private int riskDetected;
    private String username;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getRegisterType() {
        return registerType;
    }

    public int getRiskDetected() {
        return riskDetected;
    }

    public String getUsername() {
        return username;
    }

    public boolean isDoiCountry() {
        return isDoiCountry;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDoiCountry(boolean isDoiCountry) {
        this.isDoiCountry = isDoiCountry;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setRiskDetected(int riskDetected) {
        this.riskDetected = riskDetected;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
