/*
 * Full-screen bottom sheet with rounded top corners that skips the collapsed state. Its layout
 * sends clicks here through the binding's clickListener, and both the back icon and the got-it
 * text close it.
 */
package com.jaltatia.iot.dailysummary.widget

import android.view.View
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentSummaryGuidanceBottomBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class SummaryGuidanceBottomFragment :
    BaseBottomSheetFragment<FragmentSummaryGuidanceBottomBinding>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_summary_guidance_bottom
    }

    override fun initView() {
        mBinding.clickListener = this
    }

    fun showGuidance(fm: FragmentManager){
        showSingle(fm)
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(true)
            .skipCollapsed(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_summary_first_guidance_back, R.id.tv_summary_first_guidance_got_it -> {
                // Allowing state loss avoids an exception when the sheet is dismissed after the
                // host has saved its state.
                dismissAllowingStateLoss()
            }

            else -> {}
        }
    }

    companion object{
        fun newInstance(): SummaryGuidanceBottomFragment {
            return SummaryGuidanceBottomFragment()
        }
    }
}
