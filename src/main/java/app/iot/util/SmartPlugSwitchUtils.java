/*
 * Checks the switch state of the virtual device stored under the IOT.SMARTPLUGSWITCH key.
 */
package app.iot.util;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

public class SmartPlugSwitchUtils {
    public static boolean isSmartPlugSwitchOn(DeviceContext deviceContext) {
        SmartPlugDeviceState state = (SmartPlugDeviceState) IotUtils.getVirtualDeviceState(deviceContext, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
        // Only a relay state of exactly 1 counts as on; a missing virtual device or a different
        // state type gives false.
        return state != null && 1 == Utils.get(state.getRelayState(), 0);
    }
}
