/*
 * Loads a device's free cloud-storage info in a coroutine and pushes each result to the attached
 * FreeStorageView. A progress indicator is switched on before fetching and switched off in
 * finally, so it also closes after an error. The repository is attached to this presenter's scope
 * at construction.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.freeoffering

import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.camera.impl.IsFreeCloudStorageSupportedResponse
import com.midetec.iot.devices.DeviceContext
import kotlinx.coroutines.launch

class LanmeTroFreeOfferingPresenter(
        private val lanmeTroFreeStorageInfoRepository: FreeCloudStorageRepository
) : CoroutinePresenter(), FreeOfferingDeviceView {

    /**
     * The cached result is shown first and the network result second, so the view can be updated
     * twice. An exception at either step is logged and stops the loop, so a failing cache read
     * skips the network fetch. A response that is not an IsFreeCloudStorageSupportedResponse
     * reaches convert as null.
     */
    override fun loadFreeOfferingInfo(deviceContext: DeviceContext) {
        launch {
            try {
                (view as FreeStorageView?)?.setStorageEnabled(true)
                // Show the cached info first, then refresh it from the network
                val typeList = listOf(CachePolicy.Type.CACHE_ONLY, CachePolicy.Type.NETWORK_FIRST)
                typeList.forEach {
                    val data = lanmeTroFreeStorageInfoRepository.getDeviceFreeCloudStorageInfo(deviceContext.deviceId, it)
                    (view as FreeStorageView?)?.showFreeStorageInfo(LanmeTroFreeStorageInfo.convert(data as? IsFreeCloudStorageSupportedResponse))
                }
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            } finally {
                (view as FreeStorageView?)?.setStorageEnabled(false)
            }
        }
    }

    /**
     * Ties the repository's work to this presenter's coroutine scope.
     */
    init {
        lanmeTroFreeStorageInfoRepository.attachScope(this)
    }

    companion object {
        val TAG: String = LanmeTroFreeOfferingPresenter::class.java.simpleName
    }

}
