/*
 * Request for the "deleteAccountFeatures" method. It describes what to delete by filters rather
 * than records: the all and accountOnly flags, a key, and a list of device ids.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class DeleteAccountFeaturesRequest extends Request {

    /**
     * These are Boolean wrappers rather than primitives, so each flag may be null (unset) as well
     * as true or false.
     */
    private Boolean all;
    private Boolean accountOnly;
    private String key;
    /**
     * Holds device id strings, as the typed accessors show.
     */
    private List deviceIds;

    public Boolean getAccountOnly() {
        return accountOnly;
    }

    public Boolean getAll() {
        return all;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getMethod() {
        return "deleteAccountFeatures";
    }

    public void setAccountOnly(Boolean accountOnly) {
        this.accountOnly = accountOnly;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
