package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.Map;

/**
 * A smart action that runs another smart: the id and name of that smart and the action taken on
 * it (for automations 1 enables and 0 disables it; 2 runs a shortcut).
 */
public class SmartReferAction {
    private String id;
    private String name;
    private int action;
    private String avatarUrl;
    private Map<String, Object> param;

    // Kept for Gson, which builds the beans read from the cloud.
    public SmartReferAction() {
    }

    public SmartReferAction(String id, int action, Map<String, Object> param) {
        this.id = id;
        this.action = action;
        this.param = param;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
