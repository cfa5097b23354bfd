/*
 * Holds the endpoint URLs, app type and analytics key read from a JSON configuration. Gson fills
 * the fields directly by the names in @SerializedName, so a key missing from the JSON leaves its
 * field null and its getter returns null. Every field carries @Expose, so a Gson set to skip
 * unexposed fields still reads and writes all of them.
 */
package com.jaltatia.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloudConfiguration {
    @SerializedName("cloudUrl")
    @Expose
    private String cloudUrl;

    @SerializedName("appType")
    @Expose
    private String appType;

    @SerializedName("flurryApiKey")
    @Expose
    private String flurryApiKey;

    @SerializedName("outboundRedirectUrl")
    @Expose
    private String outboundRedirectUrl;

    @SerializedName("deviceUrl")
    @Expose
    private String deviceUrl;

    /**
     * The JSON key differs from the field and getter name. Renaming the field is harmless, but
     * changing this key stops existing configuration from being read into it.
     */
    @SerializedName("kasaCareConfigMD5Url")
    @Expose
    private String lanmeTroConfigMD5Url;

    @SerializedName("lanmeTroConfigUrl")
    @Expose
    private String lanmeTroConfigUrl;

    @SerializedName("sefServerUrl")
    @Expose
    private String sefServerUrl;

    @SerializedName("promotionsUrl")
    @Expose
    private String promotionsUrl;

    @SerializedName("subscriptionUrl")
    @Expose
    private String subscriptionUrl;

    /**
     * Unlike the camelCase keys above, this key and the MD5 one below use snake_case, so the JSON
     * must spell them exactly this way.
     */
    @SerializedName("lighting_effects_config_url")
    @Expose
    private String lightingEffectConfigUrl;

    @SerializedName("lighting_effects_config_MD5_url")
    @Expose
    private String lightingEffectConfigMD5Url;

    /**
     * This field, the two lighting-effect fields and legalUrl have getters but no setters here, so
     * only deserialization gives them a value.
     */
    @SerializedName("countryListUrl")
    @Expose
    private String countryListUrl;

    @SerializedName("legalUrl")
    @Expose
    private String legalUrl;

    public String getAppType() {
        return appType;
    }

    public String getCountryListUrl() {
        return countryListUrl;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public String getDeviceUrl() {
        return deviceUrl;
    }

    public String getFlurryApiKey() {
        return flurryApiKey;
    }

    public String getLanmeTroConfigMD5Url() {
        return lanmeTroConfigMD5Url;
    }

    public String getLegalUrl() {
        return legalUrl;
    }

    public String getLanmeTroConfigUrl() {
        return lanmeTroConfigUrl;
    }

    public String getLightingEffectConfigMD5Url() {
        return lightingEffectConfigMD5Url;
    }

    public String getLightingEffectConfigUrl() {
        return lightingEffectConfigUrl;
    }

    public String getOutboundRedirectUrl() {
        return outboundRedirectUrl;
    }

    public String getPromotionsUrl() {
        return promotionsUrl;
    }

    public String getSefServerUrl() {
        return sefServerUrl;
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    /**
     * Setters only assign the field and check nothing, so null or a malformed URL is stored as
     * given.
     */
    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public void setDeviceUrl(String deviceUrl) {
        this.deviceUrl = deviceUrl;
    }

    public void setFlurryApiKey(String flurryApiKey) {
        this.flurryApiKey = flurryApiKey;
    }

    public void setLanmeTroConfigMD5Url(String lanmeTroConfigMD5Url) {
        this.lanmeTroConfigMD5Url = lanmeTroConfigMD5Url;
    }

    public void setLanmeTroConfigUrl(String lanmeTroConfigUrl) {
        this.lanmeTroConfigUrl = lanmeTroConfigUrl;
    }

    public void setOutboundRedirectUrl(String outboundRedirectUrl) {
        this.outboundRedirectUrl = outboundRedirectUrl;
    }

    public void setPromotionsUrl(String promotionsUrl) {
        this.promotionsUrl = promotionsUrl;
    }

    public void setSefServerUrl(String sefServerUrl) {
        this.sefServerUrl = sefServerUrl;
    }

    public void setSubscriptionUrl(String subscriptionUrl) {
        this.subscriptionUrl = subscriptionUrl;
    }

}
