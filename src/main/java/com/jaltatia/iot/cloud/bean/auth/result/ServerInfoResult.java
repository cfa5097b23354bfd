/*
 * Plain holder of four URL strings, each null until assigned; only the first three have setters.
 */
package com.jaltatia.iot.cloud.bean.auth.result;

/** Server URLs of the IoT cloud: app server, MQTT gateway, security server, subscription server. */
public class ServerInfoResult {
    private String appServerUrl;
    private String cloudGatewayUrl;
    private String securityServerUrl;
    /**
     * No setter is declared for this field, so outside code can read it but not assign it.
     */
    private String subSubscriptionServerUrlV2;

    /**
     * Getters return the stored string as is, with no default in place of null.
     */
    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public String getCloudGatewayUrl() {
        return cloudGatewayUrl;
    }

    public void setCloudGatewayUrl(String cloudGatewayUrl) {
        this.cloudGatewayUrl = cloudGatewayUrl;
    }

    public String getSecurityServerUrl() {
        return securityServerUrl;
    }

    public void setSecurityServerUrl(String securityServerUrl) {
        this.securityServerUrl = securityServerUrl;
    }

    public String getSubSubscriptionServerUrlV2() {
        return subSubscriptionServerUrlV2;
    }
}
