package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidepage.KasaStyleGuidePageInfo

class WiFiSwitchInstallCheckGroundWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun getViewData(): KasaStyleGuidePageInfo {
        return KasaStyleGuidePageInfo(
            R.string.hs220_qig_do_you_have_ground_wire,
            R.string.hs220_qig_do_you_have_ground_wire_detail,
            R.string.button_yes,
            R.string.button_no,
            svgAssetUrl = "svg/belribex/common/wsd_08.svg",
        )
    }

    override fun onPrimaryClick() {
        sShowGroundWires = true
        navigateToPage(WiFiSwitchInstallLabelGroundWiresKasaStyleFragment::class.java)
    }

    override fun onSecondaryClick() {
        sShowGroundWires = false
        // Only HS220 and HS200 have a next page for "no"; any other type stays on this page.
        when (deviceType) {
            "HS220" -> navigateToPage(WiFiSwitchInstallTurnOnPowerKasaStyleFragment::class.java)
            "HS200" -> navigateToPage(
                WiFiSwitchInstallIdentifyLabelLoadWiresKasaStyleFragment::class.java
            )
        }
    }

    /**
     * Kept in the companion, so the answer lives as long as the process and is shared by every
     * instance. It starts as true until answered.
     */
    companion object {
        // Answer to the ground wire question, read by the later wiring pages
        private var sShowGroundWires = true

        fun isShowGroundWires(): Boolean {
            return sShowGroundWires
        }
    }
}
