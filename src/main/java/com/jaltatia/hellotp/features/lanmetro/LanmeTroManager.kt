/*
 * Coordinates refreshing of LanmeTro subscription data held by several collaborators: a legacy
 * per-device info repository, a newer plan and status repository, a subscription version poller, a
 * config downloader, a free storage info repository and a session holder. startAll hands one
 * coroutine scope to the collaborators that take one. refreshAll calls every refresh in a fixed
 * sequence. refreshPlanForDevice chains a network plan fetch into a legacy device info fetch, then
 * signals completion to an optional listener.
 */
package com.jaltatia.hellotp.features.lanmetro

import concurrent.LightStateCallback
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.data.lanmetro.LanmeTroSubscriptionVersionInteractor
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.domain.lanmetro.LanmeTroSession
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import kotlinx.coroutines.CoroutineScope

class LanmeTroManager(
    private val lanmeTroRepositoryV2: LanmeTroInfoRepository,
    private val lanmeTroRepositoryV3: LanmeTroRepository,
    private val lanmetroVersionInteractor: LanmeTroSubscriptionVersionInteractor,
    private val lanmeTroInfoPersistence: LanmeTroInfoPersistence,
    private val lanmeTroPlanInfoDownloaderV2: LanmeTroConfigDownloader,
    private val lanmeTroFreeStorageInfoRepository: FreeCloudStorageRepository,
    private val freeOfferingLimitEnforcementInteractor: LanmeTroSession
) {

    /**
     * Shares the caller's scope with four collaborators; the legacy repository, the downloader and
     * the persistence get none here.
     */
    fun startAll(scope: CoroutineScope) {
        lanmeTroRepositoryV3.attachScope(scope)
        lanmetroVersionInteractor.attachScope(scope)
        lanmeTroFreeStorageInfoRepository.attachScope(scope)
        freeOfferingLimitEnforcementInteractor.attachScope(scope)
    }

    /**
     * The legacy fetch runs however the plan fetch ends, so a failed network plan request still
     * refreshes device info and still reaches the listener.
     */
    fun refreshPlanForDevice(deviceContext: DeviceContext, listener: LanmeTroListener?) {
        lanmeTroRepositoryV3.getLanmeTroPlanObservableWithPolicy(CachePolicy.Type.NETWORK_ONLY)
            .addCallback(object : LightStateCallback<LanmeTroPlan?> {

                override fun onSuccess(plan: LanmeTroPlan?) {
                    refreshV2AndNotify(deviceContext, listener)
                }

                override fun onFailure(throwable: Throwable) {
                    refreshV2AndNotify(deviceContext, listener)
                }
            })
    }

    /**
     * Steps run in order inside one try block. If any call throws, the rest are skipped and the
     * exception is only logged, never rethrown to the caller.
     */
    fun refreshAll() {
        try {
            lanmeTroRepositoryV2.refreshAllDeviceInfo()
            lanmetroVersionInteractor.pollAndPersistSubscriptionVersionCompat()
            val policy = CachePolicy.Type.NETWORK_ONLY
            lanmeTroRepositoryV3.getLanmeTroPlanObservableWithPolicy(policy)
            lanmeTroRepositoryV3.getLanmeTroStatusObservable()
            lanmeTroPlanInfoDownloaderV2.downloadConfig()
            lanmeTroFreeStorageInfoRepository.listFreeCloudStorageInfoObservable(policy)
            // The session is cleared last, after the plan, status, config and free storage calls
            // have been made.
            freeOfferingLimitEnforcementInteractor.clearSession()
        } catch (e: Exception) {
            AppLog.warn(LOG_TAG, AppLog.getStackTraceString(e))
        }
    }

    private fun refreshV2AndNotify(context: DeviceContext, listener: LanmeTroListener?) {
        lanmeTroRepositoryV2.fetchDeviceInfo(context, LanmeTroRefreshResponseHandler(listener))
    }

    /**
     * Maps all three outcomes of the device info request to the same onComplete call, so the
     * listener learns that the refresh ended but not whether it worked; a null listener makes each
     * outcome a no-op.
     */
    private class LanmeTroRefreshResponseHandler(
        private val listener: LanmeTroListener?
    ) : AndroidResponseHandler() {
        override fun onSuccess2(response: IOTResponse<*>) {
            listener?.onComplete()
        }

        override fun onError(response: IOTResponse<*>) {
            listener?.onComplete()
        }

        override fun onFailure2(response: IOTResponse<*>) {
            listener?.onComplete()
        }
    }

    companion object {
        private const val LOG_TAG = "javaClass"
    }
}
