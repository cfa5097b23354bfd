/*
 * Light schedule action picker for devices with presets and lighting effects, built on
 * ScheduleLightActionView. bind hides the preset strip, and selectDefaultPreset shows it and
 * selects the first preferred state. Choosing a preset or the current state makes that LightState
 * the selectedLightState and sets its mode: LIGHTING_EFFECT when an effect state is present,
 * otherwise CUSTOMIZE_PRESET. Off, on and preset radio choices are left to the base class. The
 * current state's icon is drawn through a lazily created PresetImageLoader.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaPresenter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.Size
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.devices.light.impl.LightDeviceState
import app.lighting2.LightControlUtils
import app.resources4.ViewIds

class ScheduleVeldeRixActionView : ScheduleLightActionView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var presetLayout: View? = null

    private val sysaRiaImageViewRenderer: PresetImageLoader by lazy {
        createSysaRiaRenderer()
    }

    private fun createSysaRiaRenderer(): PresetImageLoader {
        return PresetImageLoader()
    }

    override fun selectDefaultPreset() {
        val preferredLightStates = LightControlUtils.getPreferredStates(deviceContext)
        // An empty list returns with the strip still hidden. A null list is not caught here, so
        // the strip becomes visible but nothing is selected.
        if (preferredLightStates?.isEmpty() == true) {
            return
        }
        presetLayout?.visibility = View.VISIBLE
        // Select the first non-null preferred state and stop
        preferredLightStates?.run {
            // The return is non-local and leaves selectDefaultPreset at the first non-null state;
            // that state's index, not its list position, picks the item.
            forEach {
                (it as LightState?)?.let {
                    presetsView?.setItemSelected(it.index.toInt(), true)
                    return
                }
            }
        }
    }

    override fun applyPresetAt(position: Int) {
        val lightState = presetsView?.getItemViewModel(position)
            .let {
                (it as SysaRiaSelectionItemViewModel?)
            }
        // The analytics label is set even when the position yields no view model, and in that case
        // selectedLightState becomes null.
        actionForAnalytics = "preset"
        selectedLightState = lightState?.lightState
        if (lightState?.lightState?.lightingEffectState != null) {
            selectedLightState?.mode = LightMode.LIGHTING_EFFECT
        } else {
            selectedLightState?.mode = LightMode.CUSTOMIZE_PRESET
        }
    }

    override fun onFinishInflate() {
        // It is assigned before super.onFinishInflate, so overridden methods that the base class
        // calls from there already see it.
        presetLayout = findViewById(ViewIds.layout_presets)
        super.onFinishInflate()
    }

    override fun bind(
        deviceContext: DeviceContext,
        schedule: Schedule?,
        locationRequiredListener: ScheduleLightActionView.LocationRequiredListener
    ) {
        super.bind(deviceContext, schedule, locationRequiredListener)
        // This runs after super.bind, so the strip ends hidden whatever the base bind did.
        presetLayout?.visibility = View.GONE
    }

    override fun loadPresets(deviceContext: DeviceContext) {
        (presetsView?.presenter as SysaRiaPresenter?)
            ?.loadPresets(deviceContext)
    }

    override fun setDataForRadioButtonActions(buttonView: CheckableImageView?) {
        enableClickables()

        when (buttonView?.id) {
            ViewIds.checkbox_turn_off, ViewIds.checkbox_turn_on, ViewIds.checkbox_preset -> {
                super.setDataForRadioButtonActions(buttonView)
            }
            ViewIds.checkbox_current -> {
                val state = deviceContext?.getDeviceState() as? LightDeviceState
                // The device's own LightState object is selected and its mode is rewritten; a
                // state that is not a LightDeviceState leaves the selection null.
                selectedLightState = state?.lightState
                if (selectedLightState?.lightingEffectState != null) {
                    selectedLightState?.mode = LightMode.LIGHTING_EFFECT
                } else {
                    selectedLightState?.mode = LightMode.CUSTOMIZE_PRESET
                }
                currentSettingView?.isClickable = false
            }
            else -> {
                // Unmapped user action with radio buttons
            }
        }
    }

    override fun tintCurrentState(deviceContext: DeviceContext, lightState: LightState) {
        // The renderer is created on the first call that finds an image view, and the icon is
        // drawn at 28 by 28.
        currentStateImageView?.run {
            sysaRiaImageViewRenderer.bindPresetImage(
                this,
                deviceContext,
                lightState,
                size = Size(28, 28, 0)
            )
        }
    }
}
