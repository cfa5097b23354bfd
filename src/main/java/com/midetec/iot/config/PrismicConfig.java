/*
 * Wraps one optional IntegrationClient element read from XML; getIntegrationClient returns null
 * when the element is absent, so callers must check before use.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PrismicConfig
{
    @Element(name = "IntegrationClient", required = false)
    private IntegrationClient integrationClient;

    public IntegrationClient getIntegrationClient()
    {
        return integrationClient;
    }

    public void setIntegrationClient(IntegrationClient integrationClient)
    {
        this.integrationClient = integrationClient;
    }
}
