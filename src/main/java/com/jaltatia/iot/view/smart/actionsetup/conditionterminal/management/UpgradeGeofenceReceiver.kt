/*
 * Rebuilds geofences after the app itself is updated. On ACTION_MY_PACKAGE_REPLACED it first
 * removes old geofences through GeofenceTriggerManager. It then makes the same user and per-user
 * flag checks as at boot, loads the cached SmartInfo list on an IO thread, and passes any
 * non-empty list on the main thread to processSmartInfoListAfterUpdate. The cachedSmarts local
 * carries the list between the two doOnNext steps, in that order.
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

class UpgradeGeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only replacement of this app's own package gets here; other broadcasts are ignored.
        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent?.action) {
            try {
                // A null context skips everything, although the manager is built from the
                // application rather than from this context.
                context?.let {
                    val geofenceTriggerManager: GeofenceTriggerManager =
                        GeofenceTriggerManager.getInstance(AppController.getApplication())
                    // Removal comes before the user and flag checks, so old geofences are cleared
                    // even when nothing is registered afterwards.
                    geofenceTriggerManager.removeOldGeofences()

                    val cloudUser: String? = AppContextHolder.getAccountContext()?.getAccount()?.cloudUserName
                    if (cloudUser.isNullOrEmpty()) {
                        AppLog.logDebugTagged(
                            TAG,
                            "cloud username is null or empty"
                        )
                        // Because let is inline, this return exits onReceive itself, not just the
                        // lambda.
                        return
                    }
                    if (SP.getInstance()
                            .isGeofenceEnabled(cloudUser)
                    ) {
                        // This is set on the IO thread and read on the main thread after
                        // observeOn, as in the boot receiver.
                        var cachedSmarts: List<SmartInfo> = emptyList()
                        Observable.just(true)
                            .subscribeOn(Schedulers.io())
                            .doOnNext({
                                cachedSmarts = loadCachedSmarts(cloudUser)
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext({
                                AppLog.logDebugTagged(
                                    TAG,
                                    "geofence debug, after app update, try register geofence"
                                )
                                // An empty cache registers nothing, which leaves the device with
                                // no geofences after the removal above.
                                if (cachedSmarts.isNotEmpty()) {
                                    AppLog.logDebugTagged(TAG, "Smart Size " + cachedSmarts.size)
                                    geofenceTriggerManager.processSmartInfoListAfterUpdate(
                                        cachedSmarts.toMutableList(),
                                        true
                                    )
                                }
                            })
                            .subscribe()
                    }
                }
            } catch (exception: Exception) {
                AppLog.logDebugTagged(TAG, exception.message.toString())
            }
        }
    }

    private fun loadCachedSmarts(cloudUsername: String): List<SmartInfo> {
        val cacheKey = TextUtils2.md5HexOrEmpty(cloudUsername)
        return try {
            // If the cache is null, the !! throws and the catch turns it into an empty list, the
            // same as a failed read.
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
        private const val TAG = "UpgradeGeofenceReceiver"
    }
}
