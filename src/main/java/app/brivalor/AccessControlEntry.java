/*
 * Holds a name and MAC address copied from an AccessControlInfo, with identity based on the MAC
 * address alone.
 */
package app.brivalor;

import com.midetec.iot.devices.brivalor.model.AccessControlInfo;

public class AccessControlEntry {

    public static AccessControlEntry fromAccessControlInfo(AccessControlInfo accessControlInfo) {
        AccessControlEntry accessControlEntry = new AccessControlEntry();
        accessControlEntry.setName(accessControlInfo.getName());
        accessControlEntry.setMacAddress(accessControlInfo.getMacAddress());

        return accessControlEntry;
    }

    private String macAddress;
    private String name;

    public AccessControlEntry() {
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccessControlEntry that = (AccessControlEntry) o;

        // Name is ignored: entries with the same MAC but different names are equal, and two null
        // MACs are equal too. hashCode follows the same rule, returning 0 for a null MAC, so
        // hash-based sets keep one entry per MAC.
        return macAddress != null ? macAddress.equals(that.macAddress) : that.macAddress == null;
    }

    @Override
    public int hashCode() {
        return macAddress != null ? macAddress.hashCode() : 0;
    }
}
