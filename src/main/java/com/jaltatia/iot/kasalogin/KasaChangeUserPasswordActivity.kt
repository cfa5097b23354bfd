/*
 * Lets the user enter and confirm a new account password, then asks AccountChangePasswordViewModel
 * to change it and reacts to the result. Text watchers on both fields re-evaluate the Save button
 * as the user types. The new-password watcher also trims over-long input and flags bad characters,
 * and leaving that field runs the full strength check. Save runs validation and a match check
 * before it shows a loading dialog and calls changePassword. The LiveData result observed from
 * onCreate closes the dialog and then either opens the success screen and finishes, or shows a
 * failure tip.
 */
package com.jaltatia.iot.kasalogin

import util.DensityUtils
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.common.NameValidator
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.iot.Utils.PasswordValidator
import com.jaltatia.iot.viewmodel.account.AccountChangePasswordViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils

class KasaChangeUserPasswordActivity : BaseActivity() {

    private lateinit var saveBtn: TextView
    private lateinit var newPasswordInputView: UserPasswordInputView
    private lateinit var confirmPasswordInputView: UserPasswordInputView
    private lateinit var mViewModel: AccountChangePasswordViewModel

    /**
     * Only the new-password field gets this watcher; it marks errors inline while the user types
     * instead of waiting for submit.
     */
    private val newPasswordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            newPasswordInputView.clearError()
            // Example: pasting 40 characters puts the first 32 back into the field and shows the
            // invalid-password error.
            if (s.length > 32) {
                newPasswordInputView.setPassword(s.toString().substring(0, 32))
                newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_invalid))
            }
            // This runs even when the length branch above has run, so the invalid-character
            // message is the one left showing when both apply.
            if (NameValidator.containsInvalidChars(s.toString())) {
                newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character))
            }
            refreshSaveButtonState()
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    private val confirmPasswordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            refreshSaveButtonState()
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Attached only to the new-password field, so the strength check runs when the user leaves
     * that field.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onNewPasswordFocusChanged(v, hasFocus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kasa_change_user_password)
        // The view model must exist before observeViewModel registers on its result.
        mViewModel = ViewModelProvider(this).get(AccountChangePasswordViewModel::class.java)
        initView()
        observeViewModel()
    }

    private fun initView() {
        saveBtn = findViewById(R.id.save_button)
        newPasswordInputView = findViewById(R.id.layout_new_password)
        confirmPasswordInputView = findViewById(R.id.layout_confirm_password)
        confirmPasswordInputView.addTextWatcher(confirmPasswordWatcher)
        newPasswordInputView.setHint(getString(R.string.text_new_password))
        confirmPasswordInputView.setHint(getString(R.string.tplink_id_secure_password_confirm))
        newPasswordInputView.setOnFocusChangeListener(focusChangeListener)
        newPasswordInputView.addTextWatcher(newPasswordWatcher)
        saveBtn.setOnClickListener {
            onSaveButtonClick(it)
        }
    }

    private fun onSaveButtonClick(v: View) {
        submitNewPassword()
    }

    private fun submitNewPassword() {
        // hide keyboard and clear error display
        DensityUtils.hideSoftInput(this)
        newPasswordInputView.clearError()
        confirmPasswordInputView.clearError()

        // A failed check leaves its error on the new-password field and stops before any loading
        // dialog or view model call.
        if (!validatePasswords()) {
            return
        }

        val password = newPasswordInputView.etPassword
        val confirmed = confirmPasswordInputView.etPassword
        // A mismatch is reported on the confirm field, not on the new one.
        if (password != confirmed) {
            confirmPasswordInputView.setError(getString(R.string.tplink_id_secure_change_password_not_match))
            return
        }

        // Every result, including null, closes this loading dialog in handleChangeResult.
        DialogUtils.showLoading(this)
        mViewModel.changePassword(newPasswordInputView.etPassword)
    }

    private fun onNewPasswordFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validatePasswords()
        }
    }

    private fun validatePasswords(): Boolean {
        newPasswordInputView.clearError()
        // The invalid-character check comes first, so input that is both weak and contains a
        // disallowed character shows only the invalid-character message.
        if (NameValidator.containsInvalidChars(newPasswordInputView.etPassword)) {
            newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character))
            return false
        }
        if (!NameValidator.isStrongPassword(newPasswordInputView.etPassword)) {
            newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_invalid))
            return false
        }
        return true
    }

    private fun refreshSaveButtonState() {
        updateSaveButtonState()
    }

    private fun observeViewModel() {
        mViewModel.getChangePasswordResult().observe(this) {
            dispatchChangeResult(it)
        }
    }

    private fun dispatchChangeResult(result: Int?) {
        handleChangeResult(result)
    }

    private fun handleChangeResult(result: Int?) {
        DialogUtils.dismissLoadingDialog()
        // 0 means success, null is ignored and any other code shows the generic failure tip.
        when (result) {
            0 -> {
                // jump to change password success page
                val changePasswordSucceedIntent = Intent(this, KasaAccountPasswordChangedActivity::class.java)
                startActivityForResult(changePasswordSucceedIntent, 0)

                // Finishing removes this screen, so going back from the success screen does not
                // return here.
                finish()
            }

            null -> Unit

            else -> {
                DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed))
            }
        }
    }

    private fun updateSaveButtonState() {
        val password = newPasswordInputView.etPassword
        val confirmPassword = confirmPasswordInputView.etPassword

        // This uses PasswordValidator rather than the NameValidator checks in validatePasswords,
        // so an enabled Save can still be refused on submit.
        saveBtn.isEnabled =
            PasswordValidator.isValidPassword(password) && password == confirmPassword
    }
}
