/*
 * Sends encrypted TPAP payloads and login requests through TpapAccessApi and rewrites HTTP error
 * bodies as TlaException codes. sendPayload counts each payload and, every 20 calls, stores a
 * start sequence for the device derived from the payload. onComplete clears that same counter, so
 * the count runs from the last save or from the last completion, whichever came later. Certain
 * error codes also delete the device's stored session before the error is passed on.
 */
package com.jaltatia.libtapoiotnetwork.transport.tpap

import codec.ByteCodec
import com.jaltatia.libtapotpap.TpapAccessApi
import com.jaltatia.libtapotpap.bean.TpapHttpExRsp
import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest
import com.jaltatia.tls.exception.TlaException
import app.logging2.AppLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import retrofit2.HttpException
import app.support.GsonUtils
import auth.tls.TlsHttpClient

class TpapSecureClient(
    private val deviceMac: String,
    private val serviceApi: TpapAccessApi
) : TlsHttpClient, SessionCallback {

    /**
     * Payloads counted since the last save; shared by persistSequence and onComplete.
     */
    private var requestCount : Int = 0

    private fun persistSequence(bs: ByteArray) {
        synchronized(serviceApi) {
            requestCount++
            if (requestCount >= 20) {
                // The payload's leading int is taken as the request sequence. Example: on the 20th
                // call with sequence 100, 160 is stored and the counter restarts at 0.
                val reqSeq = ByteCodec.readInt(bs, 0)
                // Every 20 requests, store the current sequence plus 60 as the start sequence.
                val saveSeq = reqSeq + 60
                AppLog.logDebugTagged("IoT_TPAP", "IoTRetrofitTlsHttpClientImpl reqSeq = $reqSeq, saveSeq = $saveSeq, deviceMac = $deviceMac")
                IoTTpapSessionSerializeUtils.updateStartSequence(deviceMac, saveSeq)
                requestCount = 0
            }
        }
    }

    /**
     * Only HttpException is rewritten: its error body is parsed as TpapHttpExRsp, and the
     * errorCode becomes a TlaException. Any other throwable passes through unchanged.
     */
    private fun <T> errorHandlingTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.onErrorResumeNext { throwable: Throwable ->
                if (throwable is HttpException) {
                    val httpExRsp : TpapHttpExRsp? = GsonUtils.fromReader(throwable.response()?.errorBody()?.charStream(), TpapHttpExRsp::class.java) as TpapHttpExRsp?
                    val httpExCode = httpExRsp?.errorCode
                    AppLog.logVerboseTagged("IoT_TPAP", "Request HttpException error code: $httpExCode")
                    // These codes drop the stored session and are reported as -2402.
                    if (httpExCode == -2402
                        || httpExCode == -40421
                        || httpExCode == -40420) {
                        IoTTpapSessionSerializeUtils.removeSession(deviceMac)
                        return@onErrorResumeNext Observable.error(TlaException(-2402))
                    }
                    // A null parsed code keeps the original HttpException.
                    if (httpExCode != null)
                        return@onErrorResumeNext  Observable.error(TlaException(httpExCode))
                    else
                        return@onErrorResumeNext  Observable.error(throwable)
                }
                return@onErrorResumeNext  Observable.error(throwable)
            }
        }
    }

    /**
     * Restarts the 20-request count, so the next save happens 20 payloads after this point.
     */
    override fun onComplete() {
        AppLog.logDebugTagged("IoT_TPAP", "resetRequestCount deviceMac = $deviceMac, requestCount= $requestCount")
        requestCount = 0
    }

    override fun sendPayload(token: String, data: ByteArray): Observable<ByteArray> {
        val body = data.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        // Counting happens when sendPayload is called, before the returned Observable is
        // subscribed, so a request that is never subscribed or that fails still counts.
        persistSequence(data)
        return serviceApi.secureRequest(token, body).compose(errorHandlingTransformer()).map { responseBody: ResponseBody ->
            responseBody.bytes()
        }
    }

    override fun secureLogin(request: TslpAuthRequest?): Observable<*> {
        return serviceApi.secureLogin(request).compose(errorHandlingTransformer())
    }

}
