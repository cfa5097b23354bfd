/*
 * Immutable once built. The constructor is private and copies the Builder's values, so build() is
 * the only way to get an instance and later changes to the Builder do not reach it.
 */
package com.jaltatia.hellotp.util;

import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

/**
 * What a {@link DeviceResponseHandler} needs to know about the request it answers: the device and
 * user it was sent for, and whether the response status is checked. Status checking and the
 * context-switch notice are on unless turned off.
 */
public class DeviceRequestContext {
    private final DeviceContext deviceContext;
    private final UserContext userContext;
    private final boolean checkStatus;
    private final boolean notifyContextSwitch;

    private DeviceRequestContext(Builder builder) {
        this.deviceContext = builder.deviceContext;
        this.userContext = builder.userContext;
        this.checkStatus = builder.checkStatus;
        this.notifyContextSwitch = builder.notifyContextSwitch;
    }

    /**
     * Starts from the defaults set in the Builder's fields.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public boolean isNotifyContextSwitch() {
        return notifyContextSwitch;
    }

    public static class Builder {
        private DeviceContext deviceContext;
        private UserContext userContext;
        /**
         * Both default to true, so a Builder that sets nothing gives a context that checks status
         * and notifies on a context switch.
         */
        private boolean checkStatus = true;
        private boolean notifyContextSwitch = true;
        private boolean showErrorToast = true;
        private boolean retryEnabled = true;

        public Builder setDeviceContext(DeviceContext deviceContext) {
            this.deviceContext = deviceContext;
            return this;
        }

        public Builder setUserContext(UserContext userContext) {
            this.userContext = userContext;
            return this;
        }

        /**
         * Takes a boxed Boolean and keeps true only for Boolean.TRUE. Null, like false, turns
         * checking off, so passing an unset value does not fall back to the default.
         */
        public Builder setCheckStatus(Boolean checkStatus) {
            this.checkStatus = Boolean.TRUE.equals(checkStatus);
            return this;
        }

        /**
         * Same null rule as setCheckStatus: null gives false.
         */
        public Builder setNotifyContextSwitch(Boolean notifyContextSwitch) {
            this.notifyContextSwitch = Boolean.TRUE.equals(notifyContextSwitch);
            return this;
        }

        public Builder setShowErrorToast(Boolean showErrorToast) {
            this.showErrorToast = Boolean.TRUE.equals(showErrorToast);
            return this;
        }

        public Builder setRetryEnabled(boolean retryEnabled) {
            this.retryEnabled = retryEnabled;
            return this;
        }

        /**
         * Short-named aliases that delegate to the setters, with the same null handling.
         */
        public Builder deviceContext(DeviceContext deviceContext) {
            return setDeviceContext(deviceContext);
        }

        public Builder userContext(UserContext userContext) {
            return setUserContext(userContext);
        }

        public Builder checkStatus(Boolean checkStatus) {
            return setCheckStatus(checkStatus);
        }

        public Builder notifyContextSwitch(Boolean notifyContextSwitch) {
            return setNotifyContextSwitch(notifyContextSwitch);
        }

        /**
         * Each call gives a new context with the Builder's current values, so one Builder can
         * build several.
         */
        public DeviceRequestContext build() {
            return new DeviceRequestContext(this);
        }
    }
}
