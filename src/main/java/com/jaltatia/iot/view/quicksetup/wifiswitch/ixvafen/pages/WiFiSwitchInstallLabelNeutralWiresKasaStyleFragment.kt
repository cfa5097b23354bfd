package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import pageconfig.KasaPageConfig

/**
 * Kasa-style page for labelling the neutral wires; it always leads to the ground-wire check.
 */
class WiFiSwitchInstallLabelNeutralWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun getViewData(): KasaPageConfig = KasaPageConfig(
        R.string.hs220_qig_label_neutral_wires,
        R.string.hs220_qig_label_neutral_wires_detail,
        R.string.common_next,
        imageSvgUrl = "svg/belribex/common/wsd_07.svg"
    )

    override fun onPrimaryClick() {
        navigateTo(WiFiSwitchInstallCheckGroundWiresKasaStyleFragment::class.java)
    }
}
