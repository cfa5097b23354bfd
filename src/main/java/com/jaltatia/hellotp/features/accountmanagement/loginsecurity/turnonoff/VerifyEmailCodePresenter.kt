/*
 * Three independent server calls for the email code step of turning two-step verification on.
 * resendEmailCode asks for a new code for this device's terminal UUID from the app config and
 * starts the resend timer once the server accepts the request. verify sends that UUID with the
 * entered code to enable terminal binding. loadTerminalList fetches the candidate terminals and
 * hands them to the view, or null on any error.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import app.config.AppConfig
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse

/** Sends the email code for turning two-step verification on, turns it on with the entered code and loads the terminals to trust. */
class VerifyEmailCodePresenter(
    private val appConfig: AppConfig,
    private val accountManager: AccountManager
) : BasePresenter<VerifyEmailCodeContract.View>(), VerifyEmailCodeContract.Presenter {

    override fun resendEmailCode() {
        accountManager.getEmailVC4TerminalBind(appConfig.terminalUuid, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                view?.startResendTimer()
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                // A missing error code is passed as 0, so the view sees the same value for a
                // missing code as for a real code of 0.
                view?.handleErrorCode(iotResponse.errorCode ?: 0)
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.handleErrorCode(iotResponse.errorCode ?: 0)
            }
        })
    }

    override fun verify(code: String) {
        accountManager.enableTerminalBind(appConfig.terminalUuid, code, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                view?.onVerifyFailed()
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                // Errors pass the exception's message while failures pass the server's message;
                // either may be null, and the error code falls back to 0 as above.
                view?.showVerifyError(iotResponse.errorCode ?: 0, iotResponse.exception?.message)
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.showVerifyError(iotResponse.errorCode ?: 0, iotResponse.msg)
            }
        })
    }

    override fun loadTerminalList() {
        accountManager.getCandidateTerminalInfoList(object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // The view also receives null when the success payload is missing or of another
                // type, so null means there is no usable list, whatever the cause.
                view?.onTerminalsLoaded((iotResponse.data as? GetCandidateTerminalInfoListResponse)?.terminalInfoList)
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                view?.onTerminalsLoaded(null)
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.onTerminalsLoaded(null)
            }
        })
    }
}
