/*
 * Hosts the S200D install guide as an embedded child inside a quick-setup step and routes the
 * step's button clicks into the shared setup flow. onViewCreated builds the guide with its child
 * flag set and places it in fragment_container. onClick sends back presses as an event to
 * sharedViewModel, ends the flow on done or close, and moves on to adding another device on
 * continue.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubgSwitchHowToInstallBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R

class ButtonS200DIxvaFenObFragment : SubGBaseFragment<FragmentSubgSwitchHowToInstallBinding, SubGBaseViewModel>() {
    private var modelName: String? = null
    private val value by lazy { sharedViewModel.getSubDeviceModel().value() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subg_switch_how_to_install
    }

    override fun createViewModel(): SubGBaseViewModel {
        // ViewModelProvider(this) scopes this view model to this fragment alone; events for the
        // wider flow go through sharedViewModel instead.
        return ViewModelProvider(this).get(SubGBaseViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }
            // Done and close end the flow in the same way.
            R.id.btn_done -> {
                onFlowFinished()
            }
            R.id.img_close -> {
                onFlowFinished()
            }
            R.id.btn_continue_add -> {
                navigateToAddChild()
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        modelName = modelName

        binding.imageSecond.isVisible = true
        QuickSetupHelper.detectCountry().name
        val ixvaFenFragment = ButtonS200DIxvaFenFragment().apply {
            // The flag is set before the transaction, so the guide's initView sees it and hides
            // its image.
            setAsChildFragment(true)
        }
        val fragmentManager = childFragmentManager
        // Replaced with a tag in the host's container through the child fragment manager, so it
        // lives and dies with this fragment and a restored guide (which lost its child flag) gives way.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, ixvaFenFragment, "ButtonIxvaFenFragment").commit()
    }

    companion object {
    }
}
