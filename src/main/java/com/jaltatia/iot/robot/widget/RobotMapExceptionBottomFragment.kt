/*
 * Shows a full-screen, top-rounded bottom sheet with map exception information that skips the
 * collapsed state and can be cancelled or swiped away. The close icon and the confirm button both
 * dismiss it, allowing state loss. showFragment hands display over to the base class's showSingle.
 */
package com.jaltatia.iot.robot.widget

import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.iot.databinding.FragmentRobotMapExceptionBinding
import com.jaltatia.kasa_android.R

class RobotMapExceptionBottomFragment :
    BaseBottomSheetFragment<FragmentRobotMapExceptionBinding>() {

    companion object {
        fun newInstance(): RobotMapExceptionBottomFragment {
            return RobotMapExceptionBottomFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_map_exception

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .cancelable(true)
        .hideable(true)

    override fun initView() {
        mBinding.closeIcon.setOnClickListener {
            // Allowing state loss lets the sheet close even after the host has saved its state.
            dismissAllowingStateLoss()
        }

        mBinding.gotItButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun showFragment(fm: FragmentManager) {
        this.showSingle(fm)
    }
}
