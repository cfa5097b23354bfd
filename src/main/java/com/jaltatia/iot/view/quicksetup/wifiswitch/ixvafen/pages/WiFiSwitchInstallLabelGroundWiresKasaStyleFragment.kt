package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import pageconfig.KasaPageConfig

/**
 * Kasa-style page for labelling the ground wire.
 */
class WiFiSwitchInstallLabelGroundWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun getViewData(): KasaPageConfig = KasaPageConfig(
        R.string.hs220_qig_label_ground_wire,
        R.string.hs220_qig_label_ground_wire_detail,
        R.string.common_next,
        imageSvgUrl = "svg/belribex/common/wsd_09.svg"
    )

    override fun onPrimaryClick() {
        // Only HS220 and HS200 move on; for any other deviceType the button does nothing.
        when (deviceType) {
            "HS220" -> navigateTo(WiFiSwitchInstallTurnOnPowerKasaStyleFragment::class.java)

            "HS200" -> navigateTo(WiFiSwitchInstallIdentifyLabelLoadWiresKasaStyleFragment::class.java)
        }
    }
}
