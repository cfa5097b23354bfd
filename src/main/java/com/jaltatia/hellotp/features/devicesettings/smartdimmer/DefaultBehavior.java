/*
 * Holds the two light states a dimmer uses for its long-press and double-click default behaviors.
 * fromResponse builds one from a device response, and the setters let the stored states be
 * replaced later.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorResponse;

public class DefaultBehavior {
    private LightState longPress;
    private LightState doubleClick;

    /**
     * Builds a new model and copies both light states from the response. The states are stored by
     * reference, not copied.
     */
    public static DefaultBehavior fromResponse(GetDefaultBehaviorResponse response) {
        DefaultBehavior smartDimmerModel = new DefaultBehavior();
        smartDimmerModel.setDoubleClick(response.getDoubleClick());
        smartDimmerModel.setLongPress(response.getLongPress());
        return smartDimmerModel;
    }

    public LightState getDoubleClick() {
        return doubleClick;
    }

    public LightState getLongPress() {
        return longPress;
    }

    public void setDoubleClick(LightState aDoubleClick) {
        doubleClick = aDoubleClick;
    }

    public void setLongPress(LightState aLongPress) {
        longPress = aLongPress;
    }
}
