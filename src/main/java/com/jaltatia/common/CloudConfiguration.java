package com.jaltatia.common;

import com.google.gson.annotations.SerializedName;

/**
 * Holds endpoint and key settings filled by Gson from the JSON names in each SerializedName, so
 * renaming a field leaves the mapping unchanged but editing an annotation value changes which JSON
 * key is read.
 */
public class CloudConfiguration {
    @SerializedName("cloudUrl")
    @annotations.Exposed
    private String cloudUrl;

    @SerializedName("appType")
    @annotations.Exposed
    private String appType;

    @SerializedName("flurryApiKey")
    @annotations.Exposed
    private String flurryApiKey;

    @SerializedName("outboundRedirectUrl")
    @annotations.Exposed
    private String outboundRedirectUrl;

    @SerializedName("deviceUrl")
    @annotations.Exposed
    private String deviceUrl;

    @SerializedName("kasaCareConfigMD5Url")
    @annotations.Exposed
    private String lanmeTroConfigMD5Url;

    @SerializedName("lanmeTroConfigUrl")
    @annotations.Exposed
    private String lanmeTroConfigUrl;

    @SerializedName("sefServerUrl")
    @annotations.Exposed
    private String sefServerUrl;

    @SerializedName("promotionsUrl")
    @annotations.Exposed
    private String promotionsUrl;

    @SerializedName("subscriptionUrl")
    @annotations.Exposed
    private String subscriptionUrl;

    /**
     * The two lighting-effect keys use snake case while the others use camel case, so JSON for
     * this class has to use both spellings.
     */
    @SerializedName("lighting_effects_config_url")
    @annotations.Exposed
    private String lightingEffectConfigUrl;

    @SerializedName("lighting_effects_config_MD5_url")
    @annotations.Exposed
    private String lightingEffectConfigMD5Url;

    /**
     * Any field absent from the JSON stays null, so callers must handle null from every getter.
     */
    public String getAppType() {
        return appType;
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

    public String getLanmeTroConfigUrl() {
        return lanmeTroConfigUrl;
    }

    /**
     * The two lighting-effect fields have getters but no setters, so after construction only
     * deserialization fills them.
     */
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
