/*
 * Shows a full-screen bottom sheet that guides a restart. It has a title and close button whose
 * visibility follows the inherited shouldShowHeader(), body text with one value emphasized, and an
 * avatar chosen by device model. The model arrives through the "ArgDeviceModel" argument written
 * by newInstance. That key differs from the reset fragment's key, so each fragment must be built
 * through its own factory.
 */
package com.jaltatia.iot.devices.switches.view

import android.os.Bundle
import android.view.View
import avatar.SwitchAvatarUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentSwitchRestartGuideBinding
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R

class SwitchRestartGuideFragment : BaseRestartGuideFragment<FragmentSwitchRestartGuideBinding>() {

    private var deviceModel: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_switch_restart_guide
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key falls back to "S210", as in the reset sheet.
        deviceModel = arguments?.getString("ArgDeviceModel") ?: "S210"
    }

    override fun initView() {
        // Title and close button share the same shouldShowHeader() check, so both show or both
        // hide together.
        mBinding.tvTitle.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE
        mBinding.imgClose.visibility = if (shouldShowHeader()) View.VISIBLE else View.GONE

        // The same value 3 is both the format argument and the text to bold and scale by 1.3. The
        // two must change together so that the emphasized text appears in the formatted string.
        SpannableTextUtils.setBoldScaledText(
            mBinding.tvContent,
            getString(
                R.string.subg_restart_guide_remove_battery_and_wait_power_off_switch,
                3
            ),
            3.toString(),
            1.3f
        )

        mBinding.imgAvatar.setImageResource(SwitchAvatarUtils.avatarResource(deviceModel))

        mBinding.imgClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(deviceModel: String): SwitchRestartGuideFragment {
            return SwitchRestartGuideFragment().apply {
                arguments = Bundle().apply {
                    putString("ArgDeviceModel", deviceModel)
                }
            }
        }
    }
}
