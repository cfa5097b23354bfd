/*
 * Shows a schedule help sheet whose first note appears only when the robot supports maps. create
 * stores that flag in the arguments bundle. initView reads the flag to set tvNote1's visibility
 * and wires the close icon to dismiss the sheet.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotScheduleQuestionBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotAboutScheduleBottomFragment : BaseBottomSheetFragment<FragmentRobotScheduleQuestionBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_schedule_question
    }

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .cancelable(true)
        .hideable(true)
        .draggable(false)


    override fun initView() {
        // A missing bundle and a missing key both count as no map support, which hides the note.
        val supportMap = arguments?.getBoolean(KEY_SUPPORT_MAP, false) ?: false
        mBinding.tvNote1.visibility = if (supportMap) View.VISIBLE else View.GONE
        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun show(fm: FragmentManager) {
        showSingle(fm)
    }


    companion object{
        const val KEY_SUPPORT_MAP = "KEY_SUPPORT_MAP"
        /**
         * Constructing the fragment directly leaves it with no arguments, so the note stays hidden
         * unless the fragment is built here.
         */
        fun create(supportMap : Boolean): RobotAboutScheduleBottomFragment {
            val fragment = RobotAboutScheduleBottomFragment()
            val args = Bundle()
            args.putBoolean(KEY_SUPPORT_MAP, supportMap)
            fragment.arguments = args
            return fragment
        }
    }
}
