/*
 * Ground wire question of the Kasa-style guide. The answer goes into a companion flag that the
 * connect-wires and disconnect-wires pages read, and the next page then depends on the device
 * type.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallCheckGroundWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun getViewData(): ActionCallback {
        return ActionCallback(
            R.string.hs220_qig_do_you_have_ground_wire,
            R.string.hs220_qig_do_you_have_ground_wire_detail,
            R.string.button_yes,
            R.string.button_no,
            imageUrl = "svg/belribex/common/wsd_08.svg",
        )
    }

    override fun onPrimaryClick() {
        sShowGroundWires = true
        enterFragment(WiFiSwitchInstallLabelGroundWiresKasaStyleFragment::class.java)
    }

    override fun onSecondaryClick() {
        sShowGroundWires = false
        // Only HS220 and HS200 move on after no; any other type stays on this page, although the
        // flag is already false.
        when (getDeviceType()) {
            "HS220" -> enterFragment(WiFiSwitchInstallTurnOnPowerKasaStyleFragment::class.java)
            "HS200" -> enterFragment(
                WiFiSwitchInstallIdentifyLabelLoadWiresKasaStyleFragment::class.java
            )
        }
    }

    /**
     * Being in the companion object, the flag outlives each fragment and keeps the last answer for
     * the rest of the process.
     */
    companion object {
        // Answer to the ground wire question, read by the later wiring pages
        private var sShowGroundWires = true

        fun isShowGroundWires(): Boolean {
            return sShowGroundWires
        }
    }
}
