/*
 * Alarm-module request factory mapping the "getAlarmStatus" method name to its request and
 * response classes.
 */
package com.midetec.iot.devices.alarm;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.devices.alarm.impl.GetAlarmStatusRequest;
import com.midetec.iot.devices.alarm.impl.GetAlarmStatusResponse;

public class AlarmRequestFactory extends AbstractRequestFactory {

    public AlarmRequestFactory() {
        super(AbstractAlarm.MODULE);
    }

    @Override
    protected void initialize() {

        // Both keys must equal the name GetAlarmStatusRequest returns from getMethod, so a lookup
        // by method name finds both classes.
        requestClzMap.put(AbstractAlarm.getAlarmStatus, GetAlarmStatusRequest.class);

        responseClzMap.put(AbstractAlarm.getAlarmStatus, GetAlarmStatusResponse.class);

    }

}
