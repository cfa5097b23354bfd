package util;

import com.midetec.iot.devices.common.LightState;

import drawable.util.LightingEffectUtilsKt;

/** Java entry to the light state effect checks of drawable.util. */
public final class LightingEffectUtils {

    private LightingEffectUtils() {
    }

    public static boolean isStaticEffect(LightState lightState) {
        return LightingEffectUtilsKt.isStaticEffect(lightState);
    }

    public static boolean isLightingEffectOn(LightState lightState) {
        return LightingEffectUtilsKt.isLightingEffectOn(lightState);
    }
}
