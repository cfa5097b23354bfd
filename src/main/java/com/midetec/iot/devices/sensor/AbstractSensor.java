/*
 * Base for sensor devices: it registers a SensorRequestFactory on construction, reports the module
 * name sensor, and routes requests by method string. A request named setSensitivity goes to
 * setSensitivity, which answers through notSupported unless a subclass overrides it; any other
 * method falls through to the AbstractSmartDevice invoke.
 */
package com.midetec.iot.devices.sensor;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.sensor.impl.SetSensitivityRequest;
import com.midetec.iot.devices.sensor.impl.SetSensitivityResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractSensor  extends AbstractSmartDevice implements Sensor{

    public static final String MODULE = "sensor";
    public static final String setSensitivity = "setSensitivity";

    public AbstractSensor(MessageBroker messageBroker) {
        super(messageBroker);
        // Runs in every constructor call, so each new sensor instance calls register again with a
        // fresh factory.
        RequestFactory.register(new SensorRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        String method = iotRequest.getMethod();
        // Switching on a String throws NullPointerException if the request's method is null.
        switch (method) {
            case setSensitivity:
                // Unchecked cast: only the method name is checked, not the request's type
                // parameter.
                return setSensitivity((IOTRequest<SetSensitivityRequest>)iotRequest);
            default: return super.invoke(iotRequest);
        }
    }

    @Override
    public IOTResponse<SetSensitivityResponse> setSensitivity(IOTRequest<SetSensitivityRequest> iotRequest) {
        return notSupported(iotRequest);
    }
}
