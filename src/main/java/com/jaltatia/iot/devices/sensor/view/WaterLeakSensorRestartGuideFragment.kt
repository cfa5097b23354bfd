/*
 * Shows the restart guide as a full-screen bottom sheet built on BaseRestartGuideFragment. It has
 * a header that can be hidden, an instruction with emphasized text and four step images. Clicks
 * reach onClick through the binding's click listener, and a click on the close id dismisses the
 * sheet.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentWaterLeakSensorRestartGuideBinding
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class WaterLeakSensorRestartGuideFragment :
    BaseRestartGuideFragment<FragmentWaterLeakSensorRestartGuideBinding>(), View.OnClickListener {
    override fun getLayoutId() = R.layout.fragment_water_leak_sensor_restart_guide
    override fun getOptions() = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)
        .noDim(false)
        .skipCollapsed(true)

    override fun initView() {
        // The title and the close button both follow shouldShowHeader(), so the sheet shows either
        // both or neither.
        mBinding.titleView.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
        mBinding.closeImage.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
        mBinding.setClickListener(this@WaterLeakSensorRestartGuideFragment)

        // The same 3 fills the message placeholder and is passed as the text to bold and scale by
        // 1.3. Changing one without the other puts them out of step.
        SpannableTextUtils.setBoldScaledText(
            mBinding.instructionText,
            getString(R.string.subg_restart_guide_remove_battery_and_wait_power_off_switch, 3),
            3.toString(),
            1.3f
        )
        if (ServiceKeys.isProduction()) {
            mBinding.stepOneImage.setImageResource(R.drawable.t300_restart_step1_kasaui)
            mBinding.stepTwoImage.setImageResource(R.drawable.t300_restart_step2_kasaui)
            mBinding.stepThreeImage.setImageResource(R.drawable.t300_restart_step3_kasaui)
            mBinding.stepFourImage.setImageResource(R.drawable.t300_restart_step4_kasaui)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }
        }
    }
}
