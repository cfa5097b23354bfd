package com.jaltatia.hellotp.features.accountmanagement.login.verifycode

import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView

/** View and presenter of the sign-in two-step verification code screen. */
interface VerifyCodeContract {

    /** The screen that shows the code entry and the results of verify and resend. */
    interface View : MvpView {
        /** The request could not reach the cloud. */
        fun onNetworkError()

        /** Shows a message; null or empty shows nothing. */
        fun showErrorMessage(message: String?)

        /** A verify (isResend false) or resend (isResend true) request failed with a cloud error code. */
        fun onCodeVerifyError(errorCode: Int, isResend: Boolean)

        /** A new code was sent. */
        fun onResendCodeRequested()

        /** The code was accepted and the user is signed in. */
        fun onVerifySuccess()
    }

    /** Sends and verifies the sign-in code. */
    interface Presenter : MvpPresenter<View> {
        /** Asks the cloud to send a new code by the given method. */
        fun resendCode(email: String?, password: String?, codeMethod: CodeMethod)

        /** Signs in with the entered code for the given MFA process. */
        fun verifyCode(email: String?, password: String?, mfaProcessId: String?, code: String, codeMethod: CodeMethod)
    }
}
