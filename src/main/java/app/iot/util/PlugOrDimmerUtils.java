package app.iot.util;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

public class PlugOrDimmerUtils {
    /**
     * @return whether the given [deviceContext] contains a smart plug or a smart dimmer device state in which the power is turned on.
     */
    public static boolean isPowerOn(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        DeviceState deviceState = deviceContext.getDeviceState();

        if (deviceState instanceof SmartPlugDeviceState) {
            Integer state = ((SmartPlugDeviceState) deviceState).getRelayState();
            // Null relay state counts as 0, i.e. off.
            return Utils.get(state, 0) > 0;

        } else if (deviceState instanceof SmartDimmerDeviceState) {
            Integer state = ((SmartDimmerDeviceState) deviceState).getRelayState();
            return Utils.get(state, 0) > 0;
        }
        return false;
    }
}
