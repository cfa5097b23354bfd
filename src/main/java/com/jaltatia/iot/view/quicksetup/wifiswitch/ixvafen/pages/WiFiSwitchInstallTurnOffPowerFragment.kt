/*
 * Turn-off-power step: it holds one page configuration and advances to
 * WiFiSwitchInstallRemoveTheWallplateFragment on the primary button. After the base setup it hands
 * the hint and its turn-it-off phrase to setHighlightedText.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallTurnOffPowerFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Initialized eagerly, since none of its values requires a context, unlike the lazy
     * configurations of the neighbouring pages.
     */
    private val pageConfig: LightPresetPresenter = LightPresetPresenter(
        titleRes = R.string.wifi_switch_install_turn_off_power_title,
        descriptionRes = R.string.wifi_switch_install_turn_off_power_hint,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_turn_off_power,
        primaryBtnText = R.string.wifi_switch_install_turn_off_power_button,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/common/wsd_02.svg" else ""
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallRemoveTheWallplateFragment::class.java)
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        // The first argument matches descriptionRes above, and the second names the phrase within
        // it; the call follows super.initView().
        setHighlightedText(R.string.wifi_switch_install_turn_off_power_hint, R.string.wifi_switch_install_turn_it_off)
    }
}
