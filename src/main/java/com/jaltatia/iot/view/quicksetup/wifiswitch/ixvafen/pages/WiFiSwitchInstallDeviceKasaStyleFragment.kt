/*
 * Builds the install-device page of the Kasa-style guide. HS220 gets the dimmer title, detail and
 * image, while every other device type gets the smart-switch ones. The primary button leads to
 * WiFiSwitchInstallTurnOnPowerV2KasaStyleFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

/**
 * 添加设备页
 */
class WiFiSwitchInstallDeviceKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * getDeviceType is compared once per field. All three fields rest on the same HS220 test, so
     * they change together.
     */
    override fun getViewData(): ActionCallback {
        return ActionCallback(
            titleRes = if (getDeviceType() == "HS220")
                R.string.hs220_qig_install_smart_dimmer else R.string.hs200_qig_install_smart_switch,
            descriptionRes = if (getDeviceType() == "HS220")
                R.string.hs220_qig_install_smart_dimmer_detail else R.string.hs200_qig_install_smart_switch_detail,
            primaryBtnText = R.string.common_next,
            imageUrl = if (getDeviceType() == "HS220")
                "svg/belribex/dimmer/ble/wsd_15.svg" else "svg/belribex/smartswitch/ble/install_switch.svg"
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallTurnOnPowerV2KasaStyleFragment::class.java)
    }
}
