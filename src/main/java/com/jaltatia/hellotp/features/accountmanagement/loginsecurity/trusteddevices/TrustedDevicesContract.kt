/*
 * Links the trusted devices screen to its presenter: the presenter loads the trusted list and
 * removes a device by UUID, while the view shows the list, a removal dialog, the removal of a row
 * at a position, a server message through showError, or the generic load error it inherits.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices

import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityView
import com.jaltatia.hellotp.ui.mvp.MvpPresenter

/** View and presenter of the trusted devices list. */
interface TrustedDevicesContract {

    interface TrustedDevicesView : LoginSecurityView {
        fun showRemoveDialog(trustedDevice: LoginTerminalInfo, position: Int)

        fun showDevices(terminalInfoList: List<LoginTerminalInfo>)

        fun showError(msg: String)

        fun onDeviceRemoved(position: Int)
    }

    interface TrustedDevicesPresenter : MvpPresenter<TrustedDevicesView> {
        fun getTrustedDevices()

        fun removeTrustedDevice(position: Int, terminalUUID: String)
    }
}
