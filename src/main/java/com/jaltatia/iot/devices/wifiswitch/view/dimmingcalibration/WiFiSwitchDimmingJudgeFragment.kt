/*
 * Bottom sheet that explains how to judge whether a light dims compatibly. It opens fullscreen
 * with rounded top corners, skips the collapsed state and can be cancelled. It shows a three-line
 * description and two small animations, one smooth and one flashing, for comparison. The title is
 * exposed to accessibility services as a button, and the close button dismisses the sheet.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import android.view.View
import app.accessibility.AccessibilityViewHelper
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmingJudgeBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setDelegateDescription

class WiFiSwitchDimmingJudgeFragment : BaseBottomSheetFragment<FragmentWifiSwitchDimmingJudgeBinding>() {

    override fun getLayoutId() = R.layout.fragment_wifi_switch_dimming_judge

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().cancelable(true).skipCollapsed(true).fullscreen(true).topRoundCorner(true)
    }

    override fun initView() {
        mBinding.closeButton.setOnClickListener(::onCloseClick)
        // Joins three string resources with line breaks, so the order of the three lines is fixed
        // here.
        mBinding.descriptionText.text = """${getString(R.string.do_not_change_brightness_smoothly_and_turn_off1)}
${getString(R.string.do_not_change_brightness_smoothly_and_turn_off2)}
${getString(R.string.do_not_change_brightness_smoothly_and_turn_off3)}"""

        PAGViewFeature.createForFragment(this, mBinding.pagSwitchSlow, "wifi_switch/wifi_switch_dimming_calibration_smooth_small.pag")
        PAGViewFeature.createForFragment(this, mBinding.pagSwitchFast, "wifi_switch/wifi_switch_dimming_calibration_flash_small.pag")

        // Screen readers announce the title as a button, using the description set on the next
        // line.
        mBinding.tvTitle.defaultDelegate().asButton()
        mBinding.tvTitle.setDelegateDescription(getString(R.string.judge_dimming_compatibility))

        // Passes the three step views to the helper in display order.
        AccessibilityViewHelper.updateVisibleItemPositions(listOf(mBinding.stepView1, mBinding.stepView2, mBinding.stepView3))
    }

    private fun onCloseClick(view: View) {
        // Using `dismissAllowingStateLoss` avoids the exception a plain dismiss throws after the
        // host's state has been saved.
        dismissAllowingStateLoss()
    }
}
