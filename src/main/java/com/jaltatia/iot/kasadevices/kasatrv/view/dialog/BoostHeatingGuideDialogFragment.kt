/*
 * Presents a non-draggable bottom sheet that explains boost heating. The tip text is set in code,
 * and both the help icon and the close button dismiss the sheet. customBehavior forces the sheet
 * fully expanded so the whole guide shows at once.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.FragmentBoostHeatingGuideDialogBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class BoostHeatingGuideDialogFragment :
    BaseBottomSheetFragment<FragmentBoostHeatingGuideDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_boost_heating_guide_dialog

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().apply {
            fullscreen(false)
            cancelable(true)
            skipCollapsed(true)
            draggable(false)
        }
    }

    override fun initView() {
        // The guide text comes from the string resource at the moment the view is set up.
        mBinding.tvTips.text = getString(R.string.trv_boost_guide_v2)
        // The help icon and the close button both close the sheet in the same way.
        mBinding.ivHelp.setOnClickListener {
            dismiss()
        }
        mBinding.btnClose.setOnClickListener {
            dismiss()
        }
        setupAccessibility()
    }

    private fun setupAccessibility() {
        mBinding.tvTitle.defaultDelegate()
            .asHeading()
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        // Moves the sheet straight to its expanded state rather than leaving it at a partial
        // height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        fun newInstance(): BoostHeatingGuideDialogFragment {
            return BoostHeatingGuideDialogFragment()
        }
    }
}
