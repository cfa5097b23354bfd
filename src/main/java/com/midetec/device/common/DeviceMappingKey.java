/*
 * Serves as a hash-map key built from a model and a hardware version. equals and hashCode both use
 * the two trimmed strings, so equal keys always hash alike.
 */
package com.midetec.device.common;

public class DeviceMappingKey {

    String model;
    String hardwareVersion;

    public DeviceMappingKey(String model, String hardwareVersion) {
        // Trimming makes equality ignore surrounding whitespace, but case is kept, so hs100 and
        // HS100 are different keys. A null argument throws NullPointerException.
        this.model = model.trim();
        this.hardwareVersion = hardwareVersion.trim();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (this == o) {
            equal = true;
        } else {
            if (o != null && getClass() == o.getClass()) {
                DeviceMappingKey that = (DeviceMappingKey) o;
                if (model.equals(that.model)) {
                    equal = hardwareVersion.equals(that.hardwareVersion);
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int result = model.hashCode();
        result = 31 * result + hardwareVersion.hashCode();
        return result;
    }

}
