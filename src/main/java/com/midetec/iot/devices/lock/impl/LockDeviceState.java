/*
 * Device state for a lock, adding one nullable lock state to the base state. merge lays another
 * state over this one, and clone builds a copy by merging this state into the base clone.
 */
package com.midetec.iot.devices.lock.impl;

import com.midetec.iot.devices.common.DeviceState;

public class LockDeviceState extends DeviceState {

    private LockState lockState;

    @Override
    public DeviceState getNew() {
        return new LockDeviceState();
    }

    public LockState getLockState() {
        return lockState;
    }

    @Override
    public void merge(DeviceState temp) {
        super.merge(temp);
        if (temp instanceof LockDeviceState) {
            LockDeviceState deviceState = (LockDeviceState) temp;
            // A null in the incoming state is skipped, so merging a partial update keeps the
            // current value instead of clearing it.
            if (deviceState.getLockState() != null) {
                this.setLockState(deviceState.getLockState());
            }
        }
    }

    public void setLockState(LockState lockState) {
        this.lockState = lockState;
    }

    @Override
    public DeviceState clone() {
        // The cast throws ClassCastException unless the base clone returns a LockDeviceState;
        // merge(this) then copies the lock state onto the copy.
        LockDeviceState deviceState = (LockDeviceState) super.clone();
        deviceState.merge(this);
        return deviceState;
    }
}
