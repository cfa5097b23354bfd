package velderix.effect.convert;

import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type;
import com.midetec.common.attributes.ColorHSBAttributeValue;
import com.midetec.common.attributes.IntegerAttributeValue;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.midetec.lorletec.model.AbstractLightingEffect;
import com.midetec.lorletec.model.CustomizedEffect;
import com.midetec.lorletec.model.PredefinedEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the cloud's lighting effect models to the effect data a light strip reports and takes.
 */
public class LightingEffectMapper {

    /**
     * A user's effect as the strip reports it while playing it, in the form LightStateConverter
     * reads from a device: custom and on, its registry colours as [hue, saturation, brightness],
     * which are also the sequence of a static effect. Segments are left unset.
     */
    public static LightingEffectData toLightingEffectData(CustomizedEffect effect) {
        // 1 is "custom" (DeviceLorleTecHelper.convertCustom).
        return toLightingEffectData(effect, 1);
    }

    /** A predefined effect as a group's devices take it: predefined (custom 0) and on. */
    public static LightingEffectData predefinedToGroupEffectData(PredefinedEffect effect) {
        // 0 is "predefined" (DeviceLorleTecHelper.convertCustom).
        return toLightingEffectData(effect, 0);
    }

    /** A user's effect as a group's devices take it, as the strip reports it while playing it. */
    public static LightingEffectData customizedToGroupEffectData(CustomizedEffect effect) {
        return toLightingEffectData(effect);
    }

    /** The light state set with a predefined effect on a group: the group is turned on. */
    public static LightStateBean predefinedToGroupEffectParams(PredefinedEffect effect) {
        return lightStateOn();
    }

    /** The light state set with a user's effect on a group: the group is turned on. */
    public static LightStateBean customizedToGroupEffectParams(CustomizedEffect effect) {
        return lightStateOn();
    }

    private static LightStateBean lightStateOn() {
        LightStateBean lightState = new LightStateBean();
        lightState.setOn(true);
        return lightState;
    }

    private static LightingEffectData toLightingEffectData(AbstractLightingEffect effect, int custom) {
        LightingEffectData data = new LightingEffectData();
        data.id = effect.getId();
        data.name = effect.getMeta() != null ? effect.getMeta().getAlias() : null;
        data.type = effect.getAnimationType();
        data.enable = 1;
        data.custom = custom;
        List<ColorHSBAttributeValue> registry = effect.getColorRegistry();
        if (registry != null && !registry.isEmpty()) {
            List<Integer[]> colors = new ArrayList<>();
            for (ColorHSBAttributeValue color : registry) {
                if (color == null) {
                    continue;
                }
                colors.add(new Integer[]{absolute(color.getH()), absolute(color.getS()), absolute(color.getB())});
            }
            data.display_colors = colors.toArray(new Integer[0][]);
        }
        if (Type.STATIC.name().equalsIgnoreCase(effect.getAnimationType())) {
            data.sequence = data.display_colors;
        }
        return data;
    }

    // The absolute value of a colour component, null when it is unset or given as a range.
    private static Integer absolute(IntegerAttributeValue value) {
        return value == null ? null : value.getAbsolute();
    }
}
