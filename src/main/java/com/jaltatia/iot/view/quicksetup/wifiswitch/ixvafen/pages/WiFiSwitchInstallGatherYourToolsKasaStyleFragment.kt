package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import presenter.KasaStylePresenter

/**
 * gather your tools
 */
class WiFiSwitchInstallGatherYourToolsKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * Uses the common tools SVG and the Ready button label.
     */
    override fun getKasaStyleViewData(): KasaStylePresenter {
        return KasaStylePresenter(
            title = R.string.hs220_qig_gather_your_tool,
            detail = R.string.hs220_qig_gather_your_tool_detail,
            primaryBtn = R.string.common_ready,
            svgUrl = "svg/belribex/common/wsd_01.svg"
        )
    }

    /**
     * The next step is the Kasa-style turn-off-power page.
     */
    override fun onNextClick() {
        navigateTo(WiFiSwitchInstallTurnOffPowerKasaStyleFragment::class.java)
    }
}
