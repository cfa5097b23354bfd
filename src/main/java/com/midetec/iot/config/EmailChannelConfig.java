/*
 * Binds two required XML flags, DefaultSetting and Enabled, through Simple XML. Parsing fails if
 * either element is missing, and the boxed fields carry no defaults of their own.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EmailChannelConfig {

    @Element(name = "DefaultSetting")
    private Boolean defaultSetting;

    @Element(name = "Enabled")
    private Boolean enabled;

    public Boolean getDefaultSetting() {
        return defaultSetting;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setDefaultSetting(Boolean defaultSetting) {
        this.defaultSetting = defaultSetting;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
