package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidepage.KasaStyleInfo

/**
 * Kasa-style wall-plate step; fixed text and SVG for all device types, leading to the Kasa-style
 * wiring page.
 */
class WiFiSwitchInstallRemoveTheWallplateKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun onPrimaryClick() {
        navigateToPage(WiFiSwitchInstallExposeSwitchWiringKasaStyleFragment::class.java)
    }

    override fun getViewData(): KasaStyleInfo {
        return KasaStyleInfo(
            titleResId = R.string.hs220_qig_remove_wallplate,
            detailResId = R.string.hs220_qig_remove_wallplate_detail,
            primaryResId = R.string.common_next,
            svgBaseUrl = "svg/belribex/common/wsd_03.svg",
        )
    }

}
