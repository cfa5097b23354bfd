package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import presenter.LightPresetPresenter

class WiFiSwitchInstallDisconnectWiresFragment : WiFiSwitchIxvaFenCommonFragment() {


    /**
     * Built once when the fragment object is created, so the production check and getString run at
     * construction time.
     */
    private val info = LightPresetPresenter(
        title = R.string.wifi_switch_install_disconnect_wires_title,
        detail = R.string.wifi_switch_install_disconnect_wires_hint,
        primaryBtn = R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_disconnect_the_wires,
        svgUrl = if (ServiceKeys.isProduction()) {
            "svg/belribex/smartswitch/disconnect_wires_a.svg"
        } else getString(R.color.white)

    )

    override fun getViewData(): LightPresetPresenter {
        return info
    }

    override fun onPrimaryClick() {
        // Leads into the first wiring step.
        navigateTo(WiFiSwitchInstallConnectWires1Fragment::class.java)
    }
}
