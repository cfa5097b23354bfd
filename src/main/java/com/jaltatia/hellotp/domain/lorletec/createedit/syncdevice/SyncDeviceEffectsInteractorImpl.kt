/*
 * Pushes one lighting effect to every saved device that DeviceUtils.hasLorleTec accepts, and
 * gathers the per-device results into one MultiCommandResponse. execute converts the effect once,
 * then walks the filtered devices in order. If checkUsage is set, it first asks each device
 * whether the effect is in use. It then sends the sync request and files the response as passed or
 * failed. Both request helpers build a new IOT context for each device and send synchronously with
 * status checking turned off. They turn exceptions into error responses instead of throwing them.
 * The result lists are local to each call, so calls share no mutable state.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.multicommand.MultiCommandResponse
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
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
import com.midetec.iot.devices.lorletec.impl.SyncLightingEffectRequest
import com.midetec.iot.devices.lorletec.impl.SyncLightingEffectResponse
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect
import com.midetec.iot.util.IOTUtils
import com.midetec.lorletec.model.AbstractLightingEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncDeviceEffectsInteractorImpl(
    private val appConfig: AppConfig,
    private val appManager: AppManager,
) : BaseDeviceInteractor(), SyncDeviceEffectsInteractor {

    /**
     * An empty result means execute sends nothing and returns empty response lists.
     */
    private fun filterCapableDevices(): List<DeviceContext> {
        return appManager.getSavedDevices().filter {
            DeviceUtils.hasLorleTec(it)
        }
    }

    /**
     * Always returns a response for the effect id. If sending throws, IOTUtils.handleException
     * builds the response instead, and the request is attached to it on both paths.
     */
    private suspend fun getLightingEffectUsage(
        context: DeviceContext,
        id: String?,
    ): IOTResponse<*> {
        val usageRequest = GetLightingEffectUsageRequest()
        usageRequest.setId(id)
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val request = IOTRequest.builder<GetLightingEffectUsageRequest>().request(usageRequest).iotContext(iotContext).build()
        return try {
            val deviceRequestContext = DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(iotContext.userContext)
                .setCheckStatus(false)
                .build()
            val callback = UsageRequestCallback(deviceRequestContext)
            invokeByDeviceSynchronously<GetLightingEffectUsageResponse>(request, callback).apply { this.request = request }
        } catch (e: Exception) {
            AppLog.warn(LightingEffectSyncApi.tagHolder.tag, Log.getStackTraceString(e))
            IOTUtils.handleException<GetLightingEffectUsageRequest, GetLightingEffectUsageResponse>(request, e).apply { this.request = request }
        }
    }

    /**
     * Returns true only when checkResponse passes and the reported used value equals 1. Any
     * exception, including one from checkResponse or the cast, is logged and yields false, so that
     * device is skipped when execute filters by usage.
     */
    private suspend fun isUsed(context: DeviceContext, id: String?): Boolean {
        return try {
            val response = getLightingEffectUsage(context, id)
            AppIotUtils.checkResponse(response)
            // The device reports 1 when the effect is in use
            val used =
                (response.data as GetLightingEffectUsageResponse).used == 1
            used
        } catch (e: Exception) {
            AppLog.trace(SyncDeviceEffectsInteractor.tagHolder.tag, AppLog.getStackTraceString(e))
            false
        }

    }

    /**
     * id becomes targetEffectId, which may be null because execute passes its targetId through
     * unchanged. The converted effect travels separately as the request payload.
     */
    private suspend fun syncEffect(
        context: DeviceContext,
        id: String?,
        effect: DeviceLightingEffect,
    ): IOTResponse<*> {
        val syncRequest = SyncLightingEffectRequest()
        syncRequest.targetEffectId = id
        syncRequest.lightingEffect = effect
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val request = IOTRequest.builder<SyncLightingEffectRequest>()
            .request(syncRequest)
            .iotContext(iotContext)
            .build()

        return try {
            val deviceRequestContext = DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(iotContext.userContext)
                .setCheckStatus(false)
                .build()
            val callback = SyncRequestCallback(deviceRequestContext)
            invokeByDeviceSynchronously<SyncLightingEffectResponse>(request, callback).apply { this.request = request }
        } catch (e: Exception) {
            AppLog.warn(SyncDeviceEffectsInteractor.tagHolder.tag, Log.getStackTraceString(e))
            IOTUtils.handleException<SyncLightingEffectRequest, SyncLightingEffectResponse>(request, e).apply { this.request = request }
        }
    }

    /**
     * Runs on Dispatchers.IO and sends requests one device at a time. The overall status is always
     * SUCCESS, and each device's outcome appears only in the responses or failedResponses list.
     */
    override suspend fun execute(
        targetId: String?,
        effect: AbstractLightingEffect,
        checkUsage: Boolean,
    ): IOTResponse<MultiCommandResponse> {
        return withContext(Dispatchers.IO) {
            val deviceEffect = LightingEffectConverter.toDeviceLightingEffect(effect)
            val responses = mutableListOf<IOTResponse<*>>()
            val errorResponses = mutableListOf<IOTResponse<*>>()
            filterCapableDevices().forEach {
                // Usage is checked against the converted effect's id, not targetId. For example,
                // with three capable devices, checkUsage true and only one device reporting used
                // == 1, just one sync request is sent; with checkUsage false, all three are sent.
                if (!checkUsage || isUsed(it, deviceEffect.id)) {
                    val response = syncEffect(it, targetId, deviceEffect)
                    val errorCode = response.errorCode
                    if (IOTUtils.isSuccess(response)) {
                        responses.add(response)
                    } else if (errorCode != null && errorCode == -1) {
                        responses.add(response)
                    } else {
                        errorResponses.add(response)
                    }
                }
            }
            val multiCommandResponse = MultiCommandResponse().also {
                it.responses = responses
                it.failedResponses = errorResponses
            }
            // The builder is untyped, so the result is cast unchecked to the declared return type.
            IOTResponse.builder()
                .status(IOTResponseStatus.SUCCESS)
                .data(multiCommandResponse)
                .build() as IOTResponse<MultiCommandResponse>
        }
    }

    /**
     * Adds nothing to DeviceResponseHandler; the sync and usage requests simply get separate
     * handler types.
     */
    class SyncRequestCallback(context: DeviceRequestContext) :
        DeviceResponseHandler(context)

    class UsageRequestCallback(context: DeviceRequestContext) :
        DeviceResponseHandler(context)
}
