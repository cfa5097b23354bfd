/*
 * First connect-wires page of the standard guide. The device type chooses the drawable, the svg
 * and which view is visible. It also chooses the next page: KS205 and KS225 skip the second
 * connect-wires page.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import guidedata.LightPresetPresenter

class WiFiSwitchInstallConnectWires1Fragment :
    WiFiSwitchIxvaFenCommonFragment() {
    override fun getViewData(): LightPresetPresenter {
        // KS205 and KS225 get a transparent colour. KS240 is not listed here, so it falls to the
        // S500 drawable and the white colour string.
        val onSwitchRes = when (getDeviceType()) {
            "KS205",
            "KS225" -> R.color.black_transparent

            "S500D",
            "S505D" -> R.drawable.wifi_switch_2_connect_wires_s500d

            else -> R.drawable.wifi_switch_2_connect_wires_s500
        }

        val svgAssetUrl = when (getDeviceType()) {
            "KS205" -> "svg/belribex/smartswitch/ic_ks205_connect_wires.svg"
            "KS225" -> "svg/belribex/smartswitch/ic_ks225_connect_wires.svg"

            else -> getString(R.color.white)
        }

        return LightPresetPresenter(
            R.string.wifi_switch_install_connect_wires_title,
            R.string.wifi_switch_install_connect_wires_hint,
            onSwitchRes,
            R.string.common_next,
            imageUrl = svgAssetUrl
        )
    }

    override fun initView() {
        super.initView()
        val mBinding = mBinding as FragmentWifiSwitchIxvaFenCommonBinding
        // For KS205 and KS225 the animation view is hidden and the svg view is shown; other types
        // keep the visibility set by the base class.
        if (getDeviceType() == "KS205" ||
            getDeviceType() == "KS225"
        ) {
            mBinding.viewAnimation.visibility = View.GONE
            mBinding.svgImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same type check as initView: KS205 and KS225 go straight to the double-check page,
     * and all others go to the second connect-wires page.
     */
    override fun onPrimaryClick() {
        if (getDeviceType() == "KS205" ||
            getDeviceType() == "KS225"
        ) {
            enterFragment(WiFiSwitchInstallDoubleCheckWiresFragment::class.java)
        } else {
            enterFragment(WiFiSwitchInstallConnectWires2Fragment::class.java)
        }
    }
}
