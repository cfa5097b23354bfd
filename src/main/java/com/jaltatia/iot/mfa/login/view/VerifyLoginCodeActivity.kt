/*
 * Handles the code-entry step of an MFA login: the launching intent supplies the username,
 * password, MFA process id, code method and send state, which initData copies into a
 * VerifyLoginCodeViewModel. Three observed LiveData streams drive the screen. A code method change
 * rewrites the subtitles and may send a code. A send result starts or stops the countdown. A login
 * result opens the main screen, shows an inline error, or shows a dialog. A code is submitted
 * either by the Next button or automatically when VerifyCodeView reports a finished code.
 */
package com.jaltatia.iot.mfa.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.accessibility.ThemeColors
import util.DensityUtils
import com.jaltatia.cloud.bean.account.result.LoginV2Result
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.ActivityVerifyLoginCodeBinding
import com.jaltatia.iot.databinding.BottomDialogChangeCodeMethodBinding
import com.jaltatia.iot.mfa.login.VerifyLoginCodeViewModel
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import codeinput.CodeInputCallback
import result.ApiResult
import app.analytics4.AppTracker
import tracking.AccountSecurityTracker
import session.SessionUtils
import app.dialog.TooManyRequestsDialog
import app.kasa.belvilor.KasaLoginHolder

/**
 * Implements CodeInputCallback so VerifyCodeView can report input progress and completion back to
 * this screen.
 */
class VerifyLoginCodeActivity : BaseActivity(), CodeInputCallback {

    // Views
    private lateinit var binding: ActivityVerifyLoginCodeBinding
    /**
     * Cast from the binding in initView; submit reads the code from it and login errors are shown
     * on it, so it must not be used before initView.
     */
    private lateinit var inputCodeView: VerifyCodeView
    // ViewModel
    private lateinit var verifyLoginCodeViewModel: VerifyLoginCodeViewModel

    /**
     * True when a code was already sent before launch, so the first method update only starts the
     * countdown; it is cleared there, so any later method change sends a new code.
     */
    private var hasGetCodeSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener properties used by bindViews are initialized at construction, so they
        // already exist here even though they are declared further down.
        bindViews()
        // Must follow bindViews because the observers registered here write to binding; LiveData
        // delivers to them only once the activity is started.
        initViewModel()
        initData()
        initView()
    }

    // ======================= 初始化 ==========================

    private fun bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_login_code)
        binding.setNextClickListener(submitClickListener)
        binding.setSubtitleClickListener(changeMethodClickListener)
        binding.setSendCodeClickListener(resendClickListener)
    }

    private fun initViewModel() {
        verifyLoginCodeViewModel = ViewModelProviders.of(this).get(VerifyLoginCodeViewModel::class.java)
        // A default only; initData replaces it with the method from the intent.
        verifyLoginCodeViewModel.setCodeMethod(CodeMethod.PUSH)
        //observe
        verifyLoginCodeViewModel.getCodeMethod().observe(this) { method ->
            updateCodeMethodUi(method)
        }
        // Login results come from verifyCode, called by the Next button or by auto-submit.
        verifyLoginCodeViewModel.getLoginResult().observe(this) { result ->
            onLoginResult(result)
        }
        // Send results come from sendCode, which resendCode calls.
        verifyLoginCodeViewModel.getSendCodeResult().observe(this) { result ->
            handleSendCodeResult(result)
        }
    }

    private fun initData() {
        verifyLoginCodeViewModel.username = intent.getStringExtra(KEY_USER_EMAIL)
        verifyLoginCodeViewModel.password = intent.getStringExtra(KEY_USER_PASSWORD)
        verifyLoginCodeViewModel.mfaProcessId = intent.getStringExtra(KEY_MFA_PROCESS_ID)
        // launch always puts this extra, so the cast expects a CodeMethod.
        val codeMethod = intent.getSerializableExtra(KEY_CODE_METHOD) as CodeMethod
        verifyLoginCodeViewModel.setCodeMethod(codeMethod)
        // 是否已发送MFA验证码成功
        hasGetCodeSuccess = intent.getBooleanExtra(KEY_HAS_GET_CODE_SUCCESS, false)
        // launch omits the extra when the address is null or empty, so the username stands in and
        // the email subtitle still names an address.
        verifyLoginCodeViewModel.mfaEmail = intent.getStringExtra(KEY_MFA_EMAIL) ?: verifyLoginCodeViewModel.username
    }

    private fun initView() {
        binding.setEnabled(ServiceKeys.isProduction())
        binding.collapsingToolbarLayout.defaultDelegate().asButton()
        binding.collapsingToolbarLayout.setAccessibilityTextAction(getString(R.string.two_step_verification))
        binding.toolbar.setAccessibilityTextAction(getString(R.string.two_step_verification))
        // The code view is set to the very start of input: focused, keyboard shown, and taps on it
        // reopen the keyboard.
        inputCodeView = binding.inputCodeView as VerifyCodeView
        inputCodeView.setOnTextChangeListener(this)
        inputCodeView.requestCodeFocus()
        DensityUtils.showSoftInput(this)
        inputCodeView.setOnViewClickedListener(viewClickedListener)
        // Next stays disabled until onCodeInputChanged reports a complete code.
        binding.nextButton.isEnabled = false
        // Runs 200 ms after setup to collapse the app bar and scroll the content to its bottom.
        mHandler.postDelayed({
            binding.appBar.setExpanded(false)
            binding.nestedScrollView.fullScroll(android.view.View.FOCUS_DOWN)
        }, 200)
    }

    //======================= 监听 listener ==========================

    private val submitClickListener = View.OnClickListener {
        // Submits whatever the view holds; unlike auto-submit, this path does not put the button
        // into its loading state.
        DensityUtils.hideSoftInput(this)
        verifyLoginCodeViewModel.verifyCode(inputCodeView.code)
    }

    private val changeMethodClickListener = View.OnClickListener {
        DensityUtils.hideSoftInput(this)
        val changeCodeMethodSheetDialogFragment: BaseBottomSheetFragment<BottomDialogChangeCodeMethodBinding> =
            ChangeCodeMethodBottomSheetDialogFragment()
        // showSingle is called with the support fragment manager to open the method picker sheet.
        changeCodeMethodSheetDialogFragment.showSingle(supportFragmentManager)
    }

    private val resendClickListener = View.OnClickListener {
        resendCode()
    }

    private val viewClickedListener = object: VerifyCodeView.OnViewClickedListener {
        override fun onViewClicked() {
            // Reopens the keyboard, which submit, the method picker and onPause all hide.
            DensityUtils.showSoftInput(this@VerifyLoginCodeActivity)
        }
    }

    //======================= 其他 ==========================

    override fun onCodeInputChanged(enabled: Boolean) {
        // Mirrors the view's completeness report, which is also the gate checked by
        // onCodeInputCompleted.
        binding.nextButton.isEnabled = enabled
    }

    // Submits the code once it is entered, if the next button allows it
    override fun onCodeInputCompleted(code: String) {
        // The button's enabled state is the gate for auto-submit, so a code reported finished
        // while onCodeInputChanged says incomplete is not sent.
        if (binding.nextButton.isEnabled) {
            binding.nextButton.showLoading()
            verifyLoginCodeViewModel.verifyCode(code)
        }
    }

    /**
     * Example: launched with EMAIL and hasGetCodeSuccess true, the first call starts the countdown
     * and names the email address; if the user then picks PUSH, the flag is false, so resendCode
     * sends a push code.
     */
    private fun updateCodeMethodUi(method: CodeMethod?) {
        if (!hasGetCodeSuccess) {
            resendCode()
        } else {
            binding.sendCodeView.startCountdown()
            hasGetCodeSuccess = false
        }
        // The main subtitle names where the code went: the MFA email address for EMAIL, or the app
        // name for any other method.
        binding.verifyCodeSubtitle.text = if (method == CodeMethod.EMAIL) {
            getString(
                R.string.verify_login_code_subtitle_via_emial,
                verifyLoginCodeViewModel.mfaEmail
            )
        } else {
            getString(
                R.string.verify_login_code_subtitle_via_push,
                getString(TooManyRequestsDialog.getAppNameRes())
            )
        }
        // The second subtitle offers the other method, push for EMAIL and email otherwise; tapping
        // it opens the method picker.
        binding.subtitle.text = if (method == CodeMethod.EMAIL) {
            getString(
                R.string.default_method_push_code,
                getString(TooManyRequestsDialog.getAppNameRes())
            )
        } else {
            getString(
                R.string.alternative_method_email_code
            )
        }
        // Reads the method back from the ViewModel for tracking rather than using the parameter.
        AccountSecurityTracker.trackCodeMethod(verifyLoginCodeViewModel.getCodeMethod().value)
    }

    private fun onLoginResult(result: ApiResult<*>) {
        handleLoginResult(result)
    }

    /**
     * Dismisses the loading dialog opened by resendCode before looking at the outcome.
     */
    private fun handleSendCodeResult(result: ApiResult<*>) {
        DialogUtils.dismissLoading()
        val code = result.getErrorCode()
        if (code == 0) {
            binding.sendCodeView.startCountdown()
        } else {
            val result = result.getData()
            // On failure the payload is read as a CloudResult; its cloud code -20662 shows the
            // too-many-requests dialog instead of the generic toast.
            if (result != null && (result as CloudResult<*>).getErrorCode() == -20662) {
                binding.sendCodeView.stopCountdown()
                showTooManyRequestsDialog()
                return
            }
            binding.sendCodeView.stopCountdown()
            DialogUtils.showToastRes(this, R.string.common_operation_failed)
        }
    }

    private fun handleLoginResult(apiResult: ApiResult<*>) {
        // Outer code 0 with data means a LoginV2Result arrived; its string errorCode then selects
        // the outcome.
        if (apiResult.getErrorCode() == 0 && apiResult.getData() != null) {
            val loginResult = apiResult.getData() as LoginV2Result
            // Any non-"0" result clears the button loading and the loading dialog, so the user can
            // try again.
            if ("0" != loginResult.errorCode) {
                binding.nextButton.hideLoading()
                AccountSecurityTracker.trackVerifyFailed(verifyLoginCodeViewModel.username)
                DialogUtils.dismissLoading()
            } else {
                AccountSecurityTracker.trackVerifyResult(verifyLoginCodeViewModel.username, loginResult.getErrorCode())
            }
            when (loginResult.errorCode) {
                "0" -> {
                    // In production the login flow is closed; otherwise the session is marked
                    // logged in and the main screen opens while this activity stays open.
                    if (ServiceKeys.isProduction()) {
                        proceedToMain()
                    } else {
                        SessionUtils.onLoginSuccess()
                        gotoMainActivity()
                    }
                    AppTracker.onLogin()
                }

                "-20607" -> {
                    // Incorrect and overused codes are shown on the input view, keeping the screen
                    // open for another attempt.
                    inputCodeView.showError(getString(R.string.error_incorrect_code))
                }

                "-20676" -> {
                    inputCodeView.showError(getString(R.string.error_too_many_attampt_with_one_code))
                }

                "-20681" -> {
                    showSessionTimeoutDialog()
                }

                else -> {
                    // Any other login error code only shows a generic toast.
                    DialogUtils.showToast(this, getString(R.string.account_login_common_failed_tip))
                }
            }
        } else {
            // Reached when the call itself failed or returned no data.
            binding.nextButton.hideLoading()
            DialogUtils.showToast(this, getString(R.string.account_login_common_failed_tip))
        }
    }

    override fun onPause() {
        super.onPause()
        DensityUtils.hideSoftInput(this)
    }

    //======================= companion==========================

    companion object {
        /**
         * Intent keys shared by launch and initData; a key changed in one place only leaves its
         * value unread.
         */
        private const val KEY_USER_PASSWORD = "USER_PASSWORD"
        private const val KEY_USER_EMAIL = "USER_EMAIL"
        private const val KEY_MFA_PROCESS_ID = "MFA_PROCESS_ID"
        private const val KEY_CODE_METHOD = "CODE_METHOD"
        private const val KEY_HAS_GET_CODE_SUCCESS = "HAS_GET_CODE_SUCCESS"
        private const val KEY_MFA_EMAIL = "MFA_EMAIL"

        /**
         * The only entry point shown; it puts every extra initData reads, mfaEmail only when it is
         * non-empty.
         */
        fun launch(activity: Activity, cloudUsername: String, cloudPassword: String, mfaProcessId: String, codeMethod: CodeMethod,
                   hasGetCodeSuccess: Boolean, mfaEmail: String?) {
            val intent = Intent(activity, VerifyLoginCodeActivity::class.java)
            intent.putExtra(KEY_USER_EMAIL, cloudUsername)
            intent.putExtra(KEY_USER_PASSWORD, cloudPassword)
            intent.putExtra(KEY_MFA_PROCESS_ID, mfaProcessId)
            intent.putExtra(KEY_CODE_METHOD, codeMethod)
            intent.putExtra(KEY_HAS_GET_CODE_SUCCESS, hasGetCodeSuccess)
            if (!mfaEmail.isNullOrEmpty()) intent.putExtra(KEY_MFA_EMAIL, mfaEmail)
            activity.startActivity(intent)
        }
    }

    /**
     * Shows the loading dialog and the sending state; handleSendCodeResult dismisses the dialog
     * and sets the countdown when the result arrives.
     */
    private fun resendCode() {
        DialogUtils.showLoading(this)
        binding.sendCodeView.showSending()
        verifyLoginCodeViewModel.sendCode()
    }

    private fun showTooManyRequestsDialog() {
        // A non-cancelable notice; only OK closes it, and the activity stays open.
        val builder = TPLongMaterialDialogV2.Builder(this)
        val dialog: TPLongMaterialDialogV2 = builder.create()
        builder.setMessageString(getString(R.string.two_many_code_request_in_24_hours))
            .setNegativeActionRes(R.string.common_ok, ThemeColors.getPrimaryColorId(this)) {
                dialog.dismiss()
            }
            .setDividerVisibility(8, 0)
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false)
            .create()
        dialog.show()
    }

    /**
     * Opens the main screen, finishes this activity, then notifies the login provider that the
     * flow is over.
     */
    private fun finishLoginFlow() {
        gotoMainActivity()
        finish()
        KasaLoginHolder.provider.onLoginFlowFinished()
    }

    private fun showSessionTimeoutDialog() {
        val builder = TPLongMaterialDialogV2.Builder(this)
        val dialog: TPLongMaterialDialogV2 = builder.create()
        // OK on the session timeout dialog both dismisses it and finishes this activity, since the
        // MFA attempt can no longer be used.
        builder.setTitleString(
                    getString(R.string.session_timeout)
                )
                .setNegativeActionRes(R.string.common_ok, ThemeColors.getPrimaryColorId(this)) {
                    dialog.dismiss()
                    finish()
                }
                .setDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
        dialog.show()
    }

    /**
     * The production success path; it only delegates to finishLoginFlow.
     */
    private fun proceedToMain() {
        finishLoginFlow()
    }

}
