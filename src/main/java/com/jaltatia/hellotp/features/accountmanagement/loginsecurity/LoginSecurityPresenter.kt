/*
 * Serves the login security page with two independent asynchronous loads, each answered by one
 * success or one failure callback on the view. The verification state comes from a server request
 * built from the app config, while the trusted count reuses the account manager's terminal list
 * and counts the bound entries. The two loads may be started in either order. Every callback goes
 * through the nullable view reference, so a result that arrives while it is null is skipped.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.AppServer
import com.midetec.tplink.appserver.impl.GetTerminalBindFeatureStatusRequest
import com.midetec.tplink.appserver.impl.GetTerminalBindFeatureStatusResponse
import com.midetec.tplink.appserver.impl.GetTerminalInfoListResponse

/** Loads whether two-step verification is on for the account and how many terminals it trusts. */
class LoginSecurityPresenter(
    private val appConfig: AppConfig,
    private val accountManager: AccountManager,
    private val appServer: AppServer
) : BasePresenter<LoginSecurityContract.View>(), LoginSecurityContract.Presenter {

    override fun loadTwoStepVerificationStatus() {
        val request = GetTerminalBindFeatureStatusRequest()
        // The request is pointed at the server address of the configured app channel before it is
        // wrapped in an IoT request.
        request.setAppServerUrl(appConfig.appChannel)
        val iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appConfig, null), request)
        appServer.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // A success whose payload is missing or of another type is reported exactly like a
                // failure.
                val status = iotResponse.data as? GetTerminalBindFeatureStatusResponse
                if (status == null) {
                    view?.onTwoStepVerificationStatusFailed()
                } else {
                    view?.onTwoStepVerificationStatusLoaded(status.isMFAFeatureEnabled)
                }
            }

            // Server errors here and transport failures below both map to the same failed
            // callback.
            override fun onError(iotResponse: IOTResponse<*>) {
                view?.onTwoStepVerificationStatusFailed()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.onTwoStepVerificationStatusFailed()
            }
        })
    }

    override fun loadTrustedDevices() {
        accountManager.getTerminalInfoList(object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // A missing or differently typed payload, or a null list, yields an empty list, so
                // the view gets a count of 0 rather than a failure.
                val terminals = (iotResponse.data as? GetTerminalInfoListResponse)?.terminalInfoList.orEmpty()
                // Only bound terminals count: with three terminals of which one is bound, the view
                // receives 1.
                view?.onTrustedDeviceCountLoaded(terminals.count { it.terminalBound })
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                view?.onTrustedDeviceCountFailed()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                view?.onTrustedDeviceCountFailed()
            }
        })
    }
}
