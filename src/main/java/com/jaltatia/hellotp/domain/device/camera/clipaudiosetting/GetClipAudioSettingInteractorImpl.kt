/*
 * Reads whether a camera records audio with its clips by sending a GetClipAudioEnableRequest
 * through invokeByDeviceSynchronously, together with a response handler built from a matching
 * request context. The call runs on Dispatchers.IO, and its IOTResponse is returned unchanged.
 * observeClipAudioSetting reuses the same suspend path inside scope.async.
 */
package com.jaltatia.hellotp.domain.device.camera.clipaudiosetting

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetClipAudioSettingInteractorImpl(
    val appConfig: AppConfig
) : BaseDeviceInteractor(), ClipAudioSettingQuery {

    override suspend fun fetchClipAudioSetting(deviceContext: DeviceContext): IOTResponse<GetClipAudioEnableResponse> {
        // The last expression, the result of invokeByDeviceSynchronously, becomes the value of
        // withContext and so the return value of this method.
        return withContext(Dispatchers.IO) {

            val systemServiceRequestContext =
                DeviceRequestContext.newBuilder()
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .checkStatus(false)
                    .build()

            // The response handler is an empty anonymous subclass with no overrides, tied to the
            // request context built just above.
            val responseHandler = object : DeviceResponseHandler(systemServiceRequestContext) {}
            val req = GetClipAudioEnableRequest()
            val iotRequest =
                IOTRequest.builder<GetClipAudioEnableRequest>()
                    .request(req)
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .build()
            invokeByDeviceSynchronously(iotRequest, responseHandler)
        }
    }

    /**
     * This non-suspending entry starts fetchClipAudioSetting in scope.async, so both entry points
     * send exactly the same request.
     */
    override fun observeClipAudioSetting(deviceContext: DeviceContext) = scope.async {
        fetchClipAudioSetting(deviceContext)
    }
}
