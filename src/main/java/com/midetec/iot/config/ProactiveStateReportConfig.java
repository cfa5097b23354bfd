/*
 * Lists integration client settings, one per Consumer element.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class ProactiveStateReportConfig
{
    /**
     * Inline and required by default, so Consumer elements sit directly under the root with no
     * wrapper, and parsing fails if none are present.
     */
    @ElementList(entry = "Consumer", inline = true, name = "Consumer")
    private List<IntegrationClient> consumerConfigs;

    public List<IntegrationClient> getConsumerConfigs()
    {
        return consumerConfigs;
    }

    public void setConsumerConfigs(List<IntegrationClient> consumerConfigs)
    {
        this.consumerConfigs = consumerConfigs;
    }
}
