/*
 * Describes the expose-switch-wiring page and branches the guide by device type. KS240 gets its
 * own fan image and continues to WiFiSwitchInstallSnapshotPictureFragment. Every other type gets
 * the common image and continues to WiFiSwitchInstallDoubleCheckPowerFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallExposeSwitchWiringFragment : WiFiSwitchIxvaFenCommonFragment() {

    override fun getViewData(): LightPresetPresenter {
        return LightPresetPresenter(
            titleRes = R.string.wifi_switch_install_expose_switch_wiring_title,
            descriptionRes = R.string.wifi_switch_install_expose_switch_wiring_hint,
            primaryBtnText = R.string.common_next,
            pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_expose_switch_wiring,
            imageUrl = if (ServiceKeys.isProduction()) {
                // The device type matters for the image only in production. Outside production,
                // every type takes the getString branch.
                when (getDeviceType()) {
                    "KS240" -> "svg/belribex/fan/2-6.svg"
                    else -> "svg/belribex/common/wsd_04.svg"
                }
            } else getString(R.color.white)
        )
    }

    override fun onPrimaryClick() {
        // The same KS240 test that picks the image also picks the next page, so a KS240 never
        // passes through the double-check-power step from here.
        when (getDeviceType()) {
            "KS240" -> {
                enterFragment(WiFiSwitchInstallSnapshotPictureFragment::class.java)
            }

            else -> {
                enterFragment(WiFiSwitchInstallDoubleCheckPowerFragment::class.java)
            }
        }

    }
}
