/*
 * Collects a verification code from the user and submits it to MFASettingsViewModel along one of
 * two paths, chosen by the IS_TURN_ON_MFA extra. onCreate registers the LiveData observers, reads
 * the extras, builds the views and then requests a code right away. The resend button repeats that
 * request, and getVerifyResult reports its outcome, which starts or stops the resend countdown. A
 * completed code or a tap on the confirm button calls verifyCode. The observers feed
 * getCandidateTerminals into handleVerifyResult and getEmailChangeResult into handleTurnOffResult;
 * each of these either navigates away and finishes or shows an inline error.
 */
package com.jaltatia.iot.mfa.accountsetting.view.turnonoff

import tracking.AccountSecurityTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import result.ApiResult
import codeinput.CodeInputCallback
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.cloud.bean.mfa.result.CandidateTerminalInfo
import com.jaltatia.iot.Utils.LoginDialogs
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.ActivityTurnOnMfaVerificationCodeBinding
import com.jaltatia.iot.mfa.accountsetting.view.LoginSecurityActivity
import com.jaltatia.iot.mfa.accountsetting.view.MFASettingsViewModel
import com.jaltatia.iot.mfa.login.view.VerifyCodeView
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import util.DensityUtils
import kotlin.properties.Delegates
import app.accessibility.ThemeColors

class VerifyTurnOnOffMfaVerificationCodeActivity : BaseActivity(), CodeInputCallback,
    View.OnClickListener {
    private lateinit var viewModel: MFASettingsViewModel
    private lateinit var binding: ActivityTurnOnMfaVerificationCodeBinding
    private lateinit var inputCodeView: VerifyCodeView

    /**
     * Delegates.notNull throws IllegalStateException if this is read before initData assigns it,
     * so sendVerificationCode, verifyCode and trackPageShown must run after initData.
     */
    private var isTurnOn: Boolean by Delegates.notNull()

    /**
     * When true, the back key and the toolbar home button ask for confirmation through
     * LoginDialogs.showEnableMfaDialog instead of simply closing the screen.
     */
    private var isFromHome = false

    companion object {
        /**
         * The extra keys written here must match the ones initData reads, or the defaults apply
         * silently: turn-on true, from-home false.
         */
        fun start(activity: Activity, isTurnOn: Boolean, isFromHome: Boolean) {
            Intent(activity, VerifyTurnOnOffMfaVerificationCodeActivity::class.java).apply {
                putExtra("IS_TURN_ON_MFA", isTurnOn)
                putExtra("IS_FROM_HOME_TURN_MFA", isFromHome)
                activity.startActivity(this)
            }
        }
    }

    private val verifyClickListener = View.OnClickListener { v: View ->
        onVerifyClick(v)
    }

    private fun onVerifyClick(view: View) {
        verifyCode(inputCodeView.code)
    }

    /**
     * Tapping the code field reopens the soft keyboard, since onPause and verifyCode both hide it.
     */
    private val codeViewListener: VerifyCodeView.OnViewClickedListener =
        object : VerifyCodeView.OnViewClickedListener {
            override fun onViewClicked() {
                DensityUtils.showSoftInput(this@VerifyTurnOnOffMfaVerificationCodeActivity)
            }
        }

    /**
     * Shows a blocking loading dialog that handleSendCodeResult dismisses, and puts the resend
     * button into its sending state until that handler starts or stops the countdown.
     */
    private fun sendVerificationCode() {
        DialogUtils.showLoading(this)
        binding.btnResendCode.showSending()
        if (isTurnOn) {
            viewModel.unbind()
        } else {
            viewModel.logout()
        }
    }

    /**
     * Hides the keyboard first so that inline errors and dialogs from the result handlers are not
     * covered by it.
     */
    private fun verifyCode(code: String) {
        DensityUtils.hideSoftInput(this)
        if (isTurnOn) {
            viewModel.fetchCandidateTerminals(code)
        } else {
            viewModel.sendVerificationCode(code)
        }
    }

    /**
     * getBooleanExtra always returns a value, using its default when the extra is absent, so each
     * elvis branch throws only when intent itself is null.
     */
    private fun initData() {
        isTurnOn = intent?.getBooleanExtra("IS_TURN_ON_MFA", true) ?:
            throw IllegalArgumentException("Required value was null.")

        isFromHome = intent?.getBooleanExtra( "IS_FROM_HOME_TURN_MFA", false,
        ) ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The order matters here: binding must exist before any view is wired, and the initial code
     * request runs last, once the resend button and the viewModel are ready.
     */
    private fun initView() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_turn_on_mfa_verification_code)
        // The screen starts disabled; onCodeInputChanged is the only later caller of setEnabled.
        binding.setEnabled(false)
        binding.collapsingToolbarLayout.defaultDelegate()
            .asHeading()
        binding.collapsingToolbarLayout.setAccessibilityTextAction(getString(R.string.enter_verification_code))
        binding.toolbar.setAccessibilityTextAction(getString(R.string.enter_verification_code))
        binding.confirmButton.setOnClickListener(verifyClickListener)
        inputCodeView = binding.verifyCodeInput as VerifyCodeView
        inputCodeView.setOnTextChangeListener(this)
        inputCodeView.requestCodeFocus()
        inputCodeView.setOnViewClickedListener(codeViewListener)
        // Accessibility text is computed lazily through lambdas, so it reflects the current code
        // length and countdown each time it is read.
        inputCodeView.defaultDelegate()
            .description { getCodeEntryHint() }
            .withHint { getCodeEnteredDescription() }
        DensityUtils.showSoftInput(this)
        binding.btnResendCode.setOnClickListener(this)
        binding.btnResendCode.defaultDelegate()
            .description { getResendDescription() }
            .withHint { getResendCountdownDescription() }
            .withClassName(Button::class.java.name)
        val onPrivacyPolicyClickListener = SpannableTextUtils.OnSpanClickListener { openSupport() }
        val linkStr = getString(R.string.technical_support_upper)
        SpannableTextUtils.setPrivacyText(this,
            binding.cannotReceiveCodeText, R.string.change_method_bottom_guide, linkStr, onPrivacyPolicyClickListener)
        sendVerificationCode()

    }

    private fun getCodeEntryHint(): String = getString(R.string.ada_activate_2fa_verification_code_entry)

    /**
     * Formats the entered digit count against a fixed total of 6, so four typed digits yield the
     * string with 4 and 6.
     */
    private fun getCodeEnteredDescription(): String {
        return getString(
            R.string.ada_activate_2fa_verification_code_value_entered,
            inputCodeView.code.length,
            6
        )
    }

    private fun getResendDescription(): String = getString(R.string.text_resend_code)

    /**
     * A count of exactly 1 picks the singular string and 5 picks the plural one. Zero or any
     * negative count gives an empty hint, meaning no countdown is spoken.
     */
    private fun getResendCountdownDescription(): String {
        return if (binding.btnResendCode.getResendCount() > 0) {
            if (binding.btnResendCode.getResendCount() <= 1) {
                getString(
                    R.string.ada_activate_email_available_in_several_second,
                    binding.btnResendCode.getResendCount()
                )
            } else {
                getString(
                    R.string.ada_activate_email_available_in_several_seconds,
                    binding.btnResendCode.getResendCount()
                )
            }
        } else ""
    }

    private fun openSupport() {
        WebViewerActivity.start(this, "https://www.support.example/contact-technical-support/")
    }

    /**
     * Must run before initView, because initView ends in sendVerificationCode, which uses
     * viewModel. LiveData delivers values only once the activity is at least started, so these
     * observers never run before binding is set.
     */
    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this)[MFASettingsViewModel::class.java]
        viewModel.getUserName().observe(this) { username ->
            showSubtitle(username)
        }
        viewModel.getCandidateTerminals().observe(this) {
            handleVerifyResult(it)
        }
        viewModel.getVerifyResult().observe(this) {
            handleSendCodeResult(it)
        }
        viewModel.getEmailChangeResult().observe(this) {
            handleTurnOffResult(it)
        }
    }

    private fun showSubtitle(username: String) {
        binding.subToolbarText.text =
            getString(R.string.verify_turn_on_mfa_code_subtitle, username)
    }

    private fun trackPageShown() {
        if (isTurnOn) {
            AccountSecurityTracker.trackTurnOnPageShown()
        } else {
            AccountSecurityTracker.trackTurnOffPageShown()
        }
    }

    /**
     * Reads the error code from ApiResult itself, unlike handleTurnOffResult, which reads the
     * nested CloudResult code.
     */
    private fun handleVerifyResult(result: ApiResult<MutableList<CandidateTerminalInfo>>) {
        binding.confirmButton.hideLoading()
        when (result.errorCode) {
            0 -> {
                AccountSecurityTracker.trackTurnOnSuccess()
                DialogUtils.showSuccess(this, getString(R.string.common_success)) {
                    // The success path assumes data is present. A non-empty terminal list goes to
                    // trusted device management and an empty one to LoginSecurityActivity, and
                    // both branches finish this screen when the success dialog calls back.
                    val list = result.data!!
                    if (list.isNotEmpty()) {
                        ManageTrustDevicesActivity.start(this, list)
                    } else {
                        gotoActivity(LoginSecurityActivity::class.java)
                    }
                    finish()
                }

            }

            // too many attempts with one code
            -20676 -> {
                AccountSecurityTracker.trackTurnOnFailure(result.errorCode.toString())
                // The confirm button stays disabled after these inline errors until the code input
                // reports a change through onCodeInputChanged.
                binding.confirmButton.isEnabled = false
                inputCodeView.showError(getString(R.string.error_too_many_attampt_with_one_code))

            }

            // incorrect code
            -20607 -> {
                AccountSecurityTracker.trackTurnOnFailure(result.errorCode.toString())
                binding.confirmButton.isEnabled = false
                inputCodeView.showError(getString(R.string.error_incorrect_code))
            }
            else -> {
                AccountSecurityTracker.trackTurnOnFailure(result.errorCode.toString())
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        }
    }

    /**
     * Handles the outcome of sendVerificationCode, whether it was triggered at start or by resend.
     * The top-level code 0 means sent, while the request limit is detected only on the nested
     * CloudResult code.
     */
    private fun handleSendCodeResult(result: ApiResult<CloudResult<Any>>) {
        DialogUtils.dismissLoadingDialog()
        if (result.errorCode == 0) {
            binding.btnResendCode.startCountdown()
        } else if (result.data != null && result.data?.errorCode == -20662) {
            // code request limit reached
            binding.btnResendCode.stopCountdown()
            showTooManyRequestsDialog()
        } else {
            DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            binding.btnResendCode.stopCountdown()
        }
    }

    /**
     * Records only turn-off tracking events. A null payload on failure gets a generic message,
     * because there is no nested code to branch on.
     */
    private fun handleTurnOffResult(result: ApiResult<CloudResult<Any>>) {
        binding.confirmButton.hideLoading()
        if (result.errorCode == 0) {
            AccountSecurityTracker.trackTurnOffSuccess()
            gotoActivity(LoginSecurityActivity::class.java)
            finish()
            return
        }
        val data = result.data
        if (data == null) {
            DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed))
            return
        }
        when (data.errorCode) {
            // too many attempts with one code
            -20676 -> {
                binding.confirmButton.isEnabled = false
                inputCodeView.showError(getString(R.string.error_too_many_attampt_with_one_code))
            }

            // incorrect code
            -20607 -> {
                binding.confirmButton.isEnabled = false
                inputCodeView.showError(getString(R.string.error_incorrect_code))
            }

            else -> {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        }
    }

    private fun showTooManyRequestsDialog() {
        // dialog is created before the builder is configured so that the OK action lambda can
        // capture it and dismiss it.
        val builder = TPLongMaterialDialogV2.Builder(this)
        val dialog = builder.create()
        builder
            .setMessageString(getString(R.string.two_many_code_request_in_24_hours))
            .setNegativeActionRes(
                R.string.common_ok, ThemeColors.getPrimaryColorId(this),
            ) { dialog.dismiss() }
            .setDividerVisibility(8, 0)
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false)
            .create()
        dialog.show()
    }

    override fun onCodeInputChanged(enabled: Boolean) {
        binding.setEnabled(enabled)
    }

    override fun onCodeInputCompleted(code: String) {
        // Guards against a double submit: a disabled button, such as after an inline error, or one
        // already loading skips verification.
        if (binding.confirmButton.isEnabled && !binding.confirmButton.isLoading()) {
            binding.confirmButton.showLoading()
            verifyCode(code)
        }
    }

    /**
     * Returning true routes back presses to onBackPressed below, where the from-home confirmation
     * is applied.
     */
    override fun isBackPressedCallbackEnable() = true

    override fun onBackPressed() {
        if (isFromHome) {
            LoginDialogs.showEnableMfaDialog(this) {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_resend_code) {
            sendVerificationCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        initData()
        initView()
        trackPageShown()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When opened from home, this returns true for every menu item, but only the home button
        // triggers the confirmation dialog, and finish happens only from its callback.
        if (!isFromHome) return super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            LoginDialogs.showEnableMfaDialog(this) {
                finish()
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open over whatever screen comes next.
        DensityUtils.hideSoftInput(this)
    }
}
