/*
 * Loads the terminal list through the account manager, keeps only the bound terminals, puts the
 * current device first and hands copies to the view. Removal sends a one-element UUID list and, on
 * success, reports back the row position it was given. Every failure shows the shared load error,
 * except a failed removal that carries a non-empty server message, which is shown as it is.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices

import app.config.AppConfig
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices.TrustedDevicesContract.TrustedDevicesPresenter
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices.TrustedDevicesContract.TrustedDevicesView
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.impl.GetTerminalInfoListResponse

/** Loads the account's trusted terminals, this device first, and removes one from the trusted list. */
class TrustedDevicesPresenterImpl(
    private val appConfig: AppConfig,
    private val accountManager: AccountManager
) : BasePresenter<TrustedDevicesView>(), TrustedDevicesPresenter {

    override fun getTrustedDevices() {
        accountManager.getTerminalInfoList(object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // A missing payload or null list becomes an empty list, shown as an empty list
                // rather than as an error.
                val terminals = (iotResponse.data as? GetTerminalInfoListResponse)?.terminalInfoList.orEmpty()
                    .filter { it.terminalBound }
                    .sortedByDescending { it.terminalUUID == appConfig.terminalUuid }
                view?.showDevices(terminals.map {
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

    override fun removeTrustedDevice(position: Int, terminalUUID: String) {
        // The remove call takes a list, so the single UUID is wrapped; the position is never sent
        // and only goes back to the view.
        accountManager.removeTrustedTerminalList(listOf(terminalUUID), object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                view?.onDeviceRemoved(position)
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                view?.showLoadError()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                val msg = iotResponse.msg
                // A null or empty message falls back to the generic load error, so showError never
                // receives an empty string from here.
                if (msg.isNullOrEmpty()) view?.showLoadError() else view?.showError(msg)
            }
        })
    }
}
