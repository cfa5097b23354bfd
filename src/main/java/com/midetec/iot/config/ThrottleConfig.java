/*
 * Holds optional throttling settings from XML: an enable flag and a timeout in milliseconds. Both
 * are null when their elements are missing.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ThrottleConfig {

    @Element(name = "Enabled", required = false)
    private Boolean enabled;

    /**
     * Stored as a Long, so values beyond the int range can be parsed. Callers must check for null
     * before unboxing.
     */
    @Element(name = "TimeoutInMs",required = false)
    private Long timeoutInMs;

    public ThrottleConfig() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getTimeoutInMs() {
        return timeoutInMs;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeoutInMs(Long timeoutInMs) {
        this.timeoutInMs = timeoutInMs;
    }
}
