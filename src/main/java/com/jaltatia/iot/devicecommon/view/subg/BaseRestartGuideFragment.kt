package com.jaltatia.iot.devicecommon.view.subg

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment

/**
 * Bottom sheet base of the device restart guides; shown on its own it has a header (title and close), embedded in a page it has none.
 */
abstract class BaseRestartGuideFragment<VDB : ViewDataBinding> : BaseBottomSheetFragment<VDB>() {

    fun shouldShowHeader(): Boolean = arguments?.getBoolean(KEY_SHOW_HEADER, true) ?: true

    fun shouldHideHeader(): Boolean = !shouldShowHeader()

    companion object {
        private const val KEY_SHOW_HEADER = "BaseRestartGuideFragment.showHeader"

        @JvmStatic
        fun create(fragment: Fragment, supportRestartDevice: Boolean): Fragment {
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putBoolean(KEY_SHOW_HEADER, supportRestartDevice)
            }
            return fragment
        }
    }
}
