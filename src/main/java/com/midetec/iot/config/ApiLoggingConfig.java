/*
 * Holds optional API logging switches and two length limits, all read from XML. The fields are
 * boxed types, so each one reads back as null when its element is absent, and callers must decide
 * what null means.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root

public class ApiLoggingConfig
{
    @Element(required = false, name = "Enabled")
    private Boolean enabled;

    @Element(required = false, name = "LogFailures")
    private Boolean logFailures;

    @Element(required = false, name = "RequestIdOnly")
    private Boolean requestIdOnly;

    /**
     * No bounds are checked here. Zero, negative or null values reach whatever code reads them
     * unchanged, and unboxing a null Integer there would throw.
     */
    @Element(required = false, name = "RequestMaxLength")
    private Integer requestMaxLength;

    @Element(required = false, name = "ResponseMaxLength")
    private Integer responseMaxLength;

    public Boolean getEnabled()
    {
        return enabled;
    }

    public Boolean getLogFailures()
    {
        return logFailures;
    }

    public Boolean getRequestIdOnly()
    {
        return requestIdOnly;
    }

    public Integer getRequestMaxLength()
    {
        return requestMaxLength;
    }

    public Integer getResponseMaxLength()
    {
        return responseMaxLength;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setLogFailures(Boolean logFailures)
    {
        this.logFailures = logFailures;
    }

    public void setRequestIdOnly(Boolean requestIdOnly)
    {
        this.requestIdOnly = requestIdOnly;
    }

    public void setRequestMaxLength(Integer requestMaxLength)
    {
        this.requestMaxLength = requestMaxLength;
    }

    public void setResponseMaxLength(Integer responseMaxLength)
    {
        this.responseMaxLength = responseMaxLength;
    }

}
