/*
 * Shows a static mop-level guidance bottom sheet with no callbacks; onClick treats the close icon
 * and the OK text the same way, by dismissing.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotMopLevelGuidanceBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotMopLevelGuidanceBottomFragment: BaseBottomSheetFragment<FragmentRobotMopLevelGuidanceBinding>(),
	View.OnClickListener {
	override fun getLayoutId(): Int = R.layout.fragment_robot_mop_level_guidance

	override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
		.topRoundCorner(true)
		.fullscreen(false)
		.skipCollapsed(true)

	override fun initView() {
		mBinding.setClickListener(this)
	}

	fun showGuidance(fm: FragmentManager) {
		this.showSingle(fm)
	}

	override fun onClick(v: View?) {
		// Any other view id falls through without action.
		when (v?.id) {
			R.id.iv_robot_mop_level_guidance_close,
			R.id.tv_robot_mop_level_guidance_ok ->
				dismissAllowingStateLoss()
		}
	}

	companion object {

		/**
		 * Takes no arguments; the content comes from the layout alone.
		 */
		fun create(): RobotMopLevelGuidanceBottomFragment {
			return RobotMopLevelGuidanceBottomFragment()
		}
	}
}
