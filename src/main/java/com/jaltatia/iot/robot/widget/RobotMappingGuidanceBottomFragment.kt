/*
 * Shows a full-screen, non-draggable guidance sheet. Its start button notifies a GuidanceListener
 * and then closes the sheet, while the close icon just closes it. showGuidance stores the listener
 * before showing, so a start tap has a target.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotMappingGuidanceBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotMappingGuidanceBottomFragment : BaseBottomSheetFragment<FragmentRobotMappingGuidanceBinding>(),
	View.OnClickListener {

	/**
	 * Set only by showGuidance; while null, the start button just dismisses.
	 */
	private var listener: GuidanceListener? = null

	override fun getLayoutId() = R.layout.fragment_robot_mapping_guidance

	override fun initView() {
		mBinding.setClickListener(this)
	}

	override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
		.topRoundCorner(true)
		.fullscreen(true)
		.skipCollapsed(true)
		.draggable(false)

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.iv_robot_clean_guidance_close ->
				dismissAllowingStateLoss()
			// The callback runs before dismissal is requested, while the sheet is still shown.
			R.id.btn_start_in_guidance_layout -> {
				listener?.onStartClicked()
				dismissAllowingStateLoss()
			}
		}
	}

	companion object {
		fun create(): RobotMappingGuidanceBottomFragment {
			return RobotMappingGuidanceBottomFragment()
		}
	}

	fun showGuidance(fm: FragmentManager, listener: GuidanceListener) {
		this.listener = listener
		this.showSingle(fm)
	}

	interface GuidanceListener {
		fun onStartClicked()
	}
}
