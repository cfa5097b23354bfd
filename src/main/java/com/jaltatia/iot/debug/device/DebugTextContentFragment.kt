/*
 * Shows a title and a block of text in a bottom sheet, both taken from the fragment's arguments:
 * newInstance packs the two strings into a Bundle and initView reads them back into the bound
 * views.
 */
package com.jaltatia.iot.debug.device

import android.os.Bundle

import com.jaltatia.iot.databinding.FragmentDebugTextContentBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class DebugTextContentFragment : BaseBottomSheetFragment<FragmentDebugTextContentBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_debug_text_content
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .cancelable(true)
            .skipCollapsed(true)
            .fullscreen(false)
            .topRoundCorner(true)
    }

    override fun initView() {
        // If the fragment was built without newInstance, arguments is null and both views get null
        // text.
        mBinding.tvTitle.text = arguments?.getString(ARG_TITLE)
        mBinding.tvContent.text = arguments?.getString(ARG_CONTENT)
    }

    companion object {

        private const val ARG_TITLE = "TitleArg"
        private const val ARG_CONTENT = "ContentArg"

        /**
         * Use this factory so the two strings travel in the fragment's arguments, which Android
         * keeps when it recreates the fragment.
         */
        fun newInstance(title: String, content: String): DebugTextContentFragment {
            return DebugTextContentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT, content)
                }
            }
        }
    }
}
