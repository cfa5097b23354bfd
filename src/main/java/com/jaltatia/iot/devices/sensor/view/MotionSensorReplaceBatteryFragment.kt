/*
 * Shows a full-screen bottom-sheet guide for replacing the battery of a T100 motion sensor.
 * initView swaps in the production images, wires the close button and two help-video buttons, and
 * starts one PAG animation chosen by ServiceKeys.isProduction(). Close dismisses the sheet, and
 * both help handlers pass the host activity and SubDeviceModel.SENSOR_T100 to SubDeviceUtils.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import app.quicksetup.subdevice.SubDeviceUtils
import com.jaltatia.iot.databinding.FragmentMotionSensorReplaceBatteryBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class MotionSensorReplaceBatteryFragment :
    BaseBottomSheetFragment<FragmentMotionSensorReplaceBatteryBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_motion_sensor_replace_battery
    }

    override fun initView() {
        mBinding.apply {
            // Outside production, the images set by the layout stay unchanged.
            if (ServiceKeys.isProduction()) {
                ivOp2.setImageResource(R.drawable.remove_battery_t100_kasaui)
                ivOp3.setImageResource(R.drawable.insert_battery_t100_kasaui)
            }

            imgClose.setOnClickListener(this@MotionSensorReplaceBatteryFragment::onCloseClicked)
            // The remove-cover button opens the setup video, and the replace-battery button opens
            // the pairing video.
            btnWatchRemoveCover.setOnClickListener(this@MotionSensorReplaceBatteryFragment::openPrimaryHelp)
            btnWatchReplaceBattery.setOnClickListener(this@MotionSensorReplaceBatteryFragment::openSecondaryHelp)

            // Production builds load the "_kasaui" asset and other builds load the plain one.
            PAGViewFeature.createForFragment(
                fragment = this@MotionSensorReplaceBatteryFragment,
                pagView = pagRemoveCover,
                pagUrl = if (ServiceKeys.isProduction()) {
                    "subg/t100_open_kasaui.pag"
                } else {
                    "subg/t100_open.pag"
                }
            )
        }
    }

    private fun onCloseClicked(view: View) {
        // Closes even after onSaveInstanceState, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun openPrimaryHelp(view: View) {
        SubDeviceUtils.openSetupVideo(
            activity,
            SubDeviceModel.SENSOR_T100
        )
    }

    private fun openSecondaryHelp(view: View) {
        SubDeviceUtils.openPairingVideo(
            activity,
            SubDeviceModel.SENSOR_T100
        )
    }

    /**
     * With fullscreen and skipCollapsed set, the sheet opens straight to full height with rounded
     * top corners.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }
}
