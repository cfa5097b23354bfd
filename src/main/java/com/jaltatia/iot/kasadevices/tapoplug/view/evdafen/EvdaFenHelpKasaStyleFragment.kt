/*
 * Full-screen help bottom sheet for the EvdaFen feature that cannot be dragged but can be
 * cancelled, or closed with its close image.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.evdafen

import com.jaltatia.iot.databinding.FragmentEvdaFenHelpKasaStyleBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class EvdaFenHelpKasaStyleFragment : BaseBottomSheetFragment<FragmentEvdaFenHelpKasaStyleBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_evda_fen_help_kasa_style

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions().draggable(false).cancelable(true).skipCollapsed(true).fullscreen(true).topRoundCorner(true)

    override fun initView() {
        mBinding.run {
            imageView.setOnClickListener {
                dismiss()
            }
            // The close control is only an image, so accessibility services are told it is a
            // button labelled with the close string.
            imageView.defaultDelegate().asButton().description { getString(R.string.text_close) }
        }
    }
}
