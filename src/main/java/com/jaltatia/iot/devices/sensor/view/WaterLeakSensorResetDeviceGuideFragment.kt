/*
 * Shows a full-screen bottom sheet that guides a device reset, with one step image and a guide
 * text built at runtime. The close button dismisses it, allowing state loss.
 */
package com.jaltatia.iot.devices.sensor.view

import com.jaltatia.iot.databinding.FragmentWaterLeakSensorResetGuideBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class WaterLeakSensorResetDeviceGuideFragment :
    BaseBottomSheetFragment<FragmentWaterLeakSensorResetGuideBinding>() {
    override fun getLayoutId() = R.layout.fragment_water_leak_sensor_reset_guide
    override fun getOptions() = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)
        .skipCollapsed(true)

    override fun initView() {
        mBinding.closeImage.setOnClickListener { dismissAllowingStateLoss() }
        // The 5 fills the string resource's format placeholder, so the number shown is set here
        // and not in each translation.
        val guideResetText = getString(R.string.subg_qs_reset_t300, 5)
        mBinding.guideText.text = guideResetText

        if (ServiceKeys.isProduction()) {
            mBinding.stepOneImage.setImageResource(R.drawable.reset_t300_kasaui)
        }
    }
}
