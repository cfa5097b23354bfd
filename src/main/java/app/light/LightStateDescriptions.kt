package app.light

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import app.accessibility.AccessibilitySettings
import com.jaltatia.hellotp.util.ColorConvertUtils
import app.color2.ColorNames
import app.resources.ColorRes2
import app.resources.StringIds
import app.ui.shadow.ShadowRingDrawable
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.utils.SysaRiaPresenter
import com.jaltatia.libbaseui.base.utils.DisplayUtils
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState

/**
 * Describe lightState in human-readable format, including brightness.
 *
 * @param lightState The light state to describe
 * @param context Android context for localized strings
 * @return Human-readable description string
 */
fun describeLightState(lightState: LightState, context: Context?): String? {
    return describeLightStateDetailed(lightState, context)
}

/**
 * Effects take priority over circadian, white, colour and brightness-only descriptions, in that
 * order.
 */
fun describeLightStateDetailed(lightState: LightState, context: Context? = null, withBrightness: Boolean = true): String? {
    val effectState = lightState.lightingEffectState
    if (isEffectActive(lightState) && effectState != null) {
        // An active effect with colours that is neither predefined nor custom gets no description.
        if (!isPredefinedEffect(lightState) && !effectState.colorList.isNullOrEmpty() && !isCustomEffect(lightState)) return null
        return describeEffectWithBrightness(effectState.name, lightState.brightness, withBrightness)
    }
    // Circadian is checked before colour temperature, so a circadian state with a temperature is
    // named by its mode.
    return if (lightState.mode == LightMode.CIRCADIAN) {
        // Circadian mode
        SysaRiaPresenter.getModeName(context, lightState.mode.value)
    } else if (lightState.colorTemperature != null && lightState.colorTemperature > 0) {
        // White mode
        describeWhiteWithBrightness(lightState.colorTemperature, lightState.brightness, withBrightness)
    } else if (lightState.hue != null && lightState.saturation != null) {
        // Color mode with hue information
        describeHueWithBrightness(ColorConvertUtils.hsvToColor(lightState.hue ?: 0, lightState.saturation ?: 0, lightState.brightness ?: 0), lightState.brightness, withBrightness)
    } else if (withBrightness && lightState.brightness != null && 1 <= lightState.brightness && lightState.brightness < 101) {
        // Only brightness
        AppContext.context?.getString(StringIds.smart_action_device_brightness, lightState.brightness.toString())?.also { return it }
        // Reached only when no app context is available, giving empty text instead of null.
        return ""
    } else null
}

/**
 * Describe light state with brightness formatted as a percentage, or null if no info.
 *
 * @param lightState The light state to describe
 * @param context Android context for localized strings
 * @param withBrightness Whether to include brightness in the description
 * @return Human-readable description string, or null if no info
 */
fun describeLightStatePercent(lightState: LightState, context: Context?, withBrightness: Boolean): String? {
    // Mirrors describeLightStateDetailed but formats brightness with the percent string.
    val effectState = lightState.lightingEffectState
    if (isEffectActive(lightState) && effectState != null) {
        // Same rule as the detailed version: unnamed coloured effects are not described.
        if (!isPredefinedEffect(lightState) && !effectState.colorList.isNullOrEmpty() && !isCustomEffect(lightState)) return null
        return describeEffectWithPercent(effectState.name, lightState.brightness, withBrightness)
    }
    return if (lightState.mode == LightMode.CIRCADIAN) {
        // Circadian mode
        SysaRiaPresenter.getModeName(context, lightState.mode.value)
    } else if (lightState.colorTemperature != null && lightState.colorTemperature > 0) {
        // White mode
        describeWhiteWithPercent(lightState.colorTemperature, lightState.brightness, withBrightness)
    } else if (lightState.hue != null && lightState.saturation != null) {
        // Color mode with hue information
        describeHueWithPercent(ColorConvertUtils.hsvToColor(lightState.hue ?: 0, lightState.saturation ?: 0, lightState.brightness ?: 0), lightState.brightness, withBrightness)
    } else if (withBrightness && lightState.brightness != null && 1 <= lightState.brightness && lightState.brightness < 101) {
        // Only brightness
        AppContext.context?.getString(StringIds.desc_percent, lightState.brightness.toString())?.also { return it }
        // An empty string here means brightness was valid but no app context existed.
        return ""
    } else null
}


fun isPredefinedEffect(lightState: LightState): Boolean =
    lightState.lightingEffectState?.type == "predefined"

fun isCustomEffect(lightState: LightState): Boolean =
    lightState.lightingEffectState?.type == "custom"

/**
 * Either the mode or an effect state marked on counts as an active effect.
 */
fun isEffectActive(lightState: LightState): Boolean =
    lightState.mode == LightMode.LIGHTING_EFFECT || lightState.lightingEffectState?.isOn == true

/**
 * Wraps the drawable in a layer drawable with a shadow ring beneath it when applyEffect is true.
 *
 * @param context The context to use for resources
 * @param shadowRadius Radius of the shadow in pixels (defaults to `DisplayUtils.dp2px(context, 1f)`)
 * @param shadowColor Color for the shadow effect (defaults to ColorRes2.color_A31D2529)
 * @param drawable Optional drawable to apply the effect to
 * @param applyEffect Whether to apply the effect (defaults to `AccessibilitySettings.isAccessibilityEnabled()`)
 * @return LayerDrawable with shadow when applyEffect is true and drawable is not null, otherwise the original drawable
 */
fun createLayerDrawable(
    context: Context,
    shadowRadius: Int = DisplayUtils.dp2px(context, 1.0f),
    shadowColor: Int = context.getColor(ColorRes2.color_A31D2529),
    drawable: Drawable?,
    applyEffect: Boolean = AccessibilitySettings.isAccessibilityEnabled
): Drawable? {
    // if the effect is off or drawable is null, return the original one
    if (!applyEffect || drawable == null) {
        // The drawable is returned unchanged, so callers get null back for a null input.
        return drawable
    }

    // The shadow ring uses a transparent background so only the ring shows behind the drawable.
    val shadowDrawable = ShadowRingDrawable(
        strokeWidth = shadowRadius,
        fillColor = context.getColor(ColorRes2.transparent),
        strokeColor = shadowColor
    )

    // create a multi-layer drawable, shadow is at the bottom, the drawable is on top
    return LayerDrawable(arrayOf<Drawable>(shadowDrawable, drawable))
}

/**
 * Returns a combined string of hue color name and brightness.
 */
private fun describeHueWithBrightness(hue: Int, brightness: Int?, withBrightness: Boolean = true): String {
    val colorName = ColorNames.getColorNameWithSaturation(hue)
    // Brightness is shown only for 1 to 100; 0, null or out-of-range values leave just the colour
    // name.
    val formattedBrightness = if (withBrightness && (brightness != null && (1 <= brightness && brightness < 101))) AppContext.context?.getString(StringIds.smart_action_device_brightness, brightness.toString()) ?: "" else ""
    return joinWithOptionalSpace(colorName, formattedBrightness)
}

private fun describeHueWithPercent(hue: Int, brightness: Int?, withBrightness: Boolean = true): String {
    val colorName = ColorNames.getColorNameWithSaturation(hue)
    val formattedBrightness = if (withBrightness && (brightness != null && (1 <= brightness && brightness < 101))) AppContext.context?.getString(StringIds.desc_percent, brightness.toString()) ?: "" else ""
    return joinWithOptionalSpace(colorName, formattedBrightness)
}

/**
 * Returns a combined string of white temperature and brightness.
 */
private fun describeWhiteWithBrightness(
    colorTemperature: Int?,
    brightness: Int?,
    withBrightness: Boolean = true
): String {
    // Uses the app-wide context, not a caller's, so a missing context yields an empty white label.
    val formattedWhite =
        AppContext.context?.getString(StringIds.desc_white_light_k, colorTemperature.toString()) ?: ""
    val formattedBrightness: String =
        if (withBrightness && brightness != null && (1 <= brightness && brightness < 101)) {
            AppContext.context?.getString(StringIds.smart_action_device_brightness, brightness.toString()) ?: ""
        } else ""
    return joinWithOptionalSpace(formattedWhite, formattedBrightness)
}

private fun describeWhiteWithPercent(colorTemperature: Int?, brightness: Int?, withBrightness: Boolean = true): String {
    val formattedWhite = AppContext.context?.getString(StringIds.desc_white_light_k, colorTemperature.toString()) ?: ""
    val formattedBrightness: String = if (withBrightness && brightness != null && (1 <= brightness && brightness < 101)) {
        AppContext.context?.getString(StringIds.desc_percent, brightness.toString()) ?: ""
    } else ""
    return joinWithOptionalSpace(formattedWhite, formattedBrightness)
}

private fun describeEffectWithBrightness(name: String?, brightness: Int?, withBrightness: Boolean = true): String {
    // A missing effect name becomes an empty part of the joined result.
    val formattedName = name ?: ""
    val formattedBrightness: String =
        if (withBrightness && brightness != null && (1 <= brightness && brightness < 101)) {
            AppContext.context?.getString(StringIds.smart_action_device_brightness, brightness.toString()) ?: ""
        } else ""
    return joinWithOptionalSpace(formattedName, formattedBrightness)
}

private fun describeEffectWithPercent(name: String?, brightness: Int?, withBrightness: Boolean = true): String {
    val formattedName = name ?: ""
    val formattedBrightness = if (withBrightness && brightness != null && (1 <= brightness && brightness < 101)) {
        AppContext.context?.getString(StringIds.desc_percent, brightness.toString()) ?: ""
    } else ""
    return joinWithOptionalSpace(formattedName, formattedBrightness)
}

fun LightState.getLightColor(
    circadianMode: String? = null
): Int {
    // A colour temperature of exactly 0 means colour mode; a null temperature does not take this
    // branch. Without a circadian mode, non-colour states return -1.
    return if (colorTemperature == 0) ColorConvertUtils.hsvToColor(hue ?: 0, saturation ?: 0, brightness ?: 0)
        else if (circadianMode != null) SysaRiaPresenter.getPresetColor(circadianMode, this.colorTemperature ?: 0)
        else -1
}
