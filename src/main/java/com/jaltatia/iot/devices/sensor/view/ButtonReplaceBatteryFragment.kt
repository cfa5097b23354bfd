/*
 * Shows a fullscreen bottom sheet that guides battery replacement on a button device, with buttons
 * that open the setup and pairing videos for the chosen model. newInstance packs the model into
 * the fragment arguments, and onCreate reads it back into currentDeviceModel, which the click
 * listeners set in initView use. Production builds swap in other step images and a different
 * cover-opening animation asset.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import com.jaltatia.iot.databinding.FragmentButtonReplaceBatteryBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.quicksetup.subdevice.SubDeviceUtils

class ButtonReplaceBatteryFragment : BaseBottomSheetFragment<FragmentButtonReplaceBatteryBinding>() {
    /**
     * Starts as BUTTON_S200B and is passed to getModelFromArgs as the fallback value.
     */
    private var currentDeviceModel = SubDeviceModel.BUTTON_S200B

    override fun getLayoutId(): Int = R.layout.fragment_button_replace_battery

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)
    }

    override fun initView() {
        mBinding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.removeCoverButton.setOnClickListener {
            SubDeviceUtils.openSetupVideo(activity, currentDeviceModel)
        }
        mBinding.replaceBatteryButton.setOnClickListener {
            SubDeviceUtils.openPairingVideo(activity, currentDeviceModel)
        }
        // Only production changes the two step images; other builds keep the images set in the
        // layout.
        if (ServiceKeys.isProduction()) {
            mBinding.step2Icon.setImageResource(R.drawable.remove_battery_s200b_kasaui)
            mBinding.step3Icon.setImageResource(R.drawable.insert_battery_s200b_kasaui)
        }
        mBinding.removeCoverAnim.run {
            PAGViewFeature.createForFragment(
                this@ButtonReplaceBatteryFragment,
                this,
                if (ServiceKeys.isProduction()) "subg/s200b_open_kasaui.pag" else "subg/s200b_open.pag"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceModel: String?): ButtonReplaceBatteryFragment {
            // Storing the model in the arguments rather than in a field lets Android hand it back
            // when it recreates the fragment.
            return ButtonReplaceBatteryFragment().apply {
                arguments = SubDeviceUtils.createArgs(deviceModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentDeviceModel = SubDeviceUtils.getModelFromArgs(arguments, currentDeviceModel)
    }
}
