/*
 * Shows help for the device test: a title, two tips, a "how to reset" section with a header only,
 * and a static image. The next button is hidden, so the only action handled is back. It has its
 * own binding and a SubGBaseViewModel, and builds its content in onViewCreated.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentKasaKe110InstallNotBlinkingHelpBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription

class KasaKE110InstallTestDeviceHelpFragment :
    KasaSubGBaseFragment<FragmentKasaKe110InstallNotBlinkingHelpBinding, SubGBaseViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_kasa_ke110_install_not_blinking_help
    }

    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }


    /**
     * This is not an override. It runs from onViewCreated after super.onViewCreated, so it can use
     * the binding.
     */
    fun initView() {
        binding.tvTitle.text = getString(R.string.ke110_ob_test_device_help_title)
        binding.tvTip1.setContent(R.string.ke110_ob_test_device_help_tip1)
        binding.tvTip2.setContent(R.string.ke110_ob_test_device_help_tip2)
        binding.tvHowToReset.isVisible = true
        // Only the header of tip3 is set. Its content view is hidden below, so only one line
        // appears under "how to reset".
        binding.tvTip3.setContent(getString(R.string.ke110_ob_test_device_help_tip3))
        binding.tvTip3Content.isVisible = false
        binding.ivHelp.setStaticImageResource(R.drawable.kasa_ke110_test_device_help)
        // With no next button, leaving this screen depends on the back click handled in onClick.
        binding.btnNext.isVisible = false
    }

    override fun onClick(v: View?) {
        // Only img_back is handled. Clicks on any other view do nothing.
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setupAccessibility() {
        with (binding) {
            tvTitle.defaultDelegate().asHeading()
            tvSubtitle1.defaultDelegate().asHeading()
            // Only tip1 and tip2 are numbered, as 1 and 2 of 2. Tip3 sits under the reset heading
            // and has no position description.
            tvTip1.setPositionDescription(1, 2, getString(R.string.ke110_ob_test_device_help_tip1))
            tvTip2.setPositionDescription(2, 2, getString(R.string.ke110_ob_test_device_help_tip2))
            tvHowToReset.defaultDelegate().asHeading()
        }
    }

    companion object
}
