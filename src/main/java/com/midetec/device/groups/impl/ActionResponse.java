/*
 * Holds the per-device IOTResponse list parsed from one actionIotResponses array by
 * DeviceGroupsUtils.parseActionResponses. The list stays null until set.
 */
package com.midetec.device.groups.impl;

import com.midetec.iot.IOTResponse;

import java.util.List;

public class ActionResponse {

    private List<IOTResponse> actionIotResponses;

    public List<IOTResponse> getActionIotResponses() {
        return actionIotResponses;
    }

    public void setActionIotResponses(List<IOTResponse> actionIotResponses) {
        this.actionIotResponses = actionIotResponses;
    }
}
