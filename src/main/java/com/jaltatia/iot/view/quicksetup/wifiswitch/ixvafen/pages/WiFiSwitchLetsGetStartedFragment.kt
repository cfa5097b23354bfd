/*
 * Entry page of the install guide whose picture and image path depend on getDeviceType().
 * getViewData builds a new LightPresetPresenter on every call, so the device type is read afresh
 * each time, and the primary button always leads to the Wi-Fi strength check.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchLetsGetStartedFragment : WiFiSwitchIxvaFenCommonFragment() {
    override fun getViewData(): LightPresetPresenter {
        // KS240, KS205 and KS225 each get R.color.black_transparent as picture plus their own SVG
        // path. S505D and S500D share the s500d drawable, and every other type gets the s500
        // drawable. All types outside those three KS models fall back to getString(R.color.white)
        // as imageUrl.
        return LightPresetPresenter(
            R.string.lets_get_started,
            R.string.wifi_switch_install_get_started_hint,
            pictureRes =
                when (getDeviceType()) {
                    "KS240" -> R.color.black_transparent
                    "KS205" -> R.color.black_transparent
                    "KS225" -> R.color.black_transparent
                    "S505D" -> R.drawable.wifi_switch_install_get_started_s500d
                    "S500D" -> R.drawable.wifi_switch_install_get_started_s500d
                    else -> R.drawable.wifi_switch_install_get_started_s500
                },
            primaryBtnText = R.string.get_started,
            imageUrl =
                when (getDeviceType()) {
                    "KS240" -> "svg/belribex/fan/get_started.svg"
                    "KS225" -> "svg/belribex/dimmer/ble/wsd_00.svg"
                    "KS205" -> "svg/belribex/smartswitch/ble/get_started.svg"
                    else -> getString(R.color.white)
                },
        )
    }

    override fun onPrimaryClick() {
        enterFragmentAndClearPageStack(WiFiSwitchInstallCheckWiFiStrengthFragment::class.java)
    }
}
