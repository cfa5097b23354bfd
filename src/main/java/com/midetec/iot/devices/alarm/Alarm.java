/*
 * Contract for devices that report their alarm status through a typed request and response pair.
 */
package com.midetec.iot.devices.alarm;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.alarm.impl.GetAlarmStatusRequest;
import com.midetec.iot.devices.alarm.impl.GetAlarmStatusResponse;

public interface Alarm {

    /**
     * Gets the alarm status of the device.
     */
    IOTResponse<GetAlarmStatusResponse> getAlarmStatus(IOTRequest<GetAlarmStatusRequest> request);


}
