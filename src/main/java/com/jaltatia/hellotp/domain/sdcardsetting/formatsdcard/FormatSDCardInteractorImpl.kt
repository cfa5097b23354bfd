/*
 * Formats a device's storage card and then waits for the device to report the card as ready.
 * formatSdCard sends the format request synchronously on the IO dispatcher. If that succeeds, it
 * polls the card state through the injected SdCardStatusQuery until formatting ends or ten retries
 * have run. The caller gets the last poll response, with its status and message rewritten on
 * failure or timeout. attachScope hands the same coroutine scope to both this interactor and the
 * query.
 */
package com.jaltatia.hellotp.domain.sdcardsetting.formatsdcard

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.SdCardStatusQuery
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse
import com.midetec.iot.devices.camera.impl.SetFormatSdCardRequest
import com.midetec.iot.devices.camera.impl.SetFormatSdCardResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FormatSDCardInteractorImpl(
        private val appConfig: AppConfig,
        private val querySDCardStatusInteractor: SdCardStatusQuery
) : BaseDeviceInteractor(), SdCardFormatter {

    companion object {}

    /**
     * Passes the scope on to the status query too, because formatSdCard calls that query from
     * inside this interactor's work.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        querySDCardStatusInteractor.attachScope(scope)
    }

    override suspend fun formatSdCard(deviceContext: DeviceContext): IOTResponse<*> {
        return withContext(Dispatchers.IO) {
            val requestContext = DeviceRequestContext.newBuilder()
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .notifyContextSwitch(false)
                    .build()
            val deviceResponseHandler = FormatSDCardCallback(requestContext)

            val formatSdCardRequest = SetFormatSdCardRequest()
            val deviceRequest = IOTRequest.RequestBuilder<SetFormatSdCardRequest>()
                    .request(formatSdCardRequest)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .deviceContext(deviceContext)
                    .build()
            val response = invokeByDeviceSynchronously<SetFormatSdCardResponse>(deviceRequest, deviceResponseHandler)

            // A failed format request is returned unchanged, with no polling.
            if (response.status != IOTResponseStatus.SUCCESS) {
                return@withContext response
            } else {
                // count holds only the re-queries after the first one, so the wait is at most ten
                // 3-second delays, about 30 seconds plus query time.
                var count = 0
                var responseSdCardStatus = querySDCardStatusInteractor.querySdCardStatus(deviceContext)

                // Poll the card state every 3 seconds, at most 10 times, while formatting is in progress
                while (responseSdCardStatus.status == IOTResponseStatus.SUCCESS && isFormatInProgress(responseSdCardStatus) && count < 10) {
                    delay(3000L)
                    responseSdCardStatus = querySDCardStatusInteractor.querySdCardStatus(deviceContext)
                    count++
                }

                // A timeout is reported only when all ten retries ran and the card still isn't
                // "ok". For example, if the tenth re-query returns "ok", count is 10 but this
                // check fails and the result stays a success.
                if (count == 10 && !SDCardStatus.OK.status.equals((responseSdCardStatus.data as GetSdCardStateResponse).state, true)) {
                    responseSdCardStatus.status = IOTResponseStatus.FAILED
                    responseSdCardStatus.msg = "Format operation times out."
                    return@withContext responseSdCardStatus
                }

                // A successful query with any state other than "ok", such as "read only" or "no
                // sdcard", becomes a failure. A failed query passes through unchanged.
                if (responseSdCardStatus.status == IOTResponseStatus.SUCCESS && !SDCardStatus.OK.status.equals((responseSdCardStatus.data as GetSdCardStateResponse).state, true)) {
                    responseSdCardStatus.status = IOTResponseStatus.FAILED
                    responseSdCardStatus.msg = "Format operation failed."
                }

                return@withContext responseSdCardStatus
            }
        }
    }

    /**
     * Casts the data to GetSdCardStateResponse, so it depends on the query returning that type.
     * "formatting" and "unmount" count as in progress, ignoring case.
     */
    private fun isFormatInProgress(responseSdCardStatus: IOTResponse<*>): Boolean {
        return SDCardStatus.FORMATTING.status.equals((responseSdCardStatus.data as GetSdCardStateResponse).state, true) || SDCardStatus.UNMOUNT.status.equals((responseSdCardStatus.data as GetSdCardStateResponse).state, true)
    }
}
