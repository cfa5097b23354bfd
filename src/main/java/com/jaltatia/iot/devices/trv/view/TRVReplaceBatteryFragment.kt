/*
 * Bottom sheet that shows battery replacement guidance full screen with rounded top corners and
 * skips the collapsed state; the close image is the only control wired here.
 */
package com.jaltatia.iot.devices.trv.view

import com.jaltatia.iot.databinding.FragmentTrvReplaceBatteryBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class TRVReplaceBatteryFragment : BaseBottomSheetFragment<FragmentTrvReplaceBatteryBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_trv_replace_battery

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)
        .skipCollapsed(true)

    override fun initView() {
        // dismissAllowingStateLoss lets the sheet close even after its state has been saved,
        // without throwing.
        mBinding.imgClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
