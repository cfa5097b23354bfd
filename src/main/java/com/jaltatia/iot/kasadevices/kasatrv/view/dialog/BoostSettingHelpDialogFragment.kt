/*
 * Shows a full-screen guide on how to start a boost, with rounded top corners and the collapsed
 * state skipped. Tapping the icon closes the guide. The title is announced as a heading and
 * carries its own accessibility text action.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import com.jaltatia.iot.databinding.FragmentKasaTrvStartBoostGuideBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction

class BoostSettingHelpDialogFragment :
    BaseBottomSheetFragment<FragmentKasaTrvStartBoostGuideBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_start_boost_guide

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)

    override fun initView() {
        mBinding.icon.setOnClickListener {
            // Allowing state loss lets the sheet close even when the tap arrives after the host's
            // state has been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        mBinding.tvTitle.defaultDelegate()
            .asHeading()
        mBinding.tvTitle.setAccessibilityTextAction(getString(R.string.how_to_start_boost))
    }
}
