/*
 * Bottom sheet with a close button and an info sentence in which the support phrase is a clickable
 * colored link. getOptions gives it a 44 dp top gap, lets it be cancelled, skips the collapsed
 * state, keeps it out of fullscreen and rounds its top corners. Tapping the link casts the host
 * activity to DimmerPlugFindMinLightLevelActivity and opens the device type list. The cast throws
 * ClassCastException if the sheet is hosted by any other activity.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import android.view.View
import androidx.core.content.ContextCompat
import util.DensityUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentWifiSwitchWhatIsThisBinding
import com.jaltatia.iot.view.feedback.DeviceTypeListActivity
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class DimmerPlugWhatIsThisFragment : BaseBottomSheetFragment<FragmentWifiSwitchWhatIsThisBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_switch_what_is_this
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topSpacedPixels(DensityUtils.dp2px(context, 44f))
            .cancelable(true)
            .skipCollapsed(true)
            .fullscreen(false)
            .topRoundCorner(true)
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the dismiss go ahead even after the host has saved its instance
        // state.
        dismissAllowingStateLoss()
    }

    private fun onVisitSupportClicked() {
        (activity as DimmerPlugFindMinLightLevelActivity).gotoActivity(
            DeviceTypeListActivity::class.java
        )
    }

    override fun initView() {
        mBinding.ivCancel.setOnClickListener(this::onCloseClicked)
        // The link is set up only while the fragment has a context, because the color lookup needs
        // one.
        context?.let {
            val textView = mBinding.tvAdditionalInfo
            // The support phrase is substituted into the format string to build the full sentence.
            val infoText = String.format(
                getString(R.string.additional_information_can_be_found_by_visiting_support),
                getString(R.string.visiting_support)
            )
            // Must be the same string inserted into infoText above so the clickable span is found
            // within it.
            val linkStr = getString(R.string.visiting_support)
            val color = ContextCompat.getColor(it, R.color.common_iot_purple)
            SpannableTextUtils.setClickableColorText(textView, infoText, linkStr, color, this::onVisitSupportClicked)
        }
    }
}
