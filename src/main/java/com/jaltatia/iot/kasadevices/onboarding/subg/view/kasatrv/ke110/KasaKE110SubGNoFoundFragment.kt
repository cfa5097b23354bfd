/*
 * Shown when the search for a KE110 finds nothing. On creation it notifies the host and sets up
 * the contact-us tip. It then fills four troubleshooting tips, adds a reset hint and image based
 * on the shared sub-device model, and records the failed search for analytics. Try again returns
 * to the Kasa searching screen, and close posts event 20001 to the shared view model.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics4.Sub1gOnboardingTracker
import tips.BottomTipHelper
import com.jaltatia.iot.databinding.FragmentSubGNoFoundBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.view.quicksetup.sub.kasa.SubGSearchingDeviceKasaFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription
import app.quicksetup.subdevice.SubDeviceInfoProvider

class KasaKE110SubGNoFoundFragment :
    KasaSubGBaseFragment<FragmentSubGNoFoundBinding, SubGEmptyViewModel>() {

    override fun createViewModel(): SubGEmptyViewModel {
        return ViewModelProvider(this)[SubGEmptyViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_g_no_found
    }

    /**
     * The parameter is non-null. Only btn_try_again and img_close are handled, and other clicks
     * are ignored.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.btn_try_again -> {
                navigateToFragment(SubGSearchingDeviceKasaFragment::class.java)
            }

            R.id.img_close -> {
                sharedViewModel.postEvent(20001)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is notified before any views are filled, so it learns of the failure even
        // though the text setup comes later.
        host.onDeviceNotFound()

        BottomTipHelper.setup(requireActivity(), binding.tvContactUs)

        setupTexts()
        bindDeviceInfo()
        // Reports the failed search along with the value of the shared sub-device model.
        Sub1gOnboardingTracker.trackSearchingDeviceFailed(sharedViewModel.getSubDeviceModel().value())
    }

    private fun setupTexts() {
        binding.tvTip1.setContent(getString(R.string.switch_check_battery_charged))
        // Shared strings mention the other brand; swap it for this app
        binding.tvTip2.setContent(getString(R.string.subg_qs_no_found_move_closer_to_hub).replace("Tapo", "Kasa"))
        binding.tvTip3.setContent(getString(R.string.subg_qs_no_found_ensure_hub_led_blink_blue))
        // The replace is case-sensitive and only changes exact "Tapo" text. A string without it is
        // shown unchanged.
        binding.tvTip4.setContent(getString(R.string.switch_reset_and_set_up_again).replace("Tapo", "Kasa"))
    }

    private fun bindDeviceInfo() {
        // The reset details are chosen by the sub-device model held in the shared view model.
        val deviceInfo = SubDeviceInfoProvider.getDeviceInfo(
            sharedViewModel.getSubDeviceModel()
        )
        binding.tvResetHint.setText(deviceInfo.resetHint) // resetHint
        binding.tvResetHint.text = getString(R.string.t315_reset, 5)
        // The LED image comes from the same device info, so it follows the model.
        binding.ivReset.setStaticImageResource(deviceInfo.resetLedImage) // resetLedImage
    }

    override fun setupAccessibility() {
        with(binding) {
            tvTitle.defaultDelegate().asHeading()
            tvSubtitle1.defaultDelegate().asHeading()

            // Index 0 to 3 becomes position 1 to 4 of 4. For example, tvTip3 at index 2 is read as
            // position 3. Only the tip's content TextView supplies the description.
            listOf(tvTip1, tvTip2, tvTip3, tvTip4).forEachIndexed { index, pointTextView ->
                pointTextView.setPositionDescription(index + 1, 4, joinTextViews(pointTextView.getContentTextView()))
            }
            // The reset section title is a heading, so screen readers can jump straight from the
            // tips to it.
            tvResetTitle.defaultDelegate().asHeading()
        }

    }

}
