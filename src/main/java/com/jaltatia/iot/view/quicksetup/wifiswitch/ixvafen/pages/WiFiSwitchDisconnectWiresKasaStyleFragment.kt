/*
 * Disconnect-wires step of the Kasa-style guide: it picks an svg by device type and, for HS200, by
 * the stored ground wire answer, then goes on to the connect-wires page.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchDisconnectWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchConnectWiresKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        val svgFile = when (getDeviceType()) {
            "HS220" -> "svg/belribex/dimmer/wsd_12.svg"
            "HS200" -> {
                // Reads the same shared flag as the connect-wires page, so both pages show the a
                // or the b variant for the same answer.
                if (WiFiSwitchInstallCheckGroundWiresKasaStyleFragment.isShowGroundWires()) {
                    "svg/belribex/smartswitch/disconnect_wires_a.svg"
                } else {
                    "svg/belribex/smartswitch/disconnect_wires_b.svg"
                }
            }

            else -> ""
        }

        return ActionCallback(
            R.string.hs220_qig_disconnect_wires,
            R.string.hs220_qig_disconnect_wires_detail,
            R.string.common_next,
            imageUrl = svgFile
        )
    }
}
