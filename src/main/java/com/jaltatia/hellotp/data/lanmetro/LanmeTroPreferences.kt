/*
 * Keeps an enabled flag and a status string in a private SharedPreferences file whose name is
 * built from the class's simple name. Setters use apply, so each write is queued in the background
 * rather than finished before the setter returns.
 */
package com.jaltatia.hellotp.data.lanmetro

import android.content.Context
import android.content.SharedPreferences

class LanmeTroPreferences(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    companion object {
        private val tag: String = LanmeTroPreferences::class.java.simpleName
        private val prefsName = "${tag}_SHARE_PREF_NAME"
        private val enabledKey = "${tag}_SHARE_PREF_NAME"
        private val lanmeTroStatusKey = "${tag}KEY_KASA_CARE_STATUS_SHARE_PREF_NAME"

        fun create(context: Context): LanmeTroPreferences = LanmeTroPreferences(context)
    }

    /**
     * A status that was never stored reads as an empty string, never null.
     */
    fun getLanmeTroStatus(): String = preferences.getString(lanmeTroStatusKey, "") ?: ""

    /**
     * Returns null when the flag was never written, letting callers tell "unset" apart from false;
     * the default true is never used because contains is checked first.
     */
    fun getEnabled(): Boolean? = if (preferences.contains(enabledKey)) preferences.getBoolean(enabledKey, true) else null

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(enabledKey, enabled).apply()
    }

    fun setLanmeTroStatus(lanmeTroStatus: String) {
        preferences.edit().putString(lanmeTroStatusKey, lanmeTroStatus).apply()
    }
}
