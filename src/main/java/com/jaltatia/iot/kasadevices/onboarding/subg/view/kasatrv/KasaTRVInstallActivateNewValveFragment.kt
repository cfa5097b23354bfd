/*
 * Handles the activate-new-valve step of the TRV install flow. Next opens
 * SubGSearchingDeviceKasaFragment. The bottom tip opens the LED-not-blinking help screen and
 * records a tracker event with the current sub-device model. Any other click, including the
 * nav-back image, falls through to the base class.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv

import android.view.View
import app.analytics4.Sub1gOnboardingTracker
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallActivateNewValveBinding
import com.jaltatia.iot.view.quicksetup.sub.kasa.SubGSearchingDeviceKasaFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

internal class KasaTRVInstallActivateNewValveFragment : KasaTRVInstallBaseFragment<FragmentKasaTrvInstallActivateNewValveBinding>() {

    companion object

    private fun getBackLabel() = getString(R.string.common_back)

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_install_activate_new_valve

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                navigateToFragment(SubGSearchingDeviceKasaFragment::class.java)
            }
            R.id.tv_bottom_tip -> {
                navigateToFragment(KasaTRVInstallWirelessLEDNotBlinkingFragment::class.java)
                // Logged after the navigation request, using the model's value rather than the
                // model object.
                Sub1gOnboardingTracker.trackResetClickLedIsOff(sharedViewModel.getSubDeviceModel().value())
            }
            else -> super.onClick(v)
        }
    }

    override fun setupAccessibility() {
        // The back image is read as a button labelled with the back string, and the title as a
        // heading.
        binding.imageNavBack.defaultDelegate().asButton().description { getBackLabel() }
        binding.textTitle.defaultDelegate().asHeading()
        binding.btnNext.defaultDelegate().asButton()
        binding.tvBottomTip.defaultDelegate().asButton()
    }
}
