/*
 * Mutable record of one device's subscription state: eligibility and trial flags, identifiers and
 * a map of features by key. It holds no logic; values are stored by setters and returned unchanged
 * by getters. The plan screens read its key, its feature key and its free-basic-plan flag to
 * decide which plans and feature lists to show.
 */
package com.jaltatia.hellotp.features.lanmetro.model.legacy;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;

import java.util.Map;

/**
 * Per-device Kasa Care state. The plan adapter matches lanmeTroKey and lanmeTroFeatureKey against
 * a plan's feature sets.
 */
@Deprecated
public class DeviceLanmeTroInfo {

    private String deviceId;

    private boolean isDeviceOnFreeTrial;

    private boolean isEligibleForCloudStorage;

    private boolean isEligibleForFreeBasicPlan;

    /**
     * Set to false explicitly, which is also the default for a boolean field, so a device is not
     * eligible for a free trial until this is set.
     */
    private boolean isEligibleForFreeTrial = false;

    /**
     * Held as an opaque string; nothing in this class parses or checks it.
     */
    private String lanmeTroAvailabilityToUserRegion;

    /**
     * The adapter uses this as the feature-set key only when lanmeTroKey also equals the plan's
     * key; otherwise it shows the plan's "default" set.
     */
    private String lanmeTroFeatureKey;

    /**
     * Nullable, like the id and key getters, so callers must handle a map that was never set.
     */
    private Map<String,LanmeTroFeature> lanmeTroFeatureMap;

    private String lanmeTroId;

    private String lanmeTroKey;

    public String getDeviceId() {
        return deviceId;
    }

    public String getLanmeTroAvailabilityToUserRegion() {
        return lanmeTroAvailabilityToUserRegion;
    }

    public String getLanmeTroFeatureKey() {
        return lanmeTroFeatureKey;
    }

    @Nullable
    public Map<String, LanmeTroFeature> getLanmeTroFeatureMap() {
        return lanmeTroFeatureMap;
    }

    @Nullable
    public String getLanmeTroId() {
        return lanmeTroId;
    }

    @Nullable
    public String getLanmeTroKey() {
        return lanmeTroKey;
    }

    public boolean isDeviceOnFreeTrial() {
        return isDeviceOnFreeTrial;
    }

    public boolean isEligibleForCloudStorage() {
        return isEligibleForCloudStorage;
    }

    public boolean isEligibleForFreeBasicPlan() {
        return isEligibleForFreeBasicPlan;
    }

    public boolean isEligibleForFreeTrial() {
        return isEligibleForFreeTrial;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceOnFreeTrial(boolean deviceOnFreeTrial) {
        isDeviceOnFreeTrial = deviceOnFreeTrial;
    }

    public void setEligibleForCloudStorage(boolean eligibleForCloudStorage) {
        isEligibleForCloudStorage = eligibleForCloudStorage;
    }

    public void setEligibleForFreeBasicPlan(boolean eligibleForFreeBasicPlan) {
        isEligibleForFreeBasicPlan = eligibleForFreeBasicPlan;
    }

    public void setEligibleForFreeTrial(boolean eligibleForFreeTrial) {
        isEligibleForFreeTrial = eligibleForFreeTrial;
    }

    /**
     * The parameter name differs from the field name, but the value is stored exactly as given.
     */
    public void setLanmeTroAvailabilityToUserRegion(String availableKasaKeys) {
        this.lanmeTroAvailabilityToUserRegion = availableKasaKeys;
    }

    public void setLanmeTroFeatureKey(String lanmeTroFeatureKey) {
        this.lanmeTroFeatureKey = lanmeTroFeatureKey;
    }

    public void setLanmeTroFeatureMap(Map<String, LanmeTroFeature> lanmeTroFeatureMap) {
        this.lanmeTroFeatureMap = lanmeTroFeatureMap;
    }

    public void setLanmeTroId(String lanmeTroId) {
        this.lanmeTroId = lanmeTroId;
    }

    public void setLanmeTroKey(String lanmeTroKey) {
        this.lanmeTroKey = lanmeTroKey;
    }
}
