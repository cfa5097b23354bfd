/*
 * Asks one camera device for its SD card state and returns its response. The work runs on
 * Dispatchers.IO. A DeviceRequestContext and an IOTRequest are built from the same device context,
 * each with its own new user context from appConfig. invokeByDeviceSynchronously, inherited from
 * BaseDeviceInteractor, sends the request with the handler.
 */
package com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus

import app.device.util.AppIotUtils
import app.config.AppConfig
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetSdCardStateRequest
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuerySDCardStatusInteractorImpl(val appConfig: AppConfig) : BaseDeviceInteractor(), SdCardStatusQuery {

	override suspend fun querySdCardStatus(deviceContext: DeviceContext): IOTResponse<GetSdCardStateResponse> {
		// Running on the IO dispatcher keeps the synchronous device call off the caller's thread.
		return withContext(Dispatchers.IO) {
			val deviceRequestContext = DeviceRequestContext.newBuilder()
				.deviceContext(deviceContext)
				.userContext(AppIotUtils.newUserContext(appConfig))
				.notifyContextSwitch(false)
				.build()

			// Handler bound to the device and user context built above
			val callback = object : DeviceResponseHandler(deviceRequestContext) {}
			val getSdCardStateRequest = GetSdCardStateRequest()
			val iotRequest = IOTRequest.RequestBuilder<GetSdCardStateRequest>()
				.request(getSdCardStateRequest)
				.userContext(AppIotUtils.newUserContext(appConfig))
				.deviceContext(deviceContext)
				.build()

			// The device's response is returned unchanged, whether it succeeded or failed.
			val iotResponse = invokeByDeviceSynchronously<GetSdCardStateResponse>(iotRequest, callback)
			return@withContext iotResponse
		}
	}
}
