/*
 * Records that free-offering limits now apply, then stops repeating the check.
 * markFreeOfferingLimitEnforcement runs on the IO dispatcher and exits early when a popup setting
 * already exists. It also exits when no supported free-storage region, or no enforcement time for
 * that region, is found. Otherwise it compares that time with now and asks the eligibility
 * interactor whether any camera still qualifies for a free plan. Only if both hold does it save
 * the popup setting as false. clearSession launches this on the scope from attachScope, which also
 * passes the scope to all three collaborators.
 */
package com.jaltatia.hellotp.domain.lanmetro

import app.coroutine.CoroutineTaskBase
import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry.Settings.LanmeTroFreeOfferingPopup
import com.jaltatia.hellotp.data.appsetting.parseAppSettingResponse
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.FreeOfferingPopupRepository
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.common.json.JsonUtils
import com.midetec.iot.IOTResponse
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

class MarkLanmeTroFreeOfferingLimitEnforcementInteractorImpl(
    private val lanmeTroFreeOfferingPopupSettingRepository: FreeOfferingPopupRepository,
    private val lanmeTroFreeStorageInfoRepository: FreeCloudStorageRepository,
    private val lanmeTroCameraFreeOfferingEligibilityInteractor: LanmeTroActivator,
    private val appManager: AppManager
) : CoroutineTaskBase(), LanmeTroSession {

    companion object {
        private val TAG = MarkLanmeTroFreeOfferingLimitEnforcementInteractorImpl::class.java.simpleName
    }

    /**
     * Blocks on the result with get(), which is why the caller moves to Dispatchers.IO. Returns
     * null for a failed response or a missing setting; otherwise it returns the stored flag, true
     * or false.
     */
    private fun isLanmeTroFreeOfferingPopupShown(): Boolean? =
        (lanmeTroFreeOfferingPopupSettingRepository.fetchFreeOfferingPopup(CachePolicy.Type.NETWORK_ONLY).get() as IOTResponse<*>)
            .apply { AppLog.debug(TAG, JsonUtils.toJSON(this)) }
            .takeIf { IOTUtils.isSuccess(it) }
            ?.let {
                parseAppSettingResponse(it, LanmeTroFreeOfferingPopup::class.java)
                    .apply { AppLog.debug(TAG, JsonUtils.toJSON(this)) }
            }
            ?.isShown

    private suspend fun isAnyCameraUnderFreeOffering(): Boolean =
        lanmeTroCameraFreeOfferingEligibilityInteractor.activateLanmeTro(appManager.cameraDevices)
            .isNotEmpty()

    suspend fun markFreeOfferingLimitEnforcement() {
        withContext(Dispatchers.IO) {
            // Any stored value, false included, counts as already decided, so nothing further
            // runs.
            if (isLanmeTroFreeOfferingPopupShown() != null)
                return@withContext

            val freeCloudStorageInfo =
                lanmeTroFreeStorageInfoRepository.listFreeCloudStorageInfo(CachePolicy.Type.CACHE_FIRST)
                    .takeIf { it.isNotEmpty() }
                    ?: return@withContext

            // Takes the first supported entry in list order; entries themselves may be null.
            val supportedRegion = freeCloudStorageInfo.firstOrNull { it?.supported == true } ?: return@withContext

            val currentTimeInMillis =
                LocalDateTime()
                    .toDate()
                    .time

            val freeOfferingEndTime = supportedRegion.freeOfferingEnforcedOn?.time ?: return@withContext

            // Strictly later only. For example, now 1000 and end 999 gives 1 > 0, so enforced; at
            // exactly 999 it is not.
            val isEnforced = (currentTimeInMillis - freeOfferingEndTime) > 0

            // Evaluated even when isEnforced is false, so the eligibility lookups run on every
            // pass that gets this far.
            val isAnyCameraUnderFreeOffering = isAnyCameraUnderFreeOffering()

            AppLog.debug(TAG, "isEnforced $isEnforced")
            AppLog.debug(TAG, "isAnyCameraUnderFreeOffering $isAnyCameraUnderFreeOffering")

            if (isEnforced && isAnyCameraUnderFreeOffering) {
                lanmeTroFreeOfferingPopupSettingRepository.saveFreeOfferingPopup(false)
            }
        }
    }

    /**
     * Fire-and-forget; the caller does not wait, and the scope must already be attached.
     */
    override fun clearSession() {
        scope.launch {
            markFreeOfferingLimitEnforcement()
        }
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lanmeTroFreeOfferingPopupSettingRepository.attachScope(scope)
        lanmeTroFreeStorageInfoRepository.attachScope(scope)
        lanmeTroCameraFreeOfferingEligibilityInteractor.attachScope(scope)
    }
}
