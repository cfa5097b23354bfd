package com.jaltatia.hellotp.features.accountmanagement.changeuserpassword

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.iot.IOTResponse

/** View and presenter of the screen that changes the account's password. */
interface ChangeUserPasswordContract {

    /** Shows the outcome of a password change. */
    interface ChangeUserPasswordView : MvpView {
        fun onPasswordChanged(newPassword: String)

        fun onPasswordChangeError(response: IOTResponse<*>?)
    }

    /** Changes the account password from the current one to a new one. */
    interface ChangeUserPasswordPresenter : MvpPresenter<ChangeUserPasswordView> {
        fun changePassword(currentPassword: String, newPassword: String)
    }
}
