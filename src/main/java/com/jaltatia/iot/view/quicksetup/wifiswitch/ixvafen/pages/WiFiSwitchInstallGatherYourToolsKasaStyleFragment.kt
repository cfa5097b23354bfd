/*
 * Gives the Kasa-style gather-tools page fixed text, a ready button and a common image for every
 * device type. It then moves on to WiFiSwitchInstallTurnOffPowerKasaStyleFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

/**
 * gather your tools
 */
class WiFiSwitchInstallGatherYourToolsKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * Unlike the non-Kasa gather page, nothing here depends on getDeviceType or isProduction.
     */
    override fun getViewData(): ActionCallback {
        return ActionCallback(
            titleRes = R.string.hs220_qig_gather_your_tool,
            descriptionRes = R.string.hs220_qig_gather_your_tool_detail,
            primaryBtnText = R.string.common_ready,
            imageUrl = "svg/belribex/common/wsd_01.svg"
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallTurnOffPowerKasaStyleFragment::class.java)
    }
}
