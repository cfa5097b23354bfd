/*
 * Carries a device, a title and a description from the activity to the plan view. Builder collects
 * the values through chained setters, and build() copies them into a new object that has getters
 * but no setters.
 */
package com.jaltatia.hellotp.features.lanmetro.planview;

import com.midetec.iot.devices.DeviceContext;

/**
 * Immutable input for LanmeTroPlanView.bind, created through Builder.
 */
public class LanmeTroPlanInfo {
    private String description;
    private DeviceContext deviceContext;
    private String title;

    public String getDescription() {
        return this.description;
    }

    public DeviceContext getDeviceContext() {
        return this.deviceContext;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Reads each value through the builder's static accessors; any value that was never set stays
     * null.
     */
    private LanmeTroPlanInfo(Builder builder) {
        this.deviceContext = Builder.readDeviceContext(builder);
        this.title = Builder.readTitle(builder);
        this.description = Builder.readDescription(builder);
    }

    public static final class Builder {
        private String description;
        private DeviceContext deviceContext;
        private String title;

        static String readDescription(Builder builder) {
            return builder.description;
        }

        static DeviceContext readDeviceContext(Builder builder) {
            return builder.deviceContext;
        }

        static String readTitle(Builder builder) {
            return builder.title;
        }

        /**
         * Each call creates a new, independent object from the builder's current values, so
         * changing or reusing the builder later does not affect objects already built.
         */
        public LanmeTroPlanInfo build() {
            return new LanmeTroPlanInfo(this);
        }

        public Builder withDescription(String str) {
            this.description = str;
            return this;
        }

        public Builder withDeviceContext(DeviceContext deviceContext) {
            this.deviceContext = deviceContext;
            return this;
        }

        public Builder withTitle(String str) {
            this.title = str;
            return this;
        }
    }
}
