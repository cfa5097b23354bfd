/*
 * Builds fresh LightState objects from the app's other state holders: raw values, a preferred
 * state, a dimmer's device state or a saved snapshot. Each method fills only the fields its source
 * carries, so the rest keep whatever a new LightState starts with.
 */
package app.lighting2;

import com.jaltatia.hellotp.model.LightPreferredState;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;

public class LightStateFactory {
    public static LightState createLightState(int hue, int saturation, int brightness, int colorTemp) {
        LightState state = new LightState();
        state.setHue(hue);
        state.setSaturation(saturation);
        state.setBrightness(brightness);
        state.setColorTemperature(colorTemp);
        return state;
    }

    public static LightState fromPreferredState(LightPreferredState preferredState) {
        LightState lightState = new LightState();
        lightState.setHue(preferredState.getHue());
        lightState.setSaturation(preferredState.getSaturation());
        lightState.setBrightness(preferredState.getBrightness());
        lightState.setColorTemperature(preferredState.getColorTemp());
        // Mode and relay state are not copied from a preferred state.
        lightState.setIndex(preferredState.getIndex());
        return lightState;
    }

    public static LightState fromDimmerState(SmartDimmerDeviceState aDimmerState) {
        LightState state = new LightState();
        // A null dimmer state yields an empty LightState rather than null, so callers can use the
        // result directly.
        if (aDimmerState == null) {
            return state;
        }
        state.setBrightness(aDimmerState.getBrightness());
        state.setRelayState(aDimmerState.getRelayState());
        // A dimmer has no color, so the mode is NORMAL and hue, saturation and temperature are
        // left unset.
        state.setMode(LightMode.NORMAL);
        return state;
    }

    /**
     * Copies all seven fields, including mode and relay state, so a preset keeps its mode and
     * on/off state when turned into a LightState.
     */
    public static LightState fromPresetState(LightSnapshot aLightSnapshot) {
        LightState state = new LightState();
        state.setHue(aLightSnapshot.getHue());
        state.setSaturation(aLightSnapshot.getSaturation());
        state.setBrightness(aLightSnapshot.getBrightness());
        state.setColorTemperature(aLightSnapshot.getColorTemperature());
        state.setMode(aLightSnapshot.getMode());
        state.setRelayState(aLightSnapshot.getRelayState());
        state.setIndex(aLightSnapshot.getIndex());
        return state;
    }
}
