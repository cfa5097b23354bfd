/*
 * Request to add a weekday routine. getMethod returns the fixed name addWeekdayRoutine, and the
 * routine itself is carried in the smartMode field.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

public class AddWeekdayRoutineRequest extends Request {

    private SmartMode smartMode;

    @Override
    public String getMethod() {
        return "addWeekdayRoutine";
    }

    public SmartMode getSmartMode() {
        return smartMode;
    }

    public void setSmartMode(SmartMode smartMode) {
        this.smartMode = smartMode;
    }
}
