/*
 * Request whose method name selects the getAlarmStatus case in AbstractAlarm's dispatch.
 */
package com.midetec.iot.devices.alarm.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.alarm.AbstractAlarm;

public class GetAlarmStatusRequest extends Request {

    @Override
    public String getMethod() {
        return AbstractAlarm.getAlarmStatus;
    }

}
