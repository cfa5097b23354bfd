/*
 * Double-check-power page with one lazily built configuration and a Next button that advances to
 * WiFiSwitchInstallIdentifyFanLightLoadWiresFragment. There is no initView override, so the page
 * text comes only from pageConfig as handed to the base.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchKS240InstallDoubleCheckPowerFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Lazy so the getString call used for non-production builds waits until the fragment is
     * attached; production builds use the fan drawing path instead.
     */
    private val pageConfig: LightPresetPresenter by lazy { LightPresetPresenter(
        titleRes = R.string.ks240_double_check_power_detail,
        descriptionRes = R.string.empty,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_power,
        primaryBtnText = R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/fan/2-17.svg" else getString(R.color.white)
    ) }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallIdentifyFanLightLoadWiresFragment::class.java)
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }
}
