/*
 * Holds two flags for the phone channel, read from XML.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PhoneChannelConfig
{
    /**
     * Both elements default to required, so parsing fails when either is missing from the XML.
     */
    @Element(name = "DefaultSetting")
    private Boolean defaultSetting;

    @Element(name = "Enabled")
    private Boolean enabled;

    public Boolean getDefaultSetting()
    {
        return defaultSetting;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    public void setDefaultSetting(Boolean defaultSetting)
    {
        this.defaultSetting = defaultSetting;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }
}
