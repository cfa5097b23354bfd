/*
 * Request for the getAccountStatusAndUrl method, carrying an account name, an app type and a
 * country.
 */
package com.midetec.tplink.appserver.impl;

public class GetAccountStatusAndUrlRequest extends AppServerRequest {
    private String cloudUserName;
    private String appType;
    private String country;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * The accessors say countryCode but the field is country, so a field-based serializer such as
     * Gson writes it under country.
     */
    public String getCountryCode() {
        return country;
    }

    public void setCountryCode(String country) {
        this.country = country;
    }

    @Override
    public String getMethod() {
        return "getAccountStatusAndUrl";
    }
}
