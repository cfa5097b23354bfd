package com.jaltatia.iot.mfa.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.cloud.bean.account.result.LoginV2Result
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragmentPresenter
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.VerifyCodeContract
import com.jaltatia.iot.mfa.login.view.CodeMethod
import com.jaltatia.iot.viewmodel.login.LoginViewModel
import com.jaltatia.kasa_android.R
import result.ApiResult
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod as LoginCodeMethod

/**
 * State of the sign-in code step shared by its screen and the change-method sheet: the method the
 * code is sent by (push or email), and the sign-in that asked for the code (the account, its
 * password, the MFA process id and the address the email code goes to), as the screen's intent
 * gives them. The code is checked and sent again through the app's built code step
 * (LoginFragmentPresenter, which signs in and stores the account); the results come back in the
 * forms the screen reads: the login as code 0 with a LoginV2Result whose error code is "0" or the
 * server's (code 1 with no result when the request failed), the sent code as code 0, or code 1
 * with the server's error in a CloudResult.
 */
class VerifyLoginCodeViewModel(application: Application) : AndroidViewModel(application), VerifyCodeContract.View {

    private val codeMethod: MutableLiveData<CodeMethod> = MutableLiveData()

    private val loginResult: MutableLiveData<ApiResult<*>> = MutableLiveData()

    private val sendCodeResult: MutableLiveData<ApiResult<*>> = MutableLiveData()

    private val presenter = LoginFragmentPresenter(LoginViewModel.newLoginContext(application)).also {
        it.attachView(this)
    }

    var username: String? = null

    var password: String? = null

    var mfaProcessId: String? = null

    var mfaEmail: String? = null

    fun setCodeMethod(method: CodeMethod) {
        codeMethod.value = method
    }

    /** The sheet posts the other method here; the screen observes it. */
    fun getCodeMethod(): MutableLiveData<CodeMethod> = codeMethod

    /** Title of the email option, offered while the code goes by push. */
    val emailOptionText: String
        get() = getApplication<Application>().getString(R.string.receive_code_via_email)

    fun getLoginResult(): LiveData<ApiResult<*>> = loginResult

    fun getSendCodeResult(): LiveData<ApiResult<*>> = sendCodeResult

    /** Signs in with the entered code for the MFA process of the sign-in. */
    fun verifyCode(code: String) {
        presenter.verifyCode(username, password, mfaProcessId, code, loginCodeMethod())
    }

    /** Asks for a new code by the chosen method. */
    fun sendCode() {
        presenter.resendCode(username, password, loginCodeMethod())
    }

    private fun loginCodeMethod(): LoginCodeMethod =
        if (codeMethod.value == CodeMethod.EMAIL) LoginCodeMethod.EMAIL else LoginCodeMethod.APP

    override fun onNetworkError() {
        loginResult.value = ApiResult(1, null)
    }

    override fun showErrorMessage(message: String?) {
        loginResult.value = ApiResult(1, null)
    }

    override fun onCodeVerifyError(errorCode: Int, isResend: Boolean) {
        if (isResend) {
            val result = CloudResult<Void>()
            result.errorCode = errorCode
            sendCodeResult.value = ApiResult(1, result)
        } else {
            val result = LoginV2Result()
            result.errorCode = errorCode.toString()
            loginResult.value = ApiResult(0, result)
        }
    }

    override fun onResendCodeRequested() {
        sendCodeResult.value = ApiResult(0, null)
    }

    override fun onVerifySuccess() {
        val result = LoginV2Result()
        result.errorCode = 0.toString()
        loginResult.value = ApiResult(0, result)
    }

    override fun onCleared() {
        presenter.detachView(false)
        super.onCleared()
    }
}
