/*
 * Shows the hub soft-AP guide's LED check page, which plays an LED animation and asks the user to
 * confirm the LED is blinking orange and blue or to follow a link to the reset page. Confirming
 * puts the progress button into a loading, disabled state and then calls the host guide activity.
 * When the page stops, the button returns to idle and the activity is told. The host reference is
 * captured in onAttach only when the host is KasaHubSoftApStartGuideActivity, so with any other
 * host both activity calls are skipped.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub

import android.content.Context
import android.view.View
import com.jaltatia.iot.databinding.LayoutKasaCommonPageWithAnimationTemplateProgressButtonBinding
import com.jaltatia.iot.devicecommon.feature.LottieAnimationViewFeature
import com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub.base.KasaHubSoftApGuideBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaHubCheckLedLightFragment :
    KasaHubSoftApGuideBaseFragment<LayoutKasaCommonPageWithAnimationTemplateProgressButtonBinding>() {
    companion object {

    }

    /**
     * Stays null unless the host is the guide activity, so every use goes through a safe call.
     */
    private var guideActivity: KasaHubSoftApStartGuideActivity? = null

    private fun onConfirmClicked() {
        // Disabling the button along with the spinner stops further taps from reaching
        // onConfirmClicked while the activity handles the confirmation.
        mBinding.buttonWithProgress.apply {
            setLoading(true)
            isEnabled = false
        }
        guideActivity?.onLedCheckConfirmed()
    }

    private fun goToResetDevice() {
        enterFragment(KasaHubResetDeviceFragment::class.java)
    }

    private fun playLedAnimation() {
        LottieAnimationViewFeature.playAnimation(
            viewLifecycleOwner,
            mBinding.viewAnimation,
            "kasa/onboarding/hub/kh100_check_led.json"
        )
    }

    override val layoutId: Int
        get() = R.layout.layout_kasa_common_page_with_animation_template_progress_button

    override fun setAccessibilityFocusOnTitle() {
        mBinding.textTitle.defaultDelegate().requestAccessibilityFocus()
    }

    override fun initView() {
        mBinding.apply {
            // Binding variable that routes clicks from the layout's views into onClick below.
            clickListener = this@KasaHubCheckLedLightFragment
            textTitle.setText(R.string.subg_qs_check_led_title)
            imageMenuClose.visibility = View.GONE
            textSubtitle.visibility = View.VISIBLE
            textSubtitle.setText(R.string.onboarding_look_at_led_and_check_blinking_orange_and_blue)
            actionText.setText(R.string.onboarding_check_led_already_orange_blue)
            buttonLinkText.setText(R.string.hub_qs_led_not_blink_orange_and_blue)
            buttonLinkText.visibility = View.VISIBLE
        }
        playLedAnimation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KasaHubSoftApStartGuideActivity) {
            guideActivity = context
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_nav_back -> {
                onBackPressed()
            }
            R.id.button_with_progress -> {
                onConfirmClicked()
            }
            R.id.button_link_text -> {
                goToResetDevice()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting here means a page left while confirming shows a usable button again when it
        // returns.
        setButtonIdle()
        guideActivity?.onLedCheckPageStopped()
    }

    /**
     * Public so that the activity's resetCheckLedButton can restore the button from outside the
     * fragment.
     */
    fun setButtonIdle() {
        mBinding.buttonWithProgress.apply {
            setLoading(false)
            isEnabled = true
        }
    }
}
