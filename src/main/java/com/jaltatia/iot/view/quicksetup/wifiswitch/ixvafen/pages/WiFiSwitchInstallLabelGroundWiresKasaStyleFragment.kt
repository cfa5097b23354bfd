/*
 * Shows the ground-wire labelling step with fixed title, detail, Next button and SVG, and routes
 * the primary button by device type.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallLabelGroundWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    /**
     * A new ActionCallback is built on each call; no value depends on device type or environment.
     */
    override fun getViewData(): ActionCallback = ActionCallback(
        R.string.hs220_qig_label_ground_wire,
        R.string.hs220_qig_label_ground_wire_detail,
        R.string.common_next,
        imageUrl = "svg/belribex/common/wsd_09.svg"
    )

    override fun onPrimaryClick() {
        // Only HS220 and HS200 move on; for any other getDeviceType() the button does nothing.
        when (getDeviceType()) {
            "HS220" -> enterFragment(WiFiSwitchInstallTurnOnPowerKasaStyleFragment::class.java)

            "HS200" -> enterFragment(WiFiSwitchInstallIdentifyLabelLoadWiresKasaStyleFragment::class.java)
        }
    }
}
