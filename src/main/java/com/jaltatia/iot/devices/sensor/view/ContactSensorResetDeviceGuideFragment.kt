/*
 * Shows a fullscreen reset guide for the T110 contact sensor, with a hint text, two cover-removal
 * animations, a reset animation, and buttons for the setup and reset videos. The model is fixed to
 * SENSOR_T110, so no arguments are read.
 */
package com.jaltatia.iot.devices.sensor.view

import com.jaltatia.iot.databinding.FragmentContactSensorResetDeviceGuideBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.quicksetup.subdevice.SubDeviceUtils

class ContactSensorResetDeviceGuideFragment :
    BaseBottomSheetFragment<FragmentContactSensorResetDeviceGuideBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_contact_sensor_reset_device_guide

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)
    }

    override fun initView() {
        // The 5 is supplied here as the format argument rather than being written into the string
        // resource.
        mBinding.tvResetHint.text = getString(R.string.subg_qs_reset_t110, 5)
        mBinding.imgClose.setOnClickListener { dismissAllowingStateLoss() }
        // Watching the cover removal opens the setup video, since no separate removal video is
        // called.
        mBinding.btnWatchRemoveCover.setOnClickListener {
            SubDeviceUtils.openSetupVideo(activity, SubDeviceModel.SENSOR_T110)
        }
        mBinding.btnWatchReset.setOnClickListener {
            SubDeviceUtils.openResetVideo(activity, SubDeviceModel.SENSOR_T110)
        }
        // Each cover animation chooses its production or non-production asset independently.
        mBinding.pagRemoveCover1.run {
            PAGViewFeature.createForFragment(
                this@ContactSensorResetDeviceGuideFragment,
                this,
                if (ServiceKeys.isProduction()) "subg/t110_open_kasaui.pag" else "subg/t110_open.pag"
            )
        }
        mBinding.pagRemoveCover2.run {
            PAGViewFeature.createForFragment(
                this@ContactSensorResetDeviceGuideFragment,
                this,
                if (ServiceKeys.isProduction()) "subg/t110_open_on_wall_kasaui.pag" else "subg/t110_open_on_wall.pag"
            )
        }
        // Unlike the cover animations, the reset animation uses one asset in every build.
        mBinding.pagResetDevice.run {
            PAGViewFeature.createForFragment(
                this@ContactSensorResetDeviceGuideFragment,
                this,
                "subg/t110_reset.pag"
            )
        }
    }
}
