/*
 * Shows a bottom-sheet style screen displaying a verification code passed in the launching intent
 * under the VERIFICATION_CODE extra. onCreate binds the layout and then fills it in initView: a
 * highlight image chosen by the production flag, title texts formatted with the app name, and the
 * code split for readability. Both cancel and close simply finish the activity.
 */
package com.jaltatia.iot.mfa.home

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import brand.BrandResources
import com.jaltatia.iot.databinding.ActivityVerificationCodeBottomSheetBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys

class VerificationCodeBottomActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityVerificationCodeBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_verification_code_bottom_sheet)
        initView()
    }

    private fun initView() {
        mBinding.ivPasswordHighlight.setImageResource(
            if (ServiceKeys.isProduction()) {
                R.mipmap.icon_edit_password_highlight_kasa
            } else {
                R.mipmap.icon_edit_password_highlight
            }
        )
        mBinding.tvVerificationMethodTitle.text = getString(R.string.account_verification_code, getString(BrandResources.getAppNameResId()))
        mBinding.tvVerificationMethodSubtitle.text = getString(
            R.string.account_current_verification_code,
            getString(BrandResources.getAppNameResId())
        )
        val verificationCode = intent.getStringExtra(VERIFICATION_CODE)
        // A missing extra leaves the code view untouched. The extra must have at least three
        // characters, since StringBuilder.insert throws for an index past the end; for example
        // "123456" is shown as "123-456".
        verificationCode?.let {
            // Split the code with a dash after the third character
            val builder = StringBuilder(it)
            builder.insert(3, '-')
            mBinding.tvVerificationCode.text = builder.toString()
        }
        mBinding.btnCancel.setOnClickListener(this::onCancelClicked)
        mBinding.ivClose.setOnClickListener(this::onCloseClicked)
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    companion object {
        private const val VERIFICATION_CODE = "VERIFICATION_CODE"
    }
}
