/*
 * Second turn-on-power page for WiFiSwitchIxvaFenCommonKasaStyleFragment flows. It uses a fixed
 * ActionCallback, and its primary button leads to the attach-wallplate page. initView picks the
 * detail text by device type.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallTurnOnPowerV2KasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    private val pageConfig: ActionCallback = ActionCallback(
        titleRes = R.string.hs220_qig_turn_on_power,
        descriptionRes = R.string.common_next,
        primaryBtnText = R.string.common_next,
        imageUrl = "svg/belribex/common/wsd_16.svg",
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchAttachWallplateKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        // Both branches mark the same circuit-breaker phrase; only the detail template differs,
        // with one model getting its own and every other type getting the template in the else
        // branch.
        if(getDeviceType() == "HS220") {
            setHighlightedText(
                R.string.hs220_qig_turn_on_power_detail,
                R.string.hs220_qig_turn_on_circuit_breaker_highlighted
            )
        } else {
            setHighlightedText(
                R.string.hs200_qig_turn_on_power_detail,
                R.string.hs220_qig_turn_on_circuit_breaker_highlighted
            )
        }
    }
}
