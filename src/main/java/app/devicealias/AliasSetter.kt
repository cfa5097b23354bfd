/*
 * Sets a device's alias on a coroutine task. When the cloud alias applies and the device is not
 * class A, the app server is tried first, and the device itself is used only if that does not
 * produce a SetAliasResponse. Each path builds an IOTRequest, hands it to an invoker along with a
 * SyncResponseHandler, and then reads the handler's response. Any exception is logged and returned
 * as an IOTResponse wrapping it, so the returned stream carries a response rather than a thrown
 * error.
 */
package app.devicealias

import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.network.callback.SyncResponseHandler
import concurrent.AppSettingStream
import cloud.zalvito.CloudBindUtils
import com.jaltatia.hellotp.util.AppLog
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.SetDeviceAliasRequest
import com.midetec.network.response.ResponseHandler
import com.midetec.tplink.appserver.AppServerFactory
import com.midetec.tplink.appserver.impl.SetAliasRequest
import com.midetec.tplink.appserver.impl.SetAliasResponse

class AliasSetter(
    private val appConfig: AppConfig
) : CoroutineTaskBase(), DeviceRequestProvider {
    /**
     * The server response is returned only when it is data of type SetAliasResponse. Any other
     * server reply falls through, so the alias is then sent to the device as well.
     */
    override fun createRequest(deviceContext: DeviceContext, name: String): AppSettingStream<*> {
        return submitTask {
            try {
                if (isCloudAliasEnabled(deviceContext) && !DeviceUtils.isClassADevice(deviceContext)) {
                    val responseHandler = SyncResponseHandler.create()
                    setAppServerAlias(deviceContext, name, responseHandler)
                    val response = responseHandler.response
                    if (AppIotUtils.isDataOfType(response, SetAliasResponse::class.java)) {
                        return@submitTask response
                    }
                }
                // A new handler is needed here because the first one already holds the server's
                // reply.
                val responseHandler = SyncResponseHandler.create()
                setDeviceAlias(deviceContext, name, responseHandler)
                return@submitTask responseHandler.response
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                // A failure on either path ends the task here, so the device path is not tried
                // after an exception from the server path.
                return@submitTask IOTResponse<Any>(e)
            }
        }
    }

    private fun setAppServerAlias(
        devCtx: DeviceContext,
        alias: String,
        responseHandler: ResponseHandler
    ) {
        val setAliasRequest = SetAliasRequest()
        setAliasRequest.alias = alias
        setAliasRequest.deviceId = devCtx.deviceId
        // The server request carries the user context built from appConfig and the device id. The
        // device request below uses an IoT context instead.
        val iotRequest = IOTRequest.builder<SetAliasRequest>()
            .userContext(AppIotUtils.newUserContext(appConfig))
            .deviceContext(devCtx)
            .request(setAliasRequest)
            .build()
        AppServerFactory.getInstance().invoke(iotRequest, responseHandler)
    }

    private fun setDeviceAlias(
        devCtx: DeviceContext,
        alias: String,
        responseHandler: ResponseHandler
    ) {
        val ctx = AppIotUtils.newIotContext(appConfig, devCtx)
        val request = SetDeviceAliasRequest()
        request.alias = alias
        val iotRequest =
            IOTRequest.RequestBuilder<SetDeviceAliasRequest>().iotContext(ctx).request(request).build()
        // DeviceFactory.resolve picks the invoker for this particular device from the request and
        // context.
        DeviceFactory.resolve(iotRequest, devCtx).invoke(iotRequest, responseHandler)
    }

    /**
     * Cloud alias needs the app to be ready and the device bound to the account's email.
     */
    private fun isCloudAliasEnabled(devCtx: DeviceContext): Boolean {
        return appConfig.isAppReady && CloudBindUtils.isBoundToEmail(
            devCtx,
            appConfig.accountEmail
        )
    }

    companion object {
        private val TAG: String = AliasSetter::class.java.simpleName
    }
}
