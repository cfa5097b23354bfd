/*
 * Fixed wallplate-removal page for WiFiSwitchIxvaFenCommonKasaStyleFragment flows. getViewData()
 * returns a new ActionCallback with a set title, detail text, Next label and the common wallplate
 * drawing, with no device-specific branch. The primary button advances to the expose-switch-wiring
 * page of the same style.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallRemoveTheWallplateKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallExposeSwitchWiringKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        return ActionCallback(
            titleRes = R.string.hs220_qig_remove_wallplate,
            descriptionRes = R.string.hs220_qig_remove_wallplate_detail,
            primaryBtnText = R.string.common_next,
            imageUrl = "svg/belribex/common/wsd_03.svg",
        )
    }

}
