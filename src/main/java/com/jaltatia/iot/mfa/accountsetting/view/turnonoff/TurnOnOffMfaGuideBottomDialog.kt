/*
 * Presents a full-screen bottom sheet that explains turning MFA on or off before the user is asked
 * for a password. show sets the mode on a new instance and displays it through showSingle.
 * initView then chooses the title, subtitles, confirm text and artwork from that mode and reports
 * the exposure to AccountSecurityTracker. Confirm opens VerifyPasswordActivity with the same mode
 * and dismisses the sheet; cancel only dismisses it.
 */
package com.jaltatia.iot.mfa.accountsetting.view.turnonoff

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.FragmentManager
import brand.BrandResources
import com.jaltatia.iot.databinding.LayoutTurnOnOffMfaGuideBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import tracking.AccountSecurityTracker

class TurnOnOffMfaGuideBottomDialog: BaseBottomSheetFragment<LayoutTurnOnOffMfaGuideBinding>() {

    companion object {
        fun show(
            turnOn: Boolean,
            fragmentManager: FragmentManager
        ) {
            val dialog = TurnOnOffMfaGuideBottomDialog()
            // The mode must be set before showSingle, because initView reads it to build the
            // content.
            dialog.setTurnOn(turnOn)
            dialog.showSingle(fragmentManager)
        }
    }

    private var turnOn = false

    override fun getLayoutId(): Int {
        return R.layout.layout_turn_on_off_mfa_guide
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true)
    }

    override fun initView() {
        mBinding.setIsProduction(ServiceKeys.isProduction())
        if (this.turnOn) {
            mBinding.tvTitle.text = getString(R.string.turn_on_mfa)
            mBinding.tvSubtitle1.text = getString(R.string.turn_on_mfa_subtitle_1, getString(BrandResources.getAppNameResId()))
            mBinding.tvSubtitle2.text = getString(R.string.turn_on_mfa_subtitle_2, getString(BrandResources.getAppNameResId()))
            mBinding.tvSubtitle2.visibility = View.VISIBLE
            mBinding.btnConfirm.text = getString(R.string.smart_action_device_turn_on)
        } else {
            mBinding.tvTitle.text = getString(R.string.turn_off_mfa)
            mBinding.tvSubtitle1.text = getString(R.string.turn_off_subtitle, getString(BrandResources.getAppNameResId()))
            // Turning off uses a single subtitle, so the second one is hidden.
            mBinding.tvSubtitle2.visibility = View.GONE
            mBinding.btnConfirm.text = getString(R.string.smart_action_device_turn_off)
        }
        mBinding.ivSecurity.setImageResource(
            if (ServiceKeys.isProduction()) R.mipmap.protect_account_security_kasa
            else R.mipmap.protect_account_security)
        mBinding.setOnConfirmClick(confirmListener)
        mBinding.setOnCancelClick(cancelListener)
        // Reports the title to accessibility services as focused when the content is built.
        mBinding.tvTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        trackExposure()
    }

    private val confirmListener = View.OnClickListener {
        // If the fragment is no longer attached, no screen opens, but the sheet is still
        // dismissed.
        activity?.let { activity ->
            VerifyPasswordActivity.start(activity, turnOn, false)
        }
        dismiss()
    }

    private fun trackExposure() {
        // Runs on every initView call, so the guide is reported each time its view is built.
        if (turnOn) {
            AccountSecurityTracker.onTurnOnMfaGuideShown()
        } else {
            AccountSecurityTracker.onTurnOffMfaGuideShown()
        }
    }

    private val cancelListener = View.OnClickListener {
        dismiss()
    }

    private fun setTurnOn(turnOn: Boolean) {
        this.turnOn = turnOn
    }
}
