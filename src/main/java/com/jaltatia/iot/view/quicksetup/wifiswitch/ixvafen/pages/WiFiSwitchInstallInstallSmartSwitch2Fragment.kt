/*
 * Shows the second "install smart switch" step. Its image and SVG path depend on the device type,
 * and the next page does too. KS240 branches to the wallplate step; every other type goes on to
 * turning the power back on.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchInstallInstallSmartSwitch2Fragment : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Unlike the first step, KS240 is grouped with KS205 and KS225 here: it gets a transparent
     * colour and its own fan SVG.
     */
    override fun getViewData() = LightPresetPresenter(
        R.string.wifi_switch_install_install_smart_switch_title,
        R.string.wifi_switch_install_install_smart_switch_s500_hint,
        when (getDeviceType()) {
            "KS240", "KS205", "KS225" -> R.color.black_transparent
            "S500D", "S505D" -> R.drawable.wifi_switch_install_instal_smart_switch_2_s500d
            else -> R.drawable.wifi_switch_install_install_smart_switch_2_s500
        },
        R.string.common_next,
        imageUrl = when (getDeviceType()) {
            "KS205" -> "svg/belribex/smartswitch/ble/install_switch.svg"
            "KS225" -> "svg/belribex/dimmer/ble/wsd_15.svg"
            "KS240" -> "svg/belribex/fan/2-25.svg"
            else -> getString(R.color.white)
        }
    )

    /**
     * Only KS240 goes to WiFiSwitchInstallAttachWallplateFragment; every other value, including
     * unknown types, goes to WiFiSwitchInstallTurnOnPowerFragment.
     */
    override fun onPrimaryClick() = when (getDeviceType()) {
        "KS240" -> enterFragment(WiFiSwitchInstallAttachWallplateFragment::class.java)
        else -> enterFragment(WiFiSwitchInstallTurnOnPowerFragment::class.java)
    }

}
