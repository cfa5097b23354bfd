/*
 * Turn-off-power page for WiFiSwitchIxvaFenCommonKasaStyleFragment flows. It uses a fixed
 * ActionCallback built at construction and a primary button, labelled to confirm the power is off,
 * that leads to the wallplate-removal page. After the base setup, a phrase in the detail text is
 * passed on for emphasis.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallTurnOffPowerKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    private val pageConfig: ActionCallback = ActionCallback(
        titleRes = R.string.hs220_qig_turn_off_power,
        descriptionRes = R.string.hs220_qig_turn_off_power_detail,
        primaryBtnText = R.string.hs220_qig_my_power_is_off,
        imageUrl = "svg/belribex/common/wsd_02.svg",
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallRemoveTheWallplateKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        // The first argument is the same detail resource as descriptionRes, and the second is the
        // phrase inside it to mark.
        setHighlightedText(R.string.hs220_qig_turn_off_power_detail, R.string.hs220_qig_turn_off_highlighted)
    }
}
