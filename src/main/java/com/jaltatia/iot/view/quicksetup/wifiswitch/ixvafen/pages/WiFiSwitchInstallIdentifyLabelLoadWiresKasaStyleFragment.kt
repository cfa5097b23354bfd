/*
 * Fills the Kasa-style common page with a title, detail text, primary button label and an SVG
 * asset path about labelling live and load wires. The primary button leads to
 * WiFiSwitchDisconnectWiresKasaStyleFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

/**
 * Identifying and Labeling the Live and Load Wires
 */
class WiFiSwitchInstallIdentifyLabelLoadWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchDisconnectWiresKasaStyleFragment::class.java)
    }

    /**
     * Builds a new ActionCallback on each call; the parent's initView calls it once and binds the
     * result.
     */
    override fun getViewData(): ActionCallback? {
        return ActionCallback(
            titleRes = R.string.hs200_qig_identity_and_label_the_live_load_wires_title,
            descriptionRes = R.string.hs200_qig_identity_and_label_the_live_load_wires_detail,
            primaryBtnText = R.string.common_next,
            imageUrl = "svg/belribex/smartswitch/label_line_load.svg"
        )
    }

}
