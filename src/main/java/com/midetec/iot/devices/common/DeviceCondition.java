/*
 * Holds one value list per device attribute, such as IDs, categories, types, models, addresses,
 * firmware versions, emails, environments and cloud statuses, together with a Result. A builder
 * sets these values in one chain. The builder keeps each value in its own field, and build()
 * passes all fifteen into a new DeviceCondition through its setters. No list is copied along the
 * way, so the caller, the builder and every built object share the same list references. A change
 * made to a list after build() therefore shows up in the condition as well. Any value that is
 * never given stays null.
 */
package com.midetec.iot.devices.common;

import com.midetec.common.eval.Result;

import java.util.List;

public class DeviceCondition {

    /**
     * The only list that holds integers; every other attribute list here holds strings.
     */
    private List<Integer> cloudStatuses;

    private List<String> deviceAddresses;

    private List<String> deviceAliases;

    private List<String> deviceCategories;

    private List<String> deviceIds;

    private List<String> deviceModels;

    private List<String> deviceTypes;

    private List<String> emails;

    private List<String> environments;

    private List<String> firmwareVersions;

    private List<String> hardwareVersions;

    private List<String> ipAddresses;

    private List<String> models;

    private List<String> parentDeviceIds;

    /**
     * The one value that is not a list; this class only stores it and hands it back.
     */
    private Result result;

    /**
     * Returns a fresh builder with every field null, the same as
     * DeviceConditionBuilder.aDeviceCondition().
     */
    public static DeviceConditionBuilder builder() {
        return new DeviceConditionBuilder();
    }

    public List<Integer> getCloudStatuses() {
        return cloudStatuses;
    }

    public List<String> getDeviceAddresses() {
        return deviceAddresses;
    }

    public List<String> getDeviceAliases() {
        return deviceAliases;
    }

    public List<String> getDeviceCategories() {
        return deviceCategories;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public List<String> getDeviceModels() {
        return deviceModels;
    }

    public List<String> getDeviceTypes() {
        return deviceTypes;
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<String> getEnvironments() {
        return environments;
    }

    public List<String> getFirmwareVersions() {
        return firmwareVersions;
    }

    public List<String> getHardwareVersions() {
        return hardwareVersions;
    }

    public List<String> getIpAddresses() {
        return ipAddresses;
    }

    public List<String> getModels() {
        return models;
    }

    public List<String> getParentDeviceIds() {
        return parentDeviceIds;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Each setter stores the caller's reference as it is, with no copy and no null check, so a
     * null passed here is returned unchanged by the matching getter.
     */
    public void setCloudStatuses(List<Integer> cloudStatuses) {
        this.cloudStatuses = cloudStatuses;
    }

    public void setDeviceAddresses(List<String> deviceAddresses) {
        this.deviceAddresses = deviceAddresses;
    }

    public void setDeviceAliases(List<String> deviceAliases) {
        this.deviceAliases = deviceAliases;
    }

    public void setDeviceCategories(List<String> deviceCategories) {
        this.deviceCategories = deviceCategories;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setDeviceModels(List<String> deviceModels) {
        this.deviceModels = deviceModels;
    }

    public void setDeviceTypes(List<String> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setEnvironments(List<String> environments) {
        this.environments = environments;
    }

    public void setFirmwareVersions(List<String> firmwareVersions) {
        this.firmwareVersions = firmwareVersions;
    }

    public void setHardwareVersions(List<String> hardwareVersions) {
        this.hardwareVersions = hardwareVersions;
    }

    public void setIpAddresses(List<String> ipAddresses) {
        this.ipAddresses = ipAddresses;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    public void setParentDeviceIds(List<String> parentDeviceIds) {
        this.parentDeviceIds = parentDeviceIds;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Fluent builder in which each named method stores its argument and returns the same builder,
     * so calls chain and a repeated call for one attribute keeps only the last value.
     */
    public static final class DeviceConditionBuilder {

        private List<String> deviceIds;

        private List<String> deviceCategories;

        private List<String> deviceTypes;

        private List<String> models;

        private List<String> ipAddresses;

        private List<String> deviceModels;

        private List<String> hardwareVersions;

        private List<String> deviceAliases;

        private List<String> deviceAddresses;

        private List<String> firmwareVersions;

        private List<String> emails;

        private List<String> environments;

        private List<Integer> cloudStatuses;

        private List<String> parentDeviceIds;

        private Result result;

        /**
         * Private, so builders come only from DeviceCondition.builder() or aDeviceCondition().
         */
        private DeviceConditionBuilder() {
        }

        public static DeviceConditionBuilder aDeviceCondition() {
            return new DeviceConditionBuilder();
        }

        /**
         * Safe to call more than once: each call creates a new DeviceCondition, but all of them
         * share the list objects the builder holds at that moment.
         */
        public DeviceCondition build() {
            DeviceCondition deviceCondition = new DeviceCondition();
            // Each setter call touches a separate field, so their order does not matter. A new
            // attribute needs a field, a builder method and a line in this list, or it stays null
            // in every built object.
            deviceCondition.setDeviceIds(deviceIds);
            deviceCondition.setDeviceCategories(deviceCategories);
            deviceCondition.setDeviceTypes(deviceTypes);
            deviceCondition.setModels(models);
            deviceCondition.setIpAddresses(ipAddresses);
            deviceCondition.setDeviceModels(deviceModels);
            deviceCondition.setHardwareVersions(hardwareVersions);
            deviceCondition.setDeviceAliases(deviceAliases);
            deviceCondition.setDeviceAddresses(deviceAddresses);
            deviceCondition.setFirmwareVersions(firmwareVersions);
            deviceCondition.setEmails(emails);
            deviceCondition.setEnvironments(environments);
            deviceCondition.setCloudStatuses(cloudStatuses);
            deviceCondition.setParentDeviceIds(parentDeviceIds);
            deviceCondition.setResult(result);
            return deviceCondition;
        }

        /**
         * Takes Integer values, unlike the string-list methods that follow.
         */
        public DeviceConditionBuilder cloudStatuses(List<Integer> cloudStatuses) {
            this.cloudStatuses = cloudStatuses;
            return this;
        }

        public DeviceConditionBuilder deviceAddresses(List<String> deviceAddresses) {
            this.deviceAddresses = deviceAddresses;
            return this;
        }

        public DeviceConditionBuilder deviceAliases(List<String> deviceAliases) {
            this.deviceAliases = deviceAliases;
            return this;
        }

        public DeviceConditionBuilder deviceCategories(List<String> deviceCategories) {
            this.deviceCategories = deviceCategories;
            return this;
        }

        public DeviceConditionBuilder deviceIds(List<String> deviceIds) {
            this.deviceIds = deviceIds;
            return this;
        }

        public DeviceConditionBuilder deviceModels(List<String> deviceModels) {
            this.deviceModels = deviceModels;
            return this;
        }

        public DeviceConditionBuilder deviceTypes(List<String> deviceTypes) {
            this.deviceTypes = deviceTypes;
            return this;
        }

        public DeviceConditionBuilder emails(List<String> emails) {
            this.emails = emails;
            return this;
        }

        public DeviceConditionBuilder environments(List<String> environments) {
            this.environments = environments;
            return this;
        }

        public DeviceConditionBuilder firmwareVersions(List<String> firmwareVersions) {
            this.firmwareVersions = firmwareVersions;
            return this;
        }

        public DeviceConditionBuilder hardwareVersions(List<String> hardwareVersions) {
            this.hardwareVersions = hardwareVersions;
            return this;
        }

        public DeviceConditionBuilder ipAddresses(List<String> ipAddresses) {
            this.ipAddresses = ipAddresses;
            return this;
        }

        public DeviceConditionBuilder models(List<String> models) {
            this.models = models;
            return this;
        }

        public DeviceConditionBuilder parentDeviceIds(List<String> parentDeviceIds) {
            this.parentDeviceIds = parentDeviceIds;
            return this;
        }

        /**
         * Sets the only non-list value that build() passes on.
         */
        public DeviceConditionBuilder result(Result result) {
            this.result = result;
            return this;
        }
    }
}
