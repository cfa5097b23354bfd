/*
 * Reads and sets a camera's CVR on/off state through the device layer. Both methods take the same
 * steps on the IO dispatcher. Each builds a DeviceRequestContext with checkStatus off and wraps it
 * in a per-operation handler. Each then builds an IOTRequest from a request object plus the same
 * device and user contexts, and returns what invokeByDeviceSynchronously gives back.
 */
package com.jaltatia.hellotp.domain.cvr.onoffswitch

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetCVRStatusRequest
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse
import com.midetec.iot.devices.camera.impl.SetCVRStatusRequest
import com.midetec.iot.devices.camera.impl.SetCVRStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CVRSwichInteractorImpl (
    private val appConfig: AppConfig
) : BaseDeviceInteractor(), CvrOnOffSwitchInteractor {

    /**
     * Sends a GetCVRStatusRequest with no fields set, so only the device and user contexts shape
     * the query.
     */
    override suspend fun fetchOnOffState(deviceContext: DeviceContext?): IOTResponse<GetCVRStatusResponse?> =
        withContext(Dispatchers.IO) {
            val requestContext = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .checkStatus(false)
                .build()

            val callback = GetCVRStatusCallback(requestContext)
            val request = GetCVRStatusRequest()

            val iotRequest: IOTRequest<*> = IOTRequest.builder<GetCVRStatusRequest>()
                .request(request)
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .build()
            invokeByDeviceSynchronously(iotRequest, callback)
        }

    override suspend fun setOnOffState(
        deviceContext: DeviceContext?,
        enable: Boolean
    ): IOTResponse<SetCVRStatusResponse?> = withContext(Dispatchers.IO) {
        val requestContext = DeviceRequestContext.newBuilder()
            .deviceContext(deviceContext)
            .userContext(AppIotUtils.newUserContext(appConfig))
            .checkStatus(false)
            .build()

        // This is a separate handler type from the fetch path, built from the same kind of request
        // context.
        val callback = ChangeCVRStatusCallback(requestContext)
        val request = SetCVRStatusRequest()
        // isEnable is the only request field this method sets, copied straight from enable.
        request.isEnable = enable

        // Each call makes a fresh user context twice, once for the handler context above and once
        // here.
        val iotRequest: IOTRequest<*> = IOTRequest.builder<SetCVRStatusRequest>()
            .request(request)
            .deviceContext(deviceContext)
            .userContext(AppIotUtils.newUserContext(appConfig))
            .build()
        invokeByDeviceSynchronously(iotRequest, callback)
    }
}
