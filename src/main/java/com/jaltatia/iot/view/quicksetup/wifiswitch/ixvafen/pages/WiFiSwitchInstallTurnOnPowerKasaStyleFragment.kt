/*
 * Turn-on-power page for WiFiSwitchIxvaFenCommonKasaStyleFragment flows. It uses a fixed
 * ActionCallback with a power-is-on button that leads to the identify-line-and-load page of the
 * same style, and it marks a phrase in the check hint.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallTurnOnPowerKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    private val pageConfig: ActionCallback = ActionCallback(
        titleRes = R.string.hs220_qig_turn_on_power,
        descriptionRes = R.string.wifi_switch_install_turn_on_power_to_check_hint,
        primaryBtnText = R.string.button_my_power_is_on,
        imageUrl = "svg/belribex/dimmer/wsd_10_1.svg",
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallIdentifyLineAndLoadKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        // The hint is the same resource used as descriptionRes, and the red-part resource is the
        // phrase inside it that receives the emphasis.
        setHighlightedText(
            R.string.wifi_switch_install_turn_on_power_to_check_hint,
            R.string.wifi_switch_install_turn_on_power_to_check_hint_red_part
        )
    }
}
