/*
 * Guide step with three exits: the bind button opens KasaTRVBindKE110Fragment, the done button
 * goes straight to KasaTRVSetupDoneFragment, and the back icon posts event 20002 through the
 * shared view model. It holds no state and only wires the click listener and accessibility roles.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentKasaTrvBindKe110GuideBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaTRVBindKE110GuideFragment :
    KasaSubGBaseFragment<FragmentKasaTrvBindKe110GuideBinding, SubGBaseViewModel>() {

    /**
     * Clicks from views bound to clickListener arrive here; any id not listed is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_bind -> {
                navigateToFragment(KasaTRVBindKE110Fragment::class.java)
            }
            R.id.image_nav_back -> {
                sharedViewModel.postEvent(20002)
            }
            R.id.button_done -> {
                navigateToFragment(KasaTRVSetupDoneFragment::class.java)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_bind_ke110_guide

    override fun createViewModel() = ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onClick is reached only through this binding variable, so the layout's buttons do
        // nothing until it is set.
        binding.clickListener = this
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate().asButton().description { getString(R.string.common_back) }
        binding.textTitle.defaultDelegate().asHeading()
        binding.buttonDone.defaultDelegate().asButton()
    }
}
