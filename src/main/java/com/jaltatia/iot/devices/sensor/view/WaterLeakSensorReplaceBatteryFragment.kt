/*
 * Shows a full-screen bottom sheet, with rounded top corners and no collapsed state, that walks
 * through replacing the battery in four illustrated steps. The base class uses getLayoutId() and
 * getOptions(), and initView wires the close button and picks the step images.
 */
package com.jaltatia.iot.devices.sensor.view

import com.jaltatia.iot.databinding.FragmentWaterLeakSensorReplaceBatteryBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class WaterLeakSensorReplaceBatteryFragment :
    BaseBottomSheetFragment<FragmentWaterLeakSensorReplaceBatteryBinding>() {
    override fun getLayoutId() = R.layout.fragment_water_leak_sensor_replace_battery
    override fun getOptions() = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)
        .skipCollapsed(true)

    override fun initView() {
        mBinding.closeImage.setOnClickListener { dismissAllowingStateLoss() }
        // The four step images switch to the _kasaui drawables only when
        // ServiceKeys.isProduction() is true. Otherwise the layout's own images stay.
        if (ServiceKeys.isProduction()) {
            mBinding.stepOneImage.setImageResource(R.drawable.t300_restart_step1_kasaui)
            mBinding.stepTwoImage.setImageResource(R.drawable.t300_restart_step2_kasaui)
            mBinding.stepThreeImage.setImageResource(R.drawable.t300_restart_step3_kasaui)
            mBinding.stepFourImage.setImageResource(R.drawable.t300_restart_step4_kasaui)
        }
    }
}
