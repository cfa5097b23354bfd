package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse.TerminalInfoListBean

/** View and presenter of the page that turns two-step verification on with a code sent by email. */
interface VerifyEmailCodeContract {

    interface View : MvpView {
        fun startResendTimer()

        fun handleErrorCode(errorCode: Int)

        fun showVerifyError(errorCode: Int, errorMsg: String?)

        fun onVerifySucceeded()

        fun onTerminalsLoaded(terminals: List<TerminalInfoListBean>?)
    }

    interface Presenter : MvpPresenter<View> {
        fun resendEmailCode()

        fun verify(code: String)

        fun loadTerminalList()
    }
}
