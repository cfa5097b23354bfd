/*
 * Data holder pairing a firmware version with a map from capability name to an integer value;
 * setCapabilities stores the given map itself and getCapabilities returns that same map.
 */
package com.midetec.factory.device;

import java.util.HashMap;
import java.util.Map;

public class FirmwareCapabilities {
    private Map<String,Integer> capabilities = new HashMap();

    /**
     * Package-private, so classes in this package can also read or set it directly.
     */
    String firmwareVersion;

    public Map<String,Integer> getCapabilities() {
        return this.capabilities;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public void setCapabilities(Map<String,Integer> capabilities) {
        this.capabilities = capabilities;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
