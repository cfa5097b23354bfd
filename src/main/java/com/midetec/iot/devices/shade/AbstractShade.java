/*
 * Base for shade devices: it reports the "shade" module name and, on each construction, registers
 * a new ShadeRequestFactory with RequestFactory.
 */
package com.midetec.iot.devices.shade;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractShade extends AbstractSmartDevice implements Shade
{
    public static final String MODULE = "shade";

    public AbstractShade(MessageBroker messageBroker)
    {
        super(messageBroker);
        RequestFactory.register(new ShadeRequestFactory());
    }

    @Override
    public String getModule()
    {
        return MODULE;
    }
}
