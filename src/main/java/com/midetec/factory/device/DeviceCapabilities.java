/*
 * Holds capability data for one device model: name, type, model, a capabilities URL, per-version
 * firmware capabilities and the latest entry. Capability lookups return the key set of a
 * FirmwareCapabilities map. A version that is empty, or missing from the per-version map, falls
 * back to the latest entry. The remaining members are plain getters and setters.
 */
package com.midetec.factory.device;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DeviceCapabilities {

    private static final SDKLogger logger = SDKLogger.getLogger(DeviceCapabilities.class);

    private String capabilitiesUrl;
    private String deviceType;

    /**
     * Keys are firmware version strings; values are cast to FirmwareCapabilities on read.
     * LinkedHashMap keeps insertion order, and the setter replaces the whole map.
     */
    private Map firmwareCapabilities = new LinkedHashMap<>();

    private FirmwareCapabilities latest;
    private String latestVersion;
    private String model;
    private String name;

    /**
     * @param version firmware version to look up
     * @return Set of capabilities supported by device for given version, or the latest
     *         capabilities if the version is empty or unknown
     */
    public Set getCapabilitiesForVersion(String version) {
        // Example: version "2.0" with no "2.0" key, or null or empty, skips to the latest entry,
        // so latest must be set before such a lookup.
        FirmwareCapabilities capabilities = null;
        if (!Utils.isEmpty(version)) {
            capabilities = (FirmwareCapabilities) firmwareCapabilities.get(version);
            if (capabilities != null) {
                // Map.keySet is a view, so later changes to that capabilities map show in the
                // returned set.
                return capabilities.getCapabilities().keySet();
            }
        }

        return latest.getCapabilities().keySet();
    }

    /**
     * @return Set of latest firmware capabilities of the device
     */
    public Set<String> getCapabilities() {
        // null takes the empty-version path, so this always reads the latest entry.
        return getCapabilitiesForVersion(null);
    }

    public String getCapabilitiesUrl() {
        return capabilitiesUrl;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Map<String, FirmwareCapabilities> getFirmwareCapabilities() {
        // Returns the held map itself, so callers changing it change this object.
        return firmwareCapabilities;
    }

    public FirmwareCapabilities getLatest() {
        return latest;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public void setCapabilitiesUrl(String capabilitiesUrl) {
        this.capabilitiesUrl = capabilitiesUrl;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirmwareCapabilities(Map<String, FirmwareCapabilities> firmwareCapabilities) {
        this.firmwareCapabilities = firmwareCapabilities;
    }

    public void setLatest(FirmwareCapabilities latest) {
        this.latest = latest;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }
}
