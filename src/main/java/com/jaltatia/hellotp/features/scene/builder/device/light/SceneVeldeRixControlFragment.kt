/*
 * Scene-builder light control that lists presets as pills: an "off" pill followed by five slots
 * matched to the index field of each preferred light state. It supplies its own item layout and
 * preset list to SceneLightControlFragment, and after the inherited view setup it fills the
 * empty-preset and subtitle texts. buildPresetItems also reveals the empty-preset text when no
 * preset slot was produced. newInstance stores the device id, and optionally a serialized initial
 * state, in the arguments under the base class's keys.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light

import android.os.Bundle
import android.util.Log
import android.view.View
import app.lighting2.LightColorHelper
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorItemViewModel
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState

class SceneVeldeRixControlFragment : SceneLightControlFragment() {

    override fun getItemLayoutResId(): Int {
        return R.layout.view_light_strip_preset_selector_item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mEmptyPresetTextView = requireView().findViewById<TextViewPlus>(ViewIds.tvEmptyPresets)
        mEmptyPresetTextView.text = getString(R.string.scene_empty_preset)
        val subtitleTextView = requireView().findViewById<TextViewPlus>(ViewIds.text_subtitle)
        subtitleTextView.text = getString(R.string.scene_velderix_description)
    }

    // The off pill comes first, followed by one slot for each of the five preset indexes
    override fun buildPresetItems(current: LightState?,
                                  lightPreferredStates: List<LightState>): List<PresetSelectorItemViewModel> {
        // A null current state or a null relayState never equals 0, so the off pill is then
        // unselected.
        val pillOnOffMode = current?.relayState == 0
        val items = mutableListOf<PresetSelectorItemViewModel>()
        items.add(PresetSelectorItemViewModel.Builder()
            .setEditable(false)
            .setSelected(pillOnOffMode)
            .setLabel(getString(R.string.button_off_uppercase))
            .setType(PresetSelectorItemViewModel.Type.OFF)
            .setLightState(createDefaultLightState().apply { relayState = 0 })
            .setBackgroundResId(R.drawable.off_unselected)
            .build())

        // An empty preference list adds no slots, so only the off pill remains and the
        // empty-preset text is shown below.
        if (lightPreferredStates.isNotEmpty()) {
            // A missing index becomes an EMPTY placeholder, so each slot keeps its position unless
            // an exception skips it.
            for (i in 0 until 5){
                try {
                    val state = findPresetByIndex(lightPreferredStates, i)
                    if (state == null) {
                        items.add(
                            PresetSelectorItemViewModel.Builder()
                                .setColor(-1)
                                .setEditable(false)
                                .setLabel("")
                                .setType(PresetSelectorItemViewModel.Type.EMPTY)
                                .setLightState(null as LightState?)
                                .setBackgroundResId(R.drawable.shape_preset_circle)
                                .build())
                    } else {
                        // find returns the element itself, so filling a missing mode or relay
                        // state changes the object inside the caller's list.
                        if (state.mode == null) state.mode = LightMode.NORMAL
                        if (state.relayState == null) state.relayState = 1

                        val color = LightColorHelper.getColorForState(deviceContext, state)
                        // The label is the brightness followed by a percent sign, for example 75
                        // gives "75%".
                        val brightness = Utils.valueOrDefault(state.brightness, 0).toString() + "%"

                        items.add(
                            PresetSelectorItemViewModel.Builder()
                                .setColor(color)
                                .setEditable(false)
                                .setSelected(Utils.valueOrDefault(current?.index, -1) == i)
                                .setLabel(brightness)
                                .setType(PresetSelectorItemViewModel.Type.PRESET)
                                .setLightState(state)
                                .setBackgroundResId(R.drawable.light_preset_pill_button_bgd)
                                .build())

                    }
                } catch (e: ClassCastException) {
                    // A failing slot is logged and skipped, so the slots after it move one
                    // position forward in the list.
                    Logger2.e(TAG, "${Log.getStackTraceString(e)}")
                } catch (e: IndexOutOfBoundsException) {
                    Logger2.e(TAG, "${Log.getStackTraceString(e)}")
                }
            }

        }
        // A size of 1 means only the off pill was added. The text is only ever made visible here
        // and is never hidden again.
        if (items.size == 1) {
            val mEmptyPresetTextView = requireView().findViewById<TextViewPlus>(ViewIds.tvEmptyPresets)
            mEmptyPresetTextView.setVisibility(View.VISIBLE)
        }
        return items
    }

    /**
     * A negative index or an empty list gives null. When several states share an index, the first
     * match wins.
     */
    private fun findPresetByIndex(presetState: List<LightState>?, index: Int): LightState? {
        if (index < 0 || presetState.isNullOrEmpty()) return null
        return presetState.find { Utils.valueOrDefault(it.index, -1) == index }
    }

    /**
     * Used only for the off pill, with a brightness of 1 and all color values zero.
     */
    private fun createDefaultLightState(): LightState {
        return LightState().apply {
            mode = LightMode.NORMAL
            relayState = 1
            brightness = 1
            colorTemperature = 0
            hue = 0
            saturation = 0
        }
    }

    companion object {
        val TAG: String = SceneVeldeRixControlFragment::class.java.simpleName
        fun newInstance(deviceId: String, state: LightState?): SceneVeldeRixControlFragment {
            return SceneVeldeRixControlFragment().apply {
                arguments = Bundle().apply {
                    putString(SceneLightControlFragment.deviceIdExtraKey, deviceId)
                    // A null state is left out of the arguments instead of being serialized.
                    if (state != null) {
                        putString(SceneLightControlFragment.initialLightStateExtraKey, Utils.serialize(
                            state
                        ))
                    }
                }
            }
        }
    }
}
