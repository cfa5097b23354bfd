/*
 * Response that gathers what a hello call hands back to a device: account, device context,
 * telemetry and energy settings, JSON config and feature objects, a service list, a redirect
 * endpoint and a terminal id. It can be filled through its setters or through the nested builder,
 * whose build method copies each builder field into a new response through those setters. Every
 * value is kept by reference, so later changes to a passed list or JsonObject show through in both
 * builder and response.
 */
package com.midetec.iot.device.impl;

import com.google.gson.JsonObject;
import com.midetec.iot.Service;
import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.authentication.model.RedirectEndpoint;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.device.model.DeviceTelemetry;
import com.midetec.iot.device.model.EnergyMonitoring;

import java.util.List;

public class HelloIotCloudResponse extends Response {

    private Account account;
    private DeviceContextImpl device;
    private EnergyMonitoring energyMonitoring;
    private DeviceTelemetry deviceTelemetry;
    /**
     * Config and features are raw Gson JsonObjects, so this class does not check their structure.
     */
    private JsonObject config;
    private JsonObject features;
    private List<Service> services;
    private RedirectEndpoint redirectTo;
    private String terminalId;

    /**
     * Still copied by the builder through setCountryCode, so a deprecated value set on the builder
     * reaches the response.
     */
    @Deprecated
    private String countryCode;

    /**
     * Gives a fresh builder each call; it does the same as
     * HelloIotCloudResponseBuilder.aHelloIotCloudResponse.
     */
    public static HelloIotCloudResponseBuilder builder() {
        return new HelloIotCloudResponseBuilder();
    }

    public Account getAccount() {
        return account;
    }

    public JsonObject getConfig() {
        return config;
    }

    @Deprecated
    public String getCountryCode() {
        return countryCode;
    }

    public DeviceContextImpl getDevice() {
        return device;
    }

    public DeviceTelemetry getDeviceTelemetry() {
        return deviceTelemetry;
    }

    public EnergyMonitoring getEnergyMonitoring() {
        return energyMonitoring;
    }

    public JsonObject getFeatures() {
        return features;
    }

    public RedirectEndpoint getRedirectTo() {
        return redirectTo;
    }

    public List<Service> getServices() {
        return services;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setConfig(JsonObject config) {
        this.config = config;
    }

    @Deprecated
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    public void setDeviceTelemetry(DeviceTelemetry deviceTelemetry) {
        this.deviceTelemetry = deviceTelemetry;
    }

    public void setEnergyMonitoring(EnergyMonitoring energyMonitoring) {
        this.energyMonitoring = energyMonitoring;
    }

    public void setFeatures(JsonObject features) {
        this.features = features;
    }

    public void setRedirectTo(RedirectEndpoint redirectTo) {
        this.redirectTo = redirectTo;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * Fluent builder holding the same ten values as the response; each setter returns this so
     * calls can chain, except the features pair, which is a plain getter and setter.
     */
    public static final class HelloIotCloudResponseBuilder {
        private Account account;
        private JsonObject config;
        private String countryCode;
        private DeviceContextImpl device;
        private DeviceTelemetry deviceTelemetry;
        private EnergyMonitoring energyMonitoring;
        private JsonObject features;
        private RedirectEndpoint redirectTo;
        private List<Service> services;
        private String terminalId;

        private HelloIotCloudResponseBuilder() {
        }

        public static HelloIotCloudResponseBuilder aHelloIotCloudResponse() {
            return new HelloIotCloudResponseBuilder();
        }

        public HelloIotCloudResponseBuilder account(Account account) {
            this.account = account;
            return this;
        }

        /**
         * Each call makes a new response and assigns all ten fields, unset ones as null. The
         * builder keeps its state, so it can build several responses that share the same object
         * references.
         */
        public HelloIotCloudResponse build() {
            HelloIotCloudResponse helloIotCloudResponse = new HelloIotCloudResponse();
            helloIotCloudResponse.setTerminalId(terminalId);
            helloIotCloudResponse.setAccount(account);
            helloIotCloudResponse.setServices(services);
            helloIotCloudResponse.setConfig(config);
            helloIotCloudResponse.setDevice(device);
            helloIotCloudResponse.setCountryCode(countryCode);
            helloIotCloudResponse.setDeviceTelemetry(deviceTelemetry);
            helloIotCloudResponse.setEnergyMonitoring(energyMonitoring);
            helloIotCloudResponse.setRedirectTo(redirectTo);
            helloIotCloudResponse.setFeatures(features);
            return helloIotCloudResponse;
        }

        public HelloIotCloudResponseBuilder config(JsonObject config) {
            this.config = config;
            return this;
        }

        public HelloIotCloudResponseBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public HelloIotCloudResponseBuilder device(DeviceContextImpl device) {
            this.device = device;
            return this;
        }

        public HelloIotCloudResponseBuilder deviceTelemetry(DeviceTelemetry deviceTelemetry) {
            this.deviceTelemetry = deviceTelemetry;
            return this;
        }

        public HelloIotCloudResponseBuilder energyMonitoring(EnergyMonitoring energyMonitoring) {
            this.energyMonitoring = energyMonitoring;
            return this;
        }

        public JsonObject getFeatures() {
            return features;
        }

        public HelloIotCloudResponseBuilder redirectTo(RedirectEndpoint redirectTo) {
            this.redirectTo = redirectTo;
            return this;
        }

        public HelloIotCloudResponseBuilder services(List<Service> services) {
            this.services = services;
            return this;
        }

        /**
         * Returns void, unlike the other builder setters, so features must be set in its own
         * statement before build rather than inside a chain.
         */
        public void setFeatures(JsonObject features) {
            this.features = features;
        }

        public HelloIotCloudResponseBuilder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }
    }
}
