/*
 * Screen where the user enters a six-digit code sent by email, with a resend link that a countdown
 * keeps disabled. onViewCreated wires up the views, focuses the code input and asks the presenter
 * to send the first code. The presenter calls back into the View methods: startResendTimer starts
 * the countdown, the error handlers show messages, and onTerminalsLoaded decides what comes next.
 * The remaining countdown seconds and the pause time are kept across onPause and onResume, so the
 * countdown continues from where it was. A global layout listener scrolls the page to the bottom
 * after each layout pass.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.VerifyCodeView
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R
import app.config.AppConfig
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse.TerminalInfoListBean

private const val TAG = "VerifyEmailCodeFragment"
class VerifyEmailCodeFragment : AbstractMvpFragment<VerifyEmailCodeContract.View, VerifyEmailCodeContract.Presenter>(),
    ViewTreeObserver.OnGlobalLayoutListener,
    VerifyEmailCodeContract.View {
    companion object {
        private const val RESEND_TIME_COUNT_DOWN: Int = 60
        private const val TAG_ERROR_TWO_MANY_REQUEST_DIALOG = "TAG_ERROR_TWO_MANY_REQUEST_DIALOG"
    }

    /**
     * Assigned in onViewCreated and later read by onTerminalsLoaded to compare terminal UUIDs.
     */
    private lateinit var appConfig: AppConfig

    private lateinit var resendButton: TextView
    private lateinit var codeView: VerifyCodeView
    private lateinit var codeEditText: EditText
    private var countDownTimer: CountDownTimer? = null
    private lateinit var verifyButton: ButtonWithProgress
    private lateinit var scrollView: ScrollView
    /**
     * Seconds left before resend is allowed. Each tick updates it, and 0 means the resend link is
     * enabled.
     */
    private var resendTimeRemain: Int = 0
    /**
     * Wall-clock time of the last onPause. It stays 0 until the first pause, which makes onResume
     * skip the catch-up step.
     */
    private var lastPausedTime: Long = 0L

    private val codeTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            // No implementation
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int,
            after: Int
        ) {
            // No implementation
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int,
            count: Int
        ) {
            // The verify button is enabled only when exactly six characters have been entered, so
            // 5 or 7 characters both leave it disabled.
            val currentCodeLen = codeView.code.length
            verifyButton.apply {
                isEnabled = (currentCodeLen == 6)
            }

            // Any shown error is cleared as soon as the user edits the code.
            codeView.hideError()
        }
    }

    private val codeClickListener = View.OnClickListener {
        // The caret is moved to the end only when focus is newly gained, so an input that already
        // has focus keeps its selection.
        if (!codeEditText.hasFocus()) {
            codeEditText.apply {
                requestFocus()
                setSelection(codeView.code.length)
            }
        }
        toggleKeyboard(codeEditText)
    }

    private val editorActionListener = TextView.OnEditorActionListener { textView, actionId, _ ->
        val currentCodeLen = codeView.code.length
        // The IME action is ignored until six characters are entered. Returning false leaves the
        // action to the default handling.
        if (currentCodeLen != 6) return@OnEditorActionListener false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(textView)
            verifyButton.setLoading(true)
            presenter.verify(codeView.code)
            return@OnEditorActionListener true
        }
        return@OnEditorActionListener false
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            // Focus is pulled back to the inner edit text whenever the code view loses it, so
            // typing always reaches the input.
            codeEditText.requestFocus()
        }
    }

    private val verifyClickListener = View.OnClickListener {
        // This guard means a tap on the disabled button does not start verification.
        if (verifyButton.isEnabled) {
            verifyButton.setLoading(true)
            hideKeyboard(it)
            presenter.verify(codeView.code)
        }
    }

    override fun createPresenter(): VerifyEmailCodeContract.Presenter {
        // The presenter gets the app config singleton and the shared account manager.
        var appConfig :AppConfig = AppConfig.getOrCreateInstance(context)
        var accountManager :AccountManager = AccountManager.getInstance()
        return VerifyEmailCodePresenter(appConfig, accountManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_layout_verify_email_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appConfig = AppConfig.getOrCreateInstance(context)
        // The subtitle shows the account email that the code was sent to.
        view.findViewById<TextView>(R.id.subtitle).text =
            getString(R.string.verify_code_by_email_subtitle, appConfig.accountEmail)
        scrollView = view.findViewById(R.id.scroll_view)

        resendButton = view.findViewById<TextViewPlus>(R.id.text_nav_action).apply {
            this@VerifyEmailCodeFragment.context?.resources?.getColor(R.color.selector_button_action_sheet_text_color)
                ?.let { color ->
                    setTextColor(color)
                }
        }

        resendButton.setOnClickListener { resendCode() }
        codeView = view.findViewById(R.id.layout_verification_code)

        codeView.apply {
            setClickListener(codeClickListener)
            addCodeTextWatcher(codeTextWatcher)

            //set ime action
            setIMEAction(EditorInfo.IME_ACTION_DONE)
            setEditorActionListener(editorActionListener)
        }

        codeEditText = view.findViewById(R.id.code_edit_text)
        codeView.onFocusChangeListener = focusChangeListener


        // Runs the click listener once so the input is focused and the keyboard toggled on entry.
        // codeEditText must be assigned above before this call.
        codeClickListener.onClick(codeView)
        setResendEnabled(false)

        // Requests the first code straight away, with the resend link already disabled by the line
        // above.
        presenter.resendEmailCode()

        verifyButton = view.findViewById(R.id.verify_button)
        verifyButton.setOnClickListener(verifyClickListener)
        verifyButton.isEnabled = false

        // Registered with this fragment as the listener, and removed again in onDestroyView.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        view.findViewById<TextViewPlus>(R.id.tv_support_guide)
            .apply {
                movementMethod = LinkMovementMethod.getInstance()

                val explainText = getString(R.string.request_verification_code_guide)
                val supportText = getString(R.string.technical_support)

                var spannableStringBuilder = SpannableStringBuilder(explainText)
                // When the support phrase is not found inside the guide text, no span is added and
                // the text stays plain.
                var clickableStart = explainText.indexOf(supportText)
                if (clickableStart != -1) {
                    spannableStringBuilder.setSpan(supportSpan, clickableStart,
                        clickableStart + supportText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                text = spannableStringBuilder
            }
        trackScreenView()

    }

    private fun trackScreenView() {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
            .setName("app_subscreen_begin")
            .putString("name", TAG)
            .putString("id", AppConfig.getOrCreateInstance(context).accountId)
            .build())
    }

    /**
     * Disables the link right after requesting a code. It is enabled again when the countdown ends
     * or a request error arrives.
     */
    private fun resendCode() {
        presenter.resendEmailCode()
        setResendEnabled(false)
    }

    private fun setResendEnabled(isEnable: Boolean) {
        resendButton.isEnabled = isEnable
        val color = context?.let {
            when (isEnable) {
                true -> it.resources.getColor(R.color.blue_robins_egg)
                else -> it.resources.getColor(R.color.gray_dark)
            }
        }
        color?.let { resendButton.setTextColor(it) }
    }

    override fun onResume() {
        super.onResume()

        // Catch-up runs only after a real pause and while a countdown was pending. Example: 40 s
        // remaining and a 15 s pause gives leftTime 25, so the countdown restarts at 25. After a
        // 50 s pause, leftTime is -10 and resend is enabled at once.
        if (!(lastPausedTime == 0L || resendTimeRemain == 0)) {
            val timePassed = (System.currentTimeMillis() - lastPausedTime) / 1000
            val leftTime = resendTimeRemain - timePassed

            if (leftTime > 0) {
                startCountdown(leftTime.toInt())
            } else {
                resendTimeRemain = 0
                refreshResendState()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lastPausedTime = System.currentTimeMillis()
        // The timer is stopped while paused, and resendTimeRemain keeps the last ticked value for
        // onResume.
        countDownTimer?.cancel()
    }

    override fun startResendTimer() {
        startCountdown(RESEND_TIME_COUNT_DOWN)

    }

    /**
     * Cancels any earlier timer first, so only one countdown ever drives resendTimeRemain.
     */
    private fun startCountdown(timeout: Int) {
        setResendEnabled(false)
        codeView.hideError()

        countDownTimer?.cancel()
        // Example: timeout 60 gives a 60000 ms timer with a tick every second.
        countDownTimer = object : CountDownTimer((timeout * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isActive) {
                    countDownTimer?.cancel()
                }

                // Integer division truncates, so 59990 ms left shows as 59 seconds.
                resendTimeRemain = (millisUntilFinished / 1000).toInt()
                refreshResendState()
            }

            override fun onFinish() {
                if (!isActive) {
                    return
                }
                resendTimeRemain = 0
                refreshResendState()
            }
        }.apply {
            start()
        }
    }

    private fun refreshResendState() {
        // No view updates are made once the fragment is no longer active.
        if (!isActive) {
            return
        }

        when (resendTimeRemain) {
            0 -> {
                // At zero the link is enabled and the status text is cleared.
                setResendEnabled(true)
                codeView.apply {
                    hideError()
                    setStateText("")
                }
            }
            else -> {
                // Otherwise the remaining seconds are formatted into the tips string.
                getString(R.string.resend_code_tips, resendTimeRemain).apply {
                    codeView.setStateText(this)
                }
            }
        }
    }

    override fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            // too many code requests
            -20662 -> {
                showTooManyRequestsDialog()
            }

            else -> {
                // Other errors enable resend again so the user can retry. The empty message makes
                // showSnackbar fall back to the generic text.
                setResendEnabled(true)
                showSnackbar("")
            }
        }
    }

    override fun showVerifyError(errorCode: Int, errorMsg: String?) {
        verifyButton.setLoading(false)

        when (errorCode) {
            // too many verification attempts
            -20676 -> {
                codeView.showError(getString(R.string.code_two_many_attempts))
            }
            // incorrect code
            -20607 -> {
                codeView.showError(getString(R.string.incorrect_code_msg))
            }
            else -> {
                // Unrecognised verify errors go to a snackbar with the server message, or the
                // generic text when that message is empty.
                showError(errorMsg)
            }
        }
    }

    fun showError(error: String?) {
        if (!isActive) return
        verifyButton.setLoading(false)
        showSnackbar(error)
    }

    override fun onVerifyFailed() {
        verifyButton.setLoading(false)
        // After a failed verify, the trusted terminal list is loaded and onTerminalsLoaded picks
        // the next step.
        presenter.loadTerminalList()
    }

    override fun onTerminalsLoaded(terminals: List<TerminalInfoListBean>?) {

        // The activity is closed when no terminals are returned, or when the only terminal is this
        // device. Any other list opens the trusted device screen.
        if (terminals.isNullOrEmpty()) {
            activity?.finish()
        } else if (terminals.size == 1 && terminals[0].terminalUUID == appConfig.terminalUuid) {
            activity?.finish()
        } else {
            replaceFragment(ManageTrustedDeviceFragment(), ManageTrustedDeviceFragment.TAG)
        }
    }

    private fun showTooManyRequestsDialog() {
        // An existing dialog with the same tag is reused, and a new one is built only when none is
        // found.
        activity?.run {
            (supportFragmentManager.findFragmentByTag(TAG_ERROR_TWO_MANY_REQUEST_DIALOG) as AlertStyleDialogFragment? ?:
                AlertStyleDialogFragment.createAppBuilder(this)
                    .setPositiveButton(R.string.button_continue,  DismissDialogListener)
                    .run {
                        AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                            "",
                            getString(R.string.two_many_code_request_in_24_hours), this
                        )
                    })!!
        }?.run {
            // The dialog is shown only when it is not already visible, so repeated errors do not
            // stack dialogs.
            if (!isVisible) {
                show(this@VerifyEmailCodeFragment.requireActivity().supportFragmentManager, TAG_ERROR_TWO_MANY_REQUEST_DIALOG)
            }
        }
    }

    private fun replaceFragment(frag: Fragment, fragTag: String) {
        activity?.apply {
            // A commit that throws IllegalStateException, such as one made after the activity
            // state is saved, is logged instead of crashing.
            try {
                if (frag.isAdded) {
                    supportFragmentManager.beginTransaction()
                        .remove(frag)
                        .commit()
                } else {
                    // A fragment that is not yet added is placed into R.id.content under the given
                    // tag.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.content, frag, fragTag)
                        .commit()
                }
            } catch (e: IllegalStateException) {
                Logger2.error(TAG, Logger2.getStackTraceString(e))
            }
        }
    }

    private fun showSnackbar(errorMsg: String?) {
        val rootView = view
        // A null or empty message falls back to the generic something-went-wrong text. Nothing is
        // shown once the view is gone.
        if (!errorMsg.isNullOrEmpty()) {
            rootView?.apply {
                Snackbar.make(this, errorMsg, Snackbar.LENGTH_LONG).show()
            }
        } else {
            rootView?.apply {
                Snackbar.make(this, getString(R.string.text_something_went_wrong),
                    Snackbar.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onStop() {
        // The keyboard is hidden before the fragment stops.
        hideKeyboard(view)
        super.onStop()
    }

    override fun onDestroyView() {
        // The global layout listener is removed so it cannot scroll views that are being
        // destroyed.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    /**
     * Clicking the support phrase opens the support page in an external viewer. The phrase is
     * drawn in the accent colour.
     */
    private val supportSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            activity?.apply {
                val uri = Uri.parse("https://www.vendor.example/support")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.blue_robins_egg)
        }
    }

    override fun onGlobalLayout() {
        // The scroll is posted so it runs after the current layout finishes, keeping the bottom of
        // the page, such as the verify button, in view when the layout changes.
        Handler().post {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }

}
