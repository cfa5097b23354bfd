/*
 * Fetches the candidate terminals through the account manager and builds a LoginTerminalInfo from
 * each one's UUID, name, meta and last login time, leaving the builder's defaults for every other
 * field. trustTerminals sends the chosen UUIDs and signals success once. Every error or failure of
 * either call goes to the same showError callback, so the view can't tell which step failed.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse

/** Loads the candidate login terminals after two-step verification is turned on and trusts the chosen ones. */
class TurnOnOffPresenter(private val accountManager: AccountManager) :
    BasePresenter<ManageTrustedDeviceContract.ManageTrustedDeviceView>(), ManageTrustedDeviceContract.TrustedDevicePresenter {

    override fun loadTerminals() {
        accountManager.getCandidateTerminalInfoList(object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // A missing or differently typed payload, or a null list, yields an empty list,
                // which is shown as no terminals rather than as an error.
                val terminals = (iotResponse.data as? GetCandidateTerminalInfoListResponse)?.terminalInfoList.orEmpty()
                view?.showTerminals(terminals.map {
                    LoginTerminalInfo.Builder()
                        .withTerminalUUID(it.terminalUUID)
                        .withTerminalName(it.terminalName)
                        .withTerminalMeta(it.terminalMeta)
                        .withLastLoginTimestamp(it.lastLoginTimestamp)
                        .build()
                })
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                view?.showError()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.showError()
            }
        })
    }

    /**
     * The UUID list is passed through as given, with no check for an empty list or for duplicates.
     */
    override fun trustTerminals(terminalUuids: List<String>) {
        accountManager.trustCandidateTerminalList(terminalUuids, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                view?.onTrustSucceeded()
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                view?.showError()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.showError()
            }
        })
    }
}
