/*
 * Holds the lists a device filter matches on and compares two filters list by list through plain
 * getters and setters. Equality runs an assertion per field, and any runtime failure from those
 * assertions counts as a mismatch.
 */
package com.midetec.device.groups.model;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.util.List;

public class DeviceFilter {

    private static final SDKLogger logger = SDKLogger.getLogger(DeviceFilter.class);
    private List<String> deviceCategories;
    private List<String> deviceTypes;
    private List<String> deviceModels;
    private List<String> garleMex;

    public static final class Builder {

        /**
         * Each Builder starts from its own new, empty filter whose lists are all null.
         */
        private DeviceFilter filter = new DeviceFilter();

    }

    public List<String> getDeviceCategories() {
        return deviceCategories;
    }

    public List<String> getDeviceModels() {
        return deviceModels;
    }

    public List<String> getGarleMex() {
        return garleMex;
    }

    public List<String> getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceCategories(List<String> deviceCategories) {
        this.deviceCategories = deviceCategories;
    }

    public void setDeviceModels(List<String> deviceModels) {
        this.deviceModels = deviceModels;
    }

    public void setGarleMex(List<String> garleMex) {
        this.garleMex = garleMex;
    }

    public void setDeviceTypes(List<String> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof DeviceFilter) {
            DeviceFilter theirFilter = (DeviceFilter) obj;
            try {
                // each check throws when the two lists differ
                Utils.assertEquals(deviceCategories, theirFilter.deviceCategories, "deviceCategories");
                Utils.assertEquals(deviceTypes, theirFilter.deviceTypes, "deviceTypes");
                Utils.assertEquals(deviceModels, theirFilter.deviceModels, "deviceModels");
                Utils.assertEquals(garleMex, theirFilter.garleMex, "garleMex");
                result = true;
            } catch (RuntimeException e) {
                logger.logDebugWithCause(e.getMessage(), e);
            }
        }
        return result;
    }

}
