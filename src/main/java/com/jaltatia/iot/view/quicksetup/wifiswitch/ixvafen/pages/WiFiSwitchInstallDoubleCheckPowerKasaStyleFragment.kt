/*
 * Gives the Kasa-style double-check-power page fixed text and one common SVG for every device
 * type. The primary button moves to WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

/**
 * double check your power
 */
class WiFiSwitchInstallDoubleCheckPowerKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * There is no device-type branch here, so KS240 sees the same image as every other type.
     */
    override fun getViewData(): ActionCallback {
        return ActionCallback(
            titleRes = R.string.hs220_qig_double_check_power,
            descriptionRes = R.string.hs220_qig_double_check_power_detail,
            primaryBtnText = R.string.common_next,
            imageUrl = "svg/belribex/common/wsd_05.svg"
        )
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment::class.java)
    }
}
