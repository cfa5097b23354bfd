/*
 * Verifies the user's current MFA email with a code before a new email can be entered. On start,
 * the activity binds its layout and registers observers on the view model. It then asks for the
 * first code through toggleMfa, and that send result starts or stops the resend countdown. A
 * finished code, or a click on continue, goes to checkOldMfaEmail. On success, the activity opens
 * EnterNewMfaEmailActivity with the returned change ID and closes itself.
 */
package com.jaltatia.iot.mfa.accountsetting.view.changemfaemail

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import codeinput.CodeInputCallback
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.cloud.bean.mfa.result.CheckOldMFAEmailResult
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.ActivityVerifyCurrentMfaEmailBinding
import com.jaltatia.iot.mfa.accountsetting.view.MFASettingsViewModel
import com.jaltatia.iot.mfa.login.view.VerifyCodeView
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import util.DensityUtils
import result.ApiResult
import tracking.AccountSecurityTracker

class VerifyCurrentMfaEmailActivity : BaseActivity(),
        CodeInputCallback, View.OnClickListener {

    private lateinit var mBinding: ActivityVerifyCurrentMfaEmailBinding
    private lateinit var mViewModel: MFASettingsViewModel
    private lateinit var inputCodeView: VerifyCodeView

    /**
     * Tapping the code view brings the soft keyboard back, for example after onPause or verifyCode
     * has hidden it.
     */
    private val viewClickListener = object : VerifyCodeView.OnViewClickedListener {
        override fun onViewClicked() {
            DensityUtils.showSoftInput(this@VerifyCurrentMfaEmailActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_verify_current_mfa_email)
        // mViewModel is assigned here, and initView calls mViewModel.toggleMfa(), so initView must
        // run after this call or the lateinit access throws.
        setupViewModel()
        initView()
        trackScreen()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen loses focus, so it does not stay open over the
        // next screen.
        DensityUtils.hideSoftInput(this)
    }

    private fun setupViewModel() {
        mViewModel = ViewModelProviders.of(this).get(MFASettingsViewModel::class.java)
        mViewModel.getUserName().observe(this) { userName ->
            updateSubtitle(this, userName)
        }

        mViewModel.getToggleResult().observe(this) { result ->
            sendCodeResult(this, result)
        }

        mViewModel.getOldEmailCheckResult().observe(this) { result ->
            handleCheckOldEmailResult(this, result)
        }
    }

    private fun updateSubtitle(activity: VerifyCurrentMfaEmailActivity, userName: String) {
        activity.mBinding.subtitle.text = activity.getString(R.string.verify_turn_on_mfa_code_subtitle, userName)
    }

    /**
     * Every outcome first dismisses the loading dialog that a resend click shows. Success starts
     * the resend countdown. Failures stop the countdown so the user can ask again.
     */
    private fun sendCodeResult(activity: VerifyCurrentMfaEmailActivity, result: ApiResult<*>) {
        DialogUtils.dismissLoadingDialog()
        if (result.errorCode == 0) {
            activity.mBinding.btnResendCode.startCountdown()
        } else if (result.data != null) {
            // -20662: too many code requests within 24 hours
            if ((result.data as CloudResult<*>).errorCode == -20662) {
                activity.mBinding.btnResendCode.stopCountdown()
                activity.showTooManyRequestsDialog()
            } else {
                // This is a cloud error other than -20662, so a retry tip is shown.
                DialogUtils.showTipRes(activity, R.string.operation_failed_try_again)
                activity.mBinding.btnResendCode.stopCountdown()
            }
        } else {
            // No cloud payload came back, so only a generic failure can be reported.
            DialogUtils.showTipRes(activity, R.string.common_operation_failed)
            activity.mBinding.btnResendCode.stopCountdown()
        }
    }

    private fun handleCheckOldEmailResult(activity: VerifyCurrentMfaEmailActivity, result: ApiResult<*>) {
        // Any response ends the continue button's loading state, whether it succeeds or fails.
        activity.mBinding.btnContinue.hideLoading()
        if (result.errorCode == 0) {
            val checkOldMFAEmailResult = result.data as CheckOldMFAEmailResult?
            val mfaEmailChangeID = checkOldMFAEmailResult?.mfaEmailChangeID
            // A successful check must carry a non-null mfaEmailChangeID, because the !! throws
            // otherwise. Finishing removes this screen from the back stack.
            EnterNewMfaEmailActivity.start(activity, mfaEmailChangeID!!)
            activity.finish()
        } else if (result.errorCode == -20676) {
            // too many attempts with the same code
            activity.mBinding.btnContinue.isEnabled = false
            val err = activity.getString(R.string.error_too_many_attampt_with_one_code)
            activity.inputCodeView.showError(err)
        } else if (result.errorCode == -20607) {
            // incorrect code
            activity.mBinding.btnContinue.isEnabled = false
            val err = activity.getString(R.string.error_incorrect_code)
            activity.inputCodeView.showError(err)
        } else {
            DialogUtils.showTipRes(activity, R.string.operation_failed_try_again)
        }
    }

    private fun initView() {
        // Starts as not ready, and onCodeInputChanged flips this flag as the code is typed.
        mBinding.enabled = false
        mBinding.collapsingToolbarLayout.defaultDelegate().asButton()
        mBinding.collapsingToolbarLayout.setAccessibilityTextAction(getString(R.string.verify_current_email))
        mBinding.toolbar.setAccessibilityTextAction(getString(R.string.verify_current_email))
        mBinding.toolbar.setNavigationIcon(R.mipmap.close)
        mBinding.btnContinue.setOnClickListener(this)
        // The view is cast so its code-view methods (listeners, focus, showError, code) can be
        // used.
        inputCodeView = mBinding.inputVerifyCode as VerifyCodeView
        inputCodeView.setOnTextChangeListener(this)
        inputCodeView.requestCodeFocus()
        inputCodeView.setOnViewClickedListener(viewClickListener)
        DensityUtils.showSoftInput(this)
        mBinding.btnResendCode.setOnClickListener(this)
        val linkText = getString(R.string.technical_support_upper)
        // Only the technical-support part of the guide text is a link, and it opens the support
        // page inside the app.
        SpannableTextUtils.setPrivacyText(this, mBinding.cannotReceiveCode, R.string.change_method_bottom_guide, linkText) { openSupportPage(this) }
        // The first code is requested as soon as the screen opens. Unlike a resend, no loading
        // dialog is shown here.
        mBinding.btnResendCode.showSending()
        mViewModel.toggleMfa()
    }

    private fun openSupportPage(verifyCurrentMfaEmailActivity: VerifyCurrentMfaEmailActivity) {
        var url = "https://www.vendor.example/support/contact-technical-support/"
        WebViewerActivity.start(verifyCurrentMfaEmailActivity, url)
    }

    private fun trackScreen() {
        AccountSecurityTracker.trackPageView()
    }

    private fun showTooManyRequestsDialog() {
        // dialog is built before the message and action are set, and the OK action dismisses that
        // same instance.
        val builder = TPLongMaterialDialogV2.Builder(this)
        val dialog = builder.create()
        builder.setMessageString(getString(R.string.two_many_code_request_in_24_hours))
                .setNegativeActionRes(R.string.common_ok, R.color.common_iot_main_blue) { dismissDialog(dialog, it) }
                .setDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
        dialog.show()
    }

    private fun dismissDialog(dialog: TPLongMaterialDialogV2, view: View) {
        dialog.dismiss()
    }

    override fun onCodeInputChanged(ready: Boolean) {
        // ready means the code input reports a full code. For example, a partial code sets enabled
        // to false.
        mBinding.enabled = ready
    }

    override fun onCodeInputCompleted(code: String) {
        // A completed code is sent only if continue is still enabled. After an error has disabled
        // it, the user must click again.
        if (mBinding.btnContinue.isEnabled) {
            verifyCode(code)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_resend_code -> {
                // This loading dialog is dismissed in sendCodeResult once the toggle result
                // arrives.
                DialogUtils.showLoading(this)
                mBinding.btnResendCode.showSending()
                mViewModel.toggleMfa()
            }
            R.id.btn_continue -> {
                verifyCode(inputCodeView.code)
            }
        }
    }

    private fun verifyCode(code: String) {
        DensityUtils.hideSoftInput(this)
        // The value is read from the code view, not from the code parameter. The result comes back
        // through the getOldEmailCheckResult observer.
        mViewModel.checkOldMfaEmail(inputCodeView.code)
    }
}
