/*
 * Shows the dead-end step of the wiring guide for when a neutral wire is required. The page
 * content comes from getViewData(), and the two buttons are handled by onPrimaryClick and
 * onSecondaryClick, all overrides of WiFiSwitchIxvaFenCommonFragment. The primary button leaves
 * the guide through navigateToMain. The secondary button returns to
 * WiFiSwitchInstallAskHaveNeutralWiresFragment so the user can answer again. initView runs the
 * base setup first and then gives both buttons error styling.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallNeutralRequiredFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Lazy so the getString call in the non-production branch runs only on first access, after the
     * fragment has a context. Fragment.getString needs an attached host and would throw if called
     * from a constructor-time initializer. Every getViewData() call then reuses the one instance.
     */
    private val pageConfig: LightPresetPresenter by lazy { LightPresetPresenter(
        titleRes = R.string.wifi_switch_install_neutral_required_title,
        descriptionRes = R.string.wifi_switch_install_neutral_required_hint,
        pictureRes = if (ServiceKeys.isProduction()) R.color.black_transparent else R.drawable.install_guide_image_device_without_green_wire,
        primaryBtnText = R.string.camera_onboarding_preconfigured_exit,
        secondaryText = R.string.check_again,
        imageUrl = if (ServiceKeys.isProduction()) "svg/belribex/common/wsd_06_2.svg" else getString(R.color.white)
    ) }

    override fun onPrimaryClick() {
        navigateToMain()
    }

    override fun onSecondaryClick() {
        enterFragment(WiFiSwitchInstallAskHaveNeutralWiresFragment::class.java)
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }

    override fun initView() {
        // Runs the base setup before restyling, so the red background and error colours below are
        // applied last.
        super.initView()
        mBinding.btnPrimary.setBackgroundResource(R.drawable.common_button_red_selector)

        mBinding.btnSecondary.apply {
            // Takes the background tint and text colour from state selectors rather than single
            // colours, so each button state gets its own colour from the error resources.
            backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                R.color.tapo_btn_state_error_selector
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tpds_btn_text_error_selector
                )
            )
        }
    }
}
