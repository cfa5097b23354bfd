package effect;

import app.velderix.effect.LightingEffectUtilsKt;

import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

/** Java entry to the lighting effect checks of app.velderix.effect. */
public final class LightingEffectDataUtils {

    private LightingEffectDataUtils() {
    }

    public static boolean isStaticEffect(LightingEffectData data) {
        return LightingEffectUtilsKt.isStaticEffect(data);
    }
}
