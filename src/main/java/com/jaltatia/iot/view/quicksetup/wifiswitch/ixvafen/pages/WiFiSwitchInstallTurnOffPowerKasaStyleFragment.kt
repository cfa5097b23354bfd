package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidepage.KasaStyleInfo

/**
 * Kasa-style turn-off step; its highlight and fixed config lead to the Kasa-style wall-plate page.
 */
class WiFiSwitchInstallTurnOffPowerKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    private val pageConfig: KasaStyleInfo = KasaStyleInfo(
        titleResId = R.string.hs220_qig_turn_off_power,
        detailResId = R.string.hs220_qig_turn_off_power_detail,
        primaryResId = R.string.hs220_qig_my_power_is_off,
        svgBaseUrl = "svg/belribex/common/wsd_02.svg",
    )

    override fun onPrimaryClick() {
        navigateToPage(WiFiSwitchInstallRemoveTheWallplateKasaStyleFragment::class.java)
    }

    override fun getViewData(): KasaStyleInfo {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        setHighlightedText(R.string.hs220_qig_turn_off_power_detail, R.string.hs220_qig_turn_off_highlighted)
    }
}
