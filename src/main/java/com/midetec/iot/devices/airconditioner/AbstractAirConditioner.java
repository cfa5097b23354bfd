/*
 * Air-conditioner device base that reports "airconditioner" as its module and registers a request
 * factory built with that same MODULE name.
 */
package com.midetec.iot.devices.airconditioner;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractAirConditioner extends AbstractSmartDevice implements AirConditioner {

    public final static String MODULE = "airconditioner";

    public AbstractAirConditioner(MessageBroker messageBroker) {
        super(messageBroker);
        // Runs after the superclass constructor, so a new factory is registered for every device
        // instance created.
        RequestFactory.register(new AirConditionerRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

}
