/*
 * Decides whether a LanmeTro feature is present using the legacy per-device info. A feature name
 * is first translated to the key used in the legacy feature map, then looked up in each camera's
 * cached info. The account has the feature when at least one camera does. checkFeature reloads all
 * device info first and reports the result from the cache whatever the reload outcome.
 */
package com.jaltatia.hellotp.features.lanmetro.featurechecker

import android.text.TextUtils
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.features.lanmetro.LanmeTroNavigator
import com.jaltatia.hellotp.features.lanmetro.model.legacy.DeviceLanmeTroInfo
import com.midetec.android.AndroidResponseHandler
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import app.device.sync.DeviceRepository

class LanmeTroFeatureCheckerV2(
    private val lanmeTroRepository: LanmeTroInfoRepository,
    private val deviceDAOAdapter: DeviceRepository
) {

    /**
     * The callback receives the same cache-based answer on success, error and failure; only on
     * success has the cache just been reloaded.
     */
    fun checkFeature(lanmeTroFeature: String, handler: FeatureCheckCallback) {
        lanmeTroRepository.loadAllDeviceInfo(object : AndroidResponseHandler() {
            public override fun onSuccess2(response: IOTResponse<*>) {
                handler.onResult(hasFeatureOnAccount(lanmeTroFeature))
            }

            public override fun onError(response: IOTResponse<*>) {
                sendAccountFeatureResult(lanmeTroFeature, handler)
            }

            public override fun onFailure2(response: IOTResponse<*>) {
                sendAccountFeatureResult(lanmeTroFeature, handler)
            }
        })
    }

    private fun sendAccountFeatureResult(lanmeTroFeature: String, handler: FeatureCheckCallback) {
        handler.onResult(hasFeatureOnAccount(lanmeTroFeature))
    }

    /**
     * Example: "lanmetro.v3.features.person-detection.v1" becomes "person-detection", and the loop
     * stops at the first camera whose cached feature map holds that key. An unknown name, or a
     * null camera list, gives false without reading the cache.
     */
    fun hasFeatureOnAccount(lanmeTroFeature: String): Boolean {
        val feature = toFeatureTag(lanmeTroFeature)
        if (TextUtils.isEmpty(feature)) {
            return false
        }
        val contexts = LanmeTroNavigator.findIpCameras(deviceDAOAdapter) ?: return false
        for (deviceContext in contexts) {
            // The raw name is passed on, not the tag, because hasFeatureOnDevice does its own
            // translation.
            if (hasFeatureOnDevice(deviceContext, lanmeTroFeature)) {
                return true
            }
        }
        return false
    }

    fun hasFeatureOnDevice(context: DeviceContext?, lanmeTroFeature: String): Boolean {
        val feature = toFeatureTag(lanmeTroFeature)
        if (context == null || TextUtils.isEmpty(feature)) {
            return false
        }
        // Reads only the cache, so a device with no cached info is treated as lacking every
        // feature.
        val info = lanmeTroRepository.getCachedDeviceInfo(context)
        return isFeatureSupported(info, feature)
    }

    private fun isFeatureSupported(info: DeviceLanmeTroInfo?, feature: String): Boolean {
        if (info == null) {
            return false
        }
        // Cloud storage is the one tag kept in its full form, so it lands here. It is decided by
        // the eligibility flag, with a missing flag counted as false, rather than by the feature
        // map.
        if ("lanmetro.v3.features.cloud-storage.v1".equals(
                feature,
                ignoreCase = true
            )
        ) {
            return Utils.get(
                info.isEligibleForCloudStorage,
                false
            )
        }
        val featureMap = info.getLanmeTroFeatureMap() ?: return false
        // Only the presence of the key counts; the value stored under it is not inspected.
        return featureMap.containsKey(feature)
    }

    /**
     * This maps a v3 feature name to the v2 map key. For example,
     * "lanmetro.v3.features.person-detection.v1" becomes "person-detection". Unknown names map to
     * "", which the callers treat as unsupported.
     */
    private fun toFeatureTag(lanmeTroFeature: String): String {
        if (TextUtils.isEmpty(lanmeTroFeature)) {
            return ""
        }
        // Names already in legacy form, such as "30-day-video-history", map to themselves, while
        // the snapshots name becomes "snapshot-history".
        when (lanmeTroFeature) {
            "lanmetro.v3.features.manual-recording.v1" -> {
                return "manual-recording"
            }

            "30-day-video-history" -> {
                return "30-day-video-history"
            }

            "12-hour-video-history" -> {
                return "12-hour-video-history"
            }

            "lanmetro.v3.features.cloud-storage.v1" -> {
                return "lanmetro.v3.features.cloud-storage.v1"
            }

            "14-day-video-history" -> {
                return "14-day-video-history"
            }

            "lanmetro.v3.features.video-summary.v1" -> {
                return "video-summary"
            }

            "2-day-video-history" -> {
                return "2-day-video-history"
            }

            "lanmetro.v3.features.person-detection.v1" -> {
                return "person-detection"
            }

            "lanmetro.v3.features.snapshots.v1" -> return "snapshot-history"
            else -> return ""
        }
    }

}
