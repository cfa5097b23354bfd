/*
 * Reply listing weekday routines as SmartMode entries, the same type the add and edit requests
 * carry. The getter returns the stored list itself, not a copy.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

import java.util.List;

public class GetWeekdayRoutineResponse extends Response {

    private List<SmartMode> smartModeList;

    public List<SmartMode> getSmartModeList() {
        return smartModeList;
    }

    public void setSmartModeList(List<SmartMode> smartModeList) {
        this.smartModeList = smartModeList;
    }
}
