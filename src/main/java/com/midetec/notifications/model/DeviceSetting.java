/*
 * Describes which devices a notification setting targets, using four optional string lists:
 * category values, ids, models and types. Each list stays null until its first add. Each add
 * method skips a value already present, so a list keeps insertion order without repeats. The
 * setters, by contrast, install the caller's list as is. The exists methods and isEmpty treat a
 * null list and an empty list alike. The Builder wraps one DeviceSetting and forwards each call to
 * the add methods.
 */
package com.midetec.notifications.model;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.DeviceCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceSetting {
    private static final SDKLogger logger = SDKLogger.getLogger(DeviceSetting.class);

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the value() strings of DeviceCategory rather than the enum constants themselves.
     */
    private List<String> deviceCategories;
    private List<String> deviceIds;
    private List<String> deviceModels;
    private List<String> deviceTypes;

    /**
     * A null category returns before the list is created, so addDeviceCategory(null) on a fresh
     * object leaves deviceCategories null and deviceCategoryExists false.
     */
    public void addDeviceCategory(DeviceCategory deviceCategory) {
        if (deviceCategory == null) {
            return;
        }
        if (deviceCategories == null) {
            deviceCategories = new ArrayList<String>();
        }
        if (deviceCategories.contains(deviceCategory.value())) {
            return;
        }
        deviceCategories.add(deviceCategory.value());
    }

    /**
     * This has no null check, unlike addDeviceCategory: a null id creates the list and is stored
     * once, because contains(null) matches it on the next call. The model and type adds behave the
     * same way.
     */
    public void addDeviceId(String deviceId) {
        if (deviceIds == null) {
            deviceIds = new ArrayList<String>();
        }
        if (deviceIds.contains(deviceId)) {
            return;
        }
        deviceIds.add(deviceId);
    }

    public void addDeviceModel(String deviceModel) {
        if (deviceModels == null) {
            deviceModels = new ArrayList<String>();
        }
        if (deviceModels.contains(deviceModel)) {
            return;
        }
        deviceModels.add(deviceModel);
    }

    public void addDeviceType(String deviceType) {
        if (deviceTypes == null) {
            deviceTypes = new ArrayList<String>();
        }
        if (deviceTypes.contains(deviceType)) {
            return;
        }
        deviceTypes.add(deviceType);
    }

    /**
     * True only for a non-null list with at least one entry; an empty list installed through
     * setDeviceCategories counts as absent.
     */
    public boolean deviceCategoryExists() {
        return deviceCategories != null && deviceCategories.size() > 0;
    }

    public boolean deviceIdExists() {
        return deviceIds != null && deviceIds.size() > 0;
    }

    public boolean deviceModelExists() {
        return deviceModels != null && deviceModels.size() > 0;
    }

    public boolean deviceTypeExists() {
        return deviceTypes != null && deviceTypes.size() > 0;
    }

    /**
     * Any mismatch reported by Utils.assertEquals surfaces as a RuntimeException and is turned
     * into false; hashCode uses the same four lists.
     */
    @Override
    public boolean equals(Object inObject) {
        if (!(inObject instanceof DeviceSetting)) {
            return false;
        }

        DeviceSetting deviceSetting = (DeviceSetting) inObject;
        try {
            // Lists are checked in the order ids, categories, types, models, and the first
            // mismatch throws, so the remaining lists are not compared.
            Utils.assertEquals(deviceIds, deviceSetting.deviceIds, "deviceIds");
            Utils.assertEquals(deviceCategories, deviceSetting.deviceCategories, "deviceCategories");
            Utils.assertEquals(deviceTypes, deviceSetting.deviceTypes, "deviceTypes");
            Utils.assertEquals(deviceModels, deviceSetting.deviceModels, "deviceModels");
        } catch (RuntimeException e) {
            logger.logDebugWithCause(e.getMessage(), e);
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element order, so two settings holding the same ids added in
        // different orders get different hashes.
        return Objects.hash(deviceIds, deviceCategories, deviceTypes, deviceModels);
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

    /**
     * True when all four lists are null or empty, for example a fresh instance or one whose only
     * add was a null category.
     */
    public boolean isEmpty() {
        return !deviceIdExists() && !deviceCategoryExists() && !deviceTypeExists() && !deviceModelExists();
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

    /**
     * The constructor creates a single instance and every call mutates it. build returns that
     * instance without copying, so later builder calls still change what build returned.
     */
    public static final class Builder {
        private DeviceSetting deviceSetting;

        public Builder() {
            deviceSetting = new DeviceSetting();
        }

        public DeviceSetting build() {
            return deviceSetting;
        }

        /**
         * Each category goes through addDeviceCategory, so deviceCategories(A, A, null) keeps one
         * entry for A; passing a null array itself throws at the loop.
         */
        public Builder deviceCategories(DeviceCategory... deviceCategories) {
            for (DeviceCategory deviceCategory : deviceCategories) {
                deviceSetting.addDeviceCategory(deviceCategory);
            }
            return this;
        }

        public Builder deviceCategory(DeviceCategory deviceCategory) {
            deviceSetting.addDeviceCategory(deviceCategory);
            return this;
        }

        public Builder deviceId(String deviceId) {
            deviceSetting.addDeviceId(deviceId);
            return this;
        }

        public Builder deviceModel(String deviceModel) {
            deviceSetting.addDeviceModel(deviceModel);
            return this;
        }

        public Builder deviceType(String deviceType) {
            deviceSetting.addDeviceType(deviceType);
            return this;
        }
    }
}
