/*
 * Shows the first "install smart switch" step. getViewData builds new page data on every call,
 * choosing the image resource and SVG path by device type. The primary button always moves on to
 * WiFiSwitchInstallInstallSmartSwitch2Fragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

/**
 * First smart-switch install page; the image and SVG are chosen from getDeviceType().
 */
class WiFiSwitchInstallInstallSmartSwitch1Fragment : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * getDeviceType() is read twice per call. KS205 and KS225 get a transparent colour plus an
     * SVG. S500D and S505D get their own drawable but fall into the else branch for imageUrl, as
     * do all other types.
     */
    override fun getViewData() = LightPresetPresenter(
        R.string.wifi_switch_install_install_smart_switch_title,
        R.string.wifi_switch_install_install_smart_switch_hint,
        when (getDeviceType()) {
            "KS205" -> R.color.black_transparent
            "KS225" -> R.color.black_transparent
            "S500D", "S505D" -> R.drawable.wifi_switch_install_install_smart_switch_1_s500d
            else -> R.drawable.wifi_switch_install_install_smart_switch_1_s500
        },
        R.string.common_next,
        imageUrl = when (getDeviceType()) {
            "KS205" -> "svg/belribex/smartswitch/ble/install_switch.svg"
            "KS225" -> "svg/belribex/dimmer/ble/wsd_15.svg"
            else -> getString(R.color.white)
        }
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallInstallSmartSwitch2Fragment::class.java)
    }

}
