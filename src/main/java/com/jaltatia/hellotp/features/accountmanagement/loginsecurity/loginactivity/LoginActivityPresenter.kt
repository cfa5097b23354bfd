/*
 * Fetches the account's terminal list through the account manager, moves the current device to the
 * top, copies each entry into a LoginTerminalInfo and hands the mutable list to the view. Deletion
 * sends only the terminal UUID to the server. On success it returns the row position the caller
 * passed in, so the view can drop that row. Every error or failure of either call reports the
 * shared load error.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity

import app.config.AppConfig
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.impl.GetTerminalInfoListResponse

/** Loads the terminals that signed in to the account, this device first, and deletes one from the login activity. */
class LoginActivityPresenter(
    private val appConfig: AppConfig,
    private val accountManager: AccountManager
) : BasePresenter<LoginActivityContract.View>(), LoginActivityContract.Presenter {

    override fun loadLoginActivities() {
        accountManager.getTerminalInfoList(object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // A missing payload or null list becomes an empty list, which the view shows as an
                // empty list rather than as an error.
                val terminals = (iotResponse.data as? GetTerminalInfoListResponse)?.terminalInfoList.orEmpty()
                    .sortedByDescending { it.terminalUUID == appConfig.terminalUuid }
                view?.showLoginActivities(terminals.mapTo(mutableListOf()) {
                    LoginTerminalInfo(it.terminalUUID, it.terminalName, it.terminalMeta, it.terminalBound,
                        it.lastLoginTimestamp, it.lastLoginRegion)
                })
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                view?.showLoadError()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.showLoadError()
            }
        })
    }

    /**
     * The position takes no part in the request; it is only passed back so the view knows which
     * row to remove.
     */
    override fun deleteLoginTerminal(position: Int, terminalUUID: String) {
        accountManager.removeTerminalLoginActivity(terminalUUID, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                view?.onTerminalRemoved(position)
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                view?.showLoadError()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.showLoadError()
            }
        })
    }
}
