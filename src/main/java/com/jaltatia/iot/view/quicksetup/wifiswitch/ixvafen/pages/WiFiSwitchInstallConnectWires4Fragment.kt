/*
 * Shows the fourth and last connect-the-wires step. getViewData builds the page data, and initView
 * replaces the static image with a looping animation for KS205 and KS225. The primary button goes
 * on to WiFiSwitchInstallDoubleCheckWiresFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchInstallConnectWires4Fragment : WiFiSwitchIxvaFenCommonFragment() {

    override fun initView() {
        super.initView()
        // This assumes the base fragment set mBinding to the common binding, and the cast throws
        // if it did not.
        val binding = mBinding as FragmentWifiSwitchIxvaFenCommonBinding
        // Only KS205 and KS225 reach the animation setup, and every other type keeps the views as
        // they are.
        when (getDeviceType()) {
            "KS205", "KS225" -> {
                binding.viewAnimation.visibility = View.VISIBLE
                binding.svgImageView.visibility = View.GONE

                // KS225 takes the dimmer animation path, and KS205 the smart-switch one.
                val resPath = if (getDeviceType() == "KS225") {
                    "lottie/belribex/dimmer/ble/wsd_15_k1.json"
                } else {
                    "lottie/belribex/smartswitch/ble/connect_the_wires_a.json"
                }

                binding.viewAnimation.apply {
                    setAnimation(resPath)
                    loop(true)
                    // Rewinding to 0 makes each playAnimation start the loop from the beginning.
                    progress = 0f
                    playAnimation()
                }
            }
        }
    }

    override fun getViewData(): LightPresetPresenter {
        // pictureRes maps S500D and S505D to their step-4 drawable. KS205 and KS225 get a
        // transparent colour behind their animation, and anything else gets the S500 drawable.
        return LightPresetPresenter(
            titleRes = R.string.wifi_switch_install_connect_wires_title,
            descriptionRes = R.string.wifi_switch_install_connect_wires_hint,
            primaryBtnText = R.string.common_next,
            pictureRes = when (getDeviceType()) {
                "S500D", "S505D" -> R.drawable.wifi_switch_install_connect_the_wires_4_s500d

                "KS205", "KS225" -> R.color.black_transparent

                else -> R.drawable.wifi_switch_install_connect_the_wires_4_s500
            },
            imageUrl = "svg/belribex/dimmer/wsd_13_k_4.svg"
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallDoubleCheckWiresFragment::class.java)
    }
}
