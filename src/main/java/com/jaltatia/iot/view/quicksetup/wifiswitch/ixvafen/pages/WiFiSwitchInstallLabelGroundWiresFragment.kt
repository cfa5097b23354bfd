/*
 * Shows the "label ground wires" step. The image source is chosen by ServiceKeys.isProduction(),
 * and for KS240 the description is extended with an extra string. The primary button moves on to
 * WiFiSwitchInstallTurnOnPowerToCheckFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallLabelGroundWiresFragment : WiFiSwitchIxvaFenCommonFragment() {
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.wifi_switch_install_label_ground_wires_title,
        R.string.wifi_switch_install_label_ground_wires_hint,
        if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_label_the_ground_wire,
        R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/common/wsd_09.svg" else getString(R.color.white)
    ) }

    override fun getViewData() = pageInfo

    override fun initView() {
        super.initView()
        // For KS240 the description becomes the hint, a space, then the extra detail. This runs
        // after super.initView(), so it overrides the base text; other devices keep the base
        // description.
        if(getDeviceType() == "KS240") {
            mBinding.tvDescription.text =
                getString(R.string.wifi_switch_install_label_ground_wires_hint) + " " + getString(
                    R.string.ks240_label_ground_wires_extra_detial
                )
        }
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallTurnOnPowerToCheckFragment::class.java)
    }
}
