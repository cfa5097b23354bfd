/*
 * Builds the charge-battery step from a mount guide strategy chosen for the shared sub device
 * model, which supplies the charge hint, the method picture and whether a second charging method
 * exists. The texts of the two bottom actions are chosen by isCameraOrDoorbell. The LED-still-off
 * link opens the LED-still-off fragment. The pairing button and Back both post event 20002 on the
 * shared view model, so the main button does not navigate from here directly.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubCameraChargeBatteryBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import app.camera.guide.MountGuideFactory
import app.quicksetup.subdevice.SubDeviceChecks.isCameraOrDoorbell

/**
 * Camera/doorbell install guide step that asks user whether the charging LED is on after charging.
 */
class SubCameraChargeBatteryFragment :
    SubGBaseFragment<FragmentSubCameraChargeBatteryBinding, SubGBaseViewModel>() {

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_charge_battery

    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val guideResources = MountGuideFactory.getMountGuideStrategy(sharedViewModel.getSubDeviceModel())
        binding.tvHint.setText(guideResources.getChargeTipText())
        binding.tvConfigureOnApp.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Both labels come from the one format string method_num_prefix, filled with 1 and with 2.
        binding.tvMethod1.text = getString(R.string.method_num_prefix, 1)
        binding.tvMethod2.text = getString(R.string.method_num_prefix, 2)
        binding.ivMethod2.setImageResource(guideResources.getChargeMethodImageRes())
        // One flag drives both views. With a single charging method, the "Method 1" label and the
        // whole second-method block are hidden together, so a lone method never gets a numbered
        // label.
        binding.tvMethod1.visibility =
            if (guideResources.hasSecondChargeMethod()) View.VISIBLE else View.GONE
        binding.layoutMethod2.visibility =
            if (guideResources.hasSecondChargeMethod()) View.VISIBLE else View.GONE
        binding.tvConfigureOnApp.setText(getLedStillOffTipRes())
        binding.btnStartPairing.setText(getLedOnTipRes())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back, R.id.btn_start_pairing -> {
                sharedViewModel.postEvent(20002)
            }

            R.id.tv_configure_on_app -> {
                activityCallback.showFragment(
                    "SubCameraLedStillOffFragment.TAG",
                    null
                )
            }

            else -> {}
        }
    }

    /**
     * Camera-or-doorbell models show battery_already_charged, and any other model shows
     * onboarding_sub_camera_led_is_on.
     */
    private fun getLedOnTipRes(): Int {
        return if (isCameraOrDoorbell(sharedViewModel.getSubDeviceModel())) {
            R.string.battery_already_charged
        } else {
            R.string.onboarding_sub_camera_led_is_on
        }
    }

    private fun getLedStillOffTipRes(): Int {
        return if (isCameraOrDoorbell(sharedViewModel.getSubDeviceModel())) {
            R.string.onboarding_sub_camera_doorbell_led_still_off
        } else {
            R.string.onboarding_sub_camera_led_still_off
        }
    }
}
