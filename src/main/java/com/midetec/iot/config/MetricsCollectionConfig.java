package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Settings of metrics collection: the namespace prefix of the metrics.
 */
@Root
public class MetricsCollectionConfig {

    @Element(name = "NamespacePrefix", required = false)
    private String namespacePrefix;

    public String getNamespacePrefix() {
        return namespacePrefix;
    }

    public void setNamespacePrefix(String namespacePrefix) {
        this.namespacePrefix = namespacePrefix;
    }
}
