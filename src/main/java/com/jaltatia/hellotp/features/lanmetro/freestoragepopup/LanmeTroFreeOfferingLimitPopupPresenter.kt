/*
 * Builds the popup rows in a coroutine and saves the popup setting. showPlans shows loading and
 * runs the activator over the devices. It keeps each device whose free cloud storage info reports
 * support, pairs that device with the catalogue plan of the same key and that plan's default
 * features, then hands the rows to the view and hides loading. The view is looked up again after
 * the work, so a detached view is skipped by the null-safe calls. Saving adds a callback that only
 * logs the outcome.
 */
package com.jaltatia.hellotp.features.lanmetro.freestoragepopup

import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.FreeOfferingPopupRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo
import com.midetec.camera.impl.IsFreeCloudStorageSupportedResponse
import com.jaltatia.hellotp.domain.lanmetro.LanmeTroActivator
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import concurrent.AppSettingStream
import concurrent.LightStateCallback
import kotlinx.coroutines.launch

class LanmeTroFreeOfferingLimitPopupPresenter(
    freeOfferInfoRepository: FreeCloudStorageRepository,
    eligibilityInteractorCamera: LanmeTroActivator,
    lanmeTroRepository: LanmeTroInfoRepository,
    lanmeTroFreeOfferingPopupSettingRepository: FreeOfferingPopupRepository
) : CoroutinePresenter(), FreeStoragePopupPresenter {

    private val freeOfferInfoRepository: FreeCloudStorageRepository
    private val eligibilityInteractor: LanmeTroActivator
    private val lanmeTroRepository: LanmeTroInfoRepository
    private val settingRepository: FreeOfferingPopupRepository

    init {
        this.freeOfferInfoRepository = freeOfferInfoRepository
        this.eligibilityInteractor = eligibilityInteractorCamera
        this.lanmeTroRepository = lanmeTroRepository
        this.settingRepository = lanmeTroFreeOfferingPopupSettingRepository

        // Registers this presenter with three of the repositories. lanmeTroRepository is not
        // attached.
        this.freeOfferInfoRepository.attachScope(this)
        this.eligibilityInteractor.attachScope(this)
        this.settingRepository.attachScope(this)
    }

    override fun showPlans(devices: List<DeviceContext>) {
        (getView() as FreeStoragePopupView?)?.showLoading(true)

        // Runs in the CoroutinePresenter scope. activateLanmeTro returns device and plan pairs,
        // which are read below as first and second.
        launch {
            val deviceListToPlanFeatures =
                eligibilityInteractor.activateLanmeTro(devices)
            val viewModels = mutableListOf<LanmeTroFreeOfferingViewModel>()
            deviceListToPlanFeatures.forEach {
                val deviceID = it.first.deviceId
                val freeStorageInfo = freeOfferInfoRepository.getDeviceFreeCloudStorageInfo(deviceID, CachePolicy.Type.CACHE_FIRST)
                val freeStorage = LanmeTroFreeStorageInfo.convert(freeStorageInfo as IsFreeCloudStorageSupportedResponse?)

                // A null result or isSupported false or null drops the device, because only an
                // exact true passes.
                if (freeStorage?.isSupported == true) {
                    AppLog.debug(
                        getLogTag(),
                        "Free plan is supported for ${it.first.deviceId}: plan = ${it.second.lanmeTroKey}"
                    )
                    // The plan catalogue is read again for each supported device.
                    val planList = lanmeTroRepository.allAvailablePlans
                    // Matching is by lanmeTroKey. If no plan matches, or the plan lacks a
                    // "default" feature set, the device is dropped.
                    val subscriptionPlan: LanmeTroSubscriptionPlan? =
                        planList.find { plan ->
                            plan.lanmeTroKey == it.second.lanmeTroKey
                        }
                    var deviceFeatures: List<LanmeTroFeature>? = null
                    subscriptionPlan?.let { plan ->
                        plan.featureSets?.let { featureSets ->
                            deviceFeatures = featureSets["default"]
                        }
                    }

                    // Example: three devices, where one lacks support and one has a key missing
                    // from the catalogue, give a single row. Its expiresOn is freeOfferingEndsOn,
                    // and the adapter shows TBD when that is null.
                    deviceFeatures?.let { features ->
                        viewModels.add(
                            LanmeTroFreeOfferingViewModel(
                                it.first,
                                features,
                                freeStorage.freeOfferingEndsOn
                            )
                        )
                    }
                }
            }

            (getView() as FreeStoragePopupView?)?.updatePlanList(viewModels)
            (getView() as FreeStoragePopupView?)?.showLoading(false)
        }
    }

    /**
     * Turns the setting stream's outcome into log lines only. Nothing reaches the view, and the
     * activity may already be finished when this runs.
     */
    class SettingUpdateCallback : LightStateCallback<Any?> {
        override fun onSuccess(result: Any?) {
            // The untyped result is cast to IOTResponse before it is handed on, and onSettingSaved
            // does not read it.
            this.onSettingSaved(result as IOTResponse<*>?)
        }

        override fun onFailure(e: Throwable?) {
            AppLog.trace(getLogTag(), "Failed to update the App Setting")
        }

        fun onSettingSaved(response: IOTResponse<*>?) {
            AppLog.debug(getLogTag(), "Successfully update the App Setting")
        }
    }

    /**
     * The fragment passes true. The returned stream is cast to AppSettingStream so that a callback
     * can be attached to it.
     */
    override fun saveFreeOfferingPopup(enabled: Boolean) {
        (settingRepository.saveFreeOfferingPopup(enabled) as AppSettingStream<Any?>).addCallback(SettingUpdateCallback())
    }

    companion object PresenterCompanion {
        private val LOG_TAG = LanmeTroFreeOfferingLimitPopupPresenter::class.java.simpleName

        fun getLogTag(): String = LOG_TAG
    }
}
