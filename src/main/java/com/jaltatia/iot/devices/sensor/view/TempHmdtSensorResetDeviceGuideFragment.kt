/*
 * Shows a full-screen bottom sheet guiding a sensor reset, with the model taken from the arguments
 * in the same way as the other guide sheets. initView picks images by build, then either turns the
 * guide into a single T315 step or formats the reset hint for other models, using the same seconds
 * value in both.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.view.View
import app.quicksetup.subdevice.SubDeviceUtils
import com.jaltatia.iot.databinding.FragmentTempHmdtSensorResetGuideBinding
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class TempHmdtSensorResetDeviceGuideFragment : BaseBottomSheetFragment<FragmentTempHmdtSensorResetGuideBinding>() {
    private var deviceModel: SubDeviceModel = SubDeviceModel.SENSOR_T310

    companion object {
        @JvmStatic
        fun newInstance(deviceModel: String): TempHmdtSensorResetDeviceGuideFragment = TempHmdtSensorResetDeviceGuideFragment().apply {
            arguments = SubDeviceUtils.createArgs(deviceModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceModel = SubDeviceUtils.getModelFromArgs(arguments, deviceModel)
    }

    override fun initView() {
        // Passed as the format argument into whichever reset text is shown.
        val timerSecond = 5
        if (ServiceKeys.isProduction()) {
            mBinding.stepIcon1.setImageResource(R.drawable.t310_remove_cover_kasaui)
            mBinding.ivStep2.setImageResource(R.drawable.t310_reset_kasaui)
        }
        // For T315 the step text carries the seconds, and the second step and the hint are hidden.
        if (deviceModel == SubDeviceModel.SENSOR_T315) {
            mBinding.stepText.setText(getString(R.string.t315_reset, timerSecond))
            mBinding.stepIcon1.setImageResource(R.mipmap.t315_reset)
            mBinding.ivStep2.visibility = View.GONE
            mBinding.number2.visibility = View.GONE
            mBinding.tvResetHint.visibility = View.GONE
            if (ServiceKeys.isProduction()) {
                mBinding.stepIcon1.setImageResource(R.drawable.ic_t315_reset_kasa)
            }
        } else {
            // Non-T315 models keep both steps and show the seconds in the hint text instead.
            mBinding.tvResetHint.text = getString(R.string.subg_qs_reset_t100, timerSecond)
        }
        mBinding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int = R.layout.fragment_temp_hmdt_sensor_reset_guide

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }
}
