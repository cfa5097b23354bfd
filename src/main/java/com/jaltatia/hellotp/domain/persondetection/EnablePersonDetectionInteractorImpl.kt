/*
 * Turns a camera's person detection on or off, following the same path as the motion detection
 * interactor. observePersonDetection launches setPersonDetection in the inherited scope and
 * returns its AppSettingStream. setPersonDetection pairs a PersonDetectionCallback context with an
 * IOTRequest carrying a SetPersonDetectionEnableRequest for the same device and user.
 */
package com.jaltatia.hellotp.domain.persondetection

import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableRequest
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse
import app.config.AppConfig
import app.device.util.AppIotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import concurrent.AppSettingStream

class EnablePersonDetectionInteractorImpl(private val appConfig: AppConfig) :
    PersonDetectionRepository, BaseDeviceInteractor() {

    override fun observePersonDetection(enable: Boolean, deviceContext: DeviceContext): AppSettingStream<*> =
        scope.async {
            setPersonDetection(enable, deviceContext)
        }

    /**
     * Also reachable directly through PersonDetectionRepository as a suspend call, which gives the
     * caller the device's response without the stream wrapper.
     */
    override suspend fun setPersonDetection(
        enable: Boolean,
        deviceContext: DeviceContext
    ): IOTResponse<SetPersonDetectionEnableResponse> =
        withContext(Dispatchers.IO) {
            val deviceRequestContext = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .checkStatus(false)
                .build()

            val handler = PersonDetectionCallback(deviceRequestContext)

            val request = SetPersonDetectionEnableRequest().apply {
                setEnable(enable)
            }

            val iotRequest = IOTRequest.builder<SetPersonDetectionEnableRequest>()
                .request(request)
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .build()

            // Waits for the device's reply on Dispatchers.IO and returns that response unchanged,
            // and checkStatus(false) above applies to the handler context only.
            invokeByDeviceSynchronously(iotRequest, handler)
        }
}
