/*
 * Presents the neutral-wire-required dead end for pages built on
 * WiFiSwitchIxvaFenCommonKasaStyleFragment, with the same two exits as the other neutral-required
 * page. The primary button returns to the main screen, and the secondary reopens the
 * do-you-have-a-neutral-wire question. getViewData() builds a fresh ActionCallback on each call,
 * so the device type is read at that moment rather than fixed at construction.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import androidx.core.util.Pair
import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallNeutralRequiredKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun onPrimaryClick() {
        navigateToMain()
    }

    override fun onSecondaryClick() {
        enterFragment(WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment::class.java)
    }

    override fun getViewData(): ActionCallback {
        // The description depends on getDeviceType(): one model code gets its own dead-end detail
        // text, and every other type falls back to the generic dead-end description.
        return ActionCallback(
            titleRes = R.string.hs220_qig_neutral_required,
            descriptionRes = if (getDeviceType() == "HS220") R.string.hs220_qig_dead_end_detail else R.string.tws_deadend_desc,
            primaryBtnText = R.string.camera_onboarding_preconfigured_exit,
            secondaryText = R.string.check_again,
            imageUrl = "svg/belribex/common/wsd_06_2.svg"
        )
    }


    /**
     * Restyles the primary and secondary buttons as negative actions after the base setup. The secondary
     * gets a bordered look plus pressed and unpressed animation drawables.
     */
    override fun initView() {
        super.initView()
        mBinding.buttonPrimary.setBackgroundResource(R.drawable.selector_floating_button_negative_primary)
        mBinding.buttonSecondary.apply {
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
