/*
 * Lets the user switch how a login verification code is delivered, between push and email. The
 * bottom sheet shares VerifyLoginCodeViewModel with its host activity and reads the current
 * CodeMethod from it to decide which alternative to present. When the action button is tapped, it
 * posts the other method back and dismisses. The support guide text is set up with this fragment
 * as its span listener, and onClick2 opens a support web page.
 */
package com.jaltatia.iot.mfa.login.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import brand.BrandResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.BottomDialogChangeCodeMethodBinding
import com.jaltatia.iot.mfa.login.VerifyLoginCodeViewModel
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class ChangeCodeMethodBottomSheetDialogFragment :
    BaseBottomSheetFragment<BottomDialogChangeCodeMethodBinding>(),
    SpannableTextUtils.OnSpanClickListener {
    /**
     * Obtained from the activity scope in initView, so it is the same instance the activity holds.
     * It stays null if no activity is attached, and then every ?. call on it yields null.
     */
    private var viewModel: VerifyLoginCodeViewModel? = null

    private val closeClickListener: View.OnClickListener = View.OnClickListener {
        onCloseClicked(it)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private val switchMethodClickListener: View.OnClickListener = View.OnClickListener {
        onSwitchMethodClicked(it)
    }

    /**
     * Toggles the method: PUSH becomes EMAIL, and any other value, including EMAIL, UNKNOWN or
     * null, becomes PUSH. postValue delivers on the main thread later, so observers see the new
     * method only after this sheet has started dismissing.
     */
    private fun onSwitchMethodClicked(view: View) {
        if (viewModel?.getCodeMethod()?.value == CodeMethod.PUSH) {
            viewModel?.getCodeMethod()?.postValue(CodeMethod.EMAIL)
        } else {
            viewModel?.getCodeMethod()?.postValue(CodeMethod.PUSH)
        }
        dismiss()
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        super.customBehavior(behavior)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getLayoutId(): Int = R.layout.bottom_dialog_change_code_method

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().fullscreen(false).skipCollapsed(true)

    override fun initView() {
        mBinding.ivGuide.setImageResource(
            if (ServiceKeys.isProduction()) {
                R.mipmap.ic_warn_kasa
            } else {
                R.mipmap.info
            }
        )
        activity?.run {
            viewModel = ViewModelProviders.of(this).get(VerifyLoginCodeViewModel::class.java)
        }
        mBinding.closeClickListener = closeClickListener
        mBinding.actionClickListener = switchMethodClickListener
        // The texts describe the method the action button will switch to. With PUSH current, the
        // email option is shown; otherwise, including when the view model is null, the push option
        // is shown.
        if (viewModel?.getCodeMethod()?.value == CodeMethod.PUSH) {
            mBinding.tvDefaultMethodTitle.text = viewModel?.emailOptionText
            mBinding.tvDefaultMethodSubtitle.text = getString(
                R.string.alternative_method_email_code
            )
            mBinding.tvMethodInfoSubtitle.text = getString(R.string.email_verification_subtitle)
        } else {
            mBinding.tvDefaultMethodTitle.text = getString(R.string.default_method_push_code, getString(BrandResources.getAppNameResId()))
            mBinding.tvDefaultMethodSubtitle.text = getString(R.string.receive_code_via_push_subtitle)
            mBinding.tvMethodInfoSubtitle.text = getString(R.string.push_verification_subtitle, getString(R.string.text_kasa))
        }

        val textView = view?.findViewById<TextView>(R.id.tv_support_guide)
        val supportInfo = getString(R.string.technical_support_upper)
        SpannableTextUtils.setPrivacyText(context, textView, R.string.change_method_bottom_guide, supportInfo, this)
    }

    /**
     * Returns without opening anything when the fragment has no activity.
     */
    override fun onClick2() {
        val context = activity ?: return
        WebViewerActivity.start(activity, "https://www.vendor.example/support/contact-technical-support/")
    }
}
