/*
 * Sends a reset request with a fixed delay to one device and returns the response. execute builds
 * the request from the app config and the device context. It then runs the request through the
 * inherited invoker, using a handler built from the same device and user context with status
 * checking turned off. Any exception is logged with its stack trace and turned into an error
 * response, so execute returns instead of throwing.
 */
package com.jaltatia.hellotp.domain.device.common

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.ResetRequest
import com.midetec.iot.devices.common.ResetResponse
import com.midetec.iot.util.IOTUtils

class ResetDeviceInteractorImpl constructor(private val appConfig: AppConfig) : BaseDeviceInteractor(),
    DeviceService {

    private fun buildRequest(deviceContext: DeviceContext): IOTRequest<ResetRequest> {
        val request = ResetRequest()
        // The delay is always 0; callers have no way to set it.
        request.delay = 0

        return IOTRequest.builder<ResetRequest>()
            .iotContext(AppIotUtils.newIotContext(appConfig, deviceContext))
            .request(request)
            .build()
    }

    suspend fun execute(deviceContext: DeviceContext): IOTResponse<*> {
        val iotRequest = buildRequest(deviceContext)
        return try {
            invokeByDeviceSynchronously<ResetResponse>(
                iotRequest, ResetResponseHandler(
                    DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                        .setUserContext(iotRequest.iotContext.userContext).setCheckStatus(false).build()
                )
            )
        } catch (e: Exception) {
            AppLog.d(TAG, Log.getStackTraceString(e))
            // The error response comes from the request and the exception, and the request is then
            // set on it, so callers can still read which request it belongs to.
            IOTUtils.handleException<ResetRequest, ResetResponse>(
                iotRequest,
                e
            ).apply { this.request = iotRequest }
        }
    }

    class ResetResponseHandler(requestContext: DeviceRequestContext) : DeviceResponseHandler(requestContext) {}

    companion object {
        /**
         * The log tag is DeviceService's simple name, not this class's.
         */
        private val TAG = DeviceService::class.java.simpleName
    }

}
