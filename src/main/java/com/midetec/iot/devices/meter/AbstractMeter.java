/*
 * Base meter device: it reports module "meter" and registers a new MeterRequestFactory on each
 * construction. It adds no request dispatch of its own, so every method goes to the inherited
 * handling.
 */
package com.midetec.iot.devices.meter;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractMeter extends AbstractSmartDevice implements Meter {
    public static final String MODULE = "meter";

    public AbstractMeter(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new MeterRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

}
