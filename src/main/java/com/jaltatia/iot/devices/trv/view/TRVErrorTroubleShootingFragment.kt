/*
 * Bottom sheet that shows the TRV error troubleshooting layout full screen with rounded top
 * corners; it needs no view setup, so initView does nothing.
 */
package com.jaltatia.iot.devices.trv.view

import com.jaltatia.iot.databinding.FragmentTrvErrorTroubleShootingBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class TRVErrorTroubleShootingFragment : BaseBottomSheetFragment<FragmentTrvErrorTroubleShootingBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_trv_error_trouble_shooting

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)

    override fun initView() = Unit
}
