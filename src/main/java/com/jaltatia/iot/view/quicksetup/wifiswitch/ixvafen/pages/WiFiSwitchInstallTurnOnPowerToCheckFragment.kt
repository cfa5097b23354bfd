/*
 * Turn-on-power-to-check step whose next page and description both depend on getDeviceType(). One
 * model goes on to the line-wire identification page and gets a two-part description whose first
 * half is coloured and bolded through SpannableTextUtils. Every other type goes to the
 * line-and-load identification page and gets the hint with its red part highlighted. Two further
 * model codes also swap the static image for a looping Lottie animation.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import app.accessibility.ThemeColors
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallTurnOnPowerToCheckFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Lazy because the non-production imageUrl reads getString, which needs the fragment to be
     * attached.
     */
    private val pageConfig: LightPresetPresenter by lazy { LightPresetPresenter(
        titleRes = R.string.wifi_switch_install_turn_on_power_title,
        descriptionRes = R.string.wifi_switch_install_turn_on_power_to_check_hint,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_turn_on_power,
        primaryBtnText = R.string.wifi_switch_install_turn_on_power_button,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/common/wsd_16.svg" else getString(R.color.white)
    ) }

    override fun onPrimaryClick() {
        if (getDeviceType() == "KS240") {
            enterFragment(WiFiSwitchInstallIdentifyLineWireFragment::class.java)
        } else {
            enterFragment(WiFiSwitchInstallIdentifyLineAndLoadWiresFragment::class.java)
        }
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        if (getDeviceType() == "KS240") {
            // Rebuilds the description from part 1 of the turn-on hint plus this model's own
            // detail text, joined by a space, so it differs from descriptionRes in pageConfig.
            val firstHalf = getString(R.string.wifi_switch_install_turn_on_power_hint_part_1)
            val string =
                "$firstHalf ${getString(R.string.ks240_turn_on_power_detail)}"
            val color = ThemeColors.getErrorColor(requireContext())
            SpannableTextUtils.setColorBoldText(mBinding.tvDescription, string, firstHalf, color)
        } else {
            setHighlightedText(
                R.string.wifi_switch_install_turn_on_power_to_check_hint,
                R.string.wifi_switch_install_turn_on_power_to_check_hint_red_part
            )
            with(mBinding as FragmentWifiSwitchIxvaFenCommonBinding){
                // Nested inside the else branch, so the model tested in the outer if never reaches
                // the animation.
                if(getDeviceType() == "KS205" || getDeviceType() == "KS225") {
                    viewAnimation.apply {
                        visibility = View.VISIBLE
                        // Hides svgImageView so the static SVG is not shown alongside the
                        // animation.
                        svgImageView.visibility = View.GONE
                        setAnimation("lottie/belribex/smartswitch/ble/turn_on_power.json")
                        loop(true)
                        // Resets progress to the start before playAnimation, and loop(true) keeps
                        // the animation repeating until it is stopped.
                        progress = 0f
                        playAnimation()
                    }
                }
            }
        }
    }

}
