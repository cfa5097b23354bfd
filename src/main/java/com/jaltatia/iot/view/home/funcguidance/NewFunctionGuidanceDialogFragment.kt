/*
 * Shows a full-screen bottom sheet that first presents a welcome layout. After the start button is
 * tapped, it swaps to a banner holding a ViewPager2 of feature pages. initView builds the pages,
 * hands them to NewFunctionGuidancePageAdapter and keeps the dot indicator in step with the
 * selected page through a page-change callback. onClick handles both buttons: start switches
 * layouts, and close dismisses the sheet and reports back to the target fragment.
 */
package com.jaltatia.iot.view.home.funcguidance

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.iot.view.home.funcguidance.adapter.NewFunctionGuidancePageAdapter
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.iot.databinding.FragmentNewFunctionGuidanceDialogBinding
import com.jaltatia.kasa_android.R

class NewFunctionGuidanceDialogFragment :
    BaseBottomSheetFragment<FragmentNewFunctionGuidanceDialogBinding>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_function_guidance_dialog
    }

    /**
     * The sheet opens fullscreen with rounded top corners and skips the collapsed state. It is
     * configured neither cancelable nor hideable, so the close button in onClick is the dismissal
     * path this class provides.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(true)
            .cancelable(false)
            .hideable(false)
            .skipCollapsed(true)
    }

    override fun initView() {
        mBinding.clickListener = this
        // 初始状态：展示欢迎页，banner 隐藏
        mBinding.layoutBanner.visibility = View.INVISIBLE
        mBinding.layoutStartWelcome.visibility = View.VISIBLE

        val adapter = NewFunctionGuidancePageAdapter(
            childFragmentManager,
            lifecycle,
            createPages()
        )
        // The dot count comes from the adapter, so it matches the pages built by createPages.
        // onPageSelected then moves the highlighted dot to the new position.
        mBinding.bottomDots.setDotsNum(adapter.itemCount)
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.bottomDots.updateSelection(position)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                // The sheet is dismissed first. Then the target fragment, if one is set, receives
                // request code 279 with RESULT_OK and the host activity's intent. With no target,
                // the result call is skipped.
                dismissAllowingStateLoss()
                targetFragment?.onActivityResult(279, Activity.RESULT_OK, activity?.intent)
            }
            R.id.btn_start -> {
                mBinding.layoutStartWelcome.visibility = View.GONE
                mBinding.layoutBanner.visibility = View.VISIBLE
            }
        }
    }

    private fun createPages(): MutableList<Fragment> {
        val list: MutableList<Fragment> = ArrayList()
        list.add(
            NewFunctionGuidanceFragment.newInstance(
                getString(R.string.daily_summary_title),
                getString(R.string.video_summary_intro),
                getString(R.string.video_summary_quality_notes),
                R.mipmap.img_new_function_summary,
                getString(R.string.daily_summary_canary_label)
            )
        )
        list.add(
            NewFunctionGuidanceFragment.newInstance(
                getString(R.string.weekly_report),
                getString(R.string.tapo_care_weekly_report_instr),
                "",
                R.mipmap.img_new_function_week_report,
                getString(R.string.tapo_care)
            )
        )
        return list
    }
}
