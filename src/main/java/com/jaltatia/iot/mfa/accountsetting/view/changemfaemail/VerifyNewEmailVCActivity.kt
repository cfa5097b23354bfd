/*
 * Lets the user enter a verification code sent to a new email address and submit it to confirm the
 * email change. onCreate inflates the bound layout, subscribes to two view-model results, reads
 * the change id and address from the launching intent, and then wires up the code input, the
 * submit button and the resend button. A completed code or a tap on submit calls verifyMfaEmail,
 * and the resend button calls changeMfaEmail again. The companion's handlers stop the loading
 * indicators and, on success, open LoginSecurityActivity or restart the resend countdown. On
 * failure they map the server error code in the result data to an inline error or a dialog.
 */
package com.jaltatia.iot.mfa.accountsetting.view.changemfaemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.ActivityVerifyNewEmailVcBinding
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
import tracking.AccountSecurityTracker
import app.dialog.TooManyRequestsDialog
import codeinput.CodeInputCallback
import result.ApiResult

class VerifyNewEmailVCActivity : BaseActivity(), CodeInputCallback, View.OnClickListener {
    private lateinit var mBinding: ActivityVerifyNewEmailVcBinding
    private lateinit var mViewModel: MFASettingsViewModel
    private lateinit var inputCodeView: VerifyCodeView
    /**
     * Like mfaEmailChangeId, this is set in initData from the intent extras, falls back to an
     * empty string when the extra is missing, and is passed unchanged to every view-model request.
     */
    private lateinit var email: String
    private lateinit var mfaEmailChangeId: String

    companion object Launcher {
        /**
         * The extra keys written here are the ones initData reads back, so the two places must
         * keep the same strings.
         */
        fun launch(
            activity: Activity,
            mfaEmailChangeId: String,
            email: String
        ) {
            Intent(activity, VerifyNewEmailVCActivity::class.java).apply {
                putExtra("MFA_EMAIL_CHANGE_ID", mfaEmailChangeId)
                putExtra("MFA_EMAIL_CHANGE", email)
            }.run {
                activity.startActivity(this)
            }
        }

        /**
         * Runs for each value of getSendCodeResult. An errorCode of 0 counts as success: the
         * change is logged and LoginSecurityActivity opens. Otherwise, when data is present it is
         * cast to CloudResult and its own errorCode picks the reaction: -20676 and -20607 put an
         * inline message on the code input and leave the screen open for another try, while any
         * other code shows a generic tip. Null data shows a different generic tip.
         */
        private fun handleVerifyResult(activity: VerifyNewEmailVCActivity, result: ApiResult<*>) {
            activity.mBinding.sendButton.hideLoading()
            if (result.errorCode == 0) {
                AccountSecurityTracker.logEmailChanged(activity.email)
                activity.gotoActivity(LoginSecurityActivity::class.java)
            } else {
                if (result.data != null)
                    when ((result.data as CloudResult<*>).errorCode) {
                        -20676 -> {
                            activity.inputCodeView.showError(activity.getString(R.string.error_too_many_attampt_with_one_code))
                        }
                        -20607 -> {
                            activity.inputCodeView.showError(activity.getString(R.string.error_incorrect_code))
                        }
                        else -> {
                            DialogUtils.showTipRes(activity, R.string.operation_failed_try_again)
                        }
                    }
                else
                    DialogUtils.showTipRes(activity, R.string.common_operation_failed)
            }
        }

        /**
         * Runs for each value of getNewEmailResult, which answers a resend request. It dismisses
         * the loading dialog that onClick opened. On success the countdown restarts, and on
         * failure it stops. A server code of -20662 opens the dialog that redirects to login, and
         * -20681 opens a dismissable one.
         */
        private fun handleResendResult(
            activity: VerifyNewEmailVCActivity,
            result: ApiResult<*>
        ) {
            DialogUtils.dismissLoadingDialog()
            activity.mBinding.sendButton.hideLoading()
            if (result.errorCode == 0) {
                activity.mBinding.btnResendCode.startCountdown()
            } else {
                activity.mBinding.btnResendCode.stopCountdown()
                if (result.data != null)
                    when ((result.data as CloudResult<*>).errorCode) {
                        -20662 -> {
                            TooManyRequestsDialog.showLoginRedirectDialog(activity)
                        }
                        -20681 -> {
                            TooManyRequestsDialog.showDismissableDialog(activity)
                        }
                        else -> {
                            DialogUtils.showTipRes(activity, R.string.operation_failed_try_again)
                        }
                    }
                else
                    DialogUtils.showTipRes(activity, R.string.common_operation_failed)
            }
        }

        private fun openSupport(activity: VerifyNewEmailVCActivity) {
            WebViewerActivity.start(
                activity,
                "https://www.vendor.example/support/contact-technical-support/"
            )
        }
    }

    /**
     * Tapping the code view brings the soft keyboard back after submitCode or onPause has hidden
     * it.
     */
    private val viewClickListener = object : VerifyCodeView.OnViewClickedListener {
        override fun onViewClicked() {
            DensityUtils.showSoftInput(this@VerifyNewEmailVCActivity)
        }
    }

    private fun trackScreen() {
        AccountSecurityTracker.logScreenView()
    }

    private fun initData() {
        email = intent.getStringExtra("MFA_EMAIL_CHANGE") ?: ""
        mfaEmailChangeId = intent.getStringExtra("MFA_EMAIL_CHANGE_ID") ?: ""
    }

    private fun initView() {
        mBinding.collapsingToolbarLayout.defaultDelegate().asButton()
        mBinding.collapsingToolbarLayout.setAccessibilityTextAction(getString(R.string.enter_verification_code))
        mBinding.toolbar.setAccessibilityTextAction(getString(R.string.enter_verification_code))

        mBinding.tvSubToolbar.text = getString(R.string.verify_turn_on_mfa_code_subtitle, email)
        mBinding.toolbar.setNavigationIcon(R.mipmap.close)
        // Submit stays disabled until onCodeInputChanged passes true from the code input.
        mBinding.setEnabled(false)
        mBinding.sendButton.setOnClickListener(this)
        // The bound view is cast because the text-change, focus and click hooks below belong to
        // VerifyCodeView.
        inputCodeView = mBinding.inputVerifyCode as VerifyCodeView
        inputCodeView.setOnTextChangeListener(this)
        inputCodeView.requestCodeFocus()
        inputCodeView.setOnViewClickedListener(viewClickListener)
        DensityUtils.showSoftInput(this@VerifyNewEmailVCActivity)

        mBinding.btnResendCode.setOnClickListener(this)
        mBinding.cannotReceiveCode.apply {
            SpannableTextUtils.setPrivacyText(
                this@VerifyNewEmailVCActivity,
                this,
                R.string.change_method_bottom_guide,
                getString(R.string.technical_support_upper)
            ) { openSupport(this@VerifyNewEmailVCActivity) }
        }

        // The resend button starts counting down as soon as the screen opens, the same state that
        // handleResendResult restores after a successful resend.
        mBinding.btnResendCode.startCountdown()
    }

    /**
     * Sends the code currently in the input together with the stored email and change id; the
     * answer comes back through getSendCodeResult to handleVerifyResult.
     */
    private fun submitCode() {
        DensityUtils.hideSoftInput(this@VerifyNewEmailVCActivity)
        mViewModel.verifyMfaEmail(email, mfaEmailChangeId, inputCodeView.code)
    }

    private fun observeViewModel() {
        // observe(this) ties both subscriptions to this activity's lifecycle, so they need no
        // manual removal.
        mViewModel = ViewModelProviders.of(this).get(MFASettingsViewModel::class.java)
        mViewModel.getNewEmailResult().observe(this) { handleResendResult(this, it) }

        mViewModel.getSendCodeResult().observe(this) { handleVerifyResult(this, it) }
    }

    override fun onCodeInputChanged(enabled: Boolean) {
        mBinding.setEnabled(enabled)
    }

    override fun onCodeInputCompleted(code: String) {
        submitCode()
    }

    override fun onClick(v: View?) {
        // Only the resend button is matched by id, so every other view using this listener, here
        // the send button, submits the code.
        when (v?.id) {
            R.id.btn_resend_code -> {
                DialogUtils.showLoading(this@VerifyNewEmailVCActivity)
                mBinding.btnResendCode.showSending()
                mViewModel.changeMfaEmail(email, mfaEmailChangeId)
            }
            else -> {
                submitCode()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_verify_new_email_vc)
        // initData has to run before initView, because the subtitle is formatted with email.
        observeViewModel()
        initData()
        initView()
        trackScreen()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground, so it does not stay open
        // over other screens.
        DensityUtils.hideSoftInput(this@VerifyNewEmailVCActivity)
    }
}
