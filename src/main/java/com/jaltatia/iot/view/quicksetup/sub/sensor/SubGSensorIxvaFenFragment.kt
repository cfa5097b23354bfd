/*
 * Hosts a sensor install guide as a child fragment, chosen from the sub-device model and the
 * detected country, and handles this screen's clicks. onViewCreated builds the child through
 * DeviceModelUtils and marks it as a child. For button models it also changes which buttons show
 * and sets isButtonMode. In button mode, a tap on next reads the chosen way from the child, found
 * by its tag, and opens one of two follow-up guides through activityCallback. Back posts an event
 * to the shared view model, while done and close both end the flow.
 */
package com.jaltatia.iot.view.quicksetup.sub.sensor

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.databinding.FragmentSubgSwitchHowToInstallBinding
import com.jaltatia.iot.devices.sensor.view.ButtonInstallSelectWayChildFragment
import com.jaltatia.iot.devices.sensor.view.ContactSensorIxvaFenFragment
import com.jaltatia.iot.devices.sensor.view.MotionSensorIxvaFenFragment
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import devicemodel.isButtonModel
import devicemodel.isContactSensorModel
import devicemodel.isMotionSensorModel

/**
 * Shows the install guide of a Sub-G sensor in the Quick Setup flow.
 */
class SubGSensorIxvaFenFragment : SubGBaseFragment<FragmentSubgSwitchHowToInstallBinding, SubGBaseViewModel>() {

    /**
     * Read from the shared view model on first use and then cached, so a later change there is not
     * seen by this fragment.
     */
    private val model: String by lazy { sharedViewModel.getSubDeviceModel().value() }

    /**
     * Set to true only in onViewCreated for button models; while it stays false, btn_next does
     * nothing.
     */
    private var isButtonMode: Boolean = false
    /**
     * Copied from the child's selection on each next tap. A value of 1 opens
     * ButtonIxvaFenObFragment, 2 opens the S200D guide, and any other value opens nothing.
     */
    private var installWay: Int = 0

    override fun createViewModel(): SubGBaseViewModel {
        // Scoped to this fragment through ViewModelProvider(this), unlike sharedViewModel.
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_subg_switch_how_to_install

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }
            R.id.btn_continue_add -> {
                navigateToAddChild()
            }
            R.id.btn_next -> {
                if (isButtonMode) {
                    val fragment = childFragmentManager.findFragmentByTag("SensorIxvaFen") as ButtonInstallSelectWayChildFragment
                    installWay = fragment.selectedWay
                    // The selected install way decides which guide page follows
                    if (installWay == 1) {
                        activityCallback.showFragment("ButtonIxvaFenObFragment", null)
                    } else if (installWay == 2) {
                        activityCallback.showFragment("ButtonS200DInstallGuideObFragment", null)
                    }
                }
            }
            R.id.btn_done -> {
                onFlowFinished()
            }
            R.id.img_close -> {
                onFlowFinished()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enum name of the detected country goes to the factory along with the model.
        val country = QuickSetupHelper.detectCountry().name

        val ixvaFenFragment = DeviceModelUtils.createIxvaFenFragment(model, country)

        if (model.isMotionSensorModel) {
            (ixvaFenFragment as MotionSensorIxvaFenFragment).setAsChildFragment(true)
        }else if (model.isContactSensorModel) {
            (ixvaFenFragment as ContactSensorIxvaFenFragment).setAsChildFragment(true)
        }else if (model.isButtonModel){
            // Button models show only the tertiary button and the second image.
            binding.primaryButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE
            binding.tertiaryButton.visibility = View.VISIBLE
            binding.imageSecond.visibility = View.VISIBLE

            isButtonMode = true
            (ixvaFenFragment as ButtonInstallSelectWayChildFragment).also { buttonFragment ->
                if (model.contains("S200D")) {
                    buttonFragment.setS200DOption(true)
                }
                buttonFragment.setAsChildFragment(true)
            }
        } else {
            (ixvaFenFragment as MotionSensorIxvaFenFragment).setAsChildFragment(true)
        }

        // The tag must stay "SensorIxvaFen" because onClick looks the child up by it.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ixvaFenFragment, "SensorIxvaFen")
            .commit()
    }

    companion object
}
