/*
 * Screen shown when adding a TRV fails because the hub has reached its maximum load.
 * KasaKE110BindTrvFragment navigates here on HubReachMaxLoadException. Back posts the same event
 * code that the bind screen uses, and the secondary button continues to the KE110 setup-done
 * screen.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentKasaHubLoadMaxBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaHubLoadMaxFragment : KasaSubGBaseFragment<FragmentKasaHubLoadMaxBinding, SubGBaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_kasa_hub_load_max

    override fun createViewModel(): SubGBaseViewModel = ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding routes the layout's click handlers to this fragment, so onClick receives the
        // back and secondary-button taps.
        binding.setClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Uses the same event code as the back button in KasaKE110BindTrvFragment.
            R.id.image_nav_back -> sharedViewModel.postEvent(20002)
            R.id.button_secondary -> {
                navigateToFragment(KasaKE110SetupDoneFragment::class.java)
            }
        }
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate()
            .asButton()
            .description { getString(R.string.common_back) }
        binding.textTitle.defaultDelegate()
            .asHeading()
    }
}
