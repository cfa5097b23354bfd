/*
 * Response listing config entries, each a MultiVersionConfig with a version number, an md5 string,
 * a url and a type, held as public fields.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

public class GetMultiVersionConfigResponse extends AppServerResponse {

    private List<MultiVersionConfig> configs;

    public List<MultiVersionConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<MultiVersionConfig> configs) {
        this.configs = configs;
    }

    public static class MultiVersionConfig {
        public int version;
        public String md5;
        public String url;
        public String type;
    }
}
