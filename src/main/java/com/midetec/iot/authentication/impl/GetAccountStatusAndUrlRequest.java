/*
 * App server request asking for an account's status and app server URL, identified by cloud user
 * name, app type and region code; getMethod names the call.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.tplink.appserver.impl.AppServerRequest;

public class GetAccountStatusAndUrlRequest extends AppServerRequest {
    /**
     * Type of application to get app server url
     */
    private String appType;
    /**
     * Identifier of cloud account
     */
    private String cloudUserName;
    private String regionCode;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Returns a string literal rather than a shared constant, unlike GetAccountInfoRequest.
     */
    @Override
    public String getMethod() {
        return "getAccountStatusAndUrl";
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
