/*
 * Turn-on-power step that leads to WiFiSwitchInstallAttachWallplateFragment. Its description is
 * assembled in initView from two string resources, and the first half is styled through
 * SpannableTextUtils in the theme's error colour.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.accessibility.ThemeColors
import guidedata.LightPresetPresenter

class WiFiSwitchInstallTurnOnPowerFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Lazy so the getString call in the non-production branch is not made before the fragment is
     * attached to a context.
     */
    private val pageConfig: LightPresetPresenter by lazy { LightPresetPresenter(
        titleRes = R.string.wifi_switch_install_turn_on_power_title,
        descriptionRes = R.string.wifi_switch_install_turn_on_power_hint_part_1,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.wifi_switch_install_turn_on_power,
        primaryBtnText = R.string.common_next,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/common/wsd_16.svg" else getString(R.color.white)
    ) }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallAttachWallplateFragment::class.java)
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }

    override fun initView() {
        super.initView()
        // descriptionRes above holds only part 1; here part 1 and part 2 are joined with one
        // space. For example, parts of 20 and 30 characters give a 51-character string, and its
        // first 20 characters are the half passed to setColorBoldText.
        val firstHalf = getString(R.string.wifi_switch_install_turn_on_power_hint_part_1)
        val string = "$firstHalf ${getString(R.string.wifi_switch_install_turn_on_power_hint_part_2)}"
        val color = ThemeColors.getErrorColor(requireContext())
        SpannableTextUtils.setColorBoldText(mBinding.tvDescription, string, firstHalf, color)
    }
}
