/*
 * Kasa-style start page for HS200 and HS220 switches. getViewData picks the image path by device
 * type, and onPrimaryClick routes HS220 to the gather-tools step and HS200 straight to the Wi-Fi
 * strength check.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchLetsGetStartedKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    override fun onPrimaryClick() {
        // The when has no else branch, so for any other device type the button does nothing and
        // the page stays.
        when (getDeviceType()) {
            "HS220" ->
                enterFragmentAndClearPageStack(WiFiSwitchInstallGatherYourToolsKasaStyleFragment::class.java)
            "HS200" ->
                enterFragmentAndClearPageStack(WiFiSwitchInstallCheckWifiStrengthKasaStyleFragment::class.java)
        }
    }

    override fun getViewData(): ActionCallback {
        // Rebuilt on each call, and types other than HS200 and HS220 fall back to
        // getString(R.color.white) as imageUrl.
        return ActionCallback(
            R.string.lets_get_started,
            R.string.hs220_qig_get_started_detail,
            primaryBtnText = R.string.get_started,
            imageUrl =
                when (getDeviceType()) {
                    "HS200" -> "svg/belribex/smartswitch/ble/get_started.svg"
                    "HS220" -> "svg/belribex/dimmer/ble/wsd_00.svg"
                    else -> getString(R.color.white)
                },
        )
    }
}
