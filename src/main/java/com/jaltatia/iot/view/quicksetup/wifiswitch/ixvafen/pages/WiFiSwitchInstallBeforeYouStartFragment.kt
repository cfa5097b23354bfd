/*
 * Before-you-start page of the standard guide. The device type picks the image. The primary
 * button, labelled with the not-yet text, continues to the lets-get-started page, and the
 * secondary button, labelled yes, opens the device guide.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchInstallBeforeYouStartFragment :
    WiFiSwitchIxvaFenCommonFragment() {

    override fun getViewData(): LightPresetPresenter {
        // Same split as on the wallplate page: KS205, KS225 and KS240 get a transparent colour
        // plus an svg path, S500D and S505D get their own drawable, and the rest get the S500 one.
        val onSwitchRes = when (getDeviceType()) {
            "KS205",
            "KS225",
            "KS240" -> R.color.black_transparent

            "S500D",
            "S505D" -> R.drawable.wifi_switch_install_before_start_s500d

            else -> R.drawable.wifi_switch_install_before_start_s500
        }

        val svgAssetUrl = when (getDeviceType()) {
            "KS205" -> "svg/ixvafen/smartswitch/ble/before_we_start_background.svg"
            "KS225" -> "svg/ixvafen/dimmer/ble/isd_1.svg"
            "KS240" -> "svg/ixvafen/fan/before_we_start_background.svg"

            else -> getString(R.color.white)
        }

        return LightPresetPresenter(
            R.string.before_we_start,
            R.string.wifi_switch_install_have_already_wired_up,
            onSwitchRes,
            R.string.not_yet,
            R.string.action_yes,
            svgAssetUrl
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchLetsGetStartedFragment::class.java)
    }

    override fun onSecondaryClick() {
        navigateToDeviceGuide()
    }
}
