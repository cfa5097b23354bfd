/*
 * Fills the shared KE110 install layout with the battery step: its title, battery hint text,
 * cover-removal image and button label. The next button leads to the pairing-mode step, and other
 * clicks go to the base class.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.view.View
import com.jaltatia.kasa_android.R

class KasaKE110InstallPowerOnFragment : KasaKE110InstallBaseFragment() {
    /**
     * Fills this screen's text and image from resources into the binding provided by the base
     * class.
     */
    override fun initView() {
        binding.textTitle.text = getString(R.string.quicksetup_first_introduce_title)
        binding.tvContent.text = getString(R.string.subg_qs_install_battery_hint_t315)
        binding.ivContent.setImageResource(R.drawable.t315_remove_cover_kasaui_ob)
        binding.btnNext.text = getString(R.string.subg_qs_check_batteries_installed_btn)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                navigateToFragment(KasaKE110InstallEnablePairingModeFragment::class.java)
            }
            else -> super.onClick(v)
        }
    }

    companion object
}
