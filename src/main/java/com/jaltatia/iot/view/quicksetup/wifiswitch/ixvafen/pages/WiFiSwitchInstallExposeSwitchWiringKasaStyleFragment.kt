package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import presenter.KasaStylePresenter

/**
 * expose your switch wiring
 */
class WiFiSwitchInstallExposeSwitchWiringKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * Uses the same SVG as the non-Kasa-style page for types other than KS240.
     */
    override fun getKasaStyleViewData(): KasaStylePresenter {
        return KasaStylePresenter(
            title = R.string.hs220_qig_expose_your_switch_wiring,
            detail = R.string.hs220_qig_expose_your_switch_wiring_detail,
            primaryBtn = R.string.common_next,
            svgUrl = "svg/belribex/common/wsd_04.svg"
        )
    }

    /**
     * Continues to the Kasa-style power double-check page.
     */
    override fun onNextClick() {
        navigateTo(WiFiSwitchInstallDoubleCheckPowerKasaStyleFragment::class.java)
    }
}
