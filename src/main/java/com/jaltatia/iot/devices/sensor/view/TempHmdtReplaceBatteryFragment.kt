/*
 * Shows a full-screen bottom sheet with battery replacement steps for a temperature and humidity
 * sensor. newInstance packs the model string into the arguments, onCreate reads it back, and
 * initView picks texts and images by build and model. It then adds spoken step positions whose
 * total depends on whether step four is still visible.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.quicksetup.subdevice.SubDeviceUtils
import com.jaltatia.iot.databinding.FragmentTempHmdtSensorReplaceBatteryBinding
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription

class TempHmdtReplaceBatteryFragment : BaseBottomSheetFragment<FragmentTempHmdtSensorReplaceBatteryBinding>() {
    /**
     * Default model, passed as the fallback when the arguments give no model.
     */
    private var deviceModel: SubDeviceModel = SubDeviceModel.SENSOR_T310

    companion object {
        @JvmStatic
        fun newInstance(deviceModel: String): TempHmdtReplaceBatteryFragment = TempHmdtReplaceBatteryFragment().apply {
            arguments = SubDeviceUtils.createArgs(deviceModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which branches on the model read here.
        deviceModel = SubDeviceUtils.getModelFromArgs(arguments, deviceModel)
    }

    override fun initView() {
        mBinding.statusIcon.setOnClickListener { onCloseClicked(it) }
        // Production builds swap the step 1 and step 3 images; for T315 and KE110 the branch below
        // overrides the step 1 image again.
        if (ServiceKeys.isProduction()) {
            mBinding.stepIcon1.setImageResource(R.drawable.t310_remove_cover_kasaui)
            mBinding.ivStep3.setImageResource(R.drawable.t310_replace_baterry_kasaui)
        }
        // For these two models the guide shrinks to three steps: new texts, and the step 3 image
        // and all of step 4 are hidden.
        if (deviceModel == SubDeviceModel.SENSOR_T315 || deviceModel == SubDeviceModel.TRV_KE110) {
            mBinding.tvStep1.setText(R.string.t315_replace_battery_step_1)
            mBinding.stepIcon1.setImageResource(R.drawable.t315_remove_cover_kasaui)
            mBinding.tvStep2.setText(R.string.switch_replace_battery_guide3)
            mBinding.tvStep3.setText(R.string.sensor_t100_replace_battery_guide4)
            mBinding.ivStep3.visibility = View.GONE
            mBinding.number4.visibility = View.GONE
            mBinding.tvStep4.visibility = View.GONE
        }
        setupStepAccessibility()
    }

    private fun setupStepAccessibility() {
        mBinding.tvTitle.defaultDelegate().setHeading(true)
        // Each step is described as "n of total", e.g. for T315 number4 is GONE, so step 2 reads
        // as 2 of 3, while other models read 2 of 4.
        mBinding.tvStep1.setPositionDescription(1, getLastStepNumber(), joinTextViews(mBinding.tvStep1))
        mBinding.tvStep2.setPositionDescription(2, getLastStepNumber(), joinTextViews(mBinding.tvStep2))
        mBinding.tvStep3.setPositionDescription(3, getLastStepNumber(), joinTextViews(mBinding.tvStep3))
        if (mBinding.number4.isVisible) {
            mBinding.tvStep4.setPositionDescription(4, getLastStepNumber(), joinTextViews(mBinding.tvStep4))
        }
    }

    /**
     * Derived from number4's visibility, so it is only correct after initView has applied the
     * model branch.
     */
    private fun getLastStepNumber(): Int = if (mBinding.number4.isVisible) 4 else 3

    private fun onCloseClicked(view: View) {
        // Dismissing while allowing state loss avoids the exception a plain dismiss raises after
        // the host's state is saved.
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int = R.layout.fragment_temp_hmdt_sensor_replace_battery

    override fun getOptions(): BottomSheetOptions {
        // Opens full screen with rounded top corners and skips the collapsed state.
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }
}
