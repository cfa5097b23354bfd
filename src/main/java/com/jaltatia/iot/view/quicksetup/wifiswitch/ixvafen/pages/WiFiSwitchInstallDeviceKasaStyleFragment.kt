package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import presenter.KasaStylePresenter

/**
 * 添加设备页
 */
class WiFiSwitchInstallDeviceKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * HS220 gets dimmer text and artwork; every other device type, including null, gets the smart
     * switch versions.
     */
    override fun getKasaStyleViewData(): KasaStylePresenter {
        return KasaStylePresenter(
            title = if (deviceType == "HS220")
                R.string.hs220_qig_install_smart_dimmer else R.string.hs200_qig_install_smart_switch,
            detail = if (deviceType == "HS220")
                R.string.hs220_qig_install_smart_dimmer_detail else R.string.hs200_qig_install_smart_switch_detail,
            primaryBtn = R.string.common_next,
            svgUrl = if (deviceType == "HS220")
                "svg/belribex/dimmer/ble/wsd_15.svg" else "svg/belribex/smartswitch/ble/install_switch.svg"
        )
    }

    /**
     * The next page is the turn-on-power page.
     */
    override fun onNextClick() {
        navigateTo(WiFiSwitchInstallTurnOnPowerV2KasaStyleFragment::class.java)
    }
}
