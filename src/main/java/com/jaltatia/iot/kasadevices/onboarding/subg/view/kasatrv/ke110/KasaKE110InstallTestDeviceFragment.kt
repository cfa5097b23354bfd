/*
 * Fills the shared install layout for the device-test step. It shows a bottom tip as a second tap
 * target. The next button leads to the placement guide, and the bottom tip opens the test help
 * screen.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.view.View
import androidx.core.view.isVisible
import com.jaltatia.kasa_android.R

class KasaKE110InstallTestDeviceFragment : KasaKE110InstallBaseFragment() {
    override fun initView() {
        binding.textTitle.text = getString(R.string.ke110_ob_test_device_title)
        binding.tvContent.text = getString(R.string.ke110_ob_test_device_tip)
        binding.ivContent.setImageResource(R.drawable.kasa_ke110_connect_check)
        binding.btnNext.text = getString(R.string.ke110_ob_test_device_button)
        // The bottom tip is made visible here so it can be tapped. Its clicks are routed through
        // onClick below.
        binding.tvBottomTip.isVisible = true
        binding.tvBottomTip.text = getString(R.string.ke110_ob_test_device_button_bottom)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                navigateToFragment(KasaKE110InstallPlaceDeviceFragment::class.java)
            }
            // The tv_bottom_tip id has its own branch. Any id without a match is passed to
            // super.onClick.
            R.id.tv_bottom_tip -> {
                navigateToFragment(KasaKE110InstallTestDeviceHelpFragment::class.java)
            }
            else -> super.onClick(v)
        }


    }

    companion object
}
