/*
 * Reply wrapping a single ManualAction. getManualAction returns whatever setManualAction last
 * stored, or null if the setter was never called.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

public class GetDefaultManualActionResponse extends Response {

    private ManualAction manualAction;

    public ManualAction getManualAction() {
        return manualAction;
    }

    public void setManualAction(ManualAction manualAction) {
        this.manualAction = manualAction;
    }
}
