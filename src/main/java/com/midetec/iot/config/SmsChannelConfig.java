/*
 * Binds two Boolean flags, both required, so Simple XML fails to deserialize when either
 * DefaultSetting or Enabled is missing.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class SmsChannelConfig {

    /**
     * The element is required, yet the Boolean wrapper type still lets the setter store null.
     */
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
