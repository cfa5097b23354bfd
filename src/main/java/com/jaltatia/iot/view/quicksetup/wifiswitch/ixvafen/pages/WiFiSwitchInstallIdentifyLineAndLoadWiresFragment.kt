/*
 * Shows a two-step hint in which the line and load wire names are coloured and bolded. The page
 * data is built lazily, and ServiceKeys.isProduction() chooses between a transparent colour with
 * an SVG path and a local drawable. initView joins the two numbered steps with a newline, styles
 * the first match of each wire name, and puts the result into tvDescription. The primary button
 * opens WiFiSwitchInstallTurnOffPowerFragment2.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallIdentifyLineAndLoadWiresFragment : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Built lazily, on the first getViewData call, so getString runs only once the fragment can
     * reach its resources.
     */
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.wifi_switch_install_identify_line_and_load_wires_title,
        R.string.wifi_switch_install_identify_line_and_load_wires_hint,
        if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_power,
        R.string.wifi_switch_install_identify_line_and_load_wires_button,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/dimmer/wsd_10_2.svg"  else getString(R.color.white)
    ) }

    override fun getViewData() = pageInfo

    override fun initView() {
        super.initView()
        val boldColor = ContextCompat.getColor(requireContext(), R.color.common_iot_dark_black)
        val lineWire = getString(R.string.wifi_switch_install_line_wire)
        val loadWire = getString(R.string.wifi_switch_install_load_wire)
        // If the step format is, for example, "Step %s", this gives "Step 1"; the same template
        // yields "Step 2" below.
        val step1Prefix = String.format(getString(R.string.dimming_calibration_step_x), "1")
        val step1Text = getString(R.string.wifi_switch_install_identify_line_and_load_wires_hint1)
        val step2Prefix = String.format(getString(R.string.dimming_calibration_step_x), "2")
        val step2Text = getString(R.string.wifi_switch_install_identify_line_and_load_wires_hint, lineWire, loadWire)
        // Result shape: "<prefix1> <hint1>\n<prefix2> <hint with wire names>". The wire names come
        // only from step 2's format arguments.
        val fullText = "$step1Prefix $step1Text\n$step2Prefix $step2Text"

        val spannableString = SpannableString(fullText)
        // Colors and bolds the first occurrence of the given text, if present
        fun setStyleSpan(text: String) {
            // The search is case-sensitive and starts at index 0, so a wire name that also appears
            // in step 1's text is styled there, not in step 2.
            val startIndex = fullText.indexOf(text, 0,false)
            val endIndex = fullText.indexOf(text, 0,false) + text.length
            // A missing name gives startIndex -1, and an empty name gives startIndex == endIndex;
            // both skip styling. Example: "Line" found at 40 gives the range 40 to 44.
            if (startIndex >= 0 && startIndex < endIndex) {
                spannableString.setSpan(
                    ForegroundColorSpan(boldColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        setStyleSpan(lineWire)
        setStyleSpan(loadWire)
        // Assigned after super.initView(), so it replaces whatever description the base set.
        mBinding.tvDescription.text = spannableString
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallTurnOffPowerFragment2::class.java)
    }
}
