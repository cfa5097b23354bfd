/*
 * Presents power protection help as a bottom sheet that opens fullscreen with rounded top corners,
 * skips the collapsed state, and is dismissed when its close image is tapped.
 */
package com.jaltatia.iot.view.iotplug

import com.jaltatia.iot.databinding.FragmentPowerProtectionHelpBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class PowerProtectionHelpFragment : BaseBottomSheetFragment<FragmentPowerProtectionHelpBinding>() {

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_power_protection_help

    override fun initView() {
        mBinding.closeImage.setOnClickListener { dismiss() }
    }
}
