/*
 * Runs the current-password check inside a fragment that swaps itself out of R.id.layout_fragment
 * by fragment transactions instead of starting activities. Text in the field enables the next
 * button, and a tap hides the keyboard and asks AccountPasswordVerifyViewModel to verify. Its
 * LiveData, observed on the view lifecycle, feeds handleCheckResult. A null result shows a
 * self-managed, non-focusable LoadingDialog and disables the button. A real result resets both,
 * then shows an error, an attempt or lock dialog, or replaces this page with the change-password
 * fragment. Back navigation, from the nav icon or the back handler, replaces it with the leak
 * prompt page.
 */
package com.jaltatia.iot.kasalogin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.iot.Utils.LoginDialogs
import com.jaltatia.iot.databinding.ActivityKasaCheckUserPasswordBinding
import com.jaltatia.iot.viewmodel.account.AccountPasswordVerifyViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.widget.LoadingDialog
import com.jaltatia.libcloud.utils.CloudErrorCodes
import com.jaltatia.hellotp.ui.backpress.BackPressHandler
import result.ApiResult
import app.analytics4.AppTracker
import util.DensityUtils

class KasaCheckUserPasswordFragment : BaseFragment(), BackPressHandler {
    private lateinit var binding: ActivityKasaCheckUserPasswordBinding
    private lateinit var viewModel: AccountPasswordVerifyViewModel
    private var password = ""
    private lateinit var loginButton: TextView
    private lateinit var passwordInputView: UserPasswordInputView
    /**
     * Non-null only while this fragment holds a dialog. showLoading, resetLoading and
     * onDestroyView keep it in step.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Enables the next button only for non-empty text. It reads loginButton, which initView
     * assigns before attaching this watcher.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            loginButton.isEnabled = charSequence.length > 0
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Closes any dialog and re-derives the button state from the current text, undoing the forced
     * disable done by showLoading. For example, an empty field leaves the button disabled.
     */
    private fun resetLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
        loginButton.isEnabled = passwordInputView.etPassword.isNotEmpty()
    }

    private fun initView() {
        binding.root.findViewById<View>(R.id.image_nav_icon).setOnClickListener {
            onBackClick(it)
        }

        loginButton = binding.root.findViewById<TextView>(R.id.next_button).apply {
            setOnClickListener { onLoginClick(it) }
        }

        passwordInputView =
            binding.root.findViewById<UserPasswordInputView>(R.id.layout_current_password).apply {
                addTextWatcher(textWatcher)
                requestPasswordFocus()
            }
        DensityUtils.showSoftInput(requireActivity())

    }

    /**
     * Slides in from the left, the reverse of showChangePassword, and replaces whatever occupies
     * R.id.layout_fragment. commitAllowingStateLoss lets the commit run even after the host state
     * has been saved, accepting that it may be lost on restore.
     */
    private fun showLeakPrompt() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.push_in_from_left,
                R.anim.push_out_to_right,
                R.anim.push_in_from_right,
                R.anim.push_out_to_left
            )
            .replace(R.id.layout_fragment, AccountLeakPromptPageFragment(), null)
            .commitAllowingStateLoss()
    }

    private fun showChangePassword() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.push_in_from_right,
                R.anim.push_out_to_left,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
            .replace(R.id.layout_fragment, KasaChangeUserPasswordFragment(), null)
            .commitAllowingStateLoss()
    }

    /**
     * The nav icon and handleBackPress both lead here, so leaving the check always goes to the
     * leak prompt rather than popping the back stack.
     */
    private fun onBackClick(view: View?) {
        showLeakPrompt()
    }

    /**
     * Hides the keyboard using the password field's window token, then starts verification. The
     * result comes back through the LiveData observer.
     */
    private fun onLoginClick(view: View?) {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(passwordInputView.windowToken, 0)
        password = passwordInputView.etPassword
        viewModel.verifyPassword(password)
    }

    private fun showInvalidPasswordError() {
        DialogUtils.showTipMessage(requireActivity(), getString(R.string.account_check_pwd_invalid_psw))
    }

    private fun showLoading() {
        // The isShowing check stops a repeated null emission from stacking a second dialog. The
        // not-focusable flag is set on the dialog's window when one is present, so that window
        // does not take input focus.
        if (loadingDialog?.isShowing != true) {
            loadingDialog = LoadingDialog(requireActivity()).apply {
                dialog?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                show()
            }
            // The button stays disabled until resetLoading runs on the next non-null result.
            loginButton.isEnabled = false
        }
    }

    /**
     * Uses the same branching as the activity, except loading is tracked in loadingDialog, the
     * field error does not move focus, and success swaps in the change-password fragment. Null
     * means in progress. A non-zero wrapper code, null data and an unmatched parsed code all show
     * the same tip.
     */
    private fun handleCheckResult(resultTMPDataWrapper: ApiResult<*>?) {
        if (resultTMPDataWrapper == null) {
            showLoading()
        } else {
            resetLoading()
            if (resultTMPDataWrapper.errorCode == 0) {
                val result = resultTMPDataWrapper.data as CheckPasswordV2Result?
                if (result != null) {
                    when (CloudErrorCodes.parseErrorCode(result.errorCode)) {
                        // wrong password
                        -20601 -> {
                            val failedAttempts = result.failedAttempts
                            val remainAttempts = result.remainAttempts
                            // For example, 2 failed plus 3 remaining gives a maximum of 5.
                            val maxAttempts = result.remainAttempts + result.failedAttempts
                            val lockedMinutes = result.lockedMinutes
                            passwordInputView.setError(getString(R.string.device_pwd_incorrect))
                            // Equality holds only once remainAttempts is 0, for example 5 of 5
                            // used, which shows the lock dialog. Exactly one left shows the
                            // last-chance dialog, and otherwise only the field error is set.
                            if (failedAttempts == maxAttempts) {
                                LoginDialogs.showAccountLockDialog(
                                    requireActivity(),
                                    lockedMinutes,
                                    viewModel.loginEmail
                                )
                            } else if(remainAttempts == 1) {
                                LoginDialogs.showLoginErrorDialog(requireActivity(), remainAttempts, maxAttempts, lockedMinutes)
                            }
                        }
                        // account locked
                        -20661 -> {
                            val lockedMinutes = result.lockedMinutes
                            LoginDialogs.showAccountLockDialog(requireActivity(), lockedMinutes, viewModel.loginEmail)
                        }
                        0 -> {
                            AppTracker.onPasswordVerified()
                            showChangePassword()
                        }
                        else -> {
                            showInvalidPasswordError()
                        }
                    }
                } else {
                    showInvalidPasswordError()
                }
            } else {
                showInvalidPasswordError()
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // onViewCreated registers it again for each new view.
        viewModel.passwordVerifyLiveData
            .observe(viewLifecycleOwner) { handleCheckResult(it) }
    }

    /**
     * Turns every back press into showing the leak prompt, and always returns true.
     */
    override fun handleBackPress(): Boolean {
        showLeakPrompt()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.activity_kasa_check_user_password, container, false
        )
        // Clears the layout's own background, so whatever lies behind the fragment container shows
        // through.
        binding.root.background = null
        return binding.root
    }

    /**
     * Dismisses a dialog still showing when the view goes away, so it does not outlive the layout
     * it was opened for.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        DensityUtils.hideSoftInput(requireActivity())
    }

    /**
     * The view model is scoped to the fragment, so it survives view recreation. Observation starts
     * last, after the lateinit views used by handleCheckResult are assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(AccountPasswordVerifyViewModel::class.java)
        initView()
        observeViewModel()
    }
}
