package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView

/** View and presenter of the page that picks the devices to trust when verification is turned on. */
interface ManageTrustedDeviceContract {

    interface ManageTrustedDeviceView : MvpView {
        fun showTerminals(list: List<LoginTerminalInfo>)

        fun showError()

        fun onTrustSucceeded()
    }

    interface TrustedDevicePresenter : MvpPresenter<ManageTrustedDeviceView> {
        fun loadTerminals()

        fun trustTerminals(terminalUuids: List<String>)
    }
}
