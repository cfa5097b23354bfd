/*
 * Turns a camera's motion detection on or off by sending a SetMotionDetectEnableRequest to the
 * device. observeMotionDetection launches enableMotionDetection in the inherited scope and hands
 * back the resulting AppSettingStream. enableMotionDetection builds a handler context and an
 * IOTRequest for the same device and user, then waits for the device's reply on the IO dispatcher.
 */
package com.jaltatia.hellotp.domain.motiondetection

import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableRequest
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableResponse
import app.config.AppConfig
import app.device.util.AppIotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import concurrent.AppSettingStream

class EnableMotionDetectionInteractorImpl(private val appConfig: AppConfig) :
    MotionDetectionRepository2, BaseDeviceInteractor() {

    override fun observeMotionDetection(enable: Boolean, deviceContext: DeviceContext): AppSettingStream<*> =
        scope.async {
            enableMotionDetection(enable, deviceContext)
        }

    suspend fun enableMotionDetection(
        enable: Boolean,
        deviceContext: DeviceContext
    ): IOTResponse<SetMotionDetectEnableResponse> =
        withContext(Dispatchers.IO) {
            // checkStatus is set to false for the handler's context only, and the request below
            // gets its own freshly built user context from the same appConfig.
            val deviceRequestContext = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .checkStatus(false)
                .build()

            val handler = MotionDetectionCallback(deviceRequestContext)

            val request = SetMotionDetectEnableRequest().apply {
                enabled = enable
            }

            val iotRequest = IOTRequest.builder<SetMotionDetectEnableRequest>()
                .request(request)
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .build()

            // Runs on Dispatchers.IO because this call waits for the device's reply, and that
            // response is returned unchanged to the caller.
            invokeByDeviceSynchronously(iotRequest, handler)
        }
}
