/*
 * Lets a user set a new account password: the fragment collects a new password and its
 * confirmation, checks them locally, then passes the current and new password to a presenter built
 * from the account manager, app config and device authenticator. The current password comes in
 * through the fragment arguments written by newInstance and is read in onCreateView after the
 * views are bound. Typing is checked by a text watcher, and full strength is checked on focus loss
 * and on save. The presenter replies through onPasswordChanged or onPasswordChangeError, which
 * stop the save button spinner and either go to the home screen or show a snackbar.
 */
package com.jaltatia.hellotp.features.accountmanagement.changeuserpassword

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.common.NameValidator
import com.jaltatia.hellotp.activity.HomeActivity
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator
import com.jaltatia.hellotp.features.accountmanagement.changeuserpassword.ChangeUserPasswordContract.ChangeUserPasswordPresenter
import com.jaltatia.hellotp.features.accountmanagement.changeuserpassword.ChangeUserPasswordContract.ChangeUserPasswordView
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.kasa_android.R
import app.device.util.AppIotUtils
import app.config.AppConfig
import com.midetec.iot.IOTResponse
import java.net.UnknownHostException

class ChangeUserPasswordFragment : AbstractMvpFragment<ChangeUserPasswordView, ChangeUserPasswordPresenter>(), ChangeUserPasswordView {

    private lateinit var saveButton: ButtonWithProgress
    private lateinit var newPasswordInputView: UserPasswordInputView
    private lateinit var confirmPasswordInputView: UserPasswordInputView
    /**
     * Set in onCreateView from the fragment arguments; reading it before then throws because it is
     * lateinit.
     */
    private lateinit var currentPassword: String

    companion object {
        private val TAG = ChangeUserPasswordFragment::class.java.simpleName
        fun newInstance(currentPassword: String): ChangeUserPasswordFragment {
            val fragment = ChangeUserPasswordFragment()
            val args = Bundle()
            // The key must match the one loadCurrentPassword reads, or the password is lost and
            // the empty default is used.
            args.putString("CURRENT_PASSWORD", currentPassword)
            fragment.arguments = args
            return fragment
        }

        fun getFragmentTag(): String = TAG
    }

    private lateinit var appConfig: AppConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        appConfig = AppConfig.getOrCreateInstance(activity)
        initViews(view)
        loadCurrentPassword()
        return view
    }

    private fun loadCurrentPassword() {
        val arg = arguments
        currentPassword = arg?.getString("CURRENT_PASSWORD", "").toString()
    }

    override fun createPresenter(): ChangeUserPasswordPresenter {
        return buildPresenter()
    }

    fun buildPresenter(): ChangeUserPasswordPresenter {
        // The object looked up by class in the dependency container is what the presenter uses as
        // its local password interactor.
        val setDeviceLocalPasswordInteractor = app.dependencyContainer.get(DeviceAuthenticator::class.java) as DeviceAuthenticator
        val accountManager = AccountManager.getInstance()
        val appConfig = AppConfig.getInstanceFromApp(app)
        return ChangeUserPasswordPresenterImpl(accountManager, appConfig, setDeviceLocalPasswordInteractor)
    }

    private val newPasswordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Runs on every edit and clears the previous error first, so only the checks below decide
        // what is shown. For example, typing a 33rd character trims the text back to its first 32
        // characters and shows the invalid-password message.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            newPasswordInputView.clearError()
            // Input longer than 32 characters is cut back and flagged as invalid
            if (s.length > 32) {
                newPasswordInputView.setPassword(s.toString().substring(0, 32))
                newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_invalid))
            }
            // This check runs after the length check, so its message replaces the length message
            // when both apply.
            if (NameValidator.containsInvalidChars(s.toString()))
                newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character))
        }
    }

    /**
     * Strength is checked only when focus leaves the new password field, so the user is not
     * flagged while still typing.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            validateNewPassword()
        }
    }

    private fun initViews(view: View) {
        saveButton = view.findViewById<ButtonWithProgress>(R.id.save_button)!!
        newPasswordInputView = view.findViewById<UserPasswordInputView>(R.id.layout_new_password)!!
        confirmPasswordInputView = view.findViewById<UserPasswordInputView>(R.id.layout_confirm_password)!!
        newPasswordInputView.setHint(getString(R.string.text_new_password))
        confirmPasswordInputView.setHint(getString(R.string.tplink_id_secure_password_confirm))
        newPasswordInputView.setOnFocusChangeListener(focusChangeListener)
        newPasswordInputView.addTextWatcher(newPasswordWatcher)
        saveButton.setOnClickListener { onSaveButtonClick() }
        // Opts the fragment in to options menu callbacks.
        setHasOptionsMenu(true)
    }

    private fun onSaveButtonClick() = submitPasswordChange()

    override fun getTitle2(): String {
        return getString(R.string.user_account_change_password)
    }

    /**
     * Steps run in order: clear stale errors from an earlier attempt, check the new password's
     * characters and strength, check that the confirmation matches, and only then send the
     * request.
     */
    private fun submitPasswordChange() {
        hideKeyboard(saveButton)
        newPasswordInputView.clearError()
        confirmPasswordInputView.clearError()
        if (!validateNewPassword()) {
            return
        }
        val newPassword = newPasswordInputView.etPassword
        val confirmPassword = confirmPasswordInputView.etPassword
        if (newPassword != confirmPassword) {
            confirmPasswordInputView.setError(getString(R.string.tplink_id_secure_change_password_not_match))
            return
        }
        // When there is no presenter, no request is sent and the spinner never starts.
        val presenter = presenter as ChangeUserPasswordPresenter?
        presenter?.let {
            saveButton.setLoading(true)
            it.changePassword(currentPassword, newPasswordInputView.etPassword)
        }
    }

    /**
     * Stops at the first failure. The character check comes before the strength check, so a weak
     * password with a bad character shows only the character message.
     */
    private fun validateNewPassword(): Boolean {
        newPasswordInputView.clearError()
        if (NameValidator.containsInvalidChars(newPasswordInputView.etPassword)) {
            newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character))
            return false
        } else if (!NameValidator.isStrongPassword(newPasswordInputView.etPassword)) {
            newPasswordInputView.setError(getString(R.string.tplink_id_secure_password_invalid))
            return false
        }
        return true
    }

    override fun onPasswordChanged(newPassword: String) {
        // A reply can arrive after the fragment stops being active; the guard skips touching
        // views, resources or the activity in that case.
        if (!isActive) return
        saveButton.setLoading(false)
        Toast.makeText(activity, R.string.user_account_change_password_successful, Toast.LENGTH_LONG).show()
        // Closes the hosting activity and opens HomeActivity, so the user does not return to this
        // screen with the old password state.
        activity?.finish()
        val homeIntent = Intent(activity, HomeActivity::class.java)
        startActivity(homeIntent)
    }

    override fun onPasswordChangeError(response: IOTResponse<*>?) {
        if (!isActive) return
        saveButton.setLoading(false)
        // No response or no exception uses the response's own error message; UnknownHostException
        // shows the no-internet text; any other exception shows the exception's message.
        val errorMessage: String =
            if (response == null || response.getException() == null) {
                AppIotUtils.getErrorMessage(response)
            } else if (response.getException() is UnknownHostException) {
                resources.getString(R.string.error_no_internet_connection_1_5_and_5_1_obc1b)
            } else {
                AppIotUtils.getExceptionMessage(response)
            }
        showError(errorMessage)
    }

    private fun showError(errorMessage: String?) {
        // Guarded separately because it is called directly from onPasswordChangeError.
        if (!isActive) return
        saveButton.setLoading(false)
        // A null or empty message only stops the spinner. The snackbar also needs the fragment's
        // view, so nothing is shown once the view is gone.
        errorMessage?.let {
            if (it.isNotEmpty()) {
                view?.let {
                    Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
