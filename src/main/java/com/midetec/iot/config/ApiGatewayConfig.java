/*
 * Groups API gateway settings: an optional Metrics block bound to MetricsConfig and an optional
 * routes file name. Either getter returns null when the XML omits its element.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ApiGatewayConfig
{
    @Element(required = false, name = "Metrics")
    private MetricsConfig metrics;

    /**
     * Only the string is stored; nothing here opens, resolves or checks the file.
     */
    @Element(required = false, name = "RoutesFile")
    private String routesFile;

    public MetricsConfig getMetrics()
    {
        return metrics;
    }

    public String getRoutesFile()
    {
        return routesFile;
    }

    public void setMetrics(MetricsConfig metrics)
    {
        this.metrics = metrics;
    }

    public void setRoutesFile(String routesFile)
    {
        this.routesFile = routesFile;
    }
}
