/*
 * Holds three optional strings: Key names the stored certificate, and ResourcePath or Url says
 * where its data comes from. Nothing here decides which source wins or forbids setting both, and a
 * missing element leaves its field null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A trusted certificate, read from a resource or a file, stored under a key.
 */
@Root
public class SSLCertificateConfig {

    @Element(name = "Key", required = false)
    private String key;

    @Element(name = "ResourcePath", required = false)
    private String resourcePath;

    @Element(name = "Url", required = false)
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
