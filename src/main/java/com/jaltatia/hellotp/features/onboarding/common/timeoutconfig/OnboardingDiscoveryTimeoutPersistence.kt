/*
 * Stores five onboarding discovery timeouts in a private SharedPreferences file and reads them
 * back, falling back to built-in defaults. The constructor opens the file and assigns it to a
 * companion-level field, so every instance shares one preferences handle. Each getter passes its
 * own key and default to getTimeoutValue. persistOnboardingDiscoveryTimeout writes only the config
 * sections that are present and commits them in one synchronous edit.
 */
package com.jaltatia.hellotp.features.onboarding.common.timeoutconfig

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.SingletonHolder

class OnboardingDiscoveryTimeoutPersistence private constructor(context: Context) {

    /**
     * The factory lambda asserts the Context with !!, so creating the instance throws if a null
     * Context is passed in.
     */
    companion object : SingletonHolder<OnboardingDiscoveryTimeoutPersistence, Context>({ OnboardingDiscoveryTimeoutPersistence(it!!) }) {
        private val TAG = OnboardingDiscoveryTimeoutPersistence::class.java.simpleName
        const val PREF_FILE_NAME = "onboarding_timeout_config_pref_file"
        // Kept in the companion rather than on the instance, and assigned from init, so it stays
        // null until the first instance is built.
        private var sharedPreferences: SharedPreferences? = null

        const val DEFAULT_KASA_SCAN_WIFI = 15L
        // Keys are prefixed with the class's simple name, so this one is
        // "OnboardingDiscoveryTimeoutPersistence.KEY_KASA_SCAN_WIFI".
        private val KEY_KASA_SCAN_WIFI = "$TAG.KEY_KASA_SCAN_WIFI"
        const val DEFAULT_KASA_LOCAL = 45L
        private val KEY_KASA_LOCAL = "$TAG.KEY_KASA_LOCAL"
        const val DEFAULT_KASA_CLOUD = 90L
        private val KEY_KASA_CLOUD = "$TAG.KEY_KASA_CLOUD"

        const val DEFAULT_FFS_LOCAL = 10L
        private val KEY_FFS_LOCAL = "$TAG.KEY_FFS_LOCAL"
        const val DEFAULT_FFS_CLOUD = 30L
        private val KEY_FFS_CLOUD = "$TAG.KEY_FFS_CLOUD"
    }

    init {
        sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
    }

    private fun getTimeoutValue(key: String, defaultVal: Long): Long {
        return try {
            // A stored value of zero or below counts as absent. For example, a stored 0 under
            // KEY_FFS_LOCAL returns 10, not 0, and a missing key returns the default directly.
            sharedPreferences?.getLong(key, defaultVal)?.takeIf { it > 0L } ?: defaultVal
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            defaultVal
        }
    }

    fun getFFSLocalDiscoveryTimeout(): Long {
        return getTimeoutValue(KEY_FFS_LOCAL, DEFAULT_FFS_LOCAL)
    }

    fun getFFSCloudDiscoveryTimeout(): Long {
        return getTimeoutValue(KEY_FFS_CLOUD, DEFAULT_FFS_CLOUD)
    }

    fun getKasaScanWifiTimeout(): Long {
        return getTimeoutValue(KEY_KASA_SCAN_WIFI, DEFAULT_KASA_SCAN_WIFI)
    }

    fun getKasaLocalDiscoveryTimeout(): Long {
        return getTimeoutValue(KEY_KASA_LOCAL, DEFAULT_KASA_LOCAL)
    }

    fun getKasaCloudDiscoveryTimeout(): Long {
        return getTimeoutValue(KEY_KASA_CLOUD, DEFAULT_KASA_CLOUD)
    }

    fun persistOnboardingDiscoveryTimeout(timeoutConfig: OnboardingDiscoveryTimeoutConfig): Boolean {
        try {
            val editor = sharedPreferences?.edit()
            // A missing section leaves its stored values untouched. Within a present section, a
            // null field writes the default and overwrites whatever was stored before.
            timeoutConfig.kasa?.apply {
                editor?.putLong(KEY_KASA_SCAN_WIFI, this.scan_wifi ?: DEFAULT_KASA_SCAN_WIFI)
                editor?.putLong(KEY_KASA_LOCAL, this.local ?: DEFAULT_KASA_LOCAL)
                editor?.putLong(KEY_KASA_CLOUD, this.cloud ?: DEFAULT_KASA_CLOUD)
            }
            timeoutConfig.ffs?.apply {
                editor?.putLong(KEY_FFS_LOCAL, this.local ?: DEFAULT_FFS_LOCAL)
                editor?.putLong(KEY_FFS_CLOUD, this.cloud ?: DEFAULT_FFS_CLOUD)
            }
            // commit writes synchronously and reports success. If the preferences field is null,
            // no editor exists and false is returned.
            return editor?.commit() ?: false
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
        return false
    }
}
