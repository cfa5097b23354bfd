/*
 * Holds what an onboarding flow has gathered, and is filled only through its nested Builder, which
 * writes the private fields directly. The Builder starts from an empty instance or from a
 * field-by-field copy of any OnboardingContext. Its setters overwrite the chosen fields and return
 * the builder for chaining. The copy is shallow: data, access point info and scanned networks are
 * the same objects as in the source. OnboardingDeviceActivity rebuilds a context this way after
 * each step to change only the current step.
 */
package com.jaltatia.hellotp.features.onboarding;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.midetec.iot.devices.common.APInfo;

/** Immutable onboarding context; the type parameter is the class of its data (a device context) for JSON. */
public class OnboardingContextImpl<T> implements OnboardingContext {

    private AddDeviceViewType addDeviceViewType;
    private String model;
    /**
     * Declared as T, but Builder always creates OnboardingContextImpl<Object>, so any object can
     * end up here.
     */
    private T data;
    private APInfo accessPointInfo;
    private ScanNetwork scannedNetworks;
    private String bleDeviceAddress;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int bleProtocolVer;
    /**
     * A null step makes OnboardingDeviceActivity end the flow.
     */
    private OnboardingStep currentOnboardingStep;
    /**
     * Null when never set or copied as null.
     */
    private Boolean needToUpdateFirmware;
    private String authorizationUrl;

    @Override
    public AddDeviceViewType getAddDeviceViewType() {
        return addDeviceViewType;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public APInfo getAccessPointInfo() {
        return accessPointInfo;
    }

    @Override
    public ScanNetwork getScannedNetworks() {
        return scannedNetworks;
    }

    @Override
    public String getBLEDeviceAddress() {
        return bleDeviceAddress;
    }

    @Override
    public int getBLEProtocolVer() {
        return bleProtocolVer;
    }

    @Override
    public OnboardingStep getCurrentOnboardingStep() {
        return currentOnboardingStep;
    }

    @Override
    public Boolean getNeedToUpdateFirmware() {
        return needToUpdateFirmware;
    }

    @Override
    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    /** Copies a context and changes the fields that are set. */
    public static class Builder {
        /**
         * The builder's own instance, which build hands out as is rather than copying.
         */
        private final OnboardingContextImpl<Object> context = new OnboardingContextImpl<>();

        /**
         * With a null source every field keeps its default: null, or 0 for the protocol version.
         */
        public Builder(OnboardingContext from) {
            if (from != null) {
                context.addDeviceViewType = from.getAddDeviceViewType();
                context.model = from.getModel();
                context.data = from.getData();
                context.accessPointInfo = from.getAccessPointInfo();
                context.scannedNetworks = from.getScannedNetworks();
                context.bleDeviceAddress = from.getBLEDeviceAddress();
                context.bleProtocolVer = from.getBLEProtocolVer();
                context.currentOnboardingStep = from.getCurrentOnboardingStep();
                context.needToUpdateFirmware = from.getNeedToUpdateFirmware();
                context.authorizationUrl = from.getAuthorizationUrl();
            }
        }

        public Builder setAddDeviceViewType(AddDeviceViewType addDeviceViewType) {
            context.addDeviceViewType = addDeviceViewType;
            return this;
        }

        public Builder setModel(String model) {
            context.model = model;
            return this;
        }

        public Builder setAuthorizationUrl(String authorizationUrl) {
            context.authorizationUrl = authorizationUrl;
            return this;
        }

        /**
         * setData2 and setDeviceContext both forward here, so all three write the same field.
         */
        public Builder setData(Object data) {
            context.data = data;
            return this;
        }

        public Builder setData2(Object data) {
            return setData(data);
        }

        public Builder setDeviceContext(Object deviceContext) {
            return setData(deviceContext);
        }

        public Builder setAccessPointInfo(APInfo accessPointInfo) {
            context.accessPointInfo = accessPointInfo;
            return this;
        }

        public Builder setScannedNetworks(ScanNetwork scannedNetworks) {
            context.scannedNetworks = scannedNetworks;
            return this;
        }

        public Builder setBleDeviceAddress(String bleDeviceAddress) {
            context.bleDeviceAddress = bleDeviceAddress;
            return this;
        }

        public Builder setBleProtocolVer(int bleProtocolVer) {
            context.bleProtocolVer = bleProtocolVer;
            return this;
        }

        public Builder setCurrentOnboardingStep(OnboardingStep currentOnboardingStep) {
            context.currentOnboardingStep = currentOnboardingStep;
            return this;
        }

        public Builder setNeedToUpdateFirmware(Boolean needToUpdateFirmware) {
            context.needToUpdateFirmware = needToUpdateFirmware;
            return this;
        }

        /**
         * Returns the builder's instance itself, so setters called after build also change the
         * object already returned.
         */
        public OnboardingContextImpl build() {
            return context;
        }
    }
}
