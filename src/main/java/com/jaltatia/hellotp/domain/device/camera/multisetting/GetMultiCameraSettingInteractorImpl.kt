/*
 * Fetches camera settings from a device for two camera kinds, doorbell and outdoor, on the IO
 * dispatcher. Each fetch builds a DeviceRequestContext and an IOTRequest from the same device
 * context. Each of these gets its own user context from appConfig, and both are passed to
 * invokeByDeviceSynchronously from the base interactor. The two observe methods each wrap one
 * fetch in scope.async and return it as an AppSettingStream.
 */
package com.jaltatia.hellotp.domain.device.camera.multisetting

import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsRequest
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsResponse
import com.midetec.iot.devices.camera.impl.GetOutdoorCameraSettingsRequest
import com.midetec.iot.devices.camera.impl.GetOutdoorCameraSettingsResponse
import concurrent.AppSettingStream
import app.config.AppConfig
import app.device.util.AppIotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMultiCameraSettingInteractorImpl(
    val appConfig: AppConfig
) : BaseDeviceInteractor(), MultiSettingQuery {

    suspend fun getDoorbellCameraSettings(
        deviceContext: DeviceContext
    ): IOTResponse<GetDoorbellCameraSettingsResponse> = withContext(Dispatchers.IO) {
        // Handler context for this request; context-switch notification is turned off.
        val context = DeviceRequestContext.newBuilder()
            .deviceContext(deviceContext)
            .userContext(AppIotUtils.newUserContext(appConfig))
            .notifyContextSwitch(false)
            .build()
        // Empty anonymous subclass, so response handling is whatever DeviceResponseHandler itself
        // defines.
        val responseHandler = object : DeviceResponseHandler(context) {}
        val request = GetDoorbellCameraSettingsRequest()
        // Built with a second newUserContext call rather than reusing the one in the handler
        // context.
        val iotRequest = IOTRequest.builder<GetDoorbellCameraSettingsRequest>().request(request)
            .deviceContext(deviceContext)
            .userContext(AppIotUtils.newUserContext(appConfig)).build()
        // This call's result is the block's last expression, so it becomes the value withContext
        // returns.
        invokeByDeviceSynchronously(iotRequest, responseHandler)
    }

    suspend fun getOutdoorCameraSettings(
        deviceContext: DeviceContext
    ): IOTResponse<GetOutdoorCameraSettingsResponse> = withContext(Dispatchers.IO) {
        val context = DeviceRequestContext.newBuilder()
            .deviceContext(deviceContext)
            .userContext(AppIotUtils.newUserContext(appConfig))
            .notifyContextSwitch(false)
            .build()
        // Same handler setup as the doorbell fetch, only the request type differs.
        val responseHandler = object : DeviceResponseHandler(context) {}
        val request = GetOutdoorCameraSettingsRequest()
        val iotRequest = IOTRequest.builder<GetOutdoorCameraSettingsRequest>().request(request)
            .deviceContext(deviceContext)
            .userContext(AppIotUtils.newUserContext(appConfig)).build()
        invokeByDeviceSynchronously(iotRequest, responseHandler)
    }

    override fun observeMultiSetting(deviceContext: DeviceContext): AppSettingStream<*> {
        // Streams the outdoor camera settings fetch.
        return scope.async { getOutdoorCameraSettings(deviceContext) }
    }

    override fun observeMultiSettingStatus(deviceContext: DeviceContext): AppSettingStream<*> {
        // Streams the doorbell camera settings fetch.
        return scope.async { getDoorbellCameraSettings(deviceContext) }
    }
}
