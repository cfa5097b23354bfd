/*
 * Fetches every preset stored on a camera. fetchPresetList builds an IOT context from the app
 * config and the given device context, wraps a new GetAllPresetRequest in an IOTRequest, and sends
 * it through the inherited synchronous invoke, whose base class was given the authenticating
 * interactor. executeCompat runs the same path from ordinary blocking code.
 */
package com.jaltatia.hellotp.domain.device.camera.preset

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.common.AuthenticatingIOTDeviceInteractor
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.midetec.iot.IOTContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetAllPresetRequest
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GetCameraPresetsInteractorImpl(val appConfig: AppConfig,
                                     authenticatingIOTDeviceInteractor: AuthenticatingIOTDeviceInteractor)
    : BaseDeviceInteractor(authenticatingIOTDeviceInteractor), PresetRepository {

    override suspend fun fetchPresetList(deviceContext : DeviceContext) : IOTResponse<GetAllPresetResponse> =
            withContext(Dispatchers.IO) {
                val iotContext: IOTContext = AppIotUtils.newIotContext(appConfig, deviceContext)
                val getAllPresetRequest = GetAllPresetRequest()

                val iotRequest: IOTRequest<*> = IOTRequest.builder<GetAllPresetRequest>()
                        .request(getAllPresetRequest)
                        .iotContext(iotContext)
                        .build()

                return@withContext invokeByDeviceSynchronously(iotRequest)
            }

    /**
     * Blocking variant of [execute] for callers that do not run in a coroutine.
     */
    fun executeCompat(deviceContext: DeviceContext) : IOTResponse<GetAllPresetResponse> =
            runBlocking {
                // runBlocking holds the calling thread until fetchPresetList returns its response.
                fetchPresetList(deviceContext)
            }

}
