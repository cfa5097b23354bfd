/*
 * Tells whether a context's device state is a light whose relay state is above zero.
 */
package app.iot.util;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

public class LightStates {
    /**
     * @return whether the given [deviceContext] contains a light device state in which the light is turned on.
     */
    public static boolean isLightOn(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            return false;
        }

        // Only LightDeviceState counts, so a dimmer or plug context returns false even when it is
        // powered.
        if (deviceState instanceof LightDeviceState) {
            LightState lightState = ((LightDeviceState) deviceState).getLightState();

            // A null LightState or a relay state of zero or less means the light is off.
            if (lightState != null && Utils.get(lightState.getRelayState(), 0) > 0) {
                return true;
            }
        }

        return false;
    }
}
