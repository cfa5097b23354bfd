/*
 * Sends the signed-in email and a typed password to the app server as a CheckPasswordRequest and
 * routes the outcome to the view. Success and failure both read the response data as a
 * CheckPasswordResponse. An error code in it goes to onCheckPasswordResult, while a success
 * without a code means the password is right and gives onPasswordReady. Failures without a coded
 * body and transport errors show a snackbar instead.
 */
package com.jaltatia.hellotp.features.accountmanagement.checkuserpassword

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordContract.CheckUserPasswordPresenter
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordContract.CheckUserPasswordView
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.AppServerFactory
import com.midetec.tplink.appserver.impl.CheckPasswordRequest
import com.midetec.tplink.appserver.impl.CheckPasswordResponse

/** Checks the signed-in account's password with the app server; no error code means it is right. */
class CheckUserPasswordPresenterImpl(private val appConfig: AppConfig) :
    BasePresenter<CheckUserPasswordView>(), CheckUserPasswordPresenter {

    override fun checkPassword(password: String) {
        val request = CheckPasswordRequest()
        request.email = appConfig.accountEmail
        request.password = password
        val iotRequest = IOTRequest.builder<CheckPasswordRequest>()
            .userContext(AppIotUtils.newUserContext(appConfig))
            .request(request)
            .build()
        AppServerFactory.getInstance().invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>) {
                val result = response.data as? CheckPasswordResponse
                // If the data is not a CheckPasswordResponse, the safe cast makes result null,
                // errorCode reads as null and the password counts as ready.
                if (result?.errorCode == null) view?.onPasswordReady() else view?.onCheckPasswordResult(result)
            }

            override fun onFailure2(response: IOTResponse<*>) {
                val result = response.data as? CheckPasswordResponse
                // A failure that still carries a coded body goes to onCheckPasswordResult so the
                // view can show that specific error. Otherwise the server message, which may be
                // null, goes to the snackbar.
                if (result?.errorCode != null) view?.onCheckPasswordResult(result)
                else view?.showErrorSnackbar(response.msg)
            }

            override fun onError(response: IOTResponse<*>) {
                // Here the snackbar text is the exception's message, which is null when the
                // response has no exception or the exception has no message.
                view?.showErrorSnackbar(response.exception?.message)
            }
        })
    }
}
