/*
 * Shows a battery-replacement guide as a bottom sheet that opens full screen with rounded top
 * corners and skips the collapsed state. Its close icon dismisses the sheet, and TalkBack hears
 * the icon as a button, the title as a heading and the three bullet texts with their positions in
 * sequence.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.databinding.FragmentKasaTrvReplaceBatteryBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setSequentialPositionDescriptions

class KasaTRVReplaceBatteryFragment : BaseBottomSheetFragment<FragmentKasaTrvReplaceBatteryBinding>() {

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kasa_trv_replace_battery
    }

    override fun initView() {
        mBinding.closeImage.setOnClickListener {
            // Dismissing while allowing state loss avoids the exception a plain dismiss throws
            // once the host's state has been saved.
            this@KasaTRVReplaceBatteryFragment.dismissAllowingStateLoss()
        }
        setupAccessibility()
    }

    private fun setupAccessibility() {
        mBinding.closeImage.defaultDelegate()
            .asButton()
            .description {
                getString(R.string.button_close_uppercase)
            }
        mBinding.titleText.defaultDelegate()
            .asHeading()

        // The order of this list sets the position each bullet announces, so keep it in the
        // on-screen order.
        setSequentialPositionDescriptions(
            listOf(
                mBinding.bulletOneText,
                mBinding.bulletTwoText,
                mBinding.bulletThreeText
            )
        )
    }

}
