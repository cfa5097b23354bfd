/*
 * Binds a light schedule row whose icon and text come from the light state's mode. Circadian and
 * last-status modes get fixed icons and texts. Any other mode falls back to a preset circle tinted
 * with the state's color, with a brightness percentage as text. Subclasses override the three
 * getters and signal the fallback by returning 0 or an empty string. An optional
 * PresetIndexProvider lets standard presets be described by their number instead of their
 * brightness.
 */
package com.jaltatia.hellotp.features.device.schedule.list.light

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.callback.DeviceScheduleListViewModel
import app.light.createLayerDrawable
import app.lighting2.LightColorHelper
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.schedule.list.base.AbstractScheduleListViewHolder
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState

abstract class AbstractLightViewHolder(itemView: View) : AbstractScheduleListViewHolder(itemView) {

    companion object {
        private val TAG = AbstractLightViewHolder::class.java.simpleName
    }

    interface PresetIndexProvider {
        fun getPresetIndex(lightState: LightState): Int
    }

    private var presetIndexProvider: PresetIndexProvider? = null

    protected open fun getActionLabel(viewModel: DeviceScheduleListViewModel): String {
        val schedule = viewModel.schedule
        val context = itemView.context
        // A null light state or mode gives an empty label. For last status, relayState 1 means
        // "turn on" and any other value means "turn off".
        return when (schedule.lightState?.mode) {
            LightMode.CIRCADIAN -> context.getString(StringIds.bulb_circadian)
            LightMode.LAST_STATUS -> when (schedule.lightState.relayState) {
                1 -> context.getString(StringIds.schedule_turn_on)
                else -> context.getString(StringIds.schedule_turn_off)
            }
            else -> ""
        }
    }

    protected open fun getActionIcon(viewModel: DeviceScheduleListViewModel): Int {
        val schedule = viewModel.schedule
        return when (schedule.lightState?.mode) {
            LightMode.CIRCADIAN -> DrawableIds.ic_auto_white_button
            LightMode.LAST_STATUS -> when (schedule.lightState.relayState) {
                1 -> DrawableIds.ic_power_on_small
                else -> DrawableIds.ic_power_off_small
            }
            else -> 0
        }
    }

    protected open fun getStateText(viewModel: DeviceScheduleListViewModel): String {
        val schedule = viewModel.schedule
        val context = itemView.context
        return when (schedule.lightState?.mode) {
            LightMode.CIRCADIAN -> context.getString(StringIds.light_circadian)
            LightMode.LAST_STATUS -> when (schedule.lightState.relayState) {
                1 -> context.getString(StringIds.device_on_uppercase)
                else -> context.getString(StringIds.device_off_uppercase)
            }
            else -> ""
        }
    }

    /**
     * Returns at once when there is no light state, leaving the icon and content description
     * unchanged.
     */
    protected open fun applyPresetDrawable(viewModel: DeviceScheduleListViewModel) {
        val context = viewModel.deviceContext
        val lightState = viewModel.schedule.lightState ?: return
        val presetColorToDisplay = LightColorHelper.getColorForState(context, lightState)

        // Each drawable is mutated before its color changes, so the tint does not spread to other
        // views that share the same resource.
        try {
            // Re-configure the action icon to match the current preset color
            actionIcon.setImageResource(DrawableIds.shape_preset_circle)
            // If the top drawable is not a LayerDrawable, or its fill layer is not a
            // GradientDrawable, the safe-call chain ends in null and no color is set.
            val drawable = actionIcon.drawable
            (drawable
                    ?.mutate()
                    ?.current as? LayerDrawable)
                    ?.findDrawableByLayerId(ViewIds.shape_fill)
                    ?.let {
                        it.mutate()
                        val current: Drawable = it.current
                        current.mutate()
                        current as? GradientDrawable
                    }
                    ?.apply {
                        setColor(presetColorToDisplay)
                    }

            val stateDrawable = createLayerDrawable(itemView.context, drawable = drawable)
            actionIcon.setImageDrawable(stateDrawable)
        } catch (e: ClassCastException) {
            // A ClassCastException is only logged, and the accessibility description below is
            // still built.
            AppLog.warn(ScheduleLightViewHolder.TAG, Log.getStackTraceString(e))
        }

        // First check whether this preset item is defined as one of the standard presets.
        // If it is then denote it with the standard preset format
        val presetIndex = presetIndexProvider?.getPresetIndex(lightState)
        // A missing provider or a negative index both mean the state is not a standard preset.
        val isStandardPreset = presetIndex != null && presetIndex >= 0

        // Generate the color name and the brightness or preset label for the accessibility description
        val accessibilityColorValue = LightColorHelper.getLightColorString(
                itemView.context,
                lightState.hue ?: 0,
                lightState.saturation ?: 0,
                lightState.colorTemperature ?: 0)
        // For a standard preset, index 2 is read as preset 3. Otherwise brightness 42 becomes the
        // brightness string with "42". A null brightness gives an empty string.
        val accessibilityBrightnessValue =
                if (isStandardPreset) {
                    itemView.context.getString(StringIds.bulb_preset, presetIndex!! + 1)
                } else {
                    lightState.brightness?.let {
                        itemView.context.getString(StringIds.smart_action_device_brightness, it.toInt().toString())
                    }.orEmpty()
                }

        // needsSpace is true only for the standard-preset label.
        actionText.contentDescription = joinWithOptionalSpace(
                accessibilityColorValue, accessibilityBrightnessValue,
                needsSpace = isStandardPreset)
    }

    /**
     * Allows a preset view holder to accept a callback to supply the index of the specified [LightState].
     * If the state is not a preset or the index cannot be identified, the returned index should be negative.
     */
    fun setPresetIndexProvider(presetIndexProvider: PresetIndexProvider?) {
        this.presetIndexProvider = presetIndexProvider
    }

    /**
     * Sets only the text. The content description for this case comes from applyPresetDrawable,
     * which bind runs first.
     */
    private fun bindBrightness(viewModel: DeviceScheduleListViewModel) {
        // When the light state or brightness is null the text is cleared, so a recycled row's
        // value is not shown.
        actionText.text = viewModel.schedule.lightState?.brightness?.let { value ->
            "${value.toInt()}%"
        }.orEmpty()
    }

    /**
     * 0 from getActionIcon is the signal to draw the tinted preset circle instead of a fixed icon.
     */
    private fun applyActionIcon(viewModel: DeviceScheduleListViewModel) {
        if (getActionIcon(viewModel) == 0) {
            applyPresetDrawable(viewModel)
        } else {
            actionIcon.setImageResource(getActionIcon(viewModel))
        }
    }

    /**
     * An empty state text leads to the brightness percentage. Otherwise both the text and the
     * content description come from the getters.
     */
    private fun bindStateText(viewModel: DeviceScheduleListViewModel) {
        if (TextUtils.isEmpty(getStateText(viewModel))) {
            bindBrightness(viewModel)
        } else {
            actionText.text = getStateText(viewModel)
            actionText.contentDescription = getActionLabel(viewModel)
        }
    }

    override fun bind(viewModel: DeviceScheduleListViewModel) {
        super.bind(viewModel)
        applyActionIcon(viewModel)
        bindStateText(viewModel)
    }

}
