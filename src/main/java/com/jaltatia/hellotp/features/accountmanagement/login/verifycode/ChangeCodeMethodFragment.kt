/*
 * Lets the user pick another way to receive a login verification code, either the app or the email
 * address from the arguments, and asks the presenter to resend the code that way. newInstance
 * packs email, password, process id and the current code method into the arguments bundle, which
 * onViewCreated and the click handlers read back. onViewCreated binds both option cells, groups
 * them and hides the option matching the current method, preselecting the other one. The send
 * button calls the presenter's resendCode. The presenter reports back through
 * onResendCodeRequested, which opens VerifyCodeFragment, or through the error callbacks, which
 * show a snackbar or a dialog.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.verifycode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.accountmanagement.login.LoginContext
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragmentPresenter
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.VerifyCodeContract.Presenter as VerifyCodePresenter
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.VerifyCodeContract.View as VerifyCodeView
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod
import com.jaltatia.hellotp.features.devicesettings.settingitem.SettingItemPresenter
import com.jaltatia.hellotp.features.devicesettings.settingitem.config.SettingItemConfigBuilder
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.CheckableContainerLayout
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.kasa_android.R

/**
 * A fragment with logic to select the verification code receiving method
 */
class ChangeCodeMethodFragment : AbstractMvpFragment<VerifyCodeView, VerifyCodePresenter>(), VerifyCodeView {

    companion object {
        val TAG = ChangeCodeMethodFragment::class.java.simpleName
        /**
         * Tag for the rate-limit dialog, so that a dialog already in the fragment manager is found
         * and reused instead of a second one being stacked.
         */
        private val TWO_MANY_REQUEST_DIALOG_TAG = TAG + "TAG_ERROR_TWO_MANY_REQUEST_DIALOG"
        const val EXTRA_USER_EMAIL = "EXTRA_USER_EMAIL"
        const val EXTRA_PASSWORD = "EXTRA_PASSWORD"
        const val EXTRA_PROCESS_ID = "EXTRA_PROCESS_ID"
        const val EXTRA_CODE_METHOD = "EXTRA_CODE_METHOD"

        /**
         * Only the code method is non-null. All values travel in the arguments bundle, which the
         * framework restores when the fragment is re-created.
         */
        fun newInstance(email: String?,
                        password: String?,
                        processId: String?,
                        loginSecuritySetting: CodeMethod): ChangeCodeMethodFragment {
            val fragment = ChangeCodeMethodFragment()
            val args = Bundle()
            args.putString(EXTRA_USER_EMAIL, email)
            args.putString(EXTRA_PASSWORD, password)
            args.putString(EXTRA_PROCESS_ID, processId)
            // CodeMethod goes in as a Serializable, and loadCodeMethodFromArgs casts it back on
            // the way out.
            args.putSerializable(EXTRA_CODE_METHOD, loginSecuritySetting)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viaAppCell: CheckableContainerLayout
    private lateinit var viaEmailCell: CheckableContainerLayout
    private lateinit var checkableRadioGroup: SingleCheckGroup

    /**
     * The presenter gets the shared AccountManager and a Handler tied to the looper of the thread
     * that creates it.
     */
    override fun createPresenter(): VerifyCodePresenter {
        val accountManager = AccountManager.getInstance()
        return LoginFragmentPresenter(LoginContext.Builder().accountManager(accountManager).handler(Handler()).build())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_code_method, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viaAppCell = requireView().findViewById(R.id.code_via_app)
        SettingItemPresenter(viaAppCell).apply {
            bind(SettingItemConfigBuilder()
                    .setTitle(getString(R.string.receive_code_via_app))
                    .setDetail(getString(R.string.receive_code_via_app_des))
                    .build())
        }
        viaEmailCell = requireView().findViewById(R.id.code_via_email)
        SettingItemPresenter(viaEmailCell).apply {
            bind(SettingItemConfigBuilder()
                    .setTitle(getString(R.string.receive_code_via_email))
                    .setDetail(getArgString(EXTRA_USER_EMAIL))
                    .build())
        }
        // The group is built before the preselection runs. Its checkedId later decides which
        // method is sent and which one is passed to VerifyCodeFragment.
        checkableRadioGroup = SingleCheckGroup(viaAppCell, viaEmailCell)
        updateCodeMethodSelection()

        requireView().findViewById<ButtonWithProgress>(R.id.send_button).setOnClickListener(sendClickListener)
        val supportGuide = requireView().findViewById<TextViewPlus>(R.id.tv_support_guide)
        // Without LinkMovementMethod, the ClickableSpan below would not receive taps.
        supportGuide.movementMethod = LinkMovementMethod.getInstance()
        val guide = getString(R.string.request_verification_code_guide)
        val technicalSupport = getString(R.string.technical_support)
        val spannableStringBuilder = SpannableStringBuilder(guide)
        // The link is applied only when the localized guide contains the support phrase; otherwise
        // the guide is shown as plain text.
        val index = guide.indexOf(technicalSupport)
        if (index != -1) {
            spannableStringBuilder.setSpan(supportLinkSpan, index, index + technicalSupport.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        supportGuide.setText(spannableStringBuilder)
    }

    /**
     * Hides the method already in use, so the user can only switch to the other one. For example,
     * EMAIL hides the email row and checks the app cell. Any other value leaves both rows visible
     * and neither checked.
     */
    private fun updateCodeMethodSelection() {
        when (loadCodeMethodFromArgs()) {
            CodeMethod.APP -> {
                requireView().findViewById<LinearLayout>(R.id.layout_code_via_app).visibility = View.GONE
                viaEmailCell.isChecked = true
            }
            CodeMethod.EMAIL -> {
                requireView().findViewById<LinearLayout>(R.id.layout_code_via_email).visibility = View.GONE
                viaAppCell.isChecked = true
            }
            else -> {}
        }
    }

    /**
     * Every id other than code_via_app maps to EMAIL, including the id reported when nothing is
     * checked.
     */
    private fun codeMethodForViewId(selectViewId: Int): CodeMethod {
        return if (selectViewId == R.id.code_via_app) CodeMethod.APP else CodeMethod.EMAIL
    }

    private fun loadCodeMethodFromArgs(): CodeMethod {
        // Falls back to APP only when the fragment has no arguments bundle at all.
        return arguments?.let { it.getSerializable(EXTRA_CODE_METHOD) as CodeMethod }
                ?: CodeMethod.APP
    }

    /**
     * Does nothing when the email or password argument is missing.
     */
    private val sendClickListener = View.OnClickListener {
        val email = getArgString(EXTRA_USER_EMAIL)
        val password = getArgString(EXTRA_PASSWORD)
        if (email != null && password != null) {
            (presenter as VerifyCodePresenter).resendCode(email, password, codeMethodForViewId(checkableRadioGroup.checkedId))
        }
    }

    private val supportLinkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            launchSupportSite()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only sets the link color.
            ds.color = resources.getColor(com.jaltatia.kasa_android.R.color.blue_robins_egg)
        }
    }

    /**
     * Opens the support page in whatever app handles ACTION_VIEW, and returns quietly when the
     * fragment is not attached.
     */
    private fun launchSupportSite() {
        val activity: FragmentActivity = activity ?: return
        val url = "https://www.smarthome.example/support"
        val launchHelpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(launchHelpIntent)
    }

    private fun getArgString(key: String): String? {
        return if (arguments != null) {
            arguments!!.getString(key)
        } else null
    }

    /**
     * When the fragment is already added it is removed. Otherwise it is added over R.id.content
     * and pushed on the back stack, so Back returns here. The fresh instance from
     * onResendCodeRequested always takes the add path.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val activity: FragmentActivity = activity ?: return
        if (fragment.isAdded) {
            activity.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
        } else {
            activity.supportFragmentManager.beginTransaction()
                    .add(R.id.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit()
        }
    }

    //region [VerifyCodeView]
    override fun onResendCodeRequested() {
        // Carries over the original arguments but replaces the code method with the one checked
        // now.
        val fragment = VerifyCodeFragment.newInstance(getArgString(EXTRA_USER_EMAIL),
                getArgString(EXTRA_PASSWORD),
                getArgString(EXTRA_PROCESS_ID), codeMethodForViewId(checkableRadioGroup.checkedId), true)
        replaceFragment(fragment, VerifyCodeFragment.TAG)
    }

    override fun onCodeVerifyError(errorCode: Int, isResend: Boolean) {
        when (errorCode) {
            // too many code requests
            -20662 -> showTooManyRequestDialog()
            else -> showGenericError()
        }
    }

    private fun showGenericError() {
        val view = view ?: return
        // The snackbar is anchored to this fragment's view and is skipped when the view is gone.
        Snackbar.make(view, getString(R.string.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
    }

    override fun onNetworkError() {
        showGenericError()
    }

    override fun showErrorMessage(message: String?) {
        val view = view ?: return
        // Null or empty messages are dropped without any feedback.
        if (!message.isNullOrEmpty()) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onVerifySuccess() {
    }

    private fun showTooManyRequestDialog() {
        val activity: FragmentActivity = activity ?: return
        val fm = activity.supportFragmentManager
        // Looks up an existing dialog by tag so that repeated rate-limit errors reuse one dialog.
        // It is shown only when it is not already visible.
        var alertDialog = fm.findFragmentByTag(TWO_MANY_REQUEST_DIALOG_TAG) as AlertStyleDialogFragment?
        if (alertDialog == null) {
            val builder = AlertStyleDialogFragment
                    .createAppBuilder(activity)
                    .setPositiveButton(R.string.button_continue, DismissDialogListener)
            // The dialog has an empty title and the 24-hour limit message as its body.
            alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", getString(R.string.two_many_code_request_in_24_hours), builder)
        }

        if (!alertDialog!!.isVisible)
            alertDialog.show(fm, TWO_MANY_REQUEST_DIALOG_TAG)
    }

    //endregion
}
