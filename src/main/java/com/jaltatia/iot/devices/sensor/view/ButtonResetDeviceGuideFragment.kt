/*
 * Shows a fullscreen bottom sheet that walks the user through resetting a button device, with two
 * reset hints, a reset animation and a button that opens the reset video for the chosen model.
 * newInstance stores the model in the arguments, and onCreate reads it back into
 * currentDeviceModel, which the reset button's listener uses.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import com.jaltatia.iot.databinding.FragmentButtonResetDeviceGuideBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.quicksetup.subdevice.ButtonInfo
import app.quicksetup.subdevice.SubDeviceUtils

class ButtonResetDeviceGuideFragment : BaseBottomSheetFragment<FragmentButtonResetDeviceGuideBinding>() {

    private var currentDeviceModel = SubDeviceModel.BUTTON_S200B

    override fun getLayoutId(): Int = R.layout.fragment_button_reset_device_guide

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)
    }

    override fun initView() {
        // Both hint texts always come from the S200b info, whatever model the arguments name; only
        // the video follows currentDeviceModel.
        mBinding.resetHintATextView.text = ButtonInfo.S200bInfo.getResetStepOneText()
        mBinding.resetHintBTextView.text = ButtonInfo.S200bInfo.getResetStepTwoText()
        mBinding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.resetButton.setOnClickListener {
            SubDeviceUtils.openResetVideo(activity, currentDeviceModel)
        }
        // The production flag picks between two animation assets, and the animation is created
        // through PAGViewFeature with this fragment passed in.
        mBinding.pagView.run {
            PAGViewFeature.createForFragment(
                this@ButtonResetDeviceGuideFragment,
                this,
                if (ServiceKeys.isProduction()) "subg/s200b_reset_kasaui.pag" else "subg/s200b_reset.pag"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceModel: String?): ButtonResetDeviceGuideFragment {
            return ButtonResetDeviceGuideFragment().apply {
                arguments = SubDeviceUtils.createArgs(deviceModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field's current default is passed to getModelFromArgs as the fallback value.
        currentDeviceModel = SubDeviceUtils.getModelFromArgs(arguments, currentDeviceModel)
    }
}
