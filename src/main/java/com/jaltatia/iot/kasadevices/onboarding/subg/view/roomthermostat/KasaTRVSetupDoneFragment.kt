/*
 * Shows the last screen of thermostat setup. When the view is created it tells the host the page
 * is shown, sends the layout's clicks to this fragment, loads two SVG artwork assets and plays the
 * success animation once. The secondary button appears only when shouldHandleBackLocally() is
 * false. Tapping done calls exitOnboarding, and the secondary button calls openHubAddChildDevice.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper
import com.jaltatia.iot.databinding.FragmentKasaTrvSetupDoneBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaTRVSetupDoneFragment : KasaSubGBaseFragment<FragmentKasaTrvSetupDoneBinding, SubGBaseViewModel>() {

    override fun getLayoutId() = R.layout.fragment_kasa_trv_setup_done

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it lives as long as the
     * fragment and is not shared with sibling fragments in the activity.
     */
    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host.onPageShown()
        // Gives this fragment to the layout binding as its click listener, and onClick then sorts
        // the taps by view id.
        binding.setClickListener(this)
        setImageAssets()
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        binding.buttonSecondary.visibility = if (this.shouldHandleBackLocally()) View.GONE else View.VISIBLE
        loadAnimation()
    }

    override fun setupAccessibility() {
        binding.textTitle.defaultDelegate().asHeading()
        binding.buttonSecondary.defaultDelegate().asButton()
    }

    private fun setImageAssets() {
        binding.backgroundImage.setImageAsset("svg/onboarding/background/kh100_background_artwork.svg")
        binding.foregroundImage.setImageAsset("svg/onboarding/devicegraphics/ke100_device_artwork.svg")
    }

    private fun loadAnimation() {
        val animPath = PostSetupFirmwareUpdateHelper.getSucceedAnimationPath()
        binding.viewAnimation.apply {
            setAnimation(animPath)
            // A repeat count of zero plays the animation once instead of looping.
            repeatCount = 0
            playAnimation()
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id and any other id matches no branch, so such clicks are
        // ignored.
        when (v?.id) {
            R.id.button_done -> exitOnboarding()
            R.id.button_secondary -> openHubAddChildDevice()
        }
    }
}
