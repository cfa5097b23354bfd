/*
 * Records or withdraws a device's PSE certification. Both suspend methods run on the IO dispatcher
 * and share the same two guards: a null context, or a device that is not a Japan bulb or plug,
 * yields an ErrorResult before the store is touched. Otherwise one marks the device certified, and
 * the other removes its record and deletes the device. The two stream-returning methods launch
 * these suspend methods through the inherited scope.
 */
package com.jaltatia.hellotp.domain.device.psecertification

import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.devices.DeviceContext
import app.coroutine.CoroutineTaskBase
import concurrent.AppSettingStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.CacheResult
import result.ErrorResult
import result.Success
import device.addview.AddDeviceViewSets
import app.pse.PseCertificationStore
import app.pse.markCertified

class ProcessPSECertificationResponseInteractorImpl(
    private val persistence: PseCertificationStore,
    private val deviceDeleter: DeviceDeleterFactory
) : CoroutineTaskBase(), PseCertificationService {

    /**
     * Despite the name, this writes: on success the store marks the device id certified, and the
     * method returns Success(true).
     */
    override suspend fun fetchPseCertification(context: DeviceContext?): CacheResult {
        return withContext(Dispatchers.IO) {
            if (context == null) {
                return@withContext ErrorResult(IllegalArgumentException("Device not found"))
            }
            // This runs after the null guard, so context is non-null here; other device types are
            // rejected without touching the store.
            if (!AddDeviceViewSets.isJapanBulbOrPlug(context)) {
                return@withContext ErrorResult(
                    IllegalArgumentException("Device does not require certification")
                )
            }

            persistence.markCertified(context.getDeviceId())

            Success(true)
        }
    }

    /**
     * Non-suspending entry point; the outcome of fetchPseCertification arrives through the
     * returned stream.
     */
    override fun observePseCertification(context: DeviceContext?): AppSettingStream<*> {
        return scope.async {
            fetchPseCertification(context)
        }
    }

    override suspend fun submitPseCertification(context: DeviceContext?): CacheResult {
        return withContext(Dispatchers.IO) {
            if (context == null) {
                return@withContext ErrorResult(IllegalArgumentException("Device not found"))
            }
            if (!AddDeviceViewSets.isJapanBulbOrPlug(context)) {
                return@withContext ErrorResult(
                    IllegalArgumentException("Device does not require certification")
                )
            }

            // The record is removed before deletion is attempted, so it stays removed even if the
            // deleter throws.
            persistence.remove(context.getDeviceId())

            // A failed deletion is only logged; the rejection still succeeds.
            try {
                val deleter = deviceDeleter.getDeleter(context)
                deleter.delete(context)
            } catch (exception: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(exception))
            }

            Success(true)
        }
    }

    /**
     * Same wrapping as observePseCertification, but for the removal path.
     */
    fun processRejectCompat(context: DeviceContext?): AppSettingStream<*> {
        return scope.async {
            submitPseCertification(context)
        }
    }

    companion object {
        /**
         * Used as the log tag; it takes the interface's simple name, not this class's.
         */
        val TAG = PseCertificationService::class.java.simpleName
    }
}
