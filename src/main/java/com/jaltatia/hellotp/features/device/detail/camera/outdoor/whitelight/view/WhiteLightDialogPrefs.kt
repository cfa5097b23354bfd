/*
 * Remembers, per device id, the app build number under which the white-light switch dialog was
 * last shown, kept in private shared preferences. hasShownDialog only checks that an entry exists,
 * while shouldShowDialog compares it with the current build, so a new build shows the dialog
 * again.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor.whitelight.view

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.config.AppConfig

class WhiteLightDialogPrefs private constructor(context: Context?) {

    private lateinit var dialogShownPersistence: SharedPreferences

    init {
        if (context != null) {
            dialogShownPersistence = context.getSharedPreferences(SETUP_PREFS_NAME, Context.MODE_PRIVATE)
        }
    }

    fun hasShownDialog(deviceId: String?): Boolean {
        // A null or empty id always counts as not shown.
        return !TextUtils.isEmpty(deviceId) && dialogShownPersistence.contains(deviceId)
    }

    // True unless the dialog was already shown for this device on the current app build.
    fun shouldShowDialog(deviceId: String?): Boolean {
        return !TextUtils.isEmpty(deviceId) &&
            dialogShownPersistence.getString(deviceId, "") != AppConfig.getInstance().getAppBuildNumber()
    }

    fun markDialogShown(deviceId: String?) {
        if (!TextUtils.isEmpty(deviceId)) {
            // Overwrites any older build number for this device.
            dialogShownPersistence.edit().putString(deviceId, AppConfig.getInstance().getAppBuildNumber()).apply()
        }
    }

    companion object {
        private const val SETUP_PREFS_NAME = "SHARE_PREF_WHITE_LIGHT_FORCE_SWITCH_DIALOG_SETUP"
        private var instance: WhiteLightDialogPrefs? = null

        /**
         * The first call creates the single instance; contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context?): WhiteLightDialogPrefs? {
            if (instance == null) {
                instance = WhiteLightDialogPrefs(context)
            }
            return instance
        }
    }
}
