/*
 * Request factory for module "lock" that maps the setLockState method name to its request and
 * response classes.
 */
package com.midetec.iot.devices.lock;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.lock.impl.SetLockStateRequest;
import com.midetec.iot.devices.lock.impl.SetLockStateResponse;

public class LockRequestFactory extends SmartDeviceRequestFactory {

    public LockRequestFactory() {
        super(AbstractLock.MODULE);
    }

    @Override
    protected void initialize() {
        // This is the same key that AbstractLock.invoke switches on, so a lookup by method name
        // finds both classes.
        requestClzMap.put(AbstractLock.setLockState, SetLockStateRequest.class);
        responseClzMap.put(AbstractLock.setLockState, SetLockStateResponse.class);
    }
}
