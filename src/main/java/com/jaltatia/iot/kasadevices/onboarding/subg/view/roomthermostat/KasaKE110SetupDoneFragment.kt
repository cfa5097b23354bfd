/*
 * Final screen of KE110 setup. As soon as the view exists, it tells the host that onboarding is
 * done. The CONTINUE_BIND argument decides whether a secondary button appears and which message is
 * shown. It also sets two SVG images and plays the success animation once. In onViewCreated,
 * continueBind must be read before updateButtonState, because that method depends on it.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper
import com.jaltatia.iot.databinding.FragmentKasaKe110SetupDoneBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaKE110SetupDoneFragment : KasaSubGBaseFragment<FragmentKasaKe110SetupDoneBinding, SubGBaseViewModel>() {
    /**
     * Stays false unless the CONTINUE_BIND argument is true; it controls both the secondary button
     * and the text.
     */
    private var continueBind = false

    override fun getLayoutId(): Int = R.layout.fragment_kasa_ke110_setup_done

    override fun createViewModel(): SubGBaseViewModel = ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the view is recreated.
        host.onOnboardingDone()
        // Falls back to false when there are no arguments or the key is absent.
        continueBind = arguments?.getBoolean("CONTINUE_BIND") ?: false
        binding.setClickListener(this)
        setupSvgAssets()
        setupAnimation()
        updateButtonState()
    }

    private fun setupSvgAssets() {
        binding.imageBackground.setImageAsset("svg/devicedetail/ic_t300_connect_background.svg")
        binding.imageDevice.setImageAsset("svg/onboarding/devicegraphics/ke110_device_artwork.svg")
    }

    private fun setupAnimation() {
        val animPath = PostSetupFirmwareUpdateHelper.getSucceedAnimationPath()
        binding.animationView.apply {
            setAnimation(animPath)
            // A repeat count of 0 plays the animation once and stops on the last frame.
            repeatCount = 0
            playAnimation()
        }
    }

    private fun updateButtonState() {
        // GONE removes the button from the layout, so the button_secondary branch in onClick is
        // only reachable when continueBind is true.
        binding.buttonSecondary.visibility = if (continueBind) View.VISIBLE else View.GONE
        binding.textContent.text = getString(
            if (continueBind) {
                R.string.ke110_ob_setup_and_bind_done
            } else {
                R.string.ke110_ob_setup_done_title
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_done -> exitOnboarding()
            // Done exits onboarding, while the secondary button only finishes the activity.
            R.id.button_secondary -> finishActivity()
        }
    }

    override fun setupAccessibility() {
        binding.textTitle.defaultDelegate().asHeading()
        binding.buttonSecondary.defaultDelegate().asButton()
    }

    companion object
}
