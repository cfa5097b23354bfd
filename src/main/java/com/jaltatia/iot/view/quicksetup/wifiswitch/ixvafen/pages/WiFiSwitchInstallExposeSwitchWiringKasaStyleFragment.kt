package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

/**
 * expose your switch wiring
 */
class WiFiSwitchInstallExposeSwitchWiringKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * Uses the same SVG as the non-Kasa-style page for types other than KS240.
     */
    override fun getViewData(): ActionCallback {
        return ActionCallback(
            titleRes = R.string.hs220_qig_expose_your_switch_wiring,
            descriptionRes = R.string.hs220_qig_expose_your_switch_wiring_detail,
            primaryBtnText = R.string.common_next,
            imageUrl = "svg/belribex/common/wsd_04.svg"
        )
    }

    /**
     * Continues to the Kasa-style power double-check page.
     */
    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallDoubleCheckPowerKasaStyleFragment::class.java)
    }
}
