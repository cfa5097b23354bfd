/*
 * Describes the double-check-power page. ServiceKeys.isProduction decides between an SVG path and
 * a local drawable, and the primary button leads to WiFiSwitchInstallAskHaveNeutralWiresFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallDoubleCheckPowerFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Unlike the lazily cached pages, this presenter is rebuilt on every call. isProduction and
     * the device type are therefore read afresh each time.
     */
    override fun getViewData(): LightPresetPresenter {
        return LightPresetPresenter(
            titleRes = R.string.wifi_switch_install_double_check_power_title,
            descriptionRes = R.string.wifi_switch_install_double_check_power_hint,
            primaryBtnText = R.string.common_next,
            pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_double_check_power,
            imageUrl = if (ServiceKeys.isProduction()) {
                // Within production, KS240 gets its fan image and every other type gets the common
                // one.
                when (getDeviceType()) {
                    "KS240" -> "svg/belribex/fan/2-8.svg"
                    else -> "svg/belribex/common/wsd_05.svg"
                }
            } else getString(R.color.white)
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallAskHaveNeutralWiresFragment::class.java)
    }
}
