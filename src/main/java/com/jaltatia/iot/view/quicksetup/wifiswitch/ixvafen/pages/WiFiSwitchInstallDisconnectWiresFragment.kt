/*
 * Supplies the disconnect-the-wires page. getViewData hands back a single lazily built presenter,
 * and the primary button advances to WiFiSwitchInstallConnectWires1Fragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallDisconnectWiresFragment : WiFiSwitchIxvaFenCommonFragment() {


    /**
     * Built once on first use, so the production check and getString run after the fragment is
     * attached.
     */
    private val info by lazy { LightPresetPresenter(
        titleRes = R.string.wifi_switch_install_disconnect_wires_title,
        descriptionRes = R.string.wifi_switch_install_disconnect_wires_hint,
        primaryBtnText = R.string.common_next,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_disconnect_the_wires,
        imageUrl = if (ServiceKeys.isProduction()) {
            "svg/belribex/smartswitch/disconnect_wires_a.svg"
        } else getString(R.color.white)

    ) }

    /**
     * Returns the same cached instance on every call. In production that is a transparent picture
     * plus an SVG path, and otherwise it is the local drawable.
     */
    override fun getViewData(): LightPresetPresenter {
        return info
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallConnectWires1Fragment::class.java)
    }
}
