/*
 * Shows a fullscreen restart guide for a button device, with steps for removing the battery,
 * waiting and putting it back, plus buttons for the setup and pairing videos. It extends
 * BaseRestartGuideFragment, whose shouldShowHeader decides whether the header icon and second hint
 * appear. The model comes in through newInstance's arguments and is read back in onCreate.
 * Production builds use other step images and a different animation asset.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import androidx.core.view.isVisible
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentButtonRestartGuideBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.quicksetup.subdevice.SubDeviceUtils

class ButtonRestartGuideFragment : BaseRestartGuideFragment<FragmentButtonRestartGuideBinding>() {

    private var currentDeviceModel = SubDeviceModel.BUTTON_S200B

    override fun getLayoutId(): Int = R.layout.fragment_button_restart_guide

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)
    }

    override fun initView() {
        // Both views take the same shouldShowHeader result, so the second hint and the header icon
        // are shown or hidden together.
        mBinding.secondHintText.isVisible = shouldShowHeader()
        mBinding.firstIcon.isVisible = shouldShowHeader()
        // The 3 formatted into the message and the "3" passed as the text to style are the same
        // number, scaled by 1.3f; change both together.
        SpannableTextUtils.setBoldScaledText(
            mBinding.firstHintText,
            getString(R.string.subg_restart_guide_remove_battery_and_wait_power_off, 3),
            3.toString(),
            1.3f
        )
        mBinding.titleText.setText(R.string.subg_restart_guide_insert_button_battery_back)
        // firstIcon doubles as the close control, so hiding it at the top of initView also removes
        // this way to close the sheet.
        mBinding.firstIcon.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.firstButton.setOnClickListener {
            SubDeviceUtils.openSetupVideo(activity, currentDeviceModel)
        }
        mBinding.secondButton.setOnClickListener {
            SubDeviceUtils.openPairingVideo(activity, currentDeviceModel)
        }
        if (ServiceKeys.isProduction()) {
            mBinding.secondIcon.setImageResource(R.drawable.remove_battery_s200b_kasaui)
            mBinding.thirdIcon.setImageResource(R.drawable.insert_battery_s200b_kasaui)
        }
        mBinding.guideAnim.run {
            PAGViewFeature.createForFragment(
                this@ButtonRestartGuideFragment,
                this,
                if (ServiceKeys.isProduction()) "subg/s200b_open_kasaui.pag" else "subg/s200b_open.pag"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceModel: String?): ButtonRestartGuideFragment {
            return ButtonRestartGuideFragment().apply {
                arguments = SubDeviceUtils.createArgs(deviceModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentDeviceModel = SubDeviceUtils.getModelFromArgs(arguments, currentDeviceModel)
    }
}
