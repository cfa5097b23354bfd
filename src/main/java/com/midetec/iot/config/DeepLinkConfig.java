package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Prefix of the deep links the app builds.
 */
@Root
public class DeepLinkConfig {

    @Element(name = "Prefix", required = false)
    private String prefix;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
