/*
 * Drives an email-and-password sign-in screen: two text watchers enable the submit button only
 * while both fields hold text, and the IME Done action or a click calls attemptLogin, which hands
 * the credentials to LoginViewModel. The activity observes two LiveData streams from that
 * ViewModel: login results go to handleLoginResult, which picks a dialog, an inline error, a
 * snackbar or navigation by error code, and MFA-check codes open VerifyLoginCodeActivity. The
 * -20677 branch stores mfaProcessId and mfaEmail before starting the MFA check, so the MFA
 * observer can read them later. Sign-up emails, password-error flags and forgot-password results
 * arrive through intents and prefill or clear the two fields.
 */
package com.jaltatia.iot.kasalogin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.cloud.bean.account.result.LoginV2Result
import com.jaltatia.hellotp.features.accountmanagement.ui.UserEmailInputView
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.iot.Utils.LoginDialogs
import com.jaltatia.iot.databinding.ActivityKasaLoginBinding
import com.jaltatia.iot.mfa.login.view.CodeMethod
import com.jaltatia.iot.mfa.login.view.RequestTooMuchCodDialog
import com.jaltatia.iot.mfa.login.view.VerifyLoginCodeActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.login.LoginViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libcloud.utils.CloudErrorCodes

import result.ApiResult

import util.DensityUtils

import app.kasa.belvilor.KasaLoginHolder

import app.util2.Codec

import app.analytics4.AppTracker

@Route(path = "/kasalogin/login")
class KasaLoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Request code for the forgot-password screen; onActivityResult matches on it to accept the
     * returned email.
     */
    private val emailActivityRequestCode =
        100

    private lateinit var layoutRegisterEmail: UserEmailInputView
    private lateinit var layoutRegisterPassword: UserPasswordInputView
    private lateinit var mLoginViewModel: LoginViewModel

    /**
     * Both stay empty until a -20677 login result fills them, and are only read when the MFA
     * observer launches the verification screen.
     */
    private var mfaProcessId = ""
    private var mfaEmail = ""

    /**
     * Submit is enabled only when the trimmed email and the raw password are both non-empty. Each
     * watcher reads the other field's current text, so editing either field re-evaluates the pair.
     */
    private val emailTextWatcher: TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                layoutRegisterEmail.clearError()
                mBinding.submitText.isEnabled =
                    !TextUtils.isEmpty(s.trim()) && !TextUtils.isEmpty(
                        layoutRegisterPassword.etPassword,
                    )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        }

    /**
     * Mirrors emailTextWatcher, but the password is checked untrimmed, so a password of only
     * spaces still counts as non-empty.
     */
    private val passwordTextWatcher: TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                layoutRegisterPassword.clearError()
                mBinding.submitText.isEnabled =
                    !TextUtils.isEmpty(s) && !TextUtils.isEmpty(layoutRegisterEmail.etEmail)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        }

    /**
     * The watchers and most methods read this, so it must be assigned before initView attaches the
     * watchers.
     */
    private lateinit var mBinding: ActivityKasaLoginBinding

    /**
     * Order matters: the binding and ViewModel must exist before initView and observeViewModel use
     * them, and handlePasswordErrorIntent needs the lateinit input views that initView assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_login)
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        initView()
        observeViewModel()
        handlePasswordErrorIntent(intent)
        AppTracker.trackLoginPageView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null == intent) {
            return
        }
        // A missing or empty extra sets the email to "", so an existing email is overwritten
        // rather than kept.
        val email = intent.getStringExtra("SignUpEmail")
        layoutRegisterEmail.setEtEmail(if (null == email || email.isEmpty()) "" else email)
        handlePasswordErrorIntent(intent)
        // The password is cleared after the error intent is handled, so the focus request lands on
        // an already emptied field.
        layoutRegisterPassword.setPassword("")
    }

    /**
     * Both the presence check and a true value are required; an extra holding false does nothing.
     */
    private fun handlePasswordErrorIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("SignUpE_pwd_error") &&
            intent.getBooleanExtra("SignUpE_pwd_error", false)
        ) {
            layoutRegisterPassword.requestPasswordFocus()
            showAccountExpiredDialog()
        }
    }

    private fun initView() {
        layoutRegisterEmail = findViewById(R.id.layout_register_email)
        layoutRegisterPassword = findViewById(R.id.layout_register_password)
        layoutRegisterEmail.addTextWatcher(emailTextWatcher)
        // This clear runs before the watcher is attached, so it cannot trigger
        // passwordTextWatcher.
        layoutRegisterPassword.setPassword("")
        layoutRegisterPassword.addTextWatcher(passwordTextWatcher)
        layoutRegisterPassword.setIMEAction(EditorInfo.IME_ACTION_DONE)
        layoutRegisterPassword.setEditorActionListener(editorActionListener)

        // Starts disabled; only the text watchers turn it back on.
        mBinding.submitText.isEnabled = false
        mBinding.submitText.setOnClickListener(this)
        mBinding.hintText.setOnClickListener(this)

        // The launching intent may carry a sign-up email to prefill. A null or empty value leaves
        // the field as it is.
        val signUpEmail = intent.getStringExtra("SignUpEmail")
        if (!TextUtils.isEmpty(signUpEmail)) {
            layoutRegisterEmail.setEtEmail(signUpEmail)
        }

        findViewById<EditText>(R.id.et_email).requestFocus()
        DensityUtils.showSoftInput(this)
        initAccessibility()
    }

    /**
     * Returns "" when the email field fails its own validation, so tracking, the sign-up extra and
     * the mailbox extra get an empty string instead of a malformed address.
     */
    private fun getValidEmail(): String {
        return if (layoutRegisterEmail.isValid()) layoutRegisterEmail.etEmail else ""
    }

    /**
     * Only IME_ACTION_DONE is consumed (returns true); any other action returns false and falls
     * through to default handling.
     */
    private val editorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                DensityUtils.hideSoftInput(this@KasaLoginActivity)
                attemptLogin()
                return@OnEditorActionListener true
            }
            false
        }

    /**
     * A login click records the MD5 hex of the typed email, not the address itself, before hiding
     * the keyboard and trying to log in.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_button -> {
                AppTracker.trackLoginClick(Codec.md5Hex(layoutRegisterEmail.etEmail))
                DensityUtils.hideSoftInput(this)
                attemptLogin()
            }

            R.id.tv_forgot_password -> {
                openForgotPassword()
            }
        }
    }

    /**
     * Shared by a successful login and onResume; it hides any loading dialog, opens the main
     * screen and notifies KasaLoginHolder's provider.
     */
    private fun navigateAfterLogin() {
        DialogUtils.hideLoading()
        gotoMainActivity()
        KasaLoginHolder.provider.onLoginSuccess()
    }

    /**
     * The valid email (or "") and the raw password are passed on to the mailbox screen, along with
     * the fixed EmailType and IntoType extras.
     */
    private fun goToCheckMailbox() {
        val intent = Intent(this, KasaCheckMailboxActivity::class.java)
        val email = getValidEmail()
        intent.putExtra("SignUpEmail", email)
        intent.putExtra("SignUpPassword", layoutRegisterPassword.etPassword)
        intent.putExtra("EmailType", 1)
        intent.putExtra("IntoType", 5)
        startActivity(intent)
    }

    private fun handleLoginResult(resultTMPDataWrapper: ApiResult<LoginV2Result?>?) {
        // A null result shows the loading dialog and returns; any non-null result is handled
        // below.
        if (resultTMPDataWrapper == null) {
            DialogUtils.showLoading(this)
            return
        }

        // Any non-zero API code, or a zero code with no payload, falls through to the generic
        // failure toast after hiding the loading dialog.
        if (resultTMPDataWrapper.getErrorCode() == 0 && resultTMPDataWrapper.getData() != null) {
            // The outer check guarantees non-null data here, so the !! cannot throw.
            val loginV2Result = resultTMPDataWrapper.getData()!!
            val errorCode = CloudErrorCodes.parseErrorCode(loginV2Result.errorCode)
            val lockedMinutes = loginV2Result.lockedMinutes

            // This code re-sends the login with the current fields and returns before the loading
            // dialog is hidden or anything is tracked.
            if (errorCode == -20212) {
                attemptLogin()
                return
            }

            // On success the loading dialog is left up, and navigateAfterLogin hides it.
            if (errorCode != 0) {
                DialogUtils.hideLoading()
            }

            if (errorCode == 0) {
                AppTracker.trackLoginResult(
                    errorCode,
                    getValidEmail(),
                )
            } else {
                AppTracker.trackLoginResult(
                    errorCode,
                    getValidEmail(),
                )
            }

            when (errorCode) {
                0 -> proceedToMain()
                -20677 -> {
                    // These must be saved before checkMfa, because the MFA observer passes them to
                    // VerifyLoginCodeActivity.
                    mfaProcessId = loginV2Result.mfaProcessId
                    mfaEmail = loginV2Result.mfaEmail
                    // The app server's address stays where the sign-in keeps it (AppConfig), so
                    // the code step asks the same server.
                    mLoginViewModel.checkMfa(
                        layoutRegisterEmail.etEmail,
                        layoutRegisterPassword.etPassword,
                    )
                }

                -20615,
                -20200,
                -> layoutRegisterPassword.setErrorAndFocus(getString(R.string.error_incorrect_email_or_password))

                -20661 ->
                    LoginDialogs.showAccountLockDialog(
                        this,
                        lockedMinutes,
                        getValidEmail(),
                    )

                -20004 ->
                    LoginDialogs.showTooManyAttemptsDialog(
                        this,
                        lockedMinutes,
                    )

                -23003 -> LoginDialogs.showAccountUnavailableDialog(this)
                -20601 -> {
                    // Lock test: failed equals failed + remain only when remain is 0. Example:
                    // failed 5, remain 0 shows the lock dialog; failed 4, remain 1 shows the
                    // last-attempt dialog with 1 of 5; failed 2, remain 3 shows only the inline
                    // error.
                    val failed = loginV2Result.failedAttempts
                    val remain = loginV2Result.remainAttempts
                    val tooMany = failed + remain
                    if (failed == tooMany) {
                        LoginDialogs.showAccountLockDialog(
                            this,
                            lockedMinutes,
                            getValidEmail(),
                        )
                    } else if (remain == 1) {
                        LoginDialogs.showLoginErrorDialog(
                            this,
                            remain,
                            tooMany,
                            lockedMinutes,
                        )
                    } else {
                        layoutRegisterPassword.setErrorAndFocus(getString(R.string.error_incorrect_email_or_password))
                    }
                }

                -20600 -> showNotRegisteredSnackbar()
                -20602 -> showResendActivationDialog()
                else -> DialogUtils.showToast(this, getString(R.string.account_login_common_failed_tip))
            }
        } else {
            DialogUtils.hideLoading()
            DialogUtils.showToast(this, getString(R.string.account_login_common_failed_tip))
        }
    }

    /**
     * With an empty email neither the ResetAccountMail extra nor a hash is set, so the tracker
     * receives "".
     */
    private fun openForgotPassword() {
        DensityUtils.hideSoftInput(this)
        val intent = Intent(this, KasaForgotPasswordActivity::class.java)
        var md5 = ""
        val email: String = layoutRegisterEmail.etEmail
        if (email.isNotEmpty()) {
            intent.putExtra(
                "ResetAccountMail",
                layoutRegisterEmail.etEmail,
            )
            md5 = Codec.md5Hex(layoutRegisterEmail.etEmail)
        }
        // Started for a result so onActivityResult can prefill the email the reset screen returns.
        startActivityForResult(intent, emailActivityRequestCode)
        // Forgot-password tracking runs here, so a tap records the event once.
        AppTracker.trackForgotPasswordClick(md5)
    }

    /**
     * The ViewModel is only called when both fields pass validation; otherwise submit is disabled
     * until a watcher enables it again.
     */
    private fun attemptLogin() {
        val email: String = layoutRegisterEmail.etEmail
        val password: String = layoutRegisterPassword.etPassword

        if (layoutRegisterEmail.isValid()) {
            if (layoutRegisterPassword.isValid()) {
                mLoginViewModel.login(
                    email,
                    password,
                )
            } else {
                mBinding.submitText.isEnabled = false
            }
        } else {
            // When the email fails, the password check still runs, but its result is not used.
            layoutRegisterPassword.isValid()
            mBinding.submitText.isEnabled = false
        }
    }

    private fun proceedToMain() {
        navigateAfterLogin()
    }

    /**
     * Gives the title bar a back-button and title description and marks it as a heading. Both
     * input fields get spoken labels, and focus is announced on the email field.
     */
    private fun initAccessibility() {
        this.mBinding.titleBar.settitleIconDescription(
            this.getString(R.string.common_back),
            this.getString(R.string.cloud_onboarding_log_in_title),
        )
        this.mBinding.titleBar.defaultDelegate().asHeading()

        val et_email = findViewById<EditText>(R.id.et_email)
        val et_password = findViewById<EditText>(R.id.et_password)

        et_email.defaultDelegate().description { this.getString(R.string.cloud_email) }
        et_password.defaultDelegate().description { this.getString(R.string.password_label) }

        et_email.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * The Sign Up action opens the sign-up screen with the validated email, or "" if the field is
     * invalid.
     */
    private fun showNotRegisteredSnackbar() {
        TSnackbar
            .make(this, R.string.cloud_account_login_not_reg, 0)
            .setAction(R.string.register_sign_up) { view: View ->
                val intent = Intent(this@KasaLoginActivity, KasaSignUpActivity::class.java)
                intent.putExtra("SignUpEmail", getValidEmail())
                this@KasaLoginActivity.startActivity(intent)
            }.setActionTextColor(this.resources.getColor(R.color.common_iot_main_blue)).show()
    }

    /**
     * A modal dialog that cannot be dismissed by Back or an outside tap; only Resend (which opens
     * the mailbox screen) or Cancel closes it.
     */
    private fun showResendActivationDialog() {
        TPMaterialDialogV2
            .Builder(this)
            .setMessage(
                R.string.resend_activation_email_confirm,
                R.color.common_iot_dark_black,
            ).setPositiveButton(
                R.string.common_resend,
                R.color.common_iot_main_blue,
                { v: View? ->
                    goToCheckMailbox()
                },
            ).setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setButtonPadding(
                8,
                8,
            ).show()
    }

    /**
     * Shown when a password-error intent arrives; OK has no listener and just closes the dialog.
     */
    private fun showAccountExpiredDialog() {
        TPMaterialDialogV2
            .Builder(this)
            .setMessage(R.string.account_login_expired, R.color.common_iot_dark_black)
            .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, null)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setButtonPadding(8, 8)
            .show()
    }

    /**
     * Both observers are bound to this activity's lifecycle, so results are only delivered while
     * it is started.
     */
    private fun observeViewModel() {
        mLoginViewModel
            .getLoginResult()
            .observe(
                this,
            ) { resultTMPDataWrapper: ApiResult<LoginV2Result?>? ->
                handleLoginResult(resultTMPDataWrapper)
            }

        // Maps MFA-check codes: 5 resends the code; 1 and 2 open push verification and 3 and 4
        // open email verification, with true for 1 and 3 and false for 2 and 4; 6 shows the
        // too-many-requests dialog. Other values, including null, are ignored.
        mLoginViewModel
            .getMfaCheckError()
            .observe(
                this,
                object : Observer<Int?> {
                    override fun onChanged(integer: Int?) {
                        // The credentials are read from the fields when the code arrives, not from
                        // when the login was sent.
                        val email: String = layoutRegisterEmail.etEmail
                        val password: String = layoutRegisterPassword.etPassword
                        when (integer) {
                            5 -> mLoginViewModel.resendMfaCode(
                                email,
                                password,
                            )

                            3 -> {
                                DialogUtils.hideLoading()
                                VerifyLoginCodeActivity.launch(
                                    this@KasaLoginActivity,
                                    email,
                                    password,
                                    mfaProcessId,
                                    CodeMethod.EMAIL,
                                    true,
                                    mfaEmail,
                                )
                            }

                            4 -> {
                                DialogUtils.hideLoading()
                                VerifyLoginCodeActivity.launch(
                                    this@KasaLoginActivity,
                                    email,
                                    password,
                                    mfaProcessId,
                                    CodeMethod.EMAIL,
                                    false,
                                    mfaEmail,
                                )
                            }

                            1 -> {
                                DialogUtils.hideLoading()
                                VerifyLoginCodeActivity.launch(
                                    this@KasaLoginActivity,
                                    email,
                                    password,
                                    mfaProcessId,
                                    CodeMethod.PUSH,
                                    true,
                                    mfaEmail,
                                )
                            }

                            2 -> {
                                DialogUtils.hideLoading()
                                VerifyLoginCodeActivity.launch(
                                    this@KasaLoginActivity,
                                    email,
                                    password,
                                    mfaProcessId,
                                    CodeMethod.PUSH,
                                    false,
                                    mfaEmail,
                                )
                            }

                            // The dialog is shown before the loading dialog is hidden; the other
                            // codes that hide the loading dialog do so before opening the next
                            // screen.
                            6 -> {
                                RequestTooMuchCodDialog.show(supportFragmentManager)
                                DialogUtils.hideLoading()
                            }

                            else -> {}
                        }
                    }
                },
            )
    }

    /**
     * Every return to this screen while the ViewModel reports a logged-in session navigates onward
     * and calls onLoginSuccess again.
     */
    override fun onResume() {
        super.onResume()
        if (mLoginViewModel.isLoggedIn()) {
            navigateAfterLogin()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent is ignored for every request code, including a cancelled reset.
        if (null == data) {
            return
        }
        when (requestCode) {
            // The email is applied only for RESULT_OK with a non-empty ResetAccountMail, and then
            // the password is cleared so the old one is not reused.
            emailActivityRequestCode -> if (resultCode == RESULT_OK) {
                val email = data.getStringExtra("ResetAccountMail")
                if (!TextUtils.isEmpty(email)) {
                    layoutRegisterEmail.setEtEmail(email)
                    layoutRegisterPassword.setPassword("")
                }
            }
        }
    }
}
