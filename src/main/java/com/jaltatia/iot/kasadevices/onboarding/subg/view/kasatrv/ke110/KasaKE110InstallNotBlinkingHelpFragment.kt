/*
 * Shows tips for a KE110 whose LED does not blink, with a reset image picked for the current
 * sub-device model. Unlike the KE110 steps, it extends KasaSubGBaseFragment directly and has its
 * own layout, so it handles its own back arrow and Next button.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.view.quicksetup.sub.kasa.SubGSearchingDeviceKasaFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription
import com.jaltatia.iot.databinding.FragmentKasaKe110InstallNotBlinkingHelpBinding

class KasaKE110InstallNotBlinkingHelpFragment :
    KasaSubGBaseFragment<FragmentKasaKe110InstallNotBlinkingHelpBinding, SubGBaseViewModel>() {
    override fun getLayoutId() = R.layout.fragment_kasa_ke110_install_not_blinking_help

    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Next goes to the Kasa device search, the same target as the pairing-mode step's Next
            // button.
            R.id.btn_next -> navigateToFragment(SubGSearchingDeviceKasaFragment::class.java)
            // Here the back view has the id img_back, not image_nav_back, and it posts the event
            // code 20002. Any other id does nothing.
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The three tips are announced as items 1 to 3 of 3. The third tip is a bullet plus a text
     * inside a container, so the container is marked important for accessibility and speaks both
     * views joined.
     */
    override fun setupAccessibility() {
        // Page title
        binding.tvTitle.defaultDelegate().asHeading()

        // Tip 1 Text
        binding.tvTip1.setPositionDescription(1, 3, getString(R.string.ke110_ob_no_blinking_tip1))

        // Tip 2 text
        binding.tvTip2.setPositionDescription(2, 3, getString(R.string.ke110_ob_no_blinking_tip2))

        // Tip 3 layout
        binding.tipsLayout.markImportantForAccessibility()
        binding.tipsLayout.setPositionDescription(3, 3, joinTextViews(binding.tip3Bullet, binding.tip3Text))
    }

    /**
     * The image comes from SubDeviceInfoProvider's entry for the model held in the shared view
     * model, using that entry's resetLedImage.
     */
    private fun initView() {
        val deviceInfo = SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel())
        binding.dynamicImage.setDynamicImageResource(viewLifecycleOwner, deviceInfo.resetLedImage)
    }

    companion object
}
