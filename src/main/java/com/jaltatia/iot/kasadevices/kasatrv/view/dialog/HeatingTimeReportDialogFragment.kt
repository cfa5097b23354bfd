/*
 * Displays a help bottom sheet that explains the heating time report, using an SVG illustration
 * for either the monthly or the yearly view. newInstance stores the choice under the is_month key.
 * initView reads it back, loads the matching SVG from the app assets and renders it into the image
 * view. The close icon dismisses the sheet, which is forced fully expanded. Accessibility services
 * see the close icon as a button with a spoken label.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import com.caverock.androidsvg.SVG
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.FragmentHeatingTimeReportHelpDialogBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class HeatingTimeReportDialogFragment : BaseBottomSheetFragment<FragmentHeatingTimeReportHelpDialogBinding>() {

    override fun getLayoutId() = R.layout.fragment_heating_time_report_help_dialog

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().apply {
            fullscreen(false)
            cancelable(true)
            skipCollapsed(true)
            draggable(false)
        }
    }

    override fun initView() {
        // With no arguments at all the monthly guide is chosen, but arguments lacking the key make
        // getBoolean return false, which selects the yearly one.
        val isMonth = arguments?.getBoolean("is_month") ?: true
        // No image is loaded while the fragment has no context.
        context?.let { ctx ->
            val file = if (isMonth) {
                "svg/trv/kasa_ke110_heating_report_guide_month.svg"
            } else {
                "svg/trv/kasa_ke110_heating_report_guide_year.svg"
            }
            val svg = SVG.getFromAsset(ctx.assets, file)
            // The SVG is rendered once to a Picture and wrapped as a drawable, so the view shows
            // that fixed rendering.
            mBinding.ivReportPng.setImageDrawable(PictureDrawable(svg.renderToPicture()))
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        setupAccessibility()
    }

    private fun setupAccessibility() {
        mBinding.tvTitle.defaultDelegate()
            .asHeading()
        mBinding.ivClose.defaultDelegate()
            .asButton()
            .description { getString(R.string.button_close_uppercase) }
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        fun newInstance(isMonth: Boolean): HeatingTimeReportDialogFragment {
            val fragment = HeatingTimeReportDialogFragment()
            val bundle = Bundle()
            // initView reads this entry back with getBoolean under the same key.
            bundle.putSerializable("is_month", isMonth)
            fragment.arguments = bundle
            return fragment
        }
    }
}
