/*
 * Runs an IOT request against the device object that DeviceFactory resolves for it, on the IO
 * dispatcher. invokeByDeviceAsync starts invokeByDevice in the task scope and returns at once. The
 * synchronous variant collects the answer in a SyncResponseHandler, returns it, and passes it on
 * to an optional handler. An unknown device becomes an error response for the handler.
 */
package com.jaltatia.hellotp.domain.device.common

import android.util.Log
import app.coroutine.CoroutineTaskBase
import app.network.callback.SyncResponseHandler
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Request
import com.midetec.iot.common.Response
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoreIOTDeviceInteractor : CoroutineTaskBase(), DeviceRequestInvoker {

    override fun <REQ : Request, RES : Response> invokeByDeviceAsync(
        iotRequest: IOTRequest<REQ>,
        responseHandler: AndroidResponseHandler
    ) {
        // The value returned by async is not kept, so the result reaches the caller only through
        // responseHandler.
        scope.async { invokeByDevice(iotRequest, responseHandler) }
    }

    suspend fun invokeByDevice(
        request: IOTRequest<out Request>,
        handler: AndroidResponseHandler
    ) {
        withContext(Dispatchers.IO) {
            val device = try {
                DeviceFactory.resolve(request, request.iotContext.deviceContext)
            } catch (e: UnknownDeviceException) {
                AppLog.warn(tag, Log.getStackTraceString(e))
                // The handler still gets an answer, built from the exception. return@withContext
                // leaves only the IO block, so invoke is skipped.
                handler.handle(IOTUtils.handleException<Request, Response>(request as IOTRequest<Request>, e))
                return@withContext
            }
            // A null device skips invoke, and no response is delivered on this path.
            device?.invoke(request, handler)
        }
    }

    override suspend fun <RES> invokeByDeviceSynchronously(
        request: IOTRequest<*>,
        handler: AndroidResponseHandler?
    ): IOTResponse<RES> = withContext(Dispatchers.IO) {
        // Collects the device's answer so it can be returned, then forwards it to the caller's handler if given
        val syncHandler = SyncResponseHandler()
        invokeByDevice(request, syncHandler)
        val response = syncHandler.awaitResponse()
        // Dispatch happens after the response has been read, so the caller's handler gets the same
        // object that is returned.
        handler?.let { syncHandler.dispatch(response, it) }
        response as IOTResponse<RES>
    }

    companion object {
        val tag: String = CoreIOTDeviceInteractor::class.java.simpleName
    }
}
