/*
 * Schedule builder for a light strip that adds a fifth preset slot, index 4, to the dimmer
 * builder. A schedule can target a preset, a custom light state, the last-on state or off. Presets
 * come from loadPreferredStates and are drawn by updatePresetValues. Clicks go through onClick to
 * selectView, selectCustomPreset or useDeviceBrightness, which leave the chosen state in
 * customLightState. applyScheduleAction restores an existing schedule by matching its state to a
 * preset or showing it as custom, and applySwitchState writes the current selection back into the
 * Schedule.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.velderix

import android.view.View
import android.widget.TextView
import com.jaltatia.hellotp.features.device.schedule.builder.dimmer.SmartDimmerScheduleBuilderFragment_Legacy
import com.jaltatia.hellotp.ui.BulbPreferredStateView
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.devices.light.impl.LightDeviceState
import app.lighting2.LightColorHelper
import app.lighting2.LightControlUtils
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import app.device.util.DeviceUtils

class VeldeRixScheduleBuilderFragment_legacy : SmartDimmerScheduleBuilderFragment_Legacy() {

    private var presetView4: BulbPreferredStateView? = null
    private var presetText4: TextView? = null

    /**
     * Linear scan that returns the first preset whose index equals the argument. It returns null
     * when lightStates is null or nothing matches; states with a null index are skipped.
     */
    private fun findLightStateByIndex(index: Int): LightState? {
        var state: LightState? = null

        if (lightStates != null) {
            for (lightState in lightStates) {
                val stateIndex = lightState.index
                if (stateIndex != null && stateIndex == index) {
                    state = lightState
                    break
                }
            }
        }

        return state
    }

    /**
     * The default simulates a click on the custom icon, which onClick turns into selectView plus
     * useDeviceBrightness.
     */
    override fun selectDefaultState() {
        if (customIconView != null) {
            customIconView.performClick()
        }
    }

    /**
     * Registers the fifth slot in the inherited icon and text lists and in presetIndexToViewMap
     * under key 4. This is how applyScheduleLightStateOrPreset finds its view.
     */
    override fun initView(view: View?) {
        super.initView(view)

        presetView4 = view?.findViewById(ViewIds.bulb_schedule_preset_icon_4)
        presetView4?.setIsDrawNumber(false)
        presetView4?.setIsCircadianMode(false)
        presetView4?.setEmptyStateView()
        presetView4?.setOnClickListener(this)
        presetText4 = view?.findViewById(ViewIds.bulb_schedule_preset_text_4)

        presetIcons.add(presetView4)
        presetTexts.add(presetText4)
        presetIndexToViewMap[4] = presetView4
    }

    /**
     * Each slot is drawn from the preset with the same index. A slot with no such preset is left
     * as initView set it.
     */
    override fun updatePresetValues() {
        bindPresetIfPresent(presetIcon0, presetText0, findLightStateByIndex(0))
        bindPresetIfPresent(presetIcon1, presetText1, findLightStateByIndex(1))
        bindPresetIfPresent(presetIcon2, presetText2, findLightStateByIndex(2))
        bindPresetIfPresent(presetIcon3, presetText3, findLightStateByIndex(3))
        bindPresetIfPresent(presetView4, presetText4, findLightStateByIndex(4))
    }

    /**
     * For a CUSTOM action, the relay is forced to 1 and the state is shown either as a matching
     * preset or as a custom state.
     */
    override fun applyScheduleAction(schedule: Schedule?) {
        super.applyScheduleAction(schedule)

        if (schedule != null && schedule.action != null) {
            if (schedule.action == Action.CUSTOM) {
                customLightState = schedule.lightState
                customLightState.relayState = 1
                applyScheduleLightStateOrPreset(customLightState)
            }
        }
    }

    /**
     * A LAST_STATUS state selects the last-on button. Any other state selects the custom icon,
     * tints it with the state's color and labels it with the brightness, for example "40%".
     */
    private fun applyCustomScheduleState(scheduleLightState: LightState) {
        if (customIconView != null) {
            if (scheduleLightState.mode == LightMode.LAST_STATUS) {
                selectView(lastOnView)
            } else {
                selectView(customIconView)
                clearPresetSelection()
                // Set color
                customIconBackground.setColor(LightColorHelper.getColorForState(deviceContext, scheduleLightState))
                // Set percentage
                customText.text = scheduleLightState.brightness?.toString() + "%"
                customIconView.isSelected = true
                customIconView.isActivated = true
            }
        }
    }

    /**
     * A match is applied by simulating a click on the preset's view, so it goes through
     * selectCustomPreset just like a user tap. A match whose index has no registered view changes
     * nothing.
     */
    private fun applyScheduleLightStateOrPreset(scheduleLightState: LightState) {
        // matching preset state, if any
        val presetState = LightControlUtils.findMatchingState(deviceContext, scheduleLightState, lightStates)
        if (presetState != null) {
            // select the preset view registered for that index
            val presetView = presetIndexToViewMap[presetState.index]
            if (presetView != null) {
                onClick(presetView)
            }
        } else {
            // no matching preset: show it as a custom state
            applyCustomScheduleState(scheduleLightState)
        }
    }

    /**
     * The checks run in priority order: last-on, then off, then a stored custom state. If none
     * applies, the rule is returned unchanged.
     */
    override fun applySwitchState(rule: Schedule): Schedule {
        if (lastOnView.isActivated) {
            rule.action = Action.CUSTOM
            // last-on state is sent with all color components set to 0
            val lastStatus = LightState()
            lastStatus.mode = LightMode.LAST_STATUS
            lastStatus.colorTemperature = 0
            lastStatus.hue = 0
            lastStatus.brightness = 0
            lastStatus.saturation = 0
            lastStatus.relayState = 1
            rule.lightState = lastStatus
        } else if (offView.isActivated) {
            rule.action = Action.OFF
        } else if (customLightState != null) {
            customLightState?.relayState = 1
            rule.action = Action.CUSTOM
            rule.lightState = customLightState
        }
        return rule
    }

    override fun getLayoutResId(): Int {
        return LayoutRes2.fragment_light_strip_schedule_builder_legacy
    }

    /**
     * The last-on and off buttons are only selected. Each preset icon maps to its index, and the
     * custom icon also loads the device's current state. Any other view goes to the parent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.button_last_on,
            ViewIds.button_off -> selectView(v)
            ViewIds.bulb_schedule_preset_icon_0 -> selectCustomPreset(0, v)
            ViewIds.bulb_schedule_preset_icon_1 -> selectCustomPreset(1, v)
            ViewIds.bulb_schedule_preset_icon_2 -> selectCustomPreset(2, v)
            ViewIds.bulb_schedule_preset_icon_3 -> selectCustomPreset(3, v)
            ViewIds.bulb_schedule_preset_icon_4 -> selectCustomPreset(4, v)
            ViewIds.bulb_schedule_custom_icon -> {
                selectView(v)
                useDeviceBrightness()
            }
            else -> super.onClick(v)
        }
    }

    /**
     * Does nothing when no preset has this index. Otherwise the looked-up preset becomes
     * customLightState, and its mode is set to CUSTOMIZE_PRESET.
     */
    private fun selectCustomPreset(index: Int, view: View?) {
        if (findLightStateByIndex(index) != null) {
            selectView(view)
            selectPresetIcon(index)
            customLightState = findLightStateByIndex(index)
            customLightState.mode = LightMode.CUSTOMIZE_PRESET
        }
    }

    private fun bindPresetIfPresent(presetView: BulbPreferredStateView?, tv: TextView?, state: LightState?) {
        if (state != null) {
            bindPreset(presetView, tv, state)
        }
    }

    /**
     * Only presets without a lighting effect state are drawn. brightness must be non-null there,
     * or !! throws.
     */
    private fun bindPreset(presetView: BulbPreferredStateView?, tv: TextView?, state: LightState) {
        val effectState = state.lightingEffectState
        if (effectState == null) {

            presetView?.apply {
                setColor(LightColorHelper.getColorForState(deviceContext, state))
                setCurrentBrightness(state.brightness!!)
            }

            tv?.apply {
                visibility = View.VISIBLE
                text = "${state.brightness}%"
            }

        }
    }

    /**
     * Marks the custom icon as selected, colors it from the device's current light state
     * and stores a copy of that state as the custom light state.
     */
    override fun useDeviceBrightness() {
        // Clearing the preset highlight first leaves only the custom icon marked.
        clearPresetSelection()
        val lightDeviceState = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState::class.java)
        if (lightDeviceState != null) {
            val state = lightDeviceState.lightState
            if (state != null) {
                val newState = LightState()
                newState.merge(state)
                // The relay is forced to 1, matching the other custom paths, whatever the device
                // reported.
                newState.relayState = 1
                customText.text = "${state.brightness}%"
                newState.mode = LightMode.CUSTOMIZE_PRESET
                customIconBackground.setColor(LightColorHelper.getColorForState(deviceContext, newState))
                customIconView.isSelected = true
                customIconView.isActivated = true
                customLightState = newState
            }
        }
    }

    /**
     * Always returns a new list; a null result from getPreferredStates gives an empty list.
     */
    override fun loadPreferredStates(): List<LightState> {
        val states = LightControlUtils.getPreferredStates(deviceContext)
        val list = ArrayList<LightState>()
        if (states != null) {
            list.addAll(states)
        }
        return list
    }

    companion object
}
