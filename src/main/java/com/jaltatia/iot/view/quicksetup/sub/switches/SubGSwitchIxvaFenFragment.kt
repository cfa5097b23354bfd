/*
 * Hosts a Sub-G switch install guide as a child fragment, built from the sub-device model in the
 * shared view model, and handles this screen's clicks. onViewCreated creates the child and puts it
 * in the container. onClick then posts an event back, moves on to adding another child, or
 * finishes the flow.
 */
package com.jaltatia.iot.view.quicksetup.sub.switches

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.databinding.FragmentSubgSwitchHowToInstallBinding
import com.jaltatia.iot.devices.switches.view.SwitchIxvaFenFragment
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R

/**
 * Shows the install guide of a Sub-G switch in the Quick Setup flow.
 */
class SubGSwitchIxvaFenFragment :
    SubGBaseFragment<FragmentSubgSwitchHowToInstallBinding, SubGBaseViewModel>() {

    /**
     * Read from the shared view model on first use and then cached for the fragment's lifetime.
     */
    private val model: String by lazy { sharedViewModel.getSubDeviceModel().value() }

    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_subg_switch_how_to_install

    override fun onClick(v: View?) {
        // Any id not listed here, such as img_close or btn_next, is ignored on this screen.
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }

            R.id.btn_continue_add -> {
                navigateToAddChild()
            }

            R.id.btn_done -> {
                onFlowFinished()
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model string is the only input the child guide gets from this screen.
        val switchIxvaFenFragment = SwitchIxvaFenFragment.newInstance(model)

        // Replaced on every view creation, so a restored child gives way to this one instead of
        // stacking under it.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, switchIxvaFenFragment, "SwitchIxvaFenFragment")
            .commit()
    }

    companion object
}
