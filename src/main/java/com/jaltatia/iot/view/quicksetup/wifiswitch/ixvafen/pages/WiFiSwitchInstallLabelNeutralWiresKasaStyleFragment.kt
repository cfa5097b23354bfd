/*
 * Shows the neutral-wire labelling step with fixed strings and SVG. The primary button always
 * moves on to WiFiSwitchInstallCheckGroundWiresKasaStyleFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallLabelNeutralWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun getViewData(): ActionCallback = ActionCallback(
        R.string.hs220_qig_label_neutral_wires,
        R.string.hs220_qig_label_neutral_wires_detail,
        R.string.common_next,
        imageUrl = "svg/belribex/common/wsd_07.svg"
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallCheckGroundWiresKasaStyleFragment::class.java)
    }
}
