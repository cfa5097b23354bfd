/*
 * Base lock device: it reports module "lock", registers a new LockRequestFactory each time it is
 * constructed, and sends requests named setLockState to setLockState. Every other method name goes
 * to the inherited dispatcher.
 */
package com.midetec.iot.devices.lock;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.lock.impl.SetLockStateRequest;
import com.midetec.iot.devices.lock.impl.SetLockStateResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractLock extends AbstractSmartDevice implements Lock {

    /**
     * Compile-time constant, so it can serve as the switch label in invoke and as the map key in
     * LockRequestFactory, and both uses stay in step.
     */
    public static final String setLockState = "setLockState";
    public static final String MODULE = "lock";

    public AbstractLock(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new LockRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String action = request.getMethod();
        // A switch on a String throws NullPointerException if getMethod returns null.
        switch (action) {
            case setLockState:
                return setLockState(request);
            default:
                return super.invoke(request);
        }
    }

    @Override
    public IOTResponse<SetLockStateResponse> setLockState(IOTRequest<SetLockStateRequest> input) {
        // This default is used by locks that do not override the method: the request is answered
        // through notSupported.
        return notSupported(input);
    }
}
