/*
 * Reply wrapping a single CurrentSmartMode. getCurrentSmartMode returns whatever the setter last
 * stored, or null if it was never set.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.smartplug.impl.model.CurrentSmartMode;

public class GetModeResponse extends Response {

    private CurrentSmartMode currentSmartMode;

    public CurrentSmartMode getCurrentSmartMode() {
        return currentSmartMode;
    }

    public void setCurrentSmartMode(CurrentSmartMode currentSmartMode) {
        this.currentSmartMode = currentSmartMode;
    }
}
