/*
 * Carries a group id and two separate lists of raw Gson JsonObject commands, commands and
 * uncheckedCommands. getMethod supplies "executeAction" for dispatch through the factory and
 * AbstractDeviceGroups.invoke.
 */
package com.midetec.device.groups.impl;

import com.google.gson.JsonObject;
import com.midetec.iot.common.Request;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ExecuteActionRequest extends Request {

    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private List<JsonObject> commands;

    @Getter
    @Setter
    private List<JsonObject> uncheckedCommands;

    @Override
    public String getMethod() {
        return "executeAction";
    }

}
