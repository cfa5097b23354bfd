/*
 * Shows restart instructions as a full-screen bottom sheet with rounded top corners that skips the
 * collapsed state. The base class decides through shouldHideHeader whether the title and close
 * icon appear. Bullet two gets a bold, enlarged "3", the title is set to the restart string, and
 * accessibility roles and bullet positions are added after the views are set up.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentKasaTrvRestartGuideBinding
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setSequentialPositionDescriptions

class KasaTRVRestartGuideFragment : BaseRestartGuideFragment<FragmentKasaTrvRestartGuideBinding>(){

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .topRoundCorner(true)
            .skipCollapsed(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kasa_trv_restart_guide
    }

    override fun initView() {
        mBinding.apply {
            // Hidden views still receive their text and click listener below; they are simply not
            // shown.
            if (shouldHideHeader()) {
                titleText.visibility = View.GONE
                closeImage.visibility = View.GONE
            }
            // Takes bullet two's current text and renders the substring "3" bold at 1.3 times the
            // normal size, so the layout text must already be set and must contain it.
            SpannableTextUtils.setBoldScaledText(bulletTwoText, bulletTwoText.text.toString(), 3.toString(), 1.3f)
            titleText.setText(R.string.restart_your_device)
            closeImage.setOnClickListener {
                this@KasaTRVRestartGuideFragment.dismissAllowingStateLoss()
            }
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

        // Only two bullets take part, so they announce as positions out of two.
        setSequentialPositionDescriptions(
            listOf(
                mBinding.bulletOneText,
                mBinding.bulletTwoText
            )
        )
    }
}
