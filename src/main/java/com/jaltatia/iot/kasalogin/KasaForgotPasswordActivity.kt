/*
 * Collects an email address, runs it through SignUpCheckViewModel, and only when that check
 * reports 16 asks RetrieveAccountViewModel to retrieve the account, then routes to the mailbox
 * screen, the sign-up screen or an error message depending on the returned codes. Both view models
 * publish observed results where null stands for a request in progress, so the loading dialog is
 * shown on null and dismissed on any other code. The reset button, the keyboard Done action and
 * the text watcher all act on the same UserEmailInputView, which initView must bind before any of
 * them can fire.
 */
package com.jaltatia.iot.kasalogin

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.common.NameValidator
import com.jaltatia.hellotp.features.accountmanagement.ui.UserEmailInputView
import com.jaltatia.iot.Utils.LoginDialogs
import com.jaltatia.iot.databinding.ActivityKasaForgotPasswordBinding
import com.jaltatia.iot.viewmodel.login.RetrieveAccountViewModel
import com.jaltatia.iot.viewmodel.signup.SignUpCheckViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ActivityStackUtils
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import app.ui.snackbar.ThemedSnackbar
import util.DensityUtils

class KasaForgotPasswordActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityKasaForgotPasswordBinding
    private lateinit var mSignUpCheckViewModel: SignUpCheckViewModel
    private lateinit var mRetrieveAccountViewModel: RetrieveAccountViewModel
    private val emailTextWatcher = EmailTextWatcher()
    private lateinit var layoutRegisterEmail: UserEmailInputView
    /**
     * Sends the keyboard Done action to the same handler as the reset button and returns true so
     * the event is consumed; any other action returns false and gets the default handling.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                onResetButtonClicked()
                true
            }
            else -> false
        }
    }

    override fun onClick(v: View?) {
        // Only the primary button is given this listener in initView, so any other id does
        // nothing.
        when (v?.id) {
            R.id.primary_button -> onResetButtonClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before initView and setupTitleBar because both read mBinding; the
        // view models are obtained before observeViewModels subscribes to them.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_forgot_password)
        mRetrieveAccountViewModel = ViewModelProvider(this).get(RetrieveAccountViewModel::class.java)
        mSignUpCheckViewModel = ViewModelProvider(this).get(SignUpCheckViewModel::class.java)
        initView()
        setupTitleBar()
        observeViewModels()
    }

    private fun initView() {
        // Looked up with findViewById rather than through the binding; this lateinit field must be
        // assigned before the watcher or the editor listener can run.
        layoutRegisterEmail = findViewById(R.id.layout_register_email)
        layoutRegisterEmail.apply {
            addTextWatcher(emailTextWatcher)
            setEditorActionListener(editorActionListener)
        }
        mBinding.primaryButton.setOnClickListener(this)
        // Prefills the field from the "ResetAccountMail" extra when the launching screen passed
        // one; without it the field keeps its initial content.
        intent?.getStringExtra("ResetAccountMail")?.let {
            layoutRegisterEmail.etEmail = it
        }
        layoutRegisterEmail.requestInputFocus()
        DensityUtils.showSoftInput(this)
    }

    private fun onResetButtonClicked() {
        // An invalid address only disables the button and shows no message; the text watcher
        // enables it again once the trimmed text passes NameValidator.isEmail.
        if (layoutRegisterEmail.isValid) {
            checkEmailRegistration(layoutRegisterEmail.etEmail)
        } else {
            mBinding.primaryButton.isEnabled = false
        }
    }

    private fun observeViewModels() {
        // Each result code is dispatched to its handler below; both observers are bound to this
        // activity's lifecycle.
        mRetrieveAccountViewModel.retrieveResult().observe(this) { eventCode ->
            handleRetrieveAccountResult(eventCode)
        }
        mSignUpCheckViewModel.signUpCheckResult().observe(this) { eventCode ->
            handleSignUpCheckResult(eventCode)
        }
    }

    private fun handleSignUpCheckResult(eventCode: Int?) {
        // Null keeps the loading dialog up, and 16 chains straight into the retrieve request
        // without dismissing it, so one loading dialog covers both calls. Example: the check posts
        // 16, the retrieve posts null (the dialog stays), then 0, which dismisses it and opens the
        // mailbox screen.
        when (eventCode) {
            null -> DialogUtils.showLoadingMessage(this, this.getString(R.string.common_waiting))
            16 -> {
                mRetrieveAccountViewModel.retrieveAccount(layoutRegisterEmail.etEmail.trim())
            }

            else -> {
                // Any code other than null and 16 ends the loading state before a dialog, tip or
                // snackbar is shown.
                DialogUtils.dismissLoadingDialog()
                when (eventCode) {
                    19 -> showEmailNotActivatedDialog()

                    -20200 -> {
                        DialogUtils.showTipMessage(
                            this,
                            this.getString(R.string.account_login_incorrect_email_or_psw_tip_v2)
                        )
                    }

                    // Code 18 here and -20600 from the retrieve call both lead to the same sign-up
                    // snackbar.
                    18 -> showAccountNotRegisteredPrompt()

                    else -> {
                        DialogUtils.showTipMessage(
                            this,
                            this.getString(R.string.account_check_email_common_failed_tip)
                        )
                    }
                }
            }
        }
    }

    private fun handleRetrieveAccountResult(code: Int?) {
        when (code) {
            null -> DialogUtils.showLoadingMessage(this, this.getString(R.string.common_waiting))

            else -> {
                DialogUtils.dismissLoadingDialog()
                when (code) {
                    // Only 0 counts as success and opens the mailbox screen with EmailType 2.
                    // -21002 gets its own limit dialog, and any unlisted code shows the generic
                    // failure tip.
                    0 -> navigateToCheckMailboxForSignUp()

                    -20600 -> showAccountNotRegisteredPrompt()

                    -20200 -> {
                        DialogUtils.showTipMessage(
                            this,
                            this.getString(R.string.account_login_incorrect_email_or_psw_tip_v2)
                        )
                    }

                    -21002 -> {
                        LoginDialogs.showEmailLimitDialog(this)
                    }

                    else -> {
                        DialogUtils.showTipMessage(
                            this,
                            this.getString(R.string.common_operation_failed)
                        )
                    }
                }
            }
        }
    }

    private fun setupTitleBar() {
        mBinding.titleBar.defaultDelegate()
        mBinding.titleBar.setAccessibilityTextAction(
            getString(R.string.cloud_onboarding_forgot_password_title)
        )
    }

    /**
     * The keyboard is hidden before the check starts. The outcome reaches handleSignUpCheckResult
     * through the observer, not as a return value.
     */
    private fun checkEmailRegistration(email: String) {
        DensityUtils.hideSoftInput(this)
        mSignUpCheckViewModel.checkSignUp(layoutRegisterEmail.etEmail)
    }

    private fun showEmailNotActivatedDialog() {
        val activity = this
        // Back and taps outside cannot dismiss this dialog. The positive button opens the mailbox
        // screen with EmailType 1 and IntoType 6; Cancel is given no listener.
        TPMaterialDialogV2.Builder(this)
            .message(
                R.string.email_not_activated,
                R.color.common_iot_dark_black,
            )
            .positiveButton(
                R.string.common_activated,
                R.color.common_iot_main_blue,
            ) { v ->
                activity.navigateToCheckMailboxForReset()
            }
            .negativeButton(
                R.string.common_cancel,
                R.color.common_iot_light_black,
                null,
            )
            .setCancelable(false)
            .cancelableOnTouchOutside(false)
            .messageScrollParams(8, 8)
            .show()
    }

    private fun showAccountNotRegisteredPrompt() {
        val activity = this
        // The snackbar's action opens the sign-up screen with the trimmed address.
        ThemedSnackbar.make(
            mBinding.root,
            getString(R.string.cloud_account_login_not_reg)
        ) {
            it.actionTextColor = ContextCompat.getColor(activity, R.color.tapo_snackbar_action_color)
            it.backgroundRes = R.drawable.bg_kasa_white_round_corner_10
            it.backgroundTintMode = PorterDuff.Mode.DARKEN
            it.actionText = activity.getString(R.string.register_sign_up)
            it.actionListener = {
                activity.navigateToSignUp()
            }
        }
    }

    private fun navigateToCheckMailboxForReset() {
        val intent = Intent(this, KasaCheckMailboxActivity::class.java)
        intent.putExtra("SignUpEmail", layoutRegisterEmail.etEmail)
        intent.putExtra("EmailType", 1)
        intent.putExtra("IntoType", 6)
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the mailbox
        // screen, so a result set there goes to whichever activity started this one. finish then
        // takes this screen off the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        startActivity(intent)
        finish()
    }

    private fun navigateToCheckMailboxForSignUp() {
        val intent = Intent(this, KasaCheckMailboxActivity::class.java)
        intent.putExtra("SignUpEmail", layoutRegisterEmail.etEmail)
        intent.putExtra("EmailType", 2)
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        startActivity(intent)
        finish()
    }

    private fun navigateToSignUp() {
        val intentToSignUp = Intent(this, KasaSignUpActivity::class.java)
        // The address is trimmed before it is passed, so stray spaces from the field do not reach
        // the sign-up screen.
        intentToSignUp.putExtra("SignUpEmail", layoutRegisterEmail.etEmail.trim())
        ActivityStackUtils.finishAllExcept(KasaLoginActivity::class.java)
        startActivity(intentToSignUp)
        finish()
    }

    /**
     * On every text change this clears any error shown on the field and enables the button only
     * when the trimmed text passes NameValidator.isEmail, so leading or trailing spaces alone
     * never change the result.
     */
    private inner class EmailTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            layoutRegisterEmail.clearError()
            mBinding.primaryButton.isEnabled = NameValidator.isEmail(s.toString().trim())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }
}
