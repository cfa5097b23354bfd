package com.midetec.appsetting.model;

import com.google.gson.JsonObject;

/**
 * One app setting stored in the cloud for the account: its key and the settings object saved under it.
 */
public class AppSetting {

    private String key;
    private JsonObject settings;
    private Long accountId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JsonObject getSettings() {
        return settings;
    }

    public void setSettings(JsonObject settings) {
        this.settings = settings;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
}
