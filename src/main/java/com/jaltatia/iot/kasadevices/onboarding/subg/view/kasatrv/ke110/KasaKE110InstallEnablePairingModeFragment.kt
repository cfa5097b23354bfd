/*
 * Fills the shared KE110 layout for the pairing-mode step and routes its two buttons. Next opens
 * the Kasa device search, and the bottom tip opens the not-blinking help page. Other clicks, such
 * as the back arrow, reach the base class, which posts the back event.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.view.View
import com.jaltatia.iot.view.quicksetup.sub.kasa.SubGSearchingDeviceKasaFragment
import com.jaltatia.kasa_android.R

class KasaKE110InstallEnablePairingModeFragment : KasaKE110InstallBaseFragment() {

    override fun initView() {
        binding.textTitle.text = getString(R.string.subg_qs_enter_pairing_mode)
        // The value 5 is passed as the format argument of the t315_reset string.
        binding.tvContent.text = getString(R.string.t315_reset, 5)
        // The shared layout has both a static and an animated image. This step hides the static
        // one and shows the animated drawable, which is bound to the view's lifecycle owner.
        binding.ivContent.visibility = View.GONE
        binding.dynamicImage.visibility = View.VISIBLE
        binding.dynamicImage.setDynamicImageResource(
            viewLifecycleOwner,
            R.drawable.kasa_enable_pairing_mode_ke110_connection
        )
        binding.btnNext.text = getString(R.string.subg_qs_check_pairing_btn_next)
        binding.tvBottomTip.apply {
            visibility = View.VISIBLE
            text = getString(R.string.connection_icon_not_blinking)

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                navigateToFragment(SubGSearchingDeviceKasaFragment::class.java)
            }

            R.id.tv_bottom_tip -> {
                navigateToFragment(KasaKE110InstallNotBlinkingHelpFragment::class.java)
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    companion object
}
