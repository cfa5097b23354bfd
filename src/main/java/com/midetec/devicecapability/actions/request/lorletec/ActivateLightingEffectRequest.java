/*
 * Request that wraps a single DeviceLightingEffect, set directly or through a Builder that stores
 * the effect and copies it onto a new request in build().
 */
package com.midetec.devicecapability.actions.request.lorletec;

import com.midetec.devicecapability.actions.request.ActionRequest;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

public class ActivateLightingEffectRequest extends ActionRequest {

    /**
     * Held by reference as supplied; callers sharing the effect object see the same instance.
     */
    private DeviceLightingEffect deviceLightingEffect;

    public static Builder builder() {
        return new Builder();
    }

    public DeviceLightingEffect getDeviceLightingEffect() {
        return deviceLightingEffect;
    }

    public void setDeviceLightingEffect(DeviceLightingEffect deviceLightingEffect) {
        this.deviceLightingEffect = deviceLightingEffect;
    }

    public static final class Builder {
        private DeviceLightingEffect deviceLightingEffect;

        /**
         * Private, so a Builder is reachable only through builder().
         */
        private Builder() {
        }

        /**
         * Without a prior deviceLightingEffect() call the effect is null.
         */
        public ActivateLightingEffectRequest build() {
            ActivateLightingEffectRequest request = new ActivateLightingEffectRequest();
            request.setDeviceLightingEffect(deviceLightingEffect);
            return request;
        }

        /**
         * Calling this again replaces the earlier effect; only the last value reaches build().
         */
        public Builder deviceLightingEffect(DeviceLightingEffect deviceLightingEffect) {
            this.deviceLightingEffect = deviceLightingEffect;
            return this;
        }
    }
}
