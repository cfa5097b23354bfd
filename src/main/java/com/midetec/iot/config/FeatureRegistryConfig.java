/*
 * Holds a single FeatureConfigUrl string bound by Simple XML. The element is required, so parsing
 * fails without it.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class FeatureRegistryConfig {

    @Element(name = "FeatureConfigUrl")
    private String featureConfigUrl;

    public String getFeatureConfigUrl() {
        return featureConfigUrl;
    }

    public void setFeatureConfigUrl(String featureConfigUrl) {
        this.featureConfigUrl = featureConfigUrl;
    }
}
