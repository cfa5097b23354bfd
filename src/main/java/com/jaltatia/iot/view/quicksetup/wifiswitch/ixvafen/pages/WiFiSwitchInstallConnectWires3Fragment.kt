/*
 * Shows the third connect-the-wires step with the same layout as the second. getViewData feeds
 * text and images, and initView plays a looping animation in place of the static image for KS205
 * and KS225. The primary button leads on to WiFiSwitchInstallConnectWires4Fragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchInstallConnectWires3Fragment : WiFiSwitchIxvaFenCommonFragment() {

    override fun initView() {
        super.initView()
        // This depends on mBinding already holding the common binding type, because a mismatch
        // fails the cast.
        val binding = mBinding as FragmentWifiSwitchIxvaFenCommonBinding
        // Device types other than KS205 and KS225 skip this block, so their views stay as they
        // were before this point.
        when (getDeviceType()) {
            "KS205", "KS225" -> {
                binding.viewAnimation.visibility = View.VISIBLE
                binding.svgImageView.visibility = View.GONE

                // The else branch can only be KS205 here, because the outer when admits just those
                // two types.
                val resPath = if (getDeviceType() == "KS225") {
                    "lottie/belribex/dimmer/ble/wsd_15_k1.json"
                } else {
                    "lottie/belribex/smartswitch/ble/connect_the_wires_a.json"
                }

                binding.viewAnimation.apply {
                    setAnimation(resPath)
                    loop(true)
                    // Setting progress to 0 before playAnimation restarts the loop at its first
                    // frame.
                    progress = 0f
                    playAnimation()
                }
            }
        }
    }

    override fun getViewData(): LightPresetPresenter {
        // pictureRes chooses the step-3 drawable: the S500D one for S500D and S505D, a transparent
        // colour for the animated KS205 and KS225, and the S500 one for every other type.
        return LightPresetPresenter(
            titleRes = R.string.wifi_switch_install_connect_wires_title,
            descriptionRes = R.string.wifi_switch_install_connect_wires_hint,
            primaryBtnText = R.string.common_next,
            pictureRes = when (getDeviceType()) {
                "S500D", "S505D" -> R.drawable.wifi_switch_install_connect_the_wires_3_s500d

                "KS205", "KS225" -> R.color.black_transparent

                else -> R.drawable.wifi_switch_install_connect_the_wires_3_s500
            },
            imageUrl = "svg/belribex/dimmer/wsd_13_k_3.svg"
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallConnectWires4Fragment::class.java)
    }

}
