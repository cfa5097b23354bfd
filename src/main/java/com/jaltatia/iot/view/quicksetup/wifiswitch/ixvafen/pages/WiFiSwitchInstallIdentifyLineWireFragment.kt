/*
 * Shows the "identify line wire" step, with title, detail and a Next button. The image source
 * depends on ServiceKeys.isProduction(). The primary button moves on to
 * WiFiSwitchKS240InstallDoubleCheckPowerFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallIdentifyLineWireFragment : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * In production the image resource is a transparent colour and the fan SVG supplies the
     * picture; outside production a drawable is used instead.
     */
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.ks230_qig_identify_line_wire,
        R.string.ks240_identify_line_wire_detail,
        if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_power,
        R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/fan/2-14.svg" else getString(R.color.white)
    ) }

    override fun getViewData() = pageInfo

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchKS240InstallDoubleCheckPowerFragment::class.java)
    }

}
