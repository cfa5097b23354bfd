/*
 * Neutral wire question of the standard guide: yes leads to the page for labelling neutral wires
 * and no to the neutral-required page. The image source depends on the build type.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallAskHaveNeutralWiresFragment :
    WiFiSwitchIxvaFenCommonFragment() {
    /**
     * Lazy, so getString only runs once the fragment is attached and has a context. Production
     * builds pass a transparent colour and the svg path; other builds pass the drawable and a
     * white colour string.
     */
    private val pageInfo by lazy { LightPresetPresenter(
        R.string.wifi_switch_install_ask_have_neutral_wires_title,
        R.string.wifi_switch_install_ask_have_neutral_wires_hint,
        if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_ask_have_neutral_wires,
        R.string.action_yes,
        R.string.action_no,
        if (ServiceKeys.isProduction()) "svg/belribex/common/wsd_06_1.svg" else getString(R.color.white)
    ) }

    override fun getViewData(): LightPresetPresenter {
        return pageInfo
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallLabelNeutralWiresFragment::class.java)
    }

    override fun onSecondaryClick() {
        enterFragment(WiFiSwitchInstallNeutralRequiredFragment::class.java)
    }
}
