/*
 * Shows a full-screen bottom-sheet guide for restarting a T100 motion sensor, built on the
 * restart-guide base class. initView swaps in the production images, shows or hides the header
 * according to shouldShowHeader(), and emphasises the number 3 in the remove-battery text. It then
 * wires the close button and two help-video buttons, and starts one PAG animation chosen by
 * ServiceKeys.isProduction(). Close dismisses the sheet, and the help handlers pass the host
 * activity and SubDeviceModel.SENSOR_T100 to SubDeviceUtils.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import app.quicksetup.subdevice.SubDeviceUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentMotionSensorRestartGuideBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class MotionSensorRestartGuideFragment :
    BaseRestartGuideFragment<FragmentMotionSensorRestartGuideBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_motion_sensor_restart_guide
    }

    override fun initView() {
        mBinding.apply {
            // Production builds swap both battery images; other builds keep the images from the
            // layout.
            if (ServiceKeys.isProduction()) {
                ivOp2.setImageResource(R.drawable.remove_battery_t100_kasaui)
                ivOp3.setImageResource(R.drawable.insert_battery_t100_kasaui)
            }

            // shouldShowHeader() is evaluated once for each view, and both views end up with the
            // same visibility.
            tvTitle.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
            imgClose.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
            // getString puts 3 into the text, and "3" tells setBoldScaledText which part to scale
            // by 1.3f, so the two values must stay equal.
            SpannableTextUtils.setBoldScaledText(
                tvRemoveBattery,
                getString(
                    R.string.subg_restart_guide_remove_battery_and_wait_power_off,
                    3
                ),
                "3",
                1.3f
            )

            tvInsertBatteryBack.setText(R.string.subg_restart_guide_insert_button_battery_back)

            imgClose.setOnClickListener(this@MotionSensorRestartGuideFragment::onCloseClicked)
            btnWatchRemoveCover.setOnClickListener(this@MotionSensorRestartGuideFragment::openPrimaryHelp)
            btnWatchReplaceBattery.setOnClickListener(this@MotionSensorRestartGuideFragment::openSecondaryHelp)

            // Only the remove-cover view is animated in this guide; its asset is "_kasaui" in
            // production and plain elsewhere.
            PAGViewFeature.createForFragment(
                fragment = this@MotionSensorRestartGuideFragment,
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
        // Allows the sheet to close even after the instance state has been saved.
        dismissAllowingStateLoss()
    }

    private fun openPrimaryHelp(view: View) {
        SubDeviceUtils.openSetupVideo(
            activity,
            SubDeviceModel.SENSOR_T100
        )
    }

    private fun openSecondaryHelp(view: View) {
        // The replace-battery button leads here and opens the pairing video, not a battery video.
        SubDeviceUtils.openPairingVideo(
            activity,
            SubDeviceModel.SENSOR_T100
        )
    }

    /**
     * The sheet fills the screen, rounds its top corners and skips the collapsed height.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }

}
