/*
 * Device state extended with a child count and a map of child slot information. It can be merged
 * with other states and cloned, and it keeps its two extra fields in both operations.
 */
package com.midetec.iot.devices.common;

import java.util.Map;

public class ClassADeviceState extends DeviceState {
    private Integer numChildren;
    private Map<String, Integer> childSlotsInfo;

    public Map<String, Integer> getChildSlotsInfo() {
        return childSlotsInfo;
    }

    @Override
    public DeviceState getNew() {
        return new ClassADeviceState();
    }

    public Integer getNumChildren() {
        return numChildren;
    }

    /**
     * Runs the base merge first, then copies this class's fields only when the incoming state is
     * also a ClassADeviceState. A field that is null in the incoming state leaves the current
     * value unchanged, so a partial update never clears a value.
     */
    @Override
    public void merge(DeviceState data) {
        super.merge(data);
        if (data instanceof ClassADeviceState) {
            ClassADeviceState thisState = (ClassADeviceState) data;
            if (thisState.getNumChildren() != null) {
                this.setNumChildren(thisState.getNumChildren());
            }
            if (thisState.getChildSlotsInfo() != null) {
                this.setChildSlotsInfo(thisState.getChildSlotsInfo());
            }
        }
    }

    public void setChildSlotsInfo(Map<String, Integer> childSlotsInfo) {
        this.childSlotsInfo = childSlotsInfo;
    }

    public void setNumChildren(Integer numChildren) {
        this.numChildren = numChildren;
    }

    /**
     * The child slot map is copied by reference, so the clone and the original share the same map
     * instance.
     */
    @Override
    public DeviceState clone() {
        ClassADeviceState clone = (ClassADeviceState) super.clone();
        clone.setNumChildren(this.getNumChildren());
        clone.setChildSlotsInfo(this.getChildSlotsInfo());
        return clone;
    }
}
