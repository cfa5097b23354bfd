/*
 * Alternate turn-off-power step that routes by device type and builds its own emphasized
 * description. pageConfig supplies the title, image and button. One model continues to the
 * line-wire labelling page, and every other type continues to the line-and-load labelling page.
 * initView then replaces the description with a SpannableString whose key phrase is coloured
 * common_iot_red and bolded.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallTurnOffPowerFragment2  : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Lazy because the non-production imageUrl calls getString, which needs an attached fragment
     * and cannot run in a constructor-time initializer.
     */
    private val pageConfig: LightPresetPresenter by lazy { LightPresetPresenter(
        titleRes = R.string.wifi_switch_install_turn_off_power_title,
        descriptionRes = R.string.switch_install_guide_tip1,
        pictureRes = if(ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_turn_off_power,
        primaryBtnText = R.string.wifi_switch_install_turn_off_power_button,
        imageUrl = if(ServiceKeys.isProduction()) "svg/belribex/common/wsd_02.svg" else getString(R.color.white),
    ) }

    override fun onPrimaryClick() {
        // initView repeats this model test to pick the description; changing only one of the two
        // would pair one model's text with the other model's next page.
        if (getDeviceType() == "KS240") {
            enterFragment(WiFiSwitchInstallLabelLineWireFragment::class.java)
        } else {
            enterFragment(WiFiSwitchInstallLabelLineAndLoadWiresFragment::class.java)
        }
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        if (getDeviceType() == "KS240") {
            //找到需要高亮的文字，改变这段文字的颜色并加粗
            val targetString = getString(R.string.hs220_qig_turn_off_highlighted)
            // The highlighted phrase is passed as the format argument of the detail template, so
            // the search below looks for the very string inserted into the result.
            val suffixString = getString(
                R.string.hs220_qig_turn_off_power_detail,
                getString(R.string.hs220_qig_turn_off_highlighted)
            )
            val colorPrimary = ContextCompat.getColor(requireContext(), R.color.common_iot_red)

            val detail = SpannableString(suffixString)
            // Worked case: if the phrase is 8 characters and starts at index 12, the spans cover
            // indices 12 through 19, because endIndex 20 is exclusive.
            val startIndex = suffixString.indexOf(targetString)
            val endIndex = startIndex + targetString.length
            // indexOf returns -1 when the phrase is missing, and an empty phrase gives startIndex
            // equal to endIndex. In either case no span is added, but the plain text is still
            // assigned.
            if (startIndex >= 0 && startIndex < endIndex) {
                detail.setSpan(
                    ForegroundColorSpan(
                        colorPrimary
                    ),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                detail.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Runs whether or not the phrase was found, so this branch always assigns
            // tvDescription and overrides any text the base setup put there.
            with(mBinding as FragmentWifiSwitchIxvaFenCommonBinding) {
                tvDescription.text = detail
            }
        } else {
            // For other types the template is the same switch_install_guide_tip1 used as
            // descriptionRes, read without format arguments, and the red part is searched for
            // inside it.
            val targetString = getString(R.string.switch_install_guide_turn_off_power_red_part)
            val suffixString = getString(R.string.switch_install_guide_tip1)
            val colorPrimary = ContextCompat.getColor(requireContext(), R.color.common_iot_red)
            val detail = SpannableString(suffixString)
            val startIndex = suffixString.indexOf(targetString)
            val endIndex = startIndex + targetString.length
            if (startIndex >= 0 && startIndex < endIndex) {
                detail.setSpan(
                    ForegroundColorSpan(
                        colorPrimary
                    ),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                detail.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            with(mBinding as FragmentWifiSwitchIxvaFenCommonBinding) {
                tvDescription.text = detail
            }
        }
    }
}
