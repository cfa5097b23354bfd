/*
 * Asks the signed-in user to re-enter their password before the MFA email can be changed, and only
 * moves on to VerifyCurrentMfaEmailActivity once the server accepts it. onCreate binds the layout,
 * then observeCheckResult creates the view model and subscribes to its password-check result, then
 * initView wires the inputs. That order matters because initInputViews reads
 * viewModel.getCloudUserName() and the lateinit viewModel must already be set. Both the continue
 * button and the keyboard Done action call viewModel.checkPassword, and the observer turns each
 * answer into navigation, an inline error with a forgot-password link, a lock or attempts dialog,
 * or a toast.
 */
package com.jaltatia.iot.mfa.accountsetting.view.changemfaemail

import util.DensityUtils
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.appbar.CollapsingToolbarLayout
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
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import result.ApiResult
import tracking.AccountSecurityTracker

class VerifyPasswordToChangeEmailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityVerifyPasswordBinding
    private lateinit var viewModel: MFASettingsViewModel

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by the interface
     * and left empty.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            clearPasswordError()
            // The continue button is enabled only while the password field holds at least one
            // character, so an empty password is never submitted.
            binding.btnContinue.isEnabled = !TextUtils.isEmpty(s)
        }
    }

    // ── Error helpers ────────────────────────────────────────────────────────

    private fun clearPasswordError() {
        binding.layoutUserPassword.isErrorEnabled = false
    }

    private fun showInvalidPasswordToast() {
        DialogUtils.showToast(this, getString(R.string.account_check_pwd_invalid_psw))
    }

    /**
     * The error text is set first so the layout shows its error view, which is then found by id
     * and given the clickable forgot-password span.
     */
    private fun showIncorrectPasswordWithForgotLink() {
        binding.layoutUserPassword.error = getString(
            R.string.incorrect_password_forgot_password,
            getString(R.string.forgot_password_upper_first)
        )
        val msgTv = findViewById<TextView>(com.midetec.R.id.textinput_error)
        val spanText = getString(R.string.forgot_password_upper_first)
        SpannableTextUtils.setPrivacyText(
            this,
            msgTv,
            R.string.incorrect_password_forgot_password,
            spanText
        ) {
            val intent = Intent(
                this@VerifyPasswordToChangeEmailActivity,
                KasaForgotPasswordActivity::class.java
            )
            // The forgot-password screen is opened with isFromLogin set to false.
            intent.putExtra("isFromLogin", false)
            startActivity(intent)
        }
    }

    private fun setupAccessibility() {
        binding.collapsingToolbar.let {
            // The focus event is posted so it is sent on a later pass of the main loop rather than
            // during onCreate.
            it.post { requestAccessibilityFocus(it) }
            // The collapsing toolbar is announced as a button and reads the verify-your-account
            // title; the toolbar below gets the same text.
            it.defaultDelegate().asButton()
            it.setAccessibilityTextAction(getString(R.string.verify_your_account))
        }
        binding.toolbar.let {
            it.setAccessibilityTextAction(getString(R.string.verify_your_account))
        }
    }

    private fun requestAccessibilityFocus(layout: CollapsingToolbarLayout) {
        layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    // ── Input setup (text binding + password visibility) ─────────────────────

    private fun initInputViews() {
        binding.etUserEmail.setText(viewModel.getCloudUserName())

        binding.layoutUserPassword.setEndIconOnClickListener { v ->
            val etPassword = binding.layoutUserPassword.editText
            if (etPassword != null) {
                // Swapping the transformation method moves the cursor, so its end position is
                // saved and restored. For example, with 8 characters typed and the cursor at 8, it
                // stays at 8 after toggling.
                val start = etPassword.selectionEnd
                if (etPassword.transformationMethod is PasswordTransformationMethod) {
                    etPassword.transformationMethod = null
                    binding.layoutUserPassword.setEndIconDrawable(R.mipmap.text_visibility_on)
                } else {
                    etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.layoutUserPassword.setEndIconDrawable(R.mipmap.text_visibility_off)
                }
                // selectionEnd is negative when the field has no selection, and setSelection is
                // skipped in that case.
                if (start >= 0) {
                    etPassword.setSelection(start)
                }
            }
        }

        binding.etUserPassword.addTextChangedListener(textWatcher)
        binding.etUserPassword.requestFocus()
        // Done hides the keyboard and submits only when the button is enabled, which means the
        // field is non-empty. The listener returns true for every action, so the default editor
        // handling never runs.
        binding.etUserPassword.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                DensityUtils.hideSoftInput(this@VerifyPasswordToChangeEmailActivity)
                if (binding.btnContinue.isEnabled) {
                    viewModel.checkPassword(binding.layoutUserPassword.editText?.text.toString())
                }
            }
            true
        }
        DensityUtils.showSoftInput(this@VerifyPasswordToChangeEmailActivity)

        binding.btnContinue.setOnClickListener(this)
    }

    // ── ViewModel observation ─────────────────────────────────────────────────

    private fun observeCheckResult() {
        // Assigning viewModel here is what makes the later calls in initView and onClick valid.
        viewModel = ViewModelProviders.of(this)[MFASettingsViewModel::class.java].also { vm ->
            vm.getPasswordCheckResult().observe(this, object : Observer<ApiResult<CheckPasswordV2Result>?> {
                override fun onChanged(resultTMPDataWrapper: ApiResult<CheckPasswordV2Result>?) {
                    // A null result only hides the keyboard; the loading state of the button is
                    // not changed on this path.
                    if (resultTMPDataWrapper == null) {
                        DensityUtils.hideSoftInput(this@VerifyPasswordToChangeEmailActivity)
                        return
                    }
                    binding.btnContinue.hideLoading()
                    // A non-zero wrapper error code means the request itself failed, and the same
                    // generic toast is shown as for a missing payload.
                    if (resultTMPDataWrapper.getErrorCode() != 0) {
                        showInvalidPasswordToast()
                        return
                    }
                    val checkPasswordV2Result =
                        resultTMPDataWrapper.getData() as CheckPasswordV2Result?
                    if (checkPasswordV2Result == null) {
                        showInvalidPasswordToast()
                        return
                    }
                    // The server's own result code is compared as a string. "0" means the password
                    // matched, and this screen finishes so Back does not return to it.
                    when (checkPasswordV2Result.getErrorCode()) {
                        "0" -> {
                            gotoActivity(VerifyCurrentMfaEmailActivity::class.java)
                            finish()
                        }

                        "-20615" -> showIncorrectPasswordWithForgotLink()
                        "-20661" -> LoginDialogs.showAccountLockDialog(
                            this@VerifyPasswordToChangeEmailActivity,
                            checkPasswordV2Result.getLockedMinutes(),
                            viewModel.getCloudUserName()
                        )

                        "-20601" -> {
                            val remainAttempts = checkPasswordV2Result.getRemainAttempts()
                            val failedAttempts = checkPasswordV2Result.getFailedAttempts()
                            // Total attempts are derived from the two counters. For example,
                            // remaining 1 and failed 4 give a total of 5.
                            val totalAttempts = remainAttempts + failedAttempts
                            when {
                                // Failed equal to total means no attempts remain, so the
                                // account-lock dialog is shown. For example, remaining 0 and
                                // failed 5 give a total of 5.
                                failedAttempts == totalAttempts -> LoginDialogs.showAccountLockDialog(
                                    this@VerifyPasswordToChangeEmailActivity,
                                    checkPasswordV2Result.getLockedMinutes(),
                                    viewModel.getCloudUserName()
                                )

                                // With exactly one attempt left, a warning dialog is shown with 1
                                // of 5 instead of the inline error. Remaining 3 and failed 2 fall
                                // through to the inline forgot-password error.
                                remainAttempts == 1 -> LoginDialogs.showLoginErrorDialog(
                                    this@VerifyPasswordToChangeEmailActivity,
                                    remainAttempts,
                                    totalAttempts,
                                    checkPasswordV2Result.getLockedMinutes()
                                )

                                else -> showIncorrectPasswordWithForgotLink()
                            }
                        }

                        else -> showInvalidPasswordToast()
                    }
                }
            })
        }
    }

    // ── Tracking ──────────────────────────────────────────────────────────────

    private fun initTracking() {
        AccountSecurityTracker.trackPageView()
    }

    // ── Init view ─────────────────────────────────────────────────────────────

    private fun initView() {
        // setupAccessibility runs after the title is set, so the posted focus event fires on a
        // toolbar that already has its text.
        setToolbarTitle(R.string.verify_your_account)
        setupAccessibility()
        binding.toolbar.setNavigationIcon(R.mipmap.close)

        initInputViews()

        binding.tvSubToolbar.text = getString(R.string.verify_password_to_change_email)
        binding.btnContinue.setText(getString(R.string.action_confirm))
        // The button starts disabled, and only the text watcher enables it once the user types.
        binding.btnContinue.isEnabled = false
    }

    /**
     * This listener is registered only on btnContinue, but the id check keeps other views from
     * triggering a password check.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_continue) {
            viewModel.checkPassword(binding.layoutUserPassword.editText?.text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_password)
        observeCheckResult()
        initView()
        initTracking()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the screen leaves the foreground, including when the
        // forgot-password screen or the next verification step is opened.
        DensityUtils.hideSoftInput(this)
    }
}
