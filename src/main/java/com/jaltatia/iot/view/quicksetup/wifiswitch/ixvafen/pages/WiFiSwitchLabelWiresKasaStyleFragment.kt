/*
 * Kasa-style label-wires step that serves one fixed ActionCallback as page data, and its primary
 * action opens the disconnect-wires step. After the base setup, initView highlights the
 * turn-power-off wording inside the detail text.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchLabelWiresKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * Built eagerly when the fragment is constructed, because it uses only resource ids and a
     * literal path.
     */
    private val kasaPageConfig =
        ActionCallback(
            R.string.hs220_qig_label_wires,
            R.string.hs220_qig_label_wires_detail,
            primaryBtnText = R.string.common_next,
            imageUrl = "svg/belribex/dimmer/wsd_11.svg",
        )

    override fun onPrimaryClick() {
        enterFragmentAndClearPageStack(WiFiSwitchDisconnectWiresKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        return kasaPageConfig
    }

    override fun initView() {
        super.initView()
        // Runs after super.initView(), so the highlight is applied on top of the base setup.
        setHighlightedText(R.string.hs220_qig_label_wires_detail, R.string.hs220_qig_turn_power_off_highlighted)
    }
}
