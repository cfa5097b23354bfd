/*
 * Wallplate step of the standard guide: the device type picks both the drawable and the svg, and
 * the buttons leave for the device guide or the main screen.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchInstallAttachWallplateFragment :
    WiFiSwitchIxvaFenCommonFragment() {

    override fun getViewData(): LightPresetPresenter {
        // KS205, KS225 and KS240 get a transparent colour together with an svg path below. S500D
        // and S505D get their own drawable, and any other type gets the S500 one.
        val onSwitchRes = when (getDeviceType()) {
            "KS205",
            "KS225",
            "KS240" -> R.color.black_transparent

            "S500D",
            "S505D" -> R.drawable.wifi_switch_install_attach_the_wallplate_s500d

            else -> R.drawable.wifi_switch_install_attach_the_wallplate_s500
        }

        // Types without an svg get a white colour string in place of a path.
        val svgAssetUrl = when (getDeviceType()) {
            "KS205" -> "svg/belribex/smartswitch/ble/attach_wall_plate.svg"
            "KS225" -> "svg/belribex/dimmer/ble/wsd_17.svg"
            "KS240" -> "svg/belribex/fan/2-26.svg"

            else -> getString(R.color.white)
        }

        return LightPresetPresenter(
            R.string.wifi_switch_install_attach_wallplate_title,
            R.string.wifi_switch_install_attach_wallplate_hint,
            onSwitchRes,
            R.string.view_text_macro_msg_authorization_title,
            R.string.connect_later,
            svgAssetUrl
        )
    }

    override fun onPrimaryClick() {
        navigateToDeviceGuide()
    }

    override fun onSecondaryClick() {
        navigateToMain()
    }
}
