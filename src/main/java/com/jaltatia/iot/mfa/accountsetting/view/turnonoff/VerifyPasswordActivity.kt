/*
 * Asks the signed-in user to re-enter their password before multi-factor authentication is turned
 * on or off. If the check passes, it opens the verification-code screen. start() puts the on/off
 * choice and the from-home flag into the intent, and onCreate reads them back. Those two flags
 * then pick the texts, the tracking event, how back is handled and what is passed to the next
 * screen. Typing enables the continue button. The button or the keyboard's done action sends the
 * password to the view model, and observeCheckResult turns the LiveData result into navigation, a
 * dialog, a tip message or an inline forgot-password link.
 */
package com.jaltatia.iot.mfa.accountsetting.view.turnonoff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result
import com.jaltatia.iot.Utils.LoginDialogs
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.ActivityVerifyPasswordBinding
import com.jaltatia.iot.mfa.accountsetting.view.MFASettingsViewModel
import com.jaltatia.iot.kasalogin.KasaForgotPasswordActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setTextDescription
import time.format.TimeFormatUtils
import util.DensityUtils
import tracking.AccountSecurityTracker
import kotlin.properties.Delegates

class VerifyPasswordActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityVerifyPasswordBinding
    private lateinit var viewModel: MFASettingsViewModel

    /**
     * Set once in onCreate from the intent; reading it before then throws, since a
     * Delegates.notNull property has no value until assigned.
     */
    private var isTurnOn: Boolean by Delegates.notNull()
    /**
     * When true, leaving by back or by the toolbar home arrow first shows the enable-MFA dialog,
     * and the screen finishes only from that dialog's callback.
     */
    private var isFromHome: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_password)
        // getBooleanExtra returns the default when the extra is absent, so the elvis branch fires
        // only if intent itself is null; a missing flag means turn on.
        isTurnOn = intent?.getBooleanExtra("IS_TURN_ON_MFA", true)
            ?: throw IllegalArgumentException("Required value was null.")
        isFromHome = intent?.getBooleanExtra("IS_FROM_HOME_TURN_MFA", false)
            ?: throw IllegalArgumentException("Required value was null.")

        // Must run before initView, because it assigns the lateinit viewModel that setupListeners
        // reads for the user name.
        observeCheckResult()
        initView()

        if (isTurnOn) {
            AccountSecurityTracker.trackVerifyPasswordTurnOn()
        } else {
            AccountSecurityTracker.trackVerifyPasswordTurnOff()
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        if (isFromHome) LoginDialogs.showEnableMfaDialog(this) { finish() }
        else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Coming from home, every menu item is consumed, but only the home arrow does anything: it
        // shows the same dialog as back.
        if (!isFromHome) return super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) LoginDialogs.showEnableMfaDialog(this) { finish() }
        return true
    }

    private fun initView() {
        setToolbarTitle(R.string.verify_your_account)
        setupAccessibility()
        setupListeners()

        if (isTurnOn) {
            binding.tvSubToolbar.text = getString(R.string.verify_your_account_turn_on_mfa_subtitle)
            binding.btnContinue.setText(getString(R.string.common_continue))
        } else {
            binding.tvSubToolbar.text = getString(R.string.verify_your_account_turn_off_mfa_subtitle)
            binding.btnContinue.setText(getString(R.string.smart_action_device_turn_off))
        }
        // Stays disabled until the text watcher sees a non-empty password.
        binding.btnContinue.isEnabled = false
        binding.btnContinue.setOnClickListener(this)

        if (TimeFormatUtils.isRtlLayout(this)) {
            binding.etUserPassword.gravity = Gravity.RIGHT
            binding.etUserEmail.gravity = Gravity.RIGHT
        }
    }

    private fun setupListeners() {
        // The email field is filled from the view model's cloud user name rather than typed.
        binding.etUserEmail.setText(viewModel.getCloudUserName())
        binding.layoutUserPassword.setEndIconOnClickListener { view -> togglePasswordVisibility(view) }
        binding.etUserPassword.addTextChangedListener(textWatcher)
        // Submits only when the button is enabled, meaning the password is non-empty, and shows
        // the button's loading state first; returning true for every action marks the event
        // handled.
        binding.etUserPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                DensityUtils.hideSoftInput(this)
                if (binding.btnContinue.isEnabled) {
                    binding.btnContinue.showLoading()
                    viewModel.checkPassword(binding.layoutUserPassword.editText?.text.toString())
                }
            }
            true
        }

        binding.etUserPassword.requestFocus()
        DensityUtils.showSoftInput(this)
        binding.btnContinue.setOnClickListener(this)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Each edit clears the error state on the password layout; emptying the field, for
            // example by deleting the last character, disables continue again.
            clearPasswordError()
            binding.btnContinue.isEnabled = !TextUtils.isEmpty(s)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    private fun togglePasswordVisibility(view: View) {
        val passwordEdit = binding.etUserPassword
        if (TimeFormatUtils.isRtlLayout(this)) {
            passwordEdit.gravity = Gravity.RIGHT
        }
        val selectionEnd = passwordEdit.selectionEnd
        // True while the text is masked; in that case the mask is removed and the visibility-on
        // icon is shown, otherwise the mask and the visibility-off icon come back.
        val isPasswordVisible = passwordEdit.transformationMethod is PasswordTransformationMethod

        if (isPasswordVisible) {
            passwordEdit.transformationMethod = null
            binding.layoutUserPassword.setEndIconDrawable(R.mipmap.text_visibility_on)
            binding.layoutUserPassword.setEndIconContentDescription(getString(R.string.content_desc_show_password))
        } else {
            passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.layoutUserPassword.setEndIconDrawable(R.mipmap.text_visibility_off)
            binding.layoutUserPassword.setEndIconContentDescription(getString(R.string.content_desc_hide_password))
        }

        // Reapplies the cursor position read before the switch; selectionEnd is -1 when the field
        // has no selection, so nothing is set in that case.
        if (selectionEnd >= 0) {
            passwordEdit.setSelection(selectionEnd)
        }
    }

    private fun observeCheckResult() {
        viewModel = ViewModelProviders.of(this).get(MFASettingsViewModel::class.java)
        // A null result only hides the keyboard and returns, leaving the button's loading state as
        // it is. A non-zero outer errorCode, or a result with no data, shows the generic
        // invalid-password tip.
        viewModel.getPasswordCheckResult().observe(this, Observer { result ->
            result ?: kotlin.run { DensityUtils.hideSoftInput(this); return@Observer }
            binding.btnContinue.hideLoading()
            if (result.errorCode != 0) {
                showInvalidPassword()
                return@Observer
            }
            val data: CheckPasswordV2Result = result.data ?: kotlin.run { showInvalidPassword(); return@Observer }
            val errCode = data.errorCode
            val lockedMinutes = data.lockedMinutes

            // Loading is hidden again for any non-success code and for the turn-on flow. The
            // success branch then opens the verification-code screen with both flags and finishes
            // this one.
            if (errCode != "0" || isTurnOn) {
                binding.btnContinue.hideLoading()
            }
            when (errCode) {
                "0" -> {
                    VerifyTurnOnOffMfaVerificationCodeActivity.start(this, isTurnOn, isFromHome)
                    finish()
                }
                "-20601" -> {
                    val remainChance = data.remainAttempts
                    val failChance = data.failedAttempts
                    // Worked example: 4 failed and 1 remaining give a total of 5, so the error
                    // dialog shows 1 of 5. 5 failed and 0 remaining show the lock dialog. 2 failed
                    // and 3 remaining only show the forgot-password link.
                    val totalChance = (remainChance + failChance)
                    // every attempt used up: the account is locked
                    if (failChance == totalChance) LoginDialogs.showAccountLockDialog(this, lockedMinutes, viewModel.getCloudUserName())
                    else if (remainChance == 1) LoginDialogs.showLoginErrorDialog(this, remainChance, totalChance, lockedMinutes)
                    else showForgotPasswordLink()
                }
                "-20615" -> showForgotPasswordLink()
                "-20661" -> LoginDialogs.showAccountLockDialog(this, lockedMinutes, viewModel.getCloudUserName())
                else -> showInvalidPassword()
            }
        })
    }

    private fun showInvalidPassword() {
        DialogUtils.showTipMessage(this, getString(R.string.account_check_pwd_invalid_psw))
    }

    private fun setupAccessibility() {
        // After layout, post focuses the collapsing toolbar for accessibility and marks it as a
        // heading; both it and the toolbar get the screen title as their description.
        binding.collapsingToolbar.run {
            post { sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }
            defaultDelegate().asHeading()
            setTextDescription(getString(R.string.verify_your_account))
        }
        binding.toolbar.setTextDescription(getString(R.string.verify_your_account))
    }

    private fun clearPasswordError() {
        binding.layoutUserPassword.isErrorEnabled = false
    }

    private fun showForgotPasswordLink() {
        binding.tvPasswordError.visibility = View.VISIBLE
        binding.tvPasswordError.text = getString(
                        R.string.incorrect_password_forgot_password,
                        getString(R.string.forgot_password_upper_first)
                    )
        // Looks up the same view as binding.tvPasswordError by id and lets SpannableTextUtils
        // rebuild its text, so the forgot-password phrase becomes a tappable link.
        val textView = findViewById<TextView>(R.id.tv_password_error)
        val linkText = getString(R.string.forgot_password_upper_first)

        SpannableTextUtils.setPrivacyText(
            this,
            textView,
            R.string.incorrect_password_forgot_password,
            linkText
        ) {
            val intent = Intent(this, KasaForgotPasswordActivity::class.java)
            // Tells the forgot-password screen that it was not opened from login.
            intent.putExtra("isFromLogin", false)
            startActivity(intent)
        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        DensityUtils.hideSoftInput(this)
    }

    override fun onClick(v: View?) {
        // Unlike the done action, this path does not show the button's loading state before
        // submitting.
        if (v?.id == R.id.btn_continue) {
            viewModel.checkPassword(binding.layoutUserPassword.editText?.text.toString())
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate; both flags are carried on to
         * the verification-code screen on success.
         */
        fun start(activity: Activity, isTurnOn: Boolean, isFromHome: Boolean) {
            val intent = Intent(activity, VerifyPasswordActivity::class.java)
            intent.putExtra("IS_TURN_ON_MFA", isTurnOn)
            intent.putExtra("IS_FROM_HOME_TURN_MFA", isFromHome)
            activity.startActivity(intent)
        }
    }
}
