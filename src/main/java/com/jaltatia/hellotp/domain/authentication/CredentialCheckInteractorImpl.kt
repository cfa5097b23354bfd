/*
 * Asks the app server for account info about the configured email and turns the outcome into an
 * integer code. execute does the request on the IO dispatcher, and executeCompat blocks its caller
 * until execute finishes.
 */
package com.jaltatia.hellotp.domain.authentication

import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import com.midetec.common.exceptions.IOTRuntimeException
import com.midetec.iot.IOTRequest
import com.midetec.tplink.appserver.AppServer
import com.midetec.tplink.appserver.impl.GetAccountInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class CredentialCheckInteractorImpl(
    private val appConfig: AppConfig, private val appServer: AppServer,
) : CoroutineTaskBase(), AuthenticationInteractor {
    /**
     * Returns 0 when checkResponse accepts the response; otherwise it returns the error code from
     * the IOTRuntimeException that checkResponse throws.
     */
    override suspend fun execute(): Int = withContext(Dispatchers.IO) {
        val getAccountInfoRequest = GetAccountInfoRequest()
        getAccountInfoRequest.email = appConfig.getAccountEmail()
        val iotRequest = IOTRequest
            .builder<GetAccountInfoRequest>()
            .request(getAccountInfoRequest)
            .userContext(AppIotUtils.newUserContext(appConfig))
            .build()
        // Only exceptions from checkResponse are caught, so anything thrown by invoke itself
        // reaches the caller.
        val iotResponse = appServer.invoke(iotRequest)
        try {
            AppIotUtils.checkResponse(iotResponse)
        } catch (iotRuntimeException: IOTRuntimeException) {
            return@withContext iotRuntimeException.errorCode
        }

        return@withContext 0
    }

    /** Blocking variant of [execute]. */
    fun executeCompat(): Int = runBlocking { execute() }
}
