/*
 * Base monitor device: it reports module "monitor" and registers a new MonitorRequestFactory on
 * each construction. It adds no request dispatch of its own, so every method goes to the inherited
 * handling.
 */
package com.midetec.iot.devices.monitor;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractMonitor extends AbstractSmartDevice implements Monitor {
    public static final String MODULE = "monitor";

    public AbstractMonitor(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new MonitorRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

}
