/*
 * Persists debug switches in a private SharedPreferences file, one boolean key per setting,
 * through a single shared instance returned by obtain. Every getter reads the stored value on each
 * access and falls back to its default. Every setter writes through the androidx edit helper,
 * which applies asynchronously by default. Item switches are keyed by each ItemType's value and
 * are gathered by itemStates.
 */
package com.jaltatia.iot.debug.floatingwindow

import android.content.Context
import androidx.core.content.edit
import com.jaltatia.iot.debug.floatingwindow.DebugInfoItemManager.ItemType

class DebugSettings private constructor(context: Context) {
    companion object {
        private var instance: DebugSettings? = null

        /**
         * Returns the existing instance when there is one, so only the context passed on the first
         * call backs the preferences and later contexts are ignored.
         */
        fun obtain(context: Context): DebugSettings {
            return instance ?: DebugSettings(context).also { instance = it }
        }
    }

    private val prefs = context.getSharedPreferences("DebugSettingSP", Context.MODE_PRIVATE)

    /**
     * Forbid flags default to false, while the player, speaker and enable flags default to true,
     * so on a fresh preferences file those read true.
     */
    var isForbidRelay: Boolean
        get() = prefs.getBoolean("FORBID_RELAY", false)
        set(value) = prefs.edit { putBoolean("FORBID_RELAY", value) }

    var isForbidP2p: Boolean
        get() = prefs.getBoolean("FORBID_P2P", false)
        set(value) = prefs.edit { putBoolean("FORBID_P2P", value) }

    var isPlayerWithHs: Boolean
        get() = prefs.getBoolean("PLAYER_WITH_HS", true)
        set(value) = prefs.edit { putBoolean("PLAYER_WITH_HS", value) }

    var isPlayerWithNs: Boolean
        get() = prefs.getBoolean("PLAYER_WITH_NS", true)
        set(value) = prefs.edit { putBoolean("PLAYER_WITH_NS", value) }

    var isEnableCipc: Boolean
        get() = prefs.getBoolean("ENABLE_CIPC", true)
        set(value) = prefs.edit { putBoolean("ENABLE_CIPC", value) }

    var isEnableMqtt: Boolean
        get() = prefs.getBoolean("ENABLE_MQTT", true)
        set(value) = prefs.edit { putBoolean("ENABLE_MQTT", value) }

    var isEnableOldProcess: Boolean
        get() = prefs.getBoolean("ENABLE_OLD_PROCESS", true)
        set(value) = prefs.edit { putBoolean("ENABLE_OLD_PROCESS", value) }

    /**
     * Rebuilt on every access with one entry per ItemType value, each read through getItemEnabled,
     * so an item never set maps to false.
     */
    val itemStates: Map<ItemType, Boolean>
        get() = ItemType.values().associateWith { getItemEnabled(it) }

    fun getItemEnabled(itemType: ItemType): Boolean {
        return prefs.getBoolean(itemType.value, false)
    }

    fun setItemEnabled(itemType: ItemType, value: Boolean) {
        prefs.edit { putBoolean(itemType.value, value) }
    }

    var isSpeakerWithAec: Boolean
        get() = prefs.getBoolean("SPEAKER_WITH_AEC", true)
        set(value) = prefs.edit { putBoolean("SPEAKER_WITH_AEC", value) }

    var isSpeakerWithHs: Boolean
        get() = prefs.getBoolean("SPEAKER_WITH_HS", true)
        set(value) = prefs.edit { putBoolean("SPEAKER_WITH_HS", value) }

    var isSpeakerWithNs: Boolean
        get() = prefs.getBoolean("SPEAKER_WITH_NS", true)
        set(value) = prefs.edit { putBoolean("SPEAKER_WITH_NS", value) }

    var isStartWithApp: Boolean
        get() = prefs.getBoolean("Setting.StartWithApp", false)
        set(value) = prefs.edit { putBoolean("Setting.StartWithApp", value) }
}
