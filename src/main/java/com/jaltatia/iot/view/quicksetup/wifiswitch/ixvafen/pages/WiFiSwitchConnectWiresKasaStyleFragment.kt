/*
 * Connect-wires step of the Kasa-style guide: it picks a Lottie animation by device type and by
 * the stored ground wire answer, then moves on to the double-check page.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchConnectWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchDoubleCheckWiresKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        val lottieFile = when (getDeviceType()) {
            "HS220" -> "lottie/belribex/dimmer/ble/wsd_15_k1.json"
            "HS200" -> {
                // Reads the answer stored by the ground wire question page. The flag starts as
                // true, so HS200 shows variant a if the no button there was never pressed.
                if (WiFiSwitchInstallCheckGroundWiresKasaStyleFragment.isShowGroundWires()) {
                    "lottie/belribex/smartswitch/connect_the_wires_a.json"
                } else {
                    "lottie/belribex/smartswitch/connect_the_wires_b.json"
                }
            }

            else -> ""
        }

        return ActionCallback(
            R.string.hs220_qig_connect_wires,
            R.string.wifi_switch_install_connect_wires_hint,
            R.string.common_next,
            animationAsset = lottieFile
        )
    }
}
