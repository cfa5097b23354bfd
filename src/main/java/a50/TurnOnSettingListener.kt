package a50

import app.smart.trigger.LightingTriggerState
import com.jaltatia.iot.view.smart.model.TurnOnSettingType

/**
 * Host of the turn-on setting pages (custom duration and custom lighting): they read the current
 * choice from it and write the user's choice back to it.
 */
interface TurnOnSettingListener {
    fun getPresetDurations(): List<Int>?

    fun isCustomDurationEnabled(): Boolean

    fun getCustomDuration(): Int?

    fun getSelectedDuration(): Int?

    fun setDuration(seconds: Int)

    fun getMinBrightness(): Int

    fun getBrightnessPresets(): List<Int>?

    fun getTurnOnSettingType(): TurnOnSettingType

    fun getLightingState(): LightingTriggerState

    fun setLastStates()

    fun setLightingState(state: LightingTriggerState)
}
