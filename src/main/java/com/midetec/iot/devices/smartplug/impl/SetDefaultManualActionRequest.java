/*
 * Request carrying a single ManualAction. getMethod returns the fixed name setDefaultManualAction,
 * and the setter stores the given object by reference rather than a copy.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

public class SetDefaultManualActionRequest extends Request {

    private ManualAction manualAction;

    public ManualAction getManualAction() {
        return manualAction;
    }

    @Override
    public String getMethod() {
        return "setDefaultManualAction";
    }

    public void setManualAction(ManualAction manualAction) {
        this.manualAction = manualAction;
    }
}
