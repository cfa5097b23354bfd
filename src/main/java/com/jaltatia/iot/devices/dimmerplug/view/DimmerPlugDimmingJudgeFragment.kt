/*
 * Shows a bottom sheet explaining how the dimmer plug reacts to smooth brightness changes versus
 * quick switching. It pairs a three-line text with two looping PAG animations. The sheet's
 * options, its layout and its view setup are supplied to BaseBottomSheetFragment through the three
 * overrides.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import util.DensityUtils
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmingJudgeBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

/**
 * Dimming Judge Bottom Sheet Explanation - P135
 */
class DimmerPlugDimmingJudgeFragment : BaseBottomSheetFragment<FragmentWifiSwitchDimmingJudgeBinding>() {

    /**
     * The sheet keeps 44 dp free at the top, can be cancelled, skips the collapsed state, is not
     * fullscreen and has rounded top corners.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topSpacedPixels(DensityUtils.dpToPx(context, 44.0f))
            .cancelable(true)
            .skipCollapsed(true)
            .fullscreen(false)
            .topRoundCorner(true)
    }

    override fun initView() {
        // Dismissing while allowing state loss lets the close button work even after the host has
        // saved its state.
        mBinding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // Set tip text
        mBinding.descriptionText.text = getString(R.string.do_not_change_brightness_smoothly_and_turn_off1) +
            "\n" +
            getString(R.string.do_not_change_brightness_smoothly_and_turn_off2) +
            "\n" +
            getString(R.string.do_not_change_brightness_smoothly_and_turn_off3)

        // Initialize PAG animations
        PAGViewFeature.createForFragment(this, mBinding.pagSwitchSlow, "dimmer_plug/p135_slow_small.pag")
        // Each animation is loaded by asset path and tied to this fragment: the slow one on the
        // first view, the fast one on the second.
        PAGViewFeature.createForFragment(this, mBinding.pagSwitchFast, "dimmer_plug/p135_fast_small.pag")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_switch_dimming_judge
    }
}
