package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import androidx.core.util.Pair
import com.jaltatia.kasa_android.R
import guidepage.KasaStyleInfo

/**
 * Kasa-style version of the neutral-required dead end. Exit goes to main, check again returns to
 * the Kasa-style neutral question.
 */
class WiFiSwitchInstallNeutralRequiredKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun onPrimaryClick() {
        navigateToMain()
    }

    override fun onSecondaryClick() {
        navigateToPage(WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment::class.java)
    }

    /**
     * Built on each call rather than cached, because the detail text depends on the device type.
     * HS220 gets its own dead-end text and every other type the shared one.
     */
    override fun getViewData(): KasaStyleInfo {
        return KasaStyleInfo(
            titleResId = R.string.hs220_qig_neutral_required,
            detailResId = if (getDeviceType() == "HS220") R.string.hs220_qig_dead_end_detail else R.string.tws_deadend_desc,
            primaryResId = R.string.camera_onboarding_preconfigured_exit,
            secondaryResId = R.string.check_again,
            svgBaseUrl = "svg/belribex/common/wsd_06_2.svg"
        )
    }


    /**
     * Restyles the second and third buttons as negative actions after the base setup. The third
     * gets a bordered look plus pressed and unpressed animation drawables.
     */
    override fun initView() {
        super.initView()
        mBinding.tvSecond.setBackgroundResource(R.drawable.selector_floating_button_negative_primary)
        mBinding.tvThird.apply {
            setTextAppearance(context, R.style.FloatingButtonNegativeWithBorder_TextAppearance)

            setBackgroundResource(R.drawable.selector_floating_button_negative_with_border)
            setAnimationRes(
                Pair(
                    R.drawable.btn_negative_with_border_animation_pressed,
                    R.drawable.btn_negative_with_border_animation_unpressed
                )
            )
        }
    }
}
