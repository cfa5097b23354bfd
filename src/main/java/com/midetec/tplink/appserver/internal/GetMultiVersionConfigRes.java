/*
 * Wraps the config list returned by the multi-version config call. Each entry gives a type, name,
 * version, url and md5.
 */
package com.midetec.tplink.appserver.internal;

import com.midetec.tplink.appserver.impl.GetMultiVersionConfigResponse;

import java.util.List;

public class GetMultiVersionConfigRes {

    /**
     * Elements are the impl package's MultiVersionConfig, not the nested class below.
     */
    private List<GetMultiVersionConfigResponse.MultiVersionConfig> configs;

    public List<GetMultiVersionConfigResponse.MultiVersionConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<GetMultiVersionConfigResponse.MultiVersionConfig> configs) {
        this.configs = configs;
    }

    /**
     * Public fields with no accessors; every value, version included, is a String.
     */
    public static class MultiVersionConfig {
        public String type;
        public String name;
        public String version;
        public String url;
        public String md5;
    }
}
