package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallAskHaveGroundWiresFragment :
    WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Built once on first use. Production builds show the svg over a
     * transparent colour; other builds show the drawable, with a white colour string in place of
     * the svg path.
     */
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.wifi_switch_install_ask_have_ground_wires_title,
        R.string.wifi_switch_install_ask_have_ground_wires_hint,
        if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_ask_have_ground_wires,
        R.string.action_yes,
        R.string.action_no,
        if (ServiceKeys.isProduction()) "svg/belribex/common/wsd_08.svg" else getString(R.color.white)
    ) }

    override fun getViewData(): LightPresetPresenter {
        return pageInfo
    }

    /**
     * The answer is stored in the view model before navigating, so later pages can read it.
     */
    override fun onPrimaryClick() {
        viewModel.setEnabled(true)
        enterFragment(WiFiSwitchInstallLabelGroundWiresFragment::class.java)
    }

    /**
     * No ground wire skips labelling and goes straight to the power check page.
     */
    override fun onSecondaryClick() {
        viewModel.setEnabled(false)
        enterFragment(WiFiSwitchInstallTurnOnPowerToCheckFragment::class.java)
    }
}
