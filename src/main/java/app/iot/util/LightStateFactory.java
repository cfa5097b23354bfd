/*
 * Builds a LightState from a device context, either passing through a light's own state or
 * building one from a dimmer's brightness and relay state; fromRelayState builds one from a plain
 * on/off flag.
 */
package app.iot.util;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

/**
 * This class is used to create a [{@link LightState}] from a
 * [{@link SmartDimmerDeviceState}] or [{@link LightDeviceState}] device state
 */
public class LightStateFactory {
    private static LightState fromDimmerState(SmartDimmerDeviceState dimmerState) {
        LightState output = new LightState();

        // A null dimmer state gives an empty LightState rather than null.
        if (dimmerState == null) {
            return output;
        }
        output.setBrightness(dimmerState.getBrightness());
        output.setRelayState(dimmerState.getRelayState());
        output.setMode(LightMode.NORMAL);
        return output;
    }

    public static LightState fromRelayState(boolean isOn) {
        LightState lightState = new LightState();
        // On maps to relay state 1 and off maps to 0; the mode is always NORMAL.
        lightState.setRelayState(isOn ? 1 : 0);
        lightState.setMode(LightMode.NORMAL);
        return lightState;
    }

    public static LightState getLightState(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState deviceState = (LightDeviceState) IotUtils.getDeviceStateOfType(deviceContext, LightDeviceState.class);
            // This returns the device state's own LightState object, while the dimmer branch
            // creates a new one.
            return deviceState == null ? null : deviceState.getLightState();

        } else if (deviceContext.getDeviceState() instanceof SmartDimmerDeviceState) {
            return fromDimmerState((SmartDimmerDeviceState) deviceContext.getDeviceState());
        }
        // A null state or any other state type gives null.
        return null;
    }
}
