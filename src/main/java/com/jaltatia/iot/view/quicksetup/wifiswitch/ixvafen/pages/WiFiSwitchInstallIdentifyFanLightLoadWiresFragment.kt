/*
 * Supplies one install guide page to the common layout. A lazily built LightPresetPresenter holds
 * the page's title, description, picture, button text and image asset, picked by whether
 * ServiceKeys reports production. The primary button moves on to
 * WiFiSwitchInstallTurnOffPowerFragment2.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallIdentifyFanLightLoadWiresFragment :
    WiFiSwitchIxvaFenCommonFragment() {

    /**
     * This is evaluated on first use, after the fragment has been attached.
     */
    private val viewData2 by lazy { LightPresetPresenter(
        titleRes = R.string.identify_fan_light_load_wires,
        descriptionRes = R.string.identify_fan_light_load_wires_detail,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_power,
        primaryBtnText = R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/fan/2-18.svg" else getString(
            R.color.white
        )
    ) }

    /**
     * The parent's initView calls this, and the lazy delegate hands back the same presenter
     * instance on every call.
     */
    override fun getViewData(): LightPresetPresenter? {
        return viewData2
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallTurnOffPowerFragment2::class.java)
    }

}
