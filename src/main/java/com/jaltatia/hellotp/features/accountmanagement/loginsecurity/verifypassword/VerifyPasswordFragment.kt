/*
 * Password check screen reused for switching two-step verification on or off; the direction comes
 * from the EXTRA_IS_TURN_ON argument set by newInstance. The Next button stays disabled until the
 * field has text, and tapping it shows progress, hides the keyboard and hands the password to the
 * password check presenter. The presenter answers with onCheckPasswordResult for a rejected check
 * or with onPasswordReady once the password is accepted. For turning on, the email code fragment
 * is added on top with a back stack entry; for turning off, terminal binding is disabled directly
 * and the activity finishes with RESULT_OK.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.verifypassword

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.AppConfig
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordContract.CheckUserPasswordPresenter
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordContract.CheckUserPasswordView
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordPresenterImpl
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff.VerifyEmailCodeFragment
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.kasa_android.R
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.impl.CheckPasswordResponse

/** Checks the account password, then opens the email code page to turn two-step verification on, or turns it off. */
class VerifyPasswordFragment : AbstractMvpFragment<CheckUserPasswordView, CheckUserPasswordPresenter>(), CheckUserPasswordView {

    companion object {
        val TAG: String = VerifyPasswordFragment::class.java.simpleName

        /**
         * The flag is the only argument, and onPasswordReady reads it under the same key.
         */
        fun newInstance(isTurnOn: Boolean): VerifyPasswordFragment = VerifyPasswordFragment().apply {
            arguments = Bundle().apply { putBoolean("EXTRA_IS_TURN_ON", isTurnOn) }
        }
    }

    private lateinit var passwordInputView: UserPasswordInputView
    private lateinit var nextButton: ButtonWithProgress

    /**
     * The presenter is built with the app config for this fragment's context.
     */
    override fun createPresenter(): CheckUserPasswordPresenter = CheckUserPasswordPresenterImpl(AppConfig.getOrCreateInstance(context))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_check_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwordInputView = view.findViewById(R.id.layout_current_password)
        nextButton = view.findViewById(R.id.next_button)
        // Starts disabled because the field is empty when the view is created; the watcher below
        // enables it for any non-empty text and disables it again when the text is cleared.
        nextButton.isEnabled = false
        passwordInputView.addTextWatcher(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                nextButton.isEnabled = s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
        nextButton.setOnClickListener {
            // Each result path clears the loading state: onCheckPasswordResult, showErrorSnackbar
            // and the turn-on branch call setLoading(false), while a successful turn-off finishes
            // the activity instead.
            nextButton.setLoading(true)
            hideKeyboard(it)
            presenter.checkPassword(passwordInputView.getEtPassword())
        }
    }

    override fun getPasswordLabel(): String = getString(R.string.text_current_password)

    /**
     * Goes through showErrorSnackbar, so the button's loading state is cleared as well.
     */
    override fun showErrorRes(resId: Int) = showErrorSnackbar(getString(resId))

    /**
     * Always stops the loading state so the button can be tapped again, but shows nothing when the
     * message is null or empty or the fragment has no view.
     */
    override fun showErrorSnackbar(str: String?) {
        nextButton.setLoading(false)
        val root = view
        if (root != null && !str.isNullOrEmpty()) {
            Snackbar.make(root, str, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onCheckPasswordResult(res: CheckPasswordResponse) {
        nextButton.setLoading(false)
        // The three listed codes put the incorrect-password text on the field and focus it; any
        // other code, including a missing one, shows the generic try-again snackbar.
        when (res.errorCode) {
            -20600, -20601, -20615 -> passwordInputView.setErrorAndFocus(getString(R.string.tplink_id_secure_check_password_incorrect))
            else -> showErrorRes(R.string.error_try_again_later)
        }
    }

    override fun onPasswordReady() {
        // Only a null arguments bundle falls back to turning on; a bundle without the key makes
        // getBoolean return false and takes the turn-off path.
        if (arguments?.getBoolean("EXTRA_IS_TURN_ON") ?: true) {
            nextButton.setLoading(false)
            // Using add rather than replace keeps this fragment under the email code page, and the
            // back stack entry lets Back return here; nothing happens while the fragment has no
            // activity.
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content, VerifyEmailCodeFragment(), VerifyEmailCodeFragment::class.java.simpleName)
                ?.addToBackStack(VerifyEmailCodeFragment::class.java.simpleName)
                ?.commit()
        } else {
            // The account manager singleton is called directly, not through the presenter, and the
            // button stays in its loading state until the activity finishes or an error clears it.
            AccountManager.getInstance().disableTerminalBind(AppConfig.getOrCreateInstance(context).terminalUuid,
                object : AndroidResponseHandler() {
                    override fun onSuccess2(iotResponse: IOTResponse<*>) {
                        // The calling activity gets RESULT_OK, and this screen closes with its
                        // activity.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }

                    override fun onError(iotResponse: IOTResponse<*>) {
                        showErrorRes(R.string.text_something_went_wrong)
                    }

                    override fun onFailure2(iotResponse: IOTResponse<*>) {
                        // A null or empty server message clears the loading state without showing
                        // a snackbar.
                        showErrorSnackbar(iotResponse.msg)
                    }
                })
        }
    }
}
