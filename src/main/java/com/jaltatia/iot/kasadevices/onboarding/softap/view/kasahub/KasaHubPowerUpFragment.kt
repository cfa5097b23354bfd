/*
 * Shows the first page of the hub soft-AP guide, which plays a power-up animation and asks the
 * user to plug in the device. It reuses the shared animation template, hides the close icon and
 * link text, and labels the primary button Next. Next enters the LED check page, and the back icon
 * uses the base fragment's onBackPressed.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub

import android.view.View
import com.jaltatia.iot.databinding.LayoutKasaCommonPageWithAnimationTemplateBinding
import com.jaltatia.iot.devicecommon.feature.LottieAnimationViewFeature
import com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub.base.KasaHubSoftApGuideBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaHubPowerUpFragment : KasaHubSoftApGuideBaseFragment<LayoutKasaCommonPageWithAnimationTemplateBinding>() {
    companion object {

    }

    private fun goToCheckLedLight() {
        enterFragment(KasaHubCheckLedLightFragment::class.java)
    }

    private fun playPowerUpAnimation() {
        LottieAnimationViewFeature.playAnimation(
            viewLifecycleOwner,
            mBinding.viewAnimation,
            "kasa/onboarding/hub/kh100_power_up.json"
        )
    }

    override val layoutId: Int
        get() = R.layout.layout_kasa_common_page_with_animation_template

    override fun setAccessibilityFocusOnTitle() {
        mBinding.textTitle.defaultDelegate().requestAccessibilityFocus()
    }

    override fun initView() {
        mBinding.apply {
            clickListener = this@KasaHubPowerUpFragment
            textTitle.setText(R.string.kh300_install_guide_power_up_title)
            imageMenuClose.visibility = View.GONE
            textSubtitle.visibility = View.VISIBLE
            textSubtitle.setText(R.string.onboarding_plug_in_your_smart_device)
            buttonPrimary.setText(R.string.common_next)
            // INVISIBLE, unlike GONE, still takes up the link's space, so the rest of the template
            // does not shift.
            buttonLinkText.visibility = View.INVISIBLE
        }
        playPowerUpAnimation()
    }

    /**
     * Only back and Next are handled, because the link text is hidden on this page.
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
