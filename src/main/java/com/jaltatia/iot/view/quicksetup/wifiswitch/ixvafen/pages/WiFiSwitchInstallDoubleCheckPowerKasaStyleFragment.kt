package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import presenter.KasaStylePresenter

/**
 * double check your power
 */
class WiFiSwitchInstallDoubleCheckPowerKasaStyleFragment : WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * Fixed content that does not vary with the device type.
     */
    override fun getKasaStyleViewData(): KasaStylePresenter {
        return KasaStylePresenter(
            title = R.string.hs220_qig_double_check_power,
            detail = R.string.hs220_qig_double_check_power_detail,
            primaryBtn = R.string.common_next,
            svgUrl = "svg/belribex/common/wsd_05.svg"
        )
    }

    /**
     * Continues to the neutral wire question page.
     */
    override fun onNextClick() {
        navigateTo(WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment::class.java)
    }
}
