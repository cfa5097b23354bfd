/*
 * Links the login activity screen to its presenter: the presenter loads the list and deletes a
 * terminal by UUID, while the view shows the list, drops the row at a position, opens a row's
 * options or shows the load error it inherits.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity

import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityView
import com.jaltatia.hellotp.ui.mvp.MvpPresenter

/** View and presenter of the login activity list. */
interface LoginActivityContract {

    interface View : LoginSecurityView {
        fun showLoginActivities(loginActivityList: MutableList<LoginTerminalInfo>)

        fun onTerminalRemoved(position: Int)

        fun showMoreOptions(trustedDevice: LoginTerminalInfo, position: Int)
    }

    interface Presenter : MvpPresenter<View> {
        fun loadLoginActivities()

        fun deleteLoginTerminal(position: Int, terminalUUID: String)
    }
}
