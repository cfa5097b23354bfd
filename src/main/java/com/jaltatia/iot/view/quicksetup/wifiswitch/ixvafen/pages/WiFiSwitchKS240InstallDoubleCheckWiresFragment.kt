/*
 * Supplies one install-guide page by handing the shared base class a lazily built
 * LightPresetPresenter with title, hint, picture, Next label and image path. Its primary action
 * moves on to WiFiSwitchInstallInstallSmartSwitch2Fragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchKS240InstallDoubleCheckWiresFragment : WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Built once on first use. Image and video are both chosen from
     * ServiceKeys.isProduction(), so the two flags always switch together.
     */
    private val pageConfig by lazy {
        LightPresetPresenter(
            R.string.wifi_switch_install_double_check_wires_title,
            R.string.wifi_switch_install_double_check_wires_hint,
            pictureRes =
                if (ServiceKeys.isProduction()) {
                    R.color.black_transparent
                } else {
                    R.drawable.wifi_switch_install_double_check_power
                },
            primaryBtnText = R.string.common_next,
            imageUrl =
                if (ServiceKeys.isProduction()) {
                    "svg/belribex/fan/2-23.svg"
                } else {
                    getString(R.color.white)
                },
        )
    }

    override fun getViewData(): LightPresetPresenter {
        // Returns the same cached instance on every call, so the presenter is never rebuilt and
        // ServiceKeys is read only on first use.
        return pageConfig
    }

    override fun onPrimaryClick() {
        // The target is fixed, whatever the device type.
        enterFragmentAndClearPageStack(WiFiSwitchInstallInstallSmartSwitch2Fragment::class.java)
    }
}
