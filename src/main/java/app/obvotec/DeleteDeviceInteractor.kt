/*
 * Deletes a device by id. fetchByKey submits a task that puts the id into a DeleteDeviceRequest.
 * The task wraps that request in an IOTRequest, whose IoT context holds a user context from
 * appConfig and null as its second part, and invokes it on the ObvoTec cast to AbstractObvoTec.
 * The AppSettingStream returned is the one submitTask gives.
 */
package app.obvotec

import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import concurrent.AppSettingStream
import com.midetec.iot.IOTRequest
import com.midetec.iot.factory.ContextFactory
import com.midetec.obvotec.AbstractObvoTec
import com.midetec.obvotec.ObvoTec
import com.midetec.obvotec.impl.DeleteDeviceRequest

class DeleteDeviceInteractor constructor(private val appConfig: AppConfig, private val obvoTec: ObvoTec) : CoroutineTaskBase(), TokenRepository {
    override fun fetchByKey(deviceId: String): AppSettingStream<*> = submitTask {
        val request = DeleteDeviceRequest()
        request.deviceId = deviceId

        val iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig),null)
        val iotRequest = IOTRequest.builder<DeleteDeviceRequest>()
            .iotContext(iotContext)
            .request(request)
            .build()
        (obvoTec as AbstractObvoTec).invoke(iotRequest)
    }

}
