/*
 * Refreshes lighting-effect data from the network, but only when at least one stored device
 * reports the lighting-effect feature. executeLightingEffect moves to the IO dispatcher, checks
 * the devices, then fetches predefined effects, predefined templates and, unless excluded,
 * customized effects, each with a network-only cache policy. setRunning launches that work in the
 * scope given to attachScope, which also hands the same scope to the repository. Exceptions are
 * logged as warnings and not rethrown.
 */
package com.jaltatia.hellotp.domain.lorletec

import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import app.coroutine.CoroutineTaskBase
import app.device.sync.DeviceRepository
import com.midetec.db.android.model.Device
import app.device.util.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LightingEffectSyncDownInteractorImpl constructor(
    val lorleTecRepository: LightingEffectRepository2,
    private val deviceDAOAdapter: DeviceRepository
) : CoroutineTaskBase(), LorleTecRepository {

    /**
     * Returns true at the first device whose context has the feature; a device that fails the cast
     * or conversion is logged and skipped, so one bad entry does not end the scan, and an empty
     * list gives false.
     */
    private fun hasEffectCapableDevice(): Boolean {
        for (device in deviceDAOAdapter.getAllDevices2()) {
            try {
                if (DeviceUtils.hasLorleTec(deviceDAOAdapter.toDeviceContext(device as Device))) return true
            } catch (e: Exception) {
                AppLog.warn(LorleTecRepository.tagHolder.tag, AppLog.getStackTraceString(e))
            }
        }
        return false
    }

    override suspend fun executeLightingEffect(excludeCustomized: Boolean) {
        return withContext(Dispatchers.IO) {
            try {
                if (hasEffectCapableDevice().not()) {
                    AppLog.trace(LorleTecRepository.tagHolder.tag, "No effect capable devices exist!")
                    return@withContext
                }
                // Return values of the fetches are discarded.
                lorleTecRepository.listPredefined(
                    CachePolicy.Type.NETWORK_ONLY
                )
                lorleTecRepository.listPredefinedTemplates(
                    CachePolicy.Type.NETWORK_ONLY
                )
                // Only the customized list is skipped here; the predefined effects and templates
                // have already been fetched.
                if (excludeCustomized) return@withContext
                lorleTecRepository.listCustomized(
                    CachePolicy.Type.NETWORK_ONLY,
                    null
                )
            } catch (e: Exception) {
                // All fetches share one try block, so the first failure stops the remaining
                // fetches.
                AppLog.warn(LorleTecRepository.tagHolder.tag, AppLog.getStackTraceString(e))
            }
        }
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
    }

    // Non-suspending entry point: runs execute in the attached scope
    override fun setRunning(excludeCustomized: Boolean) {
        // The caller returns at once and gets no result or error from the fetch.
        scope.launch {
            executeLightingEffect(excludeCustomized)
        }
    }
}
