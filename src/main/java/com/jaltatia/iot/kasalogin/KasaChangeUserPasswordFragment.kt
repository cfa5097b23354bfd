/*
 * Lets the user type and confirm a new account password, sends it through
 * AccountChangePasswordViewModel, and then either opens a confirmation screen or shows a failure
 * message. initView attaches text watchers to the two UserPasswordInputView fields. Every
 * keystroke re-runs updateSaveButtonState, which enables saving only when the new password passes
 * PasswordValidator and equals the confirmation. Submitting validates again, shows a loading
 * dialog and calls the view model. The observed result dismisses that dialog and picks the next
 * screen, and both navigation paths replace R.id.layout_fragment in the parent fragment manager.
 */
package com.jaltatia.iot.kasalogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.common.NameValidator
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.iot.Utils.PasswordValidator
import com.jaltatia.iot.databinding.ActivityKasaChangeUserPasswordBinding
import com.jaltatia.iot.viewmodel.account.AccountChangePasswordViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.hellotp.ui.backpress.BackPressHandler
import util.DensityUtils

class KasaChangeUserPasswordFragment : BaseFragment(), BackPressHandler {
    private lateinit var binding: ActivityKasaChangeUserPasswordBinding
    private lateinit var viewModel: AccountChangePasswordViewModel
    /**
     * These are looked up in initView, and the watchers and listeners below that read them are
     * attached only after those lookups, so the lateinit fields are set by the time the callbacks
     * run.
     */
    private lateinit var newPasswordInputView: UserPasswordInputView
    private lateinit var confirmPasswordInputView: UserPasswordInputView
    private lateinit var saveButton:TextView

    /**
     * Validation runs only when the new-password field loses focus, so strength errors appear
     * after typing rather than on each keystroke; the Boolean result is discarded here.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            validateNewPassword()
        }
    }

    private val newPasswordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Clearing first makes the shown error reflect only the current text. When both checks
            // fail, the invalid-character message overwrites the length message set just above.
            newPasswordInputView.clearError()
            // Input longer than 32 characters is cut back and flagged as invalid
            if (s.length > 32) {
                newPasswordInputView.setPassword(s.toString().substring(0, 32))
                newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_invalid))
            }
            if (NameValidator.containsInvalidChars(s.toString())) {
                newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character))
            }
            updateSaveButtonState()
        }

        override fun afterTextChanged(s: Editable) {}
    }
    private val confirmPasswordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Edits to the confirmation are re-checked as well, because a match can be made or
            // broken from either field.
            updateSaveButtonState()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Returning true consumes the back press, so the user goes to the check-password screen
     * instead of the default back behaviour.
     */
    override fun handleBackPress(): Boolean {
        navigateToCheckPassword()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_kasa_change_user_password, container, false)
        binding.root.background = null
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the fragment pauses, so it does not stay open over the next
        // screen.
        DensityUtils.hideSoftInput(this.requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its result LiveData last as long as this
        // fragment instance.
        viewModel = ViewModelProvider(this).get(AccountChangePasswordViewModel::class.java)
        // initView runs before observing, so the views already exist if the LiveData delivers a
        // value as soon as observation starts.
        initView()
        observeViewModel()
    }

    private fun initView() {
        binding.root.findViewById<View>(R.id.image_nav_icon).setOnClickListener {
            navigateToCheckPassword()
        }
        saveButton = binding.root.findViewById(R.id.save_button)
        newPasswordInputView = binding.root.findViewById(R.id.layout_new_password)
        confirmPasswordInputView = binding.root.findViewById(R.id.layout_confirm_password)
        confirmPasswordInputView.addTextWatcher(confirmPasswordWatcher)
        newPasswordInputView.setHint(getString(R.string.text_new_password))
        confirmPasswordInputView.setHint(getString(R.string.tplink_id_secure_password_confirm))
        newPasswordInputView.setOnFocusChangeListener(focusChangeListener)
        newPasswordInputView.addTextWatcher(newPasswordWatcher)
        saveButton.setOnClickListener {
            submitPasswordChange()
        }
    }

    private fun observeViewModel() {
        viewModel.getChangePasswordResult().observe(viewLifecycleOwner) { result ->
            handleChangeResult(result)
        }
    }

    private fun updateSaveButtonState() {
        val newPassword = newPasswordInputView.getEtPassword()
        // Both conditions must hold. For example, a new password that PasswordValidator accepts
        // with a confirmation differing by one character leaves the button disabled.
        val isValid = PasswordValidator.isValidPassword(newPassword) && newPassword == confirmPasswordInputView.getEtPassword()
        saveButton.setEnabled(isValid)
    }

    /**
     * Invalid characters are checked before strength, so only the first failing rule's message
     * shows. Either failure returns false.
     */
    private fun validateNewPassword(): Boolean {
        newPasswordInputView.clearError()
        if (NameValidator.containsInvalidChars(newPasswordInputView.getEtPassword())) {
            newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character))
            return false
        }
        if (!NameValidator.isStrongPassword(newPasswordInputView.getEtPassword())) {
            newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_invalid))
            return false
        }
        return true
    }

    private fun navigateToCheckPassword() {
        // The animations mirror those in navigateToPasswordChanged, sliding the other way.
        // commitAllowingStateLoss lets the replace go ahead even after state has been saved.
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.push_in_from_left, R.anim.push_out_to_right, R.anim.push_in_from_right, R.anim.push_out_to_left)
                .replace(R.id.layout_fragment, KasaCheckUserPasswordFragment(), null)
                .commitAllowingStateLoss()
    }

    private fun navigateToPasswordChanged() {
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.push_in_from_right, R.anim.push_out_to_left, R.anim.push_in_from_left, R.anim.push_out_to_right)
                .replace(R.id.layout_fragment, KasaAccountPasswordChangedFragment(), null)
                .commitAllowingStateLoss()
    }

    private fun submitPasswordChange() {
        DensityUtils.hideSoftInput(this.requireActivity())
        newPasswordInputView.clearError()
        confirmPasswordInputView.clearError()
        // The full checks run again because validateNewPassword applies NameValidator rules that
        // updateSaveButtonState does not check.
        if (!validateNewPassword()) return
        val newPassword = newPasswordInputView.getEtPassword()
        if (newPassword != confirmPasswordInputView.getEtPassword()) {
            // A mismatch is reported on the confirmation field, not the new-password field.
            confirmPasswordInputView.setError(getString(R.string.tplink_id_secure_change_password_not_match))
            return
        }
        // The loading dialog stays up until handleChangeResult dismisses it when the view model
        // posts a result.
        DialogUtils.showLoading(requireActivity())
        viewModel.changePassword(newPasswordInputView.getEtPassword())
    }

    /**
     * 0 is the success path. null only dismisses the loading dialog and stays on screen, and any
     * other code, for example 5, keeps the user here with a generic failure message.
     */
    private fun handleChangeResult(result: Int?) {
        DialogUtils.dismissLoading()
        when (result) {
            0 -> navigateToPasswordChanged()
            null -> return
            else -> DialogUtils.showMessage(
                requireActivity(),
                getString(R.string.common_operation_failed)
            )
        }
    }
}
