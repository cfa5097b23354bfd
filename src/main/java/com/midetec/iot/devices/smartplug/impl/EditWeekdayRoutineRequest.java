/*
 * Request carrying one SmartMode routine to edit. getMethod returns the fixed name
 * editWeekdayRoutine, and the setter stores the given object by reference rather than a copy.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

public class EditWeekdayRoutineRequest extends Request {

    private SmartMode smartMode;

    @Override
    public String getMethod() {
        return "editWeekdayRoutine";
    }

    public SmartMode getSmartMode() {
        return smartMode;
    }

    public void setSmartMode(SmartMode smartMode) {
        this.smartMode = smartMode;
    }
}
