/*
 * Keeps per-service canary status entries as one JSON string in the canary_user_status
 * SharedPreferences file. mergeAndSave reads the saved list through loadStatus. It replaces
 * entries whose serviceId matches a new non-rollbackable entry, appends those new entries and
 * writes the result back. containsService and retainServices query or filter a status object in
 * memory. Every method catches Throwable, so a failure shows up as null, false or a skipped save
 * instead of an exception.
 */
package app.misc

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.logging2.AppLog
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.CanaryUserInfo
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.CanaryUserStatus

object CanaryUserCache {
    //Retain only those serviceIds that contained in serviceIdsToKeep
    fun retainServices(
        canaryUserStatus: CanaryUserStatus?,
        serviceIdsToKeep: List<String>
    ): CanaryUserStatus? {
        try {
            // A new status is built, so the caller's list is not mutated; a null input or null
            // result gives a status whose result is null, not an empty list.
            val storage = CanaryUserStatus()
            storage.result = canaryUserStatus?.result?.let { status ->
                ArrayList<CanaryUserInfo>().apply {
                    status.forEach {
                        // Matching is by exact serviceId: entries for A, B and C with a keep list
                        // of [B] give a result holding only B.
                        if (serviceIdsToKeep.contains(it.serviceId)) {
                            add(it)
                        }
                    }
                }
            }
            AppLog.logDebugTagged("CanaryUtilsLog", "Concatenated part of the response (fully complete):" + JsonUtils2.toJson(storage));
            return storage;
        } catch (t: Throwable) {

        }
        return null
    }

    fun loadStatus(application: Application): CanaryUserStatus? {
        try {
            val sharePref: SharedPreferences = application.getSharedPreferences(
                "canary_user_status",
                Context.MODE_PRIVATE
            )
            val statusJson: String =
                sharePref.getString("canary_user_status_key", "") ?: ""
            // A missing key reads as an empty string, and blank text returns null instead of being
            // parsed.
            if (statusJson.isNotBlank()) {
                return JsonUtils2.GSON.fromJson(statusJson, CanaryUserStatus::class.java);
            }
        } catch (t: Throwable) {
            AppLog.logDebugTagged(
                "CanaryUtilsLog",
                "getData onFailure " + t.stackTrace
            );
        }
        return null;
    }

    fun containsService(canaryUserStatus: CanaryUserStatus?, serviceId: String): Boolean {
        return try {
            // A null status or a null result counts as not containing the service.
            canaryUserStatus?.result?.let {
                it.any { item -> item.serviceId == serviceId }
            } ?: false
        } catch (t: Throwable) {
            false
        }
    }

    fun mergeAndSave(application: Application, canaryUserStatus: CanaryUserStatus?) {
        try {
            // Nothing is logged or saved when the incoming result is null.
            canaryUserStatus?.result?.let {
                AppLog.logEvent(
                    "CanaryUtilsLog",
                    canaryUserStatus
                )
                var savedStatus: CanaryUserStatus? = loadStatus(application)
                fun isSameService(item: CanaryUserInfo, another: CanaryUserInfo): Boolean {
                    return another.serviceId == item.serviceId
                }

                // This is a mutable copy of the saved entries, so the removals below do not alter
                // the loaded status.
                val canaryUserInfoCache: MutableList<CanaryUserInfo> =
                    savedStatus?.result.takeUnless {
                        it.isNullOrEmpty()
                    }?.toMutableList() ?: ArrayList();
                val canaryUserInfoNew: ArrayList<CanaryUserInfo> = ArrayList()
                canaryUserStatus.result?.forEach { canaryUserInfo ->
                    // if isRollbackable = true, ignore the canaryUserInfo
                    if (!canaryUserInfo.isRollbackable) {
                        canaryUserInfoCache.removeAll { it ->
                            isSameService(
                                canaryUserInfo,
                                it
                            )
                        }
                        canaryUserInfoNew.add(canaryUserInfo)
                        AppLog.logDebugTagged(
                            "CanaryUtilsLog",
                            canaryUserInfo.serviceId + " is already in the cache."
                        );
                    }
                }
                savedStatus = savedStatus ?: CanaryUserStatus()
                // For example, saved [A1, B1] and new [B2 non-rollbackable, C1 rollbackable] give
                // [A1, B2]; replaced services move to the end.
                savedStatus.result = canaryUserInfoCache + canaryUserInfoNew
                AppLog.logDebugTagged(
                    "CanaryUtilsLog",
                    "canaryUserInfoCache:" + JsonUtils2.toJson(canaryUserInfoCache)
                );
                AppLog.logDebugTagged(
                    "CanaryUtilsLog",
                    "canaryUserInfoNew:" + JsonUtils2.toJson(canaryUserInfoNew)
                );
                val edit = application.getSharedPreferences(
                    "canary_user_status",
                    Context.MODE_PRIVATE
                ).edit()
                edit.putString(
                    "canary_user_status_key",
                    JsonUtils2.toJson(savedStatus)
                )
                    .apply()
                edit.apply()
            }
        } catch (t: Throwable) {

        }
    }
}
