/*
 * Pairs a type string and a category string as an immutable hash key; two keys are equal when each
 * field is equal or both are null.
 */
package com.jaltatia.hellotp.features.device;

public class DeviceKey {

    private final String type;
    private final String category;

    public DeviceKey(String type, String category) {
        this.type = type;
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceKey deviceKey = (DeviceKey) o;

        if (type != null ? !type.equals(deviceKey.type) : deviceKey.type != null) return false;
        return category != null ? category.equals(deviceKey.category) : deviceKey.category == null;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so a key with both fields null hashes to 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        return result;
    }
}
