/*
 * Shows a two-page swipe guide about robot maps in a bottom sheet that cannot be dragged.
 * RobotAboutMapAdapter turns each entry of items into one ViewPager2 page, and the circle
 * indicator is sized from the same list. The got-it button appears only on the last page. Both it
 * and the close image run the optional dismiss listener before dismissing.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.iot.databinding.FragmentRobotAboutMapBinding
import com.jaltatia.iot.robot.detail.adapter.RobotAboutMapAdapter
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotAboutMapBottomFragment : BaseBottomSheetFragment<FragmentRobotAboutMapBinding>() {

    private var dismissListener: (() -> Unit)? = null
    /**
     * Each item pairs a title string, a tip string and an image. The last index of this list
     * decides which page shows btnGotIt.
     */
    private val items = listOf(
        RobotAboutMapAdapter.AboutMapItem(
            R.string.robot_map_smart_optimize,
            R.string.robot_map_smart_optimize_tip2,
            R.mipmap.img_robot_map_optimize
        ),
        RobotAboutMapAdapter.AboutMapItem(
            R.string.robot_map_edit_title,
            R.string.robot_map_edit_tip,
            R.mipmap.img_robot_edit_map
        ),
    )

    override fun getLayoutId(): Int = R.layout.fragment_robot_about_map

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .cancelable(true)
        .hideable(true)
        .draggable(false)

    override fun initView() {
        val viewPager = mBinding.viewPager2
        viewPager.adapter = RobotAboutMapAdapter(requireContext(), items)
        // With two items, a limit of 2 keeps every page built before the user swipes to it.
        viewPager.offscreenPageLimit = 2
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The "got it" button is only shown on the last page
                mBinding.btnGotIt.visibility = if(position == items.size - 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        mBinding.circleIndicator.setUpWithViewPager(viewPager)
        // The count comes from items.size, so the number of dots follows the length of the list.
        mBinding.circleIndicator.setCount(items.size)

        // Only these two clicks invoke dismissListener. Closing the sheet any other way does not
        // call it from this class.
        mBinding.btnGotIt.setOnClickListener {
            dismissListener?.invoke()
            dismissAllowingStateLoss()
        }

        mBinding.closeImage.setOnClickListener {
            dismissListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

    fun show(fm: FragmentManager) {
        showSingle(fm)
    }

    companion object{
        /**
         * A null listener leaves both buttons simply dismissing the sheet.
         */
        fun create(dismissListener: (() -> Unit)?): RobotAboutMapBottomFragment {
            val fragment = RobotAboutMapBottomFragment()
            fragment.setDismissListener(dismissListener)
            return fragment
        }
    }
}
