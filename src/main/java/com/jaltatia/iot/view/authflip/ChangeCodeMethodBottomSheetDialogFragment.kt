/*
 * Bottom sheet that lets the user switch the verification code method between push and email. It
 * shares AppFlipAuthViewModel with its host activity, reads the current codeMethod to describe the
 * alternative, and when the action is tapped posts the other method to that LiveData and
 * dismisses, leaving observers in the activity to react. A clickable part of the footer text opens
 * a support page through onSpanClick. The view model is only fetched when an activity is attached
 * in initView, so every later use goes through null-safe calls.
 */
package com.jaltatia.iot.view.authflip

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.BottomDialogChangeCodeMethodBinding
import com.jaltatia.iot.mfa.login.view.CodeMethod
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.viewmodel.authflip.AppFlipAuthViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.dialog.TooManyRequestsDialog

class ChangeCodeMethodBottomSheetDialogFragment :
    BaseBottomSheetFragment<BottomDialogChangeCodeMethodBinding>(),
    SpannableTextUtils.OnSpanClickListener {

    /**
     * Scoped to the activity rather than this fragment, so the codeMethod change posted here
     * reaches the screen that opened the sheet.
     */
    private var viewModel: AppFlipAuthViewModel? = null

    /**
     * Held as fields so they can be assigned to the binding's listener variables in initView.
     */
    private val closeClickListener = View.OnClickListener { v -> dismissFragment(v) }
    private val switchMethodClickListener = View.OnClickListener { v -> toggleCodeMethod(v) }

    override fun getLayoutId(): Int {
        return R.layout.bottom_dialog_change_code_method
    }

    override fun initView() {
        // Warning icon when ServiceKeys.isProduction() is true, info icon otherwise.
        mBinding.icon.setImageResource(
            if (ServiceKeys.isProduction()) R.mipmap.ic_warn_kasa else R.mipmap.info,
        )
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(AppFlipAuthViewModel::class.java)
        }

        mBinding.closeClickListener = closeClickListener
        mBinding.actionClickListener = switchMethodClickListener

        // With PUSH current, the offered alternative is email, so the title shows displayName, or
        // userNameOrEmpty when displayName is null. Any other value, including null or a missing
        // view model, offers push instead.
        if (viewModel?.codeMethod?.value == CodeMethod.PUSH) {
            mBinding.alternativeMethodTitle.text =
                viewModel?.displayName ?: viewModel?.userNameOrEmpty
            mBinding.alternativeMethodSubtitle.setText(getString(R.string.alternative_method_email_code))
            mBinding.subtitleText.setText(getString(R.string.email_verification_subtitle))
        } else {
            // The push title is a format string filled with the text of the resource id that
            // TooManyRequestsDialog.getMessage() returns.
            mBinding.alternativeMethodTitle.text =
                getString(R.string.default_method_push_code, getString(TooManyRequestsDialog.getMessage()))
            mBinding.alternativeMethodSubtitle.setText(getString(R.string.receive_code_via_push_subtitle))
            mBinding.subtitleText.setText(
                getString(
                    R.string.push_verification_subtitle,
                    getString(com.midetec.R.string.app_name),
                ),
            )
        }

        val technicalSupport = getString(R.string.technical_support_upper)
        // Only the technicalSupport portion of the footer is clickable, and its click is routed to
        // onSpanClick on this fragment.
        SpannableTextUtils.setPrivacyText(
            context,
            view?.findViewById<TextView>(R.id.tv_support_guide),
            R.string.change_method_bottom_guide,
            technicalSupport,
            this,
        )
    }

    override fun getOptions(): BottomSheetOptions {
        // Not fullscreen and skips the collapsed state, so dragging down hides the sheet instead
        // of leaving it peeking.
        return BottomSheetOptions()
            .fullscreen(false)
            .skipCollapsed(true)
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        super.customBehavior(behavior)
        // Opens fully expanded rather than at a partial height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun dismissFragment(v: View?) {
        dismiss()
    }

    private fun toggleCodeMethod(v: View?) {
        // PUSH becomes EMAIL; anything else, including null, becomes PUSH. postValue hands the
        // change to the main thread, so observers see it after the dismiss has begun.
        if (viewModel?.codeMethod?.value == CodeMethod.PUSH) {
            viewModel?.codeMethod?.postValue(CodeMethod.EMAIL)
        } else {
            viewModel?.codeMethod?.postValue(CodeMethod.PUSH)
        }
        dismiss()
    }

    override fun onSpanClick() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let {
            WebViewerActivity.start(it, "https://www.vendor.example/support/contact-technical-support/")
        }
    }
}
