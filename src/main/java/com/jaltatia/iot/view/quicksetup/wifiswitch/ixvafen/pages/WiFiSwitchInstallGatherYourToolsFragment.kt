package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import presenter.LightPresetPresenter

/**
 * gather tools
 */

class WiFiSwitchInstallGatherYourToolsFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * KS240 gets its own hint, subtext and SVG. For other types the subtext is null.
     */
    override fun getViewData(): LightPresetPresenter {
        return LightPresetPresenter(
            title = R.string.wifi_switch_install_gather_your_tools_title,
            detail = when (deviceType) {
                "KS240" -> R.string.wifi_switch_ks240_install_gather_your_tools_hint
                else -> R.string.wifi_switch_install_gather_your_tools_hint
            },
            primaryBtn = R.string.common_ready,
            imageUrl = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_gather_your_tools,
            subtext = when (deviceType) {
                "KS240" -> R.string.tws_lets_start_subtext
                else -> null
            },
            svgUrl = if (ServiceKeys.isProduction()) {
                when (deviceType) {
                    "KS240" -> "svg/belribex/fan/wifi_switch_install_gather_tools.svg"
                    else -> "svg/belribex/common/wsd_01.svg"
                }
            } else getString(R.color.white)
        )
    }

    override fun onPrimaryClick() {
        navigateTo(WiFiSwitchInstallTurnOffPowerFragment::class.java)

    }

    /**
     * The secondary button opens the safety information page instead of advancing the guide.
     */
    override fun onSecondaryClick() {
        navigateTo(WifiSwitchSafetyInformationFragment::class.java)
    }
}
