/*
 * Full-screen bottom sheet with two fixed temperature correction tips; initView() wires the close
 * button and gives each tip a spoken description with its position.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import com.jaltatia.iot.databinding.FragmentTempCoorectionTipsBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class TempCorrectionTipsFragment : BaseBottomSheetFragment<FragmentTempCoorectionTipsBinding>() {

    override fun getLayoutId() = R.layout.fragment_temp_coorection_tips

    override fun getOptions() =
        BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)

    override fun initView() {
        mBinding.btnClose.setOnClickListener(this::onCloseClicked)
        updateContentDescriptions()
    }

    private fun updateContentDescriptions() {
        mBinding.tvTitle.defaultDelegate().asHeading()
        // Each description is the localized position text for item n of 2, a comma, then the tip's
        // own text, so the first tip is read as its position 1 of 2 and then its wording.
        mBinding.tips1.contentDescription =
            getString(
                R.string.desc_point_text_item_of_total,
                1,
                2
            ) + "," + mBinding.tips1.text
        mBinding.tips2.contentDescription =
            getString(
                R.string.desc_point_text_item_of_total,
                2,
                2
            ) + "," + mBinding.tips2.text
    }

    private fun onCloseClicked(v: View?) {
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Takes no arguments, since the sheet needs no input.
         */
        fun create() = TempCorrectionTipsFragment()
    }
}
