/*
 * Wallplate-removal step of the guide. getViewData() picks the cover image path and builds new
 * page data on every call, and the primary button moves on to
 * WiFiSwitchInstallExposeSwitchWiringFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallRemoveTheWallplateFragment : WiFiSwitchIxvaFenCommonFragment() {

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallExposeSwitchWiringFragment::class.java)
    }

    override fun getViewData(): LightPresetPresenter {
        // Chooses the image path in order. Non-production builds take the resource branch first
        // and never reach the device check. In production, the model compared with getDeviceType()
        // gets "svg/belribex/fan/2-5.svg", and any other type gets the common wallplate drawing.
        val coverImg = kotlin.run {
            val svgUrl = if (!ServiceKeys.isProduction()) {
                getString(R.color.white)
            } else if (getDeviceType() == "KS240") {
                "svg/belribex/fan/2-5.svg"
            } else {
                "svg/belribex/common/wsd_03.svg"
            }
            return@run svgUrl
        }
        return LightPresetPresenter(
            titleRes = R.string.wifi_switch_install_remove_wallplate_title,
            descriptionRes = R.string.wifi_switch_install_remove_wallplate_hint,
            pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.mansion_wall_plate,
            primaryBtnText = R.string.common_next,
            imageUrl = coverImg,
        )
    }
}
