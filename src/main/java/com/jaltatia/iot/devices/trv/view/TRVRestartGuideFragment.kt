/*
 * Restart guide bottom sheet that reuses the battery-replacement layout and binding under a
 * restart title. It opens full screen with rounded top corners and no collapsed state.
 */
package com.jaltatia.iot.devices.trv.view

import androidx.core.view.isVisible
import com.jaltatia.iot.databinding.FragmentTrvReplaceBatteryBinding
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R

class TRVRestartGuideFragment : BaseRestartGuideFragment<FragmentTrvReplaceBatteryBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_trv_replace_battery

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)
        .skipCollapsed(true)

    override fun initView() {
        mBinding.run {
            // The title and close button are shown or hidden together, as shouldShowHeader from
            // the base class decides.
            tvTitle.isVisible = shouldShowHeader()
            imgClose.isVisible = shouldShowHeader()
            tvTitle.setText(R.string.restart_your_device)
            imgClose.setOnClickListener { dismissAllowingStateLoss() }
        }
    }
}
