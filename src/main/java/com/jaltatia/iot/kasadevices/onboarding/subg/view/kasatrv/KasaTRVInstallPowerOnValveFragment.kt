/*
 * Shows the step where the valve is powered on. Pressing Next moves the flow to the
 * activate-new-valve step and records an analytics event for the current sub-device model; every
 * other click goes to the base fragment. The accessibility setup marks the title as a heading, the
 * back arrow and Next as buttons, and gives the two order texts a spoken order.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv

import android.view.View
import app.analytics4.Sub1gOnboardingTracker
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallPowerOnValveBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaTRVInstallPowerOnValveFragment :
    KasaTRVInstallBaseFragment<FragmentKasaTrvInstallPowerOnValveBinding>() {

    override fun getLayoutId() = R.layout.fragment_kasa_trv_install_power_on_valve

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_next -> {
                navigateToFragment(KasaTRVInstallActivateNewValveFragment::class.java)
                Sub1gOnboardingTracker.trackTrvInstallPowerOnValue(sharedViewModel.getSubDeviceModel().value())
            }

            else -> {
                // Any other id, and a null view, is left to the base fragment's onClick.
                super.onClick(v)
            }
        }
    }

    override fun setupAccessibility() {
        // Back button
        binding.imageNavBack.defaultDelegate().asButton().description { getString(R.string.common_back) }

        // Page title
        binding.textTitle.defaultDelegate().asHeading()

        // Next button
        binding.btnNext.defaultDelegate().asButton()

        // First order text
        binding.orderText1.announceOrder(2)

        // Second order text
        binding.orderText2.announceOrder(2)
    }

    companion object
}
