/*
 * Lets the user enter a new MFA email address and submit it for a pending change. onCreate binds
 * the layout, subscribes to the ViewModel's new-email result, wires the input and reads the change
 * ID from the launching intent. Continue is enabled only while the trimmed text passes the email
 * check. Submitting calls changeMfaEmail with the address and the change ID. The observed result
 * then either opens the verification screen and closes this one, or shows an error dialog chosen
 * by the error code.
 */
package com.jaltatia.iot.mfa.accountsetting.view.changemfaemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.iot.databinding.ActivityEnterNewMfaEmailBinding
import com.jaltatia.iot.mfa.accountsetting.view.MFASettingsViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import app.dialog.TooManyRequestsDialog
import result.ApiResult
import tracking.AccountSecurityTracker
import util.DensityUtils
import app.util2.TextUtils2

class EnterNewMfaEmailActivity : BaseActivity() {

    /**
     * Passed in through Launcher.start and forwarded both to changeMfaEmail and to the
     * verification screen.
     */
    private lateinit var mfaEmailChangeId: String
    private lateinit var mBinding: ActivityEnterNewMfaEmailBinding
    private lateinit var mViewModel: MFASettingsViewModel

    private fun initData() {
        // A missing extra gives an empty ID instead of leaving the lateinit field unassigned.
        mfaEmailChangeId = intent.getStringExtra("MFA_EMAIL_CHANGE_ID") ?: ""
    }

    private fun initView() {
        mBinding.toolbar.setNavigationIcon(R.mipmap.close)

        mBinding.collapsingToolbarLayout.defaultDelegate().asButton()
        mBinding.collapsingToolbarLayout.setAccessibilityTextAction(getString(R.string.enter_new_email))
        mBinding.toolbar.setAccessibilityTextAction(getString(R.string.enter_new_email))

        // Focusing the field before showing the soft input lets the keyboard open on the email
        // field as soon as the screen appears.
        mBinding.etUserEmail.requestFocus()

        DensityUtils.showSoftInput(this)

        mBinding.etUserEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears a previous error and enables Continue only while the trimmed text
            // passes the email check.
            override fun afterTextChanged(editable: Editable?) {
                mBinding.layoutUserEmail.isErrorEnabled = false
                mBinding.btnContinue.isEnabled = TextUtils2.isValidEmail(editable.toString().trim())
            }
        })
        // Starts disabled because the field is empty on entry.
        mBinding.btnContinue.isEnabled = false
        mBinding.btnContinue.setOnClickListener { v ->
            onSubmitClicked(v)
        }
    }

    /**
     * Validates again at submit time. On failure it stops the button's loading state and shows the
     * invalid-address error on the input layout; the next edit clears that error.
     */
    private fun onSubmitClicked(v: View?) {
        DensityUtils.hideSoftInput(this)
        if (TextUtils2.isValidEmail(mBinding.etUserEmail.text.toString().trim())) {
            val newEmail = mBinding.etUserEmail.text.toString().trim()
            mViewModel.changeMfaEmail(newEmail, mfaEmailChangeId)
        } else {
            mBinding.btnContinue.hideLoading()
            mBinding.layoutUserEmail.error = resources.getString(R.string.account_invalid_email_address)
        }
    }

    /**
     * Subscribes before any submit can happen, so every changeMfaEmail response reaches
     * handleEmailResult.
     */
    private fun observeViewModel() {
        mViewModel = ViewModelProviders.of(this).get(MFASettingsViewModel::class.java)
        val newEmailResult = mViewModel.getNewEmailResult()
        newEmailResult.observe(this) { result -> handleEmailResult(result) }
    }

    /**
     * Loading indicators are cleared for every outcome. An errorCode of 0 moves on to verification
     * with the email currently in the field, and finish keeps back navigation from returning here.
     * Otherwise, when data is present it is cast to CloudResult and its own error code picks the
     * response. -20681 shows the dismissable too-many-requests dialog, -20662 the login-redirect
     * variant, and any other code a retry tip. With no data, a generic failure tip is shown.
     */
    private fun handleEmailResult(result: ApiResult<*>) {
        DialogUtils.dismissLoading()
        mBinding.btnContinue.hideLoading()
        if (result.errorCode == 0) {
            val email = mBinding.etUserEmail.text.toString().trim()
            VerifyNewEmailVCActivity.launch(this@EnterNewMfaEmailActivity, mfaEmailChangeId, email)
            finish()
        } else if (result.data != null) {
            val res = result.data as CloudResult<*>
            val errorCode = res.errorCode
            if (errorCode == -20681) {
                TooManyRequestsDialog.showDismissableDialog(this)
            } else if (errorCode == -20662) {
                TooManyRequestsDialog.showLoginRedirectDialog(this)
            } else {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        } else {
            DialogUtils.showTipRes(this, R.string.common_operation_failed)
        }
    }

    /**
     * Hides the keyboard opened in initView whenever the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        DensityUtils.hideSoftInput(this)
    }

    private fun trackScreenView() {
        AccountSecurityTracker.trackPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before observeViewModel and initView touch mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_enter_new_mfa_email)
        observeViewModel()
        initView()
        initData()
        trackScreenView()
    }

    /**
     * Starts the screen with the change ID stored under the same key that initData reads.
     */
    companion object Launcher {
        fun start(activity: Activity, mfaEmailChangeId: String) {
            val intent = Intent(activity, EnterNewMfaEmailActivity::class.java)
            intent.putExtra("MFA_EMAIL_CHANGE_ID", mfaEmailChangeId)
            activity.startActivity(intent)
        }
    }
}
