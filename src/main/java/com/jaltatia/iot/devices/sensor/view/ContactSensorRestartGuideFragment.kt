/*
 * Shows a full-screen bottom-sheet guide for restarting a T110 contact sensor, built on the
 * restart-guide base class. initView fills in the guide text and shows or hides the header
 * according to shouldShowHeader(). It then wires the close button and two help-video buttons, and
 * starts two PAG animations whose asset paths depend on ServiceKeys.isProduction(). Close
 * dismisses the sheet, and the help handlers pass the host activity and SubDeviceModel.SENSOR_T110
 * to SubDeviceUtils.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import app.quicksetup.subdevice.SubDeviceUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentContactSensorRestartGuideBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class ContactSensorRestartGuideFragment : BaseRestartGuideFragment<FragmentContactSensorRestartGuideBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_contact_sensor_restart_guide
    }

    override fun initView() {
        mBinding.apply {
            // The title and the close icon share one condition, so they are always shown or hidden
            // together; GONE also removes their layout space.
            tvTitle.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
            imgClose.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
            // getString formats 3 into the text, and the literal "3" tells setBoldScaledText which
            // part to emphasise at scale 1.3f, so the two values must be changed together or
            // nothing is emphasised.
            SpannableTextUtils.setBoldScaledText(
                tvGuide,
                getString(
                    R.string.subg_restart_guide_remove_battery_and_wait_power_off_t110,
                    3
                ),
                "3",
                1.3f
            )

            tvInsertBatteryBack.setText(R.string.subg_restart_guide_insert_button_battery_back)

            // The handlers are bound as method references, so each keeps a View parameter that it
            // never reads.
            imgClose.setOnClickListener(this@ContactSensorRestartGuideFragment::onCloseClicked)
            btnWatchRemoveCover.setOnClickListener(this@ContactSensorRestartGuideFragment::openPrimaryHelp)
            btnWatchReplaceBattery.setOnClickListener(this@ContactSensorRestartGuideFragment::openSecondaryHelp)

            // Production builds load the "_kasaui" animation and other builds load the plain one;
            // the second animation below follows the same rule.
            PAGViewFeature.createForFragment(
                fragment = this@ContactSensorRestartGuideFragment,
                pagView = pagRemoveCover1,
                pagUrl = if (ServiceKeys.isProduction()) {
                    "subg/t110_open_kasaui.pag"
                } else {
                    "subg/t110_open.pag"
                }
            )

            PAGViewFeature.createForFragment(
                fragment = this@ContactSensorRestartGuideFragment,
                pagView = pagRemoveCover2,
                pagUrl = if (ServiceKeys.isProduction()) {
                    "subg/t110_open_on_wall_kasaui.pag"
                } else {
                    "subg/t110_open_on_wall.pag"
                }
            )
        }
    }

    /**
     * dismissAllowingStateLoss lets the sheet close even after the instance state has been saved,
     * where a plain dismiss would throw.
     */
    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * activity is passed on as it is and can be null if the fragment is detached.
     */
    private fun openPrimaryHelp(view: View) {
        SubDeviceUtils.openSetupVideo(
            activity,
            SubDeviceModel.SENSOR_T110
        )
    }

    private fun openSecondaryHelp(view: View) {
        SubDeviceUtils.openPairingVideo(
            activity,
            SubDeviceModel.SENSOR_T110
        )
    }

    /**
     * These chained options make the sheet fill the screen, round its top corners and skip the
     * collapsed height when it opens.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }

}
