/*
 * Kasa-style before-you-start page. The image and message depend on the device type, and the first
 * image view is hidden. The primary button continues to lets-get-started, and the link text opens
 * the device guide.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonKasaStyleBinding
import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallBeforeYouStartKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun getViewData(): ActionCallback {
        // HS200 shares the KS205 switch svg and HS220 shares the KS225 dimmer svg; an unlisted
        // type gets a white colour string instead of a path.
        val svgAssetUrl = when (getDeviceType()) {
            "HS200",
            "KS205" -> "svg/ixvafen/smartswitch/ble/before_we_start_background.svg"

            "HS220",
            "KS225" -> "svg/ixvafen/dimmer/ble/isd_1.svg"

            "KS240" -> "svg/ixvafen/fan/before_we_start_background.svg"
            else -> getString(R.color.white)
        }

        // The message differs only for HS220 and KS225. The fourth argument is null here, and this
        // class has no onSecondaryClick override.
        return ActionCallback(
            R.string.before_we_start,
            when (getDeviceType()) {
                "HS220", "KS225" -> R.string.hs220_qig_have_you_wired_up_dimmer
                else -> R.string.smart_switch_qig_before_we_start_msg
            },
            R.string.hs220_qig_not_yet,
            null,
            R.string.action_yes,
            imageUrl = svgAssetUrl
        )
    }

    /**
     * Hides ivFirst after the base class has set up the views; the cast requires the base binding
     * to be the common Kasa-style one.
     */
    override fun initView() {
        super.initView()
        (mBinding as FragmentWifiSwitchIxvaFenCommonKasaStyleBinding).ivFirst.visibility = View.GONE
    }

    override fun onLinkTextClick() {
        super.onLinkTextClick()
        navigateToDeviceGuide()
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchLetsGetStartedKasaStyleFragment::class.java)
    }
}
