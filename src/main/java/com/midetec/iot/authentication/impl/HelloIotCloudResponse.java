/*
 * Response to the helloIotCloud call, holding the account, a JSON config object, the available
 * services, a terminal id and a deprecated country code. It can be filled through the setters or
 * through the nested builder. The builder's build method makes a new response and copies values
 * into it.
 */
package com.midetec.iot.authentication.impl;

import com.google.gson.JsonObject;
import com.midetec.iot.Service;
import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.authentication.model.RedirectEndpoint;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class HelloIotCloudResponse extends Response {

    private Account account;
    /**
     * A Gson JsonObject, kept as a raw JSON tree rather than mapped to a model class.
     */
    private JsonObject config;
    /**
     * Still set by the builder's build, so it is filled whenever the builder was given a country
     * code.
     */
    @Deprecated
    private String countryCode;
    private List<Service> services;

    private String terminalId;

    /**
     * Works the same as HelloIotCloudResponseBuilder.aHelloIotCloudResponse; both return an empty
     * builder.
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

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * A fluent builder, except for features: it has a plain getter and a void setter, so it cannot
     * be chained with the other calls.
     */
    public static final class HelloIotCloudResponseBuilder {
        private Account account;
        private JsonObject config;
        private String countryCode;
        private DeviceContextImpl device;
        private List<Service> services;
        private String terminalId;
        private RedirectEndpoint redirectTo;
        private JsonObject features;

        private HelloIotCloudResponseBuilder() {
        }

        public static HelloIotCloudResponseBuilder aHelloIotCloudResponse() {
            return new HelloIotCloudResponseBuilder();
        }

        public HelloIotCloudResponseBuilder account(Account account) {
            this.account = account;
            return this;
        }

        public HelloIotCloudResponseBuilder config(JsonObject config) {
            this.config = config;
            return this;
        }

        public HelloIotCloudResponseBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public HelloIotCloudResponseBuilder device(DeviceContextImpl deviceContext) {
            this.device = deviceContext;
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

        public void setFeatures(JsonObject features) {
            this.features = features;
        }

        public HelloIotCloudResponseBuilder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        /**
         * Copies terminal id, account, services, config and country code by reference through the
         * setters; any of these never given stay null.
         */
        public HelloIotCloudResponse build() {
            HelloIotCloudResponse helloIotCloudResponse = new HelloIotCloudResponse();
            helloIotCloudResponse.setTerminalId(this.terminalId);
            helloIotCloudResponse.setAccount(this.account);
            helloIotCloudResponse.setServices(this.services);
            helloIotCloudResponse.setConfig(config);
            helloIotCloudResponse.setCountryCode(this.countryCode);
            return helloIotCloudResponse;
        }
    }
}
