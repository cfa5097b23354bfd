/*
 * Decides whether a LanmeTro feature is available from the newer plan model, which lists included
 * feature keys and included device ids. Manual recording and cloud storage are granted without a
 * plan when a device lacks the continuous video recording trait. Synchronous checks read the
 * repository's current plan. doesAccountSupportLanmeTroFeature instead fetches the plan from the
 * network in a coroutine and answers through a callback. The checker is its own coroutine scope
 * and attaches itself to the repository on construction.
 */
package com.jaltatia.hellotp.features.lanmetro.featurechecker

import android.text.TextUtils
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.coroutines.newScope
import com.midetec.db.android.model.Device
import com.midetec.iot.devices.DeviceContext
import app.device.sync.DeviceRepository
import app.device.util.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LanmeTroFeatureCheckerV3(
    private val lanmeTroRepository: LanmeTroRepository,
    private val deviceDAOAdapter: DeviceRepository
) : CoroutineScope {

    /**
     * One scope per checker instance; coroutines started by launch below, and whatever the
     * repository runs in the attached scope, belong to it.
     */
    private val scope = newScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        // Runs during construction, before any check, so the repository already has a scope when
        // the first fetch starts.
        lanmeTroRepository.attachScope(this)
    }

    /**
     * Example: for "lanmetro.v3.features.person-detection.v1", the plan must list both that key
     * and the device id; the key alone, with the device absent, gives false.
     */
    private fun isFeatureInPlan(
        context: DeviceContext,
        lanmeTroFeature: String,
        plan: LanmeTroPlan?
    ): Boolean {
        // This early return skips the plan entirely, so for these two names a device without the
        // trait passes even when no plan is loaded.
        if (isSpecialFeature(lanmeTroFeature) && lacksContinuousRecording(context)) {
            return true
        }
        if (plan == null) {
            return false
        }
        val includedFeatures = plan.includedFeatures.map { it.key }.toSet()
        val includedDevices = plan.includedDevices.toSet()
        return includedFeatures.contains(lanmeTroFeature) &&
                includedDevices.contains(context.deviceId)
    }

    /**
     * Unlike the per-device check, this ignores which devices the plan covers: any plan listing
     * the key gives true.
     */
    fun hasLanmeTroFeature(lanmeTroFeature: String): Boolean {
        if (TextUtils.isEmpty(lanmeTroFeature)) {
            return false
        }
        // Goes through every device of the account and returns true when any one of them lacks the
        // trait.
        if (isSpecialFeature(lanmeTroFeature) && hasContinuousRecordingDevice()) {
            return true
        }
        // Uses the plan the repository already holds; if none has been loaded yet the answer is
        // false, and no fetch is made.
        val plan = lanmeTroRepository.lanmeTroPlan
        if (plan == null) {
            return false
        }
        val includedFeatures = plan.includedFeatures.map { it.key }.toSet()
        return includedFeatures.contains(lanmeTroFeature)
    }

    fun doesAccountSupportLanmeTroFeature(
        lanmeTroFeature: String,
        handler: FeatureCheckCallback
    ) {
        if (TextUtils.isEmpty(lanmeTroFeature)) {
            handler.onResult(false)
            return
        }
        if (isSpecialFeature(lanmeTroFeature) && hasContinuousRecordingDevice()) {
            handler.onResult(true)
            return
        }

        // The callback is invoked from the launched coroutine after the network fetch, so the
        // method returns before the answer arrives. The empty and special cases above answer
        // synchronously instead.
        launch {
            val plan = lanmeTroRepository.fetchLanmeTroPlan(
                CachePolicy.Type.NETWORK_ONLY
            )
            if (plan == null) {
                handler.onResult(false)
            } else {
                val includedFeatures = plan.includedFeatures.map { it.key }.toSet()
                handler.onResult(includedFeatures.contains(lanmeTroFeature))
            }
        }
    }

    fun isFeatureEnabledForDevice(
        context: DeviceContext?,
        lanmeTroFeature: String
    ): Boolean {
        if (context == null || TextUtils.isEmpty(lanmeTroFeature)) {
            return false
        }
        val plan = lanmeTroRepository.lanmeTroPlan
        return isFeatureInPlan(context, lanmeTroFeature, plan)
    }

    private fun isSpecialFeature(lanmeTroFeature: String): Boolean {
        if ("lanmetro.v3.features.manual-recording.v1" == lanmeTroFeature) {
            return true
        }
        if ("lanmetro.v3.features.cloud-storage.v1" == lanmeTroFeature) {
            return true
        }
        return false
    }

    private fun hasContinuousRecordingDevice(): Boolean {
        for (deviceContext in deviceContexts) {
            if (lacksContinuousRecording(deviceContext)) {
                return true
            }
        }
        return false
    }

    /**
     * Re-queried on every access; devices that toDeviceContext cannot map are dropped rather than
     * failing the check.
     */
    private val deviceContexts: List<DeviceContext>
        get() = (deviceDAOAdapter.getAllDevices2() as List<Device>)
            .mapNotNull { deviceDAOAdapter.toDeviceContext(it) }

    private fun lacksContinuousRecording(context: DeviceContext): Boolean {
        return !DeviceUtils.hasTrait(context, "traits.devices.ContinuousVideoRecording")
    }

    private suspend fun checkFeatureWithPlan(
        deviceContext: DeviceContext,
        lanmeTroFeature: String,
        handler: FeatureCheckCallback
    ) {
        val plan = lanmeTroRepository.fetchLanmeTroPlan(CachePolicy.Type.NETWORK_ONLY)
        handler.onResult(isFeatureInPlan(deviceContext, lanmeTroFeature, plan))
    }
}
