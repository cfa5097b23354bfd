/*
 * Quick-setup step for the button that embeds ButtonIxvaFenFragment as a child, with the child's
 * close button hidden. Taps are routed by view id: the back image posts a numeric event to the
 * shared view model, done and close end the flow, and continue-add goes to adding another child
 * device. The guide child is rebuilt on every view creation and replaces whatever child
 * fragment_container held.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubgSwitchHowToInstallBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R

class ButtonIxvaFenObFragment :
    SubGBaseFragment<FragmentSubgSwitchHowToInstallBinding, SubGBaseViewModel>() {

    companion object {
    }

    private var title: String? = null
    private val value by lazy { readDeviceValue() }

    private fun readDeviceValue(): String {
        return sharedViewModel.getSubDeviceModel().value()
    }

    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this).get(SubGBaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subg_switch_how_to_install
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back is not handled locally; the shared view model receives the event and decides
            // the navigation.
            R.id.img_back -> sharedViewModel.postEvent(20002)
            R.id.btn_done, R.id.img_close -> onFlowFinished()
            R.id.btn_continue_add -> navigateToAddChild()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = title
        // The second image is switched on here, after the layout is inflated.
        binding.imageSecond.visibility = View.VISIBLE
        QuickSetupHelper.detectCountry().name
        // The child flag is set before the transaction commits, so the child's initView already
        // sees it and hides its close button.
        var view1 = ButtonIxvaFenFragment()
        view1.setAsChildFragment(true)
        // Replaced, so a restored guide (which lost its child flag) gives way to this one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, view1, "ButtonIxvaFenFragment").commit()
    }
}
