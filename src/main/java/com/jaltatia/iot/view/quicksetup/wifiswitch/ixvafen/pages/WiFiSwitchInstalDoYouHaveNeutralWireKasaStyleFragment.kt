/*
 * Neutral wire question of the Kasa-style guide: the yes button leads to the page for labelling
 * neutral wires, and the no button leads to the neutral-required page.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallLabelNeutralWiresKasaStyleFragment::class.java)
    }

    override fun onSecondaryClick() {
        enterFragment(WiFiSwitchInstallNeutralRequiredKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        // Builds a new page description on each call. The svg is the same one the standard neutral
        // wire question uses in production builds.
        return ActionCallback(
            R.string.hs220_qig_do_you_have_neutral_wires,
            R.string.hs220_qig_do_you_have_neutral_wires_detail,
            R.string.button_yes, R.string.button_no,
            imageUrl = "svg/belribex/common/wsd_06_1.svg"
        )
    }
}
