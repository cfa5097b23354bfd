/*
 * Holds a device type's capabilities together with the URL and location describing them.
 * Capabilities sit in a map whose values are DeviceTypeCapability objects; getCapabilities copies
 * those values into a new list sorted by group with a shared comparator, and getCapabilityGroups
 * collects the distinct non-empty group names.
 */
package com.midetec.factory.device;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceTypeCapabilities {
    private static final SDKLogger logger = SDKLogger.getLogger(DeviceTypeCapabilities.class);
    private String deviceType;
    private String capabilitiesUrl;
    private String capabilitiesLocation;
    /**
     * A raw map; only its values are read, and each must be a DeviceTypeCapability or the casts in
     * the getters fail.
     */
    private Map capabilities = new HashMap();
    /**
     * The comparator keeps no state, so one static instance serves every object.
     */
    private static CapabilityComparator capabilityComparator = new CapabilityComparator();

    public List<DeviceTypeCapability> getCapabilities() {
        List<DeviceTypeCapability> list = new ArrayList();
        list.addAll(this.capabilities.values());
        // Collections.sort is stable, so capabilities within one group keep the map's iteration
        // order, which HashMap leaves undefined.
        Collections.sort(list, capabilityComparator);
        return list;
    }

    public String getCapabilitiesLocation() {
        return this.capabilitiesLocation;
    }

    public String getCapabilitiesUrl() {
        return this.capabilitiesUrl;
    }

    public Set<String> getCapabilityGroups() {
        Set<String> set = new HashSet<>();
        for (DeviceTypeCapability capability : (Collection<DeviceTypeCapability>) this.capabilities.values()) {
            // Null or empty groups are skipped, so the set names only real groups; an empty map
            // gives an empty set.
            if (Utils.isEmpty(capability.getGroup())) {
                continue;
            }
            set.add(capability.getGroup());
        }

        return set;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setCapabilitiesLocation(String capabilitiesLocation) {
        this.capabilitiesLocation = capabilitiesLocation;
    }

    public void setCapabilitiesUrl(String capabilitiesUrl) {
        this.capabilitiesUrl = capabilitiesUrl;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Orders capabilities by group, ignoring case, with empty groups placed last. When both groups
     * are empty the two capabilities compare as equal.
     */
    private static class CapabilityComparator implements Comparator {
        public int compareByGroup(DeviceTypeCapability object1, DeviceTypeCapability object2) {
            if (Utils.isEmpty(object1.getGroup())) {
                return Utils.isEmpty(object2.getGroup()) ? 0 : 1;
            }
            if (Utils.isEmpty(object2.getGroup())) {
                return -1;
            }
            // Case is ignored, so "climate" sorts before "Lighting".
            return object1.getGroup().compareToIgnoreCase(object2.getGroup());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByGroup((DeviceTypeCapability) o1, (DeviceTypeCapability) o2);
        }
    }
}
