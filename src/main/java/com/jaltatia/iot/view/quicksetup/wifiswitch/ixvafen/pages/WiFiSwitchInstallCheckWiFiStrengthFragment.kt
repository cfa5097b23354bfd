/*
 * Wi-Fi strength step of the standard guide; its single button goes on to the gather-your-tools
 * page.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallCheckWiFiStrengthFragment :
    WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Built lazily on the first getViewData call, so getString runs with the fragment attached.
     * Production builds use a transparent colour plus the svg; other builds use the drawable and a
     * white colour string.
     */
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.check_wifi_strength,
        R.string.wifi_switch_install_check_wifi_strength_hint,
        if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_check_wifi_strength,
        R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/smartswitch/check_wifi_strength.svg" else getString(R.color.white)
    ) }

    override fun getViewData(): LightPresetPresenter {
        return pageInfo
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallGatherYourToolsFragment::class.java)
    }
}
