package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidepage.KasaPageConfig

class WiFiSwitchLabelWiresKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    private val kasaPageConfig =
        KasaPageConfig(
            R.string.hs220_qig_label_wires,
            R.string.hs220_qig_label_wires_detail,
            primaryTextResId = R.string.common_next,
            videoPath = "svg/belribex/dimmer/wsd_11.svg",
        )

    override fun onPrimaryClick() {
        enterFragmentAndClearPageStack(WiFiSwitchDisconnectWiresKasaStyleFragment::class.java)
    }

    override fun getViewData(): KasaPageConfig {
        return kasaPageConfig
    }

    /**
     * super.initView() runs first so the base layout exists before the highlight is applied.
     */
    override fun initView() {
        super.initView()
        // Highlights one string inside the detail text. That text must be the same resource passed
        // as the page's second argument, or the highlight has nothing to match.
        setHighlightedText(R.string.hs220_qig_label_wires_detail, R.string.hs220_qig_turn_power_off_highlighted)
    }
}
