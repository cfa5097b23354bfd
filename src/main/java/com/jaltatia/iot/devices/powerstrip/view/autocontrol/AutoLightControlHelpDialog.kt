/*
 * Shows a bottom sheet that explains the current luminance reading. Its description comes from a
 * string resource filled with the plug name. The close icon and the next button both just dismiss
 * the sheet.
 */
package com.jaltatia.iot.devices.powerstrip.view.autocontrol

import android.view.View

import com.jaltatia.iot.databinding.FragmentAutoLightControlHelpBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class AutoLightControlHelpDialog: BaseBottomSheetFragment<FragmentAutoLightControlHelpBinding>() {

    private companion object {
        fun onCloseClicked(dialog: AutoLightControlHelpDialog, v: View) {
            dialog.dismiss()
        }

        fun onNextClicked(dialog: AutoLightControlHelpDialog, v: View) {
            dialog.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_auto_light_control_help

    /**
     * Opens not full screen, over a dimmed background, skipping the collapsed state, with rounded
     * top corners.
     */
    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .fullscreen(false)
        .noDim(false)
        .skipCollapsed(true)
        .topRoundCorner(true)

    override fun initView() {
        val binding = mBinding
        binding.closeIcon.setOnClickListener { onCloseClicked(this, it) }
        binding.nextButton.setOnClickListener { onNextClicked(this, it) }
        // The explanation string takes the plug name as its argument.
        binding.descriptionText.text = getString(R.string.auto_control_current_luminance_explanation, getString(R.string.plug))
    }
}
