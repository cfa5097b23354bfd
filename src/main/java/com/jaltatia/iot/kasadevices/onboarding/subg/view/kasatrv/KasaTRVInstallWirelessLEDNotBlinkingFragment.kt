/*
 * Shows a help page for when the wireless LED does not blink. It adds no click handling of its
 * own, only accessibility labels on top of the base installation fragment. The two bullet texts
 * are announced as positions 1 and 2 of 2, each described by its own joined text.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv

import com.jaltatia.iot.databinding.FragmentKasaTrvInstallWirelessLedNotBlinkingBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription

class KasaTRVInstallWirelessLEDNotBlinkingFragment : KasaTRVInstallBaseFragment<FragmentKasaTrvInstallWirelessLedNotBlinkingBinding>() {

    override fun getLayoutId() = R.layout.fragment_kasa_trv_install_wireless_led_not_blinking

    override fun setupAccessibility() {
        // Back button
        binding.imageNavBack.defaultDelegate().asButton().description { getString(R.string.common_back) }

        // Page title
        binding.textTitle.defaultDelegate().asHeading()

        // Bullet points
        binding.textBulletOneText.setPositionDescription(1, 2, joinTextViews(binding.textBulletOneText))
        binding.textBulletTwoText.setPositionDescription(2, 2, joinTextViews(binding.textBulletTwoText))
    }

    companion object
}
