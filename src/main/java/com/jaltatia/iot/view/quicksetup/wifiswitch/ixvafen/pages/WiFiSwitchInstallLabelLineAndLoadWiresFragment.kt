/*
 * Shows the "label line and load wires" step. The image source depends on
 * ServiceKeys.isProduction(). After the base set-up, initView passes the hint and a second string
 * resource to the shared setHighlightedText. The primary button moves on to
 * WiFiSwitchInstallDisconnectWiresFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallLabelLineAndLoadWiresFragment : WiFiSwitchIxvaFenCommonFragment() {
        private val pageInfo by lazy { LightPresetPresenter(
            R.string.wifi_switch_install_label_line_and_load_wires_title,
            R.string.wifi_switch_install_label_line_and_load_wires_hint,
            if(ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_label_line_load_wires,
            R.string.common_next,
            imageUrl = if(ServiceKeys.isProduction()) "svg/belribex/smartswitch/label_line_load.svg" else getString(R.color.white)
        ) }

    override fun getViewData() = pageInfo

    override fun initView() {
        super.initView()
        // Called after super.initView(), so whatever setHighlightedText writes comes after the
        // base initialisation.
        setHighlightedText(
            R.string.wifi_switch_install_label_line_and_load_wires_hint,
            R.string.wifi_switch_install_turn_off_power_head
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallDisconnectWiresFragment::class.java)
    }

}
