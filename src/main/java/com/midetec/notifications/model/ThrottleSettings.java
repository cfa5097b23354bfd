/*
 * Holds a throttle's enabled flag and a timeout, both boxed values that may be null, with no unit
 * or range enforced here. Instances come from the nested builder, whose only constructor is
 * private and is reached through builder or aThrottleSettings.
 */
package com.midetec.notifications.model;

public class ThrottleSettings {

    public static ThrottleSettingsBuilder builder() {
        return ThrottleSettingsBuilder.aThrottleSettings();
    }

    private Boolean enabled;

    private Long timeout;

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getTimeout() {
        return timeout;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    public static final class ThrottleSettingsBuilder {
        private Boolean enabled;
        private Long timeout;

        private ThrottleSettingsBuilder() {
        }

        public static ThrottleSettingsBuilder aThrottleSettings() {
            return new ThrottleSettingsBuilder();
        }

        /**
         * Each build returns a new instance carrying the builder's current values, so reusing the
         * builder produces independent objects.
         */
        public ThrottleSettings build() {
            ThrottleSettings throttleSettings = new ThrottleSettings();
            throttleSettings.setEnabled(enabled);
            throttleSettings.setTimeout(timeout);
            return throttleSettings;
        }

        public ThrottleSettingsBuilder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ThrottleSettingsBuilder timeout(Long timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}
