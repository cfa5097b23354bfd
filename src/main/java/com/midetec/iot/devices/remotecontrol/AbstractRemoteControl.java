/*
 * Base class for remote-control devices that passes the message broker up, registers the module's
 * request factory and reports MODULE as its module.
 */
package com.midetec.iot.devices.remotecontrol;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractRemoteControl extends AbstractSmartDevice implements RemoteControl {
    /**
     * Shared by getModule and RemoteControlRequestFactory, so the device and its request factory
     * always carry the same module string.
     */
    public static final String MODULE = "remotecontrol";

    public AbstractRemoteControl(MessageBroker messageBroker) {
        super(messageBroker);
        // Runs on every construction, so each new device hands RequestFactory.register a fresh
        // factory instance.
        RequestFactory.register(new RemoteControlRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }
}
