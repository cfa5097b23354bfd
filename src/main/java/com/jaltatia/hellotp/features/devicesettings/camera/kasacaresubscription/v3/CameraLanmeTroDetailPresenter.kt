/*
 * Loads a camera's subscription plan and free cloud storage details and pushes them to the
 * attached view, but only when that view is a LanmeTroSubscriptionView; otherwise every update is
 * skipped by the safe casts. Plan loading branches on the stored account version. The v3 path
 * suspends on a cache-first repository fetch inside a coroutine. The v2 path shows a cached legacy
 * plan at once, if one is found, and then issues a callback-based fetch that can update the view
 * again.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v3

import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.features.lanmetro.model.legacy.GetDeviceLanmeTroInfoResponse
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.android.AndroidResponseHandler
import com.midetec.camera.impl.IsFreeCloudStorageSupportedResponse
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import app.device.util.AppIotUtils
import kotlinx.coroutines.launch

class CameraLanmeTroDetailPresenter(
    private val lanmeTroRepository: LanmeTroRepository,
    private val legacyLanmeTroRepository: LanmeTroInfoRepository,
    private val lanmeTroInfoPersistence: LanmeTroInfoPersistence,
    private val lanmeTroFreeStorageInfoRepository: FreeCloudStorageRepository
) : CoroutinePresenter(), LanmeTroSubscriptionPresenter {

    init {
        // Runs once at construction, so the repository is handed this presenter before either load
        // method can be called.
        lanmeTroRepository.attachScope(this)
    }

    override fun loadSubscriptionPlan(deviceContext: DeviceContext) {
        // This catch covers exceptions thrown inside the launch block, such as from
        // fetchLanmeTroPlan.
        launch {
            try {
                (view as? LanmeTroSubscriptionView)?.setLoading(true)
                // Only account versions "v3" and "v2" are handled; any other value, including
                // null, just clears the loading indicator.
                if ("v3" == lanmeTroInfoPersistence.accountVersion) {
                    // Fetch the care plan, preferring the cache
                    val cachedPlan = lanmeTroRepository.fetchLanmeTroPlan(CachePolicy.Type.CACHE_FIRST)

                    (view as? LanmeTroSubscriptionView)?.setLoading(false)
                    (view as? LanmeTroSubscriptionView)?.showCarePlan(cachedPlan)
                } else if ("v2" == lanmeTroInfoPersistence.accountVersion) {
                    // This returns without suspending and leaves the loading indicator on, since
                    // its callbacks set loading and errors; exceptions thrown inside those
                    // callbacks are outside this try unless the handler runs synchronously.
                    fetchLegacyLanmeTroInfo(deviceContext)
                } else {
                    (view as? LanmeTroSubscriptionView)?.setLoading(false)
                }
            } catch (e: Exception) {
                // The full stack trace string, not a short message, is what the view receives as
                // its error text.
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as? LanmeTroSubscriptionView)?.setLoading(false)
                (view as? LanmeTroSubscriptionView)?.showErrorMessage(AppLog.getStackTraceString(e))
            }
        }
    }

    /**
     * This is cache-then-network: a cached hit shows a plan immediately, and the fetch below
     * always runs, so the view can receive showSubscriptionPlan twice for one load.
     */
    private fun fetchLegacyLanmeTroInfo(context: DeviceContext) {
        legacyLanmeTroRepository.getCachedDeviceInfo(context)?.let {
            val plan = legacyLanmeTroRepository.findPlan(it.lanmeTroId)
            // If the cache has device info but no matching plan, nothing is shown and loading
            // stays on until the fetch responds.
            if (plan != null) {
                (view as? LanmeTroSubscriptionView)?.setLoading(false)
                (view as? LanmeTroSubscriptionView)?.showSubscriptionPlan(plan)
            }
        }

        legacyLanmeTroRepository.fetchDeviceInfo(context, object: AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // Responses carrying any other data type are ignored, which leaves loading on.
                if (AppIotUtils.isDataOfType(iotResponse, GetDeviceLanmeTroInfoResponse::class.java)) {
                    val info = (iotResponse.data as GetDeviceLanmeTroInfoResponse).deviceLanmeTroInfo
                    // A success response with no deviceLanmeTroInfo leaves the loading indicator
                    // unchanged.
                    info?.let { deviceInfo ->
                        val plan = legacyLanmeTroRepository.findPlan(deviceInfo.lanmeTroId)
                        (view as? LanmeTroSubscriptionView)?.setLoading(false)
                        (view as? LanmeTroSubscriptionView)?.showSubscriptionPlan(plan)
                    }
                }
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                // onError reports the response's exception message, while onFailure2 below reports
                // the response message.
                val error = AppIotUtils.getExceptionMessage(iotResponse)
                AppLog.warn(TAG, error)
                (view as? LanmeTroSubscriptionView)?.setLoading(false)
                (view as? LanmeTroSubscriptionView)?.showErrorMessage(error!!)
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                val error = AppIotUtils.getResponseMessage(iotResponse)
                AppLog.warn(TAG, error)
                (view as? LanmeTroSubscriptionView)?.setLoading(false)
                (view as? LanmeTroSubscriptionView)?.showErrorMessage(error!!)
            }
        })
    }

    override fun loadFreeStorageInfo(deviceContext: DeviceContext) {
        launch {
            try {
                (view as? LanmeTroSubscriptionView)?.setLoading(true)
                // The device is looked up by deviceId alone, preferring cached data.
                val response = lanmeTroFreeStorageInfoRepository.getDeviceFreeCloudStorageInfo(deviceContext.deviceId, CachePolicy.Type.CACHE_FIRST)
                (view as? LanmeTroSubscriptionView)?.showFreeStorage(LanmeTroFreeStorageInfo.convert(response as? IsFreeCloudStorageSupportedResponse))
            }
            catch (e: Exception) {
                // Failures here are only logged; unlike loadSubscriptionPlan, no error message
                // reaches the view, and the finally block clears loading on both paths.
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            }
            finally {
                (view as? LanmeTroSubscriptionView)?.setLoading(false)
            }
        }
    }

    companion object {
        /**
         * This is the simple class name, used as the log tag in every AppLog.warn call above.
         */
        val TAG: String = CameraLanmeTroDetailPresenter::class.java.simpleName
    }
}
