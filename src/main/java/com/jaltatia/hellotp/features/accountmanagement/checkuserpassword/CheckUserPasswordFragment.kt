/*
 * Asks the user to re-enter their current password and, once the presenter accepts it, passes it
 * to the host activity to open the change-password screen. A click on the next button stores the
 * typed text and calls the presenter's checkPassword. The presenter answers through
 * onPasswordReady when the password is accepted, or through onCheckPasswordResult with an error
 * code. That code leads to an inline error, a last-attempt warning dialog, a locked-account dialog
 * whose button opens forgot-password, or a generic snackbar. The host must implement
 * CredentialsListener, which onAttach captures before any navigation call.
 */
package com.jaltatia.hellotp.features.accountmanagement.checkuserpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.activity.CredentialsListener
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordContract.CheckUserPasswordPresenter
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordContract.CheckUserPasswordView
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.kasa_android.R
import app.config.AppConfig
import com.midetec.tplink.appserver.impl.CheckPasswordResponse

class CheckUserPasswordFragment : AbstractMvpFragment<CheckUserPasswordView, CheckUserPasswordPresenter>(), CheckUserPasswordView {
    companion object {
        private val TAG = CheckUserPasswordFragment::class.java.simpleName
        /**
         * Both the last-attempt dialog and the locked-account dialog are shown under this one tag.
         */
        private val ERROR_DIALOG_TAG = TAG + "_ERROR_PSW_DIALOG"
        /**
         * Passed to cancelProgressDialog in onPause.
         */
        private val PROGRESS_DIALOG_TAG = TAG + ".TAG_PROGRESS_FRAGMENT"
    }

    /**
     * Set in onAttach, so every navigation call relies on attachment having succeeded.
     */
    private lateinit var listener: CredentialsListener
    private lateinit var passwordInputView: UserPasswordInputView
    private lateinit var nextButton: ButtonWithProgress
    /**
     * Holds the text as it was at the last click, and onPasswordReady forwards exactly this value,
     * not whatever is in the field at that moment.
     */
    private var password: String = ""
    /**
     * Assigned in onCreateView and read only by submitCredentials for the account email.
     */
    private lateinit var appConfig: AppConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects a host activity without CredentialsListener right away, rather than failing
        // later at a navigation call.
        if (context !is CredentialsListener) {
            throw IllegalArgumentException("fragment must implement CredentialsListener")
        }
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_check_password, container, false)
        appConfig = AppConfig.getOrCreateInstance(activity)
        initViews(view)

        return view
    }

    /**
     * The presenter gets its config through getInstanceFromApp, separately from the appConfig
     * field set in onCreateView.
     */
    fun buildPresenter(): CheckUserPasswordPresenter {
        val config = AppConfig.getInstanceFromApp(app)
        return CheckUserPasswordPresenterImpl(config)
    }

    override fun onPause() {
        super.onPause()
        cancelProgressDialog(PROGRESS_DIALOG_TAG)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_empty, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initViews(view: View) {
        nextButton = view.findViewById<ButtonWithProgress>(R.id.next_button)!!
        passwordInputView = view.findViewById<UserPasswordInputView>(R.id.layout_current_password)!!
        passwordInputView.addTextWatcher(passwordWatcher)
        // Starts disabled because the field is empty; passwordWatcher enables it once text is
        // typed.
        nextButton.setEnabled(false)
        nextButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                password = passwordInputView.getEtPassword();
                submitPassword(password)
            }
        })
    }

    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Any non-empty text enables the button, including whitespace only.
            nextButton.setEnabled(s.length > 0)
        }

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    override fun getPasswordLabel(): String {
        return getString(R.string.text_current_password)
    }


    private fun handleFailedAttempts(response: CheckPasswordResponse) {
        nextButton.setLoading(false);
        // After a rejection the button stays disabled until the text changes again and the watcher
        // re-enables it.
        nextButton.setEnabled(false)
        passwordInputView.setErrorAndFocus(getString(R.string.tplink_id_secure_check_password_incorrect))
        val remainAttempts = response.getRemainAttempts()
        val failedAttempts = response.getFailedAttempts()
        val minutes = response.getLockedMinutes()
        // Warn when one attempt is left; show the locked dialog when none are left
        if(remainAttempts != null && minutes != null){
            if(remainAttempts == 1 && failedAttempts != null){
                val dialog = InfoDialogFragment()
                val bundle = Bundle()
                // The message receives failedAttempts + 1, so a response with 4 failed attempts
                // and 1 remaining is formatted with 5, followed by the minutes.
                bundle.putString("InfoDialogFragment.ARGS_MESSAGE", getString(R.string.tplink_id_secure_password_check_remain_once, (failedAttempts + 1), minutes))
                dialog.setArguments(bundle)
                dialog.setCancelable(true)
                dialog.setButtonClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        dialog.dismiss()
                    }
                })
                dialog.show(parentFragmentManager, ERROR_DIALOG_TAG)
            }else if(remainAttempts == 0){
                showAccountLockedDialog(minutes)
            }
        }
    }

    /**
     * Leaves the button state alone because onCheckPasswordResult has already cleared loading. No
     * dialog appears when the minutes are null.
     */
    private fun handleLockedResponse(response: CheckPasswordResponse) {
        passwordInputView.setErrorAndFocus(getString(R.string.tplink_id_secure_check_password_incorrect))
        val minutes = response.getLockedMinutes()
        if(minutes != null)
            showAccountLockedDialog(minutes)
    }

    private fun showAccountLockedDialog(minutes: Int){
        val dialog = ActionDialogFragment()
        val bundle = Bundle()
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE", getString(R.string.tplink_id_secure_account_locked, minutes))
        dialog.setArguments(bundle)
        // The OK button is labelled as forgot password, and its listener navigates before
        // dismissing the dialog.
        dialog.setOkTextId(R.string.cloud_forgot_password)
        dialog.setOkListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                submitCredentials()
                dialog.dismiss()
            }
        })
        dialog.setCancelable(true)
        dialog.show(parentFragmentManager, ERROR_DIALOG_TAG)
    }

    private fun submitPassword(password: String) {
        this.hideKeyboard(nextButton)
        // With no presenter the method returns before the loading state is set, so the click only
        // hides the keyboard.
        val presenter = this.presenter as CheckUserPasswordPresenter? ?: return
        nextButton.setLoading(true)
        presenter.checkPassword(password)
    }

    private fun submitCredentials() {
        // Passes this fragment's simple class name, the same value as TAG, as the second argument
        // to the listener.
        val just = CheckUserPasswordFragment::class.java.simpleName
        listener.showForgotPasswordFragment(appConfig.getAccountEmail(), just)
    }

    override fun createPresenter(): CheckUserPasswordPresenter {
        return buildPresenter()
    }

    override fun showErrorRes(resId: Int) {
        showErrorSnackbar(getString(resId))
    }

    override fun showErrorSnackbar(str: String?) {
        // Does nothing while the fragment is inactive. A null or empty message only clears the
        // loading state.
        if (isActive) {
            nextButton.setLoading(false);
            if (str != null && str.length > 0)
                view?.let {
                    com.google.android.material.snackbar.Snackbar.make(it, str, Snackbar.LENGTH_LONG).show()
                }
        }
    }

    override fun onPasswordReady() {
        // Sends the password stored at click time to the host, which opens the change-password
        // screen.
        listener.showChangeUserPasswordFragment(password)
    }

    override fun onCheckPasswordResult(res: CheckPasswordResponse) {
        // Results that arrive while the fragment is inactive are dropped, so the loading state is
        // not touched then.
        if(!isActive) return
        nextButton.setLoading(false);
        // A null error code ends handling here, leaving just the cleared loading state. Unlisted
        // codes fall to the generic try-again snackbar.
        res.getErrorCode()?.let{
            // -20661 means the account is locked; the other handled codes are rejected attempts
            when(it) {
                -20600 -> handleFailedAttempts(res)
                -20601 -> handleFailedAttempts(res)
                -20615 -> handleFailedAttempts(res)
                -20661 -> handleLockedResponse(res)
                else -> showErrorRes(R.string.error_try_again_later)
            }
        }
    }
}
