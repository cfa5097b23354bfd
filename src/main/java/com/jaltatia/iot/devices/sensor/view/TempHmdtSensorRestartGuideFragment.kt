/*
 * Shows a full-screen restart guide sheet on top of the shared restart-guide base fragment,
 * reading the sensor model from its arguments. initView shows or hides the header by the base's
 * rule, picks step images and texts by build and model, highlights the wait time in step 2, and
 * then sets accessibility roles and step numbering.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.view.View
import app.quicksetup.subdevice.SubDeviceUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentTempHmdtSensorRestartGuideBinding
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setSequentialPositionDescriptions

class TempHmdtSensorRestartGuideFragment : BaseRestartGuideFragment<FragmentTempHmdtSensorRestartGuideBinding>() {
    private var deviceModel: SubDeviceModel = SubDeviceModel.SENSOR_T310

    companion object {
        @JvmStatic
        fun newInstance(deviceModel: String): TempHmdtSensorRestartGuideFragment = TempHmdtSensorRestartGuideFragment().apply {
            arguments = SubDeviceUtils.createArgs(deviceModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceModel = SubDeviceUtils.getModelFromArgs(arguments, deviceModel)
    }

    override fun initView() {
        // Goes into the step 2 text and is also the substring handed to the styling helper.
        val waitSeconds = 3
        // The title and close icon share one shouldShowHeader decision, so they are shown or
        // hidden together.
        mBinding.tvTitle.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
        mBinding.imgClose.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
        mBinding.imgClose.setOnClickListener { onCloseClicked(it) }

        if (ServiceKeys.isProduction()) {
            mBinding.stepIcon1.setImageResource(R.drawable.t310_remove_cover_kasaui)
        }

        if (deviceModel == SubDeviceModel.SENSOR_T315 || deviceModel == SubDeviceModel.TRV_KE110) {
            mBinding.step1Text.setText(R.string.t315_restart_step_1)
            // Replaces the step 1 image set above, choosing the drawable or mipmap variant by
            // build.
            mBinding.stepIcon1.setImageResource(if (ServiceKeys.isProduction()) R.drawable.t315_remove_cover_kasaui else R.mipmap.t315_remove_cover)
            // The formatted sentence, the seconds as text and the 1.3 factor go to the helper,
            // which styles the matching part of the sentence.
            SpannableTextUtils.setBoldScaledText(mBinding.step2Text, getString(R.string.t315_restart_step_2, waitSeconds), waitSeconds.toString(), 1.3f)
            mBinding.step3Text.setText(R.string.subg_restart_guide_insert_two_batteries_back)
        } else {
            SpannableTextUtils.setBoldScaledText(
                mBinding.step2Text,
                getString(R.string.subg_restart_guide_remove_battery_and_wait_power_off, waitSeconds),
                waitSeconds.toString(),
                1.3f
            )
        }
        setupAccessibility()
    }

    private fun setupAccessibility() {
        // The close icon is announced as a button, with its label supplied lazily through
        // getCloseLabel.
        mBinding.imgClose.defaultDelegate().asButton().checkedState { getCloseLabel() }
        mBinding.tvTitle.defaultDelegate().setHeading(true)
        // All four step texts are numbered in list order; unlike the replace-battery sheet,
        // nothing here checks whether a step is visible.
        setSequentialPositionDescriptions(
            textList = listOf(
                mBinding.step1Text,
                mBinding.step2Text,
                mBinding.step3Text,
                mBinding.step4Text
            )
        )
    }

    private fun getCloseLabel(): String = getString(R.string.button_close_uppercase)

    private fun onCloseClicked(view: View) {
        // Allows dismissal even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int = R.layout.fragment_temp_hmdt_sensor_restart_guide

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }
}
