package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidepage.KasaStyleInfo

/**
 * Kasa-style turn-on step before attaching the wall plate. The detail text set in the config is
 * replaced in initView.
 */
class WiFiSwitchInstallTurnOnPowerV2KasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    private val pageConfig: KasaStyleInfo = KasaStyleInfo(
        titleResId = R.string.hs220_qig_turn_on_power,
        detailResId = R.string.common_next,
        primaryResId = R.string.common_next,
        svgBaseUrl = "svg/belribex/common/wsd_16.svg",
    )

    override fun onPrimaryClick() {
        navigateToPage(WiFiSwitchAttachWallplateKasaStyleFragment::class.java)
    }

    override fun getViewData(): KasaStyleInfo {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        // HS220 and all other devices get different detail strings, but both highlight the same
        // circuit-breaker phrase.
        if(getDeviceType() == "HS220") {
            setHighlightedText(
                R.string.hs220_qig_turn_on_power_detail,
                R.string.hs220_qig_turn_on_circuit_breaker_highlighted
            )
        } else {
            setHighlightedText(
                R.string.hs200_qig_turn_on_power_detail,
                R.string.hs220_qig_turn_on_circuit_breaker_highlighted
            )
        }
    }
}
