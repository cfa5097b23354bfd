/*
 * Base for alarm devices that routes requests by method name and by default answers them as not
 * supported. The synchronous invoke sends "getAlarmStatus" to getAlarmStatus, which a subclass
 * overrides to return a real status. The handler-based invoke rejects every request, whatever its
 * method.
 */
package com.midetec.iot.devices.alarm;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.alarm.impl.GetAlarmStatusRequest;
import com.midetec.iot.devices.alarm.impl.GetAlarmStatusResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractAlarm extends Base implements Alarm {

    public static final String getAlarmStatus = "getAlarmStatus";

    public static final String MODULE = "alarm";

    public AbstractAlarm(MessageBroker messageBroker) {
        super(messageBroker);
        // Registers the alarm factory so that "getAlarmStatus" can be mapped to its request and
        // response classes.
        RequestFactory.register(new AlarmRequestFactory());
    }

    /**
     * Gets the alarm status of the device.
     */
    @Override
    public IOTResponse<GetAlarmStatusResponse> getAlarmStatus(IOTRequest<GetAlarmStatusRequest> request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        notSupported(request, responseHandler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // Any method name other than "getAlarmStatus" falls through to return null, and a null
        // method name makes the switch throw NullPointerException.
        switch (method) {
            case getAlarmStatus:
                return this.getAlarmStatus(request);
        }
        return null;
    }
}
