/*
 * Shows a bottom sheet with a title, a body text and one confirm button. create() puts the three
 * texts into the arguments bundle and keeps the optional callback in a field. initView() copies
 * the texts from the bundle into the bound views and wires the two buttons. Confirm runs the
 * callback and then dismisses, while the close icon only dismisses.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotAddWifiNetworkBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class BrivaLioBottomFragment : BaseBottomSheetFragment<FragmentRobotAddWifiNetworkBinding>() {

	/**
	 * Set by create() or setOnConfirmListener(); while null, confirm only dismisses the sheet.
	 */
	private var confirmListener: (() -> Unit)? = null

	private var title: String = ""
	private var content: String = ""
	private var confirmText: String = ""

	override fun getLayoutId(): Int = R.layout.fragment_robot_add_wifi_network

	override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
		.topRoundCorner(true)
		.fullscreen(false)
		.skipCollapsed(true)

	override fun initView() {
		// Must run before the assignments below, which read the fields it fills.
		readArguments()
		mBinding.run {
			titleText.text = title
			contentText.text = content
			okButton.text = confirmText

			okButton.setOnClickListener {
				confirmListener?.invoke()

				dismissAllowingStateLoss()
			}

			closeIcon.setOnClickListener {
				dismissAllowingStateLoss()
			}
		}
	}

	private fun readArguments() {
		// Without arguments the fields keep their defaults, and a missing key yields an empty
		// string.
		arguments?.apply {
			title = getString(KEY_TITLE) ?: ""
			content = getString(KEY_CONTENT) ?: ""
			confirmText = getString(KEY_OK) ?: ""
		}
	}

	fun setOnConfirmListener(onConfirmListener: () -> Unit) {
		confirmListener = onConfirmListener
	}

	fun showSheet(fm: FragmentManager) {
		this.showSingle(fm)
	}

	companion object {
		private const val KEY_TITLE = "key_title"
		private const val KEY_CONTENT = "key_content"
		private const val KEY_OK = "key_ok"

		/**
		 * The texts travel in the arguments bundle, while the callback is kept only in the field.
		 */
		fun create(title: String, content: String, confirm: String, callback:(()-> Unit)? =null) = BrivaLioBottomFragment().apply {
			this.confirmListener = callback

			arguments = Bundle().apply {
				putString(KEY_TITLE, title)
				putString(KEY_CONTENT, content)
				putString(KEY_OK, confirm)
			}
		}
	}
}
