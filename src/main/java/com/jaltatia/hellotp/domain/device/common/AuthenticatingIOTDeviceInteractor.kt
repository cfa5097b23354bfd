/*
 * Wraps another DeviceRequestInvoker with re-authentication. Each response is checked against
 * AuthErrors. Only when it is an auth error and the device's cipher type is defined does the
 * DeviceAuthenticator run, after which the same request goes to core a second time. The
 * synchronous path does this inline and returns whichever response is final. The asynchronous path
 * wraps the caller's handler, so the check, the authenticator call and the delivery run in a
 * coroutine on the scope given to attachScope, which also passes that scope to core and the
 * authenticator.
 */
package com.jaltatia.hellotp.domain.device.common

import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import auth.AuthErrors
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Request
import com.midetec.iot.common.Response
import com.midetec.iot.devices.common.DeviceCipherHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends device requests through [core]. When a request fails with an authentication error on a
 * device whose cipher type is defined, the device is authenticated again and the request is
 * retried once.
 */
class AuthenticatingIOTDeviceInteractor(
        private val core: DeviceRequestInvoker,
        private val setDeviceLocalPasswordInteractor: DeviceAuthenticator
)
    : CoroutineTaskBase(), DeviceRequestInvoker {

    companion object {
        val TAG = AuthenticatingIOTDeviceInteractor::class.java.simpleName
    }

    private val cipherHelper: DeviceCipherHelper by lazy { DeviceCipherHelper() }

    /**
     * Both conditions are required, so an auth error from a device without a defined cipher type
     * is passed back unchanged and never retried.
     */
    private fun isAuthRequired(request: IOTRequest<*>, response: IOTResponse<*>): Boolean {
        val authError = AuthErrors.isAuthError(response)
        val deviceCipherTypeDefined = cipherHelper.isDeviceCipherTypeDefined(request.iotContext?.deviceContext?.deviceCipher)

        return authError && deviceCipherTypeDefined
    }

    override fun <REQ : Request, RES : Response> invokeByDeviceAsync(iotRequest: IOTRequest<REQ>, responseHandler: AndroidResponseHandler) {

        val requestContext = DeviceRequestContext.newBuilder()
                .setUserContext(iotRequest.iotContext.userContext)
                .setDeviceContext(iotRequest.iotContext.deviceContext)
                .setNotifyContextSwitch(false)
                .build()

        core.invokeByDeviceAsync<REQ, RES>(
                iotRequest,
                object : DeviceResponseHandler(requestContext) {
                    override fun onFinished(response: IOTResponse<*>) {
                        super.onFinished(response)

                        // The check and the authenticator call run in a coroutine on the attached
                        // scope, after super.onFinished has already processed the first response.
                        scope.launch {
                            if (isAuthRequired(iotRequest, response as IOTResponse<RES>)) {
                                val getTokenResponse =
                                        setDeviceLocalPasswordInteractor.execute(iotRequest.iotContext.deviceContext)

                                if (!AppIotUtils.isSuccess(getTokenResponse)) {
                                    AppLog.trace(TAG, getTokenResponse.msg)
                                    AppLog.trace(TAG, AppLog.getStackTraceString(getTokenResponse.exception))
                                    // When re-authentication fails, the caller receives the
                                    // original auth-error response, not the token response.
                                    AppIotUtils.handleResponse(response, responseHandler)
                                } else {
                                    // The retry hands responseHandler straight to core and
                                    // bypasses this wrapper, so a second auth error reaches the
                                    // caller without another attempt.
                                    core.invokeByDeviceAsync<REQ, RES>(iotRequest, responseHandler)
                                }
                            } else {
                                AppIotUtils.handleResponse(response, responseHandler)
                            }
                        }
                    }
                })
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)

        core.attachScope(scope)
        setDeviceLocalPasswordInteractor.attachScope(scope)
    }

    override suspend fun <RES> invokeByDeviceSynchronously(request: IOTRequest<*>, handler: AndroidResponseHandler?): IOTResponse<RES> {
        // core is given no handler, and its result is used here only as the return value.
        val coreRsp: IOTResponse<RES> = core.invokeByDeviceSynchronously(request, null)

        if (!isAuthRequired(request, coreRsp)) {
            return coreRsp
        }

        val getTokenResponse = setDeviceLocalPasswordInteractor.execute(request.iotContext.deviceContext)

        if(!AppIotUtils.isSuccess(getTokenResponse)) {
            AppLog.debug(TAG, getTokenResponse.msg)
            AppLog.debug(TAG, AppLog.getStackTraceString(getTokenResponse.exception))
            return coreRsp
        }

        // The repeated call's response is returned whatever it is, so a second auth error is not
        // retried again.
        return core.invokeByDeviceSynchronously(request, null)
    }

}
