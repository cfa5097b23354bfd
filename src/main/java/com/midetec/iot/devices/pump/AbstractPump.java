/*
 * Base pump device: it reports module "pump" and registers a new PumpRequestFactory on each
 * construction. It adds no request dispatch of its own, so every method goes to the inherited
 * handling.
 */
package com.midetec.iot.devices.pump;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractPump extends AbstractSmartDevice implements Pump {
    public static final String MODULE = "pump";

    public AbstractPump(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new PumpRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

}
