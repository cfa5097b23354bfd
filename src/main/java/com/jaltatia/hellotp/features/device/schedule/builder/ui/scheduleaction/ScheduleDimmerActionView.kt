/*
 * Dimmer version of the light schedule action picker: radio choices and presets become a
 * selectedAction plus a selectedLightState for the schedule being built. Off and on each get an
 * empty LightState. Current and preset both use CUSTOM_DIMMER with relayState 1, the brightness
 * coming from the device or from the preset. When a schedule is applied, ON and OFF check their
 * own radio buttons here and every other action is left to the base class.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction

import android.content.Context
import android.util.AttributeSet
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.ui.CheckableImageView
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState
import app.resources4.ViewIds

class ScheduleDimmerActionView : ScheduleLightActionView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var selectedAction: Action = Action.OFF
        private set

    /**
     * The preset's own LightState object becomes the selection, so forcing relayState to 1 also
     * changes the state held by that item's view model; a null item or state leaves the selection
     * unchanged.
     */
    override fun applyPresetAt(position: Int) {
        val lightState = presetsView?.getItemViewModel(position).let {
            (it as SysaRiaSelectionItemViewModel?)?.lightState
        }
        lightState?.run {
            selectedLightState = this
            selectedLightState?.brightness = brightness
            selectedLightState?.relayState = 1
        }
    }

    override fun setDataForRadioButtonActions(buttonView: CheckableImageView?) {
        // enableClickables runs first so that the branch's isClickable = false is the last write,
        // which leaves only the chosen container unclickable.
        enableClickables()

        when (buttonView?.id) {
            ViewIds.checkbox_turn_off -> {
                selectedAction = Action.OFF
                selectedLightState = LightState()
                clRadioTurnOff?.isClickable = false
            }
            ViewIds.checkbox_turn_on -> {
                selectedAction = Action.ON
                selectedLightState = LightState()
                clRadioTurnOn?.isClickable = false
            }
            ViewIds.checkbox_current -> {
                selectedAction = Action.CUSTOM_DIMMER
                // The safe cast gives null for any other state type, so brightness then ends up
                // null while relayState is still set to 1.
                val state = deviceContext?.getDeviceState() as? SmartDimmerDeviceState
                selectedLightState = LightState()
                selectedLightState?.brightness = state?.brightness
                selectedLightState?.relayState = 1
                currentSettingView?.isClickable = false
            }
            ViewIds.checkbox_preset -> {
                actionForAnalytics = "preset"
                selectedAction = Action.CUSTOM_DIMMER
                super.setDataForRadioButtonActions(buttonView)
            }
            else -> {
                // Unmapped user action with radio buttons
            }
        }
    }

    override fun applySchedule(schedule: Schedule) {
        when (schedule.action) {
            Action.ON -> radioTurnOn?.setChecked(true)
            Action.OFF -> radioTurnOff?.setChecked(true)
            else -> super.applySchedule(schedule)
        }
    }

    companion object {
        private val className: String = ScheduleDimmerActionView::class.java.simpleName
    }
}
