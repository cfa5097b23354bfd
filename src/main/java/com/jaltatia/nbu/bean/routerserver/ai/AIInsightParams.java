/*
 * Collects the context for an insight request: a category, dialog and request ids, language,
 * timezone, device id and an args object. Values pass through the setters and getters unchanged;
 * the class adds no defaults and no validation.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import org.json.JSONObject;

/**
 * Request for an insight. Every field is null until set, and args is held as the JSONObject given.
 */
public class AIInsightParams {

    private String category;
    private String dialogId;
    private String requestId;
    private String language;
    /**
     * Uses the org.json JSONObject, unlike the Gson JsonElement held by the result types in this
     * package, so code that builds or reads args must use the org.json API.
     */
    private JSONObject args;
    private String deviceId;
    private String timezone;

    public JSONObject getArgs() {
        return args;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getLanguage() {
        return language;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setArgs(JSONObject args) {
        this.args = args;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
