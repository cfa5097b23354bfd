/*
 * Holds metrics settings read from XML by the Simple XML framework, one field per child element,
 * behind plain getters and setters with no validation or defaults. Only Namespace and Provider are
 * mandatory. Any other element may be absent, and then its field stays null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class MetricsConfig
{
    /**
     * Boxed, so a missing element reads as null rather than false; unboxing it directly, as in if
     * (getEnabled()), throws NullPointerException when the element is absent.
     */
    @Element(name = "Enabled", required = false)
    private Boolean enabled;

    @Element(name = "GlobalDimension", required = false)
    private String globalDimension;

    /**
     * No required attribute, so it defaults to true and parsing fails if the Namespace element is
     * missing; the same holds for Provider below.
     */
    @Element(name = "Namespace")
    private String namespace;

    @Element(name = "Provider")
    private String provider;

    @Element(name = "RegistryName", required = false)
    private String registryName;

    @Element(name = "ReportInterval", required = false)
    private Integer reportInterval;

    @Element(name = "StorageResolution", required = false)
    private Integer storageResolution;

    public Boolean getEnabled()
    {
        return enabled;
    }

    public String getGlobalDimension()
    {
        return globalDimension;
    }

    public String getNamespace()
    {
        return namespace;
    }

    public String getProvider()
    {
        return provider;
    }

    public String getRegistryName()
    {
        return registryName;
    }

    public Integer getReportInterval()
    {
        return reportInterval;
    }

    public Integer getStorageResolution()
    {
        return storageResolution;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setGlobalDimension(String globalDimension)
    {
        this.globalDimension = globalDimension;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public void setProvider(String provider)
    {
        this.provider = provider;
    }

    public void setRegistryName(String registryName)
    {
        this.registryName = registryName;
    }

    public void setReportInterval(Integer reportInterval)
    {
        this.reportInterval = reportInterval;
    }

    public void setStorageResolution(Integer storageResolution)
    {
        this.storageResolution = storageResolution;
    }

}
