/*
 * Fixed double-check-wires page of the Kasa-style guide; its primary button goes on to the
 * install-device page.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchDoubleCheckWiresKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {
    /**
     * Built once per fragment and returned unchanged by getViewData, because nothing on this page
     * depends on the device type.
     */
    private val pageInfo = ActionCallback(
        R.string.hs220_qig_double_check_wires,
        R.string.hs220_qig_double_check_wires_detail,
        R.string.common_next,
        imageUrl = "svg/belribex/common/wsd_14.svg"
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallDeviceKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        return pageInfo
    }
}
