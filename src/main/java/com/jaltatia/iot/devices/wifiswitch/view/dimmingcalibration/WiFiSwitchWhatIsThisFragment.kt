/*
 * Full-screen bottom sheet that explains dimming calibration and links to the feedback screen. Its
 * options make it cancelable, skip the collapsed state and round its top corners. initView wires
 * the close button, the support link and the accessibility settings.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.jaltatia.hellotp.feedback.FeedbackActivity
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentWifiSwitchWhatIsThisBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityAction
import app.accessibility.AccessibilityViewHelper

class WiFiSwitchWhatIsThisFragment : BaseBottomSheetFragment<FragmentWifiSwitchWhatIsThisBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_switch_what_is_this
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .cancelable(true)
            .skipCollapsed(true)
            .fullscreen(true)
            .topRoundCorner(true)
    }

    override fun initView() {
        mBinding.ivCancel.setOnClickListener {
            onDismissClick()
        }

        // The plain text is set first so the message still shows if no context is attached. The
        // block below then replaces it with the same string, where the visiting_support phrase is
        // colored and opens feedback when tapped.
        mBinding.tvAdditionalInfo.text = String.format(getString(R.string.additional_information_can_be_found_by_visiting_support), getString(R.string.visiting_support))
        context?.let { context ->
            SpannableTextUtils.setFormattedLinkText(
                mBinding.tvAdditionalInfo,
                String.format(getString(R.string.additional_information_can_be_found_by_visiting_support), getString(R.string.visiting_support)),
                getString(R.string.visiting_support),
                ContextCompat.getColor(context, R.color.common_iot_main_blue)) {
                onFeedbackClick(context)
            }
        }
        mBinding.tvHint.setAccessibilityAction { getWhatIsThisTitle() }
        AccessibilityViewHelper.updateVisibleItemPositions(listOf(mBinding.tvMaxMinBrightness, mBinding.tvNeedHelp))
    }

    private fun onFeedbackClick(context: Context) {
        startActivity(Intent(context, FeedbackActivity::class.java))
    }

    private fun onDismissClick() {
        // dismissAllowingStateLoss closes the sheet even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun getWhatIsThisTitle(): CharSequence {
        return getString(R.string.what_is_this)
    }
}
