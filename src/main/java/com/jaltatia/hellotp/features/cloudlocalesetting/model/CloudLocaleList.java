/*
 * Gson model for a cloud locale payload that maps the version and supported_locale_list JSON keys
 * onto fields. Each list entry is a CloudLocaleModel.
 */
package com.jaltatia.hellotp.features.cloudlocalesetting.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudLocaleList {

    /**
     * A primitive int, so it stays 0 when the key is absent.
     */
    @SerializedName("version")
    private int version;

    @SerializedName("supported_locale_list")
    private List<CloudLocaleModel> supportedLocaleList;

    public List<CloudLocaleModel> getSupportedLocaleList() {
        return supportedLocaleList;
    }

    public int getVersion() {
        return version;
    }

    public void setSupportedLocaleList(List<CloudLocaleModel> supportedLocaleList) {
        this.supportedLocaleList = supportedLocaleList;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
