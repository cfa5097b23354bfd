/*
 * Shows a bottom sheet in which the user picks one map from a horizontal shortcut list, opens map
 * management, or closes the sheet. showWithList stores the list and the caller's listener.
 * initView hands the list to RobotMapShortcutListView and records each tap in selectedMapId, and
 * only the done button passes that id on to the caller. Map management is opened with the device
 * id read from the arguments.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotMapSelectorBinding
import com.jaltatia.iot.robot.mapmanage.view.RobotMapManageActivity
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import app.robot.model3.TextSource

class RobotMapSelectorBottomFragment : BaseBottomSheetFragment<FragmentRobotMapSelectorBinding>(),
	View.OnClickListener {

	private var selectorListener: RobotMapShortcutListView.SelectorListener? = null
	private var deviceIdMd5:String = ""

	private var shortcutListView: RobotMapShortcutListView? = null
	/**
	 * Holds the last tapped map id; it stays null until a tap, and in that case done reports
	 * nothing.
	 */
	private var selectedMapId:String? = null
	private var mapShortcutList: List<TextSource>? = null

	override fun getLayoutId() = R.layout.fragment_robot_map_selector

	override fun initView() {
		readArguments()

		mBinding.setLifecycleOwner(this)
		mBinding.setClickListener(this)

		mBinding.mShortcutListView.let {
			it.submitMapList(mapShortcutList)
			it.setRobotMapSelectorListener(object: RobotMapShortcutListView.SelectorListener{
				override fun onMapSelected(mapId: String) {
					// Taps are buffered here instead of forwarded, so the caller hears about a
					// selection only on done.
					selectedMapId = mapId
				}
			})
			shortcutListView = it
		}
	}

	fun showWithList(
		fm: FragmentManager,
		mapShortcutList: List<TextSource>,
		listener: RobotMapShortcutListView.SelectorListener?) {
		showSingle(fm)
		this.mapShortcutList = mapShortcutList
		this.selectorListener =  listener
	}

	private fun openMapManage() {
		context?.let {
			// Skipped when no context is attached.
			RobotMapManageActivity.start(it, deviceIdMd5)
		}
	}

	private fun readArguments() {
		deviceIdMd5 = arguments?.getString("deviceIdMd5") ?: ""
	}

	override fun onClick(view: View?) {
		 when (view?.id) {
			 // Map management is started before the sheet is dismissed.
			 R.id.tv_robot_map_manager_title -> {
				 openMapManage()
				 dismissAllowingStateLoss()
			 }
			 R.id.iv_robot_map_Manager_panel_close -> {
				 dismissAllowingStateLoss()
			 }
			 R.id.tv_robot_map_select_done -> {
				 selectedMapId?.let {
					 selectorListener?.onMapSelected(it)
				 }
				 dismissAllowingStateLoss()
			 }
			else -> {
				 }
		 }
	}

	companion object {
		fun create(deviceIdMd5: String): RobotMapSelectorBottomFragment {
			return RobotMapSelectorBottomFragment().apply {
				arguments = Bundle().apply {
					putString("deviceIdMd5", deviceIdMd5)
				}
			}
		}
	}
}
