/*
 * Kasa-style Wi-Fi strength step with fixed texts and an svg, whose one button leads to
 * gather-your-tools.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallCheckWifiStrengthKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun getViewData(): ActionCallback {
        // A new page description is built on each call; nothing here depends on the device type.
        return ActionCallback(
            R.string.wire_instructions_title_2,
            R.string.wire_instructions_desc_2_1,
            R.string.common_next,
            imageUrl = "svg/belribex/smartswitch/check_wifi_strength.svg",
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallGatherYourToolsKasaStyleFragment::class.java)
    }
}
