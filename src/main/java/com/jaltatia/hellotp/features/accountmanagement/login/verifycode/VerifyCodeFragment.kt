/*
 * Drives the screen where a user types a multi-factor code after sign-in, as an MVP view whose
 * presenter is a LoginFragmentPresenter built from a LoginContext. newInstance packs the email,
 * password, process id, code method and a sent-code flag into arguments, and onViewCreated reads
 * them back. It then wires the code input and either asks the presenter to send a code or starts
 * the resend countdown. The presenter answers through onResendCodeRequested, onVerifySuccess,
 * onCodeVerifyError and onNetworkError, which drive the countdown, inline errors, dialogs or the
 * move to HomeActivity. The resend countdown state is shared by the CountDownTimer, onPause and
 * onResume, so time spent paused still counts.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.verifycode

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import app.config.AppConfig
import com.jaltatia.hellotp.activity.CredentialsListener
import com.jaltatia.hellotp.activity.HomeActivity
import com.jaltatia.hellotp.startup.AppInitializer
import app.account.country.CountryPreferences
import com.jaltatia.hellotp.features.accountmanagement.MfaCloudConfigRepository
import com.jaltatia.hellotp.features.accountmanagement.login.LoginContext
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragmentPresenter
import com.jaltatia.hellotp.features.accountmanagement.login.postlogin.PostLoginTasksService
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod
import com.jaltatia.hellotp.features.mivatro.ConsentCache
import com.jaltatia.hellotp.features.mivatro.MivaTroManager
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.features.scene.service.LoadScenesService
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.kasa_android.R

import kotlinx.android.synthetic.main.fragment_verify_code.*

class VerifyCodeFragment : AbstractMvpFragment<VerifyCodeContract.View, VerifyCodeContract.Presenter>(),
        VerifyCodeContract.View,
        ViewTreeObserver.OnGlobalLayoutListener {

    // View references are assigned in onViewCreated, and reading any of them earlier throws
    // because they are lateinit.
    private lateinit var scrollView: ScrollView
    private lateinit var codeView: VerifyCodeView
    private lateinit var codeEditText: EditText
    private lateinit var resendButton: TextView
    private lateinit var verifyButton: ButtonWithProgress
    private lateinit var changeCodeMethodButton: TextView

    // Whole seconds left before resend is allowed, where 0 means resend is available. Timer
    // callbacks write it, and onResume reads it to continue after a pause.
    private var resendTimeRemaining: Int = 0
    // Wall-clock millis of the last onPause. It stays 0 until the first pause, and onResume treats
    // 0 as nothing to resume.
    private var lastPauseTime: Long = 0
    // Only one timer is kept: startResendCountdown cancels the previous one before replacing it,
    // and onPause cancels it too.
    private var countDownTimer: CountDownTimer? = null

    // loadArguments fills these from the arguments, and they are passed unchanged to every
    // presenter call and to ChangeCodeMethodFragment.
    private var email: String? = null
    private var password: String? = null
    private var mfaProcessId: String? = null
    private var credentialsListener: CredentialsListener? = null
    // Falls back to APP when the argument is absent. It selects the subtitle text and is passed on
    // to resend and verify.
    private var codeMethod = CodeMethod.APP

    // Fails fast with IllegalArgumentException unless the host activity is a CredentialsListener,
    // so the listener is non-null once attached.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        credentialsListener = if (activity is CredentialsListener) {
            activity
        } else {
            throw IllegalArgumentException("Activity must implement CredentialsListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_verify_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be loaded first, because the subtitle below depends on codeMethod and
        // email.
        loadArguments()

        view.findViewById<TextView>(R.id.subtitle).text =
                if (codeMethod == CodeMethod.APP) {
                    getString(R.string.verify_code_subtitle)
                } else {
                    // Any method other than APP gets a subtitle that includes the email address.
                    getString(R.string.verify_code_by_email_subtitle, email)
                }

        scrollView = scroll_view
        resendButton = view.findViewById(R.id.text_nav_action)
        context?.let {
            resendButton.setTextColor(it.getResources().getColor(R.color.selector_button_action_sheet_text_color))
        }
        resendButton.setOnClickListener { resendCode() }

        codeView = view.findViewById(R.id.layout_verification_code)
        codeView.setClickListener(codeClickListener)
        codeView.addCodeTextWatcher(codeTextWatcher)
        codeView.setIMEAction(EditorInfo.IME_ACTION_DONE)
        codeView.setEditorActionListener(editorActionListener)

        codeEditText = view.findViewById(R.id.code_edit_text)
        codeView.setOnFocusChangeListener(focusListener)
        // Calling the click listener directly focuses the edit text and toggles the keyboard, so
        // typing can start at once.
        codeClickListener.onClick(codeView)

        changeCodeMethodButton = button_link_text
        changeCodeMethodButton.setOnClickListener {
            hideKeyboard(codeEditText)
            // Hands the current credentials, process id and method to the change-method screen,
            // which replaceFragment adds on top of this one.
            val fragment = ChangeCodeMethodFragment.newInstance(email, password, mfaProcessId, codeMethod)
            replaceFragment(fragment, ChangeCodeMethodFragment.TAG)
        }

        verifyButton = view.findViewById(R.id.verify_button)
        verifyButton.setOnClickListener(verifyClickListener)
        // Stays disabled until codeTextWatcher sees exactly MFA_CODE_LENGTH characters.
        verifyButton.setEnabled(false)

        // If the caller already requested a code, only the countdown runs. Otherwise a code is
        // requested now, and the countdown starts when the presenter calls onResendCodeRequested.
        if (!hasSentCodeRequest()) {
            resendCode()
        } else {
            startResendCountdown(RESEND_COUNTDOWN_SECONDS)
        }

        // Every later layout pass scrolls to the bottom through onGlobalLayout, and onDestroyView
        // removes this listener again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Continue the resend countdown, subtracting the time spent paused
        if (lastPauseTime != 0L && resendTimeRemaining != 0) {
            // Example: 40 seconds left and a 15.5-second pause gives an elapsed value of 15 after
            // integer division, so the countdown restarts at 25. A 45-second pause gives -5, which
            // enables resend at once.
            val elapsedSeconds = (System.currentTimeMillis() - lastPauseTime) / 1000
            val updatedResendTime = resendTimeRemaining - elapsedSeconds
            if (updatedResendTime > 0) {
                startResendCountdown(updatedResendTime.toInt())
            } else {
                resendTimeRemaining = 0
                updateResendState()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Recorded so onResume can subtract the time away. The timer is cancelled because a
        // CountDownTimer keeps ticking regardless of the fragment lifecycle.
        lastPauseTime = System.currentTimeMillis()
        countDownTimer?.cancel()
    }

    // A missing key leaves the matching string null and the method as CodeMethod.APP.
    private fun loadArguments() {
        codeMethod = getCodeMethodArg()
        email = getArgString(USER_EMAIL)
        password = getArgString(PASSWORD)
        mfaProcessId = getArgString(MFA_PROCESS_ID)
    }

    // Builds the presenter's dependencies from app-level singletons. The Handler binds to the
    // looper of the calling thread, and mivaTroCallback routes consent results back to this
    // fragment.
    override fun createPresenter(): VerifyCodeContract.Presenter {
        val loginContext = LoginContext.Builder()
                .appServices(app.databaseManager)
                .accountManager(AccountManager.getInstance())
                .appConfig(AppConfig.getInstanceFromApp(app))
                .consentManager(ConsentCache.getInstance(application))
                .accountSettingHelper(CountryPreferences.getInstance(application))
                .handler(Handler())
                .mivaTroListener(mivaTroCallback)
                .mfaCloudConfigRepository(app.dependencyContainer.get(MfaCloudConfigRepository::class.java))
                .build()

        return LoginFragmentPresenter(loginContext)
    }

    // Casts the base class's presenter to this screen's contract type.
    private fun presenter() = presenter as VerifyCodeContract.Presenter


    // Resend is disabled and any code error cleared first. Ticks then store whole seconds left
    // (59999 ms becomes 59), and onFinish sets 0, which re-enables resend.
    private fun startResendCountdown(counterSeconds: Int) {
        resetResendState()

        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer((counterSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Once isActive is false, the timer stops itself instead of touching views.
                if (!isActive) {
                    countDownTimer?.cancel()
                    return
                }

                resendTimeRemaining = (millisUntilFinished / 1000).toInt()
                updateResendState()
            }

            override fun onFinish() {
                if (!isActive) {
                    return
                }

                resendTimeRemaining = 0
                updateResendState()
            }
        }.start()
    }

    private fun resetResendState() {
        setResendEnabled(false)
        codeView.hideError()
    }

    // While counting, shows the seconds-left hint under the code. At 0 it enables resend and
    // clears both the error and the hint.
    private fun updateResendState() {
        if (!isActive) {
            return
        }

        if (0 != resendTimeRemaining) {
            val message = getString(R.string.resend_code_tips, resendTimeRemaining)
            codeView.setStateText(message)
        } else {
            setResendEnabled(true)
            codeView.hideError()
            codeView.setStateText("")
        }
    }

    // The enabled state and the colour change together, but the colour is only set while the
    // fragment still has a context.
    private fun setResendEnabled(value: Boolean) {

        resendButton.isEnabled = value
        context?.let {
            if (value) {
                resendButton.setTextColor(it.getResources().getColor(R.color.blue_robins_egg))
            } else {
                resendButton.setTextColor(it.getResources().getColor(R.color.gray_dark))
            }
        }
    }

    // Resend is disabled right after the request. Either onCodeVerifyError with isResend or the
    // countdown started by onResendCodeRequested turns it back on.
    private fun resendCode() {
        presenter().resendCode(email, password, codeMethod)
        setResendEnabled(false)
    }

    override fun onNetworkError() {
        if (isActive) {
            showErrorMessage(getString(R.string.error_no_internet_connection_1_5_and_5_1_obc1b))
        }
    }

    // Any error stops the verify spinner, but a Snackbar appears only when the message is
    // non-empty and the view exists.
    override fun showErrorMessage(message: String?) {
        if (isActive) {
            verifyButton.setLoading(false)

            if (!message.isNullOrEmpty() && view != null) {
                Snackbar.make(view!!, message, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    // isResend tells which action failed, so only that control is restored: the resend link, or
    // the verify button's loading state.
    override fun onCodeVerifyError(errorCode: Int, isResend: Boolean) {

        if (isResend) {
            setResendEnabled(true)
        } else {
            verifyButton.setLoading(false)
        }

        // A few specific codes lead to the session dialog, an inline message under the code, or
        // the request-limit dialog. Any other value falls back to a generic Snackbar through
        // showErrorMessage.
        when (errorCode) {
            -20683,
            -20681 -> {
                showSessionTimeoutDialog()
            }
            -20676 -> {
                codeView.showError(getString(R.string.code_two_many_attempts))
            }
            -20662 -> {
                showTooManyRequestDialog()
            }
            -20607 -> {
                codeView.showError(getString(R.string.incorrect_code_msg))
            }
            else -> {
                showErrorMessage(getString(R.string.text_something_went_wrong))
            }
        }
    }

    override fun onResendCodeRequested() {
        startResendCountdown(RESEND_COUNTDOWN_SECONDS)
    }

    // Post-login services start first, while activity and context are still available, and
    // navigateToHome then finishes the activity.
    override fun onVerifySuccess() {
        if (isActive) {
            startPostLoginTasks()
            navigateToHome()
        }
    }

    // Reuses a dialog already registered under its tag, or else builds one whose positive button
    // only dismisses it. It is shown only when not already visible, so repeated errors do not
    // stack dialogs.
    private fun showTooManyRequestDialog() {
        val activityFragment = activity ?: return

        var fragment = (activityFragment as FragmentActivity)
                .supportFragmentManager.findFragmentByTag(TAG_ERROR_TWO_MANY_REQUEST_DIALOG) as AlertStyleDialogFragment?

        if (fragment == null) {
            val builder = AlertStyleDialogFragment.createAppBuilder(activityFragment)
                    .setPositiveButton(R.string.button_continue, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
            fragment = AlertStyleDialogFragment
                    .newInstanceWithTextAndBuilder("", getString(R.string.two_many_code_request_in_24_hours), builder)
        }
        if (!fragment!!.isVisible) {
            fragment?.show(activityFragment.supportFragmentManager, TAG_ERROR_TWO_MANY_REQUEST_DIALOG)
        }
    }

    private fun showSessionTimeoutDialog() {
        val activityFragment = activity ?: return

        // This looks up and shows the dialog under its own tag, so only an existing session
        // timeout dialog is reused.
        var fragment = (activityFragment as FragmentActivity)
                .supportFragmentManager.findFragmentByTag(TAG_ERROR_SESSION_TIMEOUT_DIALOG) as AlertStyleDialogFragment?

        if (fragment == null) {
            // The OK button triggers the activity's back handling before dismissing, which takes
            // the user back from this screen.
            val builder = AlertStyleDialogFragment.createAppBuilder(activityFragment)
                    .setPositiveButton(R.string.button_ok, DialogInterface.OnClickListener { dialog, _ ->
                        (activity as? FragmentActivity)?.onBackPressed()
                        dialog.dismiss()
                    })
            fragment = AlertStyleDialogFragment
                    .newInstanceWithTextAndBuilder(getString(R.string.login_session_time_out), "", builder)
        }
        if (!fragment!!.isVisible) {
            fragment?.show(activityFragment.supportFragmentManager, TAG_ERROR_SESSION_TIMEOUT_DIALOG)
        }
    }


    // When consent is accepted, it re-applies the stored analytics setting and reruns app
    // initialisation, skipped once the fragment has no context. Decline and failure change
    // nothing.
    private val mivaTroCallback = object : MivaTroManager.Listener {
        override fun onConsentAccepted() {
            val context = this@VerifyCodeFragment.context
            if (null != context) {
                AnalyticsTracker.setAnalyticsEnabled(app, AnalyticsTracker.isAnalyticsEnabled(app))
                AppInitializer.initialize(activity)
            }
        }

        override fun onConsentDeclined() {
            // No-op
        }

        override fun onConsentFailed() {
            // No-op
        }
    }

    // Both services start only while the fragment is attached to an activity.
    private fun startPostLoginTasks() {
        if (null != activity) {
            LoadScenesService.start(context)
            context?.let { PostLoginTasksService.start(it) }
        }
    }

    // On the UI thread it stops the spinner, finishes the current activity and starts
    // HomeActivity. NEW_TASK plus CLEAR_TASK leaves HomeActivity alone in a fresh task, so back
    // does not return here.
    private fun navigateToHome() {
        (activity as? FragmentActivity)?.let { fA ->
            fA.runOnUiThread {
                verifyButton.setLoading(false)
                fA.finish()

                val intent = Intent(activity, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("HomeActivity.EXTRA_KEY_SHOW_LEGAL_UPDATES", true)
                startActivity(intent)
            }
        }
    }

    // A fragment not yet added goes over R.id.content with a back-stack entry under tag, while one
    // already added is removed instead.
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val activityFragment = activity ?: return

        val fragmentTransaction = (activityFragment as FragmentActivity).supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            fragmentTransaction.remove(fragment).commit()
        } else {
            fragmentTransaction.add(R.id.content, fragment, tag).addToBackStack(tag).commit()
        }
    }

    // Returns null when there are no arguments or the key is absent.
    private fun getArgString(name: String): String? {
        return arguments?.let {
            if (it.containsKey(name)) {
                it.getString(name)
            } else {
                null
            }
        }
    }

    // Falls back to CodeMethod.APP when the arguments or the key are missing, which matches
    // newInstance leaving the key out for a null method.
    private fun getCodeMethodArg(): CodeMethod {
        return arguments?.let {
            if (it.containsKey(CODE_METHOD)) {
                it.getSerializable(CODE_METHOD) as CodeMethod
            } else {
                null
            }
        } ?: CodeMethod.APP
    }

    // Missing arguments or a missing key count as no request sent, which makes onViewCreated
    // request a code.
    private fun hasSentCodeRequest(): Boolean {
        return arguments?.let {
            if (it.containsKey(HAS_SENT_CODE_REQUEST)) {
                it.getBoolean(HAS_SENT_CODE_REQUEST)
            } else {
                false
            }
        } ?: false
    }

    override fun onStop() {
        // The keyboard is hidden before the base class handles the stop.
        hideKeyboard(view)
        super.onStop()
    }

    override fun onDestroyView() {
        // Removes the layout listener registered in onViewCreated so it no longer fires once this
        // view is gone.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    override fun onGlobalLayout() {
        // Posted rather than run directly, so the scroll happens after the current layout pass
        // completes.
        Handler().post {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    // The isEnabled check ignores clicks while the code is incomplete. The spinner started here is
    // stopped by showErrorMessage, onCodeVerifyError or navigateToHome.
    private val verifyClickListener = View.OnClickListener { v ->
        if (verifyButton.isEnabled) {
            verifyButton.setLoading(true)
            hideKeyboard(v)
            presenter().verifyCode(email, password, mfaProcessId, codeView.code, codeMethod)
        }
    }

    // Focuses the code edit text with the cursor after the current code, then toggles the keyboard
    // on every tap.
    private val codeClickListener = View.OnClickListener {
        if (!codeEditText.hasFocus()) {
            codeEditText.requestFocus()
            codeEditText.setSelection(codeView.code.length)
        }
        toggleKeyboard(codeEditText)
    }

    private val codeTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Every edit recomputes the button state: 5 characters disable it and 6 enable it. Any
            // earlier error message is cleared as well.
            verifyButton.isEnabled = codeView.code.length == MFA_CODE_LENGTH
            codeView.hideError()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    // The keyboard's Done action verifies the same way the button does, but only with a
    // full-length code. Returning false leaves other actions to the system.
    private val editorActionListener = TextView.OnEditorActionListener { v, action, _ ->
        if (codeView.code.length != MFA_CODE_LENGTH) {
            return@OnEditorActionListener false
        }

        if (action == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(v)
            verifyButton.setLoading(true)
            presenter().verifyCode(email, password, mfaProcessId, codeView.code, codeMethod)
            true
        } else {
            false
        }
    }

    // Whenever the code view loses focus, focus is pulled back to the code edit text.
    private val focusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            codeEditText.requestFocus()
        }
    }

    companion object {
        val TAG: String = VerifyCodeFragment::class.java.simpleName

        /** The tag the host activity adds this fragment under. */
        fun getFragmentTag(): String = TAG


        private const val USER_EMAIL = "USER_EMAIL"
        private const val PASSWORD = "PASSWORD"
        private const val MFA_PROCESS_ID = "MFA_PROCESS_ID"
        private const val CODE_METHOD = "CODE_METHOD"
        private const val HAS_SENT_CODE_REQUEST = "HAS_SENT_CODE_REQUEST"
        private const val TAG_ERROR_TWO_MANY_REQUEST_DIALOG = "TAG_ERROR_TWO_MANY_REQUEST_DIALOG"
        private const val TAG_ERROR_SESSION_TIMEOUT_DIALOG = "TAG_ERROR_SESSION_TIMEOUT_DIALOG"
        /**
         * Seconds the resend link stays disabled after a code is sent.
         */
        private const val RESEND_COUNTDOWN_SECONDS = 60
        /**
         * Exact number of characters needed before verify is allowed.
         */
        private const val MFA_CODE_LENGTH = 6

        /**
         * Packs the login state into the arguments read by loadArguments, getCodeMethodArg and
         * hasSentCodeRequest. A null codeMethod is left out, so the screen falls back to APP.
         */
        fun newInstance(email: String?,
                        password: String?,
                        processId: String?,
                        codeMethod: CodeMethod?,
                        hasSentCodeRequest: Boolean): VerifyCodeFragment {
            val fragment = VerifyCodeFragment()
            val b = Bundle()
            b.putString(USER_EMAIL, email)
            b.putString(PASSWORD, password)
            b.putString(MFA_PROCESS_ID, processId)
            b.putBoolean(HAS_SENT_CODE_REQUEST, hasSentCodeRequest)
            if (codeMethod != null) {
                b.putSerializable(CODE_METHOD, codeMethod)
            }

            fragment.arguments = b
            return fragment
        }
    }
}
