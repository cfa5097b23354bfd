/*
 * Request that sets a lock to the given LockState; the state is stored as passed, null until
 * setLockState runs, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.lock.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setLockState" call.
 */
public class SetLockStateRequest extends Request {

    private LockState lockState;

    @Override
    public String getMethod() {
        return "setLockState";
    }

    public LockState getLockState() {
        return lockState;
    }

    public void setLockState(LockState lockState) {
        this.lockState = lockState;
    }
}
