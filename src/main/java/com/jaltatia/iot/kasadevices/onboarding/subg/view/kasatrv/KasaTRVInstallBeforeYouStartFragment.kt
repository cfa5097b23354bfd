/*
 * Handles the before-you-start step of the TRV install flow, which offers two paths. Next opens
 * KasaTRVInstallNewValveFragment, and the bottom tip opens KasaTRVInstallPowerOnValveFragment.
 * Each path records its own tracker event with the current sub-device model value. Other clicks,
 * such as nav back, go to the base class.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv

import android.view.View
import app.analytics4.Sub1gOnboardingTracker
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallBeforeYouStartBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

internal class KasaTRVInstallBeforeYouStartFragment : KasaTRVInstallBaseFragment<FragmentKasaTrvInstallBeforeYouStartBinding>() {

    companion object

    private fun getBackLabel() = getString(R.string.common_back)

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_install_before_you_start

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                navigateToFragment(KasaTRVInstallNewValveFragment::class.java)
                // Tracked after navigation is requested; the tip path below does the same with its
                // own event.
                Sub1gOnboardingTracker.trackTrvIxvaFenStartInstall(sharedViewModel.getSubDeviceModel().value())
            }
            R.id.tv_bottom_tip -> {
                navigateToFragment(KasaTRVInstallPowerOnValveFragment::class.java)
                Sub1gOnboardingTracker.trackTrvIxvaFenAlreadyInstalled(sharedViewModel.getSubDeviceModel().value())
            }
            else -> super.onClick(v)
        }
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate().asButton().description { getBackLabel() }
        binding.textTitle.defaultDelegate().asHeading()
        binding.btnNext.defaultDelegate().asButton()
        binding.tvBottomTip.defaultDelegate().asButton()
    }
}
