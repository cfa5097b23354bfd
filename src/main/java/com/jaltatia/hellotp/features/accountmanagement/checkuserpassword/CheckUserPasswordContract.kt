package com.jaltatia.hellotp.features.accountmanagement.checkuserpassword

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.tplink.appserver.impl.CheckPasswordResponse

/** View and presenter of the screen that checks the account's current password. */
interface CheckUserPasswordContract {

    /** Shows the check's progress, errors and result. */
    interface CheckUserPasswordView : MvpView {
        fun getPasswordLabel(): String

        fun showErrorRes(resId: Int)

        fun showErrorSnackbar(str: String?)

        fun onPasswordReady()

        fun onCheckPasswordResult(res: CheckPasswordResponse)
    }

    /** Sends the typed password to the cloud for checking. */
    interface CheckUserPasswordPresenter : MvpPresenter<CheckUserPasswordView> {
        fun checkPassword(password: String)
    }
}
