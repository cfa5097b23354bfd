/*
 * Drives the login security screen, which holds the two-step verification switch, the code-method
 * rows, trusted devices and the login record. In onCreate the activity binds the layout, attaches
 * observers to MFASettingsViewModel, shows a loading dialog and asks for the MFA status. The
 * status result chooses which content block is visible. When the status is reachable, it also
 * triggers the account-info and terminal loads, whose results then drive the switch, the feature
 * rows and the device count. The switch never keeps a user's toggle; it only reflects the account
 * result, and each toggle is routed to a verification screen or to a guide dialog.
 */
package com.jaltatia.iot.mfa.accountsetting.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.LayoutLoginSecurityBinding
import com.jaltatia.iot.mfa.accountsetting.view.changemfaemail.VerifyPasswordToChangeEmailActivity
import com.jaltatia.iot.mfa.accountsetting.view.loginactivity.LoginRecordActivity
import com.jaltatia.iot.mfa.accountsetting.view.trusteddevices.TrustedDevicesActivity
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TurnOnOffMfaGuideBottomDialog
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.VerifyPasswordActivity
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.VerifyTurnOnOffMfaVerificationCodeActivity
import com.jaltatia.iot.mfa.login.view.CodeMethod
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import app.dialog.TooManyRequestsDialog
import tracking.AccountSecurityTracker
import result.ApiResult

class LoginSecurityActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Intent extra key that carries the flag saying the screen was opened to turn on MFA from
         * home.
         */
        private const val IS_FROM_HOME_TURN_MFA = "IS_FROM_HOME_TURN_MFA"

        fun start(activity: Activity, isFromHomeTurnMfa: Boolean) {
            activity.startActivity(
                Intent(activity, LoginSecurityActivity::class.java).apply {
                    putExtra(IS_FROM_HOME_TURN_MFA, isFromHomeTurnMfa)
                }
            )
        }
    }

    /**
     * Assigned in observeViewModel, so any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: MFASettingsViewModel
    private lateinit var mBinding: LayoutLoginSecurityBinding
    /**
     * Read from the intent and cleared by onTwoStepStateChanged or resetViewState, so the
     * automatic redirect to password verification happens at most once.
     */
    private var isFromHomeTurnMfa = false
    /**
     * Ensures the two-step state is reported to the tracker only for the first account result this
     * activity receives.
     */
    private var isFirstStateUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_login_security)
        isFromHomeTurnMfa = requireNotNull(intent).getBooleanExtra(IS_FROM_HOME_TURN_MFA, false)
        // Must run before initView, because initView reads mViewModel.getCloudUserName().
        observeViewModel()
        initView()
        // The loading dialog is dismissed either when the account result arrives or when the
        // status comes back as not reachable.
        DialogUtils.showLoading(this)
        mViewModel.loadMfaStatus()
    }

    override fun onStart() {
        super.onStart()
        // Skips the reset while the home-flow redirect is still pending or before any account
        // result exists, so the layout stays as it is until data arrives.
        if (!isFromHomeTurnMfa && mViewModel.getAccountResult().value != null) {
            resetViewState()
        }
    }

    private fun initView() {
        (findViewById<View>(R.id.toolbar) as Toolbar).let {
            setSupportActionBar(it)
        }
        setToolbarTitle(R.string.text_login_security)
        mBinding.run {
            alternativeMethodUserEmail.text = mViewModel.getCloudUserName()
            // All three texts insert the app name returned by
            // TooManyRequestsDialog.getAppNameRes() into their format strings.
            receiveCodeViaApp.text = getString(R.string.default_method_push_code, getString(TooManyRequestsDialog.getAppNameRes()))
            receiveCodeViaAppDes.text = getString(R.string.default_method_push_code_description, getString(TooManyRequestsDialog.getAppNameRes()))
            alternativeMethodUserEmailDes.text = getString(R.string.alternative_method_email_code_description, getString(TooManyRequestsDialog.getAppNameRes()))
            // Every listener here is this activity, and onClick tells the views apart by id.
            receiveCodeViaApp.setOnClickListener(this@LoginSecurityActivity)
            receiveCodeViaEmail.setOnClickListener(this@LoginSecurityActivity)
            layoutTrustedDevices.setOnClickListener(this@LoginSecurityActivity)
            changeEmail.setOnClickListener(this@LoginSecurityActivity)
            loginRecord.setOnClickListener(this@LoginSecurityActivity)
        }
        setupAccessibility()
    }

    private fun setupAccessibility() {
        mBinding.apply {
            // Login record button
            loginRecord.defaultDelegate()
                .withClassName(Button::class.java.name)

            // Trusted devices - with dynamic count
            layoutTrustedDevices.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { joinStrings(getString(R.string.trusted_devices), trustedDevicesCountText.text.toString()) }

            // Email verification - with dynamic text and clickable span
            receiveCodeViaEmail.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { joinStrings(alternativeMethodUserEmail.text.toString(), getString(R.string.change_email)) }
                .withCustomAction(
                    getAdaViewId(1),
                    getString(R.string.button_learn_more)
                ) { showCodeMethodDialog(CodeMethod.EMAIL) }

            // Simple button
            receiveCodeViaApp.defaultDelegate()
                .withClassName(Button::class.java.name)

            tvHeader1.defaultDelegate().asHeading()
            tvHeader2.defaultDelegate().asHeading()
            tvHeader3.defaultDelegate().asHeading()

            // Layout with checked state
            llVerification.defaultDelegate()
                .withClassName(Switch::class.java.name)
                .description { joinStrings(getString(R.string.two_step_verification)) }
                .checkedState { twoStepVerificationSwitch.isChecked }

            // With TalkBack on, clicking the row toggles the switch
            llVerification.setOnClickListener { v ->
                if (isTalkBackEnabled(v.context)) {
                    twoStepVerificationSwitch.performClick()
                }
            }
        }
    }

    private fun observeViewModel() {
        // ViewModelProvider scoped to this activity hands back the same view model across
        // configuration changes, and the observers stop when the lifecycle ends.
        mViewModel = ViewModelProvider(this)[MFASettingsViewModel::class.java].apply {
            getAccountResult().observe(this@LoginSecurityActivity) {
                // The value is cast to Boolean, so a non-Boolean value would throw
                // ClassCastException.
                onTwoStepStateChanged(it as Boolean)
            }
            getUserName().observe(this@LoginSecurityActivity) {
                setEmailText(it)
            }
            getTerminalInfoList().observe(this@LoginSecurityActivity) {
                setTrustedDevicesCount(it)
            }
            getMfaStatusResult().observe(this@LoginSecurityActivity) {
                handleStatusResult(it)
            }
        }
    }

    /**
     * The outcome is decided by two things. If errorCode is 0 and data is true, the reachable
     * content is shown. If errorCode is 0 and data is anything else, the rollback content is
     * shown. Any nonzero errorCode hides both blocks and shows a failure tip.
     */
    private fun handleStatusResult(result: ApiResult<*>) {
        if (result.errorCode == 0) {
            if (result.data == true) {
                mBinding.mfaReachableContent.visibility = View.VISIBLE
                mBinding.mfaRollbackContent.visibility = View.GONE
                // The loading dialog stays visible here and is dismissed once the reloaded account
                // result reaches onTwoStepStateChanged.
                mViewModel.reloadAccountInfo()
                mViewModel.loadBoundTerminals()
            } else {
                resetViewState()
                DialogUtils.dismissLoadingDialog()
                mBinding.mfaReachableContent.visibility = View.GONE
                mBinding.mfaRollbackContent.visibility = View.VISIBLE
            }
        } else {
            resetViewState()
            DialogUtils.showTipRes(this@LoginSecurityActivity, R.string.common_operation_failed)
            mBinding.mfaReachableContent.visibility = View.GONE
            mBinding.mfaRollbackContent.visibility = View.GONE
        }
    }

    private fun setTrustedDevicesCount(list: List<*>) {
        // The list size is shown as plain text; for example, three bound terminals give "3".
        mBinding.trustedDevicesCountText.text = "${list.size}"
    }

    private fun setEmailText(text: String) {
        mBinding.alternativeMethodUserEmail.text = text
    }

    private fun onTwoStepStateChanged(state: Boolean) {
        DialogUtils.dismissLoadingDialog()
        if (isFirstStateUpdate) {
            AccountSecurityTracker.trackTwoStepState(state)
            isFirstStateUpdate = false
        }
        // If the screen was opened from home and MFA is still off, it jumps straight to
        // VerifyPasswordActivity with turn-on set to true instead of revealing the content.
        if (isFromHomeTurnMfa && !state) {
            VerifyPasswordActivity.start(
                this@LoginSecurityActivity,
                true,
                isFromHomeTurnMfa
            )
        } else {
            mBinding.layoutContent.visibility = View.VISIBLE
            mBinding.layoutEmpty.visibility = View.GONE
        }
        // Clearing the flag here keeps later account results from starting the redirect again.
        isFromHomeTurnMfa = false
        // The listener is detached so that setting isChecked in code does not fire
        // onCheckedChanged and start a verification flow.
        mBinding.twoStepVerificationSwitch.setOnCheckedChangeListener(null)
        mBinding.twoStepVerificationSwitch.isChecked = state
        mBinding.twoStepVerificationSwitch.setOnCheckedChangeListener(this)

        if (state) {
            mBinding.layoutEnabledFeatures.visibility = View.VISIBLE
            mBinding.layoutTrustedDevices.visibility = View.VISIBLE
        } else {
            mBinding.layoutEnabledFeatures.visibility = View.GONE
            mBinding.layoutTrustedDevices.visibility = View.GONE

        }
    }

    /**
     * The user's toggle is undone at once, so the switch shows only the state confirmed by the
     * account result. For example, flipping off to on snaps the switch back to off and opens
     * VerifyPasswordActivity with true.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mBinding.twoStepVerificationSwitch.setOnCheckedChangeListener(null)
        mBinding.twoStepVerificationSwitch.isChecked = !isChecked
        mBinding.twoStepVerificationSwitch.setOnCheckedChangeListener(this)
        if (isChecked) {
            AccountSecurityTracker.trackTwoStepEnabled()
            VerifyPasswordActivity.start(this, isChecked, isFromHomeTurnMfa)
        } else {
            // Turning the switch off does not start a verification screen; it opens the guide
            // bottom sheet with false.
            TurnOnOffMfaGuideBottomDialog.show(
                false,
                supportFragmentManager
            )
        }
    }

    private fun showCodeMethodDialog(codeMethod: CodeMethod) {
        CodeMethodBottomDialog.show(codeMethod, supportFragmentManager)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.receive_code_via_app -> {
                showCodeMethodDialog(CodeMethod.PUSH)
            }

            R.id.receive_code_via_email -> {
                // With TalkBack on, activating the row goes straight to the change-email flow. The
                // "learn more" span opens the email code-method explanation instead.
                if (isTalkBackEnabled(this)) {
                    gotoActivity(VerifyPasswordToChangeEmailActivity::class.java)
                } else {
                    showCodeMethodDialog(CodeMethod.EMAIL)
                }
            }

            R.id.two_step_verification_switch -> {
                gotoActivity(VerifyTurnOnOffMfaVerificationCodeActivity::class.java)
            }

            R.id.change_email -> {
                gotoActivity(
                    VerifyPasswordToChangeEmailActivity::class.java
                )
            }

            R.id.layout_trusted_devices -> {
                gotoActivity(TrustedDevicesActivity::class.java)
            }

            R.id.login_record -> {
                gotoActivity(LoginRecordActivity::class.java)
            }
        }
    }

    /**
     * Shows the main content, hides the empty layout and drops any pending home-flow redirect.
     */
    private fun resetViewState() {
        isFromHomeTurnMfa = false
        mBinding.layoutContent.visibility = View.VISIBLE
        mBinding.layoutEmpty.visibility = View.GONE
    }
}
