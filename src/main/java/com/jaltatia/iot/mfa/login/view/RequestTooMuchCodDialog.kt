/*
 * Shows a non-fullscreen informational bottom sheet that opens fully expanded. Its close icon and
 * got-it button both just dismiss it. Callers open it through the companion's show, which creates
 * a fresh instance on each call and hands it to showSingle.
 */
package com.jaltatia.iot.mfa.login.view

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.LayoutRequestTwoMuchCodeBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RequestTooMuchCodDialog : BaseBottomSheetFragment<LayoutRequestTwoMuchCodeBinding>() {

    /**
     * Forcing STATE_EXPANDED after the base setup makes the sheet open at full height rather than
     * in its collapsed state.
     */
    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        super.customBehavior(behavior)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_request_two_much_code
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(false)
    }

    override fun initView() {
        mBinding.ivClose.setOnClickListener(this::onCloseClicked)
        mBinding.btnGotIt.setOnClickListener(this::onOkClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onOkClicked(view: View) {
        dismiss()
    }

    companion object {
        /**
         * showSingle on the base class is used rather than show, so a second copy is not shown
         * while one with the same tag is showing.
         */
        fun show(supportedFragmentManager: FragmentManager) {
            RequestTooMuchCodDialog().showSingle(supportedFragmentManager)
        }
    }
}
