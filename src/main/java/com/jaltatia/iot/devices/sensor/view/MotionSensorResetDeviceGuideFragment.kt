/*
 * Shows a full-screen bottom-sheet guide for resetting a T100 motion sensor, with a remove-cover
 * step and a reset step, each backed by a PAG animation. initView formats the hint text with the
 * number 5 and wires the close, setup-video and reset-video buttons. It also picks both animation
 * assets according to ServiceKeys.isProduction(). Both help handlers pass the host activity and
 * SubDeviceModel.SENSOR_T100 to SubDeviceUtils.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import app.quicksetup.subdevice.SubDeviceUtils
import com.jaltatia.iot.databinding.FragmentMotionSensorResetDeviceGuideBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class MotionSensorResetDeviceGuideFragment :
    BaseBottomSheetFragment<FragmentMotionSensorResetDeviceGuideBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_motion_sensor_reset_device_guide
    }

    override fun initView() {
        mBinding.apply {
            // 5 fills the format argument of the hint string; no part of this text is emphasised.
            tvResetDeviceHint.text = getString(R.string.sensor_reset_device_hint_t100, 5)

            imgClose.setOnClickListener(this@MotionSensorResetDeviceGuideFragment::onCloseClicked)
            btnWatchRemoveCover.setOnClickListener(this@MotionSensorResetDeviceGuideFragment::openPrimaryHelp)
            // This guide has no pairing-video button; its second button opens the reset video.
            btnResetHelp.setOnClickListener(this@MotionSensorResetDeviceGuideFragment::openResetHelp)

            // Both animations follow one rule: "_kasaui" assets in production and plain assets in
            // all other builds.
            PAGViewFeature.createForFragment(
                fragment = this@MotionSensorResetDeviceGuideFragment,
                pagView = pagRemoveCover,
                pagUrl = if (ServiceKeys.isProduction()) {
                    "subg/t100_open_kasaui.pag"
                } else {
                    "subg/t100_open.pag"
                }
            )
            // Each animated view gets its own createForFragment call bound to this fragment.
            PAGViewFeature.createForFragment(
                fragment = this@MotionSensorResetDeviceGuideFragment,
                pagView = pagResetDevice,
                pagUrl = if (ServiceKeys.isProduction()) {
                    "subg/t100_reset_kasaui.pag"
                } else {
                    "subg/t100_reset.pag"
                }
            )
        }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun openPrimaryHelp(view: View) {
        SubDeviceUtils.openSetupVideo(
            activity,
            SubDeviceModel.SENSOR_T100
        )
    }

    /**
     * Of the handlers in this guide, only this one calls openResetVideo.
     */
    private fun openResetHelp(view: View) {
        SubDeviceUtils.openResetVideo(
            activity,
            SubDeviceModel.SENSOR_T100
        )
    }

    /**
     * The sheet opens full screen with rounded top corners and no collapsed stop.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }
}
