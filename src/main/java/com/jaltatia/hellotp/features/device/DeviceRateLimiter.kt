/*
 * Decides whether a device request should be held back, using two TokenBucket instances that share
 * minInterval. The local bucket's period changes after construction: applyLimit sets it to
 * localInterval or remoteInterval depending on the device context, and applyKasaSwitchLimit can
 * set it to 500. The remote bucket is built from tapoInterval, and reset clears only that bucket.
 * create picks the local interval from the device model, and isRateLimited combines both buckets
 * into one answer.
 */
package com.jaltatia.hellotp.features.device

import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.midetec.iot.devices.DeviceContext
import org.apache.commons.lang.BooleanUtils
import app.notify.TokenBucket

class DeviceRateLimiter(
        private val minInterval: Double = 1.0,
        private val localInterval: Double = 30.0,
        private val remoteInterval: Double = 1000.0,
        private val tapoInterval: Double = 3000.0) {

    companion object {

        /**
         * Models listed here get a local interval of 100.0; every other model falls back to 30.0
         * in lookupRate.
         */
        private val modelRates = hashMapOf(
                "KL430" to 100.0,
                "KL400L5" to 100.0,
                "KL400L10" to 100.0,
                "KL420L5" to 100.0
        )

        fun create(deviceContext: DeviceContext): DeviceRateLimiter {
            val lanInterval = lookupRate(deviceContext)
            // Only localInterval comes from the model, so minInterval, remoteInterval and
            // tapoInterval keep their defaults.
            return DeviceRateLimiter(localInterval = lanInterval)
        }

        private fun lookupRate(context: DeviceContext): Double {
            // The elvis fallback covers only a null map value; a model missing from the map takes
            // the else branch, so either way the result is 30.0.
            return if (modelRates.containsKey(context.model)) modelRates[context.model]?.toDouble() ?: 30.0
            else 30.0
        }

    }

    private val localLimiter = TokenBucket(minInterval, localInterval)
    private val remoteLimiter = TokenBucket(minInterval, tapoInterval)

    fun reset() {
        remoteLimiter.reset()
    }

    fun getLocalInterval() = localInterval

    fun isRateLimited(): Boolean {
        // Returns false only when a local token was taken and the remote bucket is available; in
        // every other case it returns true. isThrottled runs first and may consume a local token,
        // and isAvailable is evaluated only when that token was taken.
        return (!localLimiter.isThrottled() && remoteLimiter.isAvailable()).not()
                .also {
                    AppLog.fatal(DeviceRateLimiter::class.java.simpleName, "isRateLimited: $it")
                }
    }

    fun applyLimit(deviceContext: DeviceContext) {
        // BooleanUtils.isTrue treats a null isLocal as false, so a device with unknown locality
        // gets remoteInterval.
        if (BooleanUtils.isTrue(deviceContext.isLocal))
            localLimiter.setPeriod(localInterval)
        else
            localLimiter.setPeriod(remoteInterval)
    }

    fun applyKasaSwitchLimit(baseALIoTDevice: BaseALIoTDevice) {
        if (baseALIoTDevice.isTapoRemodelKasaSwitch) {
            localLimiter.setPeriod(500.0)
        }
    }
}
