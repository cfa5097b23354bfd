/*
 * Wallplate step of the Kasa-style switch guide whose two buttons both leave it: getViewData picks
 * the texts and an svg by device type, the primary button opens the device guide and the secondary
 * one goes to the main screen.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchAttachWallplateKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun onPrimaryClick() {
        navigateToDeviceGuide()
    }

    override fun onSecondaryClick() {
        navigateToMain()
    }

    override fun getViewData(): ActionCallback {
        // Only HS220 gets the dimmer detail text and svg; every other type, unknown ones included,
        // gets the switch versions.
        return when (getDeviceType()) {
            "HS220" -> ActionCallback(
                R.string.hs220_qig_attach_wallplate,
                R.string.hs220_qig_attach_wallplate_detail,
                R.string.view_text_macro_msg_authorization_title,
                R.string.hs220_qig_connect_later, imageUrl = "svg/belribex/dimmer/ble/wsd_17.svg"
            )

            else -> ActionCallback(
                R.string.hs220_qig_attach_wallplate,
                R.string.hs200_qig_attach_wallplate_detail,
                R.string.view_text_macro_msg_authorization_title,
                R.string.hs220_qig_connect_later, imageUrl = "svg/belribex/smartswitch/ble/attach_wall_plate.svg"
            )
        }
    }
}
