/*
 * Mutable holder for one integration mapping: a key and a value, plus module, network, service and
 * target network strings. Each field has a plain getter and setter. There is no constructor beyond
 * the default and no validation, so any field stays null until its setter is called.
 */
package com.midetec.iot.integration;

public class IntegrationCode {

    private String key;
    private String value;
    private String module;
    private String network;
    private String service;
    private String targetNetwork;

    public String getKey() {
        return key;
    }

    public String getModule() {
        return module;
    }

    public String getNetwork() {
        return network;
    }

    public String getService() {
        return service;
    }

    public String getTargetNetwork() {
        return targetNetwork;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setTargetNetwork(String targetNetwork) {
        this.targetNetwork = targetNetwork;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
