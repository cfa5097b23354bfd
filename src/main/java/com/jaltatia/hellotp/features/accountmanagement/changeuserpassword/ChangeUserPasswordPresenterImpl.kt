/*
 * Sends the account email with the old and new passwords to the app server as a
 * ModifyCloudPasswordRequest, then acts on the handler's callbacks. On success it stores the new
 * password in AppConfig, gives DeviceAuthenticator a fresh scope, authenticates the account's
 * devices with the new password and only then tells the view. onError and onFailure2 both pass the
 * raw response to the same view method, so the view tells the two apart, if at all, from the
 * response itself.
 */
package com.jaltatia.hellotp.features.accountmanagement.changeuserpassword

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator
import com.jaltatia.hellotp.features.accountmanagement.changeuserpassword.ChangeUserPasswordContract.ChangeUserPasswordPresenter
import com.jaltatia.hellotp.features.accountmanagement.changeuserpassword.ChangeUserPasswordContract.ChangeUserPasswordView
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.jaltatia.hellotp.util.coroutines.newScope
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.AppServerFactory
import com.midetec.tplink.appserver.impl.ModifyCloudPasswordRequest

/** Changes the cloud account password, then sets the new password on the account's local devices. */
class ChangeUserPasswordPresenterImpl(
    accountManager: AccountManager,
    private val appConfig: AppConfig,
    private val deviceAuthenticator: DeviceAuthenticator
) : BasePresenter<ChangeUserPasswordView>(), ChangeUserPasswordPresenter {

    override fun changePassword(currentPassword: String, newPassword: String) {
        val request = ModifyCloudPasswordRequest()
        // The email is read from AppConfig, not passed in by the view, so the change always
        // targets the signed-in account.
        request.email = appConfig.accountEmail
        request.oldPassword = currentPassword
        request.newPassword = newPassword
        val iotRequest = IOTRequest.builder<ModifyCloudPasswordRequest>()
            .userContext(AppIotUtils.newUserContext(appConfig))
            .request(request)
            .build()
        AppServerFactory.getInstance().invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>) {
                appConfig.setPassword(newPassword)
                // attachScope runs before authenticateAccount, so each successful change hands the
                // authenticator a new scope from newScope before the re-authentication starts.
                deviceAuthenticator.attachScope(newScope())
                deviceAuthenticator.authenticateAccount(newPassword)
                // view is nullable. If the screen detached while the request ran, the password is
                // still saved and devices re-authenticated, but nothing is shown.
                view?.onPasswordChanged(newPassword)
            }

            override fun onError(response: IOTResponse<*>) {
                view?.onPasswordChangeError(response)
            }

            override fun onFailure2(response: IOTResponse<*>) {
                view?.onPasswordChangeError(response)
            }
        })
    }
}
