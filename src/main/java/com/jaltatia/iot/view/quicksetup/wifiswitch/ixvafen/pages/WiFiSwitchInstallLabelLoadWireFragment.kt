/*
 * Shows the "label load wire" step, with the image chosen by ServiceKeys.isProduction(). The
 * primary button moves on to WiFiSwitchKS240InstallDoubleCheckWiresFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallLabelLoadWireFragment : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Built lazily, so the resource lookup in the non-production branch happens only when
     * getViewData is first read.
     */
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.ks240_qig_label_load_wire,
        R.string.ks240_label_load_wire_detail,
        if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_power,
        R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/fan/2-21.svg" else getString(
            R.color.white
        )
    ) }

    override fun getViewData() = pageInfo

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchKS240InstallDoubleCheckWiresFragment::class.java)
    }

}
