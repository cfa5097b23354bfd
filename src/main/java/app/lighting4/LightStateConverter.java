/*
 * Converts the device-side LightState into the network LightStateBean. Missing hue, saturation and
 * color temperature become 0, and missing brightness becomes 1. When a lighting effect state is
 * present, it is copied into a LightingEffectData, and toDisplayColors turns its color list into
 * hue, saturation and brightness triples through LightPresetPresenter and its ColorConverter.
 */
package app.lighting4;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightingEffectStateMeta;
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type;

import java.util.ArrayList;
import java.util.List;

import color.ColorConverter;
import color.LightPresetPresenter;

/**
 * 灯泡状态数据转换类
 */
public class LightStateConverter {

    public static Integer[][] toDisplayColors(List<Integer> displayColors) {
        // A null or empty list yields null rather than an empty array, so display_colors, and for
        // static effects also sequence, can end up null.
        if (displayColors == null || displayColors.isEmpty()) {
            return null;
        }

        List<Integer[]> lightingEffectDataColors = new ArrayList<>();
        for (Integer color : displayColors) {
            // Null entries are dropped, so the result can be shorter than the input: three colors
            // with one null give two rows.
            if (color == null) {
                continue;
            }

            LightPresetPresenter sysaRiaPresenter = LightPresetPresenter.fromColor(color);
            ColorConverter colorConverter = sysaRiaPresenter.getColorConverter();
            Integer[] currentColor = {
                    colorConverter.getHue(),
                    colorConverter.getSaturation(),
                    colorConverter.getBrightness()
            };
            lightingEffectDataColors.add(currentColor);
        }
        return lightingEffectDataColors.toArray(new Integer[0][]);
    }

    public static LightStateBean toLightStateBean(LightState lightState) {
        if (lightState == null) {
            return null;
        }

        // The constructor is given hue, saturation, color temperature and brightness in that
        // order; a state with only brightness 50 set becomes (0, 0, 0, 50).
        LightStateBean lightStateBean = new LightStateBean(
                lightState.getHue() != null ? lightState.getHue() : 0,
                lightState.getSaturation() != null ? lightState.getSaturation() : 0,
                lightState.getColorTemperature() != null ? lightState.getColorTemperature() : 0,
                lightState.getBrightness() != null ? lightState.getBrightness() : 1
        );
        if (lightState.getLightingEffectState() != null) {
            LightingEffectStateMeta lightingEffectState = lightState.getLightingEffectState();
            LightingEffectData lightingEffectData = new LightingEffectData();
            lightingEffectData.id = lightingEffectState.getId();
            lightingEffectData.name = lightingEffectState.getName();

            Integer[][] displayColors = toDisplayColors(lightingEffectState.getColorList());
            lightingEffectData.display_colors = displayColors;
            lightingEffectData.enable = lightingEffectState.getOnOff();
            lightingEffectData.type = lightingEffectState.getAnimationType();
            lightingEffectData.custom = new DeviceLorleTecHelper().convertCustom(lightingEffectState.getType());

            // On a case-insensitive match with the STATIC constant name, the same array object is
            // stored in sequence, so both fields share one array; a null animation type never
            // matches.
            if (Type.STATIC.name().equalsIgnoreCase(lightingEffectState.getAnimationType())) {
                lightingEffectData.sequence = displayColors;
            }
            lightStateBean.setLightingEffectData(lightingEffectData);
        }
        return lightStateBean;
    }
}
