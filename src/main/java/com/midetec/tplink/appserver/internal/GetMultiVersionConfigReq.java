/*
 * Request for config entries filtered by app type, OS and a gray field type and value. It lists
 * the configs the caller already has in currentConfigs. The list uses the CurrentConfig type from
 * the impl package's request class, not the one nested here.
 */
package com.midetec.tplink.appserver.internal;

import com.midetec.tplink.appserver.impl.GetMultiVersionConfigRequest;

import java.util.List;

public class GetMultiVersionConfigReq {

    private String appType;
    private String os;
    private String grayFieldValue;
    private String grayFieldType;
    /**
     * Elements are GetMultiVersionConfigRequest.CurrentConfig; null until set.
     */
    private List<GetMultiVersionConfigRequest.CurrentConfig> currentConfigs;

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

    public String getGrayFieldValue() {
        return grayFieldValue;
    }

    public void setGrayFieldValue(String grayFieldValue) {
        this.grayFieldValue = grayFieldValue;
    }

    public String getGrayFieldType() {
        return grayFieldType;
    }

    public void setGrayFieldType(String grayFieldType) {
        this.grayFieldType = grayFieldType;
    }

    public List<GetMultiVersionConfigRequest.CurrentConfig> getCurrentConfigs() {
        return currentConfigs;
    }

    public void setCurrentConfigs(List<GetMultiVersionConfigRequest.CurrentConfig> currentConfigs) {
        this.currentConfigs = currentConfigs;
    }

    /**
     * Public-field copy of one held config: its type, name and version.
     */
    public static class CurrentConfig {
        public String type;

        public String name;

        /**
         * An int here, while MultiVersionConfig in the response class stores its version as a
         * String.
         */
        public int version;
    }
}
