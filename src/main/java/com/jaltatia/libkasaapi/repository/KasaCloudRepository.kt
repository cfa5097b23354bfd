/*
 * Bridges callback-based IOT cloud clients to RxJava. createRequest wraps sendRequest in
 * Observable.create, so that a success callback becomes at most one emission plus completion, and
 * error or failure callbacks become an IoTException. unlinkAccount builds an unlink request for
 * the amazon external network and sends it through this path with the authentication client.
 * loginStateLiveData is only read here, through loginState.
 */
package com.jaltatia.libkasaapi.repository

import androidx.lifecycle.MutableLiveData
import com.jaltatia.libiotcloud.exception.IoTException
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.UserContext
import com.midetec.iot.authentication.impl.UnlinkRequest
import com.midetec.iot.networks.ExternalNetwork
import com.midetec.iotclient.ClientFactory
import com.midetec.iotclient.CloudClient
import cloud.CloudContext
import app.login.presenter.LoginPresenter
import io.reactivex.Observable

internal class KasaCloudRepository (accountContext: CloudContext?) : LoginPresenter(accountContext) {

    private val loginStateLiveData = MutableLiveData<Boolean>()

    val loginState: Boolean?
        get() = loginStateLiveData.value

    /**
     * The request is sent only when the returned Observable is subscribed, and it is sent again
     * for each new subscriber.
     */
    fun createRequest(cloudClient: CloudClient, request: IOTRequest<*>): Observable<*> {
        return Observable.create<IOTResponse<*>> { emitter ->
            sendRequest(cloudClient, request, object : AndroidResponseHandler() {
                override fun onSuccess2(response: IOTResponse<*>?) {
                    // A null success response completes the stream without emitting anything, so
                    // subscribers must accept an empty result.
                    response?.let {
                        emitter.onNext(it)
                    }
                    emitter.onComplete()
                }

                override fun onError(response: IOTResponse<*>?) {
                    // If the response has no errorCode, -10003 is used. If the response itself is
                    // null, -10004 is used with a fixed message.
                    response?.let {
                        emitter.onError(IoTException(it.errorCode ?: -10003, it.msg))
                    } ?: emitter.onError(IoTException(-10004, "KasaClient postRequest onException response is null"))
                }

                override fun onFailure2(response: IOTResponse<*>?) {
                    // This mirrors onError but with its own fallbacks: -10001 when errorCode is
                    // missing and -10002 when the response is null.
                    response?.let {
                        emitter.onError(IoTException(it.errorCode ?: -10001, it.msg))
                    } ?: emitter.onError(IoTException(-10002, "KasaClient postRequest onFailed response is null"))
                }

            })
        }
    }

    fun unlinkAccount(userContext: UserContext): Observable<*> {
        val unlinkRequest = IOTRequest.builder<UnlinkRequest>()
            .request(UnlinkRequest().apply {
                network = ExternalNetwork.amazon
            })
            .userContext(userContext)
            .build()

        return createRequest(ClientFactory.getAuthenticationClient(), unlinkRequest)
    }

    private fun sendRequest(cloudClient: CloudClient?, request: IOTRequest<*>, responseHandler: AndroidResponseHandler) {
        // A null client is reported through onFailure2 with an ERROR response, so the Observable
        // fails through the failure path instead of throwing.
        if (cloudClient == null) {
            responseHandler.onFailure2(IOTResponse(IOTResponseStatus.ERROR, "cloudClient is null"))
            return
        }
        cloudClient.invoke(request, responseHandler)
    }
}
