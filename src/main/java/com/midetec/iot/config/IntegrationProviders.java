/*
 * Collects the IntegrationProvider entries and an optional defaultIntegrationLimit attribute from
 * a single XML element.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class IntegrationProviders {

    /**
     * Inline means the IntegrationProvider elements sit directly under this element, with no
     * wrapping list element. Because the list is not required, getIntegrationProvider can return
     * null when no entries are given.
     */
    @ElementList(inline = true, required = false, name = "IntegrationProvider", entry = "IntegrationProvider")
    private List<IntegrationProviderConfig> integrationProvider;

    /**
     * defaultIntegrationLimit is read from an XML attribute, not a child element, and no code in
     * this class combines it with each provider's own IntegrationLimit.
     */
    @Attribute(name = "defaultIntegrationLimit", required = false)
    private Integer defaultIntegrationLimit;

    public Integer getDefaultIntegrationLimit() {
        return defaultIntegrationLimit;
    }

    public List<IntegrationProviderConfig> getIntegrationProvider() {
        return integrationProvider;
    }

    public void setDefaultIntegrationLimit(Integer defaultIntegrationLimit) {
        this.defaultIntegrationLimit = defaultIntegrationLimit;
    }

    public void setIntegrationProvider(List<IntegrationProviderConfig> integrationProvider) {
        this.integrationProvider = integrationProvider;
    }
}
