package com.jaltatia.iot.mfa.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.mfa.login.view.CodeMethod
import com.jaltatia.kasa_android.R

/**
 * State of the sign-in code step shared by its screen and the change-method sheet: the method the
 * code is sent by (push or email), and the sign-in that asked for the code (the account, its
 * password, the MFA process id and the address the email code goes to), as the screen's intent
 * gives them.
 */
class VerifyLoginCodeViewModel(application: Application) : AndroidViewModel(application) {

    private val codeMethod: MutableLiveData<CodeMethod> = MutableLiveData()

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
}
