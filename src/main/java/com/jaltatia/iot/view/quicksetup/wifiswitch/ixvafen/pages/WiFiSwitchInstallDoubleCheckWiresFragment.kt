package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import presenter.LightPresetPresenter

class WiFiSwitchInstallDoubleCheckWiresFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Created once with the fragment, so isProduction is read only at construction time.
     */
    private val info = LightPresetPresenter(
        title = R.string.wifi_switch_install_double_check_wires_title,
        detail = R.string.wifi_switch_install_double_check_wires_hint,
        primaryBtn = R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_wires,
        svgUrl = if (ServiceKeys.isProduction()) {
            "svg/belribex/common/wsd_14.svg"
        } else {
            // Non-production builds take this string instead of an SVG path and show the drawable
            // image.
            getString(R.color.white)
        }
    )

    override fun getViewData(): LightPresetPresenter {
        return info
    }

    override fun onPrimaryClick() {
        // After the wires are checked, the flow moves on to the install smart switch page.
        navigateTo(WiFiSwitchInstallInstallSmartSwitch2Fragment::class.java)
    }
}
