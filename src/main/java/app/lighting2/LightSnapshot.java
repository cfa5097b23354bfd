/*
 * Holds an immutable copy of one light's color temperature, hue, saturation, relay state,
 * brightness and mode. It is taken either from a SmartBulb's status fields or from a LightState.
 * Only the LightState path and the seven-argument constructor set an index, so snapshots taken
 * from a bulb report a null index. Getters return the raw values, except that mode falls back to
 * NORMAL when unset.
 */
package app.lighting2;

import android.text.TextUtils;

import com.jaltatia.hellotp.model.SmartBulb;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

public class LightSnapshot {

    private final Integer colorTemperature;
    private final Integer hue;
    private final Integer saturation;
    private final Integer brightness;
    private final Integer relayState;
    private final LightMode mode;

    private Integer index;

    /**
     * Leaves the index null.
     */
    public LightSnapshot(Integer colorTemperature, Integer hue, Integer saturation, Integer relayState, Integer brightness, LightMode mode) {
        this.colorTemperature = colorTemperature;
        this.hue = hue;
        this.saturation = saturation;
        this.relayState = relayState;
        this.brightness = brightness;
        this.mode = mode;
    }

    public LightSnapshot(Integer colorTemperature, Integer hue, Integer saturation,
            Integer relayState, Integer brightness, LightMode mode, Integer index) {
        this.colorTemperature = colorTemperature;
        this.hue = hue;
        this.saturation = saturation;
        this.relayState = relayState;
        this.brightness = brightness;
        this.mode = mode;

        this.index = index;
    }

    /**
     * A null or empty status mode string gives NORMAL. Any other string is passed to
     * LightMode.fromValue.
     */
    public static LightSnapshot fromBulb(SmartBulb bulb){
        final Integer colorTemperature = bulb.getLightStatusColorTemp();
        final Integer hue = bulb.getLightStatusHue();
        final Integer saturation = bulb.getLightStatusSaturation();
        final Integer relayState = bulb.getLightStatusOnOff();
        final Integer brightness = bulb.getLightStatusBrightness();

        LightMode mode = LightMode.NORMAL;
        String deviceMode = bulb.getLightStatusMode();
        if (!TextUtils.isEmpty(deviceMode)) {
            mode = LightMode.fromValue(deviceMode);
        }

        return new LightSnapshot(colorTemperature, hue, saturation, relayState, brightness, mode);
    }


    /**
     * The lightState argument must be non-null, since its getters are called without a check.
     */
    public static LightSnapshot fromLightState(LightState lightState){
        final Integer colorTemperature = lightState.getColorTemperature();
        final Integer hue = lightState.getHue();
        final Integer saturation = lightState.getSaturation();
        final Integer relayState = lightState.getRelayState();
        final Integer brightness = lightState.getBrightness();
        final LightMode mode = lightState.getMode();
        final Integer index = lightState.getIndex();

        return new LightSnapshot(colorTemperature, hue, saturation,
                relayState, brightness, mode, index);
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getColorTemperature() {
        return colorTemperature;
    }

    public Integer getHue() {
        return hue;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * A null mode reads as NORMAL, so callers never need a null check.
     */
    public LightMode getMode() {
        return mode == null ? LightMode.NORMAL : mode;
    }

    public Integer getRelayState() {
        return relayState;
    }

    public Integer getSaturation() {
        return saturation;
    }

    /**
     * Only a relay value of exactly 1 counts as on. Null or any other value is off.
     */
    public boolean isRelayOn() {
        return relayState != null && relayState == 1;
    }

    /**
     * Requires NORMAL mode as well as a positive temperature. For example, a circadian snapshot
     * with temperature 2700 returns false.
     */
    public boolean isColorTemperatureSet() {
        return (getMode() == LightMode.NORMAL)
                && (colorTemperature != null && colorTemperature > 0);
    }
}
