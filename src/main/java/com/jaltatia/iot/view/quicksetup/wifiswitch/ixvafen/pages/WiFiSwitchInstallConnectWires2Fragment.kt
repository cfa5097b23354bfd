/*
 * Shows the second connect-the-wires step. getViewData supplies the text, picture and image path,
 * and initView swaps the static image for a looping animation on KS205 and KS225. The primary
 * button moves on to WiFiSwitchInstallConnectWires3Fragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchInstallConnectWires2Fragment : WiFiSwitchIxvaFenCommonFragment() {

    override fun initView() {
        super.initView()
        // The cast assumes the base fragment inflated the shared common binding, and it throws for
        // any other binding type.
        val binding = mBinding as FragmentWifiSwitchIxvaFenCommonBinding
        // Only KS205 and KS225 are handled, so this method leaves both views unchanged for every
        // other device type.
        when (getDeviceType()) {
            "KS205", "KS225" -> {
                binding.viewAnimation.visibility = View.VISIBLE
                binding.svgImageView.visibility = View.GONE

                // KS225 plays the dimmer animation and KS205 the smart-switch one.
                val resPath = if (getDeviceType() == "KS225") {
                    "lottie/belribex/dimmer/ble/wsd_15_k1.json"
                } else {
                    "lottie/belribex/smartswitch/ble/connect_the_wires_a.json"
                }

                binding.viewAnimation.apply {
                    setAnimation(resPath)
                    loop(true)
                    // Progress is reset to 0 so playback starts from the first frame.
                    progress = 0f
                    playAnimation()
                }
            }
        }
    }

    override fun getViewData(): LightPresetPresenter {
        // pictureRes gives KS205 and KS225 a transparent colour, because their picture is the
        // animation. S500D and S505D get their own drawable, and any type not listed falls back to
        // the S500 drawable.
        return LightPresetPresenter(
            titleRes = R.string.wifi_switch_install_connect_wires_title,
            descriptionRes = R.string.wifi_switch_install_connect_wires_hint,
            primaryBtnText = R.string.common_next,
            pictureRes = when (getDeviceType()) {
                "S500D", "S505D" -> R.drawable.wifi_switch_install_connect_the_wires_2_s500d

                "KS205", "KS225" -> R.color.black_transparent

                else -> R.drawable.wifi_switch_install_connect_the_wires_2_s500
            },
            imageUrl = "svg/belribex/dimmer/wsd_13_k_2.svg"
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallConnectWires3Fragment::class.java)
    }
}
