/*
 * Runs a step-by-step tutorial dialog pinned to the bottom of the screen, in one of two modes
 * chosen by the type argument. onCreate reads the type and derives the step count, onCreateView
 * inflates the binding and calls initView, and onStart sizes the window. Each tap on the got-it
 * card advances the shared currentStep counter, after which the animation, the tip text and the
 * binding are refreshed from it. A tap on the final step dismisses instead. The learn-more link
 * opens a web page and closes the dialog.
 */
package com.jaltatia.iot.robot.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jaltatia.iot.databinding.FragmentRobotMapIntroduceBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import app.jaltalio.VacPaths

class RobotMapIntroduceDialogFragment : DialogFragment() {
	private var type: Int = 0       // 0:地图编辑  1:禁行区编辑
	private var currentStep = 1
	/**
	 * Replaced by readArguments(): 4 steps for type 0 and 3 for any other type.
	 */
	private var totalSteps = 4

	private lateinit var binding: FragmentRobotMapIntroduceBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reading here, before onCreateView, makes type and totalSteps ready for initView().
		readArguments()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View? {
		// The title feature has to be removed before the dialog's content is set, so this runs
		// ahead of inflation.
		dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_robot_map_introduce, container, true)
		initView()
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		dialog?.let {
			it.setCanceledOnTouchOutside(false)
			it.window?.let { w ->
				w.setDimAmount(0.4f)
				w.attributes =  w.attributes.apply { gravity = Gravity.BOTTOM
					width = ViewGroup.LayoutParams.MATCH_PARENT
					// This is integer math: with a screen height of 2340 pixels, 2340 / 10 * 8
					// gives 1872, so the dialog takes about 80% of the height.
					height = resources.displayMetrics.heightPixels / 10 * 8 }
			}
		}
	}

	private fun readArguments() {
		arguments?.apply {
			type = getInt(KEY_TYPE, 0)
			totalSteps = if (type == 0) 4 else 3
		}
	}

	private fun playPagFile(pagFilePath: String) {
		PAGViewFeature.createForFragment(this, binding.mPagIntroduce, pagFilePath)
	}

	/**
	 * Steps without a branch (step 4 of type 0, step 3 of other types) start no new animation.
	 */
	private fun updatePagAnimation() {
		if (type == 0) {
			if (currentStep == 1) {
				playPagFile(VacPaths.getMapDividePath())
			} else if (currentStep == 2) {
				playPagFile(VacPaths.getMapMergePath())
			} else if (currentStep == 3) {
				playPagFile(VacPaths.getMapEditPath())
			}
		} else {
			if (currentStep == 1) {
				playPagFile(VacPaths.getMapVirtualWallPath())
			} else if (currentStep == 2) {
				playPagFile(VacPaths.getMapNoGoZonesPath())
			}
		}
	}

	/**
	 * The last step of each mode shows the learn-more text instead of a tip.
	 */
	private fun updateTipText() {
		val text = if (type == 0) {
			when (currentStep) {
				1 -> getString(R.string.robot_map_room_management_tip1)
				2 -> getString(R.string.robot_map_room_management_tip2)
				3 -> getString(R.string.robot_map_room_management_tip3)
				else -> getString(R.string.robot_map_learn_more)
			}
		} else {
			when (currentStep) {
				1 -> getString(R.string.robot_map_no_go_zone_management_tip1)
				2 -> getString(R.string.robot_map_no_go_zone_management_tip2)
				else -> getString(R.string.robot_map_learn_more)
			}
		}
		binding.setTipText(text)
	}

	private fun initView() {
		binding.setIsLastStep(false)
		binding.setCurrentStep(currentStep)
		binding.setType(type)

		updatePagAnimation()
		updateTipText()
		// The label counter reads " (1/4)" when a type 0 dialog opens.
		binding.tvGotIt.text = getString(R.string.action_got_it).plus(" ($currentStep/$totalSteps)")

		binding.learnMoreText.setOnClickListener {
			WebViewerActivity.start(activity,"https://www.vendor.example/product/robot-vacuum/vacuum-plus/?app=home" )
			dismissAllowingStateLoss()
		}

		binding.cardGotIt.setOnClickListener {
			// For type 1, taps move the counter from 1/3 to 2/3 to 3/3 and set the last-step flag
			// at 3; the next tap dismisses.
			if (currentStep == totalSteps) {
				dismissAllowingStateLoss()
			} else {
				currentStep ++
				binding.tvGotIt.text = getString(R.string.action_got_it).plus(" ($currentStep/$totalSteps)")
				binding.setIsLastStep(currentStep == totalSteps)
			}
			// The refresh runs after the counter changes, so the animation, tip and binding all
			// show the new step.
			updatePagAnimation()
			updateTipText()
			binding.setCurrentStep(currentStep)
		}
	}

	companion object Factory {
		const val KEY_TYPE = "KEY_TYPE"

		/**
		 * The type goes into the arguments, so it comes back from the bundle when the fragment is
		 * recreated.
		 */
		fun create(type: Int) : RobotMapIntroduceDialogFragment {
			val dialog = RobotMapIntroduceDialogFragment()
			val bundle = Bundle()
			bundle.putInt(KEY_TYPE, type)
			dialog.arguments = bundle
			return dialog
		}
	}
}
