/*
 * Builds the preset lists for a bulb from a presets bean, falling back to the built-in defaults
 * when the bean is null or not set. Each call returns a new mutable list that the caller may
 * change.
 */
package app.util5;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.BulbPresetDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BulbPresetsHelper {

    public static List getLightStatePresets(
            BrightnessPresetsBean brightnessPresetsBean) {
        final List lightStatePresets = new ArrayList<>();

        // A set bean whose presets object or states list is null or empty yields an empty list,
        // not the defaults.
        if (brightnessPresetsBean == null || !brightnessPresetsBean.isSet()) {
            lightStatePresets.addAll(Arrays.asList(BulbPresetDefine.DEFAULT_LIGHT_STATE_PRESETS));
            return lightStatePresets;
        }

        final BrightnessPresetsBean.PresetBean preset = brightnessPresetsBean.getPresets();
        if (preset != null) {
            if (preset.getStates() != null && !preset.getStates().isEmpty()) {
                lightStatePresets.addAll(preset.getStates());
            }
        }
        return lightStatePresets;
    }

    public static List<Integer> getBrightnessPresets(BrightnessPresetsBean brightnessPresetsBean) {
        final List<Integer> brightnessPresetList = new ArrayList<>();

        if (brightnessPresetsBean == null || !brightnessPresetsBean.isSet()) {
            brightnessPresetList.addAll(Arrays.asList(BulbPresetDefine.DEFAULT_BRIGHTNESS_PRESETS));
            return brightnessPresetList;
        }

        final BrightnessPresetsBean.PresetBean preset = brightnessPresetsBean.getPresets();
        if (preset != null) {
            // The rule is the same as for states: defaults come only from a null or unset bean, so
            // a set bean with an empty brightness list gives an empty list.
            if (preset.getBrightness() != null && !preset.getBrightness().isEmpty()) {
                brightnessPresetList.addAll(preset.getBrightness());
            }

        }
        return brightnessPresetList;
    }
}
