/*
 * Shows a bottom sheet whose content comes entirely from its layout; it takes no arguments and
 * reports nothing back, and both the close and OK buttons only dismiss it.
 */
package com.jaltatia.iot.robot.widget

import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotCannotFindWifiDetailBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class BrivaLioCannotFindBottomFragment : BaseBottomSheetFragment<FragmentRobotCannotFindWifiDetailBinding>() {
	override fun getLayoutId(): Int = R.layout.fragment_robot_cannot_find_wifi_detail

	override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
		.topRoundCorner(true)
		.fullscreen(false)
		.skipCollapsed(true)

	override fun initView() {
		mBinding.run {
			// Dismissing with state loss lets the sheet close even after the host has saved its
			// instance state.
			closeButton.setOnClickListener {
				dismissAllowingStateLoss()
			}

			okButton.setOnClickListener {
				dismissAllowingStateLoss()
			}
		}
	}

	fun showCannotFind(fm: FragmentManager) {
		this.showSingle(fm)
	}

	companion object {
		fun create() = BrivaLioCannotFindBottomFragment()
	}
}
