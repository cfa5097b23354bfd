/*
 * Base for device interactors that is also a CoroutineTaskBase and hands every
 * DeviceRequestInvoker call to a core invoker, which is a new CoreIOTDeviceInteractor by default.
 * Attaching a scope gives the same scope to this task and to the core.
 */
package com.jaltatia.hellotp.domain.device.common

import app.coroutine.CoroutineTaskBase
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Request
import com.midetec.iot.common.Response
import kotlinx.coroutines.CoroutineScope

abstract class BaseDeviceInteractor constructor(
    private val core: DeviceRequestInvoker = CoreIOTDeviceInteractor()
) : CoroutineTaskBase(), DeviceRequestInvoker by core {

    /**
     * The scope is passed to the core as well, so the delegate works in the same scope as this
     * task; without the second call the core would never receive this scope.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        core.attachScope(scope)
    }

    // The given handler is forwarded; the core runs the request with it.
    override suspend fun <RES> invokeByDeviceSynchronously(request: IOTRequest<*>, handler: AndroidResponseHandler?): IOTResponse<RES> =
        core.invokeByDeviceSynchronously(request, handler)
}
