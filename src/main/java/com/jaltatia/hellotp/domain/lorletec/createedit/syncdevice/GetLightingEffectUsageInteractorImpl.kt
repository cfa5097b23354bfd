/*
 * Asks each saved device that has LorleTec support whether a lighting effect id is in use, sending
 * one synchronous request per device in turn. getUsage runs on the IO dispatcher and gathers the
 * results into a MultiCommandResponse wrapped in a SUCCESS response. applyEffect walks the same
 * device list but stops at the first device that reports usage. Both call getLightingEffectUsage,
 * which builds the request and turns exceptions into error responses.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice

import android.util.Log
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectUsageRequest
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectUsageResponse
import com.midetec.iot.util.IOTUtils
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.multicommand.MultiCommandResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLightingEffectUsageInteractorImpl(
    private val appConfig: AppConfig,
    private val appManager: AppManager
) : BaseDeviceInteractor(), LightingEffectSyncApi {

    /**
     * Recomputed from appManager.savedDevices on every access, so each call sees the current saved
     * list; an empty list means no requests are sent.
     */
    private val supportedDevices: MutableList<DeviceContext>
        get() = appManager.savedDevices
            .filterTo(mutableListOf()) { DeviceUtils.hasLorleTec(it) }

    class UsageRequestCallback(context: DeviceRequestContext) : DeviceResponseHandler(context)

    override suspend fun getUsage(targetId: String): IOTResponse<MultiCommandResponse> =
        withContext(Dispatchers.IO) {
            val successfulResponses = mutableListOf<IOTResponse<*>>()
            val failureResponses = mutableListOf<IOTResponse<*>>()

            /**
             * A successful response whose used value is not 1 lands in neither list. For example,
             * with three devices answering used 1, used 0 and a failure, responses holds one entry
             * and failedResponses holds one.
             */
            supportedDevices.forEach { device ->
                val response = getLightingEffectUsage(device, targetId)
                if (IOTUtils.isSuccess(response)) {
                    if ((response.data as GetLightingEffectUsageResponse).used == 1) {
                        successfulResponses.add(response)
                    }
                } else {
                    failureResponses.add(response)
                }
            }

            val multiCommandResponse = MultiCommandResponse().apply {
                responses = successfulResponses
                failedResponses = failureResponses
            }

            /**
             * The status is SUCCESS even when every device failed, so callers must inspect
             * failedResponses to detect errors.
             */
            IOTResponse.builder()
                .status(IOTResponseStatus.SUCCESS)
                .data(multiCommandResponse)
                .build() as IOTResponse<MultiCommandResponse>
        }

    /**
     * Returns false when there are no supported devices, when every device is skipped or fails, or
     * when no device reports used 1. Failed responses are ignored here, unlike in getUsage.
     */
    override suspend fun applyEffect(targetId: String): Boolean {
        supportedDevices
            .forEach { device ->
                // Devices with the light strip lighting-effects trait are checked only if isVeldeRixWithEffects holds
                if (DeviceUtils.hasTrait(device, "traits.devices.VeldeRixLorleTec")
                    && !DeviceUtils.isVeldeRixWithEffects(device)
                ) return@forEach

                val response = getLightingEffectUsage(device, targetId)
                if (IOTUtils.isSuccess(response)) {
                    val usage = (response.data as GetLightingEffectUsageResponse).used
                    if (usage == 1) {
                        return true
                    }
                }

            }
        return false
    }

    private suspend fun getLightingEffectUsage(
        device: DeviceContext,
        targetId: String
    ): IOTResponse<*> {
        val request = GetLightingEffectUsageRequest().apply {
            id = targetId
        }

        val iotContext = AppIotUtils.newIotContext(appConfig, device)
        val iotRequest = IOTRequest.builder<GetLightingEffectUsageRequest>()
            .request(request)
            .iotContext(iotContext)
            .build()

        // Any exception is logged with its stack trace and converted by handleException into a
        // response, so callers never see the exception itself.
        return try {
            val context = DeviceRequestContext.Builder()
                .setDeviceContext(device)
                .setUserContext(iotContext.userContext)
                .setCheckStatus(false)
                .build()
            val callback = UsageRequestCallback(context)
            invokeByDeviceSynchronously<GetLightingEffectUsageResponse>(iotRequest, callback)
        } catch (e: Exception) {
            AppLog.warn(LightingEffectSyncApi.tagHolder.tag, Log.getStackTraceString(e))
            IOTUtils.handleException<GetLightingEffectUsageRequest, GetLightingEffectUsageResponse>(iotRequest, e)
        }.apply {
            this.request = iotRequest
        }
    }
}
