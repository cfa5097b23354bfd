/*
 * Shows the firmware transfer failure screen of sub-device quick setup. When the view is created,
 * it tells the host the page is shown, picks artwork by sub-device model, wires clicks to onClick
 * and plays the failure animation once. The primary button opens
 * SubGQsFirmwareRestartGuideFragment with a bundle built from the shared view model's device id
 * MD5. The secondary button runs handleBackPress.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.databinding.FragmentKasaSubgQsFirmwareTransferFailBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGQsFirmwareRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

internal class KasaSubGQsFirmwareTransferFailFragment :
    KasaSubGBaseFragment<FragmentKasaSubgQsFirmwareTransferFailBinding, SubGBaseViewModel>() {

    /**
     * Scoped to this fragment; the device model and id used here come from sharedViewModel
     * instead.
     */
    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_kasa_subg_qs_firmware_transfer_fail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host.onPageShown()
        loadArtwork()
        binding.clickListener = this
        playFailedAnimation()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // createDeviceIdBundle wraps the MD5 as the arguments of the screen being opened.
            R.id.button_primary -> navigateToFragmentWithArgs(
                SubGQsFirmwareRestartGuideFragment::class.java,
                createDeviceIdBundle(sharedViewModel.getDeviceIdMd5())
            )
            R.id.button_secondary -> handleBackPress()
            else -> {}
        }
    }

    private fun playFailedAnimation() {
        // The helper maps UpdateStatus.FAILED to an animation asset path.
        val animAsset = PostSetupFirmwareUpdateHelper.getStatusAnimationPath(UpdateStatus.FAILED)
        binding.viewAnimation.apply {
            setAnimation(animAsset)
            // A repeatCount of 0 plays the animation once, with no repeats.
            repeatCount = 0
            playAnimation()
        }
    }

    private fun loadArtwork() {
        // Only TRV_KE110 gets its own background and device art; every other model falls to the
        // else branch and its default pair of assets.
        when (sharedViewModel.getSubDeviceModel()) {
            SubDeviceModel.TRV_KE110 -> {
                binding.imageSvgBackground.setImageAsset("svg/onboarding/background/kc_background_artwork.svg")
                binding.imageSvgForeground.setImageAsset("svg/onboarding/devicegraphics/ke110_device_artwork_big.svg")
            }
            else -> {
                binding.imageSvgBackground.setImageAsset("svg/onboarding/background/kh100_background_artwork.svg")
                binding.imageSvgForeground.setImageAsset("svg/onboarding/devicegraphics/ke100_device_artwork.svg")
            }
        }
    }

    override fun setupAccessibility() {
        binding.textTitle.defaultDelegate().asHeading()
        binding.buttonPrimary.defaultDelegate().asButton()
        binding.buttonSecondary.defaultDelegate().asButton()
    }
}
