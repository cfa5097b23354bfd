package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse.TerminalInfoListBean

/** View and presenter of the page that verifies the email code when two-step verification is switched. */
interface VerifyEmailCodeContract {

    interface View : MvpView {
        fun startResendTimer()

        fun handleErrorCode(errorCode: Int)

        fun showVerifyError(errorCode: Int, errorMsg: String?)

        fun onVerifyFailed()

        fun onTerminalsLoaded(terminals: List<TerminalInfoListBean>?)
    }

    interface Presenter : MvpPresenter<View> {
        fun verify(code: String)

        fun resendEmailCode()

        fun loadTerminalList()
    }
}
