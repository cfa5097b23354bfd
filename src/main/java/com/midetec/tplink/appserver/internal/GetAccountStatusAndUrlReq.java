package com.midetec.tplink.appserver.internal;

/**
 * Request body asking for the account status and its regional app server URL.
 */
class GetAccountStatusAndUrlReq {
    private String appType;
    private String cloudUserName;
    private String regionCode;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
