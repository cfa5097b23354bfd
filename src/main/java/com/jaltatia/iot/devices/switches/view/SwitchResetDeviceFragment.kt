/*
 * Shows a full-screen bottom sheet with a reset-button hint, a close control and an avatar image
 * chosen by device model. The model is passed in through the "device_model" argument by
 * newInstance, read in onCreate and used by initView for the avatar.
 */
package com.jaltatia.iot.devices.switches.view

import android.os.Bundle
import avatar.SwitchAvatarUtils
import com.jaltatia.iot.databinding.FragmentSwitchResetDeviceBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class SwitchResetDeviceFragment : BaseBottomSheetFragment<FragmentSwitchResetDeviceBinding>() {

    private var deviceModel: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_switch_reset_device
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no argument bundle or no such key, the model falls back to "S210", so the avatar
        // lookup always gets a non-null model.
        deviceModel = arguments?.getString("device_model") ?: "S210"
    }

    override fun initView() {
        // The integer is only a format argument filling the hint string's placeholder.
        mBinding.tvHint.text =
            getString(R.string.subg_qs_press_reset_button_hint, 5)

        mBinding.imgClose.setOnClickListener { dismissAllowingStateLoss() }

        mBinding.imgAvatar.setImageResource(SwitchAvatarUtils.avatarResource(deviceModel))
    }

    companion object {
        fun newInstance(deviceModel: String): SwitchResetDeviceFragment {
            return SwitchResetDeviceFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onCreate. A mismatch would quietly fall
                    // back to the default model.
                    putString("device_model", deviceModel)
                }
            }
        }
    }
}
