/*
 * Picks out the camera devices that should be treated as on a free or spot plan. activateLanmeTro
 * checks each device through getFreePlanInfoIfApplicable, which branches on the stored account
 * version. For "v3", a device listed in the fetched plan's includedDevices is skipped. Any other
 * "v3" device, and every "v2" device, keeps the plan that getFreeLanmeTroPlan resolves from cached
 * legacy info, but only if its key is "spot" or "free". Any other version yields nothing.
 */
package com.jaltatia.hellotp.domain.lanmetro

import app.coroutine.CoroutineTaskBase
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.common.json.JsonUtils
import com.midetec.iot.devices.DeviceContext
import kotlinx.coroutines.CoroutineScope

class LanmeTroCameraFreeOfferingEligibilityInteractorImpl(
    private val lanmeTroRepository: LanmeTroRepository,
    private val legacyLanmeTroRepository: LanmeTroInfoRepository,
    private val lanmeTroInfoPersistence: LanmeTroInfoPersistence
) : CoroutineTaskBase(), LanmeTroActivator {

    companion object {
        private val TAG = LanmeTroActivator::class.java.simpleName
    }

    private suspend fun getFreePlanInfoIfApplicable(deviceContext: DeviceContext): LanmeTroSubscriptionPlan? =
        when (lanmeTroInfoPersistence.getAccountVersion()) {
            "v3" -> {
                val plan = lanmeTroRepository.fetchLanmeTroPlan(CachePolicy.Type.CACHE_FIRST)
                // `== true` makes a null plan or null includedDevices count as "not contained", so
                // such devices fall back to the legacy check.
                if (plan?.includedDevices?.contains(deviceContext.deviceId) == true) {
                    null
                } else {
                    AppLog.debug(TAG, "${deviceContext.deviceId} is not contained in V3 plan")
                    getFreeLanmeTroPlan(deviceContext).let {
                        if (it?.isSpotOrFree() == true)
                            it
                        else
                            null
                    }
                }
            }

            "v2" -> {
                getFreeLanmeTroPlan(deviceContext).let {
                    if (it?.isSpotOrFree() == true)
                        it
                    else
                        null
                }
            }

            else -> {
                null
            }
        }

    /**
     * Yields null when the device has no cached info. Logging runs before that null check, so a
     * missing entry is logged too.
     */
    private fun getFreeLanmeTroPlan(deviceContext: DeviceContext): LanmeTroSubscriptionPlan? =
        legacyLanmeTroRepository.getCachedDeviceInfo(deviceContext)
            .apply { AppLog.debug(TAG, "${deviceContext.deviceId} free plan -> ${JsonUtils.toJSON(this)}") }
            ?.run {
                legacyLanmeTroRepository.findPlan(lanmeTroId)
            }

    /**
     * Exact, case-sensitive match; any other key is rejected.
     */
    private fun LanmeTroSubscriptionPlan.isSpotOrFree() = lanmeTroKey == "spot" || lanmeTroKey == "free"

    /**
     * Devices are checked one after another, and the result keeps input order. For example, three
     * cameras where only the second resolves to "free" give one pair.
     */
    override suspend fun activateLanmeTro(cameraDevices: List<DeviceContext>): List<Pair<DeviceContext, LanmeTroSubscriptionPlan>> =
        mutableListOf<Pair<DeviceContext, LanmeTroSubscriptionPlan>>().apply {
            cameraDevices.forEach { deviceContext ->
                AppLog.debug(TAG, "checking for ${deviceContext.deviceId}")
                getFreePlanInfoIfApplicable(deviceContext).let {
                    AppLog.debug(TAG, "plan is ${it?.lanmeTroKey}")
                    if (it != null) {
                        add(Pair(deviceContext, it))
                    }
                }
            }
        }

    /**
     * Only lanmeTroRepository receives the scope; the legacy repository and persistence are not
     * attached here.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lanmeTroRepository.attachScope(scope)
    }
}
