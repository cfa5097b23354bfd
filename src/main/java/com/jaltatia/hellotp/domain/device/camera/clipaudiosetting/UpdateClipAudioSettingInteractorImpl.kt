/*
 * Turns a camera's clip audio on or off by putting the flag into a SetClipAudioEnableRequest and
 * wrapping it in an IOTRequest with the device and user context. The request is sent through
 * invokeByDeviceSynchronously together with a response handler built from a matching request
 * context. The whole exchange runs on Dispatchers.IO, and the IOTResponse from the device call is
 * returned unchanged.
 */
package com.jaltatia.hellotp.domain.device.camera.clipaudiosetting

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableRequest
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateClipAudioSettingInteractorImpl(
    private val appConfig: AppConfig
) : BaseDeviceInteractor(), ClipAudioSettingUpdater {

    override suspend fun updateClipAudio(
        enable: Boolean,
        deviceContext: DeviceContext
    ): IOTResponse<SetClipAudioEnableResponse> {
        return withContext(Dispatchers.IO) {

            // This context is for the response handler; it carries the same DeviceContext as the
            // request, while its user context comes from a separate newUserContext call.
            val systemServiceRequestContext =
                DeviceRequestContext.newBuilder()
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .checkStatus(false)
                    .build()

            val responseHandler = object : DeviceResponseHandler(systemServiceRequestContext) {}

            val clipAudioEnableRequest = SetClipAudioEnableRequest()
            // The enable argument is the only value set on the request before it is wrapped and
            // sent.
            clipAudioEnableRequest.setEnabled(enable)


            val iotRequest =
                IOTRequest.builder<SetClipAudioEnableRequest>()
                    .request(clipAudioEnableRequest)
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .build()

            invokeByDeviceSynchronously(iotRequest, responseHandler)
        }
    }
}
