/*
 * Builds the gather-tools page. KS240 gets its own hint, secondary text and image. The page has
 * two exits: the primary button goes to WiFiSwitchInstallTurnOffPowerFragment, and the secondary
 * action goes to WifiSwitchSafetyInformationFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

/**
 * gather tools
 */

class WiFiSwitchInstallGatherYourToolsFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * secondaryText is set only for KS240 and is null for every other type. The description
     * switches on the same KS240 test.
     */
    override fun getViewData(): LightPresetPresenter {
        return LightPresetPresenter(
            titleRes = R.string.wifi_switch_install_gather_your_tools_title,
            descriptionRes = when (getDeviceType()) {
                "KS240" -> R.string.wifi_switch_ks240_install_gather_your_tools_hint
                else -> R.string.wifi_switch_install_gather_your_tools_hint
            },
            primaryBtnText = R.string.common_ready,
            pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_gather_your_tools,
            secondaryText = when (getDeviceType()) {
                "KS240" -> R.string.tws_lets_start_subtext
                else -> null
            },
            imageUrl = if (ServiceKeys.isProduction()) {
                // In production, KS240 takes the fan-specific tools image, and every other type
                // falls to the common one.
                when (getDeviceType()) {
                    "KS240" -> "svg/belribex/fan/wifi_switch_install_gather_tools.svg"
                    else -> "svg/belribex/common/wsd_01.svg"
                }
            } else getString(R.color.white)
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallTurnOffPowerFragment::class.java)

    }

    /**
     * Opens the safety information page regardless of device type, although only KS240 is given
     * secondary text.
     */
    override fun onSecondaryClick() {
        enterFragment(WifiSwitchSafetyInformationFragment::class.java)
    }
}
