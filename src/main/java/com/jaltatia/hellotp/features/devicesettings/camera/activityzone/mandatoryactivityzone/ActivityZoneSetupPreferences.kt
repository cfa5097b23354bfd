/*
 * Keeps one boolean per device in a private SharedPreferences file, keyed by the device id. Every
 * method treats an empty id as absent: reads return false and writes do nothing.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

class ActivityZoneSetupPreferences(context: Context) {

    companion object {

    }


    private val preferences: SharedPreferences =
        context.getSharedPreferences("SHARE_PREF_ACTIVITY_ZONE_SETUP", Context.MODE_PRIVATE)

    /**
     * True once any value has been stored for the id, even false. getDeviceSetupFlag returns the
     * stored value instead.
     */
    fun hasDeviceSetup(deviceId: String): Boolean {
        return when (TextUtils.isEmpty(deviceId)) {
            true -> false
            else -> preferences.contains(deviceId)
        }
    }

    fun getDeviceSetupFlag(deviceId: String): Boolean {
        return when (TextUtils.isEmpty(deviceId)) {
            true -> false
            else -> preferences.getBoolean(deviceId, false)
        }
    }

    fun clearDeviceSetup(deviceId: String) {
        if (!TextUtils.isEmpty(deviceId)) {
            // apply() updates the in-memory map at once and writes to disk in the background.
            preferences.edit().remove(deviceId).apply()
        }
    }

    fun setDeviceSetup(deviceId: String, hasMandatoryActivityZone: Boolean) {
        if (!TextUtils.isEmpty(deviceId)) {
            preferences.edit().putBoolean(deviceId, hasMandatoryActivityZone).apply()
        }
    }
}
