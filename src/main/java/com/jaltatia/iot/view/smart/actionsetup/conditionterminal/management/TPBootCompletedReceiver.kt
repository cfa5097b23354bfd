/*
 * Re-registers geofences after the device boots. On ACTION_BOOT_COMPLETED it checks for a
 * signed-in cloud user and that user's geofence flag in SP. It then loads that user's cached
 * SmartInfo list on an IO thread and, back on the main thread, passes any non-empty list to
 * GeofenceTriggerManager.processSmartInfoList. The two doOnNext steps share the local cachedSmarts
 * variable, and observeOn keeps the load ahead of its use.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditionterminal.management

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import common.ActivityZoneOverviewPresenterApi
import app.core.AppController
import app.logging2.AppLog
import io.reactivex.Observable
import app.support.TextUtils2
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.libcloud.utils.SP
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import appcontext.AppContextHolder

class TPBootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // This is logged for every broadcast, before the action is checked.
        AppLog.logDebugTagged(TAG, "Register Geofence")
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            AppLog.logDebugTagged(TAG, "ACTION_BOOT_COMPLETED")
            try {
                val cloudUser: String? = AppContextHolder.getAccountContext()?.getAccount()?.cloudUserName
                // With no account or an empty cloud user name there is nothing to register, so the
                // receiver stops.
                if (cloudUser.isNullOrEmpty()) {
                    AppLog.logDebugTagged(
                        TAG,
                        "cloud username is null or empty"
                    )
                    return
                }
                val geofenceTriggerManager: GeofenceTriggerManager =
                    GeofenceTriggerManager.getInstance(AppController.getApplication())

                if (SP.getInstance()
                        .isGeofenceEnabled(cloudUser)
                ) {
                    // This is written on the IO thread and read later on the main thread; for the
                    // single emitted item the first step always finishes before the second begins.
                    var cachedSmarts: List<SmartInfo> = emptyList()
                    Observable.just(true)
                        .subscribeOn(Schedulers.io())
                        .doOnNext({
                            cachedSmarts = loadCachedSmarts(cloudUser)
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext({
                            if (cachedSmarts.isNotEmpty()) {
                                AppLog.logDebugTagged(TAG, "Smart Size " + cachedSmarts.size)
                                geofenceTriggerManager.processSmartInfoList(
                                    cachedSmarts.toMutableList(),
                                    true
                                )
                            }
                        })
                        .subscribe()
                }
            } catch (exception: Exception) {
                AppLog.logDebugTagged(TAG, exception.message.toString())
            }
        }
    }

    private fun loadCachedSmarts(cloudUsername: String): List<SmartInfo> {
        // The cache is keyed per user by the MD5 hex of the cloud user name.
        val cacheKey = TextUtils2.md5HexOrEmpty(cloudUsername)
        return try {
            // A null result throws at the !! and is caught, so a missing cache and a read failure
            // both give an empty list, which makes the caller skip registration.
            ActivityZoneOverviewPresenterApi.getCachedList(
                cacheKey,
                "shortcut_list_cache_key",
                "shortcut_list_cache_key",
                SmartInfo::class.java
            )!!
        } catch (exception: Exception) {
            emptyList()
        }
    }

    companion object {
        private const val TAG = "TPBootCompletedReceiver"
    }
}
