/*
 * Asks a device for its own context with a GetDeviceContextRequest and waits for the reply on the
 * IO dispatcher. If the caller asks for it, the reported context is saved through the discovery
 * manager. sendDeviceCommand wraps execute in the task scope and returns its stream. execute
 * returns either the device's reply or, when any Exception is thrown, an error response built from
 * that exception.
 */
package com.jaltatia.hellotp.domain.device.common

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.common.Request
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.GetDeviceContextRequest
import com.midetec.iot.devices.common.GetDeviceContextResponse
import com.midetec.iot.util.IOTUtils
import concurrent.AppSettingStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDeviceContextInteractorImpl(
    private val appConfig: AppConfig,
    private val appManager: AppManager
) : BaseDeviceInteractor(), DeviceCommand2 {

    override fun sendDeviceCommand(deviceContext: DeviceContext, updateValueInStorage: Boolean): AppSettingStream<*> {
        return scope.async { execute(deviceContext, updateValueInStorage) }
    }

    suspend fun execute(deviceContext: DeviceContext, updateValueInStorage: Boolean) = withContext(Dispatchers.IO) {
        val request = buildGetDeviceContextRequest(deviceContext)

        try {
            // Status checking is off for this request. The user context is taken from the IoT
            // context just built for it.
            val requestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(request.iotContext.userContext)
                    .setCheckStatus(false)
                    .build()
            val handler = object : DeviceResponseHandler(requestContext) {}
            val response = invokeByDeviceSynchronously<GetDeviceContextResponse>(request, handler)

            // The stored device is changed only when the caller asked for it and AppIotUtils
            // counts the reply as a success.
            if (updateValueInStorage && AppIotUtils.isSuccess(response)) {
                // This local shadows the parameter. What gets saved is the context the device
                // reported, not the one passed in.
                val deviceContext = (response.data as GetDeviceContextResponse).deviceContext
                appManager.discoveryManager.saveDevice(deviceContext)
            }

            response
        } catch (exception: Exception) {
            AppLog.warn(tag, AppLog.getStackTraceString(exception))
            val response = IOTUtils.handleException<Request, GetDeviceContextResponse>(request, exception)
            response.request = request
            response
        }
    }

    /**
     * context may be null. It goes unchanged to newIotContext together with the app configuration.
     */
    private fun buildGetDeviceContextRequest(context: DeviceContext?): IOTRequest<Request> {
        val request = GetDeviceContextRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        return IOTRequest.builder<Request>().iotContext(iotContext).request(request).build()
    }

    companion object {
        /**
         * Log entries are tagged with the interface's simple name, DeviceCommand2, not this
         * class's name.
         */
        val tag = DeviceCommand2::class.java.simpleName
    }
}
