/*
 * Declares the callbacks between the login security page and its presenter: the presenter loads
 * the two-step verification state and the trusted device count, and the view gets a loaded or a
 * failed callback for each.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView

/** View and presenter of the login security settings page. */
interface LoginSecurityContract {

    interface View : MvpView {
        fun onTwoStepVerificationStatusLoaded(isMfaEnabled: Boolean)

        fun onTwoStepVerificationStatusFailed()

        fun onTrustedDeviceCountLoaded(trustedDeviceCount: Int)

        fun onTrustedDeviceCountFailed()
    }

    interface Presenter : MvpPresenter<View> {
        fun loadTwoStepVerificationStatus()

        fun loadTrustedDevices()
    }
}
