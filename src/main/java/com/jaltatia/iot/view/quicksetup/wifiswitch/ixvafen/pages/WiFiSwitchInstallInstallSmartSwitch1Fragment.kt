package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import pageconfig.PageConfig

/**
 * First smart-switch install page; the image and SVG are chosen from deviceType.
 */
class WiFiSwitchInstallInstallSmartSwitch1Fragment : WiFiSwitchIxvaFenCommonFragment() {
    override fun getViewData() = PageConfig(
        R.string.wifi_switch_install_install_smart_switch_title,
        R.string.wifi_switch_install_install_smart_switch_hint,
        when (deviceType) {
            "KS205" -> R.color.black_transparent
            "KS225" -> R.color.black_transparent
            "S500D", "S505D" -> R.drawable.wifi_switch_install_install_smart_switch_1_s500d
            else -> R.drawable.wifi_switch_install_install_smart_switch_1_s500
        },
        R.string.common_next,
        imageSvgUrl = when (deviceType) {
            "KS205" -> "svg/belribex/smartswitch/ble/install_switch.svg"
            "KS225" -> "svg/belribex/dimmer/ble/wsd_15.svg"
            else -> getString(R.color.white)
        }
    )

    override fun onPrimaryClick() {
        navigateTo(WiFiSwitchInstallInstallSmartSwitch2Fragment::class.java)
    }

}
