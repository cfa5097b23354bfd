/*
 * Turns a light's stored state (hue, saturation, brightness, color temperature) into an ARGB color
 * int for display, and into human-readable color names. getColorFromPreferred and
 * getColorForPreset first build a LightState with LightStateFactory, and then all three paths go
 * through getColorForState. That method picks one of four colors: a brightness-only amber tint, a
 * white-temperature color, a hue/saturation color, or a 2700 default white. Most branches also
 * check the device's compatibility flags: legacy-UI devices get their colors from the gradient
 * views and other devices from the color grid registry. getLightType applies the same white-range
 * checks to classify the device's white light.
 */
package app.lighting2;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.compatibility.UiCompatibilityFactory;
import app.resources4.StringIds;
import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerRegistry;
import com.jaltatia.hellotp.features.device.light.LightType;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.ui.ColorGradientView;
import com.jaltatia.hellotp.ui.ColorTempTable;
import com.jaltatia.hellotp.ui.WhiteGradientView;
import com.jaltatia.hellotp.util.ColorConvertUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

/**
 * Helper to convert between LightState and color ints.
 */
public class LightColorHelper {
    /**
     * Scales the colors alpha using floating numbers .
     *
     * @param color color to scale
     * @param alpha alpha scale
     * @return color with scaled alpha
     */
    public static int withAlpha(int color, float alpha) {
        // Only the existing alpha is scaled. A fully opaque color with alpha 0.5 gets round(0.5 *
        // 255) = 128, and a color already at alpha 0 stays 0 whatever the scale.
        int alphaInt = Math.round(alpha * Color.alpha(color));
        int resultColor = Color.argb(alphaInt, Color.red(color), Color.green(color), Color.blue(color));
        return resultColor;
    }

    /**
     * Gets the human readable string of the  modeColor if the lightMode is hue/saturation gradient.
     */
    private static String getGradientString(Context aContext, int modeColorHue, int modeColorSaturation) {
        return ColorGradientView.getColorName(aContext, modeColorHue, modeColorSaturation);
    }

    /**
     * Gets the human readable string of the modeColor.
     */
    public static String getLightColorString(Context aContext, int modeColorHue, int modeColorSaturation, int modeColorTemp) {
        // A null or zero temperature means the light is in hue/saturation mode, so the name comes
        // from the gradient. Any other value, such as 4000, is named by color temperature, and hue
        // and saturation are ignored.
        if (!isNonZero(modeColorTemp)) {
            return getGradientString(aContext, modeColorHue, modeColorSaturation);
        }

        return getColorTempString(aContext, modeColorTemp);
    }

    /**
     * convert color temperature to color name.
     *
     * @param context    Context to retreive strings from.
     * @param colorTemp2 Color temp value to convert.
     * @return Human readable string corresponding to the given color temp.
     */
    public static String getColorTempString(Context context, int colorTemp2) {
        // 2000 has its own fixed amber string and never reaches the table lookup.
        if (colorTemp2 == 2000) {
            return context.getString(StringIds.bulb_warm_amber);
        }

        // Values outside 2700..6500 switch to the expanded table: 2700 and 6500 use the normal
        // one, while 2500 or 9000 use the expanded one. The nearest entry of the chosen table
        // supplies the name.
        boolean isExpandedCT = colorTemp2 > 6500 || colorTemp2 < 2700;
        return WhiteGradientView.nearestColorName(context, ColorTempTable.create(isExpandedCT), colorTemp2);
    }

    /**
     * convert from preferred state to rgb color value.
     *
     * @return rgb color value.
     */
    public static int getColorFromPreferred(DeviceContext aDeviceContext, LightPreferredState aPreferredState) {
        // Only hue, saturation, brightness, temperature and index are copied into the new state;
        // mode and relay state stay unset here.
        LightState lightState = LightStateFactory.fromPreferredState(aPreferredState);
        return getColorForState(aDeviceContext, lightState);
    }


    /**
     * Branch order matters. A brightness-only device is tinted by brightness even when a
     * temperature is set, and a nonzero temperature wins over hue and saturation. Only when
     * neither applies are color or reset states drawn from hue/saturation; anything else falls
     * back to 2700 white.
     */
    public static int getColorForState(DeviceContext aDeviceContext, LightState aLightState) {
        boolean hasTemp = isNonZero(aLightState.getColorTemperature());

        if (isCustomLight(aDeviceContext)) {
            return getHslFromBrightness(aLightState);
        }

        if (hasTemp) {
            if (isLegacyUi(aDeviceContext)) {
                return getWhiteGradientColor(aDeviceContext, aLightState.getColorTemperature());
            } else {
                return getWhiteColor(aDeviceContext, aLightState.getColorTemperature());
            }
        }

        if (isColorState(aLightState) || LightControlUtils.isResetState(aDeviceContext, aLightState)) {
            if (isLegacyUi(aDeviceContext)) {
                return getHsvColor(aLightState);
            } else {
                return getRgbFromHsv(aLightState);
            }
        }

        // The fallback 2700 lies inside the normal 2700..6500 range that getColorTempString uses.
        int defaultCT = 2700;
        if (isLegacyUi(aDeviceContext)) {
            return getWhiteGradientColor(aDeviceContext, defaultCT);
        }
        return getWhiteColor(aDeviceContext, defaultCT);
    }

    public static int getColorForPreset(DeviceContext aDeviceContext, LightSnapshot aLightScene) {
        LightState state = LightStateFactory.fromPresetState(aLightScene);
        return getColorForState(aDeviceContext, state);
    }

    private static boolean isCustomLight(DeviceContext aDeviceContext) {
        return LightControlUtils.supportsBrightnessOnly(aDeviceContext);
    }

    /**
     * ColorUtils luminance runs from 0 for black to 1 for white; anything under 0.5, such as pure
     * red at about 0.21, counts as dark.
     */
    public static boolean isDarkColor(int aColor) {
        return ColorUtils.calculateLuminance(aColor) < 0.5;
    }

    /**
     * Takes a boxed Integer so that both null and 0 read as no value; unboxing happens only after
     * the null check.
     */
    private static boolean isNonZero(Integer value) {
        return value != null && value != 0;
    }

    private static boolean isColorState(LightState aLightState) {
        return LightControlUtils.isColorState(aLightState);
    }

    /**
     * Hue is fixed at 48 and lightness at 0.77, and brightness drives only the saturation.
     * Brightness 50 gives saturation 0.5, and brightness 100 gives the fullest tint.
     */
    private static int getHslFromBrightness(LightState aLightState) {
        return ColorUtils.HSLToColor(new float[]{
                48.0f,
                Utils.get(aLightState.getBrightness(), 1) / 100.0f,
                0.77f
        });
    }

    /**
     * Same amber mapping as getHslFromBrightness, but from a bare brightness value for callers
     * without a LightState.
     */
    public static int getBrightnessColor(Integer brightness) {
        return ColorUtils.HSLToColor(new float[]{
                48.0f,
                Utils.get(brightness, 1) / 100.0f,
                0.77f
        });
    }

    /**
     * Hue 0..360 and saturation 0..100 are scaled to 0..1 for hsvToRgb; hue 120 and saturation 100
     * give 0.333 and 1.0. Value is fixed at 1, so brightness never darkens the result, and the
     * three returned ints are used as red, green and blue.
     */
    private static int getRgbFromHsv(LightState aLightState) {
        float h = Utils.get(aLightState.getHue(), 0) / 360.0f;
        float s = Utils.get(aLightState.getSaturation(), 0) / 100.0f;
        float v = 1.0f;
        int[] color = com.midetec.common.color.ColorUtils.hsvToRgb(h, s, v);
        return Color.rgb(color[0], color[1], color[2]);
    }

    /**
     * Unlike getRgbFromHsv, this legacy path passes brightness through, so the gradient view can
     * darken the color.
     */
    private static int getHsvColor(LightState aLightState) {
        return ColorGradientView.hueSaturationToColor(Utils.get(aLightState.getHue(), 0),
                Utils.get(aLightState.getSaturation(), 0),
                Utils.get(aLightState.getBrightness(), 0));
    }

    /**
     * The grid type follows the same precedence as getLightType: expanded white first, then
     * efficient white, then the normal linear grid. The temperature is mapped to a cell position,
     * and that cell's label is parsed as the RGB color.
     */
    private static int getWhiteColor(DeviceContext aDeviceContext, Integer aColorTemp) {
        ColorGridPickerRegistry.GridCellMapper gridCellMapper;
        ColorGridPickerRegistry.Type type;

        if (isExpandedWhite(aDeviceContext)) {
            type = ColorGridPickerRegistry.Type.WHITE_LIGHT_LINEAR_EXPANDED;
            gridCellMapper = ColorGridPickerRegistry.create(type, ColorGridPickerRegistry.getRowCount(type));
        } else if(supportsEfficientWhite(aDeviceContext)){
            gridCellMapper = ColorGridPickerRegistry.create(ColorGridPickerRegistry.Type.WHITE_LIGHT_LINEAR_EFFICIENT,
                    ColorGridPickerRegistry.getRowCount(ColorGridPickerRegistry.Type.WHITE_LIGHT_EFFICIENT));
        }else {
            type = ColorGridPickerRegistry.Type.WHITE_LIGHT_LINEAR;
            gridCellMapper = ColorGridPickerRegistry.create(type, ColorGridPickerRegistry.getRowCount(type));
        }

        return ColorConvertUtils.parseRgbColor(
                gridCellMapper.getCellLabel(gridCellMapper.toCellPosition(Utils.get(aColorTemp, 0))));
    }

    /**
     * Legacy path: the color is the nearest entry of the normal or expanded temperature table. The
     * table is chosen by the device's traits, not by the value as in getColorTempString.
     */
    private static int getWhiteGradientColor(DeviceContext aDeviceContext, Integer aColorTemp) {
        boolean isExtendedRange = isExpandedWhite(aDeviceContext);
        return WhiteGradientView.nearestColorRgb(ColorTempTable.create(isExtendedRange), aColorTemp);
    }

    /**
     * A null context is treated as a plain white light. Model names are matched without regard to
     * case, and KL125 is checked before the expanded and efficient flags so that it keeps its own
     * type.
     */
    public static LightType getLightType(DeviceContext aDeviceContext) {
        if (aDeviceContext == null) {
            return LightType.WHITE_LIGHT;
        }

        if("KL125".equalsIgnoreCase(aDeviceContext.getModel())){
            return LightType.WHITE_LIGHT_KL125;
        }

        if("KL135".equalsIgnoreCase(aDeviceContext.getModel()) || isExpandedWhite(aDeviceContext)){
            return LightType.WHITE_LIGHT_EXPANDED;
        }

        if(supportsEfficientWhite(aDeviceContext)){
            return LightType.WHITE_LIGHT_EFFICIENT;
        }

        return LightType.WHITE_LIGHT;
    }

    private static boolean supportsEfficientWhite(DeviceContext deviceContext) {
        return UiCompatibilityFactory.forDevice(deviceContext)
                .isCompatible(deviceContext, "SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY");
    }

    /**
     * Builds and registers a fresh TraitResolver on every call. The device counts as expanded
     * white only when its resolved trait set is a ColorTraits.
     */
    private static boolean isExpandedWhite(DeviceContext deviceContext) {
        TraitResolver traitResolver = new TraitResolver();
        traitResolver.registerTraits();
        TraitResolver.TraitSet traitSet = traitResolver.resolveTraits(deviceContext);
        if (traitSet != null && traitSet instanceof TraitResolver.ColorTraits) {
            return true;
        }
        return false;
    }

    /**
     * A device is legacy unless its compatibility rules report SUPPORTS_NEW_UI.
     */
    private static boolean isLegacyUi(DeviceContext deviceContext) {
        return !UiCompatibilityFactory.forDevice(deviceContext).isCompatible(deviceContext, "SUPPORTS_NEW_UI");
    }
}
