/*
 * Shows the "label neutral wires" step, with the image source chosen by
 * ServiceKeys.isProduction(). The primary button leads to the question about whether ground wires
 * are present.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallLabelNeutralWiresFragment : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * In production a transparent colour is paired with the common SVG; otherwise a dedicated
     * drawable is used.
     */
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.wifi_switch_install_label_neutral_wires_title,
        R.string.wifi_switch_install_label_neutral_wires_hint,
        if(ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_label_the_neutral_wires,
        R.string.common_next,
        imageUrl = if(ServiceKeys.isProduction()) "svg/belribex/common/wsd_07.svg" else getString(R.color.white)
    ) }

    override fun getViewData() = pageInfo

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallAskHaveGroundWiresFragment::class.java)
    }
}
