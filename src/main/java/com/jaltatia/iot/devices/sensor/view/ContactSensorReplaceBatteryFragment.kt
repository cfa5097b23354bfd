/*
 * Shows a fullscreen battery replacement guide for the T110 contact sensor, with two cover-removal
 * animations and buttons for the setup and pairing videos. Unlike the button guides, the model is
 * fixed to SENSOR_T110 and no arguments are read. Each animation picks its production or
 * non-production asset on its own.
 */
package com.jaltatia.iot.devices.sensor.view

import com.jaltatia.iot.databinding.FragmentContactSensorReplaceBatteryBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.quicksetup.subdevice.SubDeviceUtils

class ContactSensorReplaceBatteryFragment :
    BaseBottomSheetFragment<FragmentContactSensorReplaceBatteryBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_contact_sensor_replace_battery

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)
    }

    override fun initView() {
        mBinding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        // Both video buttons always pass SENSOR_T110, so this sheet serves another model only if
        // these calls change.
        mBinding.removeCoverButton.setOnClickListener {
            SubDeviceUtils.openSetupVideo(activity, SubDeviceModel.SENSOR_T110)
        }
        mBinding.supportButton.setOnClickListener {
            SubDeviceUtils.openPairingVideo(activity, SubDeviceModel.SENSOR_T110)
        }
        mBinding.pagRemoveCover1.run {
            PAGViewFeature.createForFragment(
                this@ContactSensorReplaceBatteryFragment,
                this,
                if (ServiceKeys.isProduction()) "subg/t110_open_kasaui.pag" else "subg/t110_open.pag"
            )
        }
        // The second animation uses the on-wall asset pair and gets its own PAGViewFeature,
        // separate from the first.
        mBinding.pagRemoveCover2.run {
            PAGViewFeature.createForFragment(
                this@ContactSensorReplaceBatteryFragment,
                this,
                if (ServiceKeys.isProduction()) "subg/t110_open_on_wall_kasaui.pag" else "subg/t110_open_on_wall.pag"
            )
        }
    }
}
