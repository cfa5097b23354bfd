/*
 * Supplies the double-check-wires page from one lazily built presenter. The primary button is sent
 * on to WiFiSwitchInstallInstallSmartSwitch2Fragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallDoubleCheckWiresFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Created once on first use, so isProduction is read only at that time.
     */
    private val info by lazy { LightPresetPresenter(
        titleRes = R.string.wifi_switch_install_double_check_wires_title,
        descriptionRes = R.string.wifi_switch_install_double_check_wires_hint,
        primaryBtnText = R.string.common_next,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_wires,
        imageUrl = if (ServiceKeys.isProduction()) {
            "svg/belribex/common/wsd_14.svg"
        } else {
            // getString on a fragment needs an attached context. The lazy block must therefore
            // first run after attach whenever this branch is taken.
            getString(R.color.white)
        }
    ) }

    /**
     * Returns the cached instance, so repeated calls never rebuild it or call getString again.
     */
    override fun getViewData(): LightPresetPresenter {
        return info
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallInstallSmartSwitch2Fragment::class.java)
    }
}
