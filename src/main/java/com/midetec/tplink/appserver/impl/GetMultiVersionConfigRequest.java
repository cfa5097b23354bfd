/*
 * Request for the getMultiVersionConfig method. It names the OS and app type, a gray field type
 * and value pair, and a list of CurrentConfig entries, each with a version, name and type.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

public class GetMultiVersionConfigRequest extends AppServerRequest {
    private String os;
    private String appType;
    private String grayFieldType;
    private String grayFieldValue;

    /**
     * Null while unset, and Gson leaves null fields out by default, so the key is then absent from
     * the request.
     */
    private List<CurrentConfig> currentConfigs;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getGrayFieldType() {
        return grayFieldType;
    }

    public String getGrayFieldValue() {
        return grayFieldValue;
    }

    public void setGrayFieldValue(String grayFieldValue) {
        this.grayFieldValue = grayFieldValue;
    }

    public void setGrayFieldType(String grayFieldType) {
        this.grayFieldType = grayFieldType;
    }

    public List<CurrentConfig> getCurrentConfigs() {
        return currentConfigs;
    }

    public void setCurrentConfigs(List<CurrentConfig> currentConfigs) {
        this.currentConfigs = currentConfigs;
    }

    @Override
    public String getMethod() {
        return "getMultiVersionConfig";
    }

    /**
     * Public fields with no accessors. version is a primitive int, so an entry built without one
     * sends 0.
     */
    public static class CurrentConfig {
        public int version;
        public String name;
        public String type;
    }
}
