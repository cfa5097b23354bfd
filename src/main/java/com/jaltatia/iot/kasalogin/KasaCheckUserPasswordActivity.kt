/*
 * Asks for the account's current password and, once the cloud check passes, opens the
 * change-password screen. Typing enables the next button. Tapping it hides the keyboard and hands
 * the text to AccountPasswordVerifyViewModel, whose LiveData drives handleCheckResult. A null
 * emission shows the loading dialog, and any non-null one dismisses it before branching on error
 * codes. The outcome is a field error, an attempt or lock dialog, or success. The lateinit views
 * must be bound in initView before any result can be handled.
 */
package com.jaltatia.iot.kasalogin

import util.DensityUtils
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.iot.Utils.LoginDialogs
import com.jaltatia.iot.viewmodel.account.AccountPasswordVerifyViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libcloud.utils.CloudErrorCodes
import result.ApiResult
import app.analytics4.AppTracker

class KasaCheckUserPasswordActivity : BaseActivity() {
    /**
     * Holds the text most recently sent for verification.
     */
    private var password = ""
    private lateinit var loginButton: TextView
    private lateinit var viewModel: AccountPasswordVerifyViewModel
    private lateinit var passwordInputView: UserPasswordInputView


    /**
     * Keeps the next button enabled only while the field holds at least one character, so the
     * button cannot submit an empty password. It reads loginButton, so it must not fire before
     * initView assigns that field.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            loginButton.isEnabled = charSequence.length > 0
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private fun initView() {
        // loginButton is assigned before the watcher is attached below, because the watcher reads
        // it.
        loginButton = findViewById<TextView>(R.id.next_button).apply {
            setOnClickListener { onLoginClick(it) }
        }
        passwordInputView = findViewById<UserPasswordInputView>(R.id.layout_current_password).apply {
            addTextWatcher(textWatcher)
            requestPasswordFocus()
        }
        // Opens the keyboard on entry. onLoginClick and onPause close it again.
        DensityUtils.showSoftInput(this)
    }

    /**
     * Reads the field only at tap time and starts verification. The outcome arrives later through
     * the observer in observeViewModel, not as a return value.
     */
    private fun onLoginClick(view: View?) {
        DensityUtils.hideSoftInput(this)
        password = passwordInputView.etPassword
        viewModel.verifyPassword(password)
    }

    private fun showInvalidPasswordError() {
        DialogUtils.showTipMessage(this, getString(R.string.account_check_pwd_invalid_psw))
    }

    /**
     * A null value is treated as in progress and shows the loading dialog, and any other value
     * closes it. Three different failures end in the same generic tip: a non-zero wrapper
     * errorCode, a null data payload, and a parsed code that matches no branch.
     */
    private fun handleCheckResult(resultTMPDataWrapper: ApiResult<*>?) {
        if (resultTMPDataWrapper == null) {
            DialogUtils.showLoading(this)
        } else {
            DialogUtils.dismissLoadingDialog()
            if (resultTMPDataWrapper.errorCode == 0) {
                val result = resultTMPDataWrapper.data as CheckPasswordV2Result?
                if (result != null) {
                    when (CloudErrorCodes.parseErrorCode(result.errorCode)) {
                        // wrong password
                        -20601 -> {
                            val failedAttempts = result.failedAttempts
                            val remainAttempts = result.remainAttempts
                            // The total allowance is rebuilt from both counters. For example, 4
                            // failed plus 1 remaining gives 5.
                            val maxAttempts = result.remainAttempts + result.failedAttempts
                            val lockedMinutes = result.lockedMinutes
                            passwordInputView.setErrorAndFocus(getString(R.string.device_pwd_incorrect))
                            // Equality holds only when remainAttempts is 0, for example 5 failed
                            // and 0 remaining, and then the lock dialog is shown. With 4 failed
                            // and 1 remaining the last-chance dialog is shown instead. With more
                            // remaining, only the field error appears.
                            if (failedAttempts == maxAttempts) {
                                LoginDialogs.showAccountLockDialog(
                                    this,
                                    lockedMinutes,
                                    viewModel.loginEmail
                                )
                            } else if (remainAttempts == 1) {
                                LoginDialogs.showLoginErrorDialog(
                                    this,
                                    remainAttempts,
                                    maxAttempts,
                                    lockedMinutes
                                )
                            }
                        }
                        // account locked
                        -20661 -> {
                            val lockedMinutes = result.lockedMinutes
                            LoginDialogs.showAccountLockDialog(this, lockedMinutes, viewModel.loginEmail)
                        }
                        0 -> {
                            AppTracker.onPasswordVerified()
                            // Starts the change-password activity with request code 0 and then
                            // finishes this one, so going back from there does not return to this
                            // check.
                            startActivityForResult(
                                Intent(
                                    this,
                                    KasaChangeUserPasswordActivity::class.java
                                ), 0
                            )
                            finish()
                        }
                        else -> {
                            showInvalidPasswordError()
                        }
                    }
                } else {
                    showInvalidPasswordError()
                }
            } else {
                showInvalidPasswordError()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.passwordVerifyLiveData
            .observe(this) { handleCheckResult(it) }
    }

    /**
     * Order matters: the view model must exist and initView must bind the lateinit views before
     * observeViewModel lets results reach handleCheckResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kasa_check_user_password)
        viewModel = ViewModelProvider(this).get(AccountPasswordVerifyViewModel::class.java)
        initView()
        observeViewModel()
    }

    /**
     * The keyboard is hidden whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        DensityUtils.hideSoftInput(this)
    }
}
