/*
 * Queries a camera's cloud storage status through the device layer. fetchCloudStatus builds a
 * handler context and an IOTRequest that carry the same device context and a user context made
 * from appConfig. It then passes both to invokeByDeviceSynchronously on the IO dispatcher.
 * observeCloudStatus runs that same call in scope.async and returns an AppSettingStream instead of
 * suspending.
 */
package com.jaltatia.hellotp.domain.cameracloudservice

import concurrent.AppSettingStream
import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusRequest
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryCameraCloudServiceInteractorImpl(
    val appConfig: AppConfig
) : BaseDeviceInteractor(), CameraCloudServiceInteractor {

    // Starts the suspending query on the interactor's scope.
    override fun observeCloudStatus(deviceContext: DeviceContext): AppSettingStream<IOTResponse<GetCloudStorageStatusResponse?>> =
        scope.async {
            fetchCloudStatus(deviceContext)
        }

    /**
     * deviceContext may be null and is passed unchanged into both builders, with no null check in
     * this method.
     */
    override suspend fun fetchCloudStatus(deviceContext: DeviceContext?): IOTResponse<GetCloudStorageStatusResponse?> =
        withContext(Dispatchers.IO) {
            // checkStatus(false) is set only on the handler's context; the IOTRequest below gets
            // no such flag.
            val requestContext = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .checkStatus(false)
                .build()

            val callback = QueryCameraCloudServiceCallback(requestContext)
            val request = GetCloudStorageStatusRequest()

            val iotRequest: IOTRequest<*> = IOTRequest.builder<GetCloudStorageStatusRequest>()
                    .request(request)
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .build()
            // Whatever this call returns is the method's result, with no mapping or error handling
            // here.
            invokeByDeviceSynchronously(iotRequest, callback)
        }
}
