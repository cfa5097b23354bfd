/*
 * Shows the reset page, reached from the LED check page's link when the LED is not blinking orange
 * and blue. It uses the same animation template as the power-up page but plays a reset animation
 * instead. Next enters the LED check page again, so the user can repeat reset and check until the
 * LED blinks as described.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub

import android.view.View
import com.jaltatia.iot.databinding.LayoutKasaCommonPageWithAnimationTemplateBinding
import com.jaltatia.iot.devicecommon.feature.LottieAnimationViewFeature
import com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub.base.KasaHubSoftApGuideBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaHubResetDeviceFragment : KasaHubSoftApGuideBaseFragment<LayoutKasaCommonPageWithAnimationTemplateBinding>() {
    companion object {

    }

    private fun goToCheckLedLight() {
        enterFragment(KasaHubCheckLedLightFragment::class.java)
    }

    private fun playResetAnimation() {
        LottieAnimationViewFeature.playAnimation(
            viewLifecycleOwner,
            mBinding.viewAnimation,
            "kasa/onboarding/hub/kh100_reset.json"
        )
    }

    override val layoutId: Int
        get() = R.layout.layout_kasa_common_page_with_animation_template

    override fun setAccessibilityFocusOnTitle() {
        mBinding.textTitle.defaultDelegate().requestAccessibilityFocus()
    }

    override fun initView() {
        mBinding.apply {
            clickListener = this@KasaHubResetDeviceFragment
            textTitle.setText(R.string.subg_qs_pairing_mode_guide_title)
            imageMenuClose.visibility = View.GONE
            textSubtitle.visibility = View.VISIBLE
            // The subtitle string has a format placeholder, so getString fills it with 5 instead
            // of passing setText a bare resource id.
            textSubtitle.text = getString(R.string.onboarding_reset_hub_hint_V3, 5)
            buttonPrimary.setText(R.string.common_next)
            buttonLinkText.visibility = View.INVISIBLE
        }
        playResetAnimation()
    }

    /**
     * The link text is hidden, so it has no branch here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_nav_back -> {
                onBackPressed()
            }
            R.id.button_primary -> {
                goToCheckLedLight()
            }
        }
    }
}
